/*
 * Stand-in of the mini-program server's /release/applet/* paths (not a replacement of any library):
 * the SDK token (sdk/init, SHA-256 signed with the SDK secret), favourites, recently used, search,
 * feedback, the version check, the packages and the applets' icons (plain placeholder PNGs); and the developer's QR login confirm
 * (/txx/qrcode/login/confirm: an igToken {@link #developerLogin()} opened, confirmed once for the
 * posted userId). Applets, their packages and the SDK's key come from stubs/server/data/applet;
 * favourites, uses, feedback and logins are kept in memory. Internal calls without the current token are
 * answered with message "10001" (token expired).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class AppletRoutes {

    private final Map<String, List<String>> favourites = new LinkedHashMap<>();
    private final Map<String, List<String>> used = new LinkedHashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final QrLogins logins = new QrLogins();
    private String token;

    public static AppletRoutes install(StandInServer server) {
        AppletRoutes r = new AppletRoutes();
        server.route("/release/applet/sdk/init", r::init);
        server.route("/release/applet/collect", req -> r.internal(req, body -> r.collect(body, true)));
        server.route("/release/applet/uncollect", req -> r.internal(req, body -> r.collect(body, false)));
        server.route("/release/applet/collect/list", req -> r.internal(req, body -> ok(list(r.favourites, body.getString("userId")))));
        server.route("/release/applet/used", req -> r.internal(req, body -> ok(list(r.used, body.getString("userId")))));
        server.route("/release/applet/search", req -> r.internal(req, r::search));
        server.route("/release/applet/version/update", req -> r.internal(req, r::versionUpdate));
        server.route("/static/applet/", AppletRoutes::pkg);
        server.route("/release/applet/feedback", req -> r.internal(req, body -> {
            r.feedback.add(body);
            return ok(null);
        }));
        server.route("/txx/qrcode/login/confirm", req -> r.internal(req, r::confirm));
        return r;
    }

    /** The developer tool opens a QR login: the igToken its code carries ({"type":"auth","igToken":...}). */
    public String developerLogin() {
        return logins.open();
    }

    /** The user who confirmed the developer's login, or null while none has. */
    public String confirmedBy(String igToken) {
        return logins.confirmedBy(igToken);
    }

    /** Confirms a waiting developer login, once, for the posted userId. */
    private String confirm(JSONObject body) {
        String user = body.getString("userId");
        if (user == null || user.isEmpty() || !logins.confirm(body.getString("igToken"), user)) {
            return "{\"code\":\"40001\",\"message\":\"二维码已失效\"}";
        }
        return ok(null);
    }

    private interface Handler {
        String answer(JSONObject body) throws Exception;
    }

    private MockResponse init(RecordedRequest request) throws Exception {
        JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        JSONObject sdk = JSON.parseObject(StandInServer.data("applet/sdk.json"));
        if (!sdk.getString("appKey").equals(body.getString("appKey"))) {
            return StandInServer.json(fail("20001", "unknown appKey"));
        }
        Map<String, Object> signed = new TreeMap<>(body);
        String signature = (String) signed.remove("signature");
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, Object> e : signed.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            source.append(source.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        source.append("&key=").append(sdk.getString("appSecret"));
        if (!sha256(source.toString()).equals(signature)) {
            return StandInServer.json(fail("20002", "bad signature"));
        }
        token = UUID.randomUUID().toString();
        JSONObject data = new JSONObject();
        data.put("appletSDKToken", token);
        data.put("expiresIn", sdk.getLongValue("expiresIn"));
        return StandInServer.json(ok(data));
    }

    /** Internal paths need the token sdk/init issued last; the body is JSON (or a multipart form). */
    private MockResponse internal(RecordedRequest request, Handler handler) throws Exception {
        if (token == null || !token.equals(request.getHeader("appletSDKToken"))) {
            return StandInServer.json(fail("10001", "token expired"));
        }
        String text = request.getBody().readUtf8();
        JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        return StandInServer.json(handler.answer(body));
    }

    private String collect(JSONObject body, boolean add) throws Exception {
        String appId = body.getString("appId");
        if (applet(appId) == null) {
            return fail("20003", "no such applet");
        }
        List<String> ids = favourites.computeIfAbsent(body.getString("userId"), k -> new ArrayList<>());
        ids.remove(appId);
        if (add) {
            ids.add(0, appId);
        }
        return ok(null);
    }

    private String search(JSONObject body) throws Exception {
        String keyword = body.getString("keyword") == null ? "" : body.getString("keyword").toLowerCase();
        JSONArray found = new JSONArray();
        for (Object o : JSON.parseArray(StandInServer.data("applet/applets.json"))) {
            JSONObject a = (JSONObject) o;
            if (a.getString("appTitle").toLowerCase().contains(keyword) || a.getString("appDescription").toLowerCase().contains(keyword)) {
                found.add(base(a));
            }
        }
        JSONObject data = new JSONObject();
        data.put("collectList", found);
        return ok(data);
    }

    /** The applet's current release; opening it counts as a use by the user of custGroupInfo. */
    private String versionUpdate(JSONObject body) throws Exception {
        JSONObject a = applet(body.getString("appId"));
        if (a == null) {
            return ok(null);
        }
        JSONObject group = body.getJSONObject("custGroupInfo");
        String userId = group == null ? null : group.getString("userId");
        if (userId != null && !userId.isEmpty()) {
            List<String> ids = used.computeIfAbsent(userId, k -> new ArrayList<>());
            ids.remove(a.getString("appId"));
            ids.add(0, a.getString("appId"));
        }
        byte[] zip = zipOf(a.getString("appId"));
        if (zip != null) {
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(zip)) {
                md5.append(String.format("%02x", b & 0xff));
            }
            a.put("packageMD5", md5.toString());
        }
        return ok(a);
    }

    /** /static/applet/{appId}.zip: the applet's package; an applet's appAvatar: a plain placeholder PNG. */
    private static MockResponse pkg(RecordedRequest request) throws Exception {
        String path = request.getRequestUrl().encodedPath();
        if (JSON.parseArray(StandInServer.data("applet/applets.json")).stream()
                .anyMatch(a -> path.equals(((JSONObject) a).getString("appAvatar")))) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(StartRoutes.placeholder(path)));
        }
        String name = request.getRequestUrl().pathSegments().get(2);
        byte[] zip = name.endsWith(".zip") ? zipOf(name.substring(0, name.length() - 4)) : null;
        if (zip == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/zip").setBody(new okio.Buffer().write(zip));
    }

    /** The files of data/applet/packages/{appId} zipped (fixed entry times, so the MD5 holds), or null. */
    private static byte[] zipOf(String appId) throws Exception {
        java.nio.file.Path dir = java.nio.file.Paths.get("stubs", "server", "data", "applet", "packages", appId);
        if (!java.nio.file.Files.isDirectory(dir)) {
            return null;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(bytes);
             java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.list(dir)) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
                java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(file.getFileName().toString());
                entry.setTime(0);
                out.putNextEntry(entry);
                out.write(java.nio.file.Files.readAllBytes(file));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String list(Map<String, List<String>> byUser, String userId) throws Exception {
        JSONArray list = new JSONArray();
        for (String appId : byUser.getOrDefault(userId, new ArrayList<>())) {
            list.add(base(applet(appId)));
        }
        JSONObject data = new JSONObject();
        data.put("collectList", list);
        return JSON.toJSONString(data);
    }

    private static JSONObject applet(String appId) throws Exception {
        for (Object o : JSON.parseArray(StandInServer.data("applet/applets.json"))) {
            if (((JSONObject) o).getString("appId").equals(appId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject base(JSONObject applet) {
        JSONObject b = new JSONObject();
        for (String key : new String[]{"appId", "appTitle", "appAvatar", "appDescription", "groupId", "groupName"}) {
            b.put(key, applet.get(key));
        }
        return b;
    }

    private static String ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("message", "0");
        answer.put("data", data instanceof String ? JSON.parse((String) data) : data);
        return answer.toJSONString();
    }

    private static String fail(String message, String detail) {
        JSONObject answer = new JSONObject();
        answer.put("code", message);
        answer.put("message", message);
        answer.put("detail", detail);
        return answer.toJSONString();
    }

    private static String sha256(String source) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}

/*
 * Stand-in server routes of the upgrade part (not a replacement of any library): the gateway's app
 * upgrade check and APK download, the content server-info, the safe config (AES/CBC with the app's
 * secret and id, as the platform sends it) with the funcs/tabbar/theme configs, and the offline H5
 * packages and their bsdiff patches. What is published (APK, package versions, patches) is held in
 * memory; settings come from data/upgrade.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class UpgradeRoutes {

    static final String UPGRADE = "/release/client/app-version/upgrade";
    static final String APK = "/release/client/app-version/package/";
    static final String SERVER_INFO = "/release/client/app-update/server-info";
    static final String SAFE_CONFIG = "/release/client/app-update/safe-config";
    static final String CONFIG = "/release/client/app-update/config/";
    static final String PACKAGE = "/release/client/app-update/package/";
    static final String PATCH = "/release/client/app-update/patch/";

    /** A published version of an offline package, with the patch from the version before it. */
    private static final class Pkg {
        String type;
        String version;
        byte[] zip;
        String md5;
        String previousMd5;
        byte[] patch;
    }

    private final Map<String, Pkg> packages = new LinkedHashMap<>();
    private byte[] apk;
    private int apkBuildCode;
    private int apkUpType;

    UpgradeRoutes(StandInServer server) {
        server.route(UPGRADE, this::upgrade);
        server.route(APK, request -> apk == null ? notFound() : bytes(request, apk));
        server.route(SERVER_INFO, this::serverInfo);
        server.route(SAFE_CONFIG, request -> bytes(request, encrypt(settings().get("safeConfig").toString())));
        server.route(CONFIG, this::config);
        server.route(PACKAGE, request -> {
            Pkg pkg = packages.get(appId(request));
            return pkg == null ? notFound() : bytes(request, pkg.zip);
        });
        server.route(PATCH, request -> {
            Pkg pkg = packages.get(appId(request));
            return pkg == null || pkg.patch == null ? notFound() : bytes(request, pkg.patch);
        });
    }

    /** Offers an APK of this build code to clients of a lower one; upType 1 makes the update forced. */
    public synchronized void publishApk(int buildCode, byte[] content, int upType) {
        apkBuildCode = buildCode;
        apk = content;
        apkUpType = upType;
    }

    /**
     * Publishes a package version (a zip). A patch turns the version before it (whose zip has the
     * MD5 previousMd5) into this one; it is offered to clients that hold that zip.
     */
    public synchronized void publishPackage(String appId, String type, String version, byte[] zip,
                                            String previousMd5, byte[] patch) throws Exception {
        Pkg pkg = new Pkg();
        pkg.type = type;
        pkg.version = version;
        pkg.zip = zip;
        pkg.md5 = md5(zip);
        pkg.previousMd5 = previousMd5;
        pkg.patch = patch;
        packages.put(appId, pkg);
    }

    /** Serves other bytes under the published MD5, as a package altered on the way would arrive. */
    public synchronized void tamperPackage(String appId, byte[] served) {
        packages.get(appId).zip = served;
    }

    private synchronized MockResponse upgrade(RecordedRequest request) throws Exception {
        JsonObject body = bodyJson(request);
        int current = body.has("buildCode") && !body.get("buildCode").isJsonNull() ? body.get("buildCode").getAsInt() : 0;
        JsonObject data = settings().getAsJsonObject("client").deepCopy();
        boolean newer = apk != null && apkBuildCode > current;
        data.addProperty("buildCode", apkBuildCode);
        data.addProperty("upType", apkUpType);
        data.addProperty("isUpgrade", newer ? "1" : "0");
        data.addProperty("pkgUrl", APK + apkBuildCode + ".apk");
        return ok(data);
    }

    private synchronized MockResponse serverInfo(RecordedRequest request) throws Exception {
        JsonObject body = bodyJson(request);
        Map<String, String> localMd5 = new LinkedHashMap<>();
        if (body.has("packageList") && body.get("packageList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("packageList")) {
                JsonObject local = e.getAsJsonObject();
                if (local.has("appId") && local.has("packageMD5")) {
                    localMd5.put(local.get("appId").getAsString(), local.get("packageMD5").getAsString());
                }
            }
        }
        JsonObject data = settings().getAsJsonObject("content").deepCopy();
        data.addProperty("configPath", SAFE_CONFIG);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Pkg> entry : packages.entrySet()) {
            Pkg pkg = entry.getValue();
            JsonObject item = new JsonObject();
            item.addProperty("appId", entry.getKey());
            item.addProperty("type", pkg.type);
            item.addProperty("version", pkg.version);
            item.addProperty("enableCache", "1");
            item.addProperty("packageUrl", PACKAGE + entry.getKey() + "/" + pkg.version);
            item.addProperty("packageMD5", pkg.md5);
            if (pkg.patch != null && pkg.previousMd5 != null && pkg.previousMd5.equals(localMd5.get(entry.getKey()))) {
                item.addProperty("diffUrl", PATCH + entry.getKey() + "/" + pkg.version);
                item.addProperty("diffMD5", md5(pkg.patch));
            }
            list.add(item);
        }
        data.add("packageList", list);
        return ok(data);
    }

    private MockResponse config(RecordedRequest request) throws Exception {
        String name = last(request);
        String key = name.endsWith(".json") ? name.substring(0, name.length() - 5) : name;
        JsonElement config = settings().get(key);
        return config == null ? notFound() : StandInServer.json(config.toString());
    }

    private static JsonObject settings() throws Exception {
        return new JsonParser().parse(StandInServer.data("upgrade.json")).getAsJsonObject();
    }

    private static byte[] encrypt(String plain) throws Exception {
        JsonObject s = settings();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(s.get("appSecret").getAsString().getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(s.get("appId").getAsString().getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject bodyJson(RecordedRequest request) {
        String text = request.getBody().clone().readUtf8();
        JsonElement parsed = text.isEmpty() ? null : new JsonParser().parse(text);
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static String last(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The appId of a package or patch path: {@code <prefix><appId>/<version>}. */
    private static String appId(RecordedRequest request) {
        String[] segments = request.getRequestUrl().encodedPath().split("/");
        return segments.length < 2 ? "" : segments[segments.length - 2];
    }

    public static String md5(byte[] content) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(content);
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static MockResponse ok(JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 200);
        result.addProperty("msg", "MSG_SUCCESS");
        result.add("data", data);
        return StandInServer.json(result.toString());
    }

    /** The content, or for HEAD (the downloader's size probe) its length alone. */
    private static MockResponse bytes(RecordedRequest request, byte[] content) {
        MockResponse response = new MockResponse().setHeader("Content-Type", "application/octet-stream");
        if ("HEAD".equals(request.getMethod())) {
            return response.setHeader("Content-Length", content.length);
        }
        return response.setBody(new Buffer().write(content));
    }

    private static MockResponse notFound() {
        return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"msg\":\"not published\"}");
    }
}

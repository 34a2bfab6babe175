/*
 * Stand-in server routes of the app's platform API (not a replacement of any library): ApiConfig.apiUrl
 * ("/app/api/" + the zsap-* paths), the dictionary files AppConfig loads, the statistics upload and the
 * live room's WebSocket. Users, dictionaries and the records each list serves come from
 * data/platform.json. A login checks the account against the stored users and issues the token that
 * later calls carry in "x-user-token"; a call whose token was never issued (or was logged out) is
 * answered with code 2017, one the platform withdrew with a reason (withdraw) with that reason's code; while
 * maintenance holds an HTTP status, every platform call gets that status. A list is paged by the request's own
 * page fields (mark.current/size of a search body, or current/size, pageNum/pageSize), filtered by the body's
 * plain fields and a search body's advance fields and ordered by its sort field (SORTS); a write
 * (add/save/insert/update/submit/change/set/bind/apply/invite) stores its body under its resource, and the lists
 * of that resource read it back.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves the platform API, dictionary files, statistics upload and live-room socket from
 * data/platform.json and in-memory maps, so nothing written outlives the instance. Every API call
 * goes through api, which checks maintenance first, then the two login paths, then the token. A
 * withdrawn token is answered with its stored code. The call then either stores a write under its
 * resource (the path without its last segment) or runs records, filter, the SORTS ordering and
 * page in that order. A body that does not start with "{" is Base64 decoded and AES-decrypted with
 * the file's aesKey before it is parsed.
 */
public final class PlatformRoutes {

    static final String API = "/app/api/";
    static final String DICT = "/zsap/file/dict/";
    static final String TRACK = "/api/zsap-track-server/track/upload";
    static final String LIVE_SOCKET = API + "zsap-content-server/websocket/liveRoomWebSocket";
    private static final String[] OPEN = {"zsap-platform-user/login/login", "zsap-platform-user/login/passwordLogin",
            // the home tab's lists, which a visitor sees too
            "zsap-asset-server/astAuctionInfo/auctionHallByPage", "zsap-asset-server/astRecruitInfo/selectByPage",
            "zsap-content-server/starCircle/app/selectPage", StartRoutes.ASSETS,
            "zsap-platform-user/login/regex", "zsap-system-server/sysMessage/",
            "zsap-platform-user/userInfo/forgetPassword", "zsap-platform-user/userInfo/checkMobile",
            "zsap-system-server/sysAppVersion/", "zsap-platform-user/adlEntryInfo/", "zsap-project-server/prjProjTypeInfo/",
            "zsap-platform-user/adlProductCategory/", "zsap-platform-user/adlServiceHallInfo/query"};
    private static final String[] WRITES = {"add", "save", "insert", "update", "submit", "change", "set", "bind", "apply", "invite"};

    final JsonObject data;
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> stored = new ConcurrentHashMap<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> withdrawn = new ConcurrentHashMap<>();
    /** While not 0, the HTTP status every platform call is answered with (the gateway's 405 or 504 in maintenance). */
    public volatile int maintenance;
    /** The statistics the app uploaded, one JSON array per upload. */
    public final List<String> tracked = new CopyOnWriteArrayList<>();
    /** Request fields that bound a record field: a [min, max] pair, or the one bound their name tells. */
    private static final Map<String, String> BOUNDED = Map.of("creRgtAmt", "assetAmt", "minPrice", "currentPrice", "maxPrice", "currentPrice");
    /** Request fields that order a list by a record field: "1" lowest first, "2" highest first, any other value as given. */
    private static final Map<String, String> SORTS = Map.of("creRgtAmtSort", "assetAmt", "sortType", "startPrice");

    PlatformRoutes(StandInServer server) {
        try {
            data = JsonParser.parseString(StandInServer.data("platform.json")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/data/platform.json", e);
        }
        server.route(LIVE_SOCKET, request -> new MockResponse().withWebSocketUpgrade(new LiveRoom()));
        server.route(API, this::api);
        server.route(DICT, request -> {
            String name = request.getRequestUrl().encodedPath().substring(DICT.length());
            JsonElement file = data.getAsJsonObject("dictFiles").get(name);
            return file == null ? new MockResponse().setResponseCode(404) : StandInServer.json(file.toString());
        });
        server.route(TRACK, request -> {
            tracked.add(request.getBody().readUtf8());
            return ok(null);
        });
    }

    /**
     * Withdraws a token with the code later calls carrying it are answered with: 2004 (token invalid),
     * 2040 / 2053 (the account logged in elsewhere), 2055 (the login must be verified again).
     */
    public void withdraw(String token, int code) {
        tokens.remove(token);
        withdrawn.put(token, code);
    }

    private MockResponse api(RecordedRequest request) throws Exception {
        if (maintenance != 0) {
            return new MockResponse().setResponseCode(maintenance);
        }
        String path = request.getRequestUrl().encodedPath().substring(API.length());
        JsonObject body = body(request);
        if (path.equals("zsap-platform-user/login/passwordLogin")) {
            return login(body, "account", "password");
        }
        if (path.equals("zsap-platform-user/login/login")) {
            return login(body, "mobile", "code");
        }
        String token = request.getHeader("x-user-token");
        String userId = userOf(request);
        if (userId == null && !open(path)) {
            Integer code = token == null ? null : withdrawn.get(token);
            return answer(code == null ? 2017 : code, "登录已失效", null);
        }
        if (path.equals("zsap-platform-user/userInfo/appLogout")) {
            tokens.remove(token);
            return ok(null);
        }
        if (path.equals("zsap-platform-user/login/getLoginUserInfo")) {
            return ok(user(userId));
        }
        String resource = resource(path);
        String action = path.substring(path.lastIndexOf('/') + 1);
        if (isWrite(action)) {
            JsonObject record = body.deepCopy();
            if (!record.has("id")) {
                record.addProperty("id", UUID.randomUUID().toString());
            }
            stored.computeIfAbsent(resource, k -> new JsonArray()).add(record);
            return ok(record);
        }
        JsonArray kept = filter(records(path), body, request);
        for (Map.Entry<String, String> sort : SORTS.entrySet()) {
            if (text(body, sort.getKey()).matches("[12]")) {
                kept = sorted(kept, sort.getValue(), text(body, sort.getKey()).equals("2"));
            }
        }
        return ok(page(kept, body, request));
    }

    /** The records a list path serves: its given ones and those written under its resource. */
    JsonArray records(String path) {
        JsonArray records = new JsonArray();
        JsonElement given = data.getAsJsonObject("records").get(path);
        if (given != null) {
            records.addAll(given.getAsJsonArray());
        }
        JsonArray written = stored.get(resource(path));
        if (written != null) {
            records.addAll(written);
        }
        return records;
    }

    /** The id of the user whose issued token the request carries in "x-user-token", or null. */
    String userOf(RecordedRequest request) {
        String token = request.getHeader("x-user-token");
        return token == null ? null : tokens.get(token);
    }

    /** Adds another part's records to the lists of the same paths (see TabsRoutes). */
    void addRecords(JsonObject more) {
        JsonObject records = data.getAsJsonObject("records");
        for (Map.Entry<String, JsonElement> e : more.entrySet()) {
            if (!records.has(e.getKey())) {
                records.add(e.getKey(), new JsonArray());
            }
            records.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
        }
    }

    MockResponse login(JsonObject body, String accountField, String secretField) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (text(body, accountField).equals(text(user, accountField))
                    && text(body, secretField).equals(text(user, secretField))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, text(user, "id"));
                JsonObject answer = user.deepCopy();
                answer.remove("password");
                answer.remove("code");
                answer.addProperty("passwordStatus", !text(user, "password").isEmpty());
                answer.addProperty("token", token);
                return ok(answer);
            }
        }
        return answer(500, "账号或密码错误", null);
    }

    JsonObject user(String id) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                JsonObject user = e.getAsJsonObject().deepCopy();
                user.remove("password");
                user.remove("code");
                return user;
            }
        }
        return null;
    }

    /**
     * Keeps the records whose fields equal every plain (non-empty string or number) field of the request that they
     * have, and each advance field of a search body (searcher.advanceFields: its value, or one of its values; a value
     * that is an object, such as a chosen category pair, stands for each of its fields). A name field (one whose name
     * ends in "name") matches a record's field that contains it, the quickWord one of the record's name fields that
     * contains it; a bounding field (BOUNDED) keeps the records whose bounded field lies within it.
     */
    static JsonArray filter(JsonArray records, JsonObject body, RecordedRequest request) {
        Map<String, List<String>> criteria = new java.util.HashMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) {
                String v = e.getValue().getAsString();
                criteria.put(e.getKey(), !BOUNDED.containsKey(e.getKey()) ? java.util.Collections.singletonList(v)
                        : e.getKey().startsWith("max") ? java.util.Arrays.asList("", v) : java.util.Arrays.asList(v, ""));
            } else if (BOUNDED.containsKey(e.getKey()) && e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() == 2) {
                criteria.put(e.getKey(), java.util.Arrays.asList(e.getValue().getAsJsonArray().get(0).getAsString(),
                        e.getValue().getAsJsonArray().get(1).getAsString()));
            }
        }
        JsonElement searcher = body.get("searcher");
        if (searcher != null && searcher.isJsonObject() && searcher.getAsJsonObject().get("advanceFields") instanceof JsonArray) {
            for (JsonElement f : searcher.getAsJsonObject().getAsJsonArray("advanceFields")) {
                List<String> allowed = new ArrayList<>();
                JsonElement values = f.getAsJsonObject().get("values");
                for (JsonElement v : values instanceof JsonArray ? values.getAsJsonArray() : new JsonArray()) {
                    List<JsonElement> parts = new ArrayList<>();
                    if (v.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> p : v.getAsJsonObject().entrySet()) {
                            parts.add(p.getValue());
                        }
                    } else {
                        parts.add(v);
                    }
                    for (JsonElement part : parts) {
                        if (part.isJsonPrimitive() && !part.getAsString().isEmpty()) {
                            allowed.add(part.getAsString());
                        }
                    }
                }
                if (allowed.isEmpty() && !text(f.getAsJsonObject(), "value").isEmpty()) {
                    allowed.add(text(f.getAsJsonObject(), "value"));
                }
                if (!allowed.isEmpty()) {
                    criteria.put(text(f.getAsJsonObject(), "code"), allowed);
                }
            }
        }
        for (String name : request.getRequestUrl().queryParameterNames()) {
            criteria.put(name, java.util.Collections.singletonList(request.getRequestUrl().queryParameter(name)));
        }
        JsonArray kept = new JsonArray();
        for (JsonElement r : records) {
            boolean match = true;
            for (Map.Entry<String, List<String>> c : criteria.entrySet()) {
                String word = c.getValue().get(0);
                if (c.getKey().equals("quickWord")) {
                    match &= r.getAsJsonObject().entrySet().stream().anyMatch(f -> f.getKey().toLowerCase().endsWith("name")
                            && f.getValue().isJsonPrimitive() && f.getValue().getAsString().contains(word));
                    continue;
                }
                JsonElement v = r.getAsJsonObject().get(BOUNDED.getOrDefault(c.getKey(), c.getKey()));
                if (v == null || !v.isJsonPrimitive()) {
                    continue;
                }
                if (BOUNDED.containsKey(c.getKey())) {
                    String max = c.getValue().get(1);
                    match &= (word.isEmpty() || v.getAsDouble() >= Double.parseDouble(word))
                            && (max.isEmpty() || v.getAsDouble() <= Double.parseDouble(max));
                } else if (c.getKey().toLowerCase().endsWith("name")) {
                    match &= v.getAsString().contains(word);
                } else {
                    match &= c.getValue().contains(v.getAsString());
                }
            }
            if (match) {
                kept.add(r);
            }
        }
        return kept;
    }

    /** A page of the records when the request names one, else all of them. */
    static JsonElement page(JsonArray records, JsonObject body, RecordedRequest request) {
        int current = 0, size = 0;
        JsonObject mark = body.has("mark") && body.get("mark").isJsonObject() ? body.getAsJsonObject("mark") : body;
        for (String[] names : new String[][]{{"current", "size"}, {"pageNum", "pageSize"}, {"pageNo", "pageSize"}}) {
            String c = text(mark, names[0]).isEmpty() ? query(request, names[0]) : text(mark, names[0]);
            String s = text(mark, names[1]).isEmpty() ? query(request, names[1]) : text(mark, names[1]);
            if (!c.isEmpty() && !s.isEmpty()) {
                current = Integer.parseInt(c);
                size = Integer.parseInt(s);
                break;
            }
        }
        if (size <= 0) {
            return records;
        }
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i >= 0 && i < records.size() && i < current * size; i++) {
            list.add(records.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("dataList", list);
        page.add("records", list);
        JsonObject pageMark = new JsonObject();
        pageMark.addProperty("current", current);
        pageMark.addProperty("size", size);
        pageMark.addProperty("total", records.size());
        pageMark.addProperty("totalRowCount", records.size());
        page.add("mark", pageMark);
        page.addProperty("total", records.size());
        return page;
    }

    /** The records ordered by a number field, highest first or lowest first. */
    static JsonArray sorted(JsonArray records, String field, boolean highestFirst) {
        List<JsonElement> sorted = new ArrayList<>();
        records.forEach(sorted::add);
        Comparator<JsonElement> lowestFirst = Comparator.comparingLong(r -> r.getAsJsonObject().get(field).getAsLong());
        sorted.sort(highestFirst ? lowestFirst.reversed() : lowestFirst);
        JsonArray answer = new JsonArray();
        sorted.forEach(answer::add);
        return answer;
    }

    JsonObject body(RecordedRequest request) throws Exception {
        String text = request.getBody().readUtf8().trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        if (!text.startsWith("{")) {
            String key = data.get("aesKey").getAsString();
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            text = new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        }
        JsonElement parsed = JsonParser.parseString(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static String resource(String path) {
        return path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : path;
    }

    private static boolean open(String path) {
        for (String p : OPEN) {
            if (path.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isWrite(String action) {
        for (String w : WRITES) {
            if (action.startsWith(w)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static String query(RecordedRequest request, String name) {
        String v = request.getRequestUrl().queryParameter(name);
        return v == null ? "" : v;
    }

    static MockResponse ok(JsonElement payload) {
        return answer(200, "成功", payload);
    }

    static MockResponse answer(int code, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        o.add("data", payload);
        return StandInServer.json(new Gson().toJson(o));
    }

    /** The live room: every message a viewer sends reaches every viewer connected, marked with its sender. */
    private final class LiveRoom extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
            // the online count (message type "70") goes to every viewer when one joins
            onMessage(webSocket, "{\"messageType\":\"70\",\"content\":\"" + sockets.size() + "\"}");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // a viewer's message goes out with its sender's user id as "id", which the room's chat list reads
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if (message.has("userId") && !message.has("id")) {
                message.add("id", message.get("userId"));
            }
            for (WebSocket s : new ArrayList<>(sockets)) {
                s.send(message.toString());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}

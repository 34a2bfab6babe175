/*
 * Stand-in server routes of the app's start (not a replacement of any library): the main screen's version
 * check and the home tab's banner adverts, notice bar and recommended assets, which a visitor sees before
 * logging in. What each path answers comes from data/start.json: an object is answered as it is (the
 * published version: an empty versionNo means none); a list holds records, and a request that names a page
 * (pageNum/pageSize) gets that page of them with the total, else all of them. A test may publish an app
 * version (publishApp): the version check then names it, and its package is served under /file/app/.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class StartRoutes {

    static final String VERSION = "zsap-system-server/sysAppVersion/getLatestApp";
    static final String APP_FILE = "/file/app/";

    private JsonObject published;
    private byte[] app;

    StartRoutes(StandInServer server) {
        JsonObject data;
        try {
            data = JsonParser.parseString(StandInServer.data("start.json")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/data/start.json", e);
        }
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            JsonElement given = e.getValue();
            server.route(PlatformRoutes.API + e.getKey(), request -> answer(given.isJsonArray()
                    ? page(given.getAsJsonArray(), request) : given));
        }
        server.route(PlatformRoutes.API + VERSION, request -> answer(version(request, data.get(VERSION))));
        server.route(APP_FILE, request -> app == null ? new MockResponse().setResponseCode(404)
                : new MockResponse().setBody(new okio.Buffer().write(app)));
    }

    /**
     * Publishes an app version: versionSts "02" offers the update, "03" forces it; arriveFlag as the platform
     * sets it. The version check names the package, which is then served with these bytes.
     */
    public synchronized void publishApp(String versionNo, String versionSts, boolean arriveFlag, byte[] content) {
        JsonObject file = new JsonObject();
        file.addProperty("fileName", "tezongfu-" + versionNo);
        JsonArray files = new JsonArray();
        files.add(file);
        published = new JsonObject();
        published.addProperty("versionNo", versionNo);
        published.addProperty("versionSts", versionSts);
        published.addProperty("arriveFlag", arriveFlag);
        published.addProperty("updateContent", "版本 " + versionNo + " 更新说明");
        published.add("fileInfoVOS", files);
        app = content;
    }

    private synchronized JsonElement version(RecordedRequest request, JsonElement none) {
        if (published == null) {
            return none;
        }
        JsonObject answer = published.deepCopy();
        JsonObject file = answer.getAsJsonArray("fileInfoVOS").get(0).getAsJsonObject();
        file.addProperty("filePath", request.getRequestUrl().resolve(APP_FILE + file.get("fileName").getAsString() + ".apk").toString());
        return answer;
    }

    private static JsonElement page(JsonArray records, RecordedRequest request) {
        String text = request.getBody().clone().readString(StandardCharsets.UTF_8);
        JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("pageSize")) {
            return records;
        }
        int current = body.getAsJsonObject().get("pageNum").getAsInt();
        int size = body.getAsJsonObject().get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i >= 0 && i < records.size() && i < current * size; i++) {
            list.add(records.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("dataList", list);
        page.addProperty("pageNum", current);
        page.addProperty("pageSize", size);
        page.addProperty("total", records.size());
        return page;
    }

    private static MockResponse answer(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "成功");
        o.add("data", payload);
        return StandInServer.json(new Gson().toJson(o));
    }
}

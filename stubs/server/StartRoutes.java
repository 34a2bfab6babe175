/*
 * Stand-in server routes of the app's start (not a replacement of any library): the main screen's version
 * check and the home tab's banner adverts, notice bar and recommended assets, which a visitor sees before
 * logging in. What each path answers comes from data/start.json: an object is answered as it is (the
 * published version: an empty versionNo means none); a list holds records, and a request that names a page
 * (pageNum/pageSize) gets that page of them with the total, else all of them.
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

final class StartRoutes {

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

/*
 * Stand-in server routes of the app's live room (not a replacement of any library): the room info, its
 * assets and the asset being explained, each answered as one record (PlatformRoutes answers lists, and
 * holds the live-room WebSocket and the stored share count). Rooms and assets come from data/live.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class LiveRoutes {

    static final String CONTENT = "/app/api/zsap-content-server/";

    private final JsonObject data;

    LiveRoutes(StandInServer server) {
        try {
            data = JsonParser.parseString(StandInServer.data("live.json")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/data/live.json", e);
        }
        server.route(CONTENT + "conLiveRoomInfo/webLiveRoomInfo", r -> answer(room(field(r, "liveRoomId"))));
        server.route(CONTENT + "conLiveRoomAsset/platformGetAssetsByLiveRoomId", r -> answer(assets(field(r, "liveRoomId"), false)));
        server.route(CONTENT + "conLiveRoomAsset/appGetExplainAsset", r -> {
            JsonArray explained = assets(field(r, "liveRoomId"), true);
            return answer(explained.size() == 0 ? null : explained.get(0));
        });
    }

    /** A room by id, or null. */
    public JsonObject room(String id) {
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray assets(String roomId, boolean explainingOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("liveRoomId").getAsString().equals(roomId)
                    && (!explainingOnly || "20".equals(a.get("explainStatus").getAsString()))) {
                out.add(a);
            }
        }
        return out;
    }

    private static String field(RecordedRequest request, String name) {
        String body = request.getBody().clone().readUtf8();
        if (body.startsWith("{")) {
            JsonElement v = JsonParser.parseString(body).getAsJsonObject().get(name);
            return v == null || v.isJsonNull() ? null : v.getAsString();
        }
        return request.getRequestUrl().queryParameter(name);
    }

    private static MockResponse answer(JsonElement value) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("message", value == null ? "无数据" : "成功");
        out.add("data", value);
        return StandInServer.json(out.toString());
    }
}

/*
 * Stand-in server routes of the app's live room (not a replacement of any library): the live-room
 * WebSocket (chat and hearts broadcast to everyone in the room with an id and time, the online count
 * sent as a "70" message when someone joins or leaves), the room info, its assets and the asset being
 * explained, and the share count. Rooms and assets come from data/live.json; chat messages and share
 * counts are kept in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class LiveRoutes {

    static final String CONTENT = "/app/api/zsap-content-server/";

    private final JsonObject data;
    private final Map<String, List<WebSocket>> sockets = new LinkedHashMap<>();
    /** Every chat message the room has broadcast, in order. */
    public final Map<String, List<JsonObject>> messages = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    LiveRoutes(StandInServer server) throws Exception {
        data = JsonParser.parseString(StandInServer.data("live.json")).getAsJsonObject();
        server.route(CONTENT + "websocket/liveRoomWebSocket", this::socket);
        server.route(CONTENT + "conLiveRoomInfo/webLiveRoomInfo", r -> answer(room(field(r, "liveRoomId"))));
        server.route(CONTENT + "conLiveRoomAsset/platformGetAssetsByLiveRoomId", r -> answer(assets(field(r, "liveRoomId"), false)));
        server.route(CONTENT + "conLiveRoomAsset/appGetExplainAsset", r -> {
            JsonArray explained = assets(field(r, "liveRoomId"), true);
            return answer(explained.size() == 0 ? null : explained.get(0));
        });
        server.route(CONTENT + "conLiveRoomInfo/saveLiveShareTimes", r -> {
            JsonObject room = room(field(r, "id"));
            if (room == null) {
                return answer(null);
            }
            synchronized (room) {
                room.addProperty("shareTimes", room.get("shareTimes").getAsInt() + 1);
            }
            return answer(room.get("shareTimes"));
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

    private MockResponse socket(RecordedRequest request) {
        String roomId = request.getRequestUrl().queryParameter("liveRoomId");
        if (room(roomId) == null) {
            return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"message\":\"no such room\"}");
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (sockets) {
                    room(sockets, roomId).add(webSocket);
                }
                sendCount(roomId);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                String type = message.has("messageType") ? message.get("messageType").getAsString() : "";
                if (!"10".equals(type) && !"20".equals(type)) {
                    return;
                }
                message.addProperty("id", String.valueOf(ids.incrementAndGet()));
                message.addProperty("liveRoomId", roomId);
                message.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                synchronized (messages) {
                    room(messages, roomId).add(message);
                }
                broadcast(roomId, message.toString());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, reason);
                leave(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                leave(webSocket);
            }

            private void leave(WebSocket webSocket) {
                boolean removed;
                synchronized (sockets) {
                    removed = room(sockets, roomId).remove(webSocket);
                }
                if (removed) {
                    sendCount(roomId);
                }
            }
        });
    }

    private static <T> List<T> room(Map<String, List<T>> map, String roomId) {
        List<T> list = map.get(roomId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            map.put(roomId, list);
        }
        return list;
    }

    private void sendCount(String roomId) {
        List<WebSocket> in;
        synchronized (sockets) {
            in = new ArrayList<>(room(sockets, roomId));
        }
        JsonObject count = new JsonObject();
        count.addProperty("liveRoomId", roomId);
        count.addProperty("messageType", "70");
        count.addProperty("content", String.valueOf(in.size()));
        broadcast(roomId, count.toString());
    }

    private void broadcast(String roomId, String text) {
        List<WebSocket> in;
        synchronized (sockets) {
            in = new ArrayList<>(room(sockets, roomId));
        }
        for (WebSocket s : in) {
            s.send(text);
        }
    }
}

/*
 * Stand-in server routes of the app's live room and asset map (not a replacement of any library): the room
 * info, its assets and the asset being explained, each answered as one record, and the share count a
 * poster saved or shared adds to its room ("shareTimes" of the room info; PlatformRoutes answers lists and
 * holds the live-room WebSocket); and the valuation map API that
 * MapActivity.valuationMapUrl names: the price aggregates of a kind (auction, resold, land/auction,
 * land/china) inside the bounds of the drawn outline, and the records of a kind within a radius (km) of a
 * point, a page at a time. Records come from data/live.json.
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
    static final String VALUATION = "/platform/api/zsap-valuation-map/";
    static final String AGGREGATE = "/polygon/mapTip/aggregate";
    static final String BY_POINT = "/queryPageByCoordinates";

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
        server.route(CONTENT + "conLiveRoomInfo/saveLiveShareTimes", r -> {
            JsonObject room = room(field(r, "id"));
            if (room != null) {
                room.addProperty("shareTimes", room.has("shareTimes") ? room.get("shareTimes").getAsInt() + 1 : 1);
            }
            return answer(null);
        });
        server.route(VALUATION, this::valuation);
    }

    private MockResponse valuation(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(VALUATION.length() - 1);
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        boolean aggregate = path.endsWith(AGGREGATE);
        String suffix = aggregate ? AGGREGATE : BY_POINT;
        JsonElement all = path.endsWith(suffix) && path.length() > suffix.length()
                ? data.getAsJsonObject("valuationMap").get(path.substring(1, path.length() - suffix.length())) : null;
        if (all == null) {
            return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"message\":\"no such path\"}");
        }
        double[] box = aggregate ? bounds(body.getAsJsonObject("multiPolygon")) : null;
        JsonArray kept = new JsonArray();
        for (JsonElement e : all.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            JsonArray at = r.getAsJsonArray("coordinates");
            double lng = at.get(0).getAsDouble(), lat = at.get(1).getAsDouble();
            boolean inside = aggregate
                    ? lng >= box[0] && lng <= box[2] && lat >= box[1] && lat <= box[3]
                    : km(lat, lng, body.get("latitude").getAsDouble(), body.get("longitude").getAsDouble()) <= body.get("radius").getAsDouble();
            if (inside && (!body.has("assetCategory") || body.get("assetCategory").isJsonNull()
                    || body.get("assetCategory").getAsString().equals(r.get("assetCategory").getAsString()))) {
                kept.add(r);
            }
        }
        if (aggregate) {
            return answer(kept);
        }
        int num = body.get("pageNum").getAsInt(), size = body.get("pageSize").getAsInt();
        JsonArray page = new JsonArray();
        for (int i = (num - 1) * size; i >= 0 && i < kept.size() && i < num * size; i++) {
            page.add(kept.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", page);
        out.addProperty("total", kept.size());
        return answer(out);
    }

    /** minLng, minLat, maxLng, maxLat of every point of the outer outlines. */
    private static double[] bounds(JsonObject multiPolygon) {
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (JsonElement polygon : multiPolygon.getAsJsonArray("outerMultiPolygonList")) {
            for (JsonElement ring : polygon.getAsJsonArray()) {
                for (JsonElement point : ring.getAsJsonArray()) {
                    double lng = point.getAsJsonArray().get(0).getAsDouble(), lat = point.getAsJsonArray().get(1).getAsDouble();
                    box[0] = Math.min(box[0], lng);
                    box[1] = Math.min(box[1], lat);
                    box[2] = Math.max(box[2], lng);
                    box[3] = Math.max(box[3], lat);
                }
            }
        }
        return box;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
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

/*
 * Stand-in server routes of the app's assets, services, recruit, search and follows screens (not a replacement
 * of any library). From data/tabs.json: "records" are more records for the platform routes' paged lists (the
 * auction hall, the service hall's organisations and lawyers, recruits, the find page); "lists" are paths
 * answered with a plain list (no page), keeping the records whose field named in "match" holds the word the
 * request sends under that name (a JSON body, a form body or the query); "attention" holds the users' follows:
 * myAttention pages the signed-in user's by the search body's attentionType and mark.current/size, topped
 * ones first, count counts them by attentionType, cancelAttention drops the user's one of the posted id and
 * topManage tops it. "qualifications" holds what the service providers' settling in tells each organisation
 * (adlServiceHallInfo/qualificationCheck answers the one of the signed-in user's organisation, and a user of
 * none is told to join one first).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class TabsRoutes {

    private static final String ATTENTION = PlatformRoutes.API + "zsap-platform-user/adlMyAttention/";

    private final PlatformRoutes platform;
    private final JsonArray attention;

    private TabsRoutes(StandInServer server, PlatformRoutes platform) throws java.io.IOException {
        this.platform = platform;
        JsonObject data = JsonParser.parseString(StandInServer.data("tabs.json")).getAsJsonObject();
        platform.addRecords(data.getAsJsonObject("records"));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("lists").entrySet()) {
            JsonObject list = e.getValue().getAsJsonObject();
            server.route(PlatformRoutes.API + e.getKey(), request -> PlatformRoutes.ok(
                    matching(list.getAsJsonArray("records"), list.getAsJsonObject("match"), request)));
        }
        attention = data.getAsJsonArray("attention");
        JsonObject qualifications = data.getAsJsonObject("qualifications");
        server.route(PlatformRoutes.API + "zsap-platform-user/adlServiceHallInfo/qualificationCheck", request -> signedIn(request, r -> {
            JsonElement found = qualifications.get(platform.user(platform.userOf(r)).get("orgId").getAsString());
            return found == null ? PlatformRoutes.answer(500, "您还未关联企业", null) : PlatformRoutes.ok(found);
        }));
        server.route(ATTENTION + "count", request -> signedIn(request, this::count));
        server.route(ATTENTION + "myAttention", request -> signedIn(request, this::myAttention));
        server.route(ATTENTION + "cancelAttention", request -> signedIn(request, this::cancel));
        server.route(ATTENTION + "topManage", request -> signedIn(request, this::top));
    }

    static void install(StandInServer server, PlatformRoutes platform) {
        try {
            new TabsRoutes(server, platform);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/data/tabs.json", e);
        }
    }

    private static JsonArray matching(JsonArray records, JsonObject match, RecordedRequest request) {
        JsonObject body = fields(request);
        JsonArray kept = new JsonArray();
        for (JsonElement r : records) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> m : match.entrySet()) {
                JsonElement word = body.get(m.getKey());
                JsonElement value = r.getAsJsonObject().get(m.getValue().getAsString());
                if (word != null && word.isJsonPrimitive()
                        && (value == null || !value.getAsString().contains(word.getAsString()))) {
                    keep = false;
                }
            }
            if (keep) {
                kept.add(r);
            }
        }
        return kept;
    }

    private MockResponse signedIn(RecordedRequest request, StandInServer.Route route) throws Exception {
        if (platform.userOf(request) == null) {
            return PlatformRoutes.answer(2017, "登录已失效", null);
        }
        return route.serve(request);
    }

    private synchronized MockResponse myAttention(RecordedRequest request) {
        JsonObject body = fields(request);
        JsonObject type = body.getAsJsonObject("searcher").getAsJsonObject("fields").getAsJsonObject("attentionType");
        JsonObject mark = body.getAsJsonObject("mark");
        int current = mark.get("current").getAsInt(), size = mark.get("size").getAsInt();
        JsonArray kept = new JsonArray();
        for (String topFlag : new String[]{"1", "0"}) {
            for (JsonElement r : follows(request)) {
                JsonObject o = r.getAsJsonObject();
                if (o.get("attentionType").getAsString().equals(type.get("value").getAsString())
                        && o.get("topFlag").getAsString().equals(topFlag)) {
                    kept.add(o);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * size; i >= 0 && i < kept.size() && i < current * size; i++) {
            list.add(kept.get(i));
        }
        JsonObject pageMark = new JsonObject();
        pageMark.addProperty("current", current);
        pageMark.addProperty("size", size);
        pageMark.addProperty("totalRowCount", kept.size());
        JsonObject page = new JsonObject();
        page.add("dataList", list);
        page.add("mark", pageMark);
        return PlatformRoutes.ok(page);
    }

    private synchronized MockResponse count(RecordedRequest request) {
        Map<String, Integer> counts = new java.util.TreeMap<>();
        for (JsonElement r : follows(request)) {
            counts.merge(r.getAsJsonObject().get("attentionType").getAsString(), 1, Integer::sum);
        }
        JsonArray answer = new JsonArray();
        counts.forEach((type, n) -> {
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("count", n);
            answer.add(item);
        });
        return PlatformRoutes.ok(answer);
    }

    private synchronized MockResponse cancel(RecordedRequest request) {
        JsonElement found = find(request);
        if (found == null) {
            return PlatformRoutes.answer(500, "未关注", null);
        }
        attention.remove(found);
        return PlatformRoutes.ok(null);
    }

    private synchronized MockResponse top(RecordedRequest request) {
        JsonElement found = find(request);
        if (found == null) {
            return PlatformRoutes.answer(500, "未关注", null);
        }
        for (JsonElement r : follows(request)) {
            r.getAsJsonObject().addProperty("topFlag", r == found ? "1" : "0");
        }
        return PlatformRoutes.ok(null);
    }

    /** The follows of the request's signed-in user. */
    private JsonArray follows(RecordedRequest request) {
        JsonArray mine = new JsonArray();
        for (JsonElement r : attention) {
            if (r.getAsJsonObject().get("userId").getAsString().equals(platform.userOf(request))) {
                mine.add(r);
            }
        }
        return mine;
    }

    private JsonElement find(RecordedRequest request) {
        JsonObject body = fields(request);
        for (JsonElement r : follows(request)) {
            if (body.has("id") && r.getAsJsonObject().get("id").getAsString().equals(body.get("id").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** The request's fields: its JSON body, or its form body, and its query parameters. */
    private static JsonObject fields(RecordedRequest request) {
        String text = request.getBody().clone().readString(StandardCharsets.UTF_8).trim();
        JsonObject fields = new JsonObject();
        if (text.startsWith("{")) {
            fields = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            HttpUrl form = HttpUrl.get("http://form/?" + text);
            for (String name : form.queryParameterNames()) {
                fields.addProperty(name, form.queryParameter(name));
            }
        }
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            fields.addProperty(name, url.queryParameter(name));
        }
        return fields;
    }
}

/*
 * Stand-in server routes of more platform paths the app calls (not a replacement of any library), each answered
 * in the shape its caller reads, from data/more.json: "records" are more records for the platform routes' paged
 * lists (the special's recruits, the recommended auctions, the followed recruits); "projects" are the workbench's
 * projects, listed by myManageProjPage and myJoinedProjPage, each keeping the projects of the request's
 * manageFlag and filters; the recommended assets (homePageRecommendPriorAssets) are grouped by their
 * recommendType; the service category tree (selectCategoryTreeList) is built from the flat "categories" by pid;
 * the due-diligence to-dos (sysTask/getDiligenceTodoList) go newest first, or oldest first for sort "10", a page
 * at a time.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class MoreRoutes {

    private MoreRoutes() {
    }

    static void install(StandInServer server, PlatformRoutes platform) {
        JsonObject data;
        try {
            data = JsonParser.parseString(StandInServer.data("more.json")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/data/more.json", e);
        }
        JsonObject records = data.getAsJsonObject("records");
        for (String list : new String[]{"myManageProjPage", "myJoinedProjPage"}) {
            records.add("zsap-project-server/prjProjBasicInfo/" + list, data.getAsJsonArray("projects"));
        }
        platform.addRecords(records);
        server.route(PlatformRoutes.API + "zsap-asset-server/recommendAssetPublish/homePageRecommendPriorAssets", request -> {
            JsonObject groups = new JsonObject();
            for (JsonElement e : data.getAsJsonArray("recommendAssets")) {
                String type = e.getAsJsonObject().get("recommendType").getAsString();
                if (!groups.has(type)) {
                    groups.add(type, new JsonArray());
                }
                groups.getAsJsonArray(type).add(e);
            }
            return PlatformRoutes.ok(groups);
        });
        server.route(PlatformRoutes.API + "zsap-platform-user/adlProductCategory/selectCategoryTreeList",
                request -> PlatformRoutes.ok(children(data.getAsJsonArray("categories"), "0")));
        server.route(PlatformRoutes.API + "zsap-system-server/sysTask/getDiligenceTodoList", request -> {
            if (platform.userOf(request) == null) {
                return PlatformRoutes.answer(2017, "登录已失效", null);
            }
            JsonObject body = platform.body(request);
            boolean newestFirst = !"10".equals(body.has("sort") ? body.get("sort").getAsString() : "");
            JsonArray sorted = PlatformRoutes.sorted(data.getAsJsonArray("diligence"), "sendTime", newestFirst);
            return PlatformRoutes.ok(PlatformRoutes.page(sorted, body, request));
        });
    }

    /** The categories whose pid is the given id, each with its own children. */
    private static JsonArray children(JsonArray categories, String pid) {
        JsonArray level = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("pid").getAsString().equals(pid)) {
                JsonObject node = category.deepCopy();
                node.addProperty("parentId", pid);
                node.add("children", children(categories, category.get("id").getAsString()));
                level.add(node);
            }
        }
        return level;
    }
}

/*
 * Stand-in server routes of the app's start (not a replacement of any library): the main screen's version
 * check and the home tab's banner adverts, notice bar and recommended assets, which a visitor sees before
 * logging in, and the search's hot assets. The platform routes serve the lists, filtered by each request; the
 * adverts of the asked position, type and channel name their images as URLs on this server, which answers
 * each under /file/advert/ with a plain placeholder PNG (one solid colour); the hot assets are the published
 * ones that match the request, most viewed first, as many as its mark.size; the notices come newest first.
 * What each path answers comes from data/start.json: an object is answered as it is (the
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class StartRoutes {

    static final String VERSION = "zsap-system-server/sysAppVersion/getLatestApp";
    static final String APP_FILE = "/file/app/";
    static final String ADVERT = "zsap-content-server/oprAdvertPublish/showAdvert";
    static final String NOTICE = "zsap-content-server/organizationNotice/latestNotice";
    static final String ASSETS = "zsap-asset-server/astAssetPublishCfg/selectAssetPublishHallPage";
    static final String HOT = "zsap-asset-server/assetPublish/homePageHotAssets";
    static final String ADVERT_FILE = "/file/advert/";

    private JsonObject published;
    private byte[] app;

    StartRoutes(StandInServer server) {
        JsonObject data;
        try {
            data = JsonParser.parseString(StandInServer.data("start.json")).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stubs/server/data/start.json", e);
        }
        PlatformRoutes platform = server.platform;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getValue().isJsonArray()) {
                JsonObject records = new JsonObject();
                records.add(e.getKey(), e.getValue());
                platform.addRecords(records);
            }
        }
        server.route(PlatformRoutes.API + ADVERT, request -> {
            JsonArray adverts = PlatformRoutes.filter(platform.records(ADVERT), platform.body(request), request).deepCopy();
            for (JsonElement advert : adverts) {
                for (JsonElement file : advert.getAsJsonObject().getAsJsonArray("advertAppFileVOList")) {
                    String path = file.getAsJsonObject().get("filePath").getAsString();
                    file.getAsJsonObject().addProperty("filePath", request.getRequestUrl().resolve(path).toString());
                }
            }
            return answer(adverts);
        });
        server.route(ADVERT_FILE, request -> new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new okio.Buffer().write(placeholder(request.getRequestUrl().encodedPath()))));
        server.route(PlatformRoutes.API + HOT, request -> {
            JsonObject body = platform.body(request);
            JsonArray hot = PlatformRoutes.sorted(PlatformRoutes.filter(platform.records(ASSETS), body, request), "viewCount", true);
            JsonArray list = new JsonArray();
            for (int i = 0; i < hot.size() && i < body.getAsJsonObject("mark").get("size").getAsInt(); i++) {
                list.add(hot.get(i));
            }
            return answer(list);
        });
        server.route(PlatformRoutes.API + NOTICE, request -> answer(PlatformRoutes.sorted(platform.records(NOTICE), "publishTime", true)));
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

    /** A plain PNG of one solid colour, a different one for each path. */
    static byte[] placeholder(String path) throws java.io.IOException {
        BufferedImage image = new BufferedImage(690, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static MockResponse answer(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "成功");
        o.add("data", payload);
        return StandInServer.json(new Gson().toJson(o));
    }
}

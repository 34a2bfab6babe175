/*
 * Each test starts a StandInServer and the background tasks, and stores a user id and an
 * organisation id in the "userMassage" preferences; the click upload later carries these as uid
 * and orgId. Robolectric only records a startService call, so startRequestedService takes that
 * intent and runs StatisticsService through a ServiceController kept in service, which stop
 * destroys. The tests then read the upload bodies the server kept and pick each one out by the
 * code of its single record through upload.
 */
package com.jalmetec.tezongfu.utils;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.bridge.JSBridge;
import com.jalmetec.madp.container.manager.MADPAirspaceImpl;
import com.jalmetec.madp.container.view.AirspaceFragment;
import com.jalmetec.madp.container.view.AirspaceWebLoader;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.jsapi.ZsAssetApi;
import com.jalmetec.tezongfu.service.StatisticsService;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.StandInServer;

/**
 * Statistics: the main screen starts StatisticsService; page stays and clicks, native and H5, are
 * uploaded to ApiConfig.trackUrl (the stand-in keeps each upload in platform.tracked).
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class StatisticsUtilsTest {

    private StandInServer server;
    private ServiceController<StatisticsService> service;

    @Before
    public void start() throws Exception {
        server = startStandIn();
        BackgroundTasks.initInstance(); // as MyApplication does at start
        MADPSharedPreferences user = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        user.putString("id", "u1001");
        user.putString("orgId", "org01");
        user.commit();
    }

    @After
    public void stop() throws Exception {
        // Only a test that reached startRequestedService has a service to destroy.
        if (service != null) {
            service.destroy();
        }
        stopStandIn(server);
        dropPreferencesCache();
    }

    /** Starts the service the app asked for, as the system does with the intent it was given. */
    private void startRequestedService() {
        // Takes the oldest recorded start request not yet taken.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StatisticsService.class.getName(), intent.getComponent().getClassName());
        // A second call reuses the service already created, as the system would with one that is
        // running, and only delivers another start command.
        service = service == null ? Robolectric.buildService(StatisticsService.class, intent).create() : service;
        // Flags 0 and start id 1, on every call.
        service.startCommand(0, 1);
    }

    /** The uploads whose one record has the given code. */
    private JsonObject upload(String code) {
        // Asserts along the way that the code appears in just one upload and that this upload
        // holds a single record; gives null when no upload has the code.
        JsonObject found = null;
        for (String body : server.platform.tracked) {
            JsonArray list = JsonParser.parseString(body).getAsJsonArray();
            JsonObject record = list.get(0).getAsJsonObject();
            if (code.equals(record.get("code").getAsString())) {
                assertEquals(null, found);
                assertEquals(1, list.size());
                found = record;
            }
        }
        return found;
    }

    @Test
    public void theMainScreenStartsTheUploadsAndTheHomePageStayIsSentWhenLeft() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the main looper by 300 ms so that delayed start-up work runs; by then the
        // service start must have been requested.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        startRequestedService();
        settle();

        // Pausing the main screen ends the home page stay, which is uploaded with code "1" as a pv
        // record.
        main.pause();
        settle();
        JsonObject page = upload("1");
        assertEquals("home_page", page.get("name").getAsString());
        assertEquals("pv", page.get("type").getAsString());
        assertEquals("android", page.get("platformType").getAsString());
        main.destroy();
    }

    @Test
    public void h5ClicksAndStaysAreSentWithTheirCodesOnceEvenAfterASecondStart() throws Exception {
        // init and a start command happen twice, yet upload later asserts that each code was sent
        // once.
        StatisticsUtils.init();   // as each MainActivity does
        startRequestedService();
        StatisticsUtils.init();
        startRequestedService();
        // Registers ZsAssetApi under its apiName so that bridge calls naming it reach it.
        JSBridge.register(ZsAssetApi.apiName, ZsAssetApi.class);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MADPAirspaceImpl.getInstance().startUrl(host, new AirspaceBean("http://127.0.0.1/h5/index.html"));
        // startUrl only records an AirspaceWebLoader start from the host; building that activity
        // from the recorded intent gives the fragment the bridge calls come from.
        AirspaceFragment page = Robolectric.buildActivity(AirspaceWebLoader.class, shadowOf(host).getNextStartedActivity()).setup().get().fragment;

        // The call text names the api, a callback number and the method, then gives the arguments
        // as JSON. eventList is itself JSON text whose param is JSON text again, hence the nested
        // escapes; the upload carries both as real arrays.
        JSBridge.callJava(page, "MadpHybridJSBridge://" + ZsAssetApi.apiName + ":1/clickH5Event?"
                + "{\"code\":\"70\",\"name\":\"asset_detail_share_click\",\"eventList\":\"[{\\\"code\\\":\\\"assetId\\\",\\\"type\\\":\\\"string\\\",\\\"param\\\":\\\"[\\\\\\\"a1\\\\\\\"]\\\"}]\"}", false);
        // resumeTime and pauseTime are 65000 ms apart, which becomes a viewTime of "65" seconds.
        JSBridge.callJava(page, "MadpHybridJSBridge://" + ZsAssetApi.apiName + ":2/pauseH5Event?"
                + "{\"url\":\"http://127.0.0.1/h5/index.html\",\"pageCode\":\"71\",\"pageName\":\"asset_detail_page\",\"resumeTime\":\"1700000000000\",\"pauseTime\":\"1700000065000\"}", false);
        // Idles the main looper so that work the bridge calls handed to the main thread runs
        // before the uploads are read.
        shadowOf(Looper.getMainLooper()).idle();
        settle();

        JsonObject click = upload("70");
        assertEquals("asset_detail_share_click", click.get("name").getAsString());
        assertEquals("click", click.get("type").getAsString());
        assertEquals("u1001", click.get("uid").getAsString());
        assertEquals("org01", click.get("orgId").getAsString());
        JsonObject item = click.getAsJsonArray("eventList").get(0).getAsJsonObject();
        assertEquals("assetId", item.get("code").getAsString());
        assertEquals("a1", item.getAsJsonArray("param").get(0).getAsString());
        JsonObject stay = upload("71");
        assertEquals("asset_detail_page", stay.get("name").getAsString());
        assertEquals("65", stay.get("viewTime").getAsString());
        // startTime is made from resumeTime and checked only by a prefix that holds in any time
        // zone.
        assertTrue(stay.get("startTime").getAsString().startsWith("2023-11-1"));
    }
}

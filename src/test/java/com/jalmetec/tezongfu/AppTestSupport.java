/*
 * Gathers what the app's screen tests share. startStandIn sets MadpManager up, saves the five URL
 * fields of ApiConfig and WebApiConfig in static fields, and points them at a new StandInServer.
 * stopStandIn restores the fields from those saved values and stops the server, so the two calls
 * must pair up within a test and must not nest. settle waits on the app's OkHttp dispatcher, and
 * the drop methods clear static caches by reflection. standInLogin posts a login to the server,
 * and drawGesture feeds touch events through a view's root.
 */
package com.jalmetec.tezongfu;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.api.WebApiConfig;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

/**
 * What the app's screen tests share: the stand-in server at ApiConfig.apiUrl, a login at the stand-in, waiting for the app's HTTP calls, a clean preferences cache,
 * a gesture drawn on a screen.
 */
public final class AppTestSupport {

    /**
     * These hold the values saved by startStandIn. A second start before stop would overwrite them
     * with the server's own URLs.
     */
    private static String baseUrl, apiUrl, trackUrl, dictUrl, webBaseUrl;

    /**
     * Sets the framework up and starts the stand-in server with the app's settings pointed at it (ApiConfig.baseUrl,
     * apiUrl, trackUrl, dictUrl, WebApiConfig.webBaseUrl); stopStandIn undoes both.
     */
    public static StandInServer startStandIn() throws Exception {
        MadpManager.getInstance().setup(RuntimeEnvironment.getApplication());
        StandInServer server = new StandInServer();
        baseUrl = ApiConfig.baseUrl;
        apiUrl = ApiConfig.apiUrl;
        trackUrl = ApiConfig.trackUrl;
        dictUrl = ApiConfig.dictUrl;
        webBaseUrl = WebApiConfig.webBaseUrl;
        // The fields are built from the returned base URL. apiUrl ends with a slash, so endpoint
        // paths are appended without one, e.g. url + "/app/api/" +
        // "zsap-platform-user/login/login".
        String url = server.start();
        ApiConfig.baseUrl = url;
        ApiConfig.apiUrl = url + "/app/api/";
        ApiConfig.trackUrl = url + "/api/zsap-track-server/track/upload";
        ApiConfig.dictUrl = url + "/zsap/file/dict/";
        WebApiConfig.webBaseUrl = url + "/mobile/#/";
        return server;
    }

    /** Gives the app's settings back their values and stops the stand-in server. */
    public static void stopStandIn(StandInServer server) throws Exception {
        ApiConfig.baseUrl = baseUrl;
        ApiConfig.apiUrl = apiUrl;
        ApiConfig.trackUrl = trackUrl;
        ApiConfig.dictUrl = dictUrl;
        WebApiConfig.webBaseUrl = webBaseUrl;
        server.stop();
    }

    /** Runs the main looper until the app's HTTP calls have all been answered. */
    public static void settle() throws InterruptedException {
        // At most ten seconds of wall time. The do-while body always runs once, so the looper is
        // idled even when no call is running.
        long end = System.currentTimeMillis() + 10_000;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        } while (Api.client != null && Api.client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end);
        // A last idle runs the callbacks posted by the calls that were answered last.
        ShadowLooper.idleMainLooper();
    }

    /** The app's preferences cache outlives the test's application: drop it so no value leaks on. */
    public static void dropPreferencesCache() throws Exception {
        // The field is static, so get(null) reads it without an instance. evictAll empties the one
        // cache that all later tests would share.
        java.lang.reflect.Field cache = SharedPreferencesManager.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((android.util.LruCache<?, ?>) cache.get(null)).evictAll();
    }

    /** FileProvider keeps the file roots it first saw, and each test has storage of its own: drop them. */
    public static void dropFileRoots() throws Exception {
        // sCache is a private static map in FileProvider. Clearing it makes the next lookup read
        // the roots again for the current test's storage.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Logs the stand-in's stored user in by mobile and SMS code at ApiConfig.apiUrl, as the phone login
     * does, and returns the answer's data (token, id, mobile, userName).
     */
    public static JSONObject standInLogin() throws Exception {
        // The mobile number and SMS code of the user the server keeps on file.
        return standInLogin("13800000001", "123456");
    }

    /** Logs the stand-in's user of that mobile in by its SMS code. */
    public static JSONObject standInLogin(String mobile, String code) throws Exception {
        // The JSON body is built by concatenation, so mobile and code must not contain quotes or
        // backslashes.
        Request request = new Request.Builder().url(ApiConfig.apiUrl + "zsap-platform-user/login/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"mobile\":\"" + mobile + "\",\"code\":\"" + code + "\"}"))
                .build();
        // A fresh OkHttpClient is used, apart from Api.client, so settle never waits on this call.
        // getJSONObject throws if the answer has no data object.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }

    /**
     * Drags a finger through the given cells (row * 3 + column) of the gesture pad where its screen laid it out: the
     * events go to the window, which hands them to whatever view lies under the finger.
     */
    public static void drawGesture(View pad, int... cells) {
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        // The pad is split into a 3x3 grid. For example, cell 5 is row 1, column 2, whose centre
        // lies at x = left + 2.5 cellWidth and y = top + 1.5 cellHeight.
        float cellWidth = pad.getWidth() / 3f, cellHeight = pad.getHeight() / 3f;
        // Every event carries the same time, so the gesture has no duration.
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = at[0] + cellWidth * (cells[i] % 3 + 0.5f);
            y = at[1] + cellHeight * (cells[i] / 3 + 0.5f);
            // The first cell sends ACTION_DOWN and each later cell sends ACTION_MOVE.
            pad.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // ACTION_UP lands on the last cell's centre. With no cells given, it lands at 0,0 with no
        // down event before it.
        pad.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}

package com.jalmetec.tezongfu.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.bridge.JSBridge;
import com.jalmetec.madp.container.manager.MADPAirspaceImpl;
import com.jalmetec.madp.container.map.MapActivity;
import com.jalmetec.madp.container.view.AirspaceFragment;
import com.jalmetec.madp.container.view.AirspaceWebLoader;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.tezongfu.AppTestSupport;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.ScanActivity;
import com.jalmetec.tezongfu.activity.liveTelecast.LiveTelecastActivity;
import com.jalmetec.tezongfu.activity.liveTelecast.LiveTelecastShareActivity;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.event.LogoutEvent;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's JS APIs, registered on the container's bridge as MyApplication registers them, called
 * from a page opened in the web container.
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts the container
@Config(application = Application.class)
public class AppJsApiTest {

    /**
     * The container's fragment: every call goes to it and every answer is read from its web view.
     */
    private AirspaceFragment page;
    /**
     * LogoutEvents posted on EventBus while this test is registered there.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        MadpManager.getInstance().setup(RuntimeEnvironment.getApplication());
        JSBridge.register(MapLocationApi.apiName, MapLocationApi.class);
        JSBridge.register(UserApi.apiName, UserApi.class);
        JSBridge.register(ScanApi.apiName, ScanApi.class);
        JSBridge.register(ZsAssetApi.apiName, ZsAssetApi.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MADPAirspaceImpl.getInstance().startUrl(host, new AirspaceBean("http://127.0.0.1/h5/index.html"));
        // startUrl starts the container activity rather than showing the page, so its intent is
        // taken here and built into an AirspaceWebLoader.
        Intent intent = shadowOf(host).getNextStartedActivity();
        page = Robolectric.buildActivity(AirspaceWebLoader.class, intent).setup().get().fragment;
    }

    /**
     * Sends the message, runs the main looper and returns the newest answer; it fits calls that
     * answer without opening another screen.
     */
    private JSONObject call(String message) throws Exception {
        JSBridge.callJava(page, message, false);
        shadowOf(Looper.getMainLooper()).idle();
        return lastAnswer();
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        events.add(event);
    }

    @Test
    public void userApiAnswersTheStoredTokenAndClearsItOnLogout() throws Exception {
        // No token is stored yet, so the answer's code is 0.
        assertEquals(0, call("MadpHybridJSBridge://user:1/getToken?{}").getInt("code"));

        MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        prefs.putString("token", "tok-42");
        prefs.commit();
        // The stored token comes back with code 1; the ids 1 to 4 in the messages keep each call
        // distinct.
        JSONObject token = call("MadpHybridJSBridge://user:2/getToken?{}");
        assertEquals(1, token.getInt("code"));
        assertEquals("tok-42", token.getString("result"));

        // Registered only around this one call and unregistered in finally, because the default
        // bus is process-wide and a failed assertion would otherwise leave this test subscribed.
        EventBus.getDefault().register(this);
        try {
            assertEquals(1, call("MadpHybridJSBridge://user:3/cleanUserMessage?{}").getInt("code"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one LogoutEvent was posted, and getToken answers 0 again, so the token was
        // cleared.
        assertEquals(1, events.size());
        assertEquals(0, call("MadpHybridJSBridge://user:4/getToken?{}").getInt("code"));
    }

    @Test
    public void mapLocationOpensTheContainersMapAtTheGivenPoint() throws Exception {
        // openMap's answer is not read; the point is checked on the started MapActivity intent.
        JSBridge.callJava(page, "MadpHybridJSBridge://mapLocation:5/openMap?{\"latitude\":39.9,\"longitude\":116.4}", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent map = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // Latitude arrives unchanged and the scale is 18; longitude is asserted only to be above
        // 116, not to equal the sent 116.4.
        assertEquals(39.9, map.getDoubleExtra("latitude", 0), 0);
        assertEquals(18, map.getIntExtra("scale", 0));
        assertTrue(map.getDoubleExtra("longitude", 0) > 116);
    }

    @Test
    public void tzfScanAnswersTheScannedCodeOrACancel() throws Exception {
        // Camera access is granted before the call, so the next activity started for a result is
        // the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity host = page.getActivity();
        JSBridge.callJava(page, "MadpHybridJSBridge://tzfScan:6/scan?{}", false);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned code travels in the SCAN_RESULT extra and comes back as the result, with
        // code 1.
        shadowOf(host).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "code-7"));
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = lastAnswer();
        assertEquals(1, answer.getInt("code"));
        assertEquals("code-7", answer.getString("result"));

        JSBridge.callJava(page, "MadpHybridJSBridge://tzfScan:7/scan?{}", false);
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled scan with no data answers code 0.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lastAnswer().getInt("code"));
    }

    @Test
    public void zsAssetAnswersFromTheAppsStateAndOpensItsScreens() throws Exception {
        MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        prefs.putString("token", "tok-43");
        prefs.commit();
        // zsAsset answers getToken from the same stored token, getChannel with android, and
        // getWkToken with code 0.
        assertEquals("tok-43", call("MadpHybridJSBridge://zsAsset:8/getToken?{}").getString("result"));
        assertEquals("android", call("MadpHybridJSBridge://zsAsset:9/getChannel?{}").getString("result"));
        assertEquals(0, call("MadpHybridJSBridge://zsAsset:10/getWkToken?{}").getInt("code"));

        Activity host = page.getActivity();
        // Status 20 opens the live room screen with the room id passed through.
        JSBridge.callJava(page, "MadpHybridJSBridge://zsAsset:11/pushLive?{\"liveRoomId\":\"room-1\",\"status\":\"20\"}", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent live = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveTelecastActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("room-1", live.getStringExtra("liveRoomId"));

        // a room not yet live: its poster tells the start
        JSBridge.callJava(page, "MadpHybridJSBridge://zsAsset:13/shareLive?{\"liveRoomTitle\":\"预告\",\"shareUrl\":\"http://127.0.0.1/d\","
                + "\"planStartTime\":\"1766300000000\",\"status\":\"10\",\"liveRoomId\":\"room-3\",\"filePath\":\"\"}", false);
        shadowOf(Looper.getMainLooper()).idle();
        // The poster is built from the intent shareLive started, so its texts can be checked: with
        // status 10 the time line ends in 开播.
        LiveTelecastShareActivity poster = Robolectric.buildActivity(LiveTelecastShareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("邀您一起看直播", ((TextView) poster.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) poster.findViewById(R.id.text_time)).getText().toString().endsWith(" 开播"));

        // the login screen's answer goes back to the page
        JSBridge.callJava(page, "MadpHybridJSBridge://zsAsset:12/openLogin?{}", false);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("loginStatus", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lastAnswer().getInt("code"));
    }

    @Test
    public void aFailedInvoiceUploadAnswersThePage() throws Exception {
        MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        prefs.putString("token", "tok-44");
        prefs.commit();
        Activity host = page.getActivity();
        JSBridge.callJava(page, "MadpHybridJSBridge://zsAsset:14/openFileManager?{}", false);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty temporary PDF is handed back as the picked file's data Uri.
        File invoice = File.createTempFile("invoice", ".pdf");
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(invoice)));
        // the upload goes to ApiConfig's own host, which no network reaches here
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(page.getWebView()).getLastEvaluatedJavascript()).contains("\"14\""); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppTestSupport.dropPreferencesCache();
        // The failed upload answers code 0.
        assertEquals(0, lastAnswer().getInt("code"));
    }

    /**
     * Takes the text between the first '(' and the last ')' of the last evaluated script and
     * returns its responseData object; for the script f({"responseData":{"code":1}}) that is
     * {"code":1}.
     */
    private JSONObject lastAnswer() throws Exception {
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("responseData");
    }
}

package com.jalmetec.tezongfu.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.bridge.JSBridge;
import com.jalmetec.madp.container.manager.MADPAirspaceImpl;
import com.jalmetec.madp.container.map.MapActivity;
import com.jalmetec.madp.container.view.AirspaceFragment;
import com.jalmetec.madp.container.view.AirspaceWebLoader;
import com.jalmetec.madp.framework.manager.MadpManager;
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

    private AirspaceFragment page;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        MadpManager.getInstance().setup(RuntimeEnvironment.getApplication());
        JSBridge.register(MapLocationApi.apiName, MapLocationApi.class);
        JSBridge.register(UserApi.apiName, UserApi.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MADPAirspaceImpl.getInstance().startUrl(host, new AirspaceBean("http://127.0.0.1/h5/index.html"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        page = Robolectric.buildActivity(AirspaceWebLoader.class, intent).setup().get().fragment;
    }

    private JSONObject call(String message) throws Exception {
        JSBridge.callJava(page, message, false);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("responseData");
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        events.add(event);
    }

    @Test
    public void userApiAnswersTheStoredTokenAndClearsItOnLogout() throws Exception {
        assertEquals(0, call("MadpHybridJSBridge://user:1/getToken?{}").getInt("code"));

        MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        prefs.putString("token", "tok-42");
        prefs.commit();
        JSONObject token = call("MadpHybridJSBridge://user:2/getToken?{}");
        assertEquals(1, token.getInt("code"));
        assertEquals("tok-42", token.getString("result"));

        EventBus.getDefault().register(this);
        try {
            assertEquals(1, call("MadpHybridJSBridge://user:3/cleanUserMessage?{}").getInt("code"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals(0, call("MadpHybridJSBridge://user:4/getToken?{}").getInt("code"));
    }

    @Test
    public void mapLocationOpensTheContainersMapAtTheGivenPoint() throws Exception {
        JSBridge.callJava(page, "MadpHybridJSBridge://mapLocation:5/openMap?{\"latitude\":39.9,\"longitude\":116.4}", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent map = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(39.9, map.getDoubleExtra("latitude", 0), 0);
        assertEquals(18, map.getIntExtra("scale", 0));
        assertTrue(map.getDoubleExtra("longitude", 0) > 116);
    }
}

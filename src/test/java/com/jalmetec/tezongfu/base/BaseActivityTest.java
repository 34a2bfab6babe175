/*
 * Runs two BaseActivity scenarios under Robolectric, each against its own StandInServer. The first
 * is a full round trip. A host activity opens an H5 page in AirspaceWebLoader, and a bridge call
 * from that page starts LoginActivity for a result. A password login then finishes against the
 * server, and the result, handed back to the web loader, must reach the page as evaluated
 * JavaScript with code 1. The second recreates a screen and follows its instances in
 * AppLifeManager's activity list. The asset API is registered on JSBridge before any page calls
 * it, and teardown stops the server and drops the cached preferences.
 */
package com.jalmetec.tezongfu.base;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.bridge.JSBridge;
import com.jalmetec.madp.container.manager.MADPAirspaceImpl;
import com.jalmetec.madp.container.view.AirspaceFragment;
import com.jalmetec.madp.container.view.AirspaceWebLoader;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.UnderMaintenanceActivity;
import com.jalmetec.tezongfu.activity.application.AppLifeManager;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.jsapi.ZsAssetApi;
import com.jalmetec.tezongfu.utils.BackgroundTasks;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.StandInServer;

/**
 * The extras a screen reads in setListeners, which BaseActivity runs while the screen is created:
 * the "loginType" an H5 page's login request gives the login screen, so that the login answers the page.
 * And the list of open screens BaseActivity keeps in AppLifeManager.
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * Created fresh in start and stopped in stop, so each test talks to its own server.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = startStandIn();
        BackgroundTasks.initInstance(); // as MyApplication does at start
        // The bridge URL in the first test names ZsAssetApi.apiName, so that name must map to
        // ZsAssetApi before the page calls it.
        JSBridge.register(ZsAssetApi.apiName, ZsAssetApi.class);
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        // Runs after the server is stopped, so preferences written by a login in one test are not
        // read back from the cache by the next.
        dropPreferencesCache();
    }

    @Test
    public void aLoginAnH5PageAskedForAnswersThePage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric this only records the start request on the host, and the next line
        // builds the web loader from that recorded intent.
        MADPAirspaceImpl.getInstance().startUrl(host, new AirspaceBean("http://127.0.0.1/h5/index.html"));
        AirspaceWebLoader web = Robolectric.buildActivity(AirspaceWebLoader.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AirspaceFragment page = web.fragment;
        // Sends the URL a page's script would send, naming the registered API, its openLogin
        // method and an empty JSON object as parameters.
        JSBridge.callJava(page, "MadpHybridJSBridge://" + ZsAssetApi.apiName + ":1/openLogin?{}", false);
        // The login screen is started from work posted to the main looper, so the looper must run
        // before the started activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // The login must be started for a result, because only a result lets the web loader answer
        // the page afterwards.
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup();
        LoginActivity login = controller.get();
        // Switches to the password form, and idling lets the switch take effect before its fields
        // are filled.
        login.findViewById(R.id.password_LL).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) login.findViewById(R.id.password_login_username)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password_login_password)).setText("Test1234");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.password_login_btn).performClick();
        // The login waits on a server round trip, so settle is needed before the screen can have
        // finished with its result.
        settle();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Robolectric does not deliver results between activities on its own, so the login's code
        // and intent are handed to the web loader as a real return would.
        shadowOf(web).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is a script call of the form name({...}), and the JSON argument lies between
        // the first '(' and the last ')'.
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        JSONObject answer = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals(1, answer.getJSONObject("responseData").getInt("code"));
        // Only the login controller is destroyed here; the host and web loader are left as built.
        controller.destroy();
    }

    @Test
    public void aScreenLeavesTheActivityListWhenItIsDestroyed() {
        ActivityController<UnderMaintenanceActivity> controller = Robolectric.buildActivity(UnderMaintenanceActivity.class).setup();
        UnderMaintenanceActivity first = controller.get();
        // Recreating destroys the first instance and creates a second, after which get() returns
        // the new one.
        controller.recreate();
        UnderMaintenanceActivity second = controller.get();
        // The same list object is read again after destroy, so the last assertion sees the
        // removal.
        List<Activity> tracked = AppLifeManager.getInstance().activities;
        assertFalse(tracked.contains(first));
        assertTrue(tracked.contains(second));
        // Finishing before destroy takes the screen down as a closing screen would.
        second.finish();
        controller.destroy();
        assertFalse(tracked.contains(second));
    }
}

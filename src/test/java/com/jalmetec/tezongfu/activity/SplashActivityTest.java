/*
 * Runs the app's real start against a StandInServer. SplashActivity shows the permission reminder
 * after a delay on a first run. Confirming the reminder starts MainActivity, whose home tab loads
 * its content from the server. The framework singleton is cleared for this class, so the
 * application start builds it afresh, and every base URL is pointed at the server before any
 * activity is built.
 */
package com.jalmetec.tezongfu.activity;

import static com.jalmetec.tezongfu.fragment.TabsTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.PermissionRemindDialog;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.api.WebApiConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** The app's start: splash, the permission reminder on a first run, then the main screen's home tab (a link reaching the splash: JumpActivityTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashActivityTest {

    private StandInServer server;
    /**
     * The MadpFramework instance earlier test classes left in place, kept so restoreFramework can
     * put it back.
     */
    private static Object framework;

    /** MyApplication starts the framework, which starts once per JVM: other tests' start is set aside meanwhile. */
    @BeforeClass
    public static void setFrameworkAside() throws Exception {
        framework = frameworkField().get(null);
        frameworkField().set(null, null);
    }

    @AfterClass
    public static void restoreFramework() throws Exception {
        // Puts the earlier instance back over the one this class's start made, so later test
        // classes find what they had before.
        frameworkField().set(null, framework);
    }

    private static java.lang.reflect.Field frameworkField() throws Exception {
        java.lang.reflect.Field field = com.jalmetec.madp.framework.manager.MadpFramework.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        return field;
    }
    /**
     * Captured when the test instance is built, before the app's start runs; stop restores it so a
     * default handler set during the test does not outlive it.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void pointAtStandIn() throws Exception {
        server = new StandInServer();
        String url = server.start();
        // All endpoints share the StandInServer's url and are set before SplashActivity is built,
        // so every request the start makes reaches the StandInServer.
        ApiConfig.baseUrl = url;
        ApiConfig.apiUrl = url + "/app/api/";
        ApiConfig.trackUrl = url + "/api/zsap-track-server/track/upload";
        WebApiConfig.webBaseUrl = url + "/mobile/#/";
        RpcConfig.RPC_GW = url;
    }

    @After
    public void stop() throws Exception {
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void firstRunShowsReminderAfterDelayThenMainScreenWithHome() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // No reminder after 1400 ms but one after 100 ms more, so the reminder appears after more
        // than 1400 ms and at most 1500 ms.
        shadowOf(splash.get().getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PermissionRemindDialog);
        shadowOf(splash.get().getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder instanceof PermissionRemindDialog && reminder.isShowing());

        // Confirming the reminder starts MainActivity and finishes the splash.
        reminder.findViewById(R.id.sure_btn).performClick();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Built from the splash's own intent so MainActivity starts as the app starts it.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = started.get();
        View home = main.getWindow().getDecorView();
        // The home tab fills from network answers that arrive off the main thread, so the loop
        // repeatedly idles the main looper 100 ms and sleeps 50 ms until both server texts show or
        // 10 seconds pass.
        long end = System.currentTimeMillis() + 10_000;
        while (!(texts(home).contains("城东商业综合体债权包") && texts(home).contains("平台服务时间调整公告"))
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // texts(home) is the failure message, so a failed run shows what the screen held.
        assertTrue(texts(home), texts(home).contains("城东商业综合体债权包"));
        assertTrue(texts(home), texts(home).contains("平台服务时间调整公告"));
        started.pause().stop().destroy();   // leaves no EventBus subscriber behind
    }
}

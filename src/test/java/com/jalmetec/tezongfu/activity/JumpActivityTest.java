/*
 * Tests how launch links travel through the app with a StandInServer behind it. SplashActivity
 * receives outside tzf links and forwards them, as the data extra, to JumpActivity. JumpActivity
 * routes each link by its query and by MainActivity.isActive to the main screen, the splash, a
 * page bean or LoadingActivity. LoadingActivity then asks the server for the live room and opens
 * the room, its notice page, or nothing. Tests read started intents in order from the
 * application's shadow. start and stop reset the static flag, sticky events, server settings and
 * preferences cache, which would otherwise leak between tests.
 */
package com.jalmetec.tezongfu.activity;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.tezongfu.activity.liveTelecast.LiveTelecastActivity;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** A launch link handed on by the splash: JumpActivity routes it, LoadingActivity opens the live room it names. */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts the screens
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class JumpActivityTest {

    private StandInServer server;
    /**
     * Set only by tests that build the main screen, so stop can tear it down.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        server = startStandIn();
        BackgroundTasks.initInstance(); // as MyApplication does at start
        MainActivity.isActive = false;    // a main screen another test left undestroyed
    }

    @After
    public void stop() throws Exception {
        // main stays null in tests that never build MainActivity, and then there is nothing to
        // destroy.
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Reset again because one test sets the flag to true by hand.
        MainActivity.isActive = false;
        EventBus.getDefault().removeAllStickyEvents();
        stopStandIn(server);
        dropPreferencesCache();
    }

    private static Intent next() {
        // Reads the application-wide queue of started activities, which collects starts from every
        // activity in the test, oldest first. It returns null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity jump(String data) {
        // setup runs the whole create, start and resume cycle, so JumpActivity has routed the link
        // by the time this returns.
        return Robolectric.buildActivity(JumpActivity.class, new Intent().putExtra("data", data)).setup().get();
    }

    private static Activity load(String liveRoomId) throws InterruptedException {
        // The extras are the same ones the main screen hands to LoadingActivity for a live link.
        Intent intent = new Intent().putExtra("module", "live").putExtra("liveRoomId", liveRoomId);
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        // Waits until the room lookup at the server has been answered, before the caller checks
        // where LoadingActivity went.
        MainActivityTest.settle();
        return loading;
    }

    @Test
    public void anOutsideLinkResolvesToTheSplashWhichHandsItOnToJumpActivity() {
        // With isFirst stored as false the run counts as a later run, and the assertions below
        // rely on the splash forwarding the link.
        com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "appConfigInfo");
        prefs.putBoolean("isFirst", false);
        prefs.commit();
        // redirectUrl is percent-encoded; the later tests show it decoded in the page bean.
        String link = "tzf://open?redirectUrl=https%3A%2F%2Fh5.example%2Fnotice";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY only matches filters that include the default category, as a
        // browser's view intent requires.
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SplashActivity.class.getName(), found.activityInfo.name);

        // The resolved component is set explicitly, so the splash receives the same intent the
        // system would deliver.
        view.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        Intent jump = next();
        assertEquals(JumpActivity.class.getName(), jump.getComponent().getClassName());
        // The whole link is passed on, not just its query.
        assertEquals(link, jump.getStringExtra("data"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLiveRoomLinkStartsTheMainScreenWhichOpensTheRoomThroughTheLoadingScreen() throws Exception {
        // isActive was reset to false in start, so a live link has to go through the main screen
        // first.
        Activity jump = jump("tzf://open?module=live&liveRoomId=room-1");
        assertTrue(jump.isFinishing());
        Intent mainIntent = next();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivityTest.settle();
        Intent loading = next();
        // The main screen may start other activities first. Those are skipped until
        // LoadingActivity appears, and loading is null if it never does.
        while (loading != null && !loading.getComponent().getClassName().equals(LoadingActivity.class.getName())) {
            loading = next();
        }
        assertEquals("room-1", loading.getStringExtra("liveRoomId"));

        // Robolectric starts no activity by itself, so LoadingActivity is built by hand with the
        // id the main screen passed.
        Activity screen = load(loading.getStringExtra("liveRoomId"));
        Intent room = next();
        assertEquals(LiveTelecastActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room-1", room.getStringExtra("liveRoomId"));
        // The status extra comes from the room lookup. As the route test below shows, 20 is the
        // status that opens the room itself.
        assertEquals("20", room.getStringExtra("status"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withTheMainScreenRunningLinksOpenAtOnceAndALinkWithoutQueryGoesToTheSplash() throws Exception {
        // While the main screen is not active, a link without a query goes to the splash.
        jump("tzf://open");
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());

        // With the main screen marked active, JumpActivity opens its targets directly instead of
        // starting MainActivity.
        MainActivity.isActive = true;
        jump("tzf://open?redirectUrl=https%3A%2F%2Fh5.example%2Fnotice%3Fid%3D7");
        // A redirect link becomes a page whose AirspaceBean pageUrl is the decoded redirectUrl,
        // query included.
        AirspaceBean page = (AirspaceBean) next().getSerializableExtra("bean");
        assertEquals("https://h5.example/notice?id=7", page.pageUrl);

        jump("tzf://open?module=live&liveRoomId=room-2");
        Intent loading = next();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("room-2", loading.getStringExtra("liveRoomId"));
        // While the main screen is active, a link without a query starts nothing.
        jump("tzf://open");
        assertNull(next());
    }

    @Test
    public void onALaterRunARedirectLinkIsOpenedByTheMainScreenOnceItsCoverIsGone() throws Exception {
        com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "appConfigInfo");
        prefs.putBoolean("isFirst", false);
        prefs.commit();
        jump("tzf://open?redirectUrl=https%3A%2F%2Fh5.example%2Fnotice");
        Intent mainIntent = next();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        // Right after setup the splash cover is still showing, and no activity started so far
        // carries a bean.
        assertEquals(android.view.View.VISIBLE, main.get().findViewById(com.jalmetec.tezongfu.R.id.splash_screen).getVisibility());
        for (Intent started; (started = next()) != null; ) {
            assertNull(started.getSerializableExtra("bean"));
        }
        // Moving the looper clock 1.1 s ahead lets the cover's delayed hiding run, and only after
        // that is the redirect page opened.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        MainActivityTest.settle();
        assertEquals(android.view.View.GONE, main.get().findViewById(com.jalmetec.tezongfu.R.id.splash_screen).getVisibility());
        AirspaceBean page = null;
        // Other starts may come first. The loop stops at the first intent that carries a bean, and
        // page stays null if none does.
        for (Intent started; page == null && (started = next()) != null; ) {
            page = (AirspaceBean) started.getSerializableExtra("bean");
        }
        assertEquals("https://h5.example/notice", page.pageUrl);
    }

    private void room(String status, long planStartTime) {
        // Replaces the answer to the room lookup; calling it again replaces it once more.
        // planStartTime is in milliseconds since the epoch.
        server.route("/app/api/zsap-content-server/conLiveRoomInfo/webLiveRoomInfo", request -> StandInServer.json(
                "{\"code\":200,\"data\":{\"id\":\"room-9\",\"status\":\"" + status + "\",\"planStartTime\":" + planStartTime + "}}"));
    }

    @Test
    public void aRoomStartingLaterShowsItsNoticeOnlyWhileNotStartedAndAFailedLookupJustCloses() throws Exception {
        // One hour ahead, which is well past the 15-minute window inside which a room that has not
        // started opens directly.
        long inAnHour = System.currentTimeMillis() + 3_600_000L;
        // Status 10 with a start an hour away sends the viewer to the room's notice page under the
        // web base URL.
        room("10", inAnHour);
        Activity notice = load("room-9");
        AirspaceBean page = (AirspaceBean) next().getSerializableExtra("bean");
        assertTrue(page.pageUrl, page.pageUrl.endsWith("/mobile/#/liveNoticeDetail?id=room-9"));
        assertTrue(notice.isFinishing());

        // Status 20 opens the room whatever its planned start.
        room("20", inAnHour);
        load("room-9");
        assertEquals(LiveTelecastActivity.class.getName(), next().getComponent().getClassName());

        // 600_000 ms is ten minutes.
        room("10", System.currentTimeMillis() + 600_000L);   // within 15 minutes: the room itself
        load("room-9");
        assertEquals(LiveTelecastActivity.class.getName(), next().getComponent().getClassName());

        // With the server stopped the lookup fails, so LoadingActivity starts nothing and closes
        // itself.
        server.stop();
        Activity failed = load("room-9");
        assertNull(next());
        assertTrue(failed.isFinishing());
    }
}

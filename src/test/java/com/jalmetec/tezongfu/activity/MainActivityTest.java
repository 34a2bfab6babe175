/*
 * Tests MainActivity inside a plain Application, with a StandInServer answering its calls. Each
 * test opens the screen through open, which runs setup and settles the startup calls. Helpers then
 * find shown dialogs, read the application's queues of started activities and services, click
 * views and read pager positions. The server's stores are prepared through server.start and
 * server.scan. This settle also advances the looper clock, unlike AppTestSupport.settle, so
 * delayed posts such as toasts run. stop destroys the screen and resets sticky events,
 * UpdateService.downloadedApkPath, the server settings and the preferences cache.
 */
package com.jalmetec.tezongfu.activity;

import static com.jalmetec.tezongfu.fragment.TabsTestSupport.texts;
import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalmetec.tezongfu.AppTestSupport;
import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.ForcedUpdateDialog;
import com.jalmetec.tezongfu.activity.dialog.TickDialog;
import com.jalmetec.tezongfu.activity.dialog.UpdateDialog;
import com.jalmetec.tezongfu.activity.dialog.UpdateProgressDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.api.WebApiConfig;
import com.jalmetec.tezongfu.event.H5GoAssetPageEvent;
import com.jalmetec.tezongfu.event.LoginSettingEvent;
import com.jalmetec.tezongfu.event.LogoutEvent;
import com.jalmetec.tezongfu.service.UpdateService;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** The main screen: its tabs, the version check and update download, scan results, its events, leaving. */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts the screen
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    private StandInServer server;
    /**
     * Kept so stop can destroy the screen. Tests that open it twice destroy the first one
     * themselves before open replaces it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        server = startStandIn();
        BackgroundTasks.initInstance(); // as MyApplication does at start
    }

    @After
    public void stop() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
        // downloadedApkPath is static and is set by a finished download. Clearing it keeps the
        // next test from finding a package ready to install.
        UpdateService.downloadedApkPath = "";
        stopStandIn(server);
        dropPreferencesCache();
    }

    /** Runs the main looper (and its clock) until the app's HTTP calls have all been answered. */
    static void settle() throws InterruptedException {
        // At most ten seconds of wall time. Each round moves the looper clock 100 ms, so timed
        // posts fire alongside the HTTP answers.
        long end = System.currentTimeMillis() + 10_000;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        } while (Api.client != null && Api.client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end);
        // A final 300 ms of looper time runs what the last answers posted, including short delays
        // after them.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private MainActivity open() throws InterruptedException {
        // No intent is given, so the screen starts as it would from the launcher.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main.get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        // getShownDialogs lists every dialog shown during the test. The last one of the type that
        // is still showing wins, and null means none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = (T) d;
            }
        }
        return found;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in at the stand-in as the stored user and keeps the token where the app reads it. */
    private void logIn() throws Exception {
        MADPSharedPreferences user = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        // The token comes from the server's own login, so calls the app later makes with it are
        // accepted.
        org.json.JSONObject data = AppTestSupport.standInLogin();
        user.putString("token", data.getString("token"));
        user.putString("id", data.getString("id"));
        user.commit();
    }

    private static void clickTab(MainActivity activity, int index) {
        // the bar below the pager (the home tab holds a tab row of the same id)
        View bar = ((ViewGroup) activity.findViewById(R.id.viewpager).getParent()).getChildAt(1);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar).getChildAt(0);
        tabs.getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int page(MainActivity activity) {
        // The index of the main pager, for example 0 for home and 2 after the third tab is
        // clicked.
        return ((ViewPager2) activity.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void aForcedUpdateDownloadsThePackageThenOffersToInstallIt() throws Exception {
        // the file provider keeps the roots of the first test that used it (older temporary folders): drop them
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // 64 KiB of zero bytes; only the length is checked after the download.
        byte[] apk = new byte[64 * 1024];
        // 9.9.0 is newer than the installed version, which the optional-update test shows to be
        // 1.0.0.
        server.start.publishApp("9.9.0", "03", false, apk);
        MainActivity activity = open();
        ForcedUpdateDialog forced = shown(ForcedUpdateDialog.class);
        assertTrue(((TextView) forced.findViewById(R.id.appVersionName_Tv)).getText().toString().contains("9.9.0"));
        // Back must leave a forced update open.
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        // Drains the services started before the click, so the next one read is the one the button
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        forced.findViewById(R.id.update_Tv).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // The package URL is built on the server's base, for example base +
        // /file/app/tezongfu-9.9.0.apk.
        assertEquals(ApiConfig.apiUrl.replace("/app/api/", "/file/app/tezongfu-9.9.0.apk"), service.getStringExtra("appUrl"));

        // Robolectric does not run started services, so UpdateService is built and started by hand
        // with the intent that was captured.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10_000;
        Intent install = null;
        // The download runs on other threads. The loop polls started activities for up to ten
        // seconds, skipping any that are not a view intent.
        while (install == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent started = nextStarted();
            install = started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : null;
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(UpdateService.downloadedApkPath);
        // The saved file must hold all 64 KiB that the server published.
        assertEquals(apk.length, file.length());
        // The progress dialog stays in the shown list after it closes, and its bar ends at 100.
        UpdateProgressDialog progress = (UpdateProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UpdateProgressDialog).findFirst().get();
        assertEquals(100, ((android.widget.ProgressBar) progress.findViewById(R.id.updateProgressBar)).getProgress());
        assertFalse(progress.isShowing());

        // After the download the forced dialog's button installs, and a second click starts the
        // same package data again.
        TextView button = forced.findViewById(R.id.update_Tv);
        assertEquals("立即安装", button.getText().toString());
        button.performClick();
        assertEquals(install.getData(), nextStarted().getData());
    }

    @Test
    public void aPackageTheServerDoesNotHaveIsNotInstalled() throws Exception {
        // none.apk was never published, so the server has no such file.
        Intent intent = new Intent().putExtra("appName", "none").putExtra("appUrl", ApiConfig.baseUrl + "/file/app/none.apk");
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
        // Polls until the service stops itself, for at most ten seconds. A failed download must
        // start no installer.
        for (long end = System.currentTimeMillis() + 10_000; !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(nextStarted());
    }

    @Test
    public void anOptionalUpdateIsOfferedOnlyForAnotherVersionAndCanBeSkipped() throws Exception {
        server.start.publishApp("1.0.0", "02", false, new byte[16]);   // the version installed
        // The same version as the installed one brings no offer.
        open();
        assertNull(shown(UpdateDialog.class));
        // Destroyed by hand because the next open replaces main.
        main.pause().stop().destroy();

        server.start.publishApp("9.9.1", "02", false, new byte[16]);
        open();
        UpdateDialog offer = shown(UpdateDialog.class);
        assertTrue(((TextView) offer.findViewById(R.id.appVersionName_Tv)).getText().toString().contains("9.9.1"));
        TextView skip = offer.findViewById(R.id.noUpdate_Tv);
        assertEquals("跳过", skip.getText().toString());
        skip.performClick();
        assertFalse(offer.isShowing());
        // Skipping must start no UpdateService, though other services may start.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertFalse(started.getComponent().getClassName().equals(UpdateService.class.getName()));
        }
    }

    private static void scan(MainActivity activity, String contents) throws InterruptedException {
        // The result is shaped as the zxing integration delivers a scan: the content under
        // Intents.Scan.RESULT, with IntentIntegrator.REQUEST_CODE.
        Intent result = new Intent().putExtra(Intents.Scan.RESULT, contents);
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, result);
        settle();
    }

    private static String toast() {
        // Reads the last toast through ToastUtil's static mToast and the text view of its custom
        // layout.
        return ((TextView) ToastUtil.mToast.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void scanResultsAreRoutedByTheirContent() throws Exception {
        MainActivity activity = open();
        // Drains the starts made during startup, so each scan's own start is the next one read.
        while (nextStarted() != null) { }

        // Links are routed by their query. module=live goes to LoadingActivity and inviteCode to
        // LoginActivity, while any other link opens as a page with isApp=1 added.
        scan(activity, "https://h5.example/share?module=live&liveRoomId=room-1");
        Intent live = nextStarted();
        assertEquals(LoadingActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("room-1", live.getStringExtra("liveRoomId"));

        scan(activity, "https://h5.example/register?inviteCode=AB12");
        Intent invite = nextStarted();
        assertEquals(LoginActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("AB12", invite.getStringExtra("inviteCode"));

        scan(activity, "https://h5.example/notice");
        AirspaceBean page = (AirspaceBean) nextStarted().getSerializableExtra("bean");
        assertTrue(page.pageUrl, page.pageUrl.startsWith("https://h5.example/notice?isApp=1"));

        scan(activity, "{\"type\":\"login\",\"value\":\"portal-uuid\"}");   // a visitor: the check refuses
        assertNull(nextStarted());
        assertEquals("登录已失效", toast());

        // A JSON scan of an unknown type and plain text both go to ScanFailActivity.
        scan(activity, "{\"type\":\"pay\",\"value\":\"x\"}");
        assertEquals(ScanFailActivity.class.getName(), nextStarted().getComponent().getClassName());
        scan(activity, "plain text");
        assertEquals(ScanFailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Once logged in, the same invite link is refused with a toast instead of opening the
        // login.
        logIn();
        scan(activity, "https://h5.example/register?inviteCode=AB12");
        assertNull(nextStarted());
        assertEquals("已注册用户暂不参与该活动", toast());
        // desktopLogin makes the server hold a pending login and returns its uuid, which the scan
        // then confirms.
        String uuid = server.scan.desktopLogin();
        scan(activity, "{\"type\":\"login\",\"value\":\"" + uuid + "\"}");
        Intent finish = nextStarted();
        assertEquals(ScanFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(uuid, finish.getStringExtra("uuid"));

        // A cancelled scan carries no data, and only the toast reports it.
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("取消扫描", toast());
    }

    @Test
    public void tabsSwitchTheMineTabAsksAVisitorToLogInFirstAndBackReturnsHomeThenLeavesOnASecondPress() throws Exception {
        MainActivity activity = open();
        while (nextStarted() != null) { }
        // Tab 4 needs a login. For a visitor the pager stays on 2 and LoginActivity starts.
        clickTab(activity, 2);
        assertEquals(2, page(activity));
        clickTab(activity, 4);
        assertEquals(2, page(activity));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn();
        clickTab(activity, 4);
        assertEquals(4, page(activity));
        clickTab(activity, 3);
        assertEquals(3, page(activity));

        // The first back from another tab returns home. From home, the first press only shows a
        // toast and the second one finishes the screen.
        activity.onBackPressed();
        assertEquals(0, page(activity));
        activity.onBackPressed();
        settle();
        assertEquals("再按一次退出", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventsMoveBetweenPagesOpenAPushedPageAndShowTheLoginSettingHint() throws Exception {
        MainActivity activity = open();
        // The event "2" selects the asset page, index 1, and its second inner page.
        EventBus.getDefault().post(new H5GoAssetPageEvent("2"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, page(activity));
        ViewPager2 assets = activity.findViewById(R.id.property_viewpager);
        assertEquals(1, assets.getCurrentItem());

        // Logging out brings the pager back home.
        EventBus.getDefault().post(new LogoutEvent());
        ShadowLooper.idleMainLooper();
        assertEquals(0, page(activity));

        while (nextStarted() != null) { }
        // Posted sticky, as a push click would be. The screen opens the h5 path under webBaseUrl
        // and removes the sticky event, so it is not handled twice.
        EventBus.getDefault().postSticky(new com.jalmetec.tezongfu.event.PushClickEvent("SystemDetail?type=1&id=9", "h5"));
        ShadowLooper.idleMainLooper();
        assertEquals(WebApiConfig.webBaseUrl + "SystemDetail?type=1&id=9", opened());
        assertNull(EventBus.getDefault().getStickyEvent(com.jalmetec.tezongfu.event.PushClickEvent.class));

        EventBus.getDefault().post(new LoginSettingEvent("手势密码已开启"));
        // 600 ms of looper time lets the hint's delayed showing run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TickDialog tick = shown(TickDialog.class);
        assertTrue(tick != null);
    }

    // the home tab (HomeRecommendFragment and its pages)

    private static String opened() {
        // Returns the page URL when a bean is attached, and otherwise the started activity's class
        // name. It throws if nothing was started.
        Intent started = nextStarted();
        AirspaceBean bean = (AirspaceBean) started.getSerializableExtra("bean");
        return bean == null ? started.getComponent().getClassName() : bean.pageUrl;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int pageOf(MainActivity activity, int pagerId) {
        return ((ViewPager2) activity.findViewById(pagerId)).getCurrentItem();
    }

    @Test
    public void homeShortcutsJumpToTheAssetAndServicePagesOrOpenTheirPages() throws Exception {
        MainActivity activity = open();
        while (nextStarted() != null) { }

        // A bare Integer event of 1 selects the asset page and its second inner page.
        EventBus.getDefault().post(1);   // the asset page's auction list
        ShadowLooper.idleMainLooper();
        assertEquals(1, page(activity));
        assertEquals(1, pageOf(activity, R.id.property_viewpager));
        // switchToPage(0) returns home before each shortcut is clicked.
        activity.switchToPage(0);
        click(activity, R.id.rl_assets);
        assertEquals(1, page(activity));
        assertEquals(0, pageOf(activity, R.id.property_viewpager));

        activity.switchToPage(0);
        // star_managerLL goes to the service page, its inner page 1, and that page's own pager at
        // 2.
        click(activity, R.id.star_managerLL);
        assertEquals(2, page(activity));
        assertEquals(1, pageOf(activity, R.id.service_viewpager));
        assertEquals(2, pageOf(activity, R.id.service_view_pager2));
        activity.switchToPage(0);
        click(activity, R.id.rl_service);
        assertEquals(2, page(activity));
        assertEquals(0, pageOf(activity, R.id.service_view_pager2));

        String site = WebApiConfig.webBaseUrl;
        click(activity, R.id.rl_money);
        assertEquals(site + "quickFund", opened());
        click(activity, R.id.rl_active);
        assertEquals(site + "specialActivitiesList?type=0", opened());
        click(activity, R.id.copper_LL);
        assertEquals(site + "cooperationIndex", opened());
        click(activity, R.id.playback_LL);
        assertEquals(site + "liveList", opened());
        click(activity, R.id.notice_ll);
        assertEquals(site + "noticeList", opened());
        click(activity, R.id.ll_search);
        assertEquals(com.jalmetec.tezongfu.activity.home.SearchActivity.class.getName(), opened());
        click(activity, R.id.join_LL);   // a visitor logs in first
        assertEquals(LoginActivity.class.getName(), opened());
    }

    private static com.jalmetec.tezongfu.fragment.home.HomeRecommendFragment home(MainActivity activity) {
        // Searches the activity's fragments for the home fragment and returns null if it is not
        // attached.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.jalmetec.tezongfu.fragment.home.HomeRecommendFragment) {
                return (com.jalmetec.tezongfu.fragment.home.HomeRecommendFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theScanButtonAsksForTheCameraFirstAndABannerOpensItsLink() throws Exception {
        MainActivity activity = open();
        while (nextStarted() != null) { }
        // Without the camera permission, the scan button first shows a NormalDialog and starts
        // nothing.
        click(activity, R.id.scan_iv);
        assertNull(nextStarted());
        com.jalmetec.tezongfu.activity.dialog.NormalDialog ask = shown(com.jalmetec.tezongfu.activity.dialog.NormalDialog.class);
        ask.findViewById(R.id.sure_btn).performClick();
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.CAMERA));
        while (nextStarted() != null) { }   // the system's permission screen
        String[] camera = {android.Manifest.permission.CAMERA};
        // A denied result delivered to the home fragment shows a PermissionDialog and opens no
        // scanner.
        home(activity).onRequestPermissionsResult(9000, camera, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(shown(com.jalmetec.tezongfu.activity.dialog.PermissionDialog.class) != null);
        assertNull(nextStarted());

        // Once the permission is granted, the button opens ScanActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(activity, R.id.scan_iv);
        assertEquals(ScanActivity.class.getName(), nextStarted().getComponent().getClassName());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_cardView).getVisibility());
        home(activity).OnBannerClick(0);   // an advert without a link opens nothing
        assertNull(nextStarted());
        // The second banner carries a link, which opens as a page.
        home(activity).OnBannerClick(1);
        assertEquals("https://h5.example/expo", opened());
    }

    private static int homeAssetTabs(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : home(activity).getChildFragmentManager().getFragments()) {
            if (f instanceof com.jalmetec.tezongfu.fragment.home.HomeAssetFragment) {
                // Counts the tabs of the home asset fragment's tab layout, or returns 0 if that
                // fragment is absent.
                return ((com.flyco.tablayout.CommonTabLayout) f.getView().findViewById(R.id.commonTabLayout)).getTabCount();
            }
        }
        return 0;
    }

    @Test
    public void whileTheStoreReviewsTheAppTheAuctionPagesAreHiddenElsePushStartsForTheUser() throws Exception {
        // With the review flag set, the asset pager and the home asset tabs hold one page each,
        // and push is not started.
        server.start.publishApp("1.0.0", "02", true, null);
        MainActivity activity = open();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.property_viewpager)).getAdapter().getItemCount());
        assertEquals(1, homeAssetTabs(activity));
        assertFalse(cn.jpush.android.api.JPushInterface.isInited(activity));
        main.pause().stop().destroy();

        // For a logged-in user with the flag cleared there are two pages, and push starts with the
        // alias ApiConfig.environment + "u1001".
        logIn();
        server.start.publishApp("1.0.0", "02", false, null);
        activity = open();
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.property_viewpager)).getAdapter().getItemCount());
        assertEquals(2, homeAssetTabs(activity));
        assertTrue(cn.jpush.android.api.JPushInterface.isInited(activity));
        assertEquals(ApiConfig.environment + "u1001", cn.jpush.android.api.JPushInterface.getAlias(activity));
    }

    private static ViewGroup tabRow(androidx.fragment.app.Fragment f) {
        // The first child of commonTabLayout holds its tab views, in order.
        return (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.commonTabLayout)).getChildAt(0);
    }

    @Test
    public void theHomeAuctionServiceAndRecruitPagesListTheirRecordsOnceShown() throws Exception {
        logIn();
        MainActivity activity = open();
        com.jalmetec.tezongfu.fragment.home.HomeRecommendFragment home = home(activity);
        // Child fragments are taken by position: 0 is the asset page, 1 the service page and 2 the
        // recruit page of the home tab.
        androidx.fragment.app.Fragment assets = home.getChildFragmentManager().getFragments().get(0);
        // Each click selects a tab, and settle waits for its list request; the records that come
        // back must then appear among the page's texts.
        tabRow(assets).getChildAt(1).performClick();
        settle();
        assertTrue(texts(assets.getView()).contains("朝阳区商业用房"));

        androidx.fragment.app.Fragment service = home.getChildFragmentManager().getFragments().get(1);
        tabRow(home).getChildAt(1).performClick();
        settle();
        assertTrue(texts(service.getView()).contains("华信资产评估有限公司"));
        tabRow(service).getChildAt(1).performClick();
        settle();
        assertTrue(texts(service.getView()).contains("明理律师事务所"));
        tabRow(service).getChildAt(2).performClick();
        settle();
        assertTrue(texts(service.getView()).contains("王明"));

        tabRow(home).getChildAt(2).performClick();
        settle();
        assertTrue(texts(home.getChildFragmentManager().getFragments().get(2).getView()).contains("不良资产处置服务商招募"));
    }
}

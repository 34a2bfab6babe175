/*
 * Drives the main screen's fifth tab against the server that startStandIn brings up, first as a
 * visitor and then as signed-in users. Each test starts with the file roots dropped and a server
 * running, and ends by stopping it and dropping the file roots and the preferences cache, so no
 * login or stored file carries over. mineTab opens the tab and waitForText repeats settle until a
 * view shows its value. The first test goes on through the avatar upload and the settings and
 * agreement screens; the second checks the workbench card, whose click depends on the stored
 * gesture-lock state.
 */
package com.jalmetec.tezongfu.fragment.my;

import static com.jalmetec.tezongfu.AppTestSupport.dropFileRoots;
import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.phoneLogin;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.activity.setting.SettingActivity;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class MyTwoFragmentTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        dropFileRoots();
        server = startStandIn();
    }

    @After
    public void stop() throws Exception {
        // @After runs even when the test fails, so the server is always stopped before the next
        // test starts its own.
        stopStandIn(server);
        dropFileRoots();
        dropPreferencesCache();
    }

    private static void mineTab(MainActivity main) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // the main screen sets its pages up after 200 ms
        // the main screen's own tab row, after the pages (the home page has a tab row of the same id)
        android.view.ViewGroup column = (android.view.ViewGroup) main.findViewById(R.id.viewpager).getParent();
        com.flyco.tablayout.CommonTabLayout tabs = (com.flyco.tablayout.CommonTabLayout) column.getChildAt(1);
        // The mine tab is the last of the five, index 4.
        assertEquals(5, tabs.getTabCount());
        View tab = tabs.getTitleView(4);
        // The title view itself has no listener; the loop climbs to the ancestor the tab row put
        // its click listener on.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits (the counters come on several clients at once) until the view shows the text. */
    private static void waitForText(View root, int id, String text) throws InterruptedException {
        // Ten-second deadline: the loop leaves as soon as the text matches or time runs out, and
        // the assertion below then reports a mismatch instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!text.equals(((TextView) root.findViewById(id)).getText().toString()) && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals(text, ((TextView) root.findViewById(id)).getText().toString());
    }

    @Test
    public void theMineTabAsksAVisitorToLogInThenShowsTheUsersCountersAndRecommendedAssets() throws Exception {
        com.jalmetec.tezongfu.utils.BackgroundTasks.initInstance();   // as MyApplication does at start
        MainActivity visitor = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(visitor);
        // A visitor's tap on the tab starts LoginActivity, read here as the next started activity.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());

        phoneLogin();
        // Built after phoneLogin, so this main screen starts as the signed-in user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main);
        // getRootView returns the window's whole tree, so the later lookups reach every view of
        // the tab.
        View mine = main.findViewById(R.id.attention_NumTv).getRootView();
        waitForText(mine, R.id.attention_NumTv, "6");
        waitForText(mine, R.id.trading_NumTv, "2");
        waitForText(mine, R.id.auction_NumTv, "1");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_message_count).getVisibility());
        // The phone number is shown with only its first three and last four digits.
        assertEquals("138****0001", ((TextView) mine.findViewById(R.id.username_Tv)).getText().toString());
        // Hidden for this user; the second test's organisation user sees it.
        assertEquals(View.GONE, mine.findViewById(R.id.workbench_CL).getVisibility());
        RecyclerView grid = null;   // the mine tab's own list (the home tab's pager has one of the same id)
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyTwoFragment) {
                grid = page.getView().findViewById(R.id.recyclerview);
            }
        }
        assertEquals(4, grid.getAdapter().getItemCount() - 1);   // four assets and the load-more footer
        // each card names its asset class from the dictionary
        assertEquals("债权", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bid_status_tv)).getText().toString());
        assertEquals("物权", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bid_status_tv)).getText().toString());

        // a new avatar from the camera
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mine.findViewById(R.id.header_Iv).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.photo_album_Tv).performClick();   // the camera, by what it does
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = Shadows.shadowOf(main).getNextStartedActivityForResult();
        android.net.Uri photo = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The app named the output file in EXTRA_OUTPUT; the test writes three bytes to it under
        // the pictures directory, found by the Uri's last path segment, before returning RESULT_OK
        // as a camera would.
        java.io.File taken = new java.io.File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), photo.getLastPathSegment());
        java.nio.file.Files.write(taken.toPath(), new byte[]{1, 2, 3});
        Shadows.shadowOf(main).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds until the stored userIconPath ends with the taken file's
        // name; the assertion after the loop fails if it never does.
        while (!SharedPreferencesManager.getCommonPreferences(main).getString2("userIconPath", "").endsWith(taken.getName())
                && System.currentTimeMillis() < end) {
            settle();   // the upload has a client of its own
        }
        org.junit.Assert.assertTrue(SharedPreferencesManager.getCommonPreferences(main).getString2("userIconPath", "").endsWith(taken.getName()));

        mine.findViewById(R.id.setting_Iv).performClick();
        assertEquals(SettingActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.agreement_LL).performClick();
        // The intent the agreement row started is used to build a real agreement screen whose rows
        // can be clicked.
        android.content.Intent agreements = Shadows.shadowOf(main).getNextStartedActivity();
        com.jalmetec.tezongfu.activity.setting.PlatformAgreementActivity list =
                Robolectric.buildActivity(com.jalmetec.tezongfu.activity.setting.PlatformAgreementActivity.class, agreements).setup().get();
        // each row's label names the page it opens
        int[] rows = {R.id.service_CL, R.id.userAgreement_CL, R.id.platformAgreement_CL, R.id.lawAgreement_CL};
        String[] labels = {"《平台服务规范》", "《隐私政策》", "《用户服务协议》", "《法律声明》"};
        String[] pages = {"ServerSpecification", "PrivacyAgreementV2", "UserAgreementDitl", "LegalNotice"};
        // For each row, the label and then the page it opens: for i = 1 the label is 《隐私政策》 and
        // the started AirspaceBean's pageUrl must end with PrivacyAgreementV2. The url is the
        // assertion message, so a failure shows it.
        for (int i = 0; i < rows.length; i++) {
            android.view.ViewGroup row = list.findViewById(rows[i]);
            assertEquals(labels[i], ((TextView) row.getChildAt(0)).getText().toString());
            row.performClick();
            com.jalmetec.madp.container.bean.AirspaceBean page = (com.jalmetec.madp.container.bean.AirspaceBean)
                    Shadows.shadowOf(list).getNextStartedActivity().getSerializableExtra("bean");
            org.junit.Assert.assertTrue(page.pageUrl, page.pageUrl.endsWith(pages[i]));
        }
    }

    @Test
    public void theWorkbenchCardOfACertifiedOrganisationAsksForTheLockCheckOrSwitchesToTheCompany() throws Exception {
        com.jalmetec.tezongfu.utils.BackgroundTasks.initInstance();   // as MyApplication does at start
        // Signs in with the number and code given here, the organisation user of this test.
        phoneLogin("13800000004", "445566");
        // Mode 0 is MODE_PRIVATE; the value below is written with commit, which is synchronous, so
        // it is stored before the main screen is built.
        android.content.SharedPreferences state = RuntimeEnvironment.getApplication().getSharedPreferences("STATE_DATA", 0);
        state.edit().putInt("state", 100).commit();   // a gesture lock is on
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mineTab(main);
        View mine = main.findViewById(R.id.attention_NumTv).getRootView();
        // Waiting for the user name makes sure the user data has arrived before the workbench's
        // visibility is read.
        waitForText(mine, R.id.username_Tv, "王明");
        View workbench = mine.findViewById(R.id.workbench_CL);
        assertEquals(View.VISIBLE, workbench.getVisibility());
        // Each getNextStartedActivity call removes one started intent and returns null once none
        // is left, so this drains them and the next read belongs to the workbench click.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // drop what the login started
        }

        workbench.performClick();
        // settle and then the idle let the click's work finish before the started activity is
        // read.
        settle();
        ShadowLooper.idleMainLooper();
        // With state 100 the click leads to FaceVerificationActivity.
        assertEquals(com.jalmetec.tezongfu.activity.staging.FaceVerificationActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        state.edit().putInt("state", 101).commit();
        workbench.performClick();
        // Five settle rounds give the work after this second click time to finish before the
        // intent is read; with state 101 it ends at StagingActivity.
        for (int i = 0; i < 5; i++) {
            settle();
        }
        android.content.Intent staging = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(com.jalmetec.tezongfu.activity.staging.StagingActivity.class.getName(), staging.getComponent().getClassName());
        assertEquals("org-2", main.getSharedPreferences("userMassage", 0).getString("orgId", ""));   // the one saved at login, of the two
    }
}

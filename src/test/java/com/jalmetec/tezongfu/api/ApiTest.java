/*
 * Each test stores an id and a chosen token in the userMassage preferences, opens the account
 * screen and lets the StandInServer answer its requests. A token that was never issued, or one
 * withdrawn with a given code, must bring up LoginTokenDialog with that code's text and clear or
 * keep the session as the code requires; confirming then does or doesn't open LoginActivity. A
 * maintenance answer must show MaintainingDialog once across two screens. Api's two static flags
 * and the preferences cache are reset around every test, so no dialog state or session carries
 * over.
 */
package com.jalmetec.tezongfu.api;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.LoginTokenDialog;
import com.jalmetec.tezongfu.activity.dialog.MaintainingDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.activity.useractivity.MyAccountActivity;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * The answers every request of the app goes through (Api.handleResponse): a refused token, the
 * platform's maintenance. The requests are the account screen's, as SettingActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class ApiTest {

    /**
     * Through server.platform a test withdraws a token with a code or switches on maintenance
     * before the screen sends its requests.
     */
    private StandInServer server;

    /** Api's once-only flags (a token dialog showing, the maintenance dialog shown) start and end each test unset. */
    private static void resetDialogFlags() throws Exception {
        // Both fields are static and outlive a test in the same process; forcing them false lets
        // every test see its dialog again.
        for (String name : new String[]{"maintenanceShown", "tokenDialogShowing"}) {
            java.lang.reflect.Field flag = Api.class.getDeclaredField(name);
            flag.setAccessible(true);
            // The target is null because the fields are static.
            flag.setBoolean(null, false);
        }
    }

    @Before
    public void start() throws Exception {
        resetDialogFlags();
        server = startStandIn();
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        resetDialogFlags();
        dropPreferencesCache();
    }

    private static MADPSharedPreferences user() {
        return SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
    }

    /**
     * The id and token are committed before the screen is built, so its first requests carry this
     * token; settle then lets the answers and any dialog arrive.
     */
    private static MyAccountActivity openAccountWith(String token) throws InterruptedException {
        user().putString("id", "u1001");
        user().putString("token", token);
        user().commit();
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        settle();
        return screen;
    }

    @Test
    public void aTokenThePlatformNeverIssuedShowsTheTokenDialogAndLogsOut() throws Exception {
        MyAccountActivity screen = openAccountWith("never-issued");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginTokenDialog);
        assertTrue(dialog.isShowing());
        // The stored token and id are both cleared as soon as the dialog shows, before any
        // confirm.
        assertEquals(screen.getString(R.string.token_error), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("", user().getString2("token", ""));
        assertEquals("", user().getString2("id", ""));

        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertFalse(dialog.isShowing());
        // Confirming closes the dialog and starts LoginActivity from the account screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRefusalCodeHasItsTextAndItsConfirm() throws Exception {
        // Parallel arrays hold each code's expected text and whether confirm opens login. For
        // 2040: token t2040 is withdrawn with 2040, the dialog shows remote_login, the token is
        // cleared and confirm starts LoginActivity. 2053 shows the same text but starts nothing,
        // and 2004 shows token_error and starts nothing.
        int[] codes = {2004, 2040, 2053};
        int[] texts = {R.string.token_error, R.string.remote_login, R.string.remote_login};
        boolean[] toLogin = {false, true, false};
        for (int i = 0; i < codes.length; i++) {
            server.platform.withdraw("t" + codes[i], codes[i]);
            // Each round uses its own token, t plus the code, so an earlier round's withdrawal
            // cannot answer this one.
            MyAccountActivity screen = openAccountWith("t" + codes[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(codes[i] + "", dialog instanceof LoginTokenDialog && dialog.isShowing());
            assertEquals(screen.getString(texts[i]), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            assertEquals("", user().getString2("token", ""));
            dialog.findViewById(R.id.tv_confirm).performClick();
            settle();
            assertFalse(dialog.isShowing());
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A null intent means nothing started, which counts as not going to login.
            assertEquals(codes[i] + "", toLogin[i], next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        }

        // 2055: the session stays, and the login screen goes back to the phone (SMS code) login
        org.robolectric.android.controller.ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        // A live LoginActivity is built and switched with password_LL before the 2055 answer, so
        // the confirm's effect on that existing screen can be seen; it is destroyed at the end.
        LoginActivity login = loginScreen.get();
        login.findViewById(R.id.password_LL).performClick();
        ShadowLooper.idleMainLooper();
        server.platform.withdraw("t2055", 2055);
        MyAccountActivity screen = openAccountWith("t2055");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.other_login_error), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Unlike the other codes, 2055 leaves the stored token in place.
        assertEquals("t2055", user().getString2("token", ""));
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, login.findViewById(R.id.phone_LL).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_LL).getVisibility());
        // No activity is started: the confirm acts only on the login screen that already exists.
        assertNull(shadowOf(screen).getNextStartedActivity());
        loginScreen.destroy();
    }

    @Test
    public void maintenanceShowsItsDialogOnceForManyAnswers() throws Exception {
        // From here every answer reports maintenance.
        server.platform.maintenance = 504;
        openAccountWith("any");
        // Two screens send their requests, so several maintenance answers arrive; counting every
        // dialog ever shown proves the static maintenanceShown flag keeps it to one.
        openAccountWith("any");
        int shown = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown += d instanceof MaintainingDialog ? 1 : 0;
        }
        assertEquals(1, shown);
        // Maintenance leaves the session token untouched.
        assertEquals("any", user().getString2("token", ""));
    }
}

/*
 * Tests the gesture lock screens reached from the login settings: changing the gesture after
 * drawing the old one, replacing a forgotten gesture after an SMS check, and the switch that leads
 * either to setting a gesture or to removing it. Each test seeds STATE_DATA with a state and a
 * gesture, then walks from screen to screen with SettingsFlowTest.next, which builds the activity
 * from the last intent the previous one started. A fresh StandInServer runs for each test to
 * answer the SMS steps, and the preferences cache is dropped afterwards.
 */
package com.jalmetec.tezongfu.activity.setting;

import static com.jalmetec.tezongfu.AppTestSupport.drawGesture;
import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.next;
import static com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.phoneLogin;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class GestureSettingActivityTest {

    /**
     * A new instance is started before every test and stopped after it, so nothing set on it in
     * one test reaches the next.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = startStandIn();
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        dropPreferencesCache();
    }

    private static SharedPreferences state() {
        // Read from the application on every call, so values written by the screens under test are
        // seen here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
    }

    private static GestureChangeActivity openChange() {
        // Needs a stored gesture to be present: it fails unless the login settings show the
        // enabled label and the settings screen shows the change row.
        LoginSettingActivity loginSetting = Robolectric.buildActivity(LoginSettingActivity.class).setup().get();
        assertEquals("已启用", ((TextView) loginSetting.findViewById(R.id.gesture_statusTv)).getText().toString());
        loginSetting.findViewById(R.id.gesture_statusCL).performClick();
        GestureSettingActivity setting = next(loginSetting, GestureSettingActivity.class);
        View change = setting.findViewById(R.id.gestureChange_CL);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        return next(setting, GestureChangeActivity.class);
    }

    @Test
    public void theGestureIsChangedAfterTheOldOneIsDrawn() throws Exception {
        // Seeds the lock as on, with the stored pattern of cells 0, 1, 2 and 5.
        state().edit().putInt("state", 100).putString("gesture", "0,1,2,5").commit();
        GestureChangeActivity change = openChange();
        View pad = change.findViewById(R.id.gesturePasswordView);
        // A wrong pattern keeps the change screen open and shows the tries-left dialog.
        drawGesture(pad, 0, 1, 2, 8);
        assertFalse(change.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // "4 more tries"
        drawGesture(pad, 0, 1, 2, 5);
        // Only the correct drawing starts the new-gesture screen, which next picks up here.
        GesturePwdSettingActivity setNew = next(change, GesturePwdSettingActivity.class);
        View newPad = setNew.findViewById(R.id.gesturePwdView);
        // Three cells are refused. The next drawing becomes the first entry, the 4-ending one then
        // mismatches and restarts the entry, so the following drawing is a first entry again.
        drawGesture(newPad, 6, 7, 8);         // too short
        drawGesture(newPad, 6, 7, 8, 5);
        drawGesture(newPad, 6, 7, 8, 4);      // not the first drawing: start over
        drawGesture(newPad, 6, 7, 8, 5);
        // One drawing of the pattern is not enough; only the matching second drawing finishes the
        // screen.
        assertFalse(setNew.isFinishing());
        drawGesture(newPad, 6, 7, 8, 5);
        assertTrue(setNew.isFinishing());
        // The new gesture is stored as its cell indices joined by commas, while the state stays
        // 100 (lock still on).
        assertEquals("6,7,8,5", state().getString("gesture", ""));
        assertEquals(100, state().getInt("state", 101));
    }

    @Test
    public void aForgottenGestureIsDroppedAfterTheSmsCodeAndANewOneSet() throws Exception {
        // The SMS path needs a logged-in user, so the login runs before the state is seeded.
        phoneLogin();
        state().edit().putInt("state", 100).putString("gesture", "0,1,2,5").commit();
        GestureChangeActivity change = openChange();
        // The phone row leads to the SMS check instead of the drawing pad.
        change.findViewById(R.id.phone_tv).performClick();
        GestureVerifyActivity verify = next(change, GestureVerifyActivity.class);
        TextView code = verify.findViewById(R.id.verify_Et);
        // 000000 is refused and the verify screen stays open, while 123456 is accepted.
        code.setText("000000");
        verify.findViewById(R.id.sure_btn).performClick();
        settle();
        assertFalse(verify.isFinishing());
        code.setText("123456");
        verify.findViewById(R.id.sure_btn).performClick();
        settle();
        // State 101 means the old gesture was dropped, and the verify screen then opens the screen
        // for setting a new one.
        assertEquals(101, state().getInt("state", 100));
        next(verify, GesturePwdSettingActivity.class);
    }

    @Test
    public void theSwitchTurnsTheLockOnThroughSettingAGestureAndOffThroughDrawingIt() {
        // With nothing seeded, the switch starts off and the change row is hidden.
        GestureSettingActivity setting = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
        android.widget.CompoundButton lock = setting.findViewById(R.id.gesture_switch);
        assertFalse(lock.isChecked());
        assertEquals(View.GONE, setting.findViewById(R.id.gestureChange_CL).getVisibility());
        lock.setPressed(true);   // only a user's toggle counts
        lock.performClick();
        // Turning the switch on leads to setting a gesture rather than changing the state
        // directly.
        next(setting, GesturePwdSettingActivity.class);

        // With a gesture seeded, a fresh screen starts with the switch on, and toggling it leads
        // to the close screen where the gesture must be drawn.
        state().edit().putInt("state", 100).putString("gesture", "0,1,2,5").commit();
        GestureSettingActivity on = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
        android.widget.CompoundButton onLock = on.findViewById(R.id.gesture_switch);
        assertTrue(onLock.isChecked());
        onLock.setPressed(true);
        onLock.performClick();
        next(on, GestureCloseActivity.class);
    }
}

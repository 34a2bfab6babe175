/*
 * Checks that drawing the stored gesture on the close screen turns the gesture lock off, and that
 * the login screen then hides its gesture option. The test seeds the STATE_DATA preferences, draws
 * a wrong pattern and then the right one on the pad, and reads the same preferences back after
 * each drawing. The After hook drops the preferences cache so the next test starts only from what
 * it writes itself.
 */
package com.jalmetec.tezongfu.activity.setting;

import static com.jalmetec.tezongfu.AppTestSupport.drawGesture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalmetec.tezongfu.AppTestSupport;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class GestureCloseActivityTest {

    @org.junit.After
    public void dropPreferencesCache() throws Exception {
        AppTestSupport.dropPreferencesCache();
    }

    @Test
    public void theSetGestureTurnsTheLockOffAndTheLoginStopsOfferingIt() {
        MadpManager.getInstance().setup(RuntimeEnvironment.getApplication());
        SharedPreferences state = RuntimeEnvironment.getApplication().getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
        // State 100 is the value the assertions below treat as the lock being on. commit writes
        // synchronously, so the activity built next already reads these values.
        state.edit().putInt("state", 100).putString("gesture", "0,1,2,5").commit();

        GestureCloseActivity close = Robolectric.buildActivity(GestureCloseActivity.class).setup().get();
        View pad = close.findViewById(R.id.gesturePasswordView);
        // The last cell is 8 where the stored pattern has 5, so the screen must stay open and the
        // state must stay 100.
        drawGesture(pad, 0, 1, 2, 8);
        assertFalse(close.isFinishing());
        // The default 101 is the opposite of the expected value, so a missing key fails the check
        // instead of passing by accident.
        assertEquals(100, state.getInt("state", 101));
        drawGesture(pad, 0, 1, 2, 5);
        assertTrue(close.isFinishing());
        assertEquals(101, state.getInt("state", 100));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the posted main-thread work, so the gesture row's visibility has been applied
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, login.findViewById(R.id.gesture_LL).getVisibility());
    }
}

package com.jalmetec.tezongfu.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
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

    /** Drags through the given cells (row * 3 + column) of the view laid out 300 px square. */
    private static void draw(View view, int... cells) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50 + 100 * (cells[i] % 3), 50 + 100 * (cells[i] / 3), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @org.junit.After
    public void dropPreferencesCache() throws Exception {
        AppTestSupport.dropPreferencesCache();
    }

    @Test
    public void theSetGestureTurnsTheLockOffAndTheLoginStopsOfferingIt() {
        MadpManager.getInstance().setup(RuntimeEnvironment.getApplication());
        SharedPreferences state = RuntimeEnvironment.getApplication().getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
        state.edit().putInt("state", 100).putString("gesture", "0,1,2,5").commit();

        GestureCloseActivity close = Robolectric.buildActivity(GestureCloseActivity.class).setup().get();
        View pad = close.findViewById(R.id.gesturePasswordView);
        draw(pad, 0, 1, 2, 8);
        assertFalse(close.isFinishing());
        assertEquals(100, state.getInt("state", 101));
        draw(pad, 0, 1, 2, 5);
        assertTrue(close.isFinishing());
        assertEquals(101, state.getInt("state", 100));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, login.findViewById(R.id.gesture_LL).getVisibility());
    }
}

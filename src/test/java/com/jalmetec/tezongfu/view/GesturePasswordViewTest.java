package com.jalmetec.tezongfu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts this screen
@Config(application = Application.class)
public class GesturePasswordViewTest {

    /** A host screen as the gesture pages are: it hears every result. */
    static class Host extends ContextThemeWrapper implements GesturePasswordView.GestureCallBack {
        final List<String> results = new ArrayList<>();

        Host(Context base) {
            super(base, 0);
        }

        @Override
        public void onGestureResult(int stateFlag, List<GesturePasswordView.GestureBean> data, boolean success) {
            results.add(stateFlag + " " + data.size() + " " + success);
        }
    }

    private Activity activity;
    private Host host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new Host(activity);
    }

    private GesturePasswordView newView() {
        GesturePasswordView view = new GesturePasswordView(host);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        return view;
    }

    /** Drags the finger through the given cells (row * 3 + column) of the 100 px grid. */
    private static void draw(View view, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = 50 + 100 * (cells[i] % 3), y = 50 + 100 * (cells[i] / 3);
            view.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
    }

    @Test
    public void settingTakesTheSameGestureTwiceThenVerifyingHandsOverDrawings() {
        GesturePasswordView setting = newView();
        draw(setting, 0, 1, 2);          // too short
        draw(setting, 0, 1, 2, 5);       // first drawing
        draw(setting, 0, 1, 2, 8);       // does not match: start over
        draw(setting, 0, 1, 2, 5);
        draw(setting, 0, 1, 2, 5);       // confirmed
        assertEquals(List.of("101 3 false", "101 4 false", "101 4 true"), host.results);
        assertEquals(100, prefs().getInt("state", 101));

        host.results.clear();
        GesturePasswordView verifying = newView();
        draw(verifying, 0, 1, 2, 5);
        assertEquals(List.of("100 4 true"), host.results);
        assertEquals("[GestureBean{x=0, y=0}, GestureBean{x=0, y=1}, GestureBean{x=0, y=2}, GestureBean{x=1, y=2}]",
                verifying.getSavedGesture().toString());
    }

    @Test
    public void confirmingTheOldGestureTurnsTheLockOffUntilANewOneIsSet() {
        prefs().edit().putInt("state", 100).putString("gesture", "0,4,8,7").commit();
        GesturePasswordView view = newView();
        assertEquals(4, view.getSavedGesture().size());
        view.onVerifySuccess();
        assertEquals(101, prefs().getInt("state", 0));
        assertTrue(view.getSavedGesture().isEmpty());
        draw(view, 6, 7, 8, 5);
        assertEquals(List.of(), host.results);  // first drawing of the new gesture
        assertFalse(prefs().contains("gesture"));
    }
}

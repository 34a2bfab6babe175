/*
 * Robolectric tests of the signature screen: a helper dispatches one straight touch stroke onto
 * the pad view. Confirming is expected to finish the activity with result code 102 and a PNG of
 * the pad in the "bitmap" extra, while reset before confirm must yield a blank picture. The class
 * pins a 360x640dp xhdpi screen so the pad gets a fixed pixel size. It uses NATIVE graphics so the
 * stroke turns into readable pixels.
 */
package com.belnevex.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belnevex.imageloader.activity.WriteSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteSignActivityTest {

    /**
     * Sends DOWN at the start, one MOVE at the midpoint and UP at the end, all sharing one down
     * time with event times 10 ms apart. Coordinates are in the pad's own space because the events
     * go straight to the pad. Example: (20,100) to (300,100) gives a MOVE at (160,100).
     */
    private static void stroke(View pad, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void signedPadIsReturnedAsPngUnderResultCode102() {
        // A plain host activity launches the sign screen for a result, so the screen has a caller
        // and its result is recorded. Robolectric does not start the activity itself, so the sent
        // intent is taken from the host's shadow and built by hand.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivityForResult(new Intent(caller, WriteSignActivity.class), 7);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        WriteSignActivity sign = Robolectric.buildActivity(WriteSignActivity.class, sent).setup().get();

        View pad = sign.findViewById(R.id.signView);
        stroke(pad, 20, 100, 300, 100);
        sign.findViewById(R.id.btn_ok).performClick();

        ShadowActivity shadow = shadowOf(sign);
        assertTrue(sign.isFinishing());
        // 102 is the result code the confirm button is expected to set.
        assertEquals(102, shadow.getResultCode());
        byte[] png = shadow.getResultIntent().getByteArrayExtra("bitmap");
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(picture);
        // The PNG is as wide as the laid-out pad, so the whole pad is exported rather than a
        // cropped region.
        assertEquals(pad.getWidth(), picture.getWidth());
        // (160,100) lies on the stroke, midway between x 20 and 300 at the constant y of 100, so
        // it must be black. (160,20) is 80 px above the stroke and keeps the white background.
        assertEquals(Color.BLACK, picture.getPixel(160, 100));
        assertEquals(Color.WHITE, picture.getPixel(160, 20));
    }

    @Test
    public void resetClearsTheStrokesBeforeTheNextConfirm() {
        // Built without a caller; the shadow still records the result intent set on confirm.
        WriteSignActivity sign = Robolectric.buildActivity(WriteSignActivity.class).setup().get();
        View pad = sign.findViewById(R.id.signView);
        stroke(pad, 20, 100, 300, 100);
        sign.findViewById(R.id.btn_reset).performClick();
        sign.findViewById(R.id.btn_ok).performClick();

        byte[] png = shadowOf(sign).getResultIntent().getByteArrayExtra("bitmap");
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The stroke's midpoint is white after reset, so reset cleared what was drawn and the
        // export reflects that.
        assertEquals(Color.WHITE, picture.getPixel(160, 100));
    }
}

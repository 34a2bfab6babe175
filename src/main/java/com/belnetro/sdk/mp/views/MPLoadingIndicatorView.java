/*
 * Draws a 270-degree white arc. While loading is set, each draw advances the start angle and
 * schedules the next draw about 16 ms later, so the arc turns.
 */
package com.belnetro.sdk.mp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning arc shown while a toast is in its loading state.
 */
public class MPLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private boolean loading;
    private float angle;

    public MPLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public MPLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void startLoading() {
        loading = true;
        invalidate();
    }

    public void stopLoading() {
        // No invalidate here: the next onDraw simply stops rescheduling, leaving the arc drawn at
        // its last angle.
        loading = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        arc.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arc, angle, 270, false, paint);
        if (loading) {
            // 12 degrees a frame gives 30 frames a turn, about 480 ms at the 16 ms delay; the
            // modulo keeps the angle between 0 and 348.
            angle = (angle + 12) % 360;
            postInvalidateDelayed(16);
        }
    }
}

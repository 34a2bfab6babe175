/*
 * Text view that, once setClickAnimation(true) is called, halves its alpha on touch down and
 * restores it on up or cancel.
 */
package com.jalmetec.madp.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button with compound drawables; with the click animation on it dims while pressed.
 */
public class DrawableText extends AppCompatTextView {

    /**
     * Off by default, so a plain instance behaves like an AppCompatTextView.
     */
    private boolean clickAnimation;

    public DrawableText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickAnimation(boolean clickAnimation) {
        this.clickAnimation = clickAnimation;
    }

    /**
     * Only the alpha changes here and the event always reaches super, so clicks still work. A
     * disabled view is never dimmed, and moves are ignored, so it stays dim until up or cancel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickAnimation && isEnabled()) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                setAlpha(0.5f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setAlpha(1f);
            }
        }
        return super.onTouchEvent(event);
    }
}

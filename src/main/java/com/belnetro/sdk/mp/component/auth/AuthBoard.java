/*
 * Plays an exit animation on the parent view and, once it ends, removes the board view from its
 * container. The animating flag stops a second dismiss from starting while one is still running.
 */
package com.belnetro.sdk.mp.component.auth;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.belnetro.sdk.mp.web.bridge.Callback;

public class AuthBoard {

    Callback callback;

    protected ViewGroup parentView;

    Context context;

    private ViewGroup container;

    private ViewGroup boardView;

    private Animation exitAnimation;

    /**
     * Set when the exit animation starts and cleared only after the board view is removed, so it
     * covers the whole dismiss.
     */
    private boolean animating;

    public void dismiss() {
        if (animating) {
            return;
        }
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(boardView);
                        animating = false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        parentView.startAnimation(exitAnimation);
        animating = true;
    }
}

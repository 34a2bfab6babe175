/*
 * Shows a centered, wrap-content loading indicator: an icon spins while the label adds zero to
 * three trailing dots. Both looping animators are tied to the icon's window: they start when it is
 * attached and are cancelled when it is detached, so they only run while the dialog is on screen.
 * A touch outside does not dismiss it.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        setCanceledOnTouchOutside(false);

        ImageView imgLoading = findViewById(R.id.img);
        TextView text = findViewById(R.id.text);

        // Both animators repeat forever while the dialog's views are attached to a window.
        ValueAnimator rotation = ValueAnimator.ofFloat(0, 360);
        // This integer animator supplies the number of dots shown after the label.
        ValueAnimator textAnimator = ValueAnimator.ofInt(0, 3);

        // One full turn every 1.5 seconds. The linear interpolator keeps the speed constant, so
        // each loop joins the next without easing.
        rotation.setDuration(1500);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);

        // With truncating integer evaluation over 1000 ms, the values 0, 1 and 2 each last about a
        // third of a second. The value 3 appears only when the fraction reaches exactly 1.
        textAnimator.setDuration(1000);
        textAnimator.setInterpolator(new LinearInterpolator());
        textAnimator.setRepeatCount(ValueAnimator.INFINITE);

        rotation.addUpdateListener(animation -> updateRotation(imgLoading, animation));
        textAnimator.addUpdateListener(animation -> updateLoadingText(text, animation));

        // Starting on attach and cancelling on detach stops the infinite animators from updating
        // the views after the dialog leaves the screen.
        imgLoading.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                rotation.start();
                textAnimator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                rotation.cancel();
                textAnimator.cancel();
            }
        });
    }

    private static void updateRotation(ImageView imgLoading, ValueAnimator animation) {
        // ofFloat produces a Float value, which is used directly as the rotation in degrees.
        imgLoading.setRotation((float) animation.getAnimatedValue());
    }

    private static void updateLoadingText(TextView textView, ValueAnimator animation) {
        int time = (int) animation.getAnimatedValue();
        String text = "页面加载中";
        // Adds as many dots as the animated value; any value outside 0 to 3 leaves the bare text.
        switch (time) {
            case 0:
                text += "";
                break;
            case 1:
                text += ".";
                break;
            case 2:
                text += "..";
                break;
            case 3:
                text += "...";
                break;
        }
        textView.setText(text);
    }
}

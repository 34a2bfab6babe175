/*
 * A transparent, undimmed dialog used as a toast: an optional message with a spinner or a status
 * icon, hidden again after a delay. Every public show method funnels into showToast, which shows
 * the dialog, picks the icon or spinner by TYPE and replaces any pending dismissal on the shared
 * main-thread handler.
 */
package com.belnetro.sdk.mp.views.toastview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.views.MPLoadingIndicatorView;

public class ToastViewDialog extends Dialog {

    private TextView messageText;
    private MPLoadingIndicatorView loadingView;
    private ImageView imageView;
    /**
     * Bound to the main looper, so the dismissal and the end callback run on the UI thread; it
     * holds at most one pending dismissal.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ToastViewDialog(Context context) {
        super(context);
    }

    /**
     * Runs once, on the first show(); the transparent, undimmed window leaves only the toast
     * layout visible, and touches outside do not cancel it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gien_mini_program_toast_view);
        setCanceledOnTouchOutside(false);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().setDimAmount(0f);
        initViews();
    }

    /**
     * Drops any pending auto-dismissal so it cannot fire, or call its callback, after the window
     * is gone.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initViews() {
        imageView = findViewById(R.id.toast_image);
        messageText = findViewById(R.id.toast_text);
        loadingView = findViewById(R.id.toast_loading);
    }

    private void showToast(String text, TYPE type, int time, OnTimeEndCallBack timeEndCallBack) {
        // show() must come first: onCreate looks up the views on the first show, and until then
        // messageText and the other views are null.
        if (!isShowing()) {
            show();
        }
        // Empty or null text hides the label, leaving only the icon or spinner.
        if (TextUtils.isEmpty(text)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(text);
            messageText.setVisibility(View.VISIBLE);
        }
        if (type == TYPE.LOADING) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startLoading();
            imageView.setVisibility(View.GONE);
        } else if (type == TYPE.SUCCESS) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.mp_ic_toast_success);
            imageView.setVisibility(View.VISIBLE);
        } else if (type == TYPE.ERROR) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.mp_ic_toast_error);
            imageView.setVisibility(View.VISIBLE);
        } else if (type == TYPE.WARING) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.mp_ic_toast_warning);
            imageView.setVisibility(View.VISIBLE);
        } else {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
        // Cancels the previous toast's timer so it cannot dismiss this one early.
        handler.removeCallbacksAndMessages(null);
        // A zero or negative time keeps the toast up until dismiss() is called; for example,
        // showSuccess("Saved", 2000) dismisses it about 2000 ms later.
        if (time > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The callback runs after dismiss(), so it finds the dialog already closed.
                    dismiss();
                    if (timeEndCallBack != null) {
                        timeEndCallBack.onTimeEnd();
                    }
                }
            }, time);
        }
    }


    public void showError(String message, int time) {
        showToast(message, TYPE.ERROR, time, null);
    }

    public void showErrorWithCallback(String message, int time, OnTimeEndCallBack timeEndCallBack) {
        showToast(message, TYPE.ERROR, time, timeEndCallBack);
    }

    /**
     * A loading toast with time 0 keeps spinning until another show call switches its type or
     * dismiss() is called.
     */
    public void showLoading(String message, int time) {
        showToast(message, TYPE.LOADING, time, null);
    }

    public void showSuccess(String message, int time) {
        showToast(message, TYPE.SUCCESS, time, null);
    }

    public void showSuccessWithCallback(String message, int time, OnTimeEndCallBack timeEndCallBack) {
        showToast(message, TYPE.SUCCESS, time, timeEndCallBack);
    }

    /**
     * Text only, with neither icon nor spinner.
     */
    public void showMessage(String message, int time) {
        showToast(message, null, time, null);
    }

    public void showWarning(String message, int time) {
        showToast(message, TYPE.WARING, time, null);
    }

    /**
     * Toast View 类型
     */
    public enum TYPE {
        LOADING,
        SUCCESS,
        ERROR,
        WARING
    }

    /**
     * 自动隐藏结束后的回调
     */
    public interface OnTimeEndCallBack {
        /**
         * Called on the main thread after the auto-dismissal, and only when time was positive.
         */
        void onTimeEnd();
    }
}

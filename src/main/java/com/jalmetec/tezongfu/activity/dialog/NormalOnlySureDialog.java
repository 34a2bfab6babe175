/*
 * A one-button notice whose message and outside-touch behaviour are set with chained setters
 * before it is shown. onCreate runs on the first show: it applies a non-empty message and turns
 * off outside-touch cancel if that was requested. show applies the message again once the views
 * exist. The button calls onConfirm and dismisses only when a listener was given.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

public class NormalOnlySureDialog extends Dialog {
    private String title;
    private String message;
    private OnClickListener listener;
    private float textSize;
    private Context context;
    private boolean cancelOnOutside = true;

    private TextView titleView;
    private String titleColor;
    private TextView messageView;
    private Button sureBtn;


    public interface OnClickListener {
        void onConfirm();
    }

    public NormalOnlySureDialog(@NonNull Context context, int themeResId, OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * With a null listener, the tap is ignored and the dialog stays open. The back key can still
     * cancel it, because setCancelable is left at its default.
     */
    private void onSureClick(View view) {
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    /**
     * False turns off outside-touch cancel in onCreate; the back key still cancels.
     */
    public NormalOnlySureDialog setCancelOnOutside(boolean cancelOnOutside) {
        this.cancelOnOutside = cancelOnOutside;
        return this;
    }

    public NormalOnlySureDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_only_sure);
        //去除边框
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        titleView = findViewById(R.id.normal_dialog_title);
        messageView = findViewById(R.id.normal_dialog_msg);
        sureBtn = findViewById(R.id.sure_btn);

        if (!TextUtils.isEmpty(titleColor)){
            titleView.setTextColor(Color.parseColor(titleColor));
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        // textSize has no setter in this class, so it stays 0 and the layout's size is kept.
        if (this.textSize != 0) {
            messageView.setTextSize(this.textSize);
        }

        if (!cancelOnOutside) {
            setCanceledOnTouchOutside(false);
        }

        sureBtn.setOnClickListener(v -> onSureClick(v));
    }

    @Override
    public void show() {
        // On the first show, messageView is null and onCreate applies the message; later shows
        // apply any message set since.
        if (!TextUtils.isEmpty(message)) {
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        super.show();
    }
}

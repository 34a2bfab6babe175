/*
 * A two-button confirm/cancel dialog, configured with chained setters before it is shown. The
 * setters only store values. onCreate runs on the first show and copies any non-empty title, title
 * colour, message, text size and confirm-button text onto the layout's views. Once the dialog has
 * been created, only a changed message reaches the screen, because show applies the message again.
 * Each button calls the matching listener method and then dismisses, but only when a listener was
 * given.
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

public class NormalDialog extends Dialog {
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
    private Button cancelBtn;
    private String content;



    public interface OnClickListener {
        void onConfirm();
        void onCancel();
    }

    public NormalDialog(@NonNull Context context, int themeResId, OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    public NormalDialog(@NonNull Context context, int themeResId,String content,OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.content =content;
    }
    /**
     * With a null listener, the click does nothing, not even dismiss.
     */
    private void onSureClick(View view) {
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }
    private void setSureText(String text){
        sureBtn.setText(text);
    }

    /**
     * Only false has an effect: it turns off outside-touch cancel in onCreate. True leaves the
     * theme's default in place.
     */
    public NormalDialog setCancelOnOutside(boolean cancelOnOutside) {
        this.cancelOnOutside = cancelOnOutside;
        return this;
    }

    public NormalDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * The size goes to TextView.setTextSize, which treats it as sp; 0 keeps the layout's size.
     */
    public NormalDialog setTextSize(float size) {
        this.textSize = size;
        return this;
    }


    public NormalDialog setTitleText(String text){
        this.title = text;
        return this;
    }



    /**
     * Expects a string that Color.parseColor accepts, such as "#1F5ECA". A value it cannot parse
     * throws IllegalArgumentException in onCreate.
     */
    public NormalDialog setTitleColor(String textColor){
        this.titleColor = textColor;
        return this;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        //去除边框
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        titleView = findViewById(R.id.normal_dialog_title);
        messageView = findViewById(R.id.normal_dialog_msg);
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        if (!TextUtils.isEmpty(titleColor)){
            titleView.setTextColor(Color.parseColor(titleColor));
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (this.textSize != 0) {
            messageView.setTextSize(this.textSize);
        }

        if (!cancelOnOutside) {
            setCanceledOnTouchOutside(false);
        }
        sureBtn.setOnClickListener(v -> onSureClick(v));
        cancelBtn.setOnClickListener(v -> onCancelClick(v));
        // The content passed to the four-argument constructor replaces the confirm button's label.
        if (!TextUtils.isEmpty(content)) {
            setSureText(content);
        }
    }

    @Override
    public void show() {
        // On the first show, messageView is still null and onCreate sets the message. On later
        // shows the view exists, so a message changed after creation is applied here.
        if (!TextUtils.isEmpty(message)) {
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        super.show();
    }
}

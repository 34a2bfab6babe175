/*
 * A confirm/cancel dialog with a title and an icon, built through its protected constructor with
 * the default dialog theme. Its fields are only read in onCreate, which runs on the first show. It
 * applies any non-empty title, title colour and button texts, and any non-zero icon resource;
 * otherwise the layout's defaults stay. Each button calls its listener method and dismisses only
 * when a listener was given.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;

public class NormalImgDialog extends Dialog {
    private String title;
    private OnClickListener listener;
    /**
     * Defaults to false and is never assigned in this class, so onCreate always turns off
     * outside-touch cancel.
     */
    private boolean cancelOnOutside;

    private TextView titleView;
    private String titleColor;
    private ImageView iconView;
    private Button sureBtn;
    private Button cancelBtn;
    private String sureText;
    private String cancelText;
    private int iconRes;


    public interface OnClickListener {
        void onConfirm();
        void onCancel();
    }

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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal_img);


        titleView = findViewById(R.id.normal_dialog_title);
        // In this layout, the icon view has the id normal_dialog_msg.
        iconView = findViewById(R.id.normal_dialog_msg);
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        if (!TextUtils.isEmpty(titleColor)){
            titleView.setTextColor(Color.parseColor(titleColor));
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (iconRes!=0){
            // The icon is set as the view's background, not its image source.
            iconView.setBackgroundResource(iconRes);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureBtn.setText(sureText);
        }

        if (!cancelOnOutside) {
            setCanceledOnTouchOutside(false);
        }

        sureBtn.setOnClickListener(v -> onSureClick(v));
        cancelBtn.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Callable only from subclasses and this package. An iconRes of 0 keeps the layout's picture.
     */
    protected NormalImgDialog(Context context, String title, int iconRes, OnClickListener listener) {
        // Uses the single-argument Dialog constructor, so no theme resource is applied.
        super(context);
        this.title = title;
        this.iconRes = iconRes;
        this.listener = listener;
    }
}

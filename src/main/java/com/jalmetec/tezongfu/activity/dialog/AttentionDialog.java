/*
 * Bottom sheet with top, share and cancel-attention actions plus a cancel button. Each action
 * calls the matching listener method and then dismisses the dialog. The cancel button only
 * dismisses.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

public class AttentionDialog extends Dialog {
    private Activity activity;
    private OnClickListener listener;

    private TextView topView;
    private TextView shareView;
    private TextView cancelAttentionView;
    private TextView cancelView;

    public AttentionDialog(@NonNull Activity context, int themeResId
            , OnClickListener listener) {
        super(context, themeResId);
        this.activity = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attention_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // With a transparent window background, only what the layout draws shows around the sheet.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);

        topView = findViewById(R.id.top_Tv);
        topView.setOnClickListener(this::onTopClicked);
        shareView = findViewById(R.id.share_Tv);
        shareView.setOnClickListener(this::onShareClicked);
        cancelAttentionView = findViewById(R.id.cancel_attention_Tv);
        cancelAttentionView.setOnClickListener(this::onCancelAttentionClicked);
        cancelView = findViewById(R.id.cancel_btn);
        cancelView.setOnClickListener(this::onCancelClicked);
    }

    private void onTopClicked(View view) {
        // Without a listener the tap is ignored and the dialog stays open; with one, the callback
        // runs before dismiss, as in the other two action handlers.
        if (listener != null) {
            listener.onTop();
            dismiss();
        }
    }

    private void onShareClicked(View view) {
        if (listener != null) {
            listener.onShare();
            dismiss();
        }
    }

    private void onCancelAttentionClicked(View view) {
        if (listener != null) {
            listener.onCancelAttention();
            dismiss();
        }
    }

    /**
     * Cancel skips the listener entirely.
     */
    private void onCancelClicked(View view) {
        dismiss();
    }

    public interface OnClickListener {
        void onTop();

        void onShare();

        void onCancelAttention();
    }
}

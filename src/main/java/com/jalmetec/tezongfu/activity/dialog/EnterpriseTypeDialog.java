/*
 * Bottom sheet offering create or join enterprise, plus a cancel button, each routed to the
 * listener. None of the three buttons dismisses the dialog itself, so the listener must close it,
 * including on cancel.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

public class EnterpriseTypeDialog extends Dialog {
    private Context context;
    private OnClickListener listener;

    private TextView createView;
    private TextView joinView;
    private Button cancelButton;

    public EnterpriseTypeDialog(@NonNull Context context, int themeResId, OnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_type_dialog);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        // Full width and content height, anchored to the bottom by the gravity set above.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);

        createView = findViewById(R.id.create_enterpriseTV);
        joinView = findViewById(R.id.join_enterpriseTV);
        cancelButton = findViewById(R.id.cancel_btn);
        createView.setOnClickListener(this::onCreateClicked);
        joinView.setOnClickListener(this::onJoinClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void onCreateClicked(View view) {
        if (listener != null) {
            listener.onCreateEnterprise();
        }
    }

    private void onJoinClicked(View view) {
        if (listener != null) {
            listener.onJoinEnterprise();
        }
    }

    /**
     * Cancel is passed to the listener instead of dismissing here; with a null listener the cancel
     * button does nothing.
     */
    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public interface OnClickListener {
        void onCreateEnterprise();

        void onJoinEnterprise();

        void onCancel();
    }
}

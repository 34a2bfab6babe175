/*
 * Presents an available app version with its release notes and lets the user choose to update or
 * skip. The version name and content come in through the constructor but are only applied to the
 * views in onCreate. Each button click first notifies the optional UpdateListener and then
 * dismisses the dialog.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

/**
 * 自定义弹窗-版本更新
 */

public class UpdateDialog extends Dialog {

    private TextView versionNameText;
    private TextView versionHintText;
    private TextView updateContentText;
    private TextView noUpdateButton;
    private TextView updateButton;
    private Context context;

    private String versionName;
    private String updateContent;

    /**
     * listener may be null; both click handlers check for it before calling back.
     */
    public UpdateDialog(@NonNull Context context, String versionName, String updateContent, UpdateListener listener) {
        super(context);
        this.context = context;
        this.versionName = versionName;
        this.updateContent = updateContent;
        this.listener = listener;
    }

    private UpdateListener listener;

    /**
     * One of these is called per button click, before the dialog closes.
     */
    public interface UpdateListener {
        void onUpdate();
        void onSkip();
    }

    private void onUpdateClick(View view) {
        if (listener != null) {
            listener.onUpdate();
        }
        dismiss();
    }

    private void onNoUpdateClick(View view) {
        if (listener != null) {
            listener.onSkip();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        versionNameText = findViewById(R.id.appVersionName_Tv);
        versionHintText = findViewById(R.id.appVersionHint_Tv);
        updateContentText = findViewById(R.id.updateContent_Tv);
        updateButton = findViewById(R.id.update_Tv);
        noUpdateButton = findViewById(R.id.noUpdate_Tv);
        // The app_version_name string resource is used as a format pattern with versionName as its
        // argument, so the resource needs a placeholder for the name to appear.
        versionNameText.setText(String.format(context.getResources().getString(R.string.app_version_name), versionName));
        updateContentText.setText(updateContent);
        // Taps outside the dialog do not close it, so an outside tap cannot close it without a
        // choice being reported to the listener.
        setCanceledOnTouchOutside(false);
        updateButton.setOnClickListener(view -> onUpdateClick(view));
        noUpdateButton.setOnClickListener(view -> onNoUpdateClick(view));
    }
}

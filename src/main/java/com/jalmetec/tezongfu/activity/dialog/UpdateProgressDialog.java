/*
 * Shows download progress for an app update as a bar plus percentage text. The owner creates and
 * shows it, then pushes new values through updateProgress.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

/**
 * 自定义弹窗-版本更新
 */

public class UpdateProgressDialog extends Dialog {

    private TextView versionNameText;
    private TextView progressText;
    private ProgressBar progressBar;
    private Context context;

    public UpdateProgressDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Views are only assigned in onCreate, so this must not be called before the dialog has been
     * shown. The bar's max is 100, so i is a percent: with i = 42 the bar is 42% full and the
     * label reads the app_update_progress text followed by "42%".
     */
    public void updateProgress(int i) {
        progressBar.setProgress(i);
        progressText.setText(String.format(context.getResources().getString(R.string.app_update_progress)) + i + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_progress_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        versionNameText = findViewById(R.id.appVersionName_Tv);
        progressText = findViewById(R.id.appDownloadProgress_Tv);
        progressBar = findViewById(R.id.updateProgressBar);
        progressBar.setMax(100);
        setCanceledOnTouchOutside(false);
    }
}

/*
 * Update prompt that can't be dismissed; it shows the new version name in two formatted strings
 * plus the update notes, and passes the update tap to the listener. Once UpdateService reports a
 * downloaded file that exists on disk, showInstallButton relabels the button and rewires it to
 * open the system package installer through a shared file URI. Back and outside cancellation are
 * both blocked, so only code can close it.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.service.UpdateService;
import com.jalmetec.tezongfu.utils.FileProvider;

import java.io.File;

public class ForcedUpdateDialog extends Dialog {

    private Context context;
    private String versionName;
    private String updateContent;
    private ForcedUpdateClickListener listener;
    private TextView versionNameView;
    private TextView versionHintView;
    private TextView updateContentView;
    private TextView updateButton;

    public ForcedUpdateDialog(@NonNull Context context,String versionName,String updateContent,
            ForcedUpdateClickListener listener) {
        super(context);
        this.context= context;
        this.versionName = versionName;
        this.updateContent = updateContent;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forced_update_dialog);
        Window  window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Blocks both the back key and taps outside; onBackPressed is also overridden below.
        this.setCancelable(false);

        versionNameView = findViewById(R.id.appVersionName_Tv);
        versionHintView = findViewById(R.id.appVersionHint_Tv);
        updateContentView = findViewById(R.id.updateContent_Tv);
        updateButton = findViewById(R.id.update_Tv);

        // Both strings take the version name as their only format argument, so each resource needs
        // one string placeholder.
        versionNameView.setText(String.format(context.getResources().getString(R.string.app_version_name), versionName));
        versionHintView.setText(String.format(context.getResources().getString(R.string.app_version_hint), versionName));
        updateContentView.setText(updateContent);

        updateButton.setOnClickListener(this::onUpdateClicked);
    }

    private void onUpdateClicked(View view) {
        if (listener != null) {
            listener.onUpdate();
        }

    }

    /**
     * 安装应用
     */
    private void installApk(String savePath, Context context) {
        try {
            File apkFile = new File(savePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start from a context that may not be an activity; the
            // read grant lets the installer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getShareUri(context, apkFile);
            intent.setDataAndType(apkUri,"application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Call only after the dialog is shown, because updateButton is assigned in onCreate. While the
     * path is empty or the file is missing it changes nothing, and the button keeps calling
     * onUpdate.
     */
    public void showInstallButton() {
        if (!TextUtils.isEmpty(UpdateService.downloadedApkPath)
                && new File(UpdateService.downloadedApkPath).exists()) {
            updateButton.setText("立即安装");
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the static path when tapped, not when the listener is wired.
                    installApk(UpdateService.downloadedApkPath, getContext());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // 强制更新时返回键不关闭弹框
    }

    public interface ForcedUpdateClickListener {
        void onUpdate();
    }
}

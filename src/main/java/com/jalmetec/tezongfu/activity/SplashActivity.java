/*
 * Startup screen that decides where to go next. When the "appConfigInfo" preferences mark this as
 * the first run, it waits 1.5 seconds and shows a permission reminder dialog, and it moves on only
 * when the user agrees. Otherwise it moves on at once. jumpToNext hands a launch URI to
 * JumpActivity, or opens MainActivity when there is no URI, and finishes the splash in both cases.
 */
package com.jalmetec.tezongfu.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.PermissionRemindDialog;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.tencent.mm.opensdk.utils.Log;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this).transparentStatusBar().init();
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(this, "appConfigInfo");
        // A missing key counts as a first run, because the default is true.
        boolean isFirst = preferences.getBoolean2("isFirst", true);
        if (isFirst) {
            BackgroundTasks.getInstance().postDelayed(()-> showPermissionRemind(preferences), 1500);
        } else {
            jumpToNext();
        }


    }


    /**
     * 显示权限提醒
     */
    private void showPermissionRemind(MADPSharedPreferences preferences) {
        showPermissionDialog(preferences);

    }

    /**
     * 显示权限对话框
     */
    private void showPermissionDialog(MADPSharedPreferences preferences) {
        PermissionRemindDialog permissionRemindDialog = new PermissionRemindDialog(this, new PermissionRemindDialog.PermissionRemindCallback() {
            @Override
            public void onAgree() {
                //同意授权后跳转
                jumpToNext();
            }
        });
        // The delayed post can fire after the user has left; showing a dialog on a finishing or
        // destroyed activity fails, so the dialog is skipped then.
        if (!isFinishing() && !isDestroyed()) {
            permissionRemindDialog.show();
        }
    }

    /**
     * 跳转至下一界面
     */
    private void jumpToNext() {
        Uri data = getIntent().getData();
        if (data != null) {
            String mUriString = data.toString();
            // A URI whose string form is empty starts nothing, yet the splash still finishes
            // below.
            if (!TextUtils.isEmpty(mUriString)) {
                Log.i("SplashActivity", mUriString);
                Intent intent = new Intent(this, JumpActivity.class);
                intent.putExtra("data", mUriString);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        } else {
            Log.i("SplashActivity", "mUri = null");
            // Checking MainActivity.isActive avoids starting a second MainActivity while one is
            // already running.
            if (!MainActivity.isActive) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
        }
        finish();
    }

}

/*
 * Offers fingerprint login setup on a screen with two exits. Tapping the setting row runs a
 * biometric prompt; on success it stores fingerprint_state 100 and fingerprint_remind 101 in
 * STATE_DATA, posts a LoginSettingEvent and closes. Tapping the skip text stores only
 * fingerprint_remind, 101 when the checkbox is ticked and 100 otherwise, and then closes. A failed
 * or errored prompt only shows a toast and leaves the page open.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.LoginSettingEvent;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 指纹设置第一次页面
 */
public class FingerprintSettingFirstActivity extends BaseActivity {

    private LinearLayout settingLayout;
    private TextView jumpText;
    private CheckBox remindCheckBox;

    private void onSettingClick(View view) {
        startFingerprintAuth();
    }

    /**
     * Writes only fingerprint_remind; fingerprint_state is left untouched, so skipping does not
     * turn fingerprint login on.
     */
    private void onJumpClick(View view) {
        SharedPreferences sp = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (remindCheckBox.isChecked()) {
            editor.putInt("fingerprint_remind", 101);
        } else {
            editor.putInt("fingerprint_remind", 100);
        }
        editor.apply();
        finish();
    }

    /**
     * Each tap builds a new single-thread executor and prompt. The callbacks run on that executor,
     * so all UI work is posted with runOnUiThread.
     */
    private void startFingerprintAuth() {
        // 使用Executor提交认证任务
        ExecutorService executor = Executors.newSingleThreadExecutor();
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("指纹登录")
                .setNegativeButtonText("取消")// 设置取消按钮
                .build();
        //回调
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            // Reached when the prompt ends without success, including the 取消 button. Nothing is
            // stored, so the user can tap the row again.
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showCenterToast(FingerprintSettingFirstActivity.this, "验证错误");
                    }
                });
            }

            // A non-matching finger; the prompt stays open for another try, so only a toast is
            // shown.
            @Override
            public void onAuthenticationFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showCenterToast(FingerprintSettingFirstActivity.this, "验证失败");
                    }
                });
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // 验证成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences sp = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("fingerprint_state", 100);
                        // Stores the same remind value that a ticked checkbox stores on skip.
                        editor.putInt("fingerprint_remind", 101);
                        editor.apply();
                        // Posted on the default EventBus before the page closes.
                        EventBus.getDefault().post(new LoginSettingEvent("指纹设置成功"));
                        finish();
                    }
                });
            }
        };
        // 创建BiometricPrompt对象
        BiometricPrompt biometricPrompt = new BiometricPrompt(FingerprintSettingFirstActivity.this, executor, authenticationCallback);
        // 发起认证请求
        biometricPrompt.authenticate(promptInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_fingerprint_setting_first);
        settingLayout = findViewById(R.id.setting_LL);
        jumpText = findViewById(R.id.jump_Tv);
        // Read only when the skip text is tapped.
        remindCheckBox = findViewById(R.id.checkbox);
        settingLayout.setOnClickListener(view -> onSettingClick(view));
        jumpText.setOnClickListener(view -> onJumpClick(view));
    }

    @Override
    protected void refreshState() {
        super.refreshState();
    }
}

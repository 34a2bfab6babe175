/*
 * Lets the user switch fingerprint login on or off, with the setting kept as fingerprint_state in
 * the STATE_DATA preferences: 100 shows the switch on, and any other value (default 101) shows it
 * off. Turning it on runs a biometric prompt at once. Turning it off first asks for confirmation
 * in a dialog and then runs the same prompt. A successful prompt stores 100 or 101 and shows a
 * tick dialog, while an error or a declined dialog flips the switch back. The promptOnToggle flag,
 * shared by the switch listener and these callbacks, keeps that rollback's own change event from
 * starting another prompt.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.dialog.NormalDialog;
import com.jalmetec.tezongfu.activity.dialog.TickDialog;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FingerprintSettingActivity extends BaseActivity {

    /**
     * Set once in initView; the authentication callbacks flip it back from the UI thread when a
     * change is rejected.
     */
    private Switch fingerprintSwitch;
    // 为false时，下一次开关回调只恢复该标记（用于回滚开关状态时不再触发认证）
    private boolean promptOnToggle = true;

    /**
     * Handles the switch being turned off. A false argument means the change came from a rollback,
     * so the method only rearms the flag. Otherwise a confirmation dialog, which can't be closed
     * by tapping outside, must be accepted before the prompt runs.
     */
    private void confirmDisable(boolean shouldPrompt) {
        if (!shouldPrompt) {
            promptOnToggle = true;
            return;
        }
        new NormalDialog(FingerprintSettingActivity.this, 0, new NormalDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // 使用Executor提交认证任务
                ExecutorService executor = Executors.newSingleThreadExecutor();
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("指纹登录")
                        .setNegativeButtonText("取消")// 设置取消按钮
                        .build();
                //回调
                BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        // Called when the prompt closes without success, including a tap on the 取消
                        // button, which BiometricPrompt reports as an error; the switch is put
                        // back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showCenterToast(FingerprintSettingActivity.this, "验证错误");
                                // Cleared before setChecked because setChecked calls the listener
                                // synchronously, so the listener goes to authenticateEnable(false)
                                // and only rearms the flag.
                                promptOnToggle = false;
                                fingerprintSwitch.setChecked(true);
                            }
                        });
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showCenterToast(FingerprintSettingActivity.this, "验证错误");
                                // The prompt stays open for another try, so the switch is left
                                // as it is; onAuthenticationError rolls it back if the prompt closes.
                            }
                        });
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        // Runs on the executor thread. Storing 101 makes initView show the switch
                        // off on the next visit; only the tick dialog needs the UI thread.
                        SharedPreferences sp = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("fingerprint_state", 101);
                        editor.apply();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                promptOnToggle = true;
                                new TickDialog(FingerprintSettingActivity.this).show();
                            }
                        });
                    }
                };
                // 创建BiometricPrompt对象
                BiometricPrompt biometricPrompt = new BiometricPrompt(FingerprintSettingActivity.this, executor, authenticationCallback);
                // 发起认证请求
                biometricPrompt.authenticate(promptInfo);
            }

            @Override
            public void onCancel() {
                // Declining undoes the switch-off. Trace: the user taps off, so
                // onCheckedChanged(false) calls confirmDisable(true); after 取消 the flag becomes
                // false and setChecked(true) runs; onCheckedChanged(true) then calls
                // authenticateEnable(false), which sets the flag back to true with no prompt.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        promptOnToggle = false;
                        fingerprintSwitch.setChecked(true);
                    }
                });
            }
        }).setTitleText(getString(R.string.app_name)).setCancelOnOutside(false).setMessage("是否关闭指纹登录").show();
    }

    /**
     * Handles the switch being turned on. As in confirmDisable, a false argument marks a rollback
     * and only rearms the flag; otherwise the biometric prompt starts immediately, with no
     * confirmation dialog.
     */
    private void authenticateEnable(boolean shouldPrompt) {
        if (!shouldPrompt) {
            promptOnToggle = true;
            return;
        }

        // 使用Executor提交认证任务
        ExecutorService executor = Executors.newSingleThreadExecutor();
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("指纹登录")
                .setNegativeButtonText("取消")// 设置取消按钮
                .build();
        //回调
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showCenterToast(FingerprintSettingActivity.this, "验证错误");
                        promptOnToggle = false;
                        // The flag is cleared before this line, so the listener's resulting call
                        // reaches confirmDisable(false) instead of opening the confirmation
                        // dialog.
                        fingerprintSwitch.setChecked(false);
                    }
                });
            }

            @Override
            public void onAuthenticationFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showCenterToast(FingerprintSettingActivity.this, "验证错误");
                        // The prompt stays open for another try; the switch is left as it is.
                    }
                });
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                SharedPreferences sp = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // 100 is the only value initView shows as on.
                editor.putInt("fingerprint_state", 100);
                editor.apply();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        promptOnToggle = true;
                        new TickDialog(FingerprintSettingActivity.this).show();
                    }
                });
            }
        };
        // 创建BiometricPrompt对象
        BiometricPrompt biometricPrompt = new BiometricPrompt(FingerprintSettingActivity.this, executor, authenticationCallback);
        // 发起认证请求
        biometricPrompt.authenticate(promptInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_fingerprint_setting);
        fingerprintSwitch = findViewById(R.id.fingerprint_switch);
        SharedPreferences sp = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
        int multiFlag = sp.getInt("fingerprint_state", 101);
        // Applied before the listener is attached, so setting the initial position does not start
        // a prompt.
        fingerprintSwitch.setChecked(multiFlag == 100);
        fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // When hasFingerprint() is false, a toast is shown and the switch is set back to
                // its previous position without any prompt.
                if (!hasFingerprint()) {
                    ToastUtil.showCenterToast(FingerprintSettingActivity.this, "手机未设置或者不支持指纹");
                    fingerprintSwitch.setChecked(!isChecked);
                    return;
                }
                // promptOnToggle is passed as the "should prompt" argument: true for a user
                // change, false for a programmatic rollback.
                if (isChecked) {
                    authenticateEnable(promptOnToggle);
                } else {
                    confirmDisable(promptOnToggle);
                }
            }
        });
    }

    @Override
    protected void refreshState() {
        super.refreshState();
    }
}

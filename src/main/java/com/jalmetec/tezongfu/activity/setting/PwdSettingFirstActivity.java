/*
 * First-time password setup that the back key cannot leave. Confirming checks that the password is
 * non-empty, at least eight characters, accepted by VerifyUtil and equal to the confirmation. It
 * then posts the AES-encrypted form as "password" to the changeInfo endpoint. On a 200 reply,
 * proceedNext runs checkNextStep, which reads reminder flags from the STATE_DATA preferences and
 * opens the fingerprint or face setup screen, or simply closes.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.AESUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdSettingFirstActivity extends BaseActivity {
    private EditText pwdEdit;
    private EditText pwdSureEdit;
    private Button sureButton;
    private ImageView showPwdIcon1;
    private ImageView showPwdIcon2;
    /**
     * True means the next tap reveals that field in plain text; each field keeps its own flag.
     */
    private boolean pwdVisible = true;
    private boolean pwdSureVisible = true;

    @Override
    protected void initView() {
        super.initView();
        // 设置第一次设置密码页面的布局
        setContentView(R.layout.activity_pwd_setting_first);

        // 初始化视图组件
        pwdEdit = findViewById(R.id.pwd_Et);
        pwdSureEdit = findViewById(R.id.pwdSure_Et);
        sureButton = findViewById(R.id.sure_btn);
        showPwdIcon1 = findViewById(R.id.show_pwd1);
        showPwdIcon2 = findViewById(R.id.show_pwd2);

        // 初始化点击事件
        showPwdIcon1.setOnClickListener(this::togglePwdVisible);
        showPwdIcon2.setOnClickListener(this::togglePwdSureVisible);
        sureButton.setOnClickListener(this::onSureClick);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Not calling super leaves the back key with no effect, so this screen closes through the
     * finish() calls in checkNextStep.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    /**
     * 切换密码可见性
     */
    private void togglePwdVisible(View v) {
        // 根据可见性状态切换图标和密码显示模式
        if (pwdVisible) {
            showPwdIcon1.setBackgroundResource(R.mipmap.app_visible_fill);
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdVisible = false;
        } else {
            showPwdIcon1.setBackgroundResource(R.mipmap.app_invisible_fill);
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdVisible = true;
        }
    }

    /**
     * 切换确认密码可见性
     */
    private void togglePwdSureVisible(View v) {
        // 根据可见性状态切换图标和确认密码显示模式
        if (pwdSureVisible) {
            showPwdIcon2.setBackgroundResource(R.mipmap.app_visible_fill);
            pwdSureEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdSureVisible = false;
        } else {
            showPwdIcon2.setBackgroundResource(R.mipmap.app_invisible_fill);
            pwdSureEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdSureVisible = true;
        }
    }

    /**
     * 确认密码点击事件
     */
    private void onSureClick(View v) {
        // 获取用户输入的密码和确认密码
        String pwd = pwdEdit.getText().toString().trim();
        String pwdSure = pwdSureEdit.getText().toString().trim();

        // 验证密码是否为空
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showCenterToast(this, "请输入密码");
            return;
        }

        // 验证密码长度是否至少8位
        if (pwd.length() >= 8) {
            // 验证密码格式是否为数字和字母的组合
            if (VerifyUtil.isPasswordValid(pwd)) {
                // 两次输入密码是否一致
                if (pwdSure.equals(pwd)) {
                    // 提交密码
                    submitPassword(pwdSure);
                } else {
                    // Also reached when the confirmation is empty, since only the first field has
                    // its own empty check.
                    ToastUtil.showCenterToast(this, "两次密码不一致请重新输入");
                }
            } else {
                ToastUtil.showCenterToast(this, "密码需包含数字和字母，长度 8~20位");
            }
        } else {
            // A password shorter than eight characters gets the same format message as a
            // VerifyUtil rejection. For example, "abc1234" (7 characters) lands here without
            // VerifyUtil being called.
            ToastUtil.showCenterToast(this, "密码需包含数字和字母，长度 8~20位");
        }
    }

    /**
     * 设置密码
     */
    private void submitPassword(String pwd) {
        // 对密码进行AES加密
        String enPass = AESUtils.encrypt("YOUR_AES_KEY_16B", pwd);

        // 构建请求参数
        HashMap<String, Object> params = new HashMap<>();
        // Only the encrypted password is sent; unlike PwdChangeActivity, no account or certificate
        // goes with it.
        params.put("password", enPass);

        // 发送设置密码请求
        Api.createForPath("zsap-platform-user/userInfo/changeInfo", params).postJsonParams(PwdSettingFirstActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);

                    // optInt yields 0 when code is absent, so such a reply takes the failure
                    // branch instead of throwing.
                    int code = object.optInt("code");
                    String msg = object.optString("message");

                    // 设置密码成功
                    if (code == 200) {
                        // Goes through the static proceedNext, which calls checkNextStep on the
                        // given activity.
                        proceedNext(PwdSettingFirstActivity.this);
                    } else {
                        ToastUtil.showCenterToast(PwdSettingFirstActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    /**
     * 检查是否需要进入下一步操作
     */
    private void checkNextStep() {
        // The default of 100 means an absent flag behaves like a stored 100 and triggers the
        // prompt.
        SharedPreferences preferences = getSharedPreferences("STATE_DATA", MODE_PRIVATE);
        int fingerFlag = preferences.getInt("fingerprint_remind", 100);
        int faceFlag = preferences.getInt("face_remind", 100);

        // 根据设备指纹硬件和标志位跳转到相应页面
        if (hasFingerprint() && fingerFlag == 100) {
            // Fingerprint hardware decides which prompt is considered. With fingerprint present
            // and fingerFlag 0, the last branch runs, and the face screen is not offered even if
            // faceFlag is 100.
            openActivity(PwdSettingFirstActivity.this, FingerprintSettingFirstActivity.class);
            // Every branch ends in finish(), so this setup screen is not kept beneath the next
            // one.
            finish();
        } else if (!hasFingerprint() && faceFlag == 100) {
            openActivity(PwdSettingFirstActivity.this, FaceSettingFirstActivity.class);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 进入下一步操作
     */
    static void proceedNext(PwdSettingFirstActivity activity) {
        // Static wrapper; the caller passes the activity explicitly.
        activity.checkNextStep();
    }
}

/*
 * Sets a new password after an earlier verification step, then logs the user out. The account and
 * certificate arrive as extras from PhoneVerifyActivity or PwdVerifyActivity and are read in
 * initData. Two eye icons toggle masking on the two fields. Confirming checks emptiness, format
 * and equality before the AES-encrypted password goes to the setPassword endpoint. On a 200 reply
 * it clears the stored user data, posts a LogoutEvent, removes the push alias, closes other
 * screens and opens LoginActivity.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.AppLifeManager;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.event.LogoutEvent;
import com.jalmetec.tezongfu.utils.AESUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PwdChangeActivity extends BaseActivity {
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
    private String account;
    /**
     * Both hold values from the verify step and are sent back as account and fourCertificate with
     * the new password.
     */
    private String certificate;

    @Override
    protected void initView() {
        super.initView();
        // 设置修改密码页面的布局
        setContentView(R.layout.activity_pwd_change);
        // 初始化控件
        pwdEdit = findViewById(R.id.pwd_Et);
        pwdSureEdit = findViewById(R.id.pwdSure_Et);
        sureButton = findViewById(R.id.sure_btn);
        showPwdIcon1 = findViewById(R.id.show_pwd1);
        showPwdIcon2 = findViewById(R.id.show_pwd2);
        showPwdIcon1.setOnClickListener(this::togglePwdVisible);
        showPwdIcon2.setOnClickListener(this::togglePwdSureVisible);
        sureButton.setOnClickListener(this::onSureClick);
    }

    @Override
    protected void initData() {
        super.initData();
        // getExtras() must return a bundle here; both verify screens put account and
        // fourCertificate before opening this one.
        Bundle bundle = getIntent().getExtras();
        // 获取传递过来的账户信息和证件信息
        account = bundle.getString("account", "");
        certificate = bundle.getString("fourCertificate", "");
    }

    /**
     * 点击显示或隐藏密码
     */
    private void togglePwdVisible(View v) {
        // 切换密码可见性
        if (pwdVisible) {
            showPwdIcon1.setBackgroundResource(R.mipmap.app_visible_fill);
            // HideReturnsTransformationMethod shows the text in plain form, and the icon switches
            // to the visible image to match.
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdVisible = false;
        } else {
            showPwdIcon1.setBackgroundResource(R.mipmap.app_invisible_fill);
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdVisible = true;
        }
    }

    /**
     * 点击显示或隐藏确认密码
     */
    private void togglePwdSureVisible(View v) {
        // 切换确认密码可见性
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
     * 确认点击
     */
    private void onSureClick(View v) {
        // 获取密码和确认密码的输入
        String password = pwdEdit.getText().toString().trim();
        String confirmPassword = pwdSureEdit.getText().toString().trim();

        // 校验密码输入
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showCenterToast(this, "请输入密码");
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showCenterToast(this, "请再输入一次密码");
            return;
        }

        // 验证密码长度和格式
        if (password.length() < 8 || !VerifyUtil.isPasswordValid(password)) {
            ToastUtil.showCenterToast(this, "密码需包含数字和字母，长度 8~20位");
            return;
        }

        // 校验两次密码是否一致
        if (!confirmPassword.equals(password)) {
            ToastUtil.showCenterToast(this, "两次密码不一致请重新输入");
            return;
        }

        // 修改密码
        changePassword(confirmPassword);
    }

    /**
     * 修改密码
     */
    private void changePassword(String newPassword) {
        // 对新密码进行AES加密
        String encryptedPassword = AESUtils.encrypt("YOUR_AES_KEY_16B", newPassword);

        // 构建请求参数
        HashMap<String, Object> params = new HashMap<>();
        // busCode is fixed to setPassword, the same value the verify screens send for any type
        // other than "changePhone".
        params.put("account", account);
        params.put("busCode", "setPassword");
        params.put("fourCertificate", certificate);
        params.put("newPassword", encryptedPassword);

        // 发起修改密码请求
        Api.createForPath("zsap-platform-user/userInfo/setPassword", params).postJsonParams(PwdChangeActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");

                    // Only code 200 counts as success. Any other code shows the server's message
                    // and leaves the user on this screen to try again.
                    if (code == 200) {
                        // 密码修改成功，显示成功信息
                        ToastUtil.showCenterToast(PwdChangeActivity.this, "修改密码成功");

                        // 登出用户
                        MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(PwdChangeActivity.this, "userMassage");
                        // The store is cleared and committed before the event is posted and the
                        // login screen opens.
                        prefs.clear();
                        prefs.commit();
                        EventBus.getDefault().post(new LogoutEvent());
                        // Removes the push alias, using sequence number 0.
                        JPushInterface.deleteAlias(PwdChangeActivity.this, 0);

                        // 关闭其他Activity，进入登录页面
                        AppLifeManager.getInstance().finishAllExceptMain();
                        openActivity(PwdChangeActivity.this, LoginActivity.class);
                        finish();
                    } else {
                        // 请求失败，显示错误信息
                        String message = jsonObject.getString("message");
                        ToastUtil.showCenterToast(PwdChangeActivity.this, message);
                    }
                } catch (Exception e) {
                    // 处理异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}

/*
 * Verifies the user by their current password before a phone or password change, following the
 * same steps as the SMS path in PhoneVerifyActivity. initView reads the "type" extra and, from the
 * userMassage preferences, the authStatus that shows or hides the certificate field and the phone
 * used as account. Confirming requires a non-empty old password and posts its AES-encrypted form
 * with the certificate to the regexPwd endpoint. A 200 reply forwards account and certificate to
 * BindPhoneActivity for "changePhone", otherwise to PwdChangeActivity, and closes this screen.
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
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.AESUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.json.JSONObject;

public class PwdVerifyActivity extends BaseActivity {
    private Button sureButton;
    private EditText oldPwdEdit;
    private EditText idCodeEdit;
    private TextView pwdTitle;
    private ImageView showPwdIcon;
    /**
     * True means the old-password field is masked and the next tap shows it in plain text.
     */
    private boolean pwdVisible = true;
    private String account;
    /**
     * Selects both the busCode and the next screen; only the exact value "changePhone" takes the
     * phone path.
     */
    private String type;

    @Override
    protected void initView() {
        super.initView();
        // 设置修改密码页面布局
        setContentView(R.layout.activity_pwd_verify);
        // 初始化视图
        oldPwdEdit = findViewById(R.id.verify_Et);
        sureButton = findViewById(R.id.sure_btn);
        idCodeEdit = findViewById(R.id.idCode_Et);
        pwdTitle = findViewById(R.id.idCode_titleTv);
        showPwdIcon = findViewById(R.id.show_pwd);
        // 设置点击事件
        showPwdIcon.setOnClickListener(this::togglePwdVisible);
        sureButton.setOnClickListener(this::onSureClick);

        // 获取传递的参数（修改手机号或修改密码）
        Bundle b = getIntent().getExtras();
        if (b != null) {
            type = b.getString("type");
        }
        // 根据认证状态展示或隐藏部分输入框
        MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(PwdVerifyActivity.this, "userMassage");
        // Only exactly "20" shows the certificate field; a missing status reads as "" and hides
        // it.
        if (prefs.getString2("authStatus", "").equals("20")) {
            pwdTitle.setVisibility(View.VISIBLE);
            idCodeEdit.setVisibility(View.VISIBLE);
        }else{
            pwdTitle.setVisibility(View.GONE);
            idCodeEdit.setVisibility(View.GONE);
        }
        // 获取用户账户信息
        account = prefs.getString2("phone", "");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 点击显示密码图标，切换密码可见性
     *
     * @param v 点击事件的视图
     */
    private void togglePwdVisible(View v) {
        if (pwdVisible) {
            // 设置图标为可见状态并明文显示密码
            showPwdIcon.setBackgroundResource(R.mipmap.app_visible_fill);
            oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdVisible = false;
        } else {
            // 设置图标为不可见状态并隐藏密码
            showPwdIcon.setBackgroundResource(R.mipmap.app_invisible_fill);
            oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdVisible = true;
        }
    }

    /**
     * 验证按钮点击事件
     *
     * @param v 点击事件的视图
     */
    private void onSureClick(View v) {
        // 获取输入的原密码和证件号
        String oldPwd = oldPwdEdit.getText().toString().trim();
        // The certificate is read whether or not its field is visible and is sent as typed, which
        // is empty when the field stays hidden.
        String certificate = idCodeEdit.getText().toString().trim();

        // 检查密码是否为空
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showCenterToast(this, "请输入原密码");
            return;
        }

        // 验证密码有效性
        verifyOldPassword(oldPwd, certificate);
    }

    /**
     * 验证原密码有效性
     *
     * @param oldPwd       原密码
     * @param certificate 证件号
     */
    private void verifyOldPassword(String oldPwd, String certificate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("fourCertificate", certificate);
        // Only the encrypted old password is sent, using the same fixed key string as the
        // password-setting screens.
        map.put("oldPassword", AESUtils.encrypt("YOUR_AES_KEY_16B", oldPwd));

        // "changePhone" maps to bindingMobile and anything else to setPassword, the same mapping
        // PhoneVerifyActivity uses.
        if (type.equals("changePhone")) {
            map.put("busCode", "bindingMobile");
        } else {
            map.put("busCode", "setPassword");
        }

        Api.createForPath("zsap-platform-user/userInfo/regexPwd", map).postJsonParams(PwdVerifyActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo);
                    int stateCode = object.getInt("code");

                    if (stateCode == 200) {
                        // 验证成功，根据页面类型跳转到不同的页面
                        Bundle bundle = new Bundle();
                        // account is the stored phone, so the next screen receives the same value
                        // the SMS path would send.
                        bundle.putString("account", account);
                        bundle.putString("fourCertificate", certificate);

                        if (type.equals("changePhone")) {
                            openActivityWithBundle(PwdVerifyActivity.this, BindPhoneActivity.class, bundle);
                        } else {
                            openActivityWithBundle(PwdVerifyActivity.this, PwdChangeActivity.class, bundle);
                        }

                        // Calling finish() after opening the next screen keeps this verification
                        // step off the back stack.
                        finish();
                    } else {
                        // 验证失败，显示错误信息
                        String msg = object.getString("message");
                        // A non-200 reply keeps the user here with the server's message so the old
                        // password can be entered again.
                        ToastUtil.showCenterToast(PwdVerifyActivity.this, msg);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}

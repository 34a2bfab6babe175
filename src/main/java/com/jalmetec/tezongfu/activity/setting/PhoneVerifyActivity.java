/*
 * Verifies the signed-in user with an SMS code before they change their phone number or password.
 * initView reads the "type" extra and, from the userMassage preferences, the phone and the
 * authStatus, then wires the send-code label and the confirm button. Confirming checks that the
 * code is non-empty and posts it, with the optional certificate, to the regexCode endpoint. On a
 * 200 reply the phone and certificate go to BindPhoneActivity when type is "changePhone",
 * otherwise to PwdChangeActivity, and this screen closes.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import java.util.HashMap;

import org.json.JSONObject;

public class PhoneVerifyActivity extends BaseActivity {
    private TextView codeView;
    private EditText verifyEdit;
    private Button sureButton;
    private EditText idCodeEdit;
    private TextView idCodeTitle;
    /**
     * phone comes from preferences, not from the intent; type picks both the busCode and the next
     * screen.
     */
    private String phone,type;

    @Override
    protected void initView() {
        super.initView();
        // 设置手机验证页面布局
        setContentView(R.layout.activity_phone_verify);
        codeView = findViewById(R.id.codeTv);
        verifyEdit = findViewById(R.id.verify_Et);
        sureButton = findViewById(R.id.sure_btn);
        idCodeEdit = findViewById(R.id.idCode_Et);
        idCodeTitle = findViewById(R.id.idCode_titleTv);
        // 获取传递的参数：类型（修改手机号/修改密码）
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // When extras exist but have no "type" key, type becomes "" and later takes the
            // setPassword path.
            type = b.getString("type","");
        }
        // 根据认证状态显示/隐藏身份证号输入框
        MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(PhoneVerifyActivity.this, "userMassage");
        // Only an authStatus of exactly "20" shows the certificate field; a missing value reads as
        // "" and hides it.
        if (prefs.getString2("authStatus", "").equals("20")) {
            idCodeTitle.setVisibility(View.VISIBLE);
            idCodeEdit.setVisibility(View.VISIBLE);
        }else {
            idCodeTitle.setVisibility(View.GONE);
            idCodeEdit.setVisibility(View.GONE);
        }
        // 获取手机号
        phone = SharedPreferencesManager.getPreferences(PhoneVerifyActivity.this, "userMassage").getString2("phone", "");
        // Keeps at most the last four characters. For "12345678901" the start index is 11 - 4 = 7,
        // giving "8901". A phone shorter than four characters is shown whole, because the index is
        // clamped to 0.
        verifyEdit.setHint("请输入尾号" + phone.substring(Math.max(0, phone.length() - 4)) + "的短信验证码");
        // 设置点击事件
        codeView.setOnClickListener(this::sendSmsCode);
        sureButton.setOnClickListener(this::onSureClick);
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode(View v) {
        // 使用工具类发送验证码，并设置倒计时
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("account", phone);

        // A new util is built on every tap from the stored phone as "account" plus 60000 ms and
        // 1000 ms; the label is handed over so the util drives its text.
        SendSmsTimerUtil sendSmsTimerUtil = new SendSmsTimerUtil(PhoneVerifyActivity.this, codeView, 60000L, 1000L,
                R.color.white, R.color.white, hashMap);
        sendSmsTimerUtil.start();
    }

    /**
     * 提交验证码并校验
     */
    private void onSureClick(View v) {
        // 获取输入的验证码和身份证号码
        String verifyCode = verifyEdit.getText().toString().trim();
        // The certificate is read even when its field is hidden, in which case it is normally
        // empty and is still sent.
        String fourCertificate = idCodeEdit.getText().toString().trim();
        // 验证验证码不能为空
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showCenterToast(this, "请输入验证码");
            return;
        }
        // 调用接口进行验证码校验
        submitVerifyCode(verifyCode, fourCertificate);
    }

    /**
     * 验证码校验接口调用
     */
    private void submitVerifyCode(String verifyCode, String fourCertificate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", verifyCode);
        params.put("fourCertificate", fourCertificate);
        params.put("mobile",phone);
        // busCode follows the same type switch as the next screen: "changePhone" maps to
        // bindingMobile and every other type to setPassword.
        if(type.equals("changePhone")){
            params.put("busCode","bindingMobile");
        }else {
            params.put("busCode","setPassword");
        }

        Api.createForPath("zsap-platform-user/userAuthInfo/regexCode", params).postGsonBody(PhoneVerifyActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo);
                    // 获取状态码判断是否验证成功
                    int stateCode = object.getInt("code");
                    if (stateCode == 200) {
                        // 验证成功，跳转到绑定手机号页面或修改密码页面
                        Bundle bundle = new Bundle();
                        bundle.putString("account", phone);
                        bundle.putString("fourCertificate", fourCertificate);

                        if (type.equals("changePhone")) {
                            openActivityWithBundle(PhoneVerifyActivity.this, BindPhoneActivity.class, bundle);
                        } else {
                            openActivityWithBundle(PhoneVerifyActivity.this, PwdChangeActivity.class, bundle);
                        }

                        // Calling finish() after starting the next screen takes this one off the
                        // back stack, so back from the next step does not return to code entry.
                        finish();
                    } else {
                        // 验证失败，显示后台返回的错误信息
                        String message = object.getString("message");
                        ToastUtil.showCenterToast(PhoneVerifyActivity.this, message);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

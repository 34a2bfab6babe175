/*
 * Lets the user pick phone-code or old-password verification. Both row labels and a "type" string
 * come from the launching extras. Each row forwards the same type in a fresh Bundle to
 * PhoneVerifyActivity or PwdVerifyActivity, then finishes this chooser.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 身份验证
 * 验证码验证  密码验证
 */
public class IdentityVerifyActivity extends BaseActivity {
    private ConstraintLayout phoneVerifyLayout;
    private ConstraintLayout pwdVerifyLayout;
    private TextView phoneText;
    private TextView pwdText;
    /**
     * Passed through unchanged; it is "" when extras exist without "type", and stays null when
     * there are no extras at all.
     */
    private String verifyType;
    private String phoneVerifyValue;
    private String pwdVerifyValue;

    private void openPhoneVerify(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", verifyType);
        openActivityWithBundle(this, PhoneVerifyActivity.class, bundle);
        // Finishing after the launch means pressing back from the verify screen skips this
        // chooser.
        finish();
    }

    private void openPwdVerify(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", verifyType);
        openActivityWithBundle(this, PwdVerifyActivity.class, bundle);
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_identity_verify);
        phoneVerifyLayout = findViewById(R.id.phoneVerify_CL);
        pwdVerifyLayout = findViewById(R.id.pwdVerify_CL);
        phoneText = findViewById(R.id.phone_Tv);
        pwdText = findViewById(R.id.pwd_Tv);
        Bundle bundle = getIntent().getExtras();
        // Without extras the labels keep their layout text and verifyType stays null.
        if (bundle != null) {
            phoneVerifyValue = bundle.getString("phoneVerifyStr");
            pwdVerifyValue = bundle.getString("pwdVerifyStr");
            verifyType = bundle.getString("type", "");
            phoneText.setText(phoneVerifyValue);
            pwdText.setText(pwdVerifyValue);
        }
        phoneVerifyLayout.setOnClickListener(view -> openPhoneVerify(view));
        pwdVerifyLayout.setOnClickListener(view -> openPwdVerify(view));
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

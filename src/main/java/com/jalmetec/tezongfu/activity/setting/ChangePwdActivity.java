/*
 * First step of changing the login password, with two ways to verify the user: phone number plus
 * SMS code, or the current login password. The two link texts swap which input layouts are
 * visible. After either link is tapped, the visible link is the one for the mode not in use. Next
 * opens ChangePwdNextActivity without reading any field.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 修改登录密码-1
 * （包括手机号验证和登录密码验证）
 */
public class ChangePwdActivity extends BaseActivity {

    private ConstraintLayout phoneNumLayout;// 手机号布局
    private ConstraintLayout codeLayout;// 验证码布局
    private ConstraintLayout passwordLayout;// 密码布局

    private TextView phoneVerifyText;// 手机号验证
    private TextView pwdVerifyText;// 登录密码验证
    private Button nextButton;// 下一步

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_change_pwd);

        phoneNumLayout = findViewById(R.id.phoneNum_CL);
        codeLayout = findViewById(R.id.code_CL);
        passwordLayout = findViewById(R.id.password_CL);

        phoneVerifyText = findViewById(R.id.phone_verify);
        pwdVerifyText = findViewById(R.id.pwd_verify);

        nextButton = findViewById(R.id.next_btn);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        phoneVerifyText.setOnClickListener(this::showPhoneVerify);
        pwdVerifyText.setOnClickListener(this::showPwdVerify);

        nextButton.setOnClickListener(this::goToNext);
    }

    /**
     * 手机验证
     *
     * @param view
     */
    private void showPhoneVerify(View view) {
        // Hides the password input and this phone-verify link itself, then reveals the phone and
        // code inputs along with the link back to password mode.
        passwordLayout.setVisibility(View.GONE);
        phoneVerifyText.setVisibility(View.GONE);
        pwdVerifyText.setVisibility(View.VISIBLE);

        phoneNumLayout.setVisibility(View.VISIBLE);
        codeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 登录密码验证
     *
     * @param view
     */
    private void showPwdVerify(View view) {
        // Mirror of showPhoneVerify with every visibility inverted, so calling the two in turn
        // toggles between exactly two arrangements.
        passwordLayout.setVisibility(View.VISIBLE);
        phoneVerifyText.setVisibility(View.VISIBLE);
        pwdVerifyText.setVisibility(View.GONE);

        phoneNumLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
    }

    /**
     * 下一步
     *
     * @param view
     */
    private void goToNext(View view) {
        openActivity(this, ChangePwdNextActivity.class);
    }
}

/*
 * Final step of changing the login password: confirming opens LoginActivity, shows a success toast
 * and finishes this page.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;
import android.widget.Button;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.ToastUtil;

/**
 * 修改登录密码-2
 */
public class ChangePwdNextActivity extends BaseActivity {

    private Button sureButton;// 确认修改

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_change_pwd_next);

        sureButton = findViewById(R.id.sure_btn);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        sureButton.setOnClickListener(this::finishPwdChange);
    }

    /**
     * 确认修改
     *
     * @param view
     */
    private void finishPwdChange(View view) {
        // The login page is started before finish, so the user lands on it rather than on the page
        // below this one in the stack.
        openActivity(this, LoginActivity.class);

        // 修改密码成功
        ToastUtil.showCenterToast(this, "修改密码成功");

        finish();
    }
}

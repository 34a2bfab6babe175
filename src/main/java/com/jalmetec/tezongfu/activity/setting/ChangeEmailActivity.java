/*
 * Confirms a change of security email. The current address arrives as the email extra and is
 * displayed. Tapping the code link sends a code to that address with a 60-second countdown, and
 * confirming with a non-blank code returns to SafeSettingActivity.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.SafeSettingActivity;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.SendSmsTimerUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.HashMap;

/**
 * 更换邮箱
 */
public class ChangeEmailActivity extends BaseActivity {

    private Button sureButton;
    private TextView nowEmailTv;
    private EditText codeEditText;
    private TextView getCodeTv;

    /**
     * SendSmsTimerUtil receives the address as account, plus a 60000 ms total and a 1000 ms tick;
     * email stays null when the activity was started without extras.
     */
    private void onGetCodeClick(View view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", email);
        new SendSmsTimerUtil(this, getCodeTv, 60000L, 1000L, R.color.white, R.color.white, params).start();
    }

    private String email;

    private void onSureClick(View view) {
        if (TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
            ToastUtil.showCenterToast(this, "请输入验证码");
            return;
        } else {
            // After opening SafeSettingActivity the screen finishes, so pressing back does not
            // return to it.
            openActivity(this, SafeSettingActivity.class);
            ToastUtil.showCenterToast(ChangeEmailActivity.this, "修改安全邮箱成功");
            finish();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_change_email);
        sureButton = findViewById(R.id.sure_btn);
        nowEmailTv = findViewById(R.id.nowEmailAdr_tv);
        codeEditText = findViewById(R.id.code_Et);
        getCodeTv = findViewById(R.id.getCode_tv);
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing email key gives an empty string rather than null.
            email = bundle.getString("email", "");
            nowEmailTv.setText(email);
        }

        getCodeTv.setOnClickListener(this::onGetCodeClick);

        sureButton.setOnClickListener(this::onSureClick);
    }
}

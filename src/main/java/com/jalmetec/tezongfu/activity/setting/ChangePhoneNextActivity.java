/*
 * Second step of changing the phone number: it shows a hint containing a masked number, and on
 * confirm it opens SafeSettingActivity, shows a success toast and finishes.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.SafeSettingActivity;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;

/**
 * 更换手机号下一步
 */
public class ChangePhoneNextActivity extends BaseActivity {

    private TextView hintTv;
    private Button sureButton;

    private void onSureClick(View view) {
        openActivity(this,SafeSettingActivity.class);
        ToastUtil.showCenterToast(this,"修改手机成功");
        // Finishing keeps back navigation from reaching this step again.
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_change_phone_next);
        hintTv = findViewById(R.id.hint_tv);
        sureButton = findViewById(R.id.sure_btn);
    }

    @Override
    protected void initData() {
        super.initData();
        String phone = "13200000001";
        // The hint is phone_hint_before, then the masked number from maskPhone, then
        // phone_hint_after, joined with no separators.
        String hintStr = getString(R.string.phone_hint_before) + VerifyUtil.maskPhone(phone) + getString(R.string.phone_hint_after);
        hintTv.setText(hintStr);

        sureButton.setOnClickListener(this::onSureClick);
    }
}

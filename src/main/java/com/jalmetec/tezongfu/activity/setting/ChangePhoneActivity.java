/*
 * First screen of changing the phone number: it masks the number with VerifyUtil.maskPhone, shows
 * it in the phone view and inside a hint sentence, and its next button opens
 * ChangePhoneNextActivity.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.VerifyUtil;

public class ChangePhoneActivity extends BaseActivity {

    private Button nextButton;
    private TextView phoneNumTv;
    private TextView hintTv;

    private void onNextClick(View view) {
        openActivity(this, ChangePhoneNextActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_change_phone);
        nextButton = findViewById(R.id.next_btn);
        phoneNumTv = findViewById(R.id.phoneNum_tv);
        hintTv = findViewById(R.id.hint_tv);
    }

    @Override
    protected void initData() {
        super.initData();
        // The number is read from the text the layout already holds, so the masked value is
        // whatever that view contained after inflation.
        String phone = phoneNumTv.getText().toString().trim();
        phoneNumTv.setText(VerifyUtil.maskPhone(phone));
        String hintStr = getString(R.string.phone_hint_before) + VerifyUtil.maskPhone(phone) + getString(R.string.phone_hint_after);
        hintTv.setText(hintStr);

        nextButton.setOnClickListener(this::onNextClick);
    }
}

/*
 * Shows the user's stored identity details read-only. Four text views are filled from common
 * preferences only when userAuthenticated is true, and the back button finishes the screen.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

public class IndividualActivity extends BaseActivity {

    private TextView realNameTv, cardNumTv, phoneTv, certTimeTv;
    private Button backBtn;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_individual);
        realNameTv = findViewById(R.id.form_realNameMsg);
        cardNumTv = findViewById(R.id.form_cordNumMsg);
        phoneTv = findViewById(R.id.form_phoneNumMsg);
        certTimeTv = findViewById(R.id.form_certificationTime);
        backBtn = findViewById(R.id.back_btn);
    }


    @Override
    protected void initData() {
        super.initData();
        MADPSharedPreferences preferences = SharedPreferencesManager.getCommonPreferences(this);
        // When the flag is false, the fields keep their layout text. Each value falls back to an
        // empty string when its key is absent, so an authenticated user missing a key sees a blank
        // field.
        if (preferences.getBoolean2("userAuthenticated", false)) {
            String realName = preferences.getString2("userRealName", "");
            String idCardNum = preferences.getString2("userIdCardNum", "");
            String phoneNum = preferences.getString2("userPhoneNum", "");
            String authenticateTime = preferences.getString2("userAuthenticateTime", "");
            realNameTv.setText(realName);
            cardNumTv.setText(idCardNum);
            phoneTv.setText(phoneNum);
            certTimeTv.setText(authenticateTime);
        }
        // The back button only finishes this activity and passes no result.
        backBtn.setOnClickListener(this::onBackButtonClick);
    }

    private void onBackButtonClick(View v) {
        finish();
    }
}

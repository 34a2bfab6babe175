/*
 * Shows the user's certification details. onCreate takes mobile, userName, idCardNo and
 * certificateTime from the intent extras, copies them into the common preferences with
 * userAuthenticated set to true, and then calls super. loadData sets the layout, finds the views
 * and fills them from these fields. The back button opens AccountCenterActivity and closes this
 * screen.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.useractivity.AccountCenterActivity;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

/**
 * 设置-认证中心
 */
public class CertificationActivity extends BaseActivity {

    private TextView usernameTv, certificationTimeTv, IDCardTv, phoneTv;
    private Button backBtn;

    /**
     * These stay null when the intent has no extras, and the text views are then set with null.
     */
    private String userName, idCardNo, mobile, certificateTime;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the fields are already filled when any
        // base-class setup runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            userName = bundle.getString("userName");
            idCardNo = bundle.getString("idCardNo");
            certificateTime = bundle.getString("certificateTime");
            // Whenever extras exist, userAuthenticated is written as true, even if some keys are
            // missing and their values are null.
            MADPSharedPreferences sharedPreferences = SharedPreferencesManager.getCommonPreferences(this);
            sharedPreferences.putString("userRealName", userName);
            sharedPreferences.putString("userIdCardNum", idCardNo);
            sharedPreferences.putString("userPhoneNum", mobile);
            sharedPreferences.putString("userAuthenticateTime", certificateTime);
            sharedPreferences.putBoolean("userAuthenticated", true);
            sharedPreferences.apply();
        }
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void loadData() {
        super.loadData();
        // The layout is set here in loadData, and the view lookup must follow it because
        // findViewById searches this layout.
        setContentView(R.layout.activity_certification);
        initView(this);
        usernameTv.setText(userName);
        certificationTimeTv.setText(certificateTime);
        IDCardTv.setText(idCardNo);
        phoneTv.setText(mobile);
        backBtn.setOnClickListener(view -> {
            backAC(view);
        });
    }

    private void backAC(View view) {
        // After account center is opened, finish closes this screen.
        openActivity(this, AccountCenterActivity.class);
        finish();
    }

    private void initView(CertificationActivity certificationActivity) {
        usernameTv = (TextView) findViewById(R.id.usernameMsg_tv);
        certificationTimeTv = (TextView) findViewById(R.id.certificationTimeMsg_tv);
        IDCardTv = (TextView) findViewById(R.id.IDCardMsg_tv);
        phoneTv = (TextView) findViewById(R.id.phoneMsg_tv);
        backBtn = (Button) findViewById(R.id.back_btn);
    }
}

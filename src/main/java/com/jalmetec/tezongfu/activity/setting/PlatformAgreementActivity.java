/*
 * Lists the platform agreement pages and opens each one through WebApi when its row is tapped.
 * Each tap builds a fresh WebApi with a page key and calls startPage.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.base.BaseActivity;

public class PlatformAgreementActivity extends BaseActivity {

    private ConstraintLayout userAgreementLayout;
    private ConstraintLayout platformAgreementLayout;
    private ConstraintLayout lawAgreementLayout;
    private ConstraintLayout serviceLayout;
    private TextView userAgreementTime;
    private TextView platformAgreementTime;
    private TextView lawAgreementTime;


    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_platform_agreement);
        userAgreementLayout = findViewById(R.id.userAgreement_CL);
        platformAgreementLayout = findViewById(R.id.platformAgreement_CL);
        lawAgreementLayout = findViewById(R.id.lawAgreement_CL);
        serviceLayout = findViewById(R.id.service_CL);

        userAgreementTime = findViewById(R.id.userAgreementTime_Tv);
        platformAgreementTime = findViewById(R.id.platformAgreementTime_Tv);
        lawAgreementTime = findViewById(R.id.lawAgreementTime_Tv);


        // Rows and handlers are paired crosswise: userAgreement_CL opens the "PrivacyAgreement"
        // page and platformAgreement_CL opens "UserAgreementDitl". Changing a handler here changes
        // what that row shows.
        userAgreementLayout.setOnClickListener(this::openPrivacyAgreement);
        platformAgreementLayout.setOnClickListener(this::openUserAgreement);
        lawAgreementLayout.setOnClickListener(this::openLegalNotice);
        serviceLayout.setOnClickListener(this::openServerSpecification);
    }

    private void openPrivacyAgreement(View v) {
        // A new WebApi is built on each tap, with this activity and the page key.
        WebApi api = new WebApi(PlatformAgreementActivity.this, "PrivacyAgreement");
        // Only the privacy page appends an explicit address before starting; the other three pass
        // just their key.
        api.appendUrl("https://uat.app.example/mobile/#/PrivacyAgreementV2");
        api.startPage();
    }

    private void openUserAgreement(View v) {
        WebApi api = new WebApi(PlatformAgreementActivity.this, "UserAgreementDitl");
        api.startPage();
    }

    private void openLegalNotice(View v) {
        WebApi api = new WebApi(PlatformAgreementActivity.this, "LegalNotice");
        api.startPage();
    }

    private void openServerSpecification(View v) {
        WebApi api = new WebApi(PlatformAgreementActivity.this, "ServerSpecification");
        api.startPage();
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

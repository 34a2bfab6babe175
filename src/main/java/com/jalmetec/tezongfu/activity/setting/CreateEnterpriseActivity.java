/*
 * First page of creating an enterprise. It shows the agreement text tied to its checkbox, and a
 * continue button that opens CreateEnterpriseListActivity.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 创建企业页面-1
 */
public class CreateEnterpriseActivity extends BaseActivity {

    private CheckBox agreementCheckBox;// 同意和隐私协议

    private TextView agreementText;// 用户协议

    private Button sureButton;// 继续

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_create_enterprise);

        // setAgreementText, inherited from BaseActivity, takes both the text view and the
        // checkbox, so all three views are looked up before it runs at the end of initView.
        agreementCheckBox = findViewById(R.id.agreement_checkBox);
        agreementText = findViewById(R.id.agreement_tv);
        sureButton = findViewById(R.id.sure_btn);

        // 设置协议
        setAgreementText(this, agreementText, agreementCheckBox);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        sureButton.setOnClickListener(this::openEnterpriseList);
    }

    /**
     * 打开企业名录页面
     *
     * @param view
     */
    private void openEnterpriseList(View view) {
        openActivity(this, CreateEnterpriseListActivity.class);
    }
}

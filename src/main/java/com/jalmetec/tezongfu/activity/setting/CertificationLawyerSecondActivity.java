/*
 * Second step of lawyer certification: it inflates its layout in initView and wires the commit
 * button in initData, and the button's only action is to open the third step.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;
import android.widget.Button;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 律师认证（1） => （2）
 */
public class CertificationLawyerSecondActivity extends BaseActivity {
    private Button commitButton;
    private void onCommitClick(View view){
        openActivity(this,CertificationLawyerThirdActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_certification_lawyer_second);
        commitButton = findViewById(R.id.commit_btn);
    }

    @Override
    protected void initData() {
        super.initData();
        commitButton.setOnClickListener(this::onCommitClick);
    }
}

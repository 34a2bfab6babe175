/*
 * Shows the user agreement page. Its title can be replaced by a "title" string passed in the
 * launching intent's extras. The agreement text view is looked up but not filled here.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

    private TextView title, agreementTv;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_agreement);
        initView(this);
    }

    private void initView(AgreementActivity agreementActivity) {
        title = (TextView) findViewById(R.id.title);
        agreementTv = (TextView) findViewById(R.id.agreementText_tv);
    }


    @Override
    protected void loadData() {
        super.loadData();
        Bundle bundle = getIntent().getExtras();
        // If there are no extras, or the title is missing or empty, the layout's default title
        // stays; the "" default covers a missing key.
        if (bundle != null) {
            String titleStr = bundle.getString("title", "");
            if (!TextUtils.isEmpty(titleStr)) {
                title.setText(titleStr);
            }
        }
    }
}

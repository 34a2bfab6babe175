/*
 * Shows the static activity_enterprise layout; initData only calls the base class and binds
 * nothing.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class EnterpriseActivity extends BaseActivity {


    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_enterprise);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

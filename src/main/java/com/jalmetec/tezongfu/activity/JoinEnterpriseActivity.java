/*
 * Shows the join-enterprise screen: initView inflates its layout after base setup, and initData
 * does nothing beyond calling BaseActivity.
 */
package com.jalmetec.tezongfu.activity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class JoinEnterpriseActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_join_enterprise);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

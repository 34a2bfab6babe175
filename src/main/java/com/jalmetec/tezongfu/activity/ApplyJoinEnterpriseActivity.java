/*
 * Shows the apply-to-join-enterprise screen: initView inflates its layout after base setup, and
 * initData only calls through to BaseActivity.
 */
package com.jalmetec.tezongfu.activity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class ApplyJoinEnterpriseActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_apply_join_enterprise);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

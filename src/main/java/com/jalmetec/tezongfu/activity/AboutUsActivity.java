/*
 * Shows the about-us screen: initView inflates its layout after base setup, and initData does
 * nothing beyond calling BaseActivity.
 */
package com.jalmetec.tezongfu.activity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

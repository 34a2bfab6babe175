/*
 * Shows the enter-platform screen: initView inflates its layout after base setup, and initData
 * does nothing beyond calling BaseActivity.
 */
package com.jalmetec.tezongfu.activity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class EnterPlatformActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_enter_platform);
    }

    @Override
    protected void initData() {
        super.initData();
        
    }
}

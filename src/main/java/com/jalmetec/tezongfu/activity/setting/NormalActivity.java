/*
 * Shows the activity_normal layout with no other behaviour; initData only calls the base method.
 */
package com.jalmetec.tezongfu.activity.setting;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class NormalActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_normal);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

/*
 * Third page of joining the platform; it only inflates its layout and adds no listeners of its
 * own.
 */
package com.jalmetec.tezongfu.activity.setting;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 入驻平台-3
 */
public class EnterThirdActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_enter_third);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }
}

/*
 * Settings screen for adding a case; it only sets its layout, and loadData adds nothing beyond the
 * base class.
 */
package com.jalmetec.tezongfu.activity.setting;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 设置-添加案例
 */
public class AddCaseActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_add_case);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}

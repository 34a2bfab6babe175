/*
 * Shows a fixed system-maintenance screen.
 */
package com.jalmetec.tezongfu.activity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 系统维护界面
 */
public class UnderMaintenanceActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_under_maintenance);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The empty override swallows the back key, so pressing back does not leave this screen.
     */
    @Override
    public void onBackPressed() {
    }
}

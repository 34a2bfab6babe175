/*
 * Shows the notification reminder layout; no views are bound, and initData only defers to
 * BaseActivity.
 */
package com.jalmetec.tezongfu.activity.setting;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class PushActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        //设置通知提醒
        setContentView(R.layout.activity_push);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

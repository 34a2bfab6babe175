/*
 * Only loads the activity_intention_sell layout, with no data of its own.
 */
package com.jalmetec.tezongfu.activity.investment;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
*租售意向页面
 */

public class IntentionSellActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_intention_sell);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

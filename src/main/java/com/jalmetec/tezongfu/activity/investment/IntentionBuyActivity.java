/*
 * Only loads the activity_intention_buy layout, with no data of its own.
 */
package com.jalmetec.tezongfu.activity.investment;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
*预定客户意向需求
 */

public class IntentionBuyActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_intention_buy);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

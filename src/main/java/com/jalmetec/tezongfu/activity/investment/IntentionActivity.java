/*
 * Shows a choice screen with two views: tapping buy_View opens IntentionBuyActivity and tapping
 * sell_View opens IntentionSellActivity. The click listeners are attached in initData to the views
 * that initView found, so initView must run first.
 */
package com.jalmetec.tezongfu.activity.investment;

import android.view.View;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 *招商意向页面
 */
public class IntentionActivity extends BaseActivity {
    private View buyView,sellView;
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_intention);
        buyView = findViewById(R.id.buy_View);
        sellView = findViewById(R.id.sell_View);
    }

    @Override
    protected void initData() {
        super.initData();
        buyView.setOnClickListener(this::onBuyClick);
        sellView.setOnClickListener(this::onSellClick);
    }

    private void onBuyClick(View view){
        openActivity(this,IntentionBuyActivity.class);
    }

    private void onSellClick(View view){
        openActivity(this,IntentionSellActivity.class);
    }
}

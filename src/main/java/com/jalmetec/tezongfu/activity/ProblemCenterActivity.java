/*
 * Shows the activity_problem_center layout from the initView hook; initData adds nothing beyond
 * the base class.
 */
package com.jalmetec.tezongfu.activity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class ProblemCenterActivity extends BaseActivity{

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_problem_center);
    }

    @Override
    protected void initData() {
        super.initData();
    }

}

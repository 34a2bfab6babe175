/*
 * Enterprise information page; it only inflates its layout, binds no views and adds no listeners
 * beyond the base class.
 */
package com.jalmetec.tezongfu.activity.setting;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 企业信息维护页面
 */
public class EnterpriseMsgActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_enterprise_msg);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }
}

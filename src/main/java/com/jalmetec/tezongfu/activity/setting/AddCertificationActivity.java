/*
 * Settings screen for adding a qualification certificate; it only sets its layout, and loadData
 * adds nothing to the base class behaviour.
 */
package com.jalmetec.tezongfu.activity.setting;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 设置-添加资质证书
 */
public class AddCertificationActivity  extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_add_certification);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}

/*
 * First page of joining the platform; its only behaviour is a submit button that opens
 * EnterSecondActivity.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;
import android.widget.Button;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 入驻平台-1
 */
public class EnterFirstActivity extends BaseActivity {

    private Button commitButton;// 提交

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_enter_first);

        commitButton = findViewById(R.id.commit_btn);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        commitButton.setOnClickListener(this::openEnterSecond);
    }

    /**
     * 打开入驻二级
     *
     * @param view
     */
    private void openEnterSecond(View view) {
        openActivity(this, EnterSecondActivity.class);
    }
}

/*
 * Opens the message center: after the layout is set, the clickable "message" area is looked up,
 * and loadData gives it a click handler that opens MsgActivity through the base class's
 * openActivity.
 */
package com.jalmetec.tezongfu.activity.message;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseActivity {

    private ConstraintLayout messageLayout;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_msgcenter);
        initView(this);
    }

    private void initView(MsgCenterActivity msgCenterActivity) {
        messageLayout = (ConstraintLayout) findViewById(R.id.message);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This relies on initView having already assigned messageLayout; otherwise the listener
        // call would fail on null.
        messageLayout.setOnClickListener(view -> {
            openMessageList(view);
        });
    }

    private void openMessageList(View view) {
        openActivity(this, MsgActivity.class);
    }
}

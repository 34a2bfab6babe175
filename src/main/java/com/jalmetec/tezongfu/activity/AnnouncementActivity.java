/*
 * Opens the announcement platform screen when the platform_CL layout is tapped. initView binds the
 * layout, and initData attaches the click handler.
 */
package com.jalmetec.tezongfu.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class AnnouncementActivity extends BaseActivity {
    private ConstraintLayout platformLayout;

    private void openPlatform(View view) {
        openActivity(this, AnnouncementPlatformActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_announcement);
        platformLayout = findViewById(R.id.platform_CL);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initView having bound platformLayout first. The method reference fits
        // View.OnClickListener because openPlatform takes the clicked View.
        platformLayout.setOnClickListener(this::openPlatform);
    }
}

/*
 * Shows a static scan-failure page; its back image only finishes the activity, which returns the
 * user to whichever screen started it.
 */
package com.jalmetec.tezongfu.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 扫描扫失败页面
 */
public class ScanFailActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_fail);
        findViewById(R.id.back_image).setOnClickListener(this::onBackImageClick);
    }

    private void onBackImageClick(View view) {
        finish();
    }
}

/*
 * Asks the user to confirm leaving the app for the external link in the "link" extra. Cancel just
 * closes the page; allow tries the link under the taobao scheme and falls back to the link as
 * given.
 */
package com.jalmetec.tezongfu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

/**
 * 跳转到淘宝拍卖
 */
public class TaobaoAuctionActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_auction);
        String link = getIntent().getStringExtra("link");
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        TextView mMessageText = findViewById(R.id.normal_dialog_msg);
        Button mSureButton = findViewById(R.id.sure_btn);
        Button mCancelButton = findViewById(R.id.cancel_btn);
        mMessageText.setText("即将离开特资星, 跳转到外部应用");
        mSureButton.setText("允许");
        mCancelButton.setOnClickListener(this::onCancelClick);
        mSureButton.setOnClickListener(v -> openTaobaoLink(link, v));
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void openTaobaoLink(String link, View view) {
        try {
            String taobaoLink = "taobao" + link.substring(link.indexOf("://"));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(taobaoLink));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(link));
            startActivity(intent);
        }
        // Closes the confirmation page once either branch has started the link.
        finish();
    }
}

/*
 * Shows the contact screen from its layout and declares LinkSpan, a ClickableSpan whose drawing
 * gives linked text a fixed colour and an underline.
 */
package com.jalmetec.tezongfu.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

public class ContactActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_contact);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 自定义Span，设置点击事件
     **/
    static class LinkSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
        }

        //重写此方法，让超链接显示为红色并带下划线
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The base call applies the default link styling to the paint first, and the colour
            // and underline set after it then override that styling.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#D84444"));
            ds.setUnderlineText(true);
        }
    }

}

/*
 * Makes a full-width dialog anchored to the bottom of the screen that wraps its content height,
 * with the assets list layout already inflated on construction.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

/**
 * 直播间资产列表，底部弹出；调用方在 show 前取 recycle 列表并设置适配器
 */
public class LiveAssetsDialog extends Dialog {

    public LiveAssetsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The content is set here, not in onCreate: callers look up its views before show().
        setContentView(R.layout.layout_live_assets_dialog);
        Window window = getWindow();
        // A transparent window background lets only the layout's own background show, without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // The width and height take effect only once the changed attributes are passed back
        // through setAttributes.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}

/*
 * Builds a bottom-anchored, full-width dialog sized to its content, with the introduction layout
 * inflated in the constructor so its title and text views can be filled at once.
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
 * 直播间介绍，底部弹出；调用方在 show 前取 text_title、text_introduce 填入标题和介绍
 */
public class LiveIntroduceDialog extends Dialog {

    public LiveIntroduceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The content is set here, not in onCreate: callers look up its views before show().
        setContentView(R.layout.layout_live_introduce_dialog);
        Window window = getWindow();
        // Setting the window background to transparent removes the default dialog frame behind the
        // layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Width matches the screen and height wraps the content; setAttributes is what applies
        // them to the window.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}

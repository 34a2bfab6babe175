/*
 * Creates a full-width dialog that sits at the bottom of the screen and is as tall as its content;
 * the save layout is inflated when the dialog is constructed.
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
 * 长按图片后底部弹出的保存选项；调用方取 tv_save 设置保存动作
 */
public class SaveImgDialog extends Dialog {

    public SaveImgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The content is set here, not in onCreate: callers look up its views before show().
        setContentView(R.layout.dialog_save_img);
        Window window = getWindow();
        // Transparent so that the default dialog frame does not show around the layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Applied through setAttributes once the width and height are set.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}

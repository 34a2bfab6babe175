/*
 * Only inflates dialog_permission with the given theme; the dialog adds no behaviour and leaves
 * text, clicks and dismissal to the caller.
 */
package com.jalmetec.tezongfu.activity.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.R;

/**
 * 权限说明的dialog: the caller fills text_title and text_content and sets what tv_confirm does.
 * The view is built in the constructor, so the text views exist before show() is called.
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_permission);
    }
}

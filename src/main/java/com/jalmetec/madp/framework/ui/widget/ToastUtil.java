/*
 * Shows a short toast with the given text; show is the same call under another name.
 */
package com.jalmetec.madp.framework.ui.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }
}

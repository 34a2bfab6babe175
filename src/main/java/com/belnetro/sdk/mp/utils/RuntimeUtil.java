/*
 * Static helpers that read the host package's version name, build a device description string, and
 * hide an activity's soft keyboard.
 */
package com.belnetro.sdk.mp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Runtime helpers of the mini-program SDK: the host's version name and hiding the soft keyboard.
 */
public class RuntimeUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is turned into an empty version name, so getRuntimeInfo then
            // ends with a space.
            return "";
        }
    }

    /** The device and host the SDK runs on, e.g. "BRAND MODEL (Android 14) 1.0". */
    public static String getRuntimeInfo(Context context) {
        return android.os.Build.BRAND + " " + android.os.Build.MODEL + " (Android " + android.os.Build.VERSION.RELEASE + ") " + getVersionName(context);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used, so the keyboard is
            // still hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null manager skips hiding instead of throwing.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

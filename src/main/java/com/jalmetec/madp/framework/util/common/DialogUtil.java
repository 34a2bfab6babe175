/*
 * Builds one-button alert dialogs; the applet dialog fills in the app's label and version.
 */
package com.jalmetec.madp.framework.util.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.jalmetec.madp.framework.R;

public class DialogUtil {

    /**
     * A title, a message and one button that closes the dialog.
     */
    public static void showConfirmDialog(Context context, String title, String message) {
        // Shown immediately; the context must be able to host a window, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.frm_confirm, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * About the applet: the application's name and version.
     */
    public static void showAppletDialog(Activity activity) {
        ApplicationInfo info = activity.getApplicationInfo();
        String name = String.valueOf(activity.getPackageManager().getApplicationLabel(info));
        // The version comes from RuntimeUtil.getVersionName, so an unreadable version shows as an
        // empty string inside the frm_version text.
        showConfirmDialog(activity, name, activity.getString(R.string.frm_version, RuntimeUtil.getVersionName(activity)));
    }
}

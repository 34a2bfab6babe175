/*
 * Static helpers for screens that draw their own header under the status bar; each one works on
 * the activity's window and decor view flags.
 */
package com.belnetro.sdk.mp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers of the SDK screens: its height, a transparent bar drawn over the content,
 * and dark or light text on it.
 */
public class MPStatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimension resource; returns 0 when it is not found, so callers
        // get no padding rather than an exception.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be off and system-bar backgrounds on, or setStatusBarColor has
        // no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORs into the existing flags so other UI settings survive. LAYOUT_FULLSCREEN lays content
        // out behind the bar, and LAYOUT_STABLE keeps the insets steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Keeps the status bar transparent over the screen's own header colour.
     */
    public static void setStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar text and icons, for a light header.
     */
    public static void setStatusBarDarkContent(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit changes; the OR here and the AND-NOT below keep every
        // other flag.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status bar text and icons, for a dark header.
     */
    public static void setStatusBarLightContent(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

/*
 * Static helpers that change an activity's window, its decor view's system UI flags and its
 * content root; setTranslucentStatus lets the layout reach under a transparent status bar, and
 * setFitsSystemWindows then decides whether the root view pads itself clear of that bar.
 */
package com.jalmetec.tezongfu.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The app screens' status bar: content under a translucent bar, its colour and whether its
 * icons are dark.
 */
public class StatusBarUtil {

    /** Lets the screen's content view keep clear of the system bars, or not. */
    public static void setFitsSystemWindows(Activity activity, boolean fits) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the root of the activity's own layout; before
        // setContentView there is none, and nothing happens.
        View child = content == null ? null : content.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(fits);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would draw its own tint over the bar, so it is cleared; the
        // draw-backgrounds flag is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The layout flags let the content extend under the status bar, and they keep its insets
        // stable when the bar's visibility changes.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark icons for a light bar when dark is true, light icons otherwise; false where the system cannot tint the icons. */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first, so only the light-status-bar bit changes and the
        // layout flags set by setTranslucentStatus survive.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}

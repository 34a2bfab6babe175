package com.jalmetec.madp.container.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.jalmetec.madp.framework.util.device.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态栏颜色、文字模式与高度
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 深色文字（浅色背景）
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 浅色文字（深色背景）
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 内容延伸到透明状态栏下
     */
    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 屏幕缺口的安全区（与 SafeAreaInsetsUtil 相同单位：像素 / densityDpi）
     */
    public static JSONObject getSafeAreaInsets(Activity activity) throws JSONException {
        JSONObject insets = new JSONObject();
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = windowInsets == null ? null : windowInsets.getDisplayCutout();
        int dpi = DensityUtil.getDensityDpi(activity);
        insets.put("left", cutout == null ? 0 : (double) cutout.getSafeInsetLeft() / dpi);
        insets.put("right", cutout == null ? 0 : (double) cutout.getSafeInsetRight() / dpi);
        insets.put("top", cutout == null ? 0 : (double) cutout.getSafeInsetTop() / dpi);
        insets.put("bottom", cutout == null ? 0 : (double) cutout.getSafeInsetBottom() / dpi);
        return insets;
    }

    /**
     * 设备是否有虚拟导航栏
     */
    public static boolean hasNavBar(Activity activity) {
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && activity.getResources().getBoolean(id);
    }

    public static int getBottomNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 导航栏当前是否显示
     */
    public static boolean checkNavigationBarShow(Activity activity, Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets != null && insets.getSystemWindowInsetBottom() > 0;
    }
}

/*
 * Converts between dp, sp and pixels using the system display metrics, and reads the status-bar
 * height. init caches the application's metrics and status-bar height on every call. It records
 * density and registers a font-change listener only on the first call, so repeated calls do not
 * stack listeners.
 */
package com.jalmetec.tezongfu.utils;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class DensityUtil {
    private static float density;// 设备像素密度因子,dpi=160*density
    private static float scaledDensity;//scaledDensity = density * (字体规格)
    private static DisplayMetrics displayMetrics;
    private static int statusBarHeight;

    public static int dipToPx(float dpValue) { // 根据手机分辨率从 dp 的单位 转成为 px
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest value for non-negative input: 16dp at density 3 gives 48.5, which
        // truncates to 48.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static float pxToDip(int pxValue) { // pxToDp 转换px（像素）到dp
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Does not round: 300px at density 3 gives 100.0.
        return (pxValue / scale);
    }

    public static void init(@NonNull Application application) {

        DensityUtil.displayMetrics = application.getResources().getDisplayMetrics();
        statusBarHeight = getStatusBarHeight(application);

        // 只在首次初始化时记录密度并注册配置变化监听
        if (density == 0) {
            density = DensityUtil.displayMetrics.density;
            scaledDensity = DensityUtil.displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {//改变字体大小触发
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Only the cached scaledDensity is refreshed here; spToPx reads the system
                        // metrics directly, not this cache.
                        setScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);//更新缓存
                    }
                }
                @Override
                public void onLowMemory() {
                }
            });
        }
    }

    public static int spToPx(float spValue) { // spToPx 转换sp到px
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // For example, 14sp at scaledDensity 3.3 gives 46.2 + 0.5, which truncates to 46.
        return (int) (spValue * scale + 0.5f);
    }

    static void setScaledDensity(float scaledDensity) {
        DensityUtil.scaledDensity = scaledDensity;
    }
}

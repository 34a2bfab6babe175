/*
 * Builds a JSON object of safe-area insets (left, right, top, bottom) for an activity, plus an
 * isBottomBarShow flag. Top depends on notch detection and the platform version. Bottom is
 * replaced by the navigation bar height whenever a navigation bar exists.
 */
package com.jalmetec.madp.container.utils;

import android.app.Activity;
import android.os.Build;

import com.jalmetec.madp.framework.util.device.DensityUtil;

import notchtools.geek.com.notchtools.NotchTools;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeAreaInsetsUtil {
    public static JSONObject getSafeAreaInsets(Activity activity){
        try{
            boolean hasNotch = QueryNotchTool.hasNotchInScreen(activity);
            JSONObject result = new JSONObject();
            JSONObject params = new JSONObject();
            if(hasNotch){
                // From Android P on, the insets come from StatusBarUtil. Earlier versions only
                // know the notch height, so only top is set.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    params = StatusBarUtil.getSafeAreaInsets(activity);
                }else{
                    int notchHeight = NotchTools.getFullScreenTools().getNotchHeight(activity.getWindow());
                    params.put("left", 0);
                    params.put("right", 0);
                    params.put("bottom", 0);
                    params.put("top", (double) notchHeight / DensityUtil.getDensityDpi(activity));
                }
            }else{
                params.put("left", 0);
                params.put("right", 0);
                params.put("top", 0);
                params.put("bottom", 0);
            }
            boolean hasBottomNavigation = StatusBarUtil.hasNavBar(activity);
            int bNvigationHeight = StatusBarUtil.getBottomNavigationBarHeight(activity);
            boolean isBottomBarShow = false;
            if (hasBottomNavigation) {
                isBottomBarShow = StatusBarUtil.checkNavigationBarShow(activity,activity.getWindow());
                // Bottom is overwritten here even when the bar is hidden. isBottomBarShow tells
                // the caller which case applies, and it stays false when there is no navigation
                // bar.
                params.put("bottom", (double) bNvigationHeight / DensityUtil.getDensityDpi(activity));
            }
            params.put("isBottomBarShow", isBottomBarShow);
            result = params;
            return result;
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers get null instead of insets.
        return null;
    }
}

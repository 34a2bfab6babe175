/*
 * Asks the launcher to pin a home screen shortcut that reopens a given mini program in
 * MiniProgramActivity, and separately reads the host app's display name. createShortcut checks its
 * inputs and whether pinning is supported, reporting a failure message through the listener if
 * not. It then builds a shortcut whose id is the app id and submits the pin request. Success is
 * reported as soon as the request has been submitted.
 */
package com.belnetro.sdk.mp.component.shortcut;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.belnetro.sdk.mp.core.MiniProgramApp;
import com.belnetro.sdk.mp.page.MiniProgramActivity;

/**
 * Description:添加桌面快捷方式
 */
public class DesktopShortcutHelper {

    private static final String manufacturer = Build.MANUFACTURER.toLowerCase();

    /**
     * 创建快捷方式
     */
    public static void createShortcut(Context context, MiniProgramApp app, Bitmap icon, CreateDesktopShortcutListener listener) {
        // The title must be non-empty because it is used as both labels, and the bitmap must still
        // be usable because it becomes the shortcut icon.
        if (context == null || app == null || TextUtils.isEmpty(app.getAppInfo().getAppTitle()) || icon == null || icon.isRecycled()) {
            if (listener != null) {
                listener.onShortcutFailed("创建桌面快捷方式失败");
            }
            return;
        }
        // 判断系统是否支持固定快捷方式
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            if (listener != null) {
                listener.onShortcutFailed("当前系统不支持添加快捷方式");
            }
            return;
        }
        Intent intent = new Intent(context, MiniProgramActivity.class);
        intent.setAction("android.intent.action.VIEW");
        Bundle bundle = new Bundle();
        // MiniProgramActivity receives the app id under the extra key "Shortcut".
        bundle.putString("Shortcut", app.getAppInfo().getAppId());
        intent.putExtras(bundle);
        // The shortcut id is the app id, so requests for the same app always use the same shortcut
        // id.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, app.getAppInfo().getAppId())
                .setIcon(IconCompat.createWithBitmap(icon))
                .setLongLabel(app.getAppInfo().getAppTitle())
                .setShortLabel(app.getAppInfo().getAppTitle())
                .setIntent(intent)
                .build();
        Intent pinnedShortcutCallbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, shortcut);
        // The fixed request code with FLAG_UPDATE_CURRENT means every call shares one pending
        // intent and replaces its extras. FLAG_IMMUTABLE is required for apps targeting Android 12
        // or later.
        PendingIntent successCallback = PendingIntent.getBroadcast(context, 1001, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, successCallback.getIntentSender());
        // This fires as soon as the request is submitted, not when the shortcut is actually added,
        // and the user can still decline the launcher's prompt.
        if (listener != null) {
            listener.onShortcutCreated();
        }
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        // Returns the app's label. It returns null when no package info comes back, and an empty
        // string when the package cannot be found.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            if (info == null) {
                return null;
            }
            return info.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}

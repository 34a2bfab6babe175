/*
 * Static getters for device facts; only the Android id is read from system settings, and it is
 * cached in a static field after the first successful read, while the build facts come straight
 * from Build each call.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device facts the requests and statistics carry: its Android id, brand, model, type and
 * system version.
 */
public class OSUtil {
    /**
     * Shared by all callers; it stays null until initAndroidId runs.
     */
    private static String androidId;

    /** Reads the Android id once the user has agreed to the permissions, and keeps it. */
    public static void initAndroidId(Context context) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAndroidId(Context context) {
        // A null or empty cached id triggers a fresh read, so a failed early read is retried on
        // the next call.
        if (TextUtils.isEmpty(androidId)) {
            initAndroidId(context);
        }
        // Callers never get null: a missing id comes back as "".
        return androidId == null ? "" : androidId;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceType() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}

/*
 * Logging facade whose methods all have empty bodies, so every call is a no-op. isEnabled reports
 * a private flag that starts true and that nothing in this class changes.
 */
package com.belnetro.sdk.mp.utils;

public class MPLogUtils {

    private static boolean enabled = true;

    private MPLogUtils() {}

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logVerbose(String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logWarn(String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logError(String tag, String msg, Throwable ex) {
    }

    public static void logThrowable(String tag, Throwable t) {
    }

    public static void logTrace(String tag, String msg) {
    }

    public static void logEvent(String tag, String msg) {
    }

    public static void logPerf(String tag, String msg) {
    }
}

/*
 * Wraps android.util.Log with one default tag and a global switch; the one-argument forms use that
 * tag.
 */
package com.jalmetec.madp.framework.util.common;

import android.util.Log;

/**
 * Framework log: d and i print only in debug mode, e always prints.
 */
public class LogUtils {

    private static final String TAG = "MADP";

    /**
     * True until setDebug(false) is called, so debug and info output is on by default.
     */
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null message into "null" instead of failing.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * One line per gateway call: url, parameters, headers and the body or error.
     */
    public static void http(String url, String params, String header, String result, boolean success) {
        String msg = "url=" + url + "\nparams=" + params + "\nheader=" + header + "\nresult=" + result;
        // Successful calls log at debug level and disappear when debug is off; failures are logged
        // as errors every time.
        if (success) {
            d("MADP-HTTP", msg);
        } else {
            e("MADP-HTTP", msg);
        }
    }
}

/*
 * Writes a background failure, stack trace included, to the Android error log under one fixed tag.
 */
package com.baidu.xclient.gdid.background;

import android.util.Log;

/**
 * Logs a failure caught on the background thread instead of throwing it.
 */
public class ExceptionLogger {

    public static void log(Throwable t) {
        Log.e("BackgroundThread", "background task failed", t);
    }
}

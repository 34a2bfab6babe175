/*
 * Detects at class load whether Android classes exist. It also prepares a thread for a named task
 * by setting the thread's name and sending uncaught throwables to the task's callback.
 */
package com.belnetro.sdk.mp.threadpool.utils;

import com.belnetro.sdk.mp.threadpool.callback.ThreadCallback;

public final class ThreadToolUtils {

    /**
     * Current platform is Android platform.
     */
    public static boolean isAndroid;

    static {
        try {
            Class.forName("android.os.Build");
            isAndroid = true;
        } catch (Exception e) {
            isAndroid = false;
        }
    }

    public static void setupThread(Thread currentThread, final String threadName,
            final ThreadCallback threadCallback) {
        // This replaces any earlier handler, so a reused pool thread reports to the callback of
        // the last task set up on it.
        currentThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (threadCallback != null) {
                    threadCallback.onError(threadName, e);
                }
            }
        });
        currentThread.setName(threadName);
    }
}

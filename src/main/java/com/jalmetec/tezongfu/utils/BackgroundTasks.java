/*
 * Process-wide singleton around one Handler for posting work. getInstance returns null until
 * initInstance runs, and the Handler attaches to the Looper of the thread that calls initInstance.
 */
package com.jalmetec.tezongfu.utils;

import android.os.Handler;

public class BackgroundTasks {
    private static BackgroundTasks instance;
    private Handler handler = new Handler();

    public static void initInstance() {
        BackgroundTasks.instance = new BackgroundTasks();
    }

    public static BackgroundTasks getInstance() {
        return BackgroundTasks.instance;
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return this.handler.postDelayed(runnable, delayMillis);
    }

    public void post(Runnable runnable) {
        this.handler.post(runnable);
    }
}

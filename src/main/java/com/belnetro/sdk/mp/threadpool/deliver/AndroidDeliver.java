/*
 * Executor that runs each task on the Android main thread. The task runs inline when the caller is
 * already on that thread, and is otherwise posted through a Handler bound to the main Looper; one
 * shared instance is created eagerly.
 */
package com.belnetro.sdk.mp.threadpool.deliver;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Android平台回调Executor
 */
public final class AndroidDeliver implements Executor {

    private static AndroidDeliver instance = new AndroidDeliver();

    public static AndroidDeliver getInstance() {
        return instance;
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(@NonNull final Runnable task) {
        Looper looper = Looper.getMainLooper();
        // When run inline, the task has finished by the time execute returns; the posted path
        // returns at once.
        if (Looper.myLooper() == looper) {
            // 如果已经是主线程，直接执行
            task.run();
        } else {
            // 否则切换到主线程执行
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (task != null) {
                        task.run();
                    }
                }
            });
        }
    }
}

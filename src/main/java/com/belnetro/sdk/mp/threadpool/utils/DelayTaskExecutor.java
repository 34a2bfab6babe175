/*
 * Singleton that hands a task to a caller's ExecutorService, either at once or after a delay in
 * milliseconds. Its one max-priority scheduler thread only waits out the delay; the task itself
 * always runs on the target executor.
 */
package com.belnetro.sdk.mp.threadpool.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class DelayTaskExecutor {

    private static DelayTaskExecutor instance = new DelayTaskExecutor();

    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1,
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName("Yc_Delay-Task-Dispatcher");
                    thread.setPriority(Thread.MAX_PRIORITY);
                    return thread;
                }
            });

    private DelayTaskExecutor() {}

    public static DelayTaskExecutor getInstance() {
        return instance;
    }

    /**
     * Only a delay of exactly zero bypasses the scheduler. A negative delay is still scheduled,
     * and ScheduledExecutorService runs it immediately. Example: 500 hands the task over about 500
     * ms later.
     */
    public void postDelayed(long delay, final ExecutorService executor, final Runnable task) {
        if (delay == 0) {
            executor.execute(task);
        } else {
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    executor.execute(task);
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }
}

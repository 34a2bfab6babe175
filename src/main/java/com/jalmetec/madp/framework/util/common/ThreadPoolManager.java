/*
 * Lazily created, process-wide singleton around a cached thread pool, which starts threads as
 * tasks arrive and reuses idle ones.
 */
package com.jalmetec.madp.framework.util.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the framework's background work.
 */
public class ThreadPoolManager {

    private static ThreadPoolManager sInstance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Synchronized so two first callers cannot create two pools; every call returns the same
     * instance.
     */
    public static synchronized ThreadPoolManager newInstance() {
        if (sInstance == null) {
            sInstance = new ThreadPoolManager();
        }
        return sInstance;
    }

    private ThreadPoolManager() {
    }

    public void addExecuteTask(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }
}

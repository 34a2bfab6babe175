/*
 * Executor that runs each task synchronously on the calling thread and ignores null; the single
 * shared instance is created eagerly.
 */
package com.belnetro.sdk.mp.threadpool.deliver;

import java.util.concurrent.Executor;

/**
 * java平台回调Executor
 */
public final class JavaDeliver implements Executor {

    private static JavaDeliver instance = new JavaDeliver();

    public static JavaDeliver getInstance() {
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable != null) runnable.run();
    }
}

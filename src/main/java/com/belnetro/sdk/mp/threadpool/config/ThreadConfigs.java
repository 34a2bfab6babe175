/*
 * Mutable holder of one task's settings; CallableWrapper copies name and threadCallback from it,
 * while RunnableWrapper also passes executor and asyncCallback into its NormalCallback.
 */
package com.belnetro.sdk.mp.threadpool.config;

import com.belnetro.sdk.mp.threadpool.callback.AsyncCallback;
import com.belnetro.sdk.mp.threadpool.callback.ThreadCallback;

import java.util.concurrent.Executor;

public final class ThreadConfigs {

    public String name;

    /**
     * Thread callback.
     */
    public ThreadCallback threadCallback;

    /**
     * Async callback.
     */
    public AsyncCallback asyncCallback;

    public Executor executor;

    public long delay;
}

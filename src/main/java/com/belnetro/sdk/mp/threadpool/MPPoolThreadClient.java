/*
 * Process-wide singleton around one cached thread pool. Plain runnables go straight to the pool.
 * Callables go through executeAsync, which wraps them in a RunnableWrapper configured with a
 * thread name, the caller's AsyncCallback and AndroidDeliver as the executor for callback events.
 */
package com.belnetro.sdk.mp.threadpool;

import com.belnetro.sdk.mp.threadpool.callback.AsyncCallback;
import com.belnetro.sdk.mp.threadpool.config.ThreadConfigs;
import com.belnetro.sdk.mp.threadpool.deliver.AndroidDeliver;
import com.belnetro.sdk.mp.threadpool.factory.DefaultThreadFactory;
import com.belnetro.sdk.mp.threadpool.wrapper.RunnableWrapper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared worker pool: runs tasks off the main thread and hands results back on the main
 * thread.
 */
public final class MPPoolThreadClient {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MPPoolThreadClient instance;

    private final Pool pool = new Pool();

    public static MPPoolThreadClient getInstance() {
        if (instance == null) {
            synchronized (MPPoolThreadClient.class) {
                if (instance == null) {
                    instance = new MPPoolThreadClient();
                }
            }
        }
        return instance;
    }

    public Pool getExecutor() {
        return pool;
    }

    public Pool getThreadPool() {
        return getExecutor();
    }

    /** Runs plain tasks, and callables whose result goes to an AsyncCallback. */
    public static final class Pool {
        /**
         * A cached pool creates threads as needed with no upper bound and reuses idle ones; every
         * thread comes from DefaultThreadFactory at normal priority.
         */
        private final ExecutorService service = Executors.newCachedThreadPool(new DefaultThreadFactory(Thread.NORM_PRIORITY));

        public void execute(Runnable runnable) {
            service.execute(runnable);
        }

        public <T> void executeAsync(Callable<T> callable, AsyncCallback<T> callback) {
            ThreadConfigs configs = new ThreadConfigs();
            configs.name = "MPPoolThread";
            configs.asyncCallback = callback;
            configs.executor = AndroidDeliver.getInstance();
            service.execute(new RunnableWrapper(configs).setCallable(callable));
        }

        /**
         * Same as executeAsync, so there is no Future to cancel or wait on.
         */
        public <T> void submit(Callable<T> callable, AsyncCallback<T> callback) {
            executeAsync(callable, callback);
        }
    }
}

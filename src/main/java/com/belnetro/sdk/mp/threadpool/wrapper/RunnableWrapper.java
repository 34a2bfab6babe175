/*
 * Runnable decorator for either a Runnable or a Callable: it names the thread, calls onStart, runs
 * the task and calls onCompleted. All callbacks go to a NormalCallback built from the configs'
 * thread callback, executor and async callback. The setters return this for chaining, and a set
 * runnable wins over a set callable.
 */
package com.belnetro.sdk.mp.threadpool.wrapper;

import com.belnetro.sdk.mp.threadpool.callback.NormalCallback;
import com.belnetro.sdk.mp.threadpool.config.ThreadConfigs;
import com.belnetro.sdk.mp.threadpool.utils.ThreadToolUtils;

import java.util.concurrent.Callable;

public final class RunnableWrapper implements Runnable {

    // ===========================================================
    // Fields
    // ===========================================================

    private String threadName;

    private Runnable runnable;

    private Callable callable;

    private NormalCallback callback;

    // ===========================================================
    // Constructors
    // ===========================================================

    public RunnableWrapper(ThreadConfigs configs) {
        this.threadName = configs.name;
        this.callback = new NormalCallback(configs.threadCallback, configs.executor, configs.asyncCallback);
    }

    public RunnableWrapper setCallable(Callable callable) {
        this.callable = callable;
        return this;
    }

    public RunnableWrapper setRunnable(Runnable runnable) {
        this.runnable = runnable;
        return this;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void run() {
        // The NormalCallback doubles as the thread callback, so uncaught throwables on this thread
        // reach it as well.
        ThreadToolUtils.setupThread(Thread.currentThread(), threadName, callback);
        callback.onStart(threadName);
        if (runnable != null) {
            // Exceptions from the runnable are not caught here; they skip onCompleted and
            // propagate to the caller of run.
            runnable.run();
        } else if (callable != null) {
            try {
                Object result = callable.call();
                callback.onSuccess(result);
            } catch (Exception e) {
                callback.onError(threadName, e);
            }
        }
        callback.onCompleted(threadName);
    }

}

/*
 * Callable decorator that names the executing thread after the task and brackets the real Callable
 * with onStart and onCompleted on the ThreadCallback. A thrown exception becomes an onError call
 * plus a null result.
 */
package com.belnetro.sdk.mp.threadpool.wrapper;

import com.belnetro.sdk.mp.threadpool.callback.ThreadCallback;
import com.belnetro.sdk.mp.threadpool.config.ThreadConfigs;
import com.belnetro.sdk.mp.threadpool.utils.ThreadToolUtils;

import java.util.concurrent.Callable;

public final class CallableWrapper<T> implements Callable<T> {

    //////////////////////////////////////////// 属性 ////////////////////////////////////////////

    /**
     * 线程名字
     */
    private String threadName;

    /**
     * 真正的执行者
     */
    private Callable<T> callable;

    /**
     * 线程回调
     */
    private ThreadCallback callback;

    public CallableWrapper(ThreadConfigs configs, Callable<T> callable) {
        this.threadName = configs.name;
        this.callback = configs.threadCallback;
        this.callable = callable;
    }

    //////////////////////////////////////////// 方法 ////////////////////////////////////////////

    @Override
    public T call() {
        // This runs on the executing thread, so the name and uncaught handler go to whichever pool
        // thread picks up the task.
        ThreadToolUtils.setupThread(Thread.currentThread(), threadName, callback);
        if (callback != null) {
            callback.onStart(threadName);
        }
        // Stays null when callable is null or throws, so the return value alone cannot tell a
        // failure from a null result.
        T result = null;
        try {
            if (callable != null) {
                result = callable.call();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(threadName, e);
            }
        } finally {
            if (callback != null) {
                callback.onCompleted(threadName);
            }
        }
        return result;
    }

}

/*
 * Fans a pooled task's events out to two listeners. The ThreadCallback hears them directly on the
 * calling thread, and the AsyncCallback hears them through the deliver executor.
 */
package com.belnetro.sdk.mp.threadpool.callback;

import java.util.concurrent.Executor;

/**
 * Joins a task's thread callback and its async callback: each event is handed on to both, the
 * async ones through the deliver executor.
 */
public final class NormalCallback implements ThreadCallback {

    private final ThreadCallback threadCallback;
    /**
     * Must be non-null whenever asyncCallback is set, since every async event is posted through
     * it.
     */
    private final Executor deliver;
    private final AsyncCallback asyncCallback;

    public NormalCallback(ThreadCallback threadCallback, Executor deliver, AsyncCallback asyncCallback) {
        this.threadCallback = threadCallback;
        this.deliver = deliver;
        this.asyncCallback = asyncCallback;
    }

    @Override
    public void onStart(final String threadName) {
        if (threadCallback != null) {
            threadCallback.onStart(threadName);
        }
        if (asyncCallback != null) {
            deliver.execute(() -> asyncCallback.onStart(threadName));
        }
    }

    /**
     * Not part of ThreadCallback, so success must be reported through a NormalCallback reference;
     * the ThreadCallback never hears of success.
     */
    @SuppressWarnings("unchecked")
    public void onSuccess(final Object result) {
        if (asyncCallback != null) {
            deliver.execute(() -> asyncCallback.onSuccess(result));
        }
    }

    @Override
    public void onError(String threadName, final Throwable t) {
        if (threadCallback != null) {
            threadCallback.onError(threadName, t);
        }
        if (asyncCallback != null) {
            deliver.execute(() -> asyncCallback.onFailed(t));
        }
    }

    @Override
    public void onCompleted(String threadName) {
        // Completion only reaches the ThreadCallback; the AsyncCallback gets no completion event.
        if (threadCallback != null) {
            threadCallback.onCompleted(threadName);
        }
    }
}

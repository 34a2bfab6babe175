/*
 * onStart has an empty default, so implementers need only handle success and failure.
 */
package com.belnetro.sdk.mp.threadpool.callback;

/**
 * Result of an asynchronous task, delivered on the configured executor (the main thread by
 * default).
 */
public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailed(Throwable t);

    default void onStart(String threadName) {
    }
}

/*
 * Listener for a pooled task's lifecycle: start, failure with its Throwable, and completion, each
 * keyed by thread name.
 */
package com.belnetro.sdk.mp.threadpool.callback;

/**
 * Hears a pooled task's start, failure and end by thread name.
 */
public interface ThreadCallback {
    void onStart(String threadName);

    void onError(String threadName, Throwable t);

    void onCompleted(String threadName);
}

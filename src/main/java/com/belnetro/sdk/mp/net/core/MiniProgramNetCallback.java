/*
 * Callback for one request: onProgress and onFinish must be implemented, while the other three
 * have empty defaults, so a listener overrides only what it needs.
 */
package com.belnetro.sdk.mp.net.core;

/**
 * Hears one request of the net client: the raw answer (or the failure), the progress (done once
 * the whole body is read) and the end.
 */
public interface MiniProgramNetCallback<T> {

    void onProgress(int status, long total, long current, boolean done);

    void onFinish();

    default void onSuccess() {
    }

    /** The answer's HTTP code and raw body; called before the final onProgress. */
    default void onResponse(int code, byte[] body) {
    }

    default void onFailure(int code, String message) {
    }
}

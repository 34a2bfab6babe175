package com.jalmetec.tezongfu.callback;

/**
 * Both callbacks report whether the request (pin to top, cancel the follow) succeeded.
 */
public interface AttentionCallback {
    void topAttention(boolean success);

    void cancelAttention(boolean success);
}

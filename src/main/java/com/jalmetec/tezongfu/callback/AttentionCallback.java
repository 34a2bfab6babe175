package com.jalmetec.tezongfu.callback;

/**
 * Both callbacks take a visibility flag; what it controls is left to implementers.
 */
public interface AttentionCallback {
    void topAttention(boolean isVisibility);

    void cancelAttention(boolean isVisibility);
}

/*
 * Base for postcards that store their meta and forward outcomes: onSuccess and fail pass straight
 * to the postcard set through setPostcard, so several can be chained. With no postcard set, both
 * outcomes are dropped silently, and the meta is only kept for getPostMeta.
 */
package com.belnetro.sdk.mp.core;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

/**
 * A postcard that keeps its data (post meta) and hands success or failure on to the postcard it
 * decorates, when there is one.
 */
public abstract class AbsDecoratePostcard<T> implements IPostcard<T> {

    private T postMeta;
    private IPostcard<T> postcard;

    public void setPostcard(IPostcard<T> postcard) {
        this.postcard = postcard;
    }

    public void setPostMeta(@NonNull T postMeta) {
        this.postMeta = postMeta;
    }

    public T getPostMeta() {
        return postMeta;
    }

    @Override
    public void onSuccess(@NotNull T t) {
        if (postcard != null) {
            postcard.onSuccess(t);
        }
    }

    @Override
    public void fail(String msg) {
        if (postcard != null) {
            postcard.fail(msg);
        }
    }
}

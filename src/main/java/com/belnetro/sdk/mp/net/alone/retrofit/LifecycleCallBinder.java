/*
 * Chooses how a call is enqueued. Without an owner, the callback is used as is and nothing cancels
 * the call. With one, the callback is wrapped in a LifecycleCallback tied to the owner and the
 * event, which may be null.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Enqueues a call, tied to the owner's lifecycle when there is an owner: the call is cancelled on
 * the given event (ON_DESTROY by default).
 */
final class LifecycleCallBinder {

    private LifecycleCallBinder() {
    }

    /**
     * Needed because the callback comes in raw.
     */
    @SuppressWarnings("unchecked")
    static <T> void bindToLifecycle(CompletableCall<T> call, @Nullable LifecycleOwner owner, @Nullable Lifecycle.Event event, Callback callback) {
        if (owner == null) {
            call.enqueue(callback);
        } else {
            call.enqueue(new LifecycleCallback<T>(call, callback, owner, event));
        }
    }
}

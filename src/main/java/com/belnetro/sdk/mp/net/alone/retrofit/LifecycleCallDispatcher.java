/*
 * Writes an info log with the cancelled request's URL and the event, for example ending in
 * "cancelled on ON_DESTROY"; it does nothing else.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import androidx.lifecycle.Lifecycle;

import com.belnetro.sdk.mp.utils.MPLogUtils;

import retrofit2.Call;

/**
 * Default handling of a lifecycle event that cancelled a call: it is logged; the call's callback
 * gets no answer after that.
 */
final class LifecycleCallDispatcher {

    private LifecycleCallDispatcher() {
    }

    static void dispatchLifecycleEvent(Callback<?> callback, Call<?> call, Lifecycle.Event event) {
        MPLogUtils.logInfo(LifecycleCallDispatcher.class.getSimpleName(), "call " + call.request().url() + " cancelled on " + event);
    }
}

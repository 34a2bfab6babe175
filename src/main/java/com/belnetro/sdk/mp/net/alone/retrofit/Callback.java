package com.belnetro.sdk.mp.net.alone.retrofit;

import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;

import retrofit2.Call;

/**
 * Adds a start hook and a lifecycle hook to Retrofit's callback. onLifecycle is meant to run on
 * the main thread.
 */
public interface Callback<T> extends retrofit2.Callback<T> {
    /**
     * Invoked before the request is executed.
     * <p>
     * 请求执行前回调，不是请求结束！！！
     * <p>
     * See
     * {@link retrofit2.Callback#onResponse(retrofit2.Call, retrofit2.Response)}, or
     * {@link retrofit2.Callback#onFailure(retrofit2.Call, Throwable)}
     */
    void onStart(Call<T> call);

    /**
     * 生命周期回调
     */
    @MainThread
    void onLifecycle(Call<T> call, Lifecycle.Event event);
}

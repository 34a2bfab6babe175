package com.belnetro.sdk.mp.net.alone.retrofit;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public interface CompletableCall<T> extends Cloneable {
    
    /**
     * The wrapped Retrofit call. Cancelling it cancels this request.
     */
    Call<T> getCall();
    
    Response<T> execute() throws IOException;
    
    void enqueue(Callback<T> callback);
    
    /**
     * 增强的 Lifecycle Call
     *
     * @param owner    LifecycleOwner
     * @param event    请求监听周期
     * @param callback 请求回调
     * @see LifecycleCallBinder
     */
    void enqueueWithLifecycle(@Nullable LifecycleOwner owner, @Nullable Lifecycle.Event event, Callback<T> callback);

}

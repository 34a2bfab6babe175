/*
 * Wraps a Retrofit Call so asynchronous results arrive through a chosen executor, with onStart
 * sent before the request is queued. Responses with a status from 200 to 299 go to onResponse. Any
 * other status becomes onFailure with an HttpException holding the response, and transport errors
 * go to onFailure unchanged.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

final class RealCompletableCall<T> implements CompletableCall<T> {
    
    
    private final Executor callbackExecutor;
    private final Call<T> delegate;
    
    private void notifyStart(Callback<T> callback) {
        callback.onStart(delegate);
    }
    
    RealCompletableCall(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }
    
    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public CompletableCall<T> clone() {
        // Clones the underlying call but keeps the executor, giving a fresh call that can be
        // enqueued again.
        return new RealCompletableCall<>(callbackExecutor, delegate.clone());
    }
    
    //通过 callbackExecutor 回调开始及请求结果
    @Override
    public void enqueue(final Callback<T> callback) {
        //判空
        Objects.requireNonNull(callback, "callback==null");

        // onStart and every result go through the same executor; with an inline executor, onStart
        // runs on the calling thread.
        callbackExecutor.execute(() -> notifyStart(callback));
        delegate.enqueue(new retrofit2.Callback<T>() {


            @Override
            public void onResponse(Call<T> retrofitCall, Response<T> response) {
                //判断响应码范围 [200，300)
                if (response.isSuccessful()) {
                    callbackExecutor.execute(() -> {
                        //通知成功的回调
                        callback.onResponse(retrofitCall, response);
                    });
                } else {
                    callbackExecutor.execute(() -> {
                        //响应码错误时通知失败
                        callback.onFailure(retrofitCall, new HttpException(response));
                    });
                }
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                callbackExecutor.execute(() -> {
                    //通知失败的回调
                    callback.onFailure(call, t);
                });
            }
        });
    }
    
    @Override
    public Response<T> execute() throws IOException {
        // Runs synchronously on the caller's thread without the executor or callbacks, and a
        // non-2xx status comes back as a normal Response.
        return delegate.execute();
    }
    
    @Override
    public Call<T> getCall() {
        // Exposes the wrapped call, which is the one lifecycle cancellation cancels.
        return delegate;
    }
    
    @Override
    public void enqueueWithLifecycle(LifecycleOwner owner, Lifecycle.Event event, Callback callback) {
        LifecycleCallBinder.bindToLifecycle(this, owner, event, callback);
    }

}

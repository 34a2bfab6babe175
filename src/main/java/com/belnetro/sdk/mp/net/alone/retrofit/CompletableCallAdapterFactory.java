package com.belnetro.sdk.mp.net.alone.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class CompletableCallAdapterFactory extends CallAdapter.Factory {
    public static final CallAdapter.Factory INSTANCE = new CompletableCallAdapterFactory();

    private CompletableCallAdapterFactory() { }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returns null for other return types, so Retrofit tries the next adapter factory.
        if (getRawType(returnType) != CompletableCall.class) return null;
        Type responseType;
        // A raw CompletableCall is rejected. For CompletableCall<User> the response type is User.
        if (returnType instanceof ParameterizedType) {
            responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        } else throw new IllegalArgumentException("返回类型中的泛型是必要的。");

        // Callbacks are delivered on the executor Retrofit was built with.
        final Executor executor = retrofit.callbackExecutor();
        return new CompletableCallAdapterFactory$1(responseType, executor);
    }
}

/*
 * Retrofit call-adapter factory that turns service methods returning CompletableCall<T> into
 * RealCompletableCall wrappers, which deliver callbacks on the Retrofit instance's callback
 * executor; INSTANCE is the only instance, as the constructor is private.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class CompletableCallAdapterFactory extends CallAdapter.Factory {
    public static final CallAdapter.Factory INSTANCE = new CompletableCallAdapterFactory();

    private CompletableCallAdapterFactory() { }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other factories for any other return type.
        if (getRawType(returnType) != CompletableCall.class) return null;
        Type responseType;
        if (returnType instanceof ParameterizedType) {
            // The first type argument's upper bound is the body type, e.g. Foo for
            // CompletableCall<? extends Foo>; a raw CompletableCall throws.
            responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        } else throw new IllegalArgumentException("返回类型中的泛型是必要的。");

        // Read once per service method; RetrofitClient sets it to AndroidDeliver.
        final Executor executor = retrofit.callbackExecutor();
        return new RealCompletableCallAdapter(responseType, executor);
    }

    private static final class RealCompletableCallAdapter implements CallAdapter<Object, CompletableCall<?>> {

        private final Type responseType;

        private final Executor executor;

        RealCompletableCallAdapter(Type responseType, Executor executor) {
            this.responseType = responseType;
            this.executor = executor;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public CompletableCall<?> adapt(Call<Object> call) {
            // 用 RealCompletableCall 包装原始 Call，接管执行与回调
            return new RealCompletableCall<>(executor, call);
        }
    }
}

package com.belnetro.sdk.mp.net.alone.retrofit;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * One adapter per service method. It reports the body type to converters and wraps each call.
 */
class CompletableCallAdapterFactory$1 implements CallAdapter<Object, CompletableCall<?>> {

        private final Type responseType;

        private final Executor executor;

        CompletableCallAdapterFactory$1(Type responseType, Executor executor) {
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

/*
 * Retrofit converter type that maps a ResponseBody to the generic result type T.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        return null;
    }
}

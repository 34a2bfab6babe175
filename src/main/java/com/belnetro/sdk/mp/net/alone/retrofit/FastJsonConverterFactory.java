/*
 * Retrofit converter factory; create returns a new instance on each call.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import retrofit2.Converter;

public class FastJsonConverterFactory extends Converter.Factory {
    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }
}

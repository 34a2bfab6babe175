/*
 * The generic Retrofit service used for every verb. Each method takes the address through @Url and
 * the headers as a map, so one interface serves any base URL and path.
 */
package com.belnetro.sdk.mp.net.alone.helper;

import com.belnetro.sdk.mp.net.alone.retrofit.CompletableCall;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The generic Retrofit service of the SDK: AbsApiHelper picks the method by the request's verb
 * (lower-cased) through reflection.
 */
public interface MiniProgramApi {

    @GET
    CompletableCall<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> params);

    @Streaming
    @GET
    CompletableCall<ResponseBody> stream(@Url String url, @HeaderMap Map<String, String> headers);

    @POST
    CompletableCall<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @PUT
    CompletableCall<ResponseBody> put(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @HTTP(method = "DELETE", hasBody = true)
    CompletableCall<ResponseBody> delete(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);
}

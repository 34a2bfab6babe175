/*
 * Logs each request and its response through MPLogUtils while logging is enabled; otherwise the
 * request proceeds untouched. Before proceeding it logs the URL, method, headers with
 * appletSDKToken masked, and the request body. Afterwards it logs the elapsed time, headers,
 * status code and, for readable text bodies, the whole body. Reading that body consumes it, so a
 * fresh body built from the logged string is put back before returning.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import com.belnetro.sdk.mp.utils.MPLogUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public class AnoleHttpLogInterceptor implements Interceptor {
    
    private static boolean isReadableBody(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
    
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;//可以解析text类型
        }
    
        String mSubType = mediaType.subtype();
        if (mSubType != null) {
            mSubType = mSubType.toLowerCase();
            return mSubType.contains("x-www-form-urlencoded") ||
                mSubType.contains("json") ||
                mSubType.contains("xml") ||
                mSubType.contains("html");
        }else {
            return false;
        }
    }
    
    /**
     * Serializes the request body into a buffer and decodes it as UTF-8; a null body, as on a GET,
     * gives an empty string.
     */
    public String bodyToString(final RequestBody request) throws IOException {
        if (request == null){
            return "";
        }
        final Buffer buffer = new Buffer();
        request.writeTo(buffer);
        return buffer.readUtf8();
    }
    
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        
        if (!MPLogUtils.isEnabled()) {
            return chain.proceed(chain.request());
        }
        
        Request request = chain.request();
        
        // 日志中不输出 SDK token
        Headers loggedHeaders = request.headers();
        // Masking works on a copy of the headers, so the request sent on still carries the real
        // token.
        if (loggedHeaders.get("appletSDKToken") != null) {
            loggedHeaders = loggedHeaders.newBuilder().set("appletSDKToken", "***").build();
        }
        
        long t1 = System.nanoTime();
        MPLogUtils.logDebug("AnoleHttpLogInterceptor",
            String.format("Sending request %s %s%n%s%n%s", request.url(), request.method(), loggedHeaders,bodyToString(request.body())));
        
        Response response = chain.proceed(request);
        // Elapsed time in milliseconds is (t2 - t1) / 1e6, so 12,345,678 ns logs as 12.3ms.
        long t2 = System.nanoTime();
        if (response.body() == null || !isReadableBody(response.body().contentType())) {
            MPLogUtils.logDebug("AnoleHttpLogInterceptor",String.format("Received response for %s in %.1fms%n%s%n%s%n body:maybe [file part] , too large too print , ignored!",
                response.request().url(), (t2 - t1) / 1e6d, response.headers(),response.code()));
            return response;
        }
        String stringBody = response.body().string();
        MPLogUtils.logDebug("AnoleHttpLogInterceptor",
            String.format("Received response for %s in %.1fms%n%s%n%s%n%s%n",
                response.request().url(), (t2 - t1) / 1e6d, response.headers(),response.code(),stringBody));
        try {
            MediaType contentType = response.body().contentType();
            ResponseBody body = ResponseBody.create(contentType, stringBody);
            return response.newBuilder().body(body).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
    
}

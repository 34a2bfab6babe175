/*
 * A debug-only interceptor that times each call and formats text describing the request and
 * response. Outside debug mode it passes the request through untouched and reads nothing. In debug
 * mode, a UTF-8 response body is read in full and replaced with an identical copy, because reading
 * consumes the original stream.
 */
package com.jalmetec.madp.network.interceptor;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.network.exception.RpcException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class LogInterceptor implements Interceptor {


    public static final String TAG = "LogInterceptor";
    public static final String CHARSET_UFT_8 = "utf-8";

    //requestBody转字符串
    public String bodyToString(RequestBody requestBody) throws IOException {
        if(requestBody == null)
            return "";
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        // In the non-debug path no body is read, so one-shot request bodies are not touched.
        if(!MadpManager.getInstance().isDebug()){
            return chain.proceed(chain.request());
        }

        Request request = chain.request();
        long t1 = System.nanoTime();

        // bodyToString writes the request body into a buffer; a null body yields "".
        String requestLog = String.format("Sending request %s on %s%n%s%n%s",request.url(), chain.connection(), request.headers(), bodyToString(request.body()));

        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        // The body is read only when its content type declares a UTF-8 charset. "application/json;
        // charset=utf-8" qualifies, while a bare "application/json" has a null charset and its
        // body stays unread.
        if(response.body() != null && response.body().contentType() != null && response.body().contentType().charset() != null
                && CHARSET_UFT_8.equalsIgnoreCase(response.body().contentType().charset().name())){
            String responseBodyString =response.body().string();
            // Elapsed nanoseconds become milliseconds; for example, 12,345,678 ns formats as
            // "12.3ms".
            String responseLog = String.format("Received response for %s in %.1fms%n%s%n%s%n%s%n",response.request().url(),(t2-t1)/1e6d,response.headers(),response.code(),responseBodyString);
            try{
                // string() consumed the body, so a copy with the same content type and text is put
                // back for downstream readers.
                ResponseBody responseBody =  ResponseBody.create(response.body().contentType(), responseBodyString);
                return response.newBuilder().body(responseBody).build();
            }catch (Exception e){
                // Failures are wrapped as RpcException with code 8002 and the tag as a message
                // prefix.
                throw new RpcException(8002,TAG + ":"+e.getMessage());
            }

        }else{
            String responseLog = String.format("Received response for %s in %.1fms%n%s%n%s%n",response.request().url(),(t2-t1)/1e6d,response.headers(),response.code());
        }
        return response;
    }
}

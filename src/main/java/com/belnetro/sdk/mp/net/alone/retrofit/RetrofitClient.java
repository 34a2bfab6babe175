/*
 * Builds the Retrofit and OkHttp stack used for these API calls. create2 trims a doubled trailing
 * slash from the base URL before handing it to buildRetrofit. The Retrofit it builds uses a client
 * running headerInterceptor, AnoleSDKTokenInterceptor and AnoleHttpLogInterceptor in that order,
 * wraps calls as CompletableCall and delivers callbacks through AndroidDeliver.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import com.belnetro.sdk.mp.threadpool.deliver.AndroidDeliver;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class RetrofitClient {
    //超时时间 60秒
    private static final int DEFAULT_TIMEOUT = 60;
    
    public String deviceModel = Build.MODEL;

    //设置OKHttp请求头
    private Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // For brand B, model M and release 13 the header reads "B M (android: Android 13)".
            String UA = Build.BRAND+" "+Build.MODEL+" (android: Android "+ Build.VERSION.RELEASE+")";
            
            Request.Builder requestBuilder = originalRequest.newBuilder()
                .addHeader("User-Agent", UA)
                .addHeader("Connection", "Keep-Alive");
            return chain.proceed(requestBuilder.build());
        }
    };

    //配置OkHttpClient的属性
    public OkHttpClient okHttpClient;

    public static RetrofitClient getInstance() {
        // 静态内部类单例，首次调用时初始化
        return SingletonHolder.INSTANCE;
    }

    private static Map<String, Class>  serviceCache = new ConcurrentHashMap<>();
    public <T>T create2(String baseUrl, Class<?> serviceClass)
    {
        // Only the last slash of a doubled trailing slash is removed, e.g. host/api// becomes host/api/.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.endsWith("//")) {
            baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
        }
        if (serviceCache.get(serviceClass.getName())!=null)
        {
            return (T)serviceCache.get(serviceClass.getName());
        }else {
            return (T)buildRetrofit(baseUrl).create(serviceClass);
            
        }
    
    
    }
    
    /**
     * Each call builds a new OkHttpClient and stores it in okHttpClient, replacing the previous
     * one; buildRetrofit calls it every time.
     */
    public OkHttpClient buildClient() {
        // Application interceptors run in the order added, so the log interceptor sees the request
        // after the token header is set and API-TYPE removed, and the token interceptor reads the
        // body the log interceptor rebuilt. Proxy.NO_PROXY connects directly, ignoring any system
        // proxy setting.
        return okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(headerInterceptor)
            // 请求token 校验
            .addInterceptor(new AnoleSDKTokenInterceptor())
            .addInterceptor(new AnoleHttpLogInterceptor()).connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置超时
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)//关闭代理请求
            .build();
    }
    
    public  Retrofit buildRetrofit(String baseUrl) {
        // Retrofit rejects a base URL that does not end in a slash, so a URL like host/api fails
        // here.
        return new Retrofit.Builder().client(buildClient())
            .baseUrl(baseUrl)
            // 返回 CompletableCall
            .addCallAdapterFactory(CompletableCallAdapterFactory.INSTANCE)
            .addConverterFactory(FastJsonConverterFactory.create())
            // answers come back on the main thread (Retrofit's own default on Android)
            .callbackExecutor(AndroidDeliver.getInstance())
            .build();
    }

    private RetrofitClient() {
    }

    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }



}

/*
 * Builds and holds one process-wide OkHttpClient for the RPC layer. getRpcClient creates it lazily
 * and restartRPCClient rebuilds it. The extra interceptors, a caller-supplied builder and the SSL
 * parameters are set beforehand in static fields and read only when the client is built, so
 * changes made later apply only after a restart. Each build starts from a copy of the custom
 * builder or from a fresh builder with timeouts, hostname verifier and SSL settings, then adds the
 * fixed interceptors, the registered ones, and logging last.
 */
package com.jalmetec.madp.network;

import android.content.Context;

import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.network.cookie.RpcCookieJar;
import com.jalmetec.madp.network.cookie.store.MemoryCookieStore;
import com.jalmetec.madp.network.interceptor.DomainVerifyInterceptor;
import com.jalmetec.madp.network.interceptor.EncryptInterceptor;
import com.jalmetec.madp.network.interceptor.HeaderInterceptor;
import com.jalmetec.madp.network.interceptor.LogInterceptor;
import com.jalmetec.madp.network.ssl.HttpsUtils;
import com.jalmetec.madp.network.ssl.RpcSafeHostnameVerifier;
import com.jalmetec.madp.network.ssl.SSLResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OKHttp单例模式
 */

public class HttpClient {

  /**
   * Shared client; null until the first getRpcClient call, and briefly null again inside
   * restartRPCClient.
   */
  private static OkHttpClient okHttpClient;

  /**
   * Builder used for the latest build and returned by getDefaultOkHttpClientBuilder; null before
   * the first build.
   */
  private static OkHttpClient.Builder defaultOkHttpClientBuilder;

  /**
   * Set through setOkHttpClientBuilder; when present it fully replaces the default timeouts,
   * hostname verifier and SSL settings.
   */
  private static OkHttpClient.Builder customOkHttpClientBuilder;

  /**
   * Caller-registered interceptors, added to each build after the fixed three and before logging.
   */
  private static List<Interceptor> interceptors;

  static {
    interceptors = new ArrayList<>();
  }

  /**
   * Set by the certificate methods; applied only on the default-builder path, and only at the next
   * build.
   */
  private static HttpsUtils.SSLParams sslParams;

  public HttpClient() {
    // Installs an in-memory store only when none is configured, so a store set earlier is kept.
    if(RpcCookieJar.getInstance().getCookieStore() == null){
      RpcCookieJar.getInstance().setCookieStore(new MemoryCookieStore());
    }
  }


  public static void addInterceptor(Interceptor interceptor){
    if(interceptors != null){
      interceptors.add(interceptor);
    }
  }

  public static OkHttpClient.Builder getDefaultOkHttpClientBuilder() {
    return defaultOkHttpClientBuilder;
  }

  public static OkHttpClient getRpcClient() {

    // Uses the same class monitor that restartRPCClient holds, so only one thread builds the
    // client.
    synchronized (HttpClient.class) {
      if (okHttpClient == null) {
        HttpClient httpClient = new HttpClient();
        okHttpClient = httpClient.initRpcClient();
      }
    }
    return okHttpClient;
  }

  private OkHttpClient initRpcClient() {
    int timeOut = RpcConfig.timeOut;
    LogUtils.d("HttpClient initClient：timeOut = " + timeOut);
    // Non-positive values fall back to 60, e.g. a timeOut of 0 gives 60-second connect, write and
    // read timeouts.
    if(timeOut <=0){
      timeOut = 60;
    }
    if(customOkHttpClientBuilder != null){
      // Building and then calling newBuilder makes a copy, so the interceptors added below do not
      // pile up on the caller's builder across restarts.
      defaultOkHttpClientBuilder = customOkHttpClientBuilder.build().newBuilder();
    }else {
      defaultOkHttpClientBuilder = new OkHttpClient.Builder()
          .connectTimeout(timeOut, TimeUnit.SECONDS)
          .writeTimeout(timeOut, TimeUnit.SECONDS)
          .readTimeout(timeOut, TimeUnit.SECONDS)
          .hostnameVerifier(new RpcSafeHostnameVerifier());
      if(sslParams != null){
        defaultOkHttpClientBuilder.sslSocketFactory(sslParams.sslSocketFactory,sslParams.trustManager);
      }
    }
    // Application interceptors run in the order added, so a request passes header, domain check
    // and encryption, then the registered interceptors, and logging sees it last.
    defaultOkHttpClientBuilder.addInterceptor(new HeaderInterceptor())
        .addInterceptor(new DomainVerifyInterceptor())
        .addInterceptor(new EncryptInterceptor());

    for(Interceptor interceptor:interceptors){
      defaultOkHttpClientBuilder.addInterceptor(interceptor);
    }

    defaultOkHttpClientBuilder.addInterceptor(new LogInterceptor());


    return defaultOkHttpClientBuilder.build();
  }


  public static void removeInterceptor(Interceptor interceptor){
    if(interceptors != null){
      for(int i = 0;i<interceptors.size();i++){
        // Matches by reference and removes every occurrence; i-- re-checks the index the next
        // element shifts into, e.g. removing A from [A,B,A] leaves [B].
        if(interceptor == interceptors.get(i)){
          interceptors.remove(i);
          i--;
        }
      }
    }
  }


  /**
   * Clears and rebuilds at once to pick up the current interceptors, custom builder and SSL
   * parameters; clients already handed out keep their old setup.
   */
  public synchronized static void restartRPCClient(){
    okHttpClient = null;
    getRpcClient();
  }


  public static boolean setOkHttpClientBuilder(OkHttpClient.Builder okHttpClientBuilder) {
    if(okHttpClientBuilder == null){
      return false;
    }
    customOkHttpClientBuilder = okHttpClientBuilder;
    return getRpcClient() == null ?  true :false;
  }

  public static void trustAllCertificates(Context context, String keyStoreType, String keyPassword,
                                          SSLResultCallback sslResultCallback){

    try {
      // Passes true and no certificate streams; the result is stored for the next build only.
      sslParams = HttpsUtils.getSslSocketFactory(context,true,null,keyStoreType,keyPassword,sslResultCallback);

      sslResultCallback.onResult("SSL认证配置完成");
    }catch (Exception e){
      e.printStackTrace();
      sslResultCallback.onResult("SSL认证配置失败："+e.getMessage());
    }
  }

  public static void setSSLCertificates(
      Context context, String[] assetsCerPathList, String keyStoreType,
      String keyPassword,SSLResultCallback sslResultCallback) {
    try {
      InputStream[] trustedCertificatesInputStreamList = null;
      if(assetsCerPathList != null){
        // Opens the assets in order; a missing asset throws IOException, which is reported through
        // the callback and leaves sslParams unchanged.
        trustedCertificatesInputStreamList = new InputStream[assetsCerPathList.length];
        for(int i= 0 ;i<assetsCerPathList.length ;i++){
          trustedCertificatesInputStreamList[i] =  context.getResources().getAssets()
              .open(assetsCerPathList[i]);
        }
      }
      sslParams = HttpsUtils.getSslSocketFactory(context,false,trustedCertificatesInputStreamList,keyStoreType,keyPassword,sslResultCallback);

      // the overload without a callback passes null
      if(sslResultCallback != null){
        sslResultCallback.onResult("SSL认证配置完成");
      }
    }catch (IOException e){
      e.printStackTrace();
      if(sslResultCallback != null){
        sslResultCallback.onResult("SSL认证配置失败："+e.getMessage());
      }
    }

  }

}

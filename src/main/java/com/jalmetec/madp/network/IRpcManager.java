/*
 * Declares the RPC layer's entry points: the request executor, typed proxies, authorization
 * requests, and setup of the shared HTTP client's interceptors, builder and certificates. In
 * RpcManager the setup calls only change state that is read at the next client build, so they
 * belong before first use or before restartRpcClient.
 */
package com.jalmetec.madp.network;

import android.content.Context;

import com.jalmetec.madp.network.auth.AuthResultCallback;
import com.jalmetec.madp.network.auth.WolfRequestParam;
import com.jalmetec.madp.network.ssl.SSLResultCallback;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface IRpcManager {

  void addRpcInterceptor(Interceptor interceptor);

  IRpcRequest getRpcRequest();

  <T> T getRpcProxy(Class<T> rpcProxyClass);

  void getWolfAuthorization(WolfRequestParam requestParam,
      AuthResultCallback authResultCallback);

  void getJwtAuthorization(String authCode,
      AuthResultCallback authResultCallback);

  void removeRpcInterceptor(Interceptor interceptor);

  /**
   * Rebuilds the shared client so that earlier setup changes take effect.
   */
  void restartRpcClient();

  /**
   * Returns the value of HttpClient.setOkHttpClientBuilder; a null builder is rejected with false.
   */
  boolean setOkHttpClientBuilder(OkHttpClient.Builder okHttpClientBuilder);

  void trustAllCertificates(Context context, String keyStoreType,
      String keyPassword, SSLResultCallback sslResultCallback);
  /**
   * @param sslCertificateAssetPathList asset paths of trusted certificates, may be null
   * @param keyStoreType required  value Like for "PKCS12"
   * @param keyPassword required
   */
  void setSSLCertificates(Context context, String[] sslCertificateAssetPathList,
      String keyStoreType,String keyPassword);
  /**
   * @param sslCertificateAssetPathList asset paths of trusted certificates, may be null
   * @param keyStoreType required  value Like for "PKCS12"
   * @param keyPassword required
   */
  void setSSLCertificates(Context context, String[] sslCertificateAssetPathList,
      String keyStoreType,String keyPassword,SSLResultCallback sslResultCallback);

}

/*
 * Lazily created singleton that implements IRpcManager by passing each call to a static helper:
 * HttpClient for interceptors, rebuilds, a custom builder and certificates, RpcRequest and
 * RpcProxy for issuing calls, and IdentityAuthorization for authorization. It holds no state
 * besides the instance, so all client setup lives in HttpClient's static fields.
 */
package com.jalmetec.madp.network;

import android.content.Context;

import com.jalmetec.madp.network.auth.AuthResultCallback;
import com.jalmetec.madp.network.auth.IdentityAuthorization;
import com.jalmetec.madp.network.auth.WolfRequestParam;
import com.jalmetec.madp.network.proxy.RpcProxy;
import com.jalmetec.madp.network.ssl.SSLResultCallback;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class RpcManager implements IRpcManager {

  private static IRpcManager instance;

  /**
   * Private, so getInstance is the only way to obtain one.
   */
  private RpcManager() {
  }

  public static IRpcManager getInstance() {
    // This fast path skips locking once the instance exists; the re-check under the lock stops two
    // racing first callers from each creating an instance.
    if (instance != null) {
      return instance;
    }

    synchronized (RpcManager.class) {
      if (instance == null) {
        instance = new RpcManager();
      }

      return instance;
    }
  }

  @Override
  public void addRpcInterceptor(Interceptor interceptor) {
    // Takes effect at the next client build, not on the client already built.
    HttpClient.addInterceptor(interceptor);
  }

  @Override
  public IRpcRequest getRpcRequest() {
    return RpcRequest.getInstance();
  }

  @Override
  public <T> T getRpcProxy(Class<T> rpcProxyClass) {
    return RpcProxy.getProxy(rpcProxyClass);
  }

  @Override
  public void getWolfAuthorization(WolfRequestParam requestParam,
      AuthResultCallback authResultCallback) {
    IdentityAuthorization
        .getWolfAuthorization(requestParam, authResultCallback);
  }

  @Override
  public void getJwtAuthorization(String authCode, AuthResultCallback authResultCallback) {
    IdentityAuthorization.getJwtAuthorizationCode(authCode, authResultCallback);
  }

  @Override
  public void removeRpcInterceptor(Interceptor interceptor) {
    HttpClient.removeInterceptor(interceptor);
  }

  @Override
  public void restartRpcClient() {
    HttpClient.restartRPCClient();
  }

  @Override
  public boolean setOkHttpClientBuilder(OkHttpClient.Builder okHttpClientBuilder) {
    // Stores the builder only; the current client is not rebuilt, so call restartRpcClient to
    // apply it.
    return HttpClient.setOkHttpClientBuilder(okHttpClientBuilder);
  }

  @Override
  public void trustAllCertificates(Context context, String keyStoreType, String keyPassword,
                                   SSLResultCallback sslResultCallback) {

    HttpClient.trustAllCertificates(context,  keyStoreType,  keyPassword,
                                    sslResultCallback);
  }

  @Override
  public void setSSLCertificates(Context context, String[] sslCertificateAssetPathList,
                                 String keyStoreType, String keyPassword) {
    // Passes a null callback, so no result message is delivered.
    HttpClient.setSSLCertificates(context,sslCertificateAssetPathList,keyStoreType,keyPassword,null);
  }

  @Override
  public void setSSLCertificates(Context context, String[] sslCertificateAssetPathList,
                                 String keyStoreType, String keyPassword,
      SSLResultCallback sslResultCallback) {
    HttpClient.setSSLCertificates(context,sslCertificateAssetPathList,keyStoreType,keyPassword,sslResultCallback);
  }

}

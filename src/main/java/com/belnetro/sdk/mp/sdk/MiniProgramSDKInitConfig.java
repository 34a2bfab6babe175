/*
 * Holds the server address and the key/secret pair used for SDK initialization. It is filled by
 * setters or copied from a Builder, and checkConfig() tells whether all three values are present,
 * logging the state when one is missing.
 */
package com.belnetro.sdk.mp.sdk;

import android.text.TextUtils;

import com.belnetro.sdk.mp.utils.MPLogUtils;

import java.io.Serializable;

public class MiniProgramSDKInitConfig implements Serializable {

  public static class Builder {

    private String apiServer;
    private String sdkKey;
    private String sdkSecret;

    public Builder() {

    }
  }

  private String apiServer;
  private String sdkKey;
  private String sdkSecret;

  public MiniProgramSDKInitConfig() {

  }

  /**
   * Copies the builder's fields directly, so setApiServer's trailing-slash trimming is not applied
   * on this path.
   */
  public MiniProgramSDKInitConfig(Builder builder) {
    this.apiServer = builder.apiServer;
    this.sdkKey = builder.sdkKey;
    this.sdkSecret = builder.sdkSecret;
  }

  /**
   * Returns true only when all three values are non-null and non-empty. The log line shows which
   * values were missing.
   */
  public boolean checkConfig() {
    if (TextUtils.isEmpty(apiServer) || TextUtils.isEmpty(sdkKey) || TextUtils.isEmpty(sdkSecret)) {
      // the secret itself is masked so it never reaches the log
      MPLogUtils.logDebug(
          MiniProgramSDKInitConfig.class.getSimpleName(),
          "SDK初始化配置项检查缺失:" + "MiniProgramSDKInitConfig{apiServer='" + apiServer
              + "', sdkKey='" + sdkKey
              + "', sdkSecret='" + (TextUtils.isEmpty(sdkSecret) ? "" : "***") + "'}"
      );
      return false;
    }
    return true;
  }

  public String getApiServer() {
    return apiServer;
  }

  public String getSdkKey() {
    return sdkKey;
  }

  public String getSdkSecret() {
    return sdkSecret;
  }

  public void setApiServer(String apiServer) {
    // Removes one trailing slash, so "host/" becomes "host" and "host//" becomes "host/". Null and
    // "" are stored as given.
    if (!TextUtils.isEmpty(apiServer) && apiServer.endsWith("/")) {
      this.apiServer = apiServer.substring(0, apiServer.length() - 1);
    } else {
      this.apiServer = apiServer;
    }

  }

  public void setSdkKey(String sdkKey) {
    this.sdkKey = sdkKey;
  }

  public void setSdkSecret(String sdkSecret) {
    this.sdkSecret = sdkSecret;
  }

  @Override
  public String toString() {
    return "MiniProgramSDKInitConfig{" +
        "apiServer='" + apiServer + '\'' +
        ", sdkKey='" + sdkKey + '\'' +
        ", sdkSecret='" + sdkSecret + '\'' +
        '}';
  }
}

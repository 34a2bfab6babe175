/*
 * Proxy contract: version and API info, initialisation with an app id, and opening a mini program
 * by id.
 */
package com.belnetro.sdk.mp.sdk.api;

import android.content.Context;

/**
 * What MiniProgramSDK asks of its proxy.
 */
public interface IMiniProgramSDKAPI {

    String getVersion();

    String getApiInfo();

    void initialize(Context context, String appId);

    void openMiniProgram(Context context, String appid);
}

/*
 * Process-wide entry point that forwards each API call to a MiniProgramSDKProxy. The proxy is
 * created when the single instance is constructed, so getInstance() must run before any forwarding
 * call.
 */
package com.belnetro.sdk.mp.sdk;

import android.content.Context;

import com.belnetro.sdk.mp.core.MiniProgramSDKProxy;
import com.belnetro.sdk.mp.sdk.api.IMiniProgramSDKAPI;

public class MiniProgramSDK {

    private static MiniProgramSDK instance;
    private static IMiniProgramSDKAPI apiProxy;
    private MiniProgramGlobalAppsConfig globalAppsConfig;

    /**
     * Creates the instance lazily and checks for null again inside the class lock, so two threads
     * racing on the first call do not both construct it.
     */
    public static MiniProgramSDK getInstance() {
        if (instance == null) {
            synchronized (MiniProgramSDK.class) {
                if (instance == null) {
                    instance = new MiniProgramSDK();
                }
            }
        }
        return instance;
    }

    private MiniProgramSDK() {
        apiProxy = new MiniProgramSDKProxy();
    }

    /**
     * 获取小程序SDK全局的APP配置
     * @return
     */
    public MiniProgramGlobalAppsConfig getGlobalAppsConfig() {
        return globalAppsConfig;
    }

    public String getApiInfo() {
        return apiProxy.getApiInfo();
    }

    public void initialize(Context context, String appId) {
        apiProxy.initialize(context, appId);
    }

    public void openMiniProgram(Context context, String appId) {
        apiProxy.openMiniProgram(context, appId);
    }

}

package com.belnetro.sdk.mp.core;

import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.utils.MPLogUtils;

class SDKInternalServiceImpl$1$1 implements Runnable {
    SDKInternalServiceImpl$1 ctx;
    MiniProgramAnoleInfo appInfo;

    @Override
    public void run() {
        MPLogUtils.logVerbose(String.format("appid:%s," + "异步执行更新主体信息", ctx.appId));
        AnoleInternalClient.getInstance().getDBClient().updateAppInfo(appInfo);
    }
}

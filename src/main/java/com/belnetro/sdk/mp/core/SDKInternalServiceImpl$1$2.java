package com.belnetro.sdk.mp.core;

import com.belnetro.sdk.mp.common.MPFileSavePath;
import com.belnetro.sdk.mp.utils.FileUtil;

import java.io.File;

class SDKInternalServiceImpl$1$2 implements Runnable {
    SDKInternalServiceImpl$1 ctx;

    @Override
    public void run() {
        AnoleInternalClient.getInstance().getDBClient().deleteAppInfo(ctx.appId);
        FileUtil.deleteRecursively(new File(MPFileSavePath.getAppPath(ctx.appId)));
    }
}

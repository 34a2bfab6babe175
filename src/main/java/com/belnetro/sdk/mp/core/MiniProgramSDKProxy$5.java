package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.widget.Toast;

import com.belnetro.sdk.mp.sdk.AnoleAppInfo;
import com.belnetro.sdk.mp.sdk.api.AnoleReleaseCallback;
import com.belnetro.sdk.mp.sdk.api.AnoleReleaseInfo;

import java.util.List;

/**
 * After an assets install, opens the mini program on success or reports the first error.
 */
class DAssetsMPCallback extends AnoleReleaseCallback{
        Context context;
        AnoleAppInfo appInfo;
        MiniProgramSDKProxy proxy;

        @Override
        public void onSuccess() {
        // Opens by appid only; no other fields of appInfo are used.
        proxy.openMiniProgram(context,appInfo.getAppId());
        }

        @Override
        public void onFailure(List<AnoleReleaseInfo> releaseInfos) {
        // Only the first error is shown; the install task never calls this with an empty list.
        AnoleReleaseInfo error = releaseInfos.get(0);
        Toast.makeText(context,String.format("本地离线包加载失败:[appid=%s code=%s message=%s",error.getAppInfo().getAppId(),error.getCode(),error.getMessage()),Toast.LENGTH_SHORT).show();
        }
}

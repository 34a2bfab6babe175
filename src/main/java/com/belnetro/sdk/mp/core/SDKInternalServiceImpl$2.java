package com.belnetro.sdk.mp.core;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.net.alone.bean.AnoleSafeConfigBean;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;
import com.belnetro.sdk.mp.utils.MPLogUtils;

class SDKInternalServiceImpl$2 implements MiniProgramNetCallback {
    MiniProgramAnoleLoader loader;
    MiniProgramAnoleInfo appInfo;
    byte[] responseBytes;

    @Override
    public void onProgress(int status, long total, long current, boolean done) {
        if (!done) {
            return;
        }
        //解析并保存安全配置，设置到全局配置
        AnoleSafeConfigHelper.getInstance().setResourceType("AES");
        AnoleSafeConfigHelper.getInstance().setKey(AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getSdkSecret());
        AnoleSafeConfigHelper.getInstance().setOpenDecryptMode(true); //此处默认开启了解密
        String parseData = AnoleSafeConfigHelper.getInstance().getResourceProcessor().decrypt(responseBytes);
        MPLogUtils.logVerbose("解密后数据:" + parseData);
        AnoleSafeConfigBean anoleSafeConfigBean = JSON.parseObject(parseData, AnoleSafeConfigBean.class);
        if (anoleSafeConfigBean != null && anoleSafeConfigBean.getNotes() != null && !"0".equals(anoleSafeConfigBean.getNotes().getType())) {
            if ("-1".equals(anoleSafeConfigBean.getNotes().getType())) {
                AnoleSafeConfigHelper.getInstance().setOpenDecryptMode(false); //跳过解密校验
            } else {
                AnoleSafeConfigHelper.getInstance().setOpenDecryptMode(true); //默认开启解密校验
            }
            AnoleSafeConfigHelper.getInstance().setResourceType(AnoleSafeConfigHelper.getInstance().resolveResourceType(anoleSafeConfigBean.getNotes().getType()));
            AnoleSafeConfigHelper.getInstance().setKey(anoleSafeConfigBean.getNotes().getKey());
            AnoleSafeConfigHelper.getInstance().setDomainConfigs(anoleSafeConfigBean.getDomain());//域名配置
            AnoleSafeConfigHelper.getInstance().setDebugEnabled("1".equals(anoleSafeConfigBean.getDomainState()));
            // 开始下载安装部分
            new AnoleFullDownload(appInfo,
                    AnoleInternalClient.getInstance().getGlobalStorage().getConfig(),
                    loader).startPatchDownload();
        } else {
            MPLogUtils.logVerbose("安全配置数据错误");
            loader.onLoadFail(40001, "安全配置数据错误");
        }
    }

    @Override
    public void onFinish() {
    }
}

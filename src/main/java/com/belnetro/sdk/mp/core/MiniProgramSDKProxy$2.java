package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.common.MPFileSavePath;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.sdk.AnoleAppInfo;
import com.belnetro.sdk.mp.sdk.api.AnoleReleaseCallback;
import com.belnetro.sdk.mp.sdk.api.AnoleReleaseInfo;
import com.belnetro.sdk.mp.utils.FileUtil;
import com.belnetro.sdk.mp.utils.MPLogUtils;
import com.belnetro.sdk.mp.utils.MPZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * assets安装
 */
class MiniProgramFileInstallTask implements Runnable{
        /**
         * appInfos and context must be set before run; null entries are skipped and produce no
         * result.
         */
        AnoleAppInfo[] appInfos;
        Context context;
        AnoleReleaseCallback callback;
        @Override
        public void run() {
        List<AnoleReleaseInfo> releaseInfos = new ArrayList<>();

        for (AnoleAppInfo appInfo:appInfos){
        if (appInfo == null)continue;
        if (!appInfo.isConfigComplete()){//BaseInfo Valid Check
        releaseInfos.add(new AnoleReleaseInfo(30001,"参数错误",appInfo));
        continue;
        }
        //SourceCheck

        appInfo.setAppKey(appInfo.getAppKey().replace("file:///android_asset/",""));

        if (!appInfo.getAppKey().endsWith(".zip") || !FileUtil.assetExists(context,appInfo.getAppKey())){
        releaseInfos.add(new AnoleReleaseInfo(30003,"源文件不存在或者源文件非文件或者源文件非.zip格式",appInfo));
        continue;
        }

        MiniProgramAnoleInfo dbInfo = AnoleInternalClient.getInstance().getDBClient().queryAppBaseInfo(appInfo.getAppId());

        MPLogUtils.logVerbose(String.format("本地Assets覆盖操作检测:[appid=%s 数据库版本:%s 预覆盖版本:%s",appInfo.getAppId(),dbInfo == null ? "" : dbInfo.getVersion(),appInfo.getAppSecret()));

        // Stored version equal to appSecret means no install; no stored record always installs.
        if (dbInfo != null && TextUtils.equals(dbInfo.getVersion(),appInfo.getAppSecret())){
        MPLogUtils.logVerbose(String.format("本地Assets覆盖操作检测:已有相同版本，不需要进行覆盖"));
        continue;
        }else{
        MPLogUtils.logVerbose(String.format("本地Assets覆盖操作检测:版本不一致，执行覆盖操作"));
        }


        //Copy File To Root
        File rootPath = new File(MPFileSavePath.getInstallPath(appInfo.getAppId()));

        if (!rootPath.exists()){
        rootPath.mkdirs();
        }else{
        FileUtil.deleteRecursively(rootPath);
        if (!rootPath.exists())rootPath.mkdirs();
        }

        //Copy Source File To unzip Folder
        File rootUnzipPath = new File(MPFileSavePath.getRuntimePath(appInfo.getAppId()));

        if (!rootUnzipPath.exists()){
        rootUnzipPath.mkdirs();
        }else{
        FileUtil.deleteRecursively(rootUnzipPath);
        if (!rootUnzipPath.exists())rootUnzipPath.mkdirs();
        }

        // The record is saved before the files, so a failure below still leaves the new version
        // stored.
        try{
        MiniProgramAnoleInfo miniProgramAnoleInfo = JSON.parseObject(JSON.toJSONString(appInfo),MiniProgramAnoleInfo.class);
        AnoleInternalClient.getInstance().getDBClient().saveAppBaseInfos(miniProgramAnoleInfo);
        // The asset is opened twice because each stream is consumed once: one raw copy, one unzip.
        FileUtil.copyStream(context.getResources().getAssets().open(appInfo.getAppKey()),new FileOutputStream(new File(rootPath,appInfo.getAppId())));
        MPZipUtils.unzip(context.getResources().getAssets().open(appInfo.getAppKey()),rootUnzipPath.getAbsolutePath());
        }catch (Exception e){
        e.printStackTrace();
        releaseInfos.add(new AnoleReleaseInfo(30004,"源文件不存在或者源文件非文件或者源文件非.zip格式",appInfo));
        }

        }

        // Only entries that recorded an error make this a failure.
        if (releaseInfos.isEmpty()){
        if (callback != null)callback.onSuccess();
        }else{
        if (callback != null)callback.onFailure(releaseInfos);
        }

        }
        }

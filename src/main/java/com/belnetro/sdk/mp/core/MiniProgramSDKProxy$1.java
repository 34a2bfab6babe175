package com.belnetro.sdk.mp.core;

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
import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖安装
 */
class MiniProgramInstallTask implements Runnable{
        /**
         * Must be set before run; null entries are skipped and produce no result.
         */
        AnoleAppInfo[] appInfos;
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
        File src = new File(appInfo.getAppKey());
        if (!src.exists() || !src.isFile() || !appInfo.getAppKey().endsWith(".zip")){
        releaseInfos.add(new AnoleReleaseInfo(30003,"源文件不存在或者源文件非文件或者源文件非.zip格式",appInfo));
        continue;
        }

        MiniProgramAnoleInfo dbInfo = AnoleInternalClient.getInstance().getDBClient().queryAppBaseInfo(appInfo.getAppId());

        MPLogUtils.logVerbose(String.format("本地Local覆盖操作检测:[appid=%s 数据库版本:%s 预覆盖版本:%s",appInfo.getAppId(),dbInfo == null ? "" : dbInfo.getVersion(),appInfo.getAppSecret()));

        // An entry is skipped when the stored version equals appSecret; with no stored record it
        // always installs.
        if (dbInfo != null && TextUtils.equals(dbInfo.getVersion(),appInfo.getAppSecret())){
        MPLogUtils.logVerbose(String.format("本地Local覆盖操作检测:已有相同版本，不需要进行覆盖"));
        continue;
        }else{
        MPLogUtils.logVerbose(String.format("本地Local覆盖操作检测:版本不一致，执行覆盖操作"));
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

        // The record is saved before copy and unzip, so if either throws, the new version stays
        // stored and a retry with the same appSecret is skipped above.
        try{
        // The JSON round trip copies AnoleAppInfo properties onto MiniProgramAnoleInfo by matching
        // names.
        MiniProgramAnoleInfo miniProgramAnoleInfo = JSON.parseObject(JSON.toJSONString(appInfo),MiniProgramAnoleInfo.class);
        AnoleInternalClient.getInstance().getDBClient().saveAppBaseInfos(miniProgramAnoleInfo);
        FileUtil.copyFile(appInfo.getAppKey(),new File(rootPath,appInfo.getAppId()).getAbsolutePath());
        MPZipUtils.unzipFile(appInfo.getAppKey(),rootUnzipPath.getAbsolutePath());
        }catch (Exception e){
        e.printStackTrace();
        releaseInfos.add(new AnoleReleaseInfo(30004,"源文件不存在或者源文件非文件或者源文件非.zip格式",appInfo));
        }

        }

        // Called once after all entries; skipped entries count as success, and the callback runs
        // on the thread that ran this task.
        if (releaseInfos.isEmpty()){
        if (callback != null)callback.onSuccess();
        }else{
        if (callback != null)callback.onFailure(releaseInfos);
        }

        }
        }

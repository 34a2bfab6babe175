/*
 * Public entry point of the mini program SDK. It checks a launch configuration and starts
 * MiniProgramActivity with it, and it installs mini program zip packages from a file path or from
 * the app's assets before opening them. Installs run as Runnable tasks on the shared pool
 * executor: each task checks its entries, clears the install and runtime directories, copies and
 * unzips the package, then saves a record through the DB client. deliver then posts the collected
 * errors to the callback on the main thread, where DLocalMPCallback or DAssetsMPCallback either
 * opens the mini program or toasts the first error.
 */
package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;
import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.common.MPFileSavePath;
import com.belnetro.sdk.mp.component.auth.DevelopAuthLoginActivity;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.page.MiniProgramActivity;
import com.belnetro.sdk.mp.sdk.AnoleAppInfo;
import com.belnetro.sdk.mp.sdk.MPLaunchConfiguration;
import com.belnetro.sdk.mp.sdk.api.AnoleReleaseCallback;
import com.belnetro.sdk.mp.sdk.api.AnoleReleaseInfo;
import com.belnetro.sdk.mp.sdk.api.IMiniProgramSDKAPI;
import com.belnetro.sdk.mp.threadpool.MPPoolThreadClient;
import com.belnetro.sdk.mp.threadpool.deliver.AndroidDeliver;
import com.belnetro.sdk.mp.utils.FileUtil;
import com.belnetro.sdk.mp.utils.MPLogUtils;
import com.belnetro.sdk.mp.utils.MPZipUtils;
import com.belnetro.sdk.mp.views.toastview.ToastViewDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class MiniProgramSDKProxy implements IMiniProgramSDKAPI {

    @Override
    public String getVersion(){
        // getApiInfo returns this same string, so both report one version.
        return "1.0.7";
    }

    @Override
    public void openMiniProgram(Context context, String appid){
        // A null context or empty appid returns with no message, unlike launchMiniProgram, which
        // toasts when the appId is missing.
        if (context == null || TextUtils.isEmpty(appid))return;
        launchMiniProgram(context,new MPLaunchConfiguration(appid,"",null));
    }

    public void launchMiniProgram(Context context, MPLaunchConfiguration launchConfig){
        if (context == null)return;
        // A null launchConfig becomes a default-constructed configuration, which still goes
        // through the checks below.
        MPLaunchConfiguration configuration = launchConfig == null ? new MPLaunchConfiguration() : launchConfig;

        // The trailing else-if pairs with this outer if, not the inner one. With a remote debugger
        // config, the address must be non-empty and checkRemoteDebugConfigValid must pass, and the
        // appId is not checked. Without one, a non-empty appId is required. Either failure shows a
        // toast and starts nothing.
        if (configuration.getRemoteDebuggerConfig() != null)
            if (TextUtils.isEmpty(configuration.getRemoteDebuggerConfig().getRemoteAddress())) {
                Toast.makeText(context, "真机远程配置无效,请联系管理员", Toast.LENGTH_SHORT).show();
                return;
            }else {
                 boolean configValid = configuration.getRemoteDebuggerConfig().checkRemoteDebugConfigValid();
                 if (!configValid){
                     Toast.makeText(context, "真机远程配置无效,请联系管理员", Toast.LENGTH_SHORT).show();
                     return;
                 }
            }
         else if (TextUtils.isEmpty(configuration.getAppid())){
             Toast.makeText(context, "必要参数缺失[appId]", Toast.LENGTH_SHORT).show();
             return;
        }

        // The configuration reaches MiniProgramActivity as a Serializable extra under the key
        // launchConfig.
        Intent i = new Intent(context, MiniProgramActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("launchConfig", configuration);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    public String getApiInfo() {
        return getVersion();
    }

    /**
     * Opens a mini program by its id; the context's application becomes the SDK's.
     */
    @Override
    public void initialize(Context context, String appId) {
        // The context is attached to the internal client first, even when the empty-appId check in
        // openMiniProgram then opens nothing.
        AnoleInternalClient.getInstance().attach(context);
        openMiniProgram(context, appId);
    }

    /**
     * Installs the package at appInfo's appKey (a .zip path; appSecret is its version) and opens
     * it; the first error is shown.
     */
    public void openLocalMiniProgram(Context context, AnoleAppInfo appInfo) {
        // The callback runs later on the main thread, after the pool task finishes, so this static
        // class is handed context, appInfo and this proxy as fields.
        DLocalMPCallback callback = new DLocalMPCallback();
        callback.context = context;
        callback.appInfo = appInfo;
        callback.proxy = this;
        installLocalMiniProgram(callback, appInfo);
    }

    /**
     * Installs the asset package at appInfo's appKey (file:///android_asset/....zip) and opens it;
     * the first error is shown.
     */
    public void openAssetsMiniProgram(Context context, AnoleAppInfo appInfo) {
        // Same wiring as openLocalMiniProgram, but the install call also takes the context, which
        // the task needs to read assets.
        DAssetsMPCallback callback = new DAssetsMPCallback();
        callback.context = context;
        callback.appInfo = appInfo;
        callback.proxy = this;
        installAssetsMiniProgram(context, callback, appInfo);
    }

    /** Installs packages from zip files on a pool thread; the callback runs on the main thread. */
    public void installLocalMiniProgram(AnoleReleaseCallback callback, AnoleAppInfo... appInfos) {
        // The fields are set before execute hands the task to the pool. With no appInfos the loop
        // does nothing and the callback gets onSuccess.
        MiniProgramInstallTask task = new MiniProgramInstallTask();
        task.appInfos = appInfos;
        task.callback = callback;
        MPPoolThreadClient.getInstance().getExecutor().execute(task);
    }

    /** Installs packages from the app's assets on a pool thread; the callback runs on the main thread. */
    public void installAssetsMiniProgram(Context context, AnoleReleaseCallback callback, AnoleAppInfo... appInfos) {
        MiniProgramFileInstallTask task = new MiniProgramFileInstallTask();
        task.appInfos = appInfos;
        task.context = context;
        task.callback = callback;
        MPPoolThreadClient.getInstance().getExecutor().execute(task);
    }

    /** Hands the install's result to the callback on the main thread, where its callers show it. */
    static void deliver(AnoleReleaseCallback callback, List<AnoleReleaseInfo> releaseInfos) {
        // Without a callback the install still happens; only the report is dropped.
        if (callback == null) return;
        AndroidDeliver.getInstance().execute(() -> {
            // An empty list means every entry was installed or skipped. Otherwise onFailure gets
            // all errors in the order of appInfos.
            if (releaseInfos.isEmpty()) callback.onSuccess();
            else callback.onFailure(releaseInfos);
        });
    }

    /**
     * 覆盖安装
     */
    static class MiniProgramInstallTask implements Runnable{
            AnoleAppInfo[] appInfos;
            AnoleReleaseCallback callback;
            @Override
            public void run() {
            List<AnoleReleaseInfo> releaseInfos = new ArrayList<>();

            for (AnoleAppInfo appInfo:appInfos){
            // Null entries are ignored without adding an error.
            if (appInfo == null)continue;
            if (!appInfo.isConfigComplete()){//BaseInfo Valid Check
            // Codes used by both tasks: 30001 incomplete config, 30003 unusable source, 30004
            // failure while copying, unzipping or saving.
            releaseInfos.add(new AnoleReleaseInfo(30001,"参数错误",appInfo));
            continue;
            }
            //SourceCheck
            File src = new File(appInfo.getAppKey());
            // appKey is used as a filesystem path here. A directory, a missing file or a name not
            // ending in .zip all give 30003; the .zip test looks at the name only.
            if (!src.exists() || !src.isFile() || !appInfo.getAppKey().endsWith(".zip")){
            releaseInfos.add(new AnoleReleaseInfo(30003,"源文件不存在或者源文件非文件或者源文件非.zip格式",appInfo));
            continue;
            }

            MiniProgramAnoleInfo dbInfo = AnoleInternalClient.getInstance().getDBClient().getAppInfo(appInfo.getAppId());

            MPLogUtils.logVerbose(String.format("本地Local覆盖操作检测:[appid=%s 数据库版本:%s 预覆盖版本:%s",appInfo.getAppId(),dbInfo == null ? "" : dbInfo.getVersion(),appInfo.getAppSecret()));

            // Example: stored version 1.2 with appSecret 1.2 skips the entry with no file changes,
            // while appSecret 1.3 or no stored record reinstalls. TextUtils.equals also treats two
            // nulls as equal.
            if (dbInfo != null && TextUtils.equals(dbInfo.getVersion(),appInfo.getAppSecret())){
            MPLogUtils.logVerbose(String.format("本地Local覆盖操作检测:已有相同版本，不需要进行覆盖"));
            continue;
            }else{
            MPLogUtils.logVerbose(String.format("本地Local覆盖操作检测:版本不一致，执行覆盖操作"));
            }

            //Copy File To Root
            File rootPath = new File(MPFileSavePath.getInstallPath(appInfo.getAppId()));

            // Each directory is deleted and recreated so no file from an earlier version is left
            // behind. mkdirs runs again only if the delete removed the directory itself.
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

            // The record is saved after copy and unzip, so a failed install is tried again.
            try{
            // The zip is kept in the install directory under a file named by appId. It is unzipped
            // from its original path into the runtime directory.
            FileUtil.copyFile(appInfo.getAppKey(),new File(rootPath,appInfo.getAppId()).getAbsolutePath());
            MPZipUtils.unzipFile(appInfo.getAppKey(),rootUnzipPath.getAbsolutePath());
            // The JSON round trip copies AnoleAppInfo properties onto MiniProgramAnoleInfo by matching
            // names; appSecret is the version.
            MiniProgramAnoleInfo miniProgramAnoleInfo = JSON.parseObject(JSON.toJSONString(appInfo),MiniProgramAnoleInfo.class);
            // The next install with the same appSecret finds this version and is skipped.
            miniProgramAnoleInfo.setVersion(appInfo.getAppSecret());
            AnoleInternalClient.getInstance().getDBClient().saveAppInfo(miniProgramAnoleInfo);
            }catch (Exception e){
            e.printStackTrace();
            // When the copy or unzip throws, the save is never reached, though both directories
            // were already cleared.
            releaseInfos.add(new AnoleReleaseInfo(30004,"源文件不存在或者源文件非文件或者源文件非.zip格式",appInfo));
            }

            }

            // Called once after all entries; skipped entries count as success.
            deliver(callback, releaseInfos);

            }
            }

    /**
     * assets安装
     */
    static class MiniProgramFileInstallTask implements Runnable{
            AnoleAppInfo[] appInfos;
            /**
             * Needed to open assets; it is the context the caller passed to
             * installAssetsMiniProgram.
             */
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

            // The name test runs first, so assetExists is only asked about names ending in .zip.
            if (!appInfo.getAppKey().endsWith(".zip") || !FileUtil.assetExists(context,appInfo.getAppKey())){
            releaseInfos.add(new AnoleReleaseInfo(30003,"源文件不存在或者源文件非文件或者源文件非.zip格式",appInfo));
            continue;
            }

            MiniProgramAnoleInfo dbInfo = AnoleInternalClient.getInstance().getDBClient().getAppInfo(appInfo.getAppId());

            MPLogUtils.logVerbose(String.format("本地Assets覆盖操作检测:[appid=%s 数据库版本:%s 预覆盖版本:%s",appInfo.getAppId(),dbInfo == null ? "" : dbInfo.getVersion(),appInfo.getAppSecret()));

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

            // The record is saved after the files, so a failed install is tried again.
            try{
            // The asset is opened twice because the copy and the unzip each need a stream from its
            // start.
            FileUtil.copyStream(context.getResources().getAssets().open(appInfo.getAppKey()),new FileOutputStream(new File(rootPath,appInfo.getAppId())));
            MPZipUtils.unzip(context.getResources().getAssets().open(appInfo.getAppKey()),rootUnzipPath.getAbsolutePath());
            MiniProgramAnoleInfo miniProgramAnoleInfo = JSON.parseObject(JSON.toJSONString(appInfo),MiniProgramAnoleInfo.class);
            miniProgramAnoleInfo.setVersion(appInfo.getAppSecret());
            AnoleInternalClient.getInstance().getDBClient().saveAppInfo(miniProgramAnoleInfo);
            }catch (Exception e){
            e.printStackTrace();
            releaseInfos.add(new AnoleReleaseInfo(30004,"源文件不存在或者源文件非文件或者源文件非.zip格式",appInfo));
            }

            }

            deliver(callback, releaseInfos);

            }
            }

    /**
     * Result handler for openLocalMiniProgram, invoked on the main thread by deliver.
     */
    static class DLocalMPCallback extends AnoleReleaseCallback{
            Context context;
            AnoleAppInfo appInfo;
            MiniProgramSDKProxy proxy;

            @Override
            public void onSuccess() {
            // Also reached when the install was skipped because the stored version matched, so the
            // copy already installed is opened.
            proxy.openMiniProgram(context,appInfo.getAppId());
            }

            @Override
            public void onFailure(List<AnoleReleaseInfo> releaseInfos) {
            // deliver calls onFailure only with a non-empty list, so element 0 exists; any further
            // errors are not shown.
            AnoleReleaseInfo error = releaseInfos.get(0);
            Toast.makeText(context,String.format("本地离线包加载失败:[appid=%s code=%s message=%s",error.getAppInfo().getAppId(),error.getCode(),error.getMessage()),Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Same behavior as DLocalMPCallback, used by openAssetsMiniProgram.
     */
    static class DAssetsMPCallback extends AnoleReleaseCallback{
            Context context;
            AnoleAppInfo appInfo;
            MiniProgramSDKProxy proxy;

            @Override
            public void onSuccess() {
            proxy.openMiniProgram(context,appInfo.getAppId());
            }

            @Override
            public void onFailure(List<AnoleReleaseInfo> releaseInfos) {
            AnoleReleaseInfo error = releaseInfos.get(0);
            Toast.makeText(context,String.format("本地离线包加载失败:[appid=%s code=%s message=%s",error.getAppInfo().getAppId(),error.getCode(),error.getMessage()),Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * 发起登录请求回调
     */
    static class LoginCallback implements SDKInternalServiceCallback {
        /**
         * All three fields must be set before the service calls back. qr supplies the token the
         * auth screen receives as igToken.
         */
        ToastViewDialog dialog;
        Context context;
        AnoleQR qr;
        @Override
        public void onInternalServiceStart() {
            dialog.showLoading("请稍后",0);
        }

        @Override
        public void onInternalServiceSuccess(Object data) {
            // The data argument is ignored. The loading dialog is closed before the auth activity
            // starts.
            dialog.dismiss();
            Intent i = new Intent(context, DevelopAuthLoginActivity.class);
            i.putExtra("igToken",qr.getIgToken());
            context.startActivity(i);
        }

        @Override
        public void onInternalServiceFail(int code, String msg) {
            // Failure shows msg in the same dialog rather than dismissing it.
            dialog.showError(msg,2000);
        }
    }
}

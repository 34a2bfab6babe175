/*
 * Installs a mini program package on a pool thread and reports the outcome to the loader through
 * AndroidDeliver. The package is streamed to appId.download in the install directory, checked,
 * unzipped into an emptied runtime directory and then renamed to appId. Only after that is the app
 * info saved and onLoadSuccess sent. Every failure becomes onLoadFail with 40003 (download or
 * install) or 40004 (checksum).
 */
package com.belnetro.sdk.mp.core;

import android.text.TextUtils;

import com.belnetro.sdk.mp.common.MPFileSavePath;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.sdk.MiniProgramSDKInitConfig;
import com.belnetro.sdk.mp.threadpool.MPPoolThreadClient;
import com.belnetro.sdk.mp.threadpool.deliver.AndroidDeliver;
import com.belnetro.sdk.mp.utils.FileUtil;
import com.belnetro.sdk.mp.utils.MPZipUtils;
import com.belnetro.sdk.mp.utils.UrlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a mini program's whole package (packageUrl, relative to the API server), checks its
 * MD5 when the server gives one, installs it (install copy, unzipped runtime copy), saves the app
 * info and reports to the loader on the main thread.
 */
public class AnoleFullDownload {

    private final MiniProgramAnoleInfo appInfo;
    private final MiniProgramSDKInitConfig config;
    private final MiniProgramAnoleLoader loader;

    public AnoleFullDownload(MiniProgramAnoleInfo appInfo, MiniProgramSDKInitConfig config, MiniProgramAnoleLoader loader) {
        this.appInfo = appInfo;
        this.config = config;
        this.loader = loader;
    }

    /**
     * Returns at once; the outcome reaches the caller only through the loader callbacks.
     */
    public void startPatchDownload() {
        MPPoolThreadClient.getInstance().getExecutor().execute(this::download);
    }

    private void download() {
        String appId = appInfo.getAppId();
        File installDir = new File(MPFileSavePath.getInstallPath(appId));
        File runtimeDir = new File(MPFileSavePath.getRuntimePath(appId));
        // The download goes to a temporary name, so the installed package named appId is replaced
        // only once the new one is complete and checked.
        File packageFile = new File(installDir, appId + ".download");
        try {
            installDir.mkdirs();
            String url = UrlUtils.joinUrl(appInfo.getPackageUrl(), config.getApiServer());
            // try-with-resources closes the response on every path, including the early return
            // below.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // Any unsuccessful status or missing body fails with 40003 and the HTTP status in
                // the message, for example a 404 gives a message ending in 404.
                if (!response.isSuccessful() || response.body() == null) {
                    fail(40003, "小程序包下载失败:" + response.code());
                    return;
                }
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(packageFile)) {
                    FileUtil.copyStream(in, out);
                }
            }
            // The check is skipped when the server sends no MD5; the compare ignores case because
            // md5() returns lower-case hex.
            if (!TextUtils.isEmpty(appInfo.getPackageMD5()) && !appInfo.getPackageMD5().equalsIgnoreCase(md5(packageFile))) {
                packageFile.delete();
                fail(40004, "小程序包校验失败");
                return;
            }
            // Clearing the runtime directory first keeps files of an older package from surviving
            // next to the newly unzipped ones.
            FileUtil.deleteRecursively(runtimeDir);
            runtimeDir.mkdirs();
            MPZipUtils.unzipFile(packageFile.getAbsolutePath(), runtimeDir.getAbsolutePath());
            File installed = new File(installDir, appId);
            // The old installed copy is removed first because File.renameTo's behaviour with an
            // existing target depends on the platform.
            installed.delete();
            packageFile.renameTo(installed);
            // The DB row is written only after the files are in place, so a failed install leaves
            // the stored info unchanged.
            AnoleInternalClient.getInstance().getDBClient().saveAppInfo(appInfo);
            AndroidDeliver.getInstance().execute(() -> loader.onLoadSuccess(appInfo));
        } catch (Exception e) {
            e.printStackTrace();
            fail(40003, "小程序包下载失败:" + e.getMessage());
        }
    }

    /**
     * Posts through AndroidDeliver, like the success path, so the loader always hears back on the
     * same thread.
     */
    private void fail(int code, String message) {
        AndroidDeliver.getInstance().execute(() -> loader.onLoadFail(code, message));
    }

    /**
     * Hashes in 8 KB chunks so a large package is never held in memory whole; the result is 32
     * lower-case hex characters.
     */
    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}

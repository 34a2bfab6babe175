/*
 * Builds per-app directory paths under the app's internal files directory: the base is
 * filesDir/anole/ and each app gets base/appId/ with install, runtime and storage subfolders.
 * Every path ends with the separator, so file names can be appended directly; for example appId a1
 * gives filesDir/anole/a1/install/. Only strings are built here, and no folder is created.
 */
package com.belnetro.sdk.mp.common;

import com.belnetro.sdk.mp.core.AnoleInternalClient;

import java.io.File;

public class MPFileSavePath {

    /**
     * 获取 appId 个package安装文件夹
     */
    public static String getInstallPath(String appId) {
        return getAppPath(appId) + "install" + File.separator;
    }

    /**
     * 获取 appId 个package运行时文件夹
     */
    public static String getRuntimePath(String appId) {
        return getAppPath(appId) + "runtime" + File.separator;
    }

    /**
     * 获取 appId 个package存储文件夹
     */
    public static String getStoragePath(String appId) {
        return getAppPath(appId) + "storage" + File.separator;
    }

    /**
     * @return 小程序的工作目录
     */
    public static String getAppPath(String appId) {
        return getBasePath()
                + appId
                + File.separator;
    }

    /**
     * 取小程序在设备目录基础路径
     */
    public static String getBasePath() {
        // Needs AnoleInternalClient to already hold its Application; the path is rebuilt on every
        // call rather than cached.
        AnoleInternalClient anoleInternalClient = AnoleInternalClient.getInstance();
        return anoleInternalClient.getApplication().getApplicationContext().getFilesDir().getAbsolutePath()
                + File.separator
                + "anole"
                + File.separator;
    }
}

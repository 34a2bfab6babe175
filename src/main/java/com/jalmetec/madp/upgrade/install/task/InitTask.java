/*
 * Walks every stored offline-package config once and resumes pending work based on its stored
 * offline status. Depending on the status it re-runs an install, applies a patch, or hands the
 * config back to the downloader. One storage object and one non-forced downloader are built in the
 * constructor and shared by all configs. cancel reaches only that downloader.
 */
package com.jalmetec.madp.upgrade.install.task;

import android.content.Context;

import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.task.support.OfflineDownload;
import com.jalmetec.madp.upgrade.install.task.support.OfflineInstall;
import com.jalmetec.madp.upgrade.task.OfflineStorage;

import java.util.List;

public class InitTask implements Runnable {
    private Context mContext;
    private OfflineStorage mStorage;
    private OfflineDownload mDownload;

    public InitTask(Context context) {
        mContext = context;
        mStorage = new OfflineStorage();
        // Passes false as the last flag, where OfflineTask forwards its caller's isForce value.
        mDownload = new OfflineDownload(mStorage, context, false);
    }

    @Override
    public void run() {
        List<H5APPConfig> configs = mStorage.getAllConfig(mContext);
        // A null or empty list means there is nothing to resume, so run returns without touching
        // the downloader.
        if (configs == null || configs.isEmpty()) return;
        for (H5APPConfig config : configs) {
            perform(config);
        }
    }

    private void perform(H5APPConfig config) {
        int currentStatus = config.getOfflineStatus();
        // Status 8 installs only when autoInstall is exactly the string "1". Any other value, null
        // included, leaves the config untouched.
        if (currentStatus == 8) {
            if ("1".equals(config.getAutoInstall())) {
                // 配置自动安装时执行安装
                OfflineInstall install = new OfflineInstall();
                install.perform(mContext, mStorage, config);
            }
        } else if (currentStatus == 32) {
            // 安装中；重新执行安装
            OfflineInstall install = new OfflineInstall();
            // Status 32 reinstalls without checking autoInstall.
            install.perform(mContext, mStorage, config);
        } else if (currentStatus == 512 || currentStatus == 2048) {
            // 已增量下载; 检测是否安装
            if ("1".equals(config.getAutoInstall())) {
                OfflineInstall install = new OfflineInstall();
                // The last argument to performPatch is null here.
                install.performPatch(mContext, mStorage, config, null);
            }
        } else if (currentStatus == 4 || currentStatus == 256) {
            // 未下载；检测是否下载
            if (mDownload != null) mDownload.perform(config, currentStatus);
        }
    }

    /**
     * Only the downloader is cancelled. An install already running inside perform continues to
     * completion.
     */
    public void cancel() {
        if (mDownload != null) mDownload.cancel();
    }
}

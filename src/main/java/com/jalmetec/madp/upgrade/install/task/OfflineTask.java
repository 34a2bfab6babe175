/*
 * A TimerTask that fetches remote offline-package configs and matches them against stored ones by
 * appId and version. For each remote config it either continues local work on the same version or
 * stores the new config and hands it to the downloader. A null or empty appId covers every app. A
 * given appId narrows the set to that app plus the first config of type "global", forcing their
 * autoInstall to "1" unless it is "-1". Failed requests are retried. Final failure, cancellation
 * or an empty result is reported through notifyCallback with code 1.
 */
package com.jalmetec.madp.upgrade.install.task;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.upgrade.bean.ContentResRequest;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.OfflineManager;
import com.jalmetec.madp.upgrade.install.task.support.OfflineDownload;
import com.jalmetec.madp.upgrade.install.task.support.OfflineInstall;
import com.jalmetec.madp.upgrade.task.ContentStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class OfflineTask extends TimerTask {
    private final ContentStorage mStorage;
    private final Context mContext;
    private final OfflineDownload mDownload;
    private final int mMaxTryCount;
    /**
     * Reset to 0 at the start of each run, so every timer firing gets a fresh retry budget.
     */
    private int mTryCount;
    /**
     * Set by cancel and never cleared. Checked after the request and between retries.
     */
    private boolean isCancel;
    private String appId;

    public OfflineTask(Context context, int maxTryCount, @Nullable String appId, boolean isForce) {
        mStorage = new ContentStorage();
        this.appId = appId;
        // Keeps the application context rather than the caller's, so a long-lived timer task does
        // not hold an Activity.
        mContext = context.getApplicationContext();
        mMaxTryCount = maxTryCount;
        mDownload = new OfflineDownload(mStorage, mContext, isForce);
    }

    @Override
    public boolean cancel() {
        isCancel = true;
        if (mDownload != null) mDownload.cancel();
        return super.cancel();
    }

    @Override
    public void run() {
        mTryCount = 0;
        List<H5APPConfig> configs;
        if (TextUtils.isEmpty(appId)) {
            // Local configs are read before the request, so the error path can notify the apps
            // already stored.
            configs = mStorage.getAllConfig(mContext);
        } else {
            configs = mStorage.getH5APPConfig(mContext, appId);
        }

        List<H5APPConfig> newConfigs = requestDataLogic();
        // Cancellation, a failed request and an empty list are all treated as a network error.
        if (isCancel || newConfigs == null || newConfigs.isEmpty()) {
            // 进行异常通知
            notifyCallbackNetError(configs);
            return;
        }
        for (H5APPConfig newConfig : newConfigs) {
            H5APPConfig oldConfig = getConfigById(configs, newConfig.getAppId());
            // TextUtils.equals treats two null versions as equal.
            if (oldConfig != null && TextUtils.equals(oldConfig.getVersion(), newConfig.getVersion())) {
                // A false result does not skip the config: it falls through, is re-stored and is
                // downloaded again even though the versions match.
                if (performTaskContinue(oldConfig)) continue;
            }
            mStorage.insertOrUpdate(mContext, newConfig);
            if (mDownload != null)
                mDownload.perform(newConfig, oldConfig != null ? oldConfig.getOfflineStatus() : 0);
        }
    }

    private List<H5APPConfig> requestDataLogic() {
        // Each null response recurses until cancelled or until mTryCount reaches mMaxTryCount. For
        // example, maxTryCount 3 gives at most 4 requests.
        List<H5APPConfig> newConfigs = mStorage.requestOfflineData(getRequestData());
        if (!isCancel && newConfigs == null && mTryCount < mMaxTryCount) {
            mTryCount++;
            LogUtils.d("OfflineTask requestDataLogic：try count : " + mTryCount);
            return requestDataLogic();
        }
        // An empty list from a successful request skips the retries and, when appId is set, also
        // yields an empty selection.
        if (!TextUtils.isEmpty(appId) && newConfigs != null) {
            List<H5APPConfig> selected = new ArrayList<>();
            H5APPConfig h5APPConfig = getConfigById(newConfigs, appId);
            if (h5APPConfig != null) {
                // For example, null or "0" becomes "1", while "-1" is kept as is.
                if(!TextUtils.equals("-1",h5APPConfig.getAutoInstall())){
                    h5APPConfig.setAutoInstall("1");
                }
                selected.add(h5APPConfig);
                // Both calls return the same first global config, and each sets its autoInstall
                // the same way.
                if (getConfigByType(newConfigs) != null) {
                    selected.add(getConfigByType(newConfigs));
                }
            } else {
                // Returning an empty selection makes run report the error callback for appId.
                newConfigs.clear();
                LogUtils.d("OfflineTask requestDataLogic：request appid not found in remoteConfigs ");
            }
            return selected;
        }

        return newConfigs;
    }

    private ContentResRequest getRequestData() {
        return new ContentResRequest();
    }

    private H5APPConfig getConfigById(List<H5APPConfig> configs, String appId) {
        if (configs == null || configs.isEmpty()) return null;
        for (H5APPConfig config : configs) {
            if (config != null && TextUtils.equals(appId, config.getAppId())) {
                return config;
            }
        }
        return null;
    }

    /**
     * Returns only the first "global" config. As a side effect it changes that config's
     * autoInstall.
     */
    private H5APPConfig getConfigByType(List<H5APPConfig> configs) {
        if (configs == null || configs.isEmpty()) return null;
        for (H5APPConfig config : configs) {
            if (config != null && TextUtils.equals("global", config.getType())) {
                if(!TextUtils.equals("-1",config.getAutoInstall())){
                    config.setAutoInstall("1");
                }
                return config;
            }
        }
        return null;
    }


    private void notifyCallbackNetError(List<H5APPConfig> configs) {
        // With a specific appId, only that app is notified, whether or not it has a stored config.
        if (!TextUtils.isEmpty(appId)) {
            mStorage.notifyCallback(appId, 1);
            return;
        }
        if (configs == null || configs.isEmpty()) return;
        for (H5APPConfig config : configs) {
            mStorage.notifyCallback(config.getAppId(), 1);
        }
    }

    /**
     * Returns true when the remote config should be neither re-stored nor re-downloaded.
     */
    private boolean performTaskContinue(@NonNull H5APPConfig config) {
        int status = config.getOfflineStatus();
        // Status 2 counts as done only if the install folder still exists. Otherwise it falls
        // through and returns false.
        if (status == 2 && new File(FileSavePath.getOfflinePackageInstallFolder(config.getAppId())).exists()) {
            mStorage.notifyCallback(config.getAppId(), status);
            return true;
        }
        if (status == 32 || status == 8) {
            // Checks the in-memory status in OfflineManager, so a second install is not started
            // while one is at 32.
            Integer offlineStatus = OfflineManager.getInstance().getOfflineStatus(config.getAppId());
            if (offlineStatus != null && offlineStatus == 32) {
                return true;
            }
            // 安装中时再次通知安装
            OfflineInstall install = new OfflineInstall();
            // Whether the config is skipped depends on the install result. A failed install leads
            // to re-storing and downloading.
            return install.perform(mContext, mStorage, config);
        }

        // These statuses are left alone and skipped.
        if (status == 2048 || status == 512 || status == 256 || status == 4096 || status == 1024) {
            return true;
        }

        return false;
    }

}

/*
 * Applies the result of a server content check to the H5 app configs stored on the device.
 * fastCheckContentInfo keeps the application context, builds the downloader on the first call, and
 * starts the check with the nested callback. When update arrives, it saves the resource version
 * and loads all local configs. With an empty package list it only notifies each local app;
 * otherwise it walks the list. Delete entries remove the stored config and its install, and other
 * entries are re-stored and downloaded when they are new, changed or not usable offline. context
 * and offlineDownload are set by fastCheckContentInfo, so the callback depends on that call coming
 * first.
 */
package com.belnetro.madp.container_upgrade;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.storage.MADPSharedPreferences;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.upgrade.UpgradeManager;
import com.jalmetec.madp.upgrade.bean.ContentResInfo;
import com.jalmetec.madp.upgrade.bean.PackageListEntity;
import com.jalmetec.madp.upgrade.callback.H5FuncAgent;
import com.jalmetec.madp.upgrade.callback.OnContentUpdateCallback;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.OfflineManager;
import com.jalmetec.madp.upgrade.install.task.support.OfflineDownload;
import com.jalmetec.madp.upgrade.install.task.support.OfflineInstall;
import com.jalmetec.madp.upgrade.task.ContentStorage;
import com.jalmetec.madp.upgrade.task.FunctionManager;

import java.io.File;
import java.util.List;

public class ContainerUpgradeManager implements IContainerUpgradeManager {

    /**
     * Application context from the latest fastCheckContentInfo call; null before it, and used by
     * every storage call and by the callback.
     */
    Context context;
    /**
     * While null, updateConfig still stores changed configs but starts no download.
     */
    OfflineDownload offlineDownload;

    /**
     * Nothing shown sets this to false, so packages of type eeui are not skipped.
     */
    private boolean enabled = true;

    final ContentStorage contentStorage = new ContentStorage();
    private final OfflineInstall offlineInstall = new OfflineInstall();

    private static ContainerUpgradeManager instance;

    private final FunctionManager functionManager = new FunctionManager();

    private final ContentUpdateCallback contentUpdateCallback = new ContentUpdateCallback();

    /**
     * Links the callback back to this manager so cancel and update can reach its storage, context
     * and downloader.
     */
    private ContainerUpgradeManager() {
        contentUpdateCallback.manager = this;
    }

    /**
     * Second null check inside the lock stops two threads that both saw null from each building a
     * manager.
     */
    public static ContainerUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (ContainerUpgradeManager.class) {
                if (instance == null) {
                    instance = new ContainerUpgradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the content check; its results come to this manager's content update callback, which
     * applies the server's package list.
     */
    public void fastCheckContentInfo(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held by the singleton.
        this.context = context.getApplicationContext();
        // Only the first call builds the downloader; later calls reuse it with the storage and
        // context it was built with.
        if (offlineDownload == null) {
            offlineDownload = new OfflineDownload(contentStorage, this.context, false);
        }
        UpgradeManager.getInstance().fastCheckContentInfo(this.context, contentUpdateCallback);
    }

    public FunctionManager getFunctionManager() {
        return functionManager;
    }

    public void setH5FuncAgent(H5FuncAgent h5FuncAgent) {
        functionManager.setH5FuncAgent(h5FuncAgent);
    }

    /**
     * Builds the server's config for one package and saves it and starts a download when no local
     * config has that appId, the versions differ, or checkOfflineStatus rejects the local install.
     * The old offline status, 0 when there is none, goes to the downloader; for example local
     * version 1.0 against server 1.1 always re-stores and downloads whatever the status.
     */
    private void updateConfig(PackageListEntity item, List<H5APPConfig> localH5apps) {
        H5APPConfig currentConfig = contentStorage.assembleH5APPConfig(item);

        H5APPConfig oldConfig = findConfig(localH5apps, currentConfig.getAppId());

        if (oldConfig == null
                || !TextUtils.equals(oldConfig.getVersion(), currentConfig.getVersion())
                || !checkOfflineStatus(oldConfig)) {
            contentStorage.insertOrUpdate(context, currentConfig);
            if (offlineDownload != null) {
                int oldStatus = 0;
                if (oldConfig != null) {
                    oldStatus = oldConfig.getOfflineStatus();
                }
                offlineDownload.perform(currentConfig, oldStatus);
            }
        }
    }

    /**
     * Returns the first non-null local config whose appId equals the given one, or null for a null
     * or empty list or no match; TextUtils.equals also treats two null appIds as equal.
     */
    private H5APPConfig findConfig(List<H5APPConfig> localH5Apps, String appId) {
        H5APPConfig oldConfig = null;
        if (localH5Apps == null || localH5Apps.isEmpty()) {
            return null;
        }
        for (H5APPConfig config : localH5Apps) {
            if (config == null) {
                continue;
            }
            if (TextUtils.equals(appId, config.getAppId())) {
                oldConfig = config;
                break;
            }
        }
        return oldConfig;
    }


    /**
     * 通知本地已安装的界面，数据已完成更新
     */
    final void notifyConfigs(List<H5APPConfig> h5appConfigs) {
        // Sends status 1 for each config's appId; a null or empty list sends nothing.
        if (h5appConfigs != null && !h5appConfigs.isEmpty()) {
            for (H5APPConfig h5APPConfig : h5appConfigs) {
                contentStorage.notifyCallback(h5APPConfig.getAppId(), 1);
            }
        }
    }


    /**
     * True means the local install can stay and no download is needed. Status 2 passes only while
     * its install folder exists, and re-sends 2 to listeners; 32 or 8 passes if OfflineManager
     * reports 32, otherwise it installs again. 2048, 512, 256, 4096 and 1024 pass as they are, and
     * any other value, including 2 with a missing folder, fails.
     */
    private boolean checkOfflineStatus(@NonNull H5APPConfig item) {
        int offlineStatus = item.getOfflineStatus();
        //标记已安装，且安装目录存在
        if (offlineStatus == 2
                && new File(FileSavePath.getOfflinePackageInstallFolder(item.getAppId())).exists()) {
            contentStorage.notifyCallback(item.getAppId(), offlineStatus);
            return true;
        }
        if (offlineStatus == 32 || offlineStatus == 8) {
            Integer status = OfflineManager.getInstance().getOfflineStatus(item.getAppId());
            if (status != null && status == 32) {
                return true;
            }
            // The boolean result of this install decides whether updateConfig skips the download.
            return new OfflineInstall().perform(context, contentStorage, item);
        }
        return offlineStatus == 2048
                || offlineStatus == 512
                || offlineStatus == 256
                || offlineStatus == 4096
                || offlineStatus == 1024;
    }

    public void updatePackages(List<PackageListEntity> packageList, List<H5APPConfig> localH5apps) {
        // Packages are handled in list order; a null or empty list does nothing.
        if (packageList != null && packageList.size() != 0) {
            for (PackageListEntity item : packageList) {
                //eeui 类型不可用时，跳过处理
                if ("eeui"
                        .equals(item.getType()) && !isEnabled()) {
                    continue;
                }
                int deleteType = item.getDelete();
                // 1 删除 ， 其他 新增修改处理
                if (deleteType == 1) {
                    // With no local match this lookup gives null, and that null is passed to both
                    // delete calls.
                    H5APPConfig h5APPConfig = findConfig(localH5apps, item.getAppId());
                    contentStorage.delete(context, h5APPConfig);
                    offlineInstall.delete(h5APPConfig);
                } else {
                    updateConfig(item, localH5apps);
                }
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The manager field must be set before any callback runs; the manager's constructor does this.
     */
    static class ContentUpdateCallback implements OnContentUpdateCallback {
        ContainerUpgradeManager manager;
        @Override
        public void cancel(boolean isStartByUpdateContent) {
            // Only a cancel that came from a content update stops the running download.
            if (manager.offlineDownload != null && isStartByUpdateContent) {
                manager.offlineDownload.cancel();
            }
        }

        @Override
        public void update(ContentResInfo entity) {
            // The server's resource version is committed to the madp_content preferences before
            // any package is processed.
            MADPSharedPreferences cache = SharedPreferencesManager.getInstance(manager.context, "madp_content");
            cache.putString("resVersion", entity.getResVersion());
            cache.commit();
            // Local configs are read once, and this same list serves the lookups for every package
            // in the update.
            List<H5APPConfig>localH5apps = manager.contentStorage.getAllConfig(manager.context);

            List<PackageListEntity> packageList = entity.getPackageList();
            // With no packages to apply, each local app is only notified with status 1.
            if (packageList == null || packageList.isEmpty()) {
                manager.notifyConfigs(localH5apps);
            } else {
                manager.updatePackages(packageList,localH5apps);
            }
        }

        /**
         * Errors are ignored; nothing is stored, notified or cancelled.
         */
        @Override
        public void error(String msg) {
        }
    }
}

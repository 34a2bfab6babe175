/*
 * Installs offline packages bundled in the APK assets. A JSON asset whose "data" field holds the
 * config list is read, and for each requested OfflineInfo the matching config is found. The
 * package is skipped if OfflineManager reports status 32 or 2, or if the stored entry has the same
 * non-empty version with status 2. Otherwise an app not yet stored is recorded with status 32, and
 * the asset file named by the info is installed. Any exception ends the loop, so the remaining
 * packages are not attempted.
 */
package com.jalmetec.madp.upgrade.install.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.io.FileUtil;
import com.jalmetec.madp.upgrade.db.H5DBInstance;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.OfflineManager;
import com.jalmetec.madp.upgrade.install.bean.OfflineInfo;
import com.jalmetec.madp.upgrade.install.task.support.OfflineInstall;
import com.jalmetec.madp.upgrade.task.OfflineStorage;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class PreloadTask implements Runnable {
    private Context mContext;
    private OfflineStorage mStorage;

    private String jsonFilePath;
    private OfflineInfo[] infoArr;

    /**
     * With no infos, run returns immediately.
     */
    public PreloadTask(Context context, String jsonFilePath, OfflineInfo... preloadInfos) {
        mContext = context;
        mStorage = new OfflineStorage();

        this.jsonFilePath = jsonFilePath;
        this.infoArr = preloadInfos;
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

    @Override
    public void run() {
        if (TextUtils.isEmpty(jsonFilePath) || infoArr == null || infoArr.length == 0) {
            return;
        }

        // Read once before the loop. Configs inserted during the loop are not visible to later
        // lookups.
        List<H5APPConfig> configs = mStorage.getAllConfig(mContext);

        AssetManager assets = mContext.getResources().getAssets();
        OfflineInstall offlineInstall = new OfflineInstall();

        try {
            InputStream inputStream = assets.open(jsonFilePath);
            String json = FileUtil.toString(inputStream, "utf-8");
            JSONObject jsonObject = new JSONObject(json);
            // getString throws if "data" is missing, and the catch below then abandons the whole
            // run.
            String data = jsonObject.getString("data");
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the List element type, so Gson builds H5APPConfig
            // objects rather than maps.
            List<H5APPConfig> remoteConfigs = gson.fromJson(data, new TypeToken<List<H5APPConfig>>() {
            }.getType());
            //判断
            if (remoteConfigs == null || remoteConfigs.isEmpty()) {
                LogUtils.e("PreloadTask run：未获取到配置数据");
                return;
            }

            for (OfflineInfo info : infoArr) {
                String appId = info.getAppId();
                String version = info.getVersion();

                H5APPConfig h5APPConfig = getConfigById(remoteConfigs, appId);
                if (h5APPConfig == null) {
                    LogUtils.e("PreloadTask run：未查询到对应的配置文件，appId = " + appId);
                    continue;
                }

                Integer offlineStatus = OfflineManager.getInstance().getOfflineStatus(appId);
                // A null status means OfflineManager holds nothing for this app, so the install
                // proceeds.
                if (offlineStatus != null && (offlineStatus == 32 || offlineStatus == 2)) {
                    LogUtils.d("PreloadTask run：正在安装/已安装 appId = " + appId);
                    continue;
                }

                if (getConfigById(configs, appId) == null) {
                    // Sets status 32 on the parsed remote config object itself, then writes it to
                    // the database before installing.
                    h5APPConfig.setOfflineStatus(32);
                    H5DBInstance.getInstance(mContext).h5AppConfigDao().insertOrUpdate(h5APPConfig);
                } else {
                    H5APPConfig storedConfig = getConfigById(configs, appId);
                    // A stored app is reinstalled unless all three conditions hold. For example,
                    // an empty info version always reinstalls.
                    if (!TextUtils.isEmpty(version) && TextUtils.equals(storedConfig.getVersion(), version)
                            && storedConfig.getOfflineStatus() == 2) {
                        LogUtils.d("PreloadTask run：检测到数据库存在相同版本，appId = " + appId);
                        continue;
                    }
                }

                // assets.open throws for a missing file, which stops the remaining infos as well.
                boolean isInstall = offlineInstall.presetAppInstall(assets.open(info.getFileName()), mContext, mStorage, h5APPConfig);
                if (isInstall) {
                    LogUtils.d("PreloadTask run：已安装离线包 appId = " + appId);
                } else {
                    LogUtils.d("PreloadTask run：离线包安装失败 appId = " + appId);
                }
            }


        } catch (Exception e) {
            // Exceptions are only printed, so a failure leaves earlier installs in place and later
            // ones undone.
            e.printStackTrace();
        }

    }
}

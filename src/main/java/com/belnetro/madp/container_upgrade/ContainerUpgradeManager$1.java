package com.belnetro.madp.container_upgrade;

import com.jalmetec.madp.framework.util.storage.MADPSharedPreferences;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.upgrade.bean.ContentResInfo;
import com.jalmetec.madp.upgrade.bean.PackageListEntity;
import com.jalmetec.madp.upgrade.callback.OnContentUpdateCallback;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;

import java.util.List;

/**
 * Content update callback that forwards results to its manager; the manager field must be set
 * before any call.
 */
class ContainerUpgradeManager$1 implements OnContentUpdateCallback {
	ContainerUpgradeManager manager;
	@Override
	public void cancel(boolean isStartByUpdateContent) {
		// A running download is cancelled only when the update was started by an update-content
		// request.
		if (manager.offlineDownload != null && isStartByUpdateContent) {
			manager.offlineDownload.cancel();
		}
	}

	@Override
	public void update(ContentResInfo entity) {
		MADPSharedPreferences cache = SharedPreferencesManager.getInstance(manager.context, "madp_content");
		// The resource version is committed before local configs are read.
		cache.putString("resVersion", entity.getResVersion());
		cache.commit();
		List<H5APPConfig>localH5apps = manager.contentStorage.getAllConfig(manager.context);

		List<PackageListEntity> packageList = entity.getPackageList();
		// When no packages arrive, installed apps are only notified and nothing is written.
		if (packageList == null || packageList.isEmpty()) {
			manager.notifyConfigs(localH5apps);
		} else {
			manager.updatePackages(packageList,localH5apps);
		}
	}

	@Override
	public void error(String msg) {
	}
}

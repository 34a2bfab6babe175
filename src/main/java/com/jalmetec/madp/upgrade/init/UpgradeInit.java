package com.jalmetec.madp.upgrade.init;

import android.app.Application;

import com.jalmetec.madp.framework.inter.InitializerInterface;
import com.jalmetec.madp.upgrade.install.OfflineManager;

/**
 * Resumes the offline package installs left pending (OfflineManager.init) and reports a fixed
 * priority of 5.
 */
public class UpgradeInit implements InitializerInterface {

    @Override
    public void init(Application application) {
        OfflineManager.getInstance().init();
    }

    /**
     * 获取优先级
     *
     * @return 优先级
     */
    @Override
    public int getPriority() {
        return 5;
    }
}

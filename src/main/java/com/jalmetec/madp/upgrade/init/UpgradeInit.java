package com.jalmetec.madp.upgrade.init;

import android.app.Application;

import com.jalmetec.madp.framework.inter.InitializerInterface;

/**
 * Nothing is initialized here; this class only reports a fixed priority of 5.
 */
public class UpgradeInit implements InitializerInterface {

    @Override
    public void init(Application application) {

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

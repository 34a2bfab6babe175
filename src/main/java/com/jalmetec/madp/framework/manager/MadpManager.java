/*
 * Process-wide MadpManager singleton, created lazily under a class lock, adding a debug flag on
 * top of the parameter and lifecycle managers.
 */
package com.jalmetec.madp.framework.manager;

import com.jalmetec.madp.framework.util.common.LogUtils;

public class MadpManager extends MadpParamManager {

    private static MadpManager sInstance = null;

    public static MadpManager getInstance() {
        if (sInstance == null) {
            synchronized (MadpManager.class) {
                if (sInstance == null) {
                    sInstance = new MadpManager();
                }
            }
        }
        return sInstance;
    }

    private MadpManager() {
    }


    private boolean isDebug = true;

    public boolean isDebug() {
        return this.isDebug;
    }

    /**
     * Also pushes the flag to LogUtils, and returns this so calls can be chained.
     */
    public MadpManager setDebug(boolean debug) {
        this.isDebug = debug;
        LogUtils.setDebug(isDebug);
        return this;
    }

}

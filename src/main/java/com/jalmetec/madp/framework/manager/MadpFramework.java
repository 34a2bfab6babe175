/*
 * Starts the framework once per process: init checks the Application, creates the single instance
 * and runs initInternal.
 */
package com.jalmetec.madp.framework.manager;

import android.app.Application;

import androidx.multidex.MultiDex;

import com.jalmetec.madp.framework.application.CrashHandler;
import com.jalmetec.madp.framework.inter.InitializerManager;

public class MadpFramework {

    private static MadpFramework mInstance;

    private Application application;

    public static synchronized void init(Application application) {
        if (application == null) {
            throw new IllegalStateException("Madp framework initialization fail,application is null");
        }
        // A second init call throws, so the startup steps below run at most once through init.
        if (mInstance != null) {
            throw new IllegalStateException("Madp framework initialization completed,do not repeat init()");
        }
        mInstance = new MadpFramework(application);
        mInstance.initInternal();
    }

    public void initInternal(){
        // MultiDex is installed first so that classes in secondary dex files can load before the
        // steps below use them.
        MultiDex.install(application);
        MadpManager.getInstance().setup(application);
        //依赖初始化
        InitializerManager.initialize(application);

        //异常捕获
        CrashHandler.getInstance().register();
    }

    private MadpFramework(Application application) {
        this.application = application;
    }

    private MadpFramework() {
    }
}

/*
 * Stateless static helpers: the context comes from MadpManager, the thread check compares loopers,
 * and the version is read from the package manager.
 */
package com.jalmetec.madp.framework.util.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.jalmetec.madp.framework.manager.MadpManager;

/**
 * Application-wide helpers: the application context set up by MadpManager, thread checks and the
 * installed version name.
 */
public class AppUtil {

    /**
     * Returns MadpManager's framework application as it is; this method adds no null check.
     */
    public static Context getApplicationContext() {
        return MadpManager.getInstance().getFrameworkApplication();
    }

    /**
     * Throws when the calling thread is not the one asked for: mainThread true demands the main
     * thread, false demands a worker thread.
     */
    public static void checkThread(boolean mainThread, String message) {
        // A thread without a Looper gets null here, which counts as not the main thread:
        // checkThread(false, m) passes on it and checkThread(true, m) throws.
        boolean isMain = Looper.myLooper() == Looper.getMainLooper();
        if (isMain != mainThread) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The versionName of the installed package, or "" when it cannot be read.
     */
    public static String getLocalVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package without a versionName also yields the empty string, so callers never get
            // null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}

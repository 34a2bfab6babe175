/*
 * Builds the absolute folder paths where the framework keeps offline packages, unified storage and
 * upgrades. Every path starts from getStoragePath, a "madp" folder in external app storage or,
 * failing that, internal storage. The folders are only named here, never created.
 */
package com.jalmetec.madp.framework.util.io;

import android.content.Context;

import com.jalmetec.madp.framework.util.app.AppUtil;

import java.io.File;

/**
 * Where the framework keeps its files, all under the app's external files folder (internal files
 * when there is no external storage).
 */
public class FileSavePath {

    /**
     * The storage root, ending with "/".
     */
    public static String getStoragePath() {
        // Requires that AppUtil already holds the application context.
        Context context = AppUtil.getApplicationContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Always ends with the separator, for example ".../files/madp/", so the folder names below
        // are appended directly.
        return dir.getAbsolutePath() + File.separator + "madp" + File.separator;
    }

    /**
     * Downloaded offline H5 packages.
     */
    public static String getOfflinePackageFolder() {
        // Unlike the unified-storage and upgrade paths, the package folders carry no trailing
        // separator.
        return getStoragePath() + "offline";
    }

    /**
     * Unpacked offline H5 packages.
     */
    public static String getOfflinePackageInstallFolder() {
        return getStoragePath() + "offline_install";
    }

    public static String getOfflinePackageInstallFolder(String appId) {
        // Gives each app id its own subfolder of the install folder.
        return getOfflinePackageInstallFolder() + File.separator + appId;
    }

    public static String getEEUIOfflinePackageFloder() {
        return getStoragePath() + "eeui_offline";
    }

    public static String getEEUIOfflinePackageInstallFloder() {
        return getStoragePath() + "eeui_offline_install";
    }

    /**
     * Files of the unified storage, ending with "/".
     */
    public static String getUnifiedStorageFolder() {
        return getStoragePath() + "unified_storage" + File.separator;
    }

    /**
     * Downloaded app upgrades, ending with "/".
     */
    public static String getUpgradeFolder() {
        return getStoragePath() + "upgrade" + File.separator;
    }
}

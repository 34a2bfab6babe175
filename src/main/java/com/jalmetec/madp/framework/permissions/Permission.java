/*
 * Constant arrays of dangerous permissions, to be passed together to
 * PermissionsManager.permission; neither class can be instantiated.
 */
package com.jalmetec.madp.framework.permissions;

import android.Manifest;

/**
 * Groups of dangerous permissions asked for together.
 */
public final class Permission {

    private Permission() {
    }

    public static final class Group {
        public static final String[] STORAGE = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}

package com.belnetro.sdk.mp.permission;

import java.util.List;

/**
 * Result of an MPXXPermissions request.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the permissions granted
     * @param all         true when every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);
}

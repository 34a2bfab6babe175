package com.jalmetec.madp.framework.permissions;

import java.util.List;

/**
 * <p>
 * Permission request callback interface.
 * </p>
 */
public interface OnPermission {
    /**
     * Authorized.
     *
     * @param permissions Requested permissions.
     * @param isAll       Are all agreed.
     */
    void hasPermission(List<String> permissions, boolean isAll);

    /**
     * Denied.
     *
     * @param permissions Been denied permissions.
     * @param quick       Is there a never request.
     */
    void noPermission(List<String> permissions, boolean quick);
}

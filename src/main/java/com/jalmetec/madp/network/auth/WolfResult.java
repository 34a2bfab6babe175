/*
 * Gson fills rbacToken from the JSON key rbac_token; the getter returns null when that key is
 * absent.
 */
package com.jalmetec.madp.network.auth;

import com.google.gson.annotations.SerializedName;

/**
 * wolf-rbac 登录结果。
 */
public class WolfResult {

    @SerializedName("rbac_token")
    private String rbacToken;

    public String getRbacToken() {
        return rbacToken;
    }
}

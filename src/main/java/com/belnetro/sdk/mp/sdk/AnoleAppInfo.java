/*
 * Holds an app's id, key and secret, and isConfigComplete reports whether all three are present
 * before they are used.
 */
package com.belnetro.sdk.mp.sdk;

import android.text.TextUtils;

public class AnoleAppInfo {
    private String appId;
    private String appKey;
    private String appSecret;

    public AnoleAppInfo(){

    }

    /**
     * Returns false if any of the three is null or "", since TextUtils.isEmpty treats both as
     * empty.
     */
    public boolean isConfigComplete() {
        return !TextUtils.isEmpty(appId)
                && !TextUtils.isEmpty(appKey)
                && !TextUtils.isEmpty(appSecret);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}

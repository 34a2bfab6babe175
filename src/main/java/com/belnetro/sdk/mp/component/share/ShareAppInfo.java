/*
 * Carries the details of an app being shared. ShareBoard fills one from the mini program's app
 * info, adds a generated share URL, and hands it to the share handler as a JSON string built with
 * fastjson. Because fastjson works from the getters, the getter names decide the keys in that
 * JSON.
 */
package com.belnetro.sdk.mp.component.share;

import java.io.Serializable;
import java.util.Map;

/**
 * Description:分享信息bean类
 */
public class ShareAppInfo implements Serializable {
    private String appId;
    private String appTitle;
    private String appAvatar;
    private String appDescription;
    private String shareUrl;
    /**
     * ShareBoard never calls setParams, so on that path this map stays null.
     */
    private Map<String, Object> params; // 应用自定义参数集合

    public String getAppAvatar() {
        return appAvatar;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setAppAvatar(String appAvatar) {
        this.appAvatar = appAvatar;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    /**
     * The map reference is stored as given, so later changes the caller makes to that map are
     * visible through getParams.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

/*
 * Plain holder of the listing fields the server sends for one mini program, with no package data.
 * saveAppBaseInfos looks up the stored app by appId and skips entries whose appId is null or
 * empty. It copies the other five fields over the stored values, so a null here overwrites a
 * stored value.
 */
package com.belnetro.sdk.mp.core;

/**
 * Base info of a mini program as the server lists it (favourites, search): saved into the app
 * table by AnoleInternalClient.saveAppBaseInfos.
 */
public class AnoleAppBaseInfo {
    private String appId;
    private String appAvatar;
    private String appTitle;
    private String appDescription;
    private String groupId;
    private String groupName;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppAvatar() {
        return appAvatar;
    }

    public void setAppAvatar(String appAvatar) {
        this.appAvatar = appAvatar;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

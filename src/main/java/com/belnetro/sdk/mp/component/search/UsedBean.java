/*
 * Holds the details of one frequently used app: its id, title, description and avatar, plus the id
 * and name of the group it belongs to. It is a plain Serializable bean with getters and setters
 * and does no validation.
 */
package com.belnetro.sdk.mp.component.search;

import java.io.Serializable;

/**
 * Description: 常用应用信息
 */
public class UsedBean implements Serializable {
    /**
     * There is no constructor that takes values, so every field starts as null until its setter
     * runs, and each getter can return null.
     */
    private String appId;
    private String groupId;
    private String appTitle;
    private String groupName;
    private String appDescription;
    private String appAvatar;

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

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

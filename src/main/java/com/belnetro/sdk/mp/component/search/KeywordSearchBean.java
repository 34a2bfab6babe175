/*
 * Serializable data holder for one keyword search result. It holds an app's avatar, description,
 * id and title, plus a group id and group name, each a plain string property with a getter and a
 * setter.
 */
package com.belnetro.sdk.mp.component.search;

import java.io.Serializable;

public class KeywordSearchBean implements Serializable {

    /**
     * Every field starts null until its setter is called, and the setters store values without
     * validation or trimming.
     */
    private String appAvatar;
    private String appDescription;
    private String appId;
    private String appTitle;
    private String groupId;
    private String groupName;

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

/*
 * Mutable holder for one offline package's file name, appId and version, as passed to
 * OfflineManager.preloadOffline. The constructor sets all three fields, and the setters can
 * replace them later.
 */
package com.jalmetec.madp.upgrade.install.bean;

/**
 * 离线包信息
 */
public class OfflineInfo {
    private String fileName;
    private String appId;
    private String version;

    /**
     * No null checks are made, so any of the three fields may hold null.
     */
    public OfflineInfo(String fileName, String appId, String version) {
        this.fileName = fileName;
        this.appId = appId;
        this.version = version;
    }

    public String getAppId() {
        return appId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

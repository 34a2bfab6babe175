/*
 * Plain mutable holder for the nine string fields of an offline download request: appId, city,
 * device system version, device type, did, network, platform type, pubVersion and userId. Every
 * field starts as null and changes only through its own setter, and each getter returns the field
 * unchanged. Nothing here validates, combines or defaults the values, so whoever fills the object
 * decides which fields are present.
 */
package com.jalmetec.madp.upgrade.install.bean;

/**
 * 当前离线下载的请求描述
 */
public class OfflineRequestData {
    private String appId;
    private String city;
    private String devSysVersion;
    private String devType;
    private String did;
    private String network;
    private String platformType;
    private String pubVersion;
    private String userId;

    public String getAppId() {
        return appId;
    }

    public String getCity() {
        return city;
    }

    public String getDevSysVersion() {
        return devSysVersion;
    }

    public String getDevType() {
        return devType;
    }

    public String getDid() {
        return did;
    }

    public String getNetwork() {
        return network;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getPubVersion() {
        return pubVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDevSysVersion(String devSysVersion) {
        this.devSysVersion = devSysVersion;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPubVersion(String pubVersion) {
        this.pubVersion = pubVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

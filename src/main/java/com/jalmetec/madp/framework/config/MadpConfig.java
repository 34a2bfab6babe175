/*
 * Mutable holder for application settings: app id, key and secret, restGw, workspace and tenant
 * ids, package name and a timeout, among others. Every field has a getter and a setter. Strings
 * stay null and timeOut stays 0 until they are set.
 */
package com.jalmetec.madp.framework.config;

public class MadpConfig {

    private String appId;
    private String appKey;
    /**
     * Unlike the other fields, this one is public, so it can be read or assigned directly as well
     * as through getAppSecret and setAppSecret.
     */
    public String appSecret;
    private String restGw;
    private String workspaceId;
    private String tenantId;
    private String packageName;
    private int timeOut;

    private String d1;
    private String d2;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getD1() {
        return d1;
    }

    public String getD2() {
        return d2;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * getRestGW and getRestGw return the same field, and setRestGw and setRestGW both write it, so
     * either spelling can be used.
     */
    public String getRestGW() {
        return restGw;
    }

    public String getTenantId() {
        return tenantId;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRestGw(String restGw) {
        this.restGw = restGw;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setD1(String d1) {
        this.d1 = d1;
    }

    public void setD2(String d2) {
        this.d2 = d2;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRestGW(String restGW) {
        this.restGw = restGW;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Delegates to getRestGW, so any change to that method also changes this one.
     */
    public String getRestGw() {
        return getRestGW();
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }
}

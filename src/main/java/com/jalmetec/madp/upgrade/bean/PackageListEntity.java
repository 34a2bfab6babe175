/*
 * Data bean with a getter and setter for each field and no logic of its own. Gson fills it from a
 * packageList entry, and callers can also build one with the setters to report a local package.
 * Every value is stored exactly as given, and no field is checked.
 */
package com.jalmetec.madp.upgrade.bean;

/**
 * 内容资源包中的离线包信息 (packageList 的一项)；也用于上报本地包版本
 */
public class PackageListEntity {

    private String appId;
    private String type;
    /**
     * Kept as a String, so text ordering puts "1.10" before "1.9"; any version comparison is left
     * to callers.
     */
    private String version;
    private String packageUrl;
    private String packageMD5;
    private String diffUrl;
    private String diffMD5;
    private String fallbackBaseUrl;
    /**
     * A String rather than a boolean: Gson turns a JSON true into the text "true", and it is read
     * back as that text.
     */
    private String enableCache;
    /**
     * A primitive int, so a missing JSON field reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int delete;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getPackageMD5() {
        return packageMD5;
    }

    public void setPackageMD5(String packageMD5) {
        this.packageMD5 = packageMD5;
    }

    public String getDiffUrl() {
        return diffUrl;
    }

    public void setDiffUrl(String diffUrl) {
        this.diffUrl = diffUrl;
    }

    public String getDiffMD5() {
        return diffMD5;
    }

    public void setDiffMD5(String diffMD5) {
        this.diffMD5 = diffMD5;
    }

    public String getFallbackBaseUrl() {
        return fallbackBaseUrl;
    }

    public void setFallbackBaseUrl(String fallbackBaseUrl) {
        this.fallbackBaseUrl = fallbackBaseUrl;
    }

    public String getEnableCache() {
        return enableCache;
    }

    public void setEnableCache(String enableCache) {
        this.enableCache = enableCache;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }
}

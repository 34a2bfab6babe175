/*
 * Entity mapped to h5_app_config, one row per app id. Each private field is bound through its
 * getter and setter to the column named in its ColumnInfo. The row holds text values for
 * description, type, install settings, several URLs, package and diff package data with an MD5
 * string each, version, vhost and online state, plus an integer offline status. Every column is
 * TEXT and nullable except app_id and offline_status. The field set must stay in step with the
 * CREATE TABLE and validation code in H5Database_Impl; adding or renaming a column without a
 * migration makes opening the database fail.
 */
package com.jalmetec.madp.upgrade.db.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "h5_app_config")
public class H5APPConfig {
    @ColumnInfo(name = "app_desc")
    private String appDesc;
    /**
     * Primary key and NOT NULL: it must be set before insert, and two objects with the same id
     * address the same row.
     */
    @NonNull
    @ColumnInfo(name = "app_id")
    @PrimaryKey
    private String appId;

    @ColumnInfo(name = "auto_install")
    private String autoInstall;
    /**
     * Kept beside diff_url as its checksum text, in the same way package_md5 pairs with
     * package_url.
     */
    @ColumnInfo(name = "diff_md5")
    private String diffMD5;

    @ColumnInfo(name = "diff_url")
    private String diffUrl;

    @ColumnInfo(name = "fallback_base_url")
    private String fallbackBaseUrl;
    @ColumnInfo(name = "icon_url")
    private String iconUrl;
    @ColumnInfo(name = "install_type")
    private String installType;
    @ColumnInfo(name = "main_url")
    private String mainUrl;

    /**
     * Primitive int, so it is never null and starts at 0 in a new object; it maps to the INTEGER
     * NOT NULL column.
     */
    @ColumnInfo(name = "offline_status")
    private int offlineStatus;
    @ColumnInfo(name = "online")
    private String online;
    @ColumnInfo(name = "package_md5")
    private String packageMD5;

    @ColumnInfo(name = "package_type")
    private String packageType;
    @ColumnInfo(name = "package_url")
    private String packageUrl;

    @ColumnInfo(name = "sub_url")
    private String subUrl;

    @ColumnInfo(name = "type")
    private String type;

    @ColumnInfo(name = "version")
    private String version;

    @ColumnInfo(name = "vhost")
    private String vhost;

    public String getAppDesc() {
        return this.appDesc;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAutoInstall() {
        return this.autoInstall;
    }

    public String getDiffMD5() {
        return this.diffMD5;
    }

    public String getDiffUrl() {
        return this.diffUrl;
    }

    public String getFallbackBaseUrl() {
        return this.fallbackBaseUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getInstallType() {
        return this.installType;
    }

    public String getMainUrl() {
        return this.mainUrl;
    }

    public int getOfflineStatus() {
        return this.offlineStatus;
    }

    public String getOnline() {
        return this.online;
    }

    public String getPackageMD5() {
        return this.packageMD5;
    }

    public String getPackageType() {
        return this.packageType;
    }

    public String getPackageUrl() {
        return this.packageUrl;
    }

    public String getSubUrl() {
        return this.subUrl;
    }

    public String getType() {
        return this.type;
    }

    public String getVersion() {
        return this.version;
    }

    public String getVhost() {
        return this.vhost;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    /**
     * Changing the id of a loaded object makes the next write target a different row, not rename
     * the old one.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAutoInstall(String autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void setDiffMD5(String diffMD5) {
        this.diffMD5 = diffMD5;
    }

    public void setDiffUrl(String diffUrl) {
        this.diffUrl = diffUrl;
    }

    public void setFallbackBaseUrl(String fallbackBaseUrl) {
        this.fallbackBaseUrl = fallbackBaseUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    /**
     * Any int is accepted; no range is checked here.
     */
    public void setOfflineStatus(int offlineStatus) {
        this.offlineStatus = offlineStatus;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setPackageMD5(String packageMD5) {
        this.packageMD5 = packageMD5;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVhost(String vhost) {
        this.vhost = vhost;
    }
}

/*
 * Room entity holding one row per mini program in the miniprogram_app_info table, keyed by its
 * non-null id. A row carries where the package and its diff are downloaded from, their checksums,
 * version text, group and display data, and a tamper flag. Every field maps to a column of the
 * same name, so renaming a column here changes the stored schema and needs a Room migration. It is
 * also Serializable, so a whole record can be passed through Java serialization. All fields except
 * the id and the tamper flag are nullable strings.
 */
package com.belnetro.sdk.mp.net.alone.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/***
 * 小程序信息
 * 主要包含小程序包所在的地址,小程序包的一些MD5和一些版本的数据
 * 一些基础信息的信息
 */
@Entity(tableName = "miniprogram_app_info")
public class MiniProgramAnoleInfo implements Serializable {
    /**
     * Checksum paired with diffUrl, in the same way that packageMD5 is paired with packageUrl.
     */
    @ColumnInfo(name = "diffMD5")
    private String diffMD5;
    //小程序头像
    @ColumnInfo(name = "appAvatar")
    private String appAvatar;
    //小程序描述
    @ColumnInfo(name = "appDescription")
    private String appDescription;
    //小程序id
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "appId")
    private String appId;
    //小程序信息配置路径
    @ColumnInfo(name = "configPath")
    private String configPath;
    /**
     * Download location whose content diffMD5 describes.
     */
    @ColumnInfo(name = "diffUrl")
    private String diffUrl;
    //小程序组id
    @ColumnInfo(name = "groupId")
    private String groupId;
    //小程序组名字
    @ColumnInfo(name = "groupName")
    private String groupName;
    //小程序名称
    @ColumnInfo(name = "appTitle")
    private String appTitle;
    //是否灰度版本
    @ColumnInfo(name = "isGrayVersion")
    private String isGrayVersion;
    //小程序包md5
    @ColumnInfo(name = "packageMD5")
    private String packageMD5;
    //小程序版本描述
    @ColumnInfo(name = "appVersionDescription")
    private String appVersionDescription;
    //小程序包地址
    @ColumnInfo(name = "packageUrl")
    private String packageUrl;
    //小程序版本
    @ColumnInfo(name = "version")
    private String version;
    /**
     * Primitive boolean, so it reads false until set and is never stored as null.
     */
    @ColumnInfo(name = "isTamper")
    private boolean isTamper;

    public String getAppAvatar() {
        return appAvatar;
    }

    public String getAppDescription() {
        return appDescription;
    }

    /**
     * Carries the same non-null contract as the primary-key field; setAppId requires it too, so a
     * null id cannot be stored.
     */
    @NonNull
    public String getAppId() {
        return appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAppVersionDescription() {
        return appVersionDescription;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getDiffMD5() {
        return diffMD5;
    }

    public String getDiffUrl() {
        return diffUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * The gray-version flag is kept as text, not a boolean, so callers must compare the string
     * themselves.
     */
    public String getIsGrayVersion() {
        return isGrayVersion;
    }

    public String getPackageMD5() {
        return packageMD5;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getVersion() {
        return version;
    }

    public boolean isTamper() {
        return isTamper;
    }

    public void setAppAvatar(String appAvatar) {
        this.appAvatar = appAvatar;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppId(@NonNull String appId) {
        this.appId = appId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppVersionDescription(String appVersionDescription) {
        this.appVersionDescription = appVersionDescription;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public void setDiffMD5(String diffMD5) {
        this.diffMD5 = diffMD5;
    }

    public void setDiffUrl(String diffUrl) {
        this.diffUrl = diffUrl;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsGrayVersion(String isGrayVersion) {
        this.isGrayVersion = isGrayVersion;
    }

    public void setPackageMD5(String packageMD5) {
        this.packageMD5 = packageMD5;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setTamper(boolean tamper) {
        isTamper = tamper;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

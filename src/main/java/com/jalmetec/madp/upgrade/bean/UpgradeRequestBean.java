/*
 * Builds the parameters for the client upgrade check from the Context, the Build class, device and
 * network helpers, and user profile values kept in Global. The constructor reads everything once,
 * so the bean is a snapshot: later changes to Global fields or network state appear only through
 * the setters. Every value is a String, including numbers such as the version code and SDK level.
 */
package com.jalmetec.madp.upgrade.bean;

import android.content.Context;
import android.os.Build;

import com.jalmetec.madp.framework.common.Global;
import com.jalmetec.madp.framework.util.common.NetUtils;
import com.jalmetec.madp.framework.util.common.RuntimeUtil;
import com.jalmetec.madp.framework.util.device.DeviceUtil;
import com.jalmetec.madp.network.config.RpcConfig;

/**
 * MADP客户端升级信息
 * 快速升级接口参数实体
 */

public class UpgradeRequestBean {
    /**
     * 1-Android 2-iOS
     */
    private String platformType = "1";
    /**
     * APP应用ID
     */
    private String appId = RpcConfig.appId;
    /**
     * APP版本号
     */
    private String buildCode;
    /**
     * 设备系统版本
     * 信息使用设备属性中的version.sdk_int
     */
    private String devSysVersion;
    /**
     * 取值Global.mobile 手机设备类型
     */
    private String devType;
    /**
     * 取值DeviceUtil.getDeviceId(context)返回值 移动设备标识
     */
    private String did;
    /**
     * 客户端品牌 Build.BRAND
     */
    private String mobile;
    /**
     * 取值NetUtils.getNetWorkName(context)返回值 网络情况
     */
    private String network;
    /**
     * 取值Global.userId
     */
    private String userId;

    private String sex;
    private String age;
    private String province;
    private String city;
    private String assets;//用户信用等级

    public UpgradeRequestBean(Context context) {
        // Appending "" turns the numeric version code into text, e.g. 115 becomes "115".
        buildCode = RuntimeUtil.getVersionCode(context) + "";
        // SDK_INT is an int, so API level 30 is sent as "30".
        devSysVersion = Build.VERSION.SDK_INT + "";
        // devType takes Global.mobile, while the mobile field below takes Build.BRAND;
        // ContentResRequest uses Build.MODEL for its mobile field, so the same name carries
        // different values in the two requests.
        devType = Global.mobile;
        did = DeviceUtil.getDeviceId(context);
        //客户端类型
        mobile = Build.BRAND;
        // Reads the network name at construction, so a bean built before a network change keeps
        // the old value.
        network = NetUtils.getNetWorkName(context);
        userId = Global.userId;

        // Profile fields come from Global rather than from MadpManager as in ContentResRequest,
        // and are copied as they stand at construction.
        sex= Global.sex;
        age= Global.age;
        province= Global.province;
        city= Global.city;
        assets= Global.assets;
    }


    public String getAge() {
        return age;
    }

    public String getAppId() {
        return appId;
    }

    public String getAssets() {
        return assets;
    }

    public String getBuildCode() {
        return buildCode;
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

    public String getMobile() {
        return mobile;
    }

    public String getNetwork() {
        return network;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getProvince() {
        return province;
    }

    public String getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public void setBuildCode(String buildCode) {
        this.buildCode = buildCode;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}

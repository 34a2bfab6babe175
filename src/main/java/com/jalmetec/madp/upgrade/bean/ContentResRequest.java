/*
 * Builds the parameters for the content resource request, filling user profile fields from
 * MadpManager and the device model from Build when it is constructed. Values are copied once, so
 * later changes in MadpManager do not reach an existing instance unless the setters are called.
 */
package com.jalmetec.madp.upgrade.bean;

import android.os.Build;
import android.text.TextUtils;

import com.jalmetec.madp.framework.manager.MadpManager;

/**
 * MADP内容资源包信息
 * 快速升级接口参数实体
 */

public class ContentResRequest {

    private String age = MadpManager.getInstance().getAge();
    private String mobile;
    private String userId;
    private PackageListEntity packageList;
    /**
     * Sent as "0.0.0" unless setResVersion is called before the request goes out.
     */
    private String resVersion = "0.0.0";
    private String assets = MadpManager.getInstance().getAssets();//用户信用等级
    private String sex = MadpManager.getInstance().getSex();
    private String city;//所在城市

    /**
     * All field initializers, including province declared further down, run before this body, so
     * every MadpManager value is already read when mobile, userId and city are set here.
     */
    public ContentResRequest() {
        String deviceModel = Build.MODEL;
        // TextUtils.isEmpty is true for null as well as "", so either case sends "UNKNOWN";
        // otherwise surrounding spaces are trimmed, e.g. " ABC-123 " becomes "ABC-123".
        if (TextUtils.isEmpty(deviceModel))
            mobile = "UNKNOWN";
        else
            mobile = deviceModel.trim();

        userId = MadpManager.getInstance().getUserId();
        city = MadpManager.getInstance().getCity();
    }

    public String getAge() {
        return age;
    }

    public String getAssets() {
        return assets;
    }

    public String getMobile() {
        return mobile;
    }

    public PackageListEntity getPackageList() {
        return packageList;
    }

    public String getProvince() {
        return province;
    }

    public String getResVersion() {
        return resVersion;
    }

    public String getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }
    private String province = MadpManager.getInstance().getProvince();//所在省份

    public void setAge(String age) {
        this.age = age;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPackageList(PackageListEntity packageList) {
        this.packageList = packageList;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}

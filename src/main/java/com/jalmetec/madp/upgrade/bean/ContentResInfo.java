/*
 * Carries the content resource reply: a resource version, the paths of the function, tab bar,
 * config and theme files, and the list of packages. The sample shows file names such as func.xml
 * and package entries keyed by packageId. Unlike ClientUpgradeInfo it is not Serializable.
 */
package com.jalmetec.madp.upgrade.bean;

import java.util.List;

/**
 * MADP内容资源包信息
 * 快速升级接口返回实体
 */

public class ContentResInfo {

    /**
     * resVersion : 1.0.0
     * funcsPath : func.xml
     * tabbarPath : tabbar.xml
     * configPath:config.xml
     * themePath : theme.xml
     * packageList : [{"packageId":"ydyypfcs","packageName":"移动医药","packagePath":"pkg_kqmoy.zip","packageVersion":"V1.0.2"},{"packageId":"wddwf","packageName":"我的"}]
     */

    private String resVersion;
    private String funcsPath;
    private String tabbarPath;
    private String themePath;
    private String configPath;
    /**
     * Null until set; in the sample one entry carries only packageId and packageName, so
     * per-package path and version may be missing.
     */
    private List<PackageListEntity> packageList;

    public String getConfigPath() {
        return configPath;
    }

    public String getFuncsPath() {
        return funcsPath;
    }

    public List<PackageListEntity> getPackageList() {
        return packageList;
    }

    public String getResVersion() {
        return resVersion;
    }

    public String getTabbarPath() {
        return tabbarPath;
    }

    public String getThemePath() {
        return themePath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public void setFuncsPath(String funcsPath) {
        this.funcsPath = funcsPath;
    }

    public void setPackageList(List<PackageListEntity> packageList) {
        this.packageList = packageList;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public void setTabbarPath(String tabbarPath) {
        this.tabbarPath = tabbarPath;
    }

    public void setThemePath(String themePath) {
        this.themePath = themePath;
    }


}

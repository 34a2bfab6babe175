package com.belnetro.sdk.mp.config;

import java.util.Map;

/**
 * 小程序页面的数据模型
 */
public class MiniProgramPageModel {
    /**
     * 当前页面的数据
     */
    private Map<String, Object> pageData;
    /**
     * 当前页面的打开参数
     */
    private Map<String, Object> pageOptions;
    /**
     * 当前页面的地址
     */
    private String pagePath = "";
    /**
     * tabbar配置
     */
    private MiniProgramTabbarConfig tabbarConfig;

    /**
     * 返回当前页面的打开参数
     *
     * @return pageOptions
     */
    public Map<String, Object> getPageOptions() {
        // This is null until setPageOptions is called. The setters store the caller's map
        // reference, so later changes to that map show through here.
        return pageOptions;
    }

    /**
     * 获取当前页面的地址
     *
     * @return pagePath
     */
    public String getPagePath() {
        // Starts as "" rather than null, but setPagePath can still store null.
        return pagePath;
    }

    /**
     * 获取当前页面的数据
     *
     * @return pageData
     */
    public Map<String, Object> getPageData() {
        return pageData;
    }

    /**
     * 获取tabbar配置
     *
     * @return tabbarConfig
     */
    public MiniProgramTabbarConfig getTabbarConfig() {
        return tabbarConfig;
    }

    /**
     * 设置页面的打开参数
     *
     * @param pageOptions 当前页面打开参数
     */
    public void setPageOptions(Map<String, Object> pageOptions) {
        this.pageOptions = pageOptions;
    }

    /**
     * 设置当前页面的地址
     *
     * @param pagePath 当前页面的地址
     */
    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    /**
     * 设置当前页面的数据
     *
     * @param pageData 当前页面的数据
     */
    public void setPageData(Map<String, Object> pageData) {
        this.pageData = pageData;
    }

    /**
     * 设置tabbar的配置
     *
     * @param tabbarConfig tabbar配置
     */
    public void setTabbarConfig(MiniProgramTabbarConfig tabbarConfig) {
        this.tabbarConfig = tabbarConfig;
    }
}

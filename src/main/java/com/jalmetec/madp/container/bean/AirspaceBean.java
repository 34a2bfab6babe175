/*
 * Holds the settings for one container page: its address and title, screen orientation, header
 * style, status bar and title bar choices, whether back navigation is allowed and whether it opens
 * in a new task. The class is Serializable, so a whole configuration can be written out and read
 * back through Java serialization. Values start at the field defaults, can be changed through the
 * public fields or the matching accessors, and copy() builds a new bean carrying only part of
 * them.
 */
package com.jalmetec.madp.container.bean;

import android.content.pm.ActivityInfo;
import android.graphics.Color;

import java.io.Serializable;

/**
 * 页面相关配置（底层使用者，勿修改）
 */
public class AirspaceBean implements Serializable {

    /**
     * Leaves every field at its declared default: empty url and title, portrait orientation,
     * pageStyle 1, blue status bar, back navigation allowed and no new task, with appId and
     * screenRange null and the other flags false or zero.
     */
    public AirspaceBean() {
    }

    /**
     * 空间id
     */
    public String appId;

    /**
     * 页面url（包含域名或本地静态资源）
     */
    public String pageUrl = "";

    /**
     * 页面标题
     */
    public String pageTitle = "";

    /**
     * 屏幕方向，默认竖屏
     */
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * 页面样式 是否显示标题头部
     */
    public int pageStyle = 1;

    /**
     * 资源id
     */
    public int resId;

    /**
     * webView相关功能是否显示
     */
    private String[] screenRange;

    /**
     * 是否需要截屏
     */
    private int screenShot;
    /**
     * 是否需要状态栏
     */
    public boolean isHasStatusBar;

    /**
     * 是否需要字体颜色，默认为黑色
     */
    public boolean statusBarMode;

    /**
     * 状态栏颜色，默认为蓝色
     */
    public int statusBarColor = Color.BLUE;

    /**
     * 是否默认显示标题栏
     */
    public boolean isHasTitleBar;

    /**
     * 是否可回退
     */
    public boolean isCanGoBack = true;

    /**
     * 入参 是否加入新的容器新任务 默认false， 不加入新的容器新任务
     */
    public boolean isNewTask = false;


    /**
     * Sets only the address and title, storing null as given in place of the empty-string
     * defaults; every other setting keeps its default.
     */
    public AirspaceBean(String pageUrl, String pageTitle) {
        this.pageUrl = pageUrl;
        this.pageTitle = pageTitle;
    }

    public AirspaceBean(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Null until set, since appId has no initializer.
     */
    public String getAppId() {
        return appId;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Returns the stored array itself rather than a copy, so editing its elements changes this
     * bean.
     */
    public String[] getScreenRange() {
        return screenRange;
    }

    public int getScreenShot() {
        return screenShot;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public boolean isCanGoBack() {
        return isCanGoBack;
    }

    public boolean isHasStatusBar() {
        return isHasStatusBar;
    }

    public boolean isHasTitleBar() {
        return isHasTitleBar;
    }

    public boolean isNewTask() {
        return isNewTask;
    }

    public boolean isStatusBarMode() {
        return statusBarMode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCanGoBack(boolean canGoBack) {
        isCanGoBack = canGoBack;
    }

    public void setHasStatusBar(boolean hasStatusBar) {
        isHasStatusBar = hasStatusBar;
    }

    public void setHasTitleBar(boolean hasTitleBar) {
        isHasTitleBar = hasTitleBar;
    }


    public void setNewTask(boolean newTask) {
        isNewTask = newTask;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setScreenRange(String[] screenRange) {
        this.screenRange = screenRange;
    }

    public void setScreenShot(int screenShot) {
        this.screenShot = screenShot;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setStatusBarMode(boolean statusBarMode) {
        this.statusBarMode = statusBarMode;
    }

    /**
     * Starts from the no-arg constructor and carries over orientation, pageStyle, url, appId,
     * screenShot, screenRange and title; resId, the status bar and title bar settings, isCanGoBack
     * and isNewTask fall back to their defaults, so a bean with isCanGoBack false yields a copy
     * with it true.
     */
    public AirspaceBean copy() {
        AirspaceBean cloneBean = new AirspaceBean();
        cloneBean.setOrientation(orientation);
        cloneBean.setPageStyle(pageStyle);
        cloneBean.setPageUrl(pageUrl);
        cloneBean.setAppId(appId);
        cloneBean.setScreenShot(screenShot);
        // Passes the same array reference, so the original and the copy share screenRange's
        // elements.
        cloneBean.setScreenRange(screenRange);
        cloneBean.setPageTitle(pageTitle);
        return cloneBean;
    }


}

/*
 * Holds one page-view record: its url, page code and name, and resume and pause times kept as
 * Strings.
 */
package com.jalmetec.tezongfu.entity;

public class H5PageStatisticsEntity {
    private String url;
    /**
     * Both times are plain Strings, so any duration has to be parsed by the caller; nothing here
     * checks their format or that pause comes after resume.
     */
    private String resumeTime;
    private String pauseTime;
    private String pageCode;
    private String pageName;

    public String getPageCode() {
        return pageCode;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPauseTime() {
        return pauseTime;
    }

    public String getResumeTime() {
        return resumeTime;
    }

    public String getUrl() {
        return url;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPauseTime(String pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setResumeTime(String resumeTime) {
        this.resumeTime = resumeTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

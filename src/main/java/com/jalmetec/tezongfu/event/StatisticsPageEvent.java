/*
 * Mutable record of a page code and name plus resume and pause times as boxed Long values, any of
 * which may be null. The constructor takes resumeTime first and pauseTime second, the reverse of
 * the field order, so positional arguments must follow the constructor and not the fields.
 */
package com.jalmetec.tezongfu.event;

public class StatisticsPageEvent {

    private String pageCode;
    private String pageName;
    private Long pauseTime;
    private Long resumeTime;

    public StatisticsPageEvent(Long resumeTime, Long pauseTime, String pageCode, String pageName) {
        this.resumeTime = resumeTime;
        this.pauseTime = pauseTime;
        this.pageCode = pageCode;
        this.pageName = pageName;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageName() {
        return pageName;
    }

    public Long getPauseTime() {
        return pauseTime;
    }

    public Long getResumeTime() {
        return resumeTime;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPauseTime(Long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setResumeTime(Long resumeTime) {
        this.resumeTime = resumeTime;
    }
}

/*
 * Serializable holder for a feedback submission. It carries the app id, the issue type and content
 * type codes, a description, a user id, a contact way and a list of files to upload. Each file is
 * described by name, path and MIME type. Values are set and read through plain accessors with no
 * checks, so callers supply any defaults.
 */
package com.belnetro.sdk.mp.component.feedback;

import java.io.Serializable;
import java.util.List;

public class FeedBackRequest implements Serializable {

    private String appId;

    private int issueType;

    private int issueContentType;

    private String issueDesc;

    private List<UploadFileParams> fileList;

    private String userId;

    private String contactWay;


    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public void setIssueContentType(int issueContentType) {
        this.issueContentType = issueContentType;
    }

    public void setIssueDesc(String issueDesc) {
        this.issueDesc = issueDesc;
    }

    /**
     * Stores the caller's own list, so later changes to that list show up in this request.
     */
    public void setFileList(List<UploadFileParams> fileList) {
        this.fileList = fileList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getAppId() {
        return appId;
    }

    public int getIssueType() {
        return issueType;
    }

    public int getIssueContentType() {
        return issueContentType;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public List<UploadFileParams> getFileList() {
        return fileList;
    }

    public String getUserId() {
        return userId;
    }

    public String getContactWay() {
        return contactWay;
    }

    /**
     * Has no setters. The three-argument constructor fills name, path and MIME type, and the
     * no-argument constructor leaves all three null.
     */
    public static class UploadFileParams implements Serializable {

        private String name;

        private String path;

        private String mimeType;

        public UploadFileParams() {

        }

        public UploadFileParams(String name, String path, String mimeType ) {
            this.name = name;
            this.path = path;
            this.mimeType = mimeType;
        }

    }

}

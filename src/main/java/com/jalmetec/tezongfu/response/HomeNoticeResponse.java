/*
 * Carries a single notice inside a code, message and data envelope as plain mutable beans. Every
 * notice field is a String, so times, counts and statuses arrive unconverted, and turning them
 * into numbers or dates is left to the caller. Nothing is checked or computed here, and any unset
 * reference stays null.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;

/**
 * Top-level envelope; code is a primitive int that defaults to 0 when never set, while data and
 * message default to null.
 */
public class HomeNoticeResponse implements Serializable {

    private int code;
    /**
     * One notice object, not a list; null until setData is called, so getData needs a null check.
     */
    private DataDTO data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared Serializable, and its own fields are all Strings, so Java serialization of the
     * envelope carries the notice with it.
     */
    public static class DataDTO implements Serializable {

        private String id;
        private String title;
        private String noticeContent;
        private String orgId;
        private String editor;
        private String noticeType;
        /**
         * Kept as a String, unlike HomeOrganizeResponse, which stores its publish time as a Long;
         * no date parsing happens here.
         */
        private String publishTime;
        private String approveStatus;
        private String editorName;
        private String publishStatus;
        private String approveUserName;
        private String approveUser;
        private String approveOpinion;
        /**
         * File references are stored as raw Strings, and neither field is split or resolved here.
         */
        private String fileInfo;
        private String noticeFile;
        private String custPublishTime;
        /**
         * A String, not a number; Integer.parseInt on it throws NumberFormatException for null,
         * empty or non-numeric text.
         */
        private String readNum;
        private String publishChannel;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getEditor() {
            return editor;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public String getEditorName() {
            return editorName;
        }

        public String getPublishStatus() {
            return publishStatus;
        }

        public String getApproveUserName() {
            return approveUserName;
        }

        public String getApproveUser() {
            return approveUser;
        }

        public String getApproveOpinion() {
            return approveOpinion;
        }

        public String getFileInfo() {
            return fileInfo;
        }

        public String getNoticeFile() {
            return noticeFile;
        }

        public String getCustPublishTime() {
            return custPublishTime;
        }

        /**
         * Returns the text as stored, so "12" and " 12" are both possible and nothing normalizes
         * them.
         */
        public String getReadNum() {
            return readNum;
        }

        public String getPublishChannel() {
            return publishChannel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setEditorName(String editorName) {
            this.editorName = editorName;
        }

        public void setPublishStatus(String publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setApproveUserName(String approveUserName) {
            this.approveUserName = approveUserName;
        }

        public void setApproveUser(String approveUser) {
            this.approveUser = approveUser;
        }

        public void setApproveOpinion(String approveOpinion) {
            this.approveOpinion = approveOpinion;
        }

        public void setFileInfo(String fileInfo) {
            this.fileInfo = fileInfo;
        }

        public void setNoticeFile(String noticeFile) {
            this.noticeFile = noticeFile;
        }

        public void setCustPublishTime(String custPublishTime) {
            this.custPublishTime = custPublishTime;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public void setPublishChannel(String publishChannel) {
            this.publishChannel = publishChannel;
        }
    }
}

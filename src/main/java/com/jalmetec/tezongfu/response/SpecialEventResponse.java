/*
 * Holds a response with an int code, a message and a list of DataDTO entries, each with String
 * fields and its own list of file records. Every method only gets or sets one field, and no value
 * is validated or derived, so unset fields read as 0 for code and null otherwise.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

public class SpecialEventResponse implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData is called. The getter returns the live list, so edits through it change
     * this response.
     */
    private List<DataDTO> data;

    /**
     * Code is a primitive int, so an unset code reads as 0.
     */
    public int getCode() { return code;}

    public void setCode(int code) { this.code = code;}

    public String getMessage() { return message;}

    public void setMessage(String message) { this.message = message;}

    public List<DataDTO> getData() { return data;}

    public void setData(List<DataDTO> data) { this.data = data;}

    /**
     * Every field is a String, so numeric-looking values such as configNum must be parsed by
     * callers, with a NumberFormatException on non-numeric text.
     */
    public static class DataDTO {

        private String configNum;
        private String iconPaths;
        private String id;
        private String publishStatus;
        private String specFileNo;
        private String specScope;
        private String specTitle;
        private String specialId;
        /**
         * Null until set, and stored by reference, so the caller's list and this entry share
         * elements.
         */
        private List<FileInfoVOListDTO> fileInfoVOList;

        public String getConfigNum() { return configNum;}

        public void setConfigNum(String configNum) { this.configNum = configNum;}

        public String getIconPaths() { return iconPaths;}

        public void setIconPaths(String iconPaths) { this.iconPaths = iconPaths;}

        public String getId() { return id;}

        public void setId(String id) { this.id = id;}

        public String getPublishStatus() { return publishStatus;}

        public void setPublishStatus(String publishStatus) { this.publishStatus = publishStatus;}

        public String getSpecFileNo() { return specFileNo;}

        public void setSpecFileNo(String specFileNo) { this.specFileNo = specFileNo;}

        public String getSpecScope() { return specScope;}

        public void setSpecScope(String specScope) { this.specScope = specScope;}

        public String getSpecTitle() { return specTitle;}

        public void setSpecTitle(String specTitle) { this.specTitle = specTitle;}

        public String getSpecialId() { return specialId;}

        public void setSpecialId(String specialId) { this.specialId = specialId;}

        public List<FileInfoVOListDTO> getFileInfoVOList() { return fileInfoVOList;}

        /**
         * Keeps the caller's list without copying it.
         */
        public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) { this.fileInfoVOList = fileInfoVOList;}

        /**
         * Has the same field names as the file record classes in ServiceOrganizeResponse, but it
         * is a separate type in which every field, id included, is a String. Records must be
         * copied field by field, with conversion, to move between them.
         */
        public static class FileInfoVOListDTO {

            private String busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            /**
             * Size is text, so it must be parsed before any comparison or arithmetic.
             */
            private String fileSize;
            private String iconPath;
            /**
             * A String id, so comparing it with the Integer ids elsewhere needs a conversion
             * first.
             */
            private String id;
            private String uploadTime;
            private String uploadUserId;
            private String uploadUserName;
            private String userId;
            private String userName;

            public String getBusCode() { return busCode;}

            public void setBusCode(String busCode) { this.busCode = busCode;}

            public String getFileName() { return fileName;}

            public void setFileName(String fileName) { this.fileName = fileName;}

            public String getFileNo() { return fileNo;}

            public void setFileNo(String fileNo) { this.fileNo = fileNo;}

            public String getFilePath() { return filePath;}

            public void setFilePath(String filePath) { this.filePath = filePath;}

            public String getFileSize() { return fileSize;}

            public void setFileSize(String fileSize) { this.fileSize = fileSize;}

            public String getIconPath() { return iconPath;}

            public void setIconPath(String iconPath) { this.iconPath = iconPath;}

            public String getId() { return id;}

            public void setId(String id) { this.id = id;}

            /**
             * Kept as a String; no date parsing or validation happens here.
             */
            public String getUploadTime() { return uploadTime;}

            public void setUploadTime(String uploadTime) { this.uploadTime = uploadTime;}

            public String getUploadUserId() { return uploadUserId;}

            public void setUploadUserId(String uploadUserId) { this.uploadUserId = uploadUserId;}

            public String getUploadUserName() { return uploadUserName;}

            public void setUploadUserName(String uploadUserName) { this.uploadUserName = uploadUserName;}

            public String getUserId() { return userId;}

            public void setUserId(String userId) { this.userId = userId;}

            public String getUserName() { return userName;}

            public void setUserName(String userName) { this.userName = userName;}
        }
    }
}

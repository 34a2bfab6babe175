/*
 * Holds a list of entries inside a wrapper of an int code, a message and a List of DataBean. Each
 * DataBean carries a process id, a name, a logo file number, a created status and its own list of
 * FileInfoVOListBean file records. All three classes are plain getter and setter holders with no
 * logic, and all implement Serializable. The list getters return the stored list itself, so
 * changes a caller makes to a returned list show in the bean.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper whose data may be null if never set, while an empty list means no entries; callers
 * iterating it must handle both.
 */
public class MyCompanyResponse implements Serializable {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry. logoFileNo is a plain string and is not matched against the fileNo values in
     * fileInfoVOList anywhere here, and fileInfoVOList is null until set.
     */
    public static class DataBean implements Serializable {
        private String processId;
        private String orgName;
        private String logoFileNo;
        private String createdStatus;
        private List<FileInfoVOListBean> fileInfoVOList;

        public String getProcessId() {
            return processId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getLogoFileNo() {
            return logoFileNo;
        }

        public String getCreatedStatus() {
            return createdStatus;
        }

        public List<FileInfoVOListBean> getFileInfoVOList() {
            return fileInfoVOList;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setLogoFileNo(String logoFileNo) {
            this.logoFileNo = logoFileNo;
        }

        public void setCreatedStatus(String createdStatus) {
            this.createdStatus = createdStatus;
        }

        public void setFileInfoVOList(List<FileInfoVOListBean> fileInfoVOList) {
            this.fileInfoVOList = fileInfoVOList;
        }

        /**
         * File record in which srcPath, oldFileNo, userId, uploadUserId, userName, uploadUserName
         * and busCode are typed Object. Their runtime type must be checked before casting, and
         * Java serialization of the record only succeeds if those values are serializable.
         */
        public static class FileInfoVOListBean implements Serializable {
            private String fileNo;
            private Object srcPath;
            private Object oldFileNo;
            private String fileName;
            private String iconPath;
            /**
             * imageSize and fileSize are strings, not numbers, so any arithmetic on them needs
             * parsing first.
             */
            private String imageSize;
            /**
             * uploadTime is a long and id an int, and both read 0 when never set.
             */
            private long uploadTime;
            private String filePath;
            private Object userId;
            private Object uploadUserId;
            private String fileSize;
            private Object userName;
            private Object uploadUserName;
            private Object busCode;
            private int id;

            public String getFileNo() {
                return fileNo;
            }

            public Object getSrcPath() {
                return srcPath;
            }

            public Object getOldFileNo() {
                return oldFileNo;
            }

            public String getFileName() {
                return fileName;
            }

            public String getIconPath() {
                return iconPath;
            }

            public String getImageSize() {
                return imageSize;
            }

            public long getUploadTime() {
                return uploadTime;
            }

            public String getFilePath() {
                return filePath;
            }

            public Object getUserId() {
                return userId;
            }

            public Object getUploadUserId() {
                return uploadUserId;
            }

            public String getFileSize() {
                return fileSize;
            }

            public Object getUserName() {
                return userName;
            }

            public Object getUploadUserName() {
                return uploadUserName;
            }

            public Object getBusCode() {
                return busCode;
            }

            public int getId() {
                return id;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public void setSrcPath(Object srcPath) {
                this.srcPath = srcPath;
            }

            public void setOldFileNo(Object oldFileNo) {
                this.oldFileNo = oldFileNo;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            public void setUploadTime(long uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUploadUserId(Object uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public void setUploadUserName(Object uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public void setBusCode(Object busCode) {
                this.busCode = busCode;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}

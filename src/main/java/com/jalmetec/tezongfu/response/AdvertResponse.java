/*
 * Holds an advert response as plain fields with getters and setters: a status code, a message and
 * a list of DataDTO adverts. Each DataDTO carries app and web link URLs, image ids, position,
 * type, publish data and a sort value, plus two file lists that share the AdvertWebFileVOListDTO
 * element type. No method validates or converts anything; each getter returns the stored reference
 * and each setter stores the one it is given.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

public class AdvertResponse implements Serializable {

    /**
     * A primitive int, so it reads 0 until set, while every other field starts null.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called; getData hands out this same list, so edits by the caller
     * change the response.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One advert entry; every field starts null, including the boxed advertId and sort, so
     * unboxing them without a check throws NullPointerException.
     */
    public static class DataDTO {

        private String appLinkUrl;
        /**
         * publishType, specId, appImageId and specTitle are typed Object: any value can be stored,
         * and readers must test and cast it themselves.
         */
        private Object publishType;
        private Object specId;
        /**
         * webImageId is a String while appImageId is an Object, so the two image ids are read
         * differently.
         */
        private String webImageId;
        private String advertPosition;
        private String advertType;
        private Object appImageId;
        private String linkUrl;
        private Object specTitle;
        /**
         * Kept as an unparsed String; no date type or format is applied here.
         */
        private String publishTime;
        private String publishChannel;
        private String webLinkUrl;
        /**
         * The app file list reuses the web file element type, so both lists hold entries of the
         * same shape.
         */
        private List<AdvertWebFileVOListDTO> advertAppFileVOList;
        /**
         * Boxed Long and Integer can hold null; sort is only stored here, and this class applies
         * no ordering.
         */
        private Long advertId;
        private Integer sort;
        private List<AdvertWebFileVOListDTO> advertWebFileVOList;

        public String getAppLinkUrl() {
            return appLinkUrl;
        }

        public Object getPublishType() {
            return publishType;
        }

        public Object getSpecId() {
            return specId;
        }

        public String getWebImageId() {
            return webImageId;
        }

        public String getAdvertPosition() {
            return advertPosition;
        }

        public String getAdvertType() {
            return advertType;
        }

        public Object getAppImageId() {
            return appImageId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public Object getSpecTitle() {
            return specTitle;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPublishChannel() {
            return publishChannel;
        }

        public String getWebLinkUrl() {
            return webLinkUrl;
        }

        /**
         * Returns the stored list itself, or null, not a copy.
         */
        public List<AdvertWebFileVOListDTO> getAdvertAppFileVOList() {
            return advertAppFileVOList;
        }

        public Long getAdvertId() {
            return advertId;
        }

        public Integer getSort() {
            return sort;
        }

        public List<AdvertWebFileVOListDTO> getAdvertWebFileVOList() {
            return advertWebFileVOList;
        }

        public void setAppLinkUrl(String appLinkUrl) {
            this.appLinkUrl = appLinkUrl;
        }

        public void setPublishType(Object publishType) {
            this.publishType = publishType;
        }

        public void setSpecId(Object specId) {
            this.specId = specId;
        }

        public void setWebImageId(String webImageId) {
            this.webImageId = webImageId;
        }

        public void setAdvertPosition(String advertPosition) {
            this.advertPosition = advertPosition;
        }

        public void setAdvertType(String advertType) {
            this.advertType = advertType;
        }

        public void setAppImageId(Object appImageId) {
            this.appImageId = appImageId;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setSpecTitle(Object specTitle) {
            this.specTitle = specTitle;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublishChannel(String publishChannel) {
            this.publishChannel = publishChannel;
        }

        public void setWebLinkUrl(String webLinkUrl) {
            this.webLinkUrl = webLinkUrl;
        }

        /**
         * Setters store the given reference without copying it or checking for null.
         */
        public void setAdvertAppFileVOList(List<AdvertWebFileVOListDTO> advertAppFileVOList) {
            this.advertAppFileVOList = advertAppFileVOList;
        }

        public void setAdvertId(Long advertId) {
            this.advertId = advertId;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setAdvertWebFileVOList(List<AdvertWebFileVOListDTO> advertWebFileVOList) {
            this.advertWebFileVOList = advertWebFileVOList;
        }

        /**
         * One stored file; sizes and upload time are Strings as given, not numbers or dates, and
         * the user and bus fields are untyped Objects.
         */
        public static class AdvertWebFileVOListDTO {

            private Integer id;
            private String fileNo;
            private String fileName;
            private String filePath;
            private String iconPath;
            private String uploadTime;
            /**
             * fileSize and imageSize are text, so any arithmetic needs parsing by the caller
             * first.
             */
            private String fileSize;
            private String imageSize;
            /**
             * userId through uploadUserName are typed Object and may hold null or any stored
             * value.
             */
            private Object userId;
            private Object userName;
            private Object busCode;
            private Object uploadUserId;
            private Object uploadUserName;

            /**
             * A boxed Integer that can be null; compare ids with equals, since == on Integer is
             * only reliable inside the small cached range.
             */
            public Integer getId() {
                return id;
            }

            public String getFileNo() {
                return fileNo;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getIconPath() {
                return iconPath;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getImageSize() {
                return imageSize;
            }

            public Object getUserId() {
                return userId;
            }

            public Object getUserName() {
                return userName;
            }

            public Object getBusCode() {
                return busCode;
            }

            public Object getUploadUserId() {
                return uploadUserId;
            }

            public Object getUploadUserName() {
                return uploadUserName;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public void setUploadTime(String uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public void setBusCode(Object busCode) {
                this.busCode = busCode;
            }

            public void setUploadUserId(Object uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public void setUploadUserName(Object uploadUserName) {
                this.uploadUserName = uploadUserName;
            }
        }
    }
}

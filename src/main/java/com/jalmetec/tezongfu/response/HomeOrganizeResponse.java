/*
 * Carries a list of service records inside a code, message and data envelope, each record holding
 * its own file list and area list. Every class here, nested ones included, is declared
 * Serializable and is a plain getter and setter bean with no validation or derived values. Callers
 * walk getData, then each record's getFileInfoVOList or getAdlServPrvdAreaVOList, and any of those
 * lists can be null.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope whose int code defaults to 0 when unset, while message and data default to null.
 */
public class HomeOrganizeResponse implements Serializable {

    private int code;
    private String message;
    /**
     * A list of records, unlike the funder and notice responses, which each hold a single data
     * object.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the live list; changes through it alter this response.
     */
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
     * One record; most fields are Strings with no allowed-value checks, and a few are Object, Long
     * or Integer wrappers that may be null.
     */
    public static class DataDTO implements Serializable {

        private String id;
        private String servPrvdName;
        private String servPrvdType;
        private String approveStatus;
        private String servPrvdAttr;
        private String publishStatus;
        private String customerType;
        private String relativeId;
        /**
         * Object-typed, so the runtime type depends on whatever was stored; check before casting.
         */
        private Object productName;
        private String identityType;
        /**
         * Wrapper Long, null when unset; no unit conversion happens here.
         */
        private Long publishTime;
        /**
         * Object-typed flag; it is not a Boolean, so test its runtime type rather than casting
         * directly.
         */
        private Object recommendFlag;
        /**
         * Stored only; nothing here orders the data list by it, so the list keeps the order in
         * which it was set.
         */
        private Integer sort;
        /**
         * Elements are this class's own FileInfoVOListDTO, a different type from the same-named
         * class in HomeFunderResponse.
         */
        private List<FileInfoVOListDTO> fileInfoVOList;
        /**
         * Area entries for this record; null until set, and never defaulted to an empty list.
         */
        private List<AdlServPrvdAreaVOListDTO> adlServPrvdAreaVOList;

        public String getId() {
            return id;
        }

        public String getServPrvdName() {
            return servPrvdName;
        }

        public String getServPrvdType() {
            return servPrvdType;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public String getServPrvdAttr() {
            return servPrvdAttr;
        }

        public String getPublishStatus() {
            return publishStatus;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getRelativeId() {
            return relativeId;
        }

        public Object getProductName() {
            return productName;
        }

        public String getIdentityType() {
            return identityType;
        }

        public Long getPublishTime() {
            return publishTime;
        }

        public Object getRecommendFlag() {
            return recommendFlag;
        }

        public Integer getSort() {
            return sort;
        }

        public List<FileInfoVOListDTO> getFileInfoVOList() {
            return fileInfoVOList;
        }

        public List<AdlServPrvdAreaVOListDTO> getAdlServPrvdAreaVOList() {
            return adlServPrvdAreaVOList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setServPrvdName(String servPrvdName) {
            this.servPrvdName = servPrvdName;
        }

        public void setServPrvdType(String servPrvdType) {
            this.servPrvdType = servPrvdType;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setServPrvdAttr(String servPrvdAttr) {
            this.servPrvdAttr = servPrvdAttr;
        }

        public void setPublishStatus(String publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public void setRelativeId(String relativeId) {
            this.relativeId = relativeId;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public void setIdentityType(String identityType) {
            this.identityType = identityType;
        }

        public void setPublishTime(Long publishTime) {
            this.publishTime = publishTime;
        }

        public void setRecommendFlag(Object recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
            this.fileInfoVOList = fileInfoVOList;
        }

        public void setAdlServPrvdAreaVOList(List<AdlServPrvdAreaVOListDTO> adlServPrvdAreaVOList) {
            this.adlServPrvdAreaVOList = adlServPrvdAreaVOList;
        }

        /**
         * File record with the same field set as the file classes in HomeFunderResponse, but a
         * distinct type that is also declared Serializable.
         */
        public static class FileInfoVOListDTO implements Serializable {

            private Integer id;
            private Object busCode;
            private String fileNo;
            private String fileName;
            private String filePath;
            private String iconPath;
            private String imageSize;
            private String fileSize;
            /**
             * Wrapper Long; unboxing a missing value throws NullPointerException.
             */
            private Long uploadTime;

            private Object oldFileNo;

            public Integer getId() {
                return id;
            }

            public Object getBusCode() {
                return busCode;
            }

            public String getFileNo() {
                return fileNo;
            }

            public Object getUserId() {
                return userId;
            }

            public Object getUserName() {
                return userName;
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

            public String getImageSize() {
                return imageSize;
            }

            public String getFileSize() {
                return fileSize;
            }

            public Object getUploadUserId() {
                return uploadUserId;
            }

            public Long getUploadTime() {
                return uploadTime;
            }

            public Object getUploadUserName() {
                return uploadUserName;
            }

            public Object getSrcPath() {
                return srcPath;
            }

            public Object getOldFileNo() {
                return oldFileNo;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setBusCode(Object busCode) {
                this.busCode = busCode;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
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

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setUploadUserId(Object uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public void setUploadTime(Long uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setUploadUserName(Object uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public void setSrcPath(Object srcPath) {
                this.srcPath = srcPath;
            }

            public void setOldFileNo(Object oldFileNo) {
                this.oldFileNo = oldFileNo;
            }

            /**
             * Declared after the accessors; they behave like the other fields and start as null.
             */
            private Object userId;
            private Object userName;

            private Object uploadUserId;
            private Object uploadUserName;
            private Object srcPath;
        }

        /**
         * Area entry whose region fields are Strings, unlike the Object-typed region fields of a
         * funder row.
         */
        public static class AdlServPrvdAreaVOListDTO implements Serializable {

            private String id;
            private String province;
            private String city;
            private String county;
            /**
             * Plain String; nothing here ties it to the enclosing record's id or checks that the
             * two agree.
             */
            private String servPrvdId;

            public String getId() {
                return id;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getServPrvdId() {
                return servPrvdId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            /**
             * Stores the value as given, with no check against any other field.
             */
            public void setServPrvdId(String servPrvdId) {
                this.servPrvdId = servPrvdId;
            }
        }
    }
}

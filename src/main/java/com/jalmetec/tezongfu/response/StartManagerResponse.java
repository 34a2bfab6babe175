/*
 * Holds a reply made of a numeric code, a message and a list of records, where each record has
 * flat text fields plus two nested lists of image entries and industry entries. Every class here
 * is a plain bean: each getter returns the stored field, and each setter overwrites it without
 * checks or copying. Lists are kept by reference, so a list passed to a setter and the one a
 * getter later returns are the same object, and changes made by either side are seen by the other.
 * No field is set in a constructor, so every reference field starts as null and `code` starts as
 * 0.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

public class StartManagerResponse implements Serializable {

    /**
     * Being a primitive int, an unset code reads as 0, the same as a code set explicitly to 0;
     * callers cannot tell the two apart.
     */
    private int code;
    private String message;
    /**
     * Stored exactly as given: null stays null, an empty list stays empty, and duplicate records
     * are kept in their original order.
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

    /**
     * Replaces the whole list reference; it does not merge with or copy from the list held before.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One record inside the data list. Every field is a reference type, so any value never set
     * reads as null.
     */
    public static class DataDTO {

        private String publishStatus;
        private String publishTime;
        private String servicePosite;
        private String id;
        private String name;
        private String workOrgName;
        /**
         * Boxed Integer, so a missing work year stays null rather than turning into 0; unboxing it
         * into an int while it is null throws a NullPointerException.
         */
        private Integer workYear;
        private String approveUserName;
        private String relativeId;
        private String approveStatus;
        /**
         * Each record owns its own image and industry lists; both are null until a setter is
         * called, and either may legally hold zero elements.
         */
        private List<ServiceImageDTO> serviceImage;
        private List<ServiceIndustryDTO> serviceIndustry;

        public String getPublishStatus() {
            return publishStatus;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getServicePosite() {
            return servicePosite;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWorkOrgName() {
            return workOrgName;
        }

        public Integer getWorkYear() {
            return workYear;
        }

        public String getApproveUserName() {
            return approveUserName;
        }

        public String getRelativeId() {
            return relativeId;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public List<ServiceImageDTO> getServiceImage() {
            return serviceImage;
        }

        public List<ServiceIndustryDTO> getServiceIndustry() {
            return serviceIndustry;
        }

        public void setPublishStatus(String publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setServicePosite(String servicePosite) {
            this.servicePosite = servicePosite;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setWorkOrgName(String workOrgName) {
            this.workOrgName = workOrgName;
        }

        public void setWorkYear(Integer workYear) {
            this.workYear = workYear;
        }

        public void setApproveUserName(String approveUserName) {
            this.approveUserName = approveUserName;
        }

        public void setRelativeId(String relativeId) {
            this.relativeId = relativeId;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setServiceImage(List<ServiceImageDTO> serviceImage) {
            this.serviceImage = serviceImage;
        }

        public void setServiceIndustry(List<ServiceIndustryDTO> serviceIndustry) {
            this.serviceIndustry = serviceIndustry;
        }

        /**
         * One image or file entry of a record. Only id is numeric; fileSize and imageSize are kept
         * as text, so any arithmetic on them needs the caller to parse the string first.
         */
        public static class ServiceImageDTO {

            private String oldFileNo;
            private String uploadUserName;
            private String fileNo;
            private String fileSize;
            private String uploadUserId;
            private String filePath;
            private String iconPath;
            private String imageSize;
            private String busCode;
            private String srcPath;
            private String fileName;
            private String uploadTime;
            private String userName;
            private String userId;
            /**
             * Unlike the String ids on DataDTO and ServiceIndustryDTO, this id is an Integer, so a
             * binder must supply a whole number here and text for the other two.
             */
            private Integer id;

            public String getOldFileNo() {
                return oldFileNo;
            }

            public String getUploadUserName() {
                return uploadUserName;
            }

            public String getFileNo() {
                return fileNo;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getUploadUserId() {
                return uploadUserId;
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

            public String getBusCode() {
                return busCode;
            }

            public String getSrcPath() {
                return srcPath;
            }

            public String getFileName() {
                return fileName;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserId() {
                return userId;
            }

            public Integer getId() {
                return id;
            }

            public void setOldFileNo(String oldFileNo) {
                this.oldFileNo = oldFileNo;
            }

            public void setUploadUserName(String uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setUploadUserId(String uploadUserId) {
                this.uploadUserId = uploadUserId;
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

            public void setBusCode(String busCode) {
                this.busCode = busCode;
            }

            public void setSrcPath(String srcPath) {
                this.srcPath = srcPath;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setUploadTime(String uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setId(Integer id) {
                this.id = id;
            }
        }

        /**
         * One industry entry of a record: three text values with no validation or defaults.
         */
        public static class ServiceIndustryDTO {

            private String servIndustry;
            private String id;
            private String servPrvdId;

            public String getServIndustry() {
                return servIndustry;
            }

            public String getId() {
                return id;
            }

            public String getServPrvdId() {
                return servPrvdId;
            }

            public void setServIndustry(String servIndustry) {
                this.servIndustry = servIndustry;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setServPrvdId(String servPrvdId) {
                this.servPrvdId = servPrvdId;
            }
        }
    }
}

/*
 * Holds one result of a funder search: a status code and a message, plus a list of funder entries
 * that each carry two lists of file records. Every type is a flat set of getter and setter pairs
 * with no validation, conversion or copying, so a getter returns exactly the reference or value
 * its setter last stored, null included. Many entry fields are declared Object and so have no
 * fixed shape at compile time. The two file-record types declare identical fields but are separate
 * classes, so records cannot be moved between the lists without copying them field by field. No
 * equals or hashCode is overridden anywhere, so equality is by identity.
 */
package com.jalmetec.tezongfu.response.search;

import java.io.Serializable;
import java.util.List;

/**
 * 资金方信息
 */
public class SearchFunderResponse implements Serializable {

    /**
     * Primitive int that defaults to 0, unlike the boxed fields of the entries; an unset code and
     * an explicit 0 look the same.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so callers must handle both null and an empty list.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the held list itself, so changes made through it alter this response.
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

    /**
     * Stores the given reference without copying it, so the caller's later edits to that list are
     * visible here.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One funder entry. All fields are references, so any of them may be null, and nothing
     * enforces that id, name or any other field is present.
     */
    public static class DataDTO {
        /**
         * Object-typed fields such as this one accept any value, so reading one as a specific type
         * needs an instanceof check first; for example, casting an Integer held here to String
         * throws ClassCastException.
         */
        private Object agentMobile;
        private String agentName;
        private String approveName;
        private Object approveOpinion;
        private Object bailorName;
        /**
         * The tag fields are Object, so a caller cannot assume they hold a list or a string and
         * must inspect the runtime type.
         */
        private Object certifiedTags;
        private String city;
        private String county;
        private Object customerType;
        /**
         * Typed Object rather than a date type, so no parsing or time-zone handling happens here
         * and the caller decides how to interpret it.
         */
        private Object effCutOffDate;
        /**
         * Free-form Strings with no set of allowed values defined in this class, so matching must
         * use the exact text.
         */
        private String fundScalType;
        private String fundType;
        private String id;
        private Object identityType;
        /**
         * Stands apart from logoFileVOList; nothing here checks that this number matches a fileNo
         * in that list.
         */
        private String logoFileNo;
        private Object managerScope;
        private Object managerTags;
        private String name;
        private Object orgId;
        private String orgName;
        private String province;
        private Object publishStatus;
        /**
         * Boxed Double, so sorting entries by it must handle null before unboxing; Double.compare
         * also orders NaN after every number, so Double.compare(Double.NaN, 5.0) returns 1.
         */
        private Double recommendIndex;
        private Object relativeId;
        /**
         * Named like a list but declared Object, so a cast to List throws ClassCastException if
         * something else is stored.
         */
        private Object servIndustryList;
        private String servLocator;
        /**
         * servPrvdAttr, servPrvdSign and servPrvdType are all Object, so two entries from one
         * response may hold values of different runtime types, and no conversion happens here.
         */
        private Object servPrvdAttr;
        private Object servPrvdSign;
        private Object servPrvdType;
        private Object status;
        private Object toAuthTags;
        /**
         * Object-typed, unlike uploadTime in the file records, which is a Long.
         */
        private Object updateTime;
        /**
         * Both lists stay null until set, so check each one before iterating.
         */
        private List<FileInfoVOListDTO> fileInfoVOList;
        private List<LogoFileVOListDTO> logoFileVOList;

        public Object getAgentMobile() {
            return agentMobile;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getApproveName() {
            return approveName;
        }

        public Object getApproveOpinion() {
            return approveOpinion;
        }

        public Object getBailorName() {
            return bailorName;
        }

        public Object getCertifiedTags() {
            return certifiedTags;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public Object getCustomerType() {
            return customerType;
        }

        public Object getEffCutOffDate() {
            return effCutOffDate;
        }

        public String getFundScalType() {
            return fundScalType;
        }

        public String getFundType() {
            return fundType;
        }

        public String getId() {
            return id;
        }

        public Object getIdentityType() {
            return identityType;
        }

        public String getLogoFileNo() {
            return logoFileNo;
        }

        public Object getManagerScope() {
            return managerScope;
        }

        public Object getManagerTags() {
            return managerTags;
        }

        public String getName() {
            return name;
        }

        public Object getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getProvince() {
            return province;
        }

        public Object getPublishStatus() {
            return publishStatus;
        }

        public Double getRecommendIndex() {
            return recommendIndex;
        }

        public Object getRelativeId() {
            return relativeId;
        }

        public Object getServIndustryList() {
            return servIndustryList;
        }

        public String getServLocator() {
            return servLocator;
        }

        public Object getServPrvdAttr() {
            return servPrvdAttr;
        }

        public Object getServPrvdSign() {
            return servPrvdSign;
        }

        public Object getServPrvdType() {
            return servPrvdType;
        }

        public Object getStatus() {
            return status;
        }

        public Object getToAuthTags() {
            return toAuthTags;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        /**
         * Returns the stored list, not a copy, so edits through it change this entry.
         */
        public List<FileInfoVOListDTO> getFileInfoVOList() {
            return fileInfoVOList;
        }

        public List<LogoFileVOListDTO> getLogoFileVOList() {
            return logoFileVOList;
        }

        public void setAgentMobile(Object agentMobile) {
            this.agentMobile = agentMobile;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setApproveName(String approveName) {
            this.approveName = approveName;
        }

        public void setApproveOpinion(Object approveOpinion) {
            this.approveOpinion = approveOpinion;
        }

        public void setBailorName(Object bailorName) {
            this.bailorName = bailorName;
        }

        public void setCertifiedTags(Object certifiedTags) {
            this.certifiedTags = certifiedTags;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCustomerType(Object customerType) {
            this.customerType = customerType;
        }

        public void setEffCutOffDate(Object effCutOffDate) {
            this.effCutOffDate = effCutOffDate;
        }

        public void setFundScalType(String fundScalType) {
            this.fundScalType = fundScalType;
        }

        public void setFundType(String fundType) {
            this.fundType = fundType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdentityType(Object identityType) {
            this.identityType = identityType;
        }

        public void setLogoFileNo(String logoFileNo) {
            this.logoFileNo = logoFileNo;
        }

        public void setManagerScope(Object managerScope) {
            this.managerScope = managerScope;
        }

        public void setManagerTags(Object managerTags) {
            this.managerTags = managerTags;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setPublishStatus(Object publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setRecommendIndex(Double recommendIndex) {
            this.recommendIndex = recommendIndex;
        }

        public void setRelativeId(Object relativeId) {
            this.relativeId = relativeId;
        }

        public void setServIndustryList(Object servIndustryList) {
            this.servIndustryList = servIndustryList;
        }

        public void setServLocator(String servLocator) {
            this.servLocator = servLocator;
        }

        public void setServPrvdAttr(Object servPrvdAttr) {
            this.servPrvdAttr = servPrvdAttr;
        }

        public void setServPrvdSign(Object servPrvdSign) {
            this.servPrvdSign = servPrvdSign;
        }

        public void setServPrvdType(Object servPrvdType) {
            this.servPrvdType = servPrvdType;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setToAuthTags(Object toAuthTags) {
            this.toAuthTags = toAuthTags;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Keeps the reference it is given; no copy is made and null is accepted.
         */
        public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
            this.fileInfoVOList = fileInfoVOList;
        }

        public void setLogoFileVOList(List<LogoFileVOListDTO> logoFileVOList) {
            this.logoFileVOList = logoFileVOList;
        }

        /**
         * File record for the general file list. Its fields mirror LogoFileVOListDTO exactly, but
         * the two types are unrelated, so a List<FileInfoVOListDTO> cannot be passed where a
         * List<LogoFileVOListDTO> is expected.
         */
        public static class FileInfoVOListDTO {
            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            /**
             * fileSize and imageSize are Strings, so compare them as numbers only after parsing,
             * because "10".compareTo("9") is negative.
             */
            private String fileSize;
            private String iconPath;
            /**
             * An Integer here, while the entry's own id is a String, so the two kinds of id do not
             * match with equals: Integer.valueOf(7).equals("7") is false.
             */
            private Integer id;
            private String imageSize;
            /**
             * Object-typed; unlike fileNo, no String form is guaranteed, so check the runtime type
             * before use.
             */
            private Object oldFileNo;
            private Object srcPath;
            /**
             * Boxed Long, so unboxing a missing value, as in long t = getUploadTime(), throws
             * NullPointerException.
             */
            private Long uploadTime;
            private Object uploadUserId;
            private Object uploadUserName;
            private Object userId;
            private Object userName;

            public Object getBusCode() {
                return busCode;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileNo() {
                return fileNo;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getIconPath() {
                return iconPath;
            }

            public Integer getId() {
                return id;
            }

            public String getImageSize() {
                return imageSize;
            }

            public Object getOldFileNo() {
                return oldFileNo;
            }

            public Object getSrcPath() {
                return srcPath;
            }

            public Long getUploadTime() {
                return uploadTime;
            }

            public Object getUploadUserId() {
                return uploadUserId;
            }

            public Object getUploadUserName() {
                return uploadUserName;
            }

            public Object getUserId() {
                return userId;
            }

            public Object getUserName() {
                return userName;
            }

            public void setBusCode(Object busCode) {
                this.busCode = busCode;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            public void setOldFileNo(Object oldFileNo) {
                this.oldFileNo = oldFileNo;
            }

            public void setSrcPath(Object srcPath) {
                this.srcPath = srcPath;
            }

            public void setUploadTime(Long uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setUploadUserId(Object uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public void setUploadUserName(Object uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }

        /**
         * Record for the logo file list, with the same fields and behaviour as FileInfoVOListDTO.
         * A change to one type's fields does not carry over to the other, so both must be edited
         * if they are to stay aligned.
         */
        public static class LogoFileVOListDTO {
            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            /**
             * Same String sizes as in the other record type, so parse them before any numeric
             * comparison.
             */
            private String fileSize;
            private String iconPath;
            /**
             * An Integer id that may be null, so int i = getId() throws NullPointerException when
             * it is unset.
             */
            private Integer id;
            private String imageSize;
            private Object oldFileNo;
            private Object srcPath;
            private Long uploadTime;
            /**
             * The user fields are Object-typed with no declared shape, so check the runtime type
             * before casting.
             */
            private Object uploadUserId;
            private Object uploadUserName;
            private Object userId;
            private Object userName;

            public Object getBusCode() {
                return busCode;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileNo() {
                return fileNo;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getFileSize() {
                return fileSize;
            }

            public String getIconPath() {
                return iconPath;
            }

            public Integer getId() {
                return id;
            }

            public String getImageSize() {
                return imageSize;
            }

            public Object getOldFileNo() {
                return oldFileNo;
            }

            public Object getSrcPath() {
                return srcPath;
            }

            public Long getUploadTime() {
                return uploadTime;
            }

            public Object getUploadUserId() {
                return uploadUserId;
            }

            public Object getUploadUserName() {
                return uploadUserName;
            }

            public Object getUserId() {
                return userId;
            }

            public Object getUserName() {
                return userName;
            }

            public void setBusCode(Object busCode) {
                this.busCode = busCode;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            /**
             * Accepts any value, including null; nothing checks it against fileNo.
             */
            public void setOldFileNo(Object oldFileNo) {
                this.oldFileNo = oldFileNo;
            }

            public void setSrcPath(Object srcPath) {
                this.srcPath = srcPath;
            }

            public void setUploadTime(Long uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setUploadUserId(Object uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public void setUploadUserName(Object uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }
    }
}

/*
 * Holds one paged response as plain mutable beans: an envelope with a numeric code, a message and
 * a single data object, which in turn pairs paging figures with a list of rows, each row carrying
 * two lists of file records. No class here computes, validates or cross-checks anything, so every
 * value is exactly what the filler set and every unset reference stays null. Callers read down the
 * chain getData, then getMark or getDataList, then per row getFileInfoVOList or getLogoFileVOList.
 * Each step can return null, so each needs its own check.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope; the getter and setter names follow JavaBeans naming, so any bean-based
 * mapper sees the properties code, message and data, and renaming a field's accessors changes the
 * property name it binds to.
 */
public class HomeFunderResponse implements Serializable {

    /**
     * Primitive int, so it can never be null; a response that never sets it reads as 0, which
     * cannot be told apart from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * A single object rather than a list; stays null until setData is called.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every other
     * holder of this response.
     */
    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Groups the paging block and the row list; the two are set independently, and nothing checks
     * that the list length agrees with any count in the mark.
     */
    public static class DataDTO {

        private MarkDTO mark;
        /**
         * Rows of the current page in the order they were set; null and empty are different states
         * here, since no setter replaces null with an empty list.
         */
        private List<DataListDTO> dataList;

        public MarkDTO getMark() {
            return mark;
        }

        /**
         * Returns the live list, not a copy; adding or removing rows through it alters this
         * object.
         */
        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public void setMark(MarkDTO mark) {
            this.mark = mark;
        }

        /**
         * Stores the caller's list by reference, so later edits to that list show through
         * getDataList.
         */
        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        /**
         * Paging block whose counters are wrapper Integers, so any of them may be null; none is
         * derived from another, so for example totalPageCount is never recomputed from
         * totalRowCount and size here.
         */
        public static class MarkDTO {

            /**
             * Assigning any of these counters to an int unboxes it and throws NullPointerException
             * when it was never set.
             */
            private Integer current;
            private Integer size;
            private Integer totalPageCount;
            private Integer totalRowCount;
            private Integer currentRowCount;
            /**
             * Typed as Object, so the runtime type is whatever the filler stored; check it with
             * instanceof before casting.
             */
            private Object totalSummarize;
            private Object subtotalSummarize;

            /**
             * Returns null, not 0, when no current value was set.
             */
            public Integer getCurrent() {
                return current;
            }

            public Integer getSize() {
                return size;
            }

            public Integer getTotalPageCount() {
                return totalPageCount;
            }

            public Integer getTotalRowCount() {
                return totalRowCount;
            }

            public Integer getCurrentRowCount() {
                return currentRowCount;
            }

            public Object getTotalSummarize() {
                return totalSummarize;
            }

            public Object getSubtotalSummarize() {
                return subtotalSummarize;
            }

            /**
             * Accepts null and negative values alike; no range is enforced.
             */
            public void setCurrent(Integer current) {
                this.current = current;
            }

            public void setSize(Integer size) {
                this.size = size;
            }

            public void setTotalPageCount(Integer totalPageCount) {
                this.totalPageCount = totalPageCount;
            }

            public void setTotalRowCount(Integer totalRowCount) {
                this.totalRowCount = totalRowCount;
            }

            public void setCurrentRowCount(Integer currentRowCount) {
                this.currentRowCount = currentRowCount;
            }

            public void setTotalSummarize(Object totalSummarize) {
                this.totalSummarize = totalSummarize;
            }

            public void setSubtotalSummarize(Object subtotalSummarize) {
                this.subtotalSummarize = subtotalSummarize;
            }
        }

        /**
         * One row of the page, mixing String, Double, Object and List fields; most fields are
         * Object, so their shapes are not fixed by this class.
         */
        public static class DataListDTO {

            /**
             * String here, while the file records below use Integer ids, so the two id spaces
             * cannot be compared without conversion.
             */
            private String id;
            /**
             * Object-typed status and classifier fields carry no fixed type; code that compares
             * them must handle any runtime class, including null.
             */
            private Object publishStatus;
            private Object servPrvdType;
            private Object servPrvdAttr;
            private Object servPrvdSign;
            private String name;
            private Object identityType;

            private String orgName;
            private Object servIndustryList;
            /**
             * Wrapper Double, so a missing value is null; comparing or sorting rows on it by
             * unboxing throws NullPointerException for such rows.
             */
            private Double recommendIndex;
            /**
             * Kept as Object, with no date parsing or conversion done here.
             */
            private Object updateTime;
            private Object toAuthTags;
            private Object certifiedTags;
            private Object managerScope;
            /**
             * Plain String with no allowed-value check, so any text, including empty, is accepted.
             */
            private String fundType;
            private Object effCutOffDate;
            private String servLocator;
            private Object managerTags;
            private String fundScalType;
            /**
             * Independent of logoFileVOList; setting one never updates the other, so they can
             * disagree.
             */
            private String logoFileNo;
            private Object approveOpinion;
            private Object approveName;
            private Object agentName;
            private Object relativeId;
            private Object agentMobile;
            private Object bailorName;
            /**
             * Region fields are Object here, whereas the area records in HomeOrganizeResponse type
             * the same names as String.
             */
            private Object province;
            private Object city;
            private Object county;

            /**
             * Stays null until setFileInfoVOList is called; iterating it without a null check
             * throws NullPointerException.
             */
            private List<FileInfoVOListDTO> fileInfoVOList;

            /**
             * Holds LogoFileVOListDTO elements, a separate type from FileInfoVOListDTO even though
             * their fields match, so elements cannot be moved between the two lists.
             */
            private List<LogoFileVOListDTO> logoFileVOList;
            /**
             * Declared after the lists but before any accessor; their getters come earlier in the
             * class than the other getters, which has no effect on behavior.
             */
            private Object orgId;
            private Object status;
            private Object customerType;

            public String getId() {
                return id;
            }

            public Object getPublishStatus() {
                return publishStatus;
            }

            public Object getServPrvdType() {
                return servPrvdType;
            }

            public Object getServPrvdAttr() {
                return servPrvdAttr;
            }

            public Object getServPrvdSign() {
                return servPrvdSign;
            }

            public String getName() {
                return name;
            }

            public Object getIdentityType() {
                return identityType;
            }

            public Object getOrgId() {
                return orgId;
            }

            public Object getStatus() {
                return status;
            }

            public Object getCustomerType() {
                return customerType;
            }

            public String getOrgName() {
                return orgName;
            }

            public Object getServIndustryList() {
                return servIndustryList;
            }

            /**
             * Returns null when unset; use the wrapper directly or check for null before
             * arithmetic.
             */
            public Double getRecommendIndex() {
                return recommendIndex;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public Object getToAuthTags() {
                return toAuthTags;
            }

            public Object getCertifiedTags() {
                return certifiedTags;
            }

            public Object getManagerScope() {
                return managerScope;
            }

            public String getFundType() {
                return fundType;
            }

            public Object getEffCutOffDate() {
                return effCutOffDate;
            }

            public String getServLocator() {
                return servLocator;
            }

            public Object getManagerTags() {
                return managerTags;
            }

            public String getFundScalType() {
                return fundScalType;
            }

            public String getLogoFileNo() {
                return logoFileNo;
            }

            public Object getApproveOpinion() {
                return approveOpinion;
            }

            public Object getApproveName() {
                return approveName;
            }

            public Object getAgentName() {
                return agentName;
            }

            public Object getRelativeId() {
                return relativeId;
            }

            public Object getAgentMobile() {
                return agentMobile;
            }

            public Object getBailorName() {
                return bailorName;
            }

            public Object getProvince() {
                return province;
            }

            public Object getCity() {
                return city;
            }

            public Object getCounty() {
                return county;
            }

            /**
             * Returns the live list reference; mutation through it changes this row.
             */
            public List<LogoFileVOListDTO> getLogoFileVOList() {
                return logoFileVOList;
            }

            public List<FileInfoVOListDTO> getFileInfoVOList() {
                return fileInfoVOList;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPublishStatus(Object publishStatus) {
                this.publishStatus = publishStatus;
            }

            public void setServPrvdType(Object servPrvdType) {
                this.servPrvdType = servPrvdType;
            }

            public void setServPrvdAttr(Object servPrvdAttr) {
                this.servPrvdAttr = servPrvdAttr;
            }

            public void setServPrvdSign(Object servPrvdSign) {
                this.servPrvdSign = servPrvdSign;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIdentityType(Object identityType) {
                this.identityType = identityType;
            }

            public void setOrgId(Object orgId) {
                this.orgId = orgId;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setCustomerType(Object customerType) {
                this.customerType = customerType;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setServIndustryList(Object servIndustryList) {
                this.servIndustryList = servIndustryList;
            }

            /**
             * Stores the value as given, null included.
             */
            public void setRecommendIndex(Double recommendIndex) {
                this.recommendIndex = recommendIndex;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setToAuthTags(Object toAuthTags) {
                this.toAuthTags = toAuthTags;
            }

            public void setCertifiedTags(Object certifiedTags) {
                this.certifiedTags = certifiedTags;
            }

            public void setManagerScope(Object managerScope) {
                this.managerScope = managerScope;
            }

            public void setFundType(String fundType) {
                this.fundType = fundType;
            }

            public void setEffCutOffDate(Object effCutOffDate) {
                this.effCutOffDate = effCutOffDate;
            }

            public void setServLocator(String servLocator) {
                this.servLocator = servLocator;
            }

            public void setManagerTags(Object managerTags) {
                this.managerTags = managerTags;
            }

            public void setFundScalType(String fundScalType) {
                this.fundScalType = fundScalType;
            }

            public void setLogoFileNo(String logoFileNo) {
                this.logoFileNo = logoFileNo;
            }

            public void setApproveOpinion(Object approveOpinion) {
                this.approveOpinion = approveOpinion;
            }

            public void setApproveName(Object approveName) {
                this.approveName = approveName;
            }

            public void setAgentName(Object agentName) {
                this.agentName = agentName;
            }

            public void setRelativeId(Object relativeId) {
                this.relativeId = relativeId;
            }

            public void setAgentMobile(Object agentMobile) {
                this.agentMobile = agentMobile;
            }

            public void setBailorName(Object bailorName) {
                this.bailorName = bailorName;
            }

            public void setProvince(Object province) {
                this.province = province;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public void setCounty(Object county) {
                this.county = county;
            }

            /**
             * Keeps the caller's list by reference, so later changes to that list show in this
             * row.
             */
            public void setLogoFileVOList(List<LogoFileVOListDTO> logoFileVOList) {
                this.logoFileVOList = logoFileVOList;
            }

            public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
                this.fileInfoVOList = fileInfoVOList;
            }

            /**
             * File record attached to a row's logo list; its fields mirror FileInfoVOListDTO one
             * for one, but the classes are unrelated types, so a change to one must be repeated in
             * the other by hand.
             */
            public static class LogoFileVOListDTO {

                /**
                 * Integer wrapper, so it may be null; unlike the row id, which is a String.
                 */
                private Integer id;
                private String fileNo;
                private Object busCode;

                private String fileName;
                private String filePath;
                private String iconPath;
                /**
                 * Size values are kept as Strings and never parsed, so their format is whatever
                 * was set.
                 */
                private String imageSize;
                private String fileSize;

                /**
                 * Wrapper Long with no unit or time-zone handling here; null when unset.
                 */
                private Long uploadTime;

                private Object oldFileNo;

                public Integer getId() {
                    return id;
                }

                public String getFileNo() {
                    return fileNo;
                }

                public Object getBusCode() {
                    return busCode;
                }

                /**
                 * Reads a field that is declared at the end of the class; Java allows a member to
                 * be declared after the methods that use it.
                 */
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

                /**
                 * Returns null when unset; unboxing to long then throws NullPointerException.
                 */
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

                public void setFileNo(String fileNo) {
                    this.fileNo = fileNo;
                }

                public void setBusCode(Object busCode) {
                    this.busCode = busCode;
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

                /**
                 * No range or sign check, so any Long, null included, is stored.
                 */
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
                 * These ordinary instance fields sit below the accessors but are initialized to
                 * null along with the others when the object is created.
                 */
                private Object userId;
                private Object userName;

                private Object uploadUserId;
                private Object uploadUserName;
                private Object srcPath;
            }

            /**
             * Record type for a row's file list, with the same fields as LogoFileVOListDTO and the
             * same null-until-set behavior.
             */
            public static class FileInfoVOListDTO {

                private Integer id;
                private String fileNo;
                private Object busCode;

                private String fileName;
                private String filePath;
                private String iconPath;
                private String imageSize;
                private String fileSize;

                /**
                 * Same Long semantics as in LogoFileVOListDTO; null when absent.
                 */
                private Long uploadTime;

                private Object oldFileNo;

                public Integer getId() {
                    return id;
                }

                public String getFileNo() {
                    return fileNo;
                }

                public Object getBusCode() {
                    return busCode;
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

                /**
                 * Unboxing this to a primitive long throws NullPointerException when it was never
                 * set.
                 */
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

                public void setFileNo(String fileNo) {
                    this.fileNo = fileNo;
                }

                public void setBusCode(Object busCode) {
                    this.busCode = busCode;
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
                 * Declared after the accessors as in the sibling class; they start as null and
                 * change only through their setters.
                 */
                private Object userId;
                private Object userName;

                private Object uploadUserId;
                private Object uploadUserName;
                private Object srcPath;
            }
        }
    }
}

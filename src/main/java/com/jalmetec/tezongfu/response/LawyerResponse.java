/*
 * Holds a paged result as a tree of mutable, serializable beans: a top-level status code and
 * message wrap one data object, which carries page counters, a mark object with its own counters
 * and two summary slots, and a list of entries. Each entry has scalar details plus four lists of
 * nested records: profession records, area records and two file-record types with identical
 * fields. No method computes or validates anything; each getter returns its field as stored and
 * each setter replaces it, so all consistency between levels is left to whoever fills the tree.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so a fresh instance has code 0 and null data and message; a reader
 * walking getData().getDataList() must check both links for null before using them.
 */
public class LawyerResponse implements Serializable {
    /**
     * A plain int, so a code that was never set and an explicit 0 look the same to callers of
     * getCode; nothing here gives any code a meaning.
     */
    private int code;
    /**
     * The whole nested tree hangs from this one reference, which stays null until setData is
     * called.
     */
    private DataDTO data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned object are
     * seen by every other holder of this response.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Returns null when setMessage was never called or was given null.
     */
    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the reference outright; passing null detaches the tree, while the previous DataDTO
     * keeps its state for anyone still holding it.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be built with new LawyerResponse.DataDTO() without an outer
     * instance, and it keeps no link back to the response that holds it.
     */
    public static class DataDTO implements Serializable {
        /**
         * Null until set; a null list and an empty list are distinct states, and a for-each loop
         * over a null list throws NullPointerException.
         */
        private List<DataListDTO> dataList;
        /**
         * Its counters cover the same ground as the page fields below, but the two objects are
         * separate and nothing copies values between them, so they can disagree.
         */
        private MarkDTO mark;
        /**
         * The four page counters are independent ints with no cross-checks: setting total to 45
         * and pageSize to 10 leaves pages at 0, or whatever was last set, rather than 5, and a
         * pageNum beyond pages is accepted. Whether pageNum counts from 0 or 1 is not fixed here.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int total;

        /**
         * Hands back the same list given to setDataList, so adding or removing elements through
         * the result changes the stored data.
         */
        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public MarkDTO getMark() {
            return mark;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Stores the caller's list itself, so later edits to that list show through getDataList;
         * for the response to serialize, the list implementation and each element in it must be
         * serializable.
         */
        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public void setMark(MarkDTO mark) {
            this.mark = mark;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Keeps its own counters and two summary slots; none of them is derived from DataDTO's
         * values or from the length of dataList.
         */
        public static class MarkDTO implements Serializable {
            /**
             * Like the other ints here, defaults to 0, and a 0 cannot be told apart from a value
             * never set.
             */
            private int current;
            /**
             * No rule ties currentRowCount to size or to how many entries dataList holds: a last
             * page of 5 rows with size 10 returns whatever was set for each, unchanged.
             */
            private int currentRowCount;
            private int size;
            /**
             * Typed Object, so it accepts any value; callers must check with instanceof before
             * casting, and a stored value that is not Serializable makes writing the whole
             * response fail with NotSerializableException.
             */
            private Object subtotalSummarize;
            private int totalPageCount;
            private int totalRowCount;
            /**
             * Same rules as subtotalSummarize; nothing relates the two summary slots to each
             * other.
             */
            private Object totalSummarize;

            public int getCurrent() {
                return current;
            }

            public int getCurrentRowCount() {
                return currentRowCount;
            }

            public int getSize() {
                return size;
            }

            public Object getSubtotalSummarize() {
                return subtotalSummarize;
            }

            public int getTotalPageCount() {
                return totalPageCount;
            }

            public int getTotalRowCount() {
                return totalRowCount;
            }

            public Object getTotalSummarize() {
                return totalSummarize;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public void setCurrentRowCount(int currentRowCount) {
                this.currentRowCount = currentRowCount;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setSubtotalSummarize(Object subtotalSummarize) {
                this.subtotalSummarize = subtotalSummarize;
            }

            public void setTotalPageCount(int totalPageCount) {
                this.totalPageCount = totalPageCount;
            }

            public void setTotalRowCount(int totalRowCount) {
                this.totalRowCount = totalRowCount;
            }

            public void setTotalSummarize(Object totalSummarize) {
                this.totalSummarize = totalSummarize;
            }
        }

        /**
         * One element of dataList. Its many Object fields take any value with no compile-time type
         * check, while id, name, orgName and a few others are fixed to String, so storing another
         * type there needs an explicit conversion.
         */
        public static class DataListDTO implements Serializable {
            /**
             * Null until set; each element carries its own id, which is separate from this entry's
             * id.
             */
            private List<AdlServProfessionDTO> adlServProfession;
            private List<AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs;
            /**
             * Typed Object rather than List, unlike the list fields beside it, so reading it as a
             * list needs an instanceof check and a cast.
             */
            private Object adlServPrvdFunderPreferVOList;
            private Object agentMobile;
            private Object agentName;
            private Object approveName;
            private Object approveOpinion;
            private Object bailorName;
            private Object certifiedTags;
            private Object city;
            private Object county;
            private Object customerType;
            private Object effCutOffDate;
            /**
             * Holds records of a type distinct from logoFileVOList's even though the fields match,
             * so an element of one list cannot be added to the other.
             */
            private List<FileInfoVOListDTO> fileInfoVOList;
            private Object fundScalType;
            private Object fundType;
            /**
             * A String, whereas the file records use an int id, so comparing the two needs an
             * explicit conversion.
             */
            private String id;
            private String identityType;
            /**
             * Stored apart from logoFileVOList; nothing checks that it matches the fileNo of any
             * element there.
             */
            private String logoFileNo;
            private List<LogoFileVOListDTO> logoFileVOList;
            private Object managerScope;
            private Object managerTags;
            private String name;
            private Object orgId;
            private String orgName;
            private Object province;
            private Object publishStatus;
            /**
             * A boxed Double that may be null; unboxing it, as in double r =
             * entry.getRecommendIndex(), throws NullPointerException when unset, and sorting
             * entries by it needs a comparator that handles null.
             */
            private Double recommendIndex;
            private String relativeId;
            private Object servIndustryList;
            private String servLocator;
            private Object servPrvdAttr;
            private Object servPrvdSign;
            private Object servPrvdType;
            private Object status;
            private Object toAuthTags;
            /**
             * Typed Object, so no time format or unit is fixed here; consumers must inspect the
             * runtime type before use.
             */
            private Object updateTime;

            public List<AdlServProfessionDTO> getAdlServProfession() {
                return adlServProfession;
            }

            public List<AdlServPrvdAreaVOsDTO> getAdlServPrvdAreaVOs() {
                return adlServPrvdAreaVOs;
            }

            public Object getAdlServPrvdFunderPreferVOList() {
                return adlServPrvdFunderPreferVOList;
            }

            public Object getAgentMobile() {
                return agentMobile;
            }

            public Object getAgentName() {
                return agentName;
            }

            public Object getApproveName() {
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

            public Object getCity() {
                return city;
            }

            public Object getCounty() {
                return county;
            }

            public Object getCustomerType() {
                return customerType;
            }

            public Object getEffCutOffDate() {
                return effCutOffDate;
            }

            public List<FileInfoVOListDTO> getFileInfoVOList() {
                return fileInfoVOList;
            }

            public Object getFundScalType() {
                return fundScalType;
            }

            public Object getFundType() {
                return fundType;
            }

            public String getId() {
                return id;
            }

            public String getIdentityType() {
                return identityType;
            }

            public String getLogoFileNo() {
                return logoFileNo;
            }

            public List<LogoFileVOListDTO> getLogoFileVOList() {
                return logoFileVOList;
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

            public Object getProvince() {
                return province;
            }

            public Object getPublishStatus() {
                return publishStatus;
            }

            public Double getRecommendIndex() {
                return recommendIndex;
            }

            public String getRelativeId() {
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
             * Like every setter in this type, stores the argument without copying or null checks,
             * replacing any earlier value.
             */
            public void setAdlServProfession(List<AdlServProfessionDTO> adlServProfession) {
                this.adlServProfession = adlServProfession;
            }

            public void setAdlServPrvdAreaVOs(List<AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs) {
                this.adlServPrvdAreaVOs = adlServPrvdAreaVOs;
            }

            public void setAdlServPrvdFunderPreferVOList(Object adlServPrvdFunderPreferVOList) {
                this.adlServPrvdFunderPreferVOList = adlServPrvdFunderPreferVOList;
            }

            public void setAgentMobile(Object agentMobile) {
                this.agentMobile = agentMobile;
            }

            public void setAgentName(Object agentName) {
                this.agentName = agentName;
            }

            public void setApproveName(Object approveName) {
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

            public void setCity(Object city) {
                this.city = city;
            }

            public void setCounty(Object county) {
                this.county = county;
            }

            public void setCustomerType(Object customerType) {
                this.customerType = customerType;
            }

            public void setEffCutOffDate(Object effCutOffDate) {
                this.effCutOffDate = effCutOffDate;
            }

            public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
                this.fileInfoVOList = fileInfoVOList;
            }

            public void setFundScalType(Object fundScalType) {
                this.fundScalType = fundScalType;
            }

            public void setFundType(Object fundType) {
                this.fundType = fundType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIdentityType(String identityType) {
                this.identityType = identityType;
            }

            public void setLogoFileNo(String logoFileNo) {
                this.logoFileNo = logoFileNo;
            }

            public void setLogoFileVOList(List<LogoFileVOListDTO> logoFileVOList) {
                this.logoFileVOList = logoFileVOList;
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

            public void setProvince(Object province) {
                this.province = province;
            }

            public void setPublishStatus(Object publishStatus) {
                this.publishStatus = publishStatus;
            }

            /**
             * Accepts null, NaN or infinite values, since no range is checked.
             */
            public void setRecommendIndex(Double recommendIndex) {
                this.recommendIndex = recommendIndex;
            }

            public void setRelativeId(String relativeId) {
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
             * Keeps firstProfession, secondProfession and thirdProfession as independent strings;
             * nothing requires the second to be set only when the first is, or imposes any order
             * among them.
             */
            public static class AdlServProfessionDTO implements Serializable {
                private String categoryName;
                private String firstProfession;
                private String id;
                private String productId;
                private String secondProfession;
                /**
                 * A String, while DataListDTO.orgId is Object; nothing links the two, so matching
                 * a record to its entry needs a conversion and comparison by the caller.
                 */
                private String servOrgId;
                /**
                 * Both of these are typed Object next to String siblings; any value is accepted
                 * and must be checked before casting.
                 */
                private Object servProfession;
                private Object servProfessionId;
                private String thirdProfession;

                public String getCategoryName() {
                    return categoryName;
                }

                public String getFirstProfession() {
                    return firstProfession;
                }

                public String getId() {
                    return id;
                }

                public String getProductId() {
                    return productId;
                }

                public String getSecondProfession() {
                    return secondProfession;
                }

                public String getServOrgId() {
                    return servOrgId;
                }

                public Object getServProfession() {
                    return servProfession;
                }

                public Object getServProfessionId() {
                    return servProfessionId;
                }

                public String getThirdProfession() {
                    return thirdProfession;
                }

                public void setCategoryName(String categoryName) {
                    this.categoryName = categoryName;
                }

                public void setFirstProfession(String firstProfession) {
                    this.firstProfession = firstProfession;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public void setSecondProfession(String secondProfession) {
                    this.secondProfession = secondProfession;
                }

                public void setServOrgId(String servOrgId) {
                    this.servOrgId = servOrgId;
                }

                public void setServProfession(Object servProfession) {
                    this.servProfession = servProfession;
                }

                public void setServProfessionId(Object servProfessionId) {
                    this.servProfessionId = servProfessionId;
                }

                public void setThirdProfession(String thirdProfession) {
                    this.thirdProfession = thirdProfession;
                }
            }

            /**
             * Like every nested type here, this one implements Serializable. Because it declares
             * no serialVersionUID, Java derives one from the class shape. Adding, removing or
             * retyping a field therefore changes that value, and instances serialized before the
             * change fail to deserialize with InvalidClassException.
             */
            public static class AdlServPrvdAreaVOsDTO implements Serializable{
                /**
                 * All five fields are Strings, whereas DataListDTO's city, county and province are
                 * Object, so copying between them needs a cast or toString.
                 */
                private String city;
                private String county;
                private String id;
                private String province;
                /**
                 * Nothing checks this against the id of the DataListDTO whose list holds the
                 * record.
                 */
                private String servPrvdId;

                public String getCity() {
                    return city;
                }

                public String getCounty() {
                    return county;
                }

                public String getId() {
                    return id;
                }

                public String getProvince() {
                    return province;
                }

                public String getServPrvdId() {
                    return servPrvdId;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setCounty(String county) {
                    this.county = county;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public void setServPrvdId(String servPrvdId) {
                    this.servPrvdId = servPrvdId;
                }
            }

            /**
             * Has the same fields, types and accessors as LogoFileVOListDTO but no common
             * supertype besides Object and Serializable, so code handling both must be written for
             * each or convert field by field.
             */
            public static class FileInfoVOListDTO implements Serializable {
                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                /**
                 * fileSize and imageSize are Strings, so comparing by magnitude needs parsing
                 * first: as text, "10" sorts before "9".
                 */
                private String fileSize;
                private String iconPath;
                /**
                 * A primitive int, so a record without an id reads as 0, and 0 cannot mark
                 * absence.
                 */
                private int id;
                private String imageSize;
                private Object oldFileNo;
                private Object srcPath;
                /**
                 * A boxed Long that may be null; unboxing it into a long throws
                 * NullPointerException, and no unit or epoch is fixed here.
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

                /**
                 * Returns the text as stored; no path joining with iconPath or normalising happens
                 * here.
                 */
                public String getFilePath() {
                    return filePath;
                }

                public String getFileSize() {
                    return fileSize;
                }

                public String getIconPath() {
                    return iconPath;
                }

                public int getId() {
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

                public void setId(int id) {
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
             * Mirrors FileInfoVOListDTO field for field, yet a change to one type does not carry
             * over to the other, so the two drift apart unless edited together.
             */
            public static class LogoFileVOListDTO implements Serializable {
                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                private String fileSize;
                private String iconPath;
                /**
                 * Same rule as the other file record: an unset id reads as 0.
                 */
                private int id;
                private String imageSize;
                private Object oldFileNo;
                private Object srcPath;
                /**
                 * Null when unset; check for null or compare with Objects.equals before unboxing.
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

                public int getId() {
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

                /**
                 * Returns the stored reference, which may be null even when every String field of
                 * the record is set.
                 */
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

                public void setId(int id) {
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
                    // Stores the value as given; like the other Object fields it is part of the
                    // serialized form, so a non-serializable value here breaks serialization of
                    // the enclosing response.
                    this.userName = userName;
                }
            }
        }
    }
}

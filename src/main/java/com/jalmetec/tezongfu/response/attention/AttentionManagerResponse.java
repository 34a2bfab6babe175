/*
 * Holds the result of a request as one response object: a numeric code and a message wrap a data
 * payload, which carries a page of records plus the paging counters for that page. Nesting runs
 * AttentionManagerResponse to DataDTO, then to a list of DataListDTO records and one MarkDTO, and
 * each record may hold lists of ServiceIndustryDTO and FileInfoVOListDTO entries. All the types
 * are plain mutable beans with no logic: every getter returns the field as stored and every setter
 * overwrites it, with no checks, copies or defaults beyond Java's own.
 */
package com.jalmetec.tezongfu.response.attention;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the whole response can go through Java serialization, which works
 * only if every object reachable from it is serializable too; that is why each nested class
 * implements the interface as well. The class carries no constructor, so every field starts at its
 * Java default until a setter runs.
 */
public class AttentionManagerResponse implements Serializable {

    /**
     * A primitive int, so a response whose code was never set reads as 0, not null, and callers
     * cannot tell "unset" apart from a real 0.
     */
    private int code;
    /**
     * Null until setData is called, so a caller must null-check before going on to getDataList or
     * getMark.
     */
    private DataDTO data;
    /**
     * Stored exactly as given; null and empty strings are both accepted.
     */
    private String message;

    /**
     * The getter and setter names follow the JavaBean pattern, so any tool that binds by bean
     * property names sees code, data and message; renaming a pair changes the property name such
     * tools use.
     */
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
     * Groups one page of records with its paging counters; the two fields are independent, and
     * nothing checks that the list size matches any count in the mark.
     */
    public static class DataDTO implements Serializable {

        /**
         * Typed as the List interface, so whether the response serializes depends on the concrete
         * list a caller stores here, for example ArrayList is serializable.
         */
        private List<DataListDTO> dataList;
        /**
         * May be null independently of dataList; no code here fills it from the list.
         */
        private MarkDTO mark;

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this DataDTO's state.
         */
        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public MarkDTO getMark() {
            return mark;
        }

        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public void setMark(MarkDTO mark) {
            this.mark = mark;
        }

        /**
         * One record in the page, carrying many independent fields; no field depends on another,
         * and no method here reads or combines them.
         */
        public static class DataListDTO implements Serializable {

            /**
             * The many fields declared as Object accept any value, such as a String, a number or a
             * nested map, so callers must check the runtime type and cast before use; Java
             * serialization of the record fails if one of them holds a non-serializable value.
             */
            private Object acceptPrice;
            private Object applyCount;
            private Object areas;
            private Object assessment;
            private Object assetAmount;
            private Object assetCity;
            private Object assetClass;
            private Object assetCounty;
            private Object assetName;
            private Object assetProvince;
            private Object assetStatus;
            private Object auctionActualEndTime;
            private Object auctionStatus;
            private Object bidCount;
            private Object budgetMaxAmt;
            private Object budgetMinAmt;
            /**
             * Unlike the Object-typed fields, the String-typed fields such as this one fix their
             * type at compile time, so only a String or null can be stored.
             */
            private String busId;
            private Object currentPrice;
            private Object fundName;
            private Object fundScalType;
            private Object fundType;
            private String id;
            private Object mrtgType;
            private String name;
            private String occupation;
            private String publishStatus;
            /**
             * A boxed Double, so it can be null; assigning it to a primitive double unboxes it and
             * throws NullPointerException when unset.
             */
            private Double recommendIndex;
            private Object recruitName;
            private Object recruitOrgName;
            private Object recruitStatus;
            private Object servProfession;
            private Object servPrvdName;
            private Object servicePosite;
            private String starManagerBrief;
            private Object startPrice;
            private String topFlag;
            private String workOrgName;
            /**
             * Boxed like recommendIndex: null means unset, and unboxing null into an int throws
             * NullPointerException.
             */
            private Integer workYear;
            /**
             * Each entry is a FileInfoVOListDTO; the list may be null, empty, or contain null
             * entries, and no code here filters them.
             */
            private List<FileInfoVOListDTO> fileInfoVOList;
            /**
             * Holds ServiceIndustryDTO entries; like the file list it is stored by reference with
             * no null or duplicate checks.
             */
            private List<ServiceIndustryDTO> serviceIndustry;

            /**
             * Returns the value untyped; a caller expecting, say, a number must test with
             * instanceof before casting, or risk ClassCastException.
             */
            public Object getAcceptPrice() {
                return acceptPrice;
            }

            public Object getApplyCount() {
                return applyCount;
            }

            public Object getAreas() {
                return areas;
            }

            public Object getAssessment() {
                return assessment;
            }

            public Object getAssetAmount() {
                return assetAmount;
            }

            public Object getAssetCity() {
                return assetCity;
            }

            public Object getAssetClass() {
                return assetClass;
            }

            public Object getAssetCounty() {
                return assetCounty;
            }

            public Object getAssetName() {
                return assetName;
            }

            public Object getAssetProvince() {
                return assetProvince;
            }

            public Object getAssetStatus() {
                return assetStatus;
            }

            public Object getAuctionActualEndTime() {
                return auctionActualEndTime;
            }

            public Object getAuctionStatus() {
                return auctionStatus;
            }

            public Object getBidCount() {
                return bidCount;
            }

            public Object getBudgetMaxAmt() {
                return budgetMaxAmt;
            }

            public Object getBudgetMinAmt() {
                return budgetMinAmt;
            }

            public String getBusId() {
                return busId;
            }

            public Object getCurrentPrice() {
                return currentPrice;
            }

            public Object getFundName() {
                return fundName;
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

            public Object getMrtgType() {
                return mrtgType;
            }

            public String getName() {
                return name;
            }

            public String getOccupation() {
                return occupation;
            }

            public String getPublishStatus() {
                return publishStatus;
            }

            /**
             * May return null, so comparisons or arithmetic on it need a null check first.
             */
            public Double getRecommendIndex() {
                return recommendIndex;
            }

            public Object getRecruitName() {
                return recruitName;
            }

            public Object getRecruitOrgName() {
                return recruitOrgName;
            }

            public Object getRecruitStatus() {
                return recruitStatus;
            }

            public Object getServProfession() {
                return servProfession;
            }

            public Object getServPrvdName() {
                return servPrvdName;
            }

            public Object getServicePosite() {
                return servicePosite;
            }

            public String getStarManagerBrief() {
                return starManagerBrief;
            }

            public Object getStartPrice() {
                return startPrice;
            }

            public String getTopFlag() {
                return topFlag;
            }

            public String getWorkOrgName() {
                return workOrgName;
            }

            /**
             * Returns the boxed value; code such as int y = getWorkYear() throws
             * NullPointerException when the field was never set.
             */
            public Integer getWorkYear() {
                return workYear;
            }

            /**
             * Hands back the same list instance the record holds, so changes made through it are
             * seen by every holder of this record.
             */
            public List<FileInfoVOListDTO> getFileInfoVOList() {
                return fileInfoVOList;
            }

            public List<ServiceIndustryDTO> getServiceIndustry() {
                return serviceIndustry;
            }

            /**
             * Accepts any object without conversion; whatever is passed is exactly what the
             * matching getter later returns.
             */
            public void setAcceptPrice(Object acceptPrice) {
                this.acceptPrice = acceptPrice;
            }

            public void setApplyCount(Object applyCount) {
                this.applyCount = applyCount;
            }

            public void setAreas(Object areas) {
                this.areas = areas;
            }

            public void setAssessment(Object assessment) {
                this.assessment = assessment;
            }

            public void setAssetAmount(Object assetAmount) {
                this.assetAmount = assetAmount;
            }

            public void setAssetCity(Object assetCity) {
                this.assetCity = assetCity;
            }

            public void setAssetClass(Object assetClass) {
                this.assetClass = assetClass;
            }

            public void setAssetCounty(Object assetCounty) {
                this.assetCounty = assetCounty;
            }

            public void setAssetName(Object assetName) {
                this.assetName = assetName;
            }

            public void setAssetProvince(Object assetProvince) {
                this.assetProvince = assetProvince;
            }

            public void setAssetStatus(Object assetStatus) {
                this.assetStatus = assetStatus;
            }

            public void setAuctionActualEndTime(Object auctionActualEndTime) {
                this.auctionActualEndTime = auctionActualEndTime;
            }

            public void setAuctionStatus(Object auctionStatus) {
                this.auctionStatus = auctionStatus;
            }

            public void setBidCount(Object bidCount) {
                this.bidCount = bidCount;
            }

            public void setBudgetMaxAmt(Object budgetMaxAmt) {
                this.budgetMaxAmt = budgetMaxAmt;
            }

            public void setBudgetMinAmt(Object budgetMinAmt) {
                this.budgetMinAmt = budgetMinAmt;
            }

            public void setBusId(String busId) {
                this.busId = busId;
            }

            public void setCurrentPrice(Object currentPrice) {
                this.currentPrice = currentPrice;
            }

            public void setFundName(Object fundName) {
                this.fundName = fundName;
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

            public void setMrtgType(Object mrtgType) {
                this.mrtgType = mrtgType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOccupation(String occupation) {
                this.occupation = occupation;
            }

            public void setPublishStatus(String publishStatus) {
                this.publishStatus = publishStatus;
            }

            public void setRecommendIndex(Double recommendIndex) {
                this.recommendIndex = recommendIndex;
            }

            public void setRecruitName(Object recruitName) {
                this.recruitName = recruitName;
            }

            public void setRecruitOrgName(Object recruitOrgName) {
                this.recruitOrgName = recruitOrgName;
            }

            public void setRecruitStatus(Object recruitStatus) {
                this.recruitStatus = recruitStatus;
            }

            public void setServProfession(Object servProfession) {
                this.servProfession = servProfession;
            }

            public void setServPrvdName(Object servPrvdName) {
                this.servPrvdName = servPrvdName;
            }

            public void setServicePosite(Object servicePosite) {
                this.servicePosite = servicePosite;
            }

            public void setStarManagerBrief(String starManagerBrief) {
                this.starManagerBrief = starManagerBrief;
            }

            public void setStartPrice(Object startPrice) {
                this.startPrice = startPrice;
            }

            public void setTopFlag(String topFlag) {
                this.topFlag = topFlag;
            }

            public void setWorkOrgName(String workOrgName) {
                this.workOrgName = workOrgName;
            }

            public void setWorkYear(Integer workYear) {
                this.workYear = workYear;
            }

            /**
             * Stores the caller's list by reference, so later changes the caller makes to that
             * list also show up in this record.
             */
            public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
                this.fileInfoVOList = fileInfoVOList;
            }

            public void setServiceIndustry(List<ServiceIndustryDTO> serviceIndustry) {
                this.serviceIndustry = serviceIndustry;
            }

            /**
             * A small nested entry inside one record, with three String fields and no link to the
             * enclosing record beyond being held in its list; the servPrvdId value is not checked
             * against any field of the enclosing record.
             */
            public static class ServiceIndustryDTO implements Serializable {

                private String id;
                private String servIndustry;
                private String servPrvdId;

                public String getId() {
                    return id;
                }

                public String getServIndustry() {
                    return servIndustry;
                }

                public String getServPrvdId() {
                    return servPrvdId;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setServIndustry(String servIndustry) {
                    this.servIndustry = servIndustry;
                }

                public void setServPrvdId(String servPrvdId) {
                    this.servPrvdId = servPrvdId;
                }
            }

            /**
             * A nested entry describing one file, held in the enclosing record's fileInfoVOList;
             * like its siblings it only stores values and computes nothing.
             */
            public static class FileInfoVOListDTO implements Serializable {

                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                private String fileSize;
                private String iconPath;
                /**
                 * An Integer here, while the enclosing record's id is a String, so code that
                 * compares ids across the two levels must convert one side first.
                 */
                private Integer id;
                private String imageSize;
                private Object oldFileNo;
                private Object srcPath;
                /**
                 * A boxed Long, so it may be null; no unit or format is applied here, and the
                 * value is stored as given.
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

                /**
                 * Unboxing the result into a long throws NullPointerException when no upload time
                 * was set.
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
        }

        /**
         * Paging counters for the page in DataDTO; each counter is stored as given, and none is
         * computed from another.
         */
        public static class MarkDTO implements Serializable {

            /**
             * All counters are boxed Integers, so any of them can be null, which differs from zero
             * and must be checked before arithmetic.
             */
            private Integer current;
            private Integer currentRowCount;
            private Integer size;
            /**
             * Typed as Object like the record fields, so its runtime type is open and it must also
             * be serializable for the response to serialize.
             */
            private Object subtotalSummarize;
            private Integer totalPageCount;
            private Integer totalRowCount;
            private Object totalSummarize;

            /**
             * Returns whatever was set; the class does not check it against totalPageCount, so a
             * value beyond the page count is kept as is.
             */
            public Integer getCurrent() {
                return current;
            }

            public Integer getCurrentRowCount() {
                return currentRowCount;
            }

            public Integer getSize() {
                return size;
            }

            public Object getSubtotalSummarize() {
                return subtotalSummarize;
            }

            public Integer getTotalPageCount() {
                return totalPageCount;
            }

            public Integer getTotalRowCount() {
                return totalRowCount;
            }

            public Object getTotalSummarize() {
                return totalSummarize;
            }

            /**
             * No range checks here: zero, negative or null values are stored unchanged, so callers
             * paging through results must validate the numbers themselves.
             */
            public void setCurrent(Integer current) {
                this.current = current;
            }

            public void setCurrentRowCount(Integer currentRowCount) {
                this.currentRowCount = currentRowCount;
            }

            public void setSize(Integer size) {
                this.size = size;
            }

            public void setSubtotalSummarize(Object subtotalSummarize) {
                this.subtotalSummarize = subtotalSummarize;
            }

            public void setTotalPageCount(Integer totalPageCount) {
                this.totalPageCount = totalPageCount;
            }

            public void setTotalRowCount(Integer totalRowCount) {
                this.totalRowCount = totalRowCount;
            }

            /**
             * Last setter of the payload; like every other setter in the file it overwrites the
             * field with no validation.
             */
            public void setTotalSummarize(Object totalSummarize) {
                this.totalSummarize = totalSummarize;
            }
        }
    }
}

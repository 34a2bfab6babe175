/*
 * Maps a JSON reply onto plain Java objects: a top-level code and message, plus a data block that
 * holds a list of item records and a mark block of counters and summaries. Jackson fills the tree
 * through the @JsonProperty names and public setters, going from this class into DataDTO, then
 * into MarkDTO and each DataListDTO, and from each item into FileInfoVOListDTO entries for its two
 * file lists. No method computes anything. Each getter returns the stored field, and each setter
 * stores its argument as given, so lists stay shared with whoever passed them in. The nested
 * classes are static, so Jackson can build them with their implicit no-argument constructors
 * without an enclosing instance.
 */
package com.jalmetec.tezongfu.response.attention;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Outermost envelope of the reply. Callers read code and message first, then walk into data, which
 * may be null, so each level needs a null check before it is used.
 */
public class AttentionRecommendResponse implements Serializable {

    /**
     * Primitive int, so a reply with no "code" key leaves it at 0, and a missing code cannot be
     * told apart from an explicit 0.
     */
    @JsonProperty("code")
    private int code;
    /**
     * Stays null when the key is absent or sent as JSON null, so getData().getDataList() throws
     * NullPointerException unless data is checked first.
     */
    @JsonProperty("data")
    private DataDTO data;
    @JsonProperty("message")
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

    /**
     * Keeps the caller's DataDTO instance itself, so later changes made through that reference
     * show up here as well.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Payload block that pairs the item list with the mark counters. The two are independent
     * fields, so a reply can carry items with no mark, or a mark with no items.
     */
    public static class DataDTO implements Serializable {
        /**
         * An absent key leaves this null, while [] gives an empty list, so callers must handle
         * both before iterating. Element order follows the JSON array order.
         */
        @JsonProperty("dataList")
        private List<DataListDTO> dataList;
        /**
         * Holds counters and summaries for the list. Nothing here checks them against the actual
         * size of dataList.
         */
        @JsonProperty("mark")
        private MarkDTO mark;

        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public MarkDTO getMark() {
            return mark;
        }

        /**
         * Stores the list reference without copying it, so adding to or removing from the caller's
         * list also changes this object's list.
         */
        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public void setMark(MarkDTO mark) {
            this.mark = mark;
        }

        /**
         * Every counter is an Integer wrapper rather than int, so a key missing from the JSON
         * stays null. Code such as int n = mark.getTotalRowCount() then throws
         * NullPointerException on unboxing.
         */
        public static class MarkDTO implements Serializable {
            @JsonProperty("current")
            private Integer current;
            @JsonProperty("currentRowCount")
            private Integer currentRowCount;
            @JsonProperty("size")
            private Integer size;
            /**
             * Typed as Object, so Jackson by default stores whatever JSON shape arrives here. An
             * object becomes a Map, an array a List, and a scalar a String, number or Boolean.
             */
            @JsonProperty("subtotalSummarize")
            private Object subtotalSummarize;
            /**
             * Stored exactly as sent and never derived here. With totalRowCount 45 and size 10,
             * this field keeps whatever value the JSON gave, whether that is 5 or not.
             */
            @JsonProperty("totalPageCount")
            private Integer totalPageCount;
            @JsonProperty("totalRowCount")
            private Integer totalRowCount;
            /**
             * Like subtotalSummarize, this holds any JSON shape, so readers must check its runtime
             * type with instanceof before casting.
             */
            @JsonProperty("totalSummarize")
            private Object totalSummarize;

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

            public void setTotalSummarize(Object totalSummarize) {
                this.totalSummarize = totalSummarize;
            }
        }

        /**
         * One record of the list. Most fields are Object, so they accept any JSON value without a
         * binding error. The String, BigDecimal and Double fields instead fail to bind if the JSON
         * holds an incompatible shape, such as an object.
         */
        public static class DataListDTO implements Serializable {
            @JsonProperty("acceptPrice")
            private Object acceptPrice;
            private String allocationFlag;
            @JsonProperty("applyCount")
            private Object applyCount;
            @JsonProperty("areas")
            private Object areas;
            @JsonProperty("assessment")
            private Object assessment;
            /**
             * BigDecimal keeps the decimal digits as written. For example, 1234.50 keeps scale 2,
             * so equals against 1234.5 is false while compareTo returns 0. Use compareTo for
             * amount checks.
             */
            @JsonProperty("assetAmount")
            private BigDecimal assetAmount;
            @JsonProperty("assetCity")
            private Object assetCity;
            @JsonProperty("assetClass")
            private String assetClass;
            @JsonProperty("assetCounty")
            private Object assetCounty;
            @JsonProperty("assetName")
            private String assetName;
            @JsonProperty("assetProvince")
            private Object assetProvince;
            @JsonProperty("assetStatus")
            private String assetStatus;
            @JsonProperty("auctionActualEndTime")
            private Object auctionActualEndTime;
            @JsonProperty("auctionStatus")
            private Object auctionStatus;
            @JsonProperty("bidCount")
            private Object bidCount;
            @JsonProperty("budgetMaxAmt")
            private Object budgetMaxAmt;
            @JsonProperty("budgetMinAmt")
            private Object budgetMinAmt;
            /**
             * This String is separate from id, and the two are read from different JSON keys.
             */
            @JsonProperty("busId")
            private String busId;
            /**
             * Bound only by its getter and setter name, as with allocationFlag. The JSON key is
             * "choicenessFlag".
             */
            private String choicenessFlag;
            /**
             * The key follows the method name with its first letter lowered, which gives
             * "creRgtPkgFlag".
             */
            private String creRgtPkgFlag;
            @JsonProperty("currentPrice")
            private Object currentPrice;
            /**
             * Uses the same element class as videoFileVOList, so both lists share one shape for
             * each entry.
             */
            @JsonProperty("fileInfoVOList")
            private List<FileInfoVOListDTO> fileInfoVOList;
            @JsonProperty("fundName")
            private Object fundName;
            @JsonProperty("fundScalType")
            private Object fundScalType;
            @JsonProperty("fundType")
            private Object fundType;
            /**
             * The item id is a String here, while FileInfoVOListDTO keeps its id as Integer.
             * Values from the two levels cannot be compared directly without conversion.
             */
            @JsonProperty("id")
            private String id;
            @JsonProperty("mrtgType")
            private String mrtgType;
            @JsonProperty("name")
            private Object name;
            @JsonProperty("publishStatus")
            private String publishStatus;
            /**
             * Has no annotation, so the key is taken from setRealRgtType, which gives
             * "realRgtType".
             */
            private String realRgtType;
            /**
             * A Double wrapper, so it is null when absent. Sorting by it with unboxing, such as
             * comparingDouble(DataListDTO::getRecommendIndex), throws NullPointerException on such
             * items.
             */
            @JsonProperty("recommendIndex")
            private Double recommendIndex;
            @JsonProperty("recruitName")
            private Object recruitName;
            @JsonProperty("recruitOrgName")
            private Object recruitOrgName;
            @JsonProperty("recruitStatus")
            private Object recruitStatus;
            @JsonProperty("servProfession")
            private Object servProfession;
            @JsonProperty("servPrvdName")
            private Object servPrvdName;
            @JsonProperty("serviceIndustry")
            private Object serviceIndustry;
            @JsonProperty("servicePosite")
            private Object servicePosite;
            @JsonProperty("topFlag")
            private String topFlag;
            /**
             * Parsed with FileInfoVOListDTO like fileInfoVOList. It is null when the key is absent
             * and empty when sent as [].
             */
            @JsonProperty("videoFileVOList")
            private List<FileInfoVOListDTO> videoFileVOList;
            @JsonProperty("workOrgName")
            private Object workOrgName;
            @JsonProperty("workYear")
            private Object workYear;

            /**
             * Returns the raw bound value. With Jackson defaults a whole number comes back as
             * Integer, or as Long when it exceeds int range, and a fraction comes back as Double.
             * Check the type before casting.
             */
            public Object getAcceptPrice() {
                return acceptPrice;
            }

            public String getAllocationFlag() {
                return allocationFlag;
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

            /**
             * May return null, so arithmetic such as getAssetAmount().add(x) needs a null check
             * first.
             */
            public BigDecimal getAssetAmount() {
                return assetAmount;
            }

            public Object getAssetCity() {
                return assetCity;
            }

            public String getAssetClass() {
                return assetClass;
            }

            public Object getAssetCounty() {
                return assetCounty;
            }

            public String getAssetName() {
                return assetName;
            }

            public Object getAssetProvince() {
                return assetProvince;
            }

            public String getAssetStatus() {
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

            public String getChoicenessFlag() {
                return choicenessFlag;
            }

            public String getCreRgtPkgFlag() {
                return creRgtPkgFlag;
            }

            public Object getCurrentPrice() {
                return currentPrice;
            }

            /**
             * Returns the stored list itself rather than a copy, so mutating the result changes
             * this record.
             */
            public List<FileInfoVOListDTO> getFileInfoVOList() {
                return fileInfoVOList;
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

            public String getMrtgType() {
                return mrtgType;
            }

            public Object getName() {
                return name;
            }

            public String getPublishStatus() {
                return publishStatus;
            }

            public String getRealRgtType() {
                return realRgtType;
            }

            /**
             * Unboxing this result into a double throws NullPointerException when no index was
             * sent.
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

            public Object getServiceIndustry() {
                return serviceIndustry;
            }

            public Object getServicePosite() {
                return servicePosite;
            }

            public String getTopFlag() {
                return topFlag;
            }

            public List<FileInfoVOListDTO> getVideoFileVOList() {
                return videoFileVOList;
            }

            public Object getWorkOrgName() {
                return workOrgName;
            }

            public Object getWorkYear() {
                return workYear;
            }

            /**
             * Accepts any object, and serializing this record back out writes whatever runtime
             * type was set here.
             */
            public void setAcceptPrice(Object acceptPrice) {
                this.acceptPrice = acceptPrice;
            }

            public void setAllocationFlag(String allocationFlag) {
                this.allocationFlag = allocationFlag;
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

            public void setAssetAmount(BigDecimal assetAmount) {
                this.assetAmount = assetAmount;
            }

            public void setAssetCity(Object assetCity) {
                this.assetCity = assetCity;
            }

            public void setAssetClass(String assetClass) {
                this.assetClass = assetClass;
            }

            public void setAssetCounty(Object assetCounty) {
                this.assetCounty = assetCounty;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }

            public void setAssetProvince(Object assetProvince) {
                this.assetProvince = assetProvince;
            }

            public void setAssetStatus(String assetStatus) {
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

            public void setChoicenessFlag(String choicenessFlag) {
                this.choicenessFlag = choicenessFlag;
            }

            public void setCreRgtPkgFlag(String creRgtPkgFlag) {
                this.creRgtPkgFlag = creRgtPkgFlag;
            }

            public void setCurrentPrice(Object currentPrice) {
                this.currentPrice = currentPrice;
            }

            /**
             * Keeps the passed list by reference. Sharing one list between two records makes
             * changes through either visible in both.
             */
            public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
                this.fileInfoVOList = fileInfoVOList;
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

            public void setMrtgType(String mrtgType) {
                this.mrtgType = mrtgType;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public void setPublishStatus(String publishStatus) {
                this.publishStatus = publishStatus;
            }

            public void setRealRgtType(String realRgtType) {
                this.realRgtType = realRgtType;
            }

            /**
             * Passing null clears the value. Nothing restricts it to a range, so any double,
             * including NaN, is stored.
             */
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

            public void setServiceIndustry(Object serviceIndustry) {
                this.serviceIndustry = serviceIndustry;
            }

            public void setServicePosite(Object servicePosite) {
                this.servicePosite = servicePosite;
            }

            public void setTopFlag(String topFlag) {
                this.topFlag = topFlag;
            }

            /**
             * Stores the list reference as given, the same way setFileInfoVOList does.
             */
            public void setVideoFileVOList(List<FileInfoVOListDTO> videoFileVOList) {
                this.videoFileVOList = videoFileVOList;
            }

            public void setWorkOrgName(Object workOrgName) {
                this.workOrgName = workOrgName;
            }

            public void setWorkYear(Object workYear) {
                this.workYear = workYear;
            }

            /**
             * Describes one file entry and serves as the element type for both file lists of an
             * item. Its sizes are text, its id is Integer, and its upload time is Long, each bound
             * as typed.
             */
            public static class FileInfoVOListDTO implements Serializable {
                @JsonProperty("busCode")
                private Object busCode;
                @JsonProperty("fileName")
                private String fileName;
                @JsonProperty("fileNo")
                private String fileNo;
                @JsonProperty("filePath")
                private String filePath;
                /**
                 * Kept as text, so code that needs a number must parse it first, and a non-numeric
                 * value fails at that parse, not here.
                 */
                @JsonProperty("fileSize")
                private String fileSize;
                @JsonProperty("iconPath")
                private String iconPath;
                /**
                 * Integer binding means a JSON id above 2147483647 cannot be stored here, and
                 * Jackson rejects it while parsing.
                 */
                @JsonProperty("id")
                private Integer id;
                /**
                 * Also a String, so any width-and-height form stays unparsed and callers split it
                 * themselves.
                 */
                @JsonProperty("imageSize")
                private String imageSize;
                @JsonProperty("oldFileNo")
                private Object oldFileNo;
                @JsonProperty("srcPath")
                private Object srcPath;
                /**
                 * Long holds values beyond int range. For example, 3000000000 exceeds 2147483647
                 * but still fits here. It is null when the key is absent.
                 */
                @JsonProperty("uploadTime")
                private Long uploadTime;
                @JsonProperty("uploadUserId")
                private Object uploadUserId;
                @JsonProperty("uploadUserName")
                private Object uploadUserName;
                @JsonProperty("userId")
                private Object userId;
                @JsonProperty("userName")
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
                 * Unboxing to long throws NullPointerException if no time was sent, so check for
                 * null first.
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

                /**
                 * Stores the boxed value as given, and null marks the time as unknown.
                 */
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

                /**
                 * Like the other Object fields, this accepts any value and writes it back out
                 * unchanged on serialization.
                 */
                public void setUserName(Object userName) {
                    this.userName = userName;
                }
            }
        }
    }
}

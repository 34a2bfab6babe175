/*
 * Holds one paged batch of asset records as a plain data tree: AssetRecommendResponse carries an
 * int code, a message and a DataDTO, and DataDTO holds a list of DataListDTO rows, four int paging
 * counters and a MarkDTO. Each row can in turn hold two lists of FileVOListDTO file entries. No
 * method does more than read or write one field, so callers build the tree with setters and walk
 * it with getters. No call order is enforced and any part may be left unset. Every class
 * implements Serializable so the whole tree can go through Java serialization, provided values put
 * in Object-typed fields are serializable too.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Top of the tree; nothing here checks that code, data and message agree with each other, so a
 * caller must read them together.
 */
public class AssetRecommendResponse implements Serializable {

    /**
     * A primitive int, so it reads 0 when never set and an unset code cannot be told apart from a
     * real 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so getData().getDataList() throws NullPointerException
     * on an unfilled response.
     */
    private DataDTO data;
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
     * Stores the given reference as is; later changes made to that DataDTO through another
     * reference show up here too.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created on its own with new
     * AssetRecommendResponse.DataDTO() and no outer instance.
     */
    public static class DataDTO implements Serializable {
        /**
         * Null until set; an empty list and an unset list are different states, and only the
         * second makes iteration throw.
         */
        private List<DataListDTO> dataList;
        /**
         * Carries a second set of paging figures, held as Integer wrappers, next to the int
         * counters below; no code links the two sets.
         */
        private MarkDTO mark;
        /**
         * Primitive like pageSize, pages and total, so each defaults to 0; with total 0 and pages
         * 0 the result reads as empty even if nothing was filled in.
         */
        private int pageNum;

        /**
         * Returns the int field declared further down; field order in the class body does not
         * matter to Java.
         */
        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Takes any int, including negatives, since no range check is made.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        private int pageSize;
        private int pages;
        private int total;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * Returns the held list itself, not a copy, so adding or removing rows through the result
         * changes this DataDTO.
         */
        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public MarkDTO getMark() {
            return mark;
        }

        /**
         * Keeps the caller's list reference; passing null clears the rows.
         */
        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public void setMark(MarkDTO mark) {
            this.mark = mark;
        }

        /**
         * One asset row. Fields typed Object accept any value, so a reader must test with
         * instanceof before casting, or risk ClassCastException.
         */
        public static class DataListDTO implements Serializable {

            private String allocationFlag;
            /**
             * Object-typed like approveTime and approveUser; with no declared type, nothing fixes
             * what value these hold.
             */
            private Object approveOpinion;
            private String approveStatus;
            private Object approveTime;
            private Object approveUser;
            /**
             * Held as BigDecimal, so amounts keep exact decimal digits, and equals compares scale,
             * so 1.0 and 1.00 are not equal while compareTo returns 0.
             */
            private BigDecimal assetAmt;
            private String assetClass;
            private String assetFileNo;
            private Object assetId;
            private String assetName;
            private String assetParty;
            private String assetPartyType;
            private String assetSeller;
            private String assetStatus;
            private Object astAssetCfgCreRgtInfoVOList;
            /**
             * A Long wrapper, so it is null when unset; assigning getBaseDate() to a long throws
             * NullPointerException in that case.
             */
            private Long baseDate;
            private String choicenessFlag;
            private String city;
            private String cntatMode;
            private String cntatUser;
            private String county;
            private String creRgtBrief;
            /**
             * Double, unlike the BigDecimal amounts here, so sums built from it follow binary
             * floating-point rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
             */
            private Double creRgtOrPkgAmt;
            private String creRgtOrPkgName;
            private String creRgtPkgFlag;
            private Object creRgtTolItr;
            private Object creRgtTolPenalty;
            private Object creRgtTolPrn;
            private Long createTime;
            private String currency;
            private String deptId;
            private String disclaimer;
            private Object effCutOffDate;
            private String empId;
            private String entrName;
            /**
             * Another BigDecimal; arithmetic with assetAmt must use BigDecimal methods such as
             * add, not + operators.
             */
            private BigDecimal exchangeAmt;

            /**
             * Returns Integer, so a row with no view count gives null, not 0.
             */
            public Integer getViewCount() {
                return viewCount;
            }

            /**
             * File entries attached to the row; the same element type serves videoFileVOList, so
             * both lists share one shape.
             */
            private List<FileVOListDTO> fileVOList;
            private String guarMode;
            private String id;
            private Object lastChgId;
            private String mrtgType;
            private String noticeInfo;
            private String noticeTitle;
            private String oprFlag;
            private String orgId;
            private String province;
            private String publishPlat;
            private String publishStatus;
            private String publishType;
            private Object putOffTime;
            private Object putOnTime;
            private String realRgtType;
            private Object recommendFlag;
            private Object recommendIndex;
            private Object submitTime;
            /**
             * Long wrapper like createTime; null when unset.
             */
            private Long updateTime;
            private List<FileVOListDTO> videoFileVOList;
            /**
             * Declared after its getter above; it starts as null.
             */
            private Integer viewCount;

            public String getAllocationFlag() {
                return allocationFlag;
            }

            public Object getApproveOpinion() {
                return approveOpinion;
            }

            public String getApproveStatus() {
                return approveStatus;
            }

            public Object getApproveTime() {
                return approveTime;
            }

            public Object getApproveUser() {
                return approveUser;
            }

            /**
             * Returns the stored BigDecimal; it is immutable, so callers cannot alter the row
             * through it.
             */
            public BigDecimal getAssetAmt() {
                return assetAmt;
            }

            public String getAssetClass() {
                return assetClass;
            }

            public String getAssetFileNo() {
                return assetFileNo;
            }

            public Object getAssetId() {
                return assetId;
            }

            public String getAssetName() {
                return assetName;
            }

            public String getAssetParty() {
                return assetParty;
            }

            public String getAssetPartyType() {
                return assetPartyType;
            }

            public String getAssetSeller() {
                return assetSeller;
            }

            public String getAssetStatus() {
                return assetStatus;
            }

            public Object getAstAssetCfgCreRgtInfoVOList() {
                return astAssetCfgCreRgtInfoVOList;
            }

            /**
             * Callers need a null check before unboxing; for example long t = row.getBaseDate()
             * fails when the value was never set.
             */
            public Long getBaseDate() {
                return baseDate;
            }

            public String getChoicenessFlag() {
                return choicenessFlag;
            }

            public String getCity() {
                return city;
            }

            public String getCntatMode() {
                return cntatMode;
            }

            public String getCntatUser() {
                return cntatUser;
            }

            public String getCounty() {
                return county;
            }

            public String getCreRgtBrief() {
                return creRgtBrief;
            }

            /**
             * May be null; unboxing to double throws NullPointerException when unset.
             */
            public Double getCreRgtOrPkgAmt() {
                return creRgtOrPkgAmt;
            }

            public String getCreRgtOrPkgName() {
                return creRgtOrPkgName;
            }

            public String getCreRgtPkgFlag() {
                return creRgtPkgFlag;
            }

            public Object getCreRgtTolItr() {
                return creRgtTolItr;
            }

            public Object getCreRgtTolPenalty() {
                return creRgtTolPenalty;
            }

            public Object getCreRgtTolPrn() {
                return creRgtTolPrn;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public String getCurrency() {
                return currency;
            }

            public String getDeptId() {
                return deptId;
            }

            public String getDisclaimer() {
                return disclaimer;
            }

            public Object getEffCutOffDate() {
                return effCutOffDate;
            }

            public String getEmpId() {
                return empId;
            }

            public String getEntrName() {
                return entrName;
            }

            public BigDecimal getExchangeAmt() {
                return exchangeAmt;
            }

            /**
             * Returns the held list, not a copy; changes made through it alter this row.
             */
            public List<FileVOListDTO> getFileVOList() {
                return fileVOList;
            }

            public String getGuarMode() {
                return guarMode;
            }

            public String getId() {
                return id;
            }

            public Object getLastChgId() {
                return lastChgId;
            }

            public String getMrtgType() {
                return mrtgType;
            }

            public String getNoticeInfo() {
                return noticeInfo;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public String getOprFlag() {
                return oprFlag;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getProvince() {
                return province;
            }

            public String getPublishPlat() {
                return publishPlat;
            }

            public String getPublishStatus() {
                return publishStatus;
            }

            public String getPublishType() {
                return publishType;
            }

            public Object getPutOffTime() {
                return putOffTime;
            }

            public Object getPutOnTime() {
                return putOnTime;
            }

            public String getRealRgtType() {
                return realRgtType;
            }

            public Object getRecommendFlag() {
                return recommendFlag;
            }

            public Object getRecommendIndex() {
                return recommendIndex;
            }

            public Object getSubmitTime() {
                return submitTime;
            }

            public Long getUpdateTime() {
                return updateTime;
            }

            /**
             * Same sharing as getFileVOList: the returned list is the row's own.
             */
            public List<FileVOListDTO> getVideoFileVOList() {
                return videoFileVOList;
            }

            /**
             * Each setter from here on only assigns its argument, with no null, range or format
             * check.
             */
            public void setAllocationFlag(String allocationFlag) {
                this.allocationFlag = allocationFlag;
            }

            public void setApproveOpinion(Object approveOpinion) {
                this.approveOpinion = approveOpinion;
            }

            public void setApproveStatus(String approveStatus) {
                this.approveStatus = approveStatus;
            }

            public void setApproveTime(Object approveTime) {
                this.approveTime = approveTime;
            }

            public void setApproveUser(Object approveUser) {
                this.approveUser = approveUser;
            }

            /**
             * A null argument is kept as null; nothing defaults it to zero.
             */
            public void setAssetAmt(BigDecimal assetAmt) {
                this.assetAmt = assetAmt;
            }

            public void setAssetClass(String assetClass) {
                this.assetClass = assetClass;
            }

            public void setAssetFileNo(String assetFileNo) {
                this.assetFileNo = assetFileNo;
            }

            public void setAssetId(Object assetId) {
                this.assetId = assetId;
            }

            public void setAssetName(String assetName) {
                this.assetName = assetName;
            }

            public void setAssetParty(String assetParty) {
                this.assetParty = assetParty;
            }

            public void setAssetPartyType(String assetPartyType) {
                this.assetPartyType = assetPartyType;
            }

            public void setAssetSeller(String assetSeller) {
                this.assetSeller = assetSeller;
            }

            public void setAssetStatus(String assetStatus) {
                this.assetStatus = assetStatus;
            }

            public void setAstAssetCfgCreRgtInfoVOList(Object astAssetCfgCreRgtInfoVOList) {
                this.astAssetCfgCreRgtInfoVOList = astAssetCfgCreRgtInfoVOList;
            }

            /**
             * Boxed Long, so null can be stored to mean no value.
             */
            public void setBaseDate(Long baseDate) {
                this.baseDate = baseDate;
            }

            public void setChoicenessFlag(String choicenessFlag) {
                this.choicenessFlag = choicenessFlag;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCntatMode(String cntatMode) {
                this.cntatMode = cntatMode;
            }

            public void setCntatUser(String cntatUser) {
                this.cntatUser = cntatUser;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setCreRgtBrief(String creRgtBrief) {
                this.creRgtBrief = creRgtBrief;
            }

            public void setCreRgtOrPkgAmt(Double creRgtOrPkgAmt) {
                this.creRgtOrPkgAmt = creRgtOrPkgAmt;
            }

            public void setCreRgtOrPkgName(String creRgtOrPkgName) {
                this.creRgtOrPkgName = creRgtOrPkgName;
            }

            public void setCreRgtPkgFlag(String creRgtPkgFlag) {
                this.creRgtPkgFlag = creRgtPkgFlag;
            }

            public void setCreRgtTolItr(Object creRgtTolItr) {
                this.creRgtTolItr = creRgtTolItr;
            }

            public void setCreRgtTolPenalty(Object creRgtTolPenalty) {
                this.creRgtTolPenalty = creRgtTolPenalty;
            }

            public void setCreRgtTolPrn(Object creRgtTolPrn) {
                this.creRgtTolPrn = creRgtTolPrn;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public void setDisclaimer(String disclaimer) {
                this.disclaimer = disclaimer;
            }

            public void setEffCutOffDate(Object effCutOffDate) {
                this.effCutOffDate = effCutOffDate;
            }

            public void setEmpId(String empId) {
                this.empId = empId;
            }

            public void setEntrName(String entrName) {
                this.entrName = entrName;
            }

            public void setExchangeAmt(BigDecimal exchangeAmt) {
                this.exchangeAmt = exchangeAmt;
            }

            /**
             * Stores the reference; a list shared between two rows will show edits made through
             * either row.
             */
            public void setFileVOList(List<FileVOListDTO> fileVOList) {
                this.fileVOList = fileVOList;
            }

            public void setGuarMode(String guarMode) {
                this.guarMode = guarMode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLastChgId(Object lastChgId) {
                this.lastChgId = lastChgId;
            }

            public void setMrtgType(String mrtgType) {
                this.mrtgType = mrtgType;
            }

            public void setNoticeInfo(String noticeInfo) {
                this.noticeInfo = noticeInfo;
            }

            public void setNoticeTitle(String noticeTitle) {
                this.noticeTitle = noticeTitle;
            }

            public void setOprFlag(String oprFlag) {
                this.oprFlag = oprFlag;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setPublishPlat(String publishPlat) {
                this.publishPlat = publishPlat;
            }

            public void setPublishStatus(String publishStatus) {
                this.publishStatus = publishStatus;
            }

            public void setPublishType(String publishType) {
                this.publishType = publishType;
            }

            public void setPutOffTime(Object putOffTime) {
                this.putOffTime = putOffTime;
            }

            public void setPutOnTime(Object putOnTime) {
                this.putOnTime = putOnTime;
            }

            public void setRealRgtType(String realRgtType) {
                this.realRgtType = realRgtType;
            }

            public void setRecommendFlag(Object recommendFlag) {
                this.recommendFlag = recommendFlag;
            }

            public void setRecommendIndex(Object recommendIndex) {
                this.recommendIndex = recommendIndex;
            }

            public void setSubmitTime(Object submitTime) {
                this.submitTime = submitTime;
            }

            public void setUpdateTime(Long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Same reference-keeping rule as setFileVOList.
             */
            public void setVideoFileVOList(List<FileVOListDTO> videoFileVOList) {
                this.videoFileVOList = videoFileVOList;
            }

            /**
             * Accepts null and any Integer, including negatives.
             */
            public void setViewCount(Integer viewCount) {
                this.viewCount = viewCount;
            }

            /**
             * One file entry; text, number and Object fields sit side by side, so each getter's
             * return type must be checked before use.
             */
            public static class FileVOListDTO implements Serializable {

                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                /**
                 * Held as String, so any numeric use needs parsing, e.g. Long.parseLong, which
                 * throws NumberFormatException on non-digit text.
                 */
                private String fileSize;
                private String iconPath;
                /**
                 * Integer here, while the row's own id is a String, so the two ids cannot be
                 * compared with equals without conversion.
                 */
                private Integer id;
                private String imageSize;
                /**
                 * Long wrapper; null when unset.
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

                /**
                 * May return null; unboxing to int then throws.
                 */
                public Integer getId() {
                    return id;
                }

                public String getImageSize() {
                    return imageSize;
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
                 * Accepts null as a valid "no time" value.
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

                public void setUserName(Object userName) {
                    this.userName = userName;
                }
            }
        }

        /**
         * Paging summary held entirely in wrappers, so every count may be null, unlike the int
         * counters in DataDTO.
         */
        public static class MarkDTO implements Serializable {

            /**
             * Integer; int c = mark.getCurrent() throws NullPointerException if current was never
             * set.
             */
            private Integer current;
            private Integer currentRowCount;
            private Integer size;
            /**
             * Object-typed like totalSummarize; its value needs an instanceof check before
             * casting.
             */
            private Object subtotalSummarize;
            private Integer totalPageCount;
            private Integer totalRowCount;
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

            /**
             * No code derives this from totalRowCount and size; whatever was set is returned.
             */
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
             * Stores the value as given; nothing checks it against totalPageCount.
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
             * Stores any object; Java serialization of the tree throws NotSerializableException if
             * this value's class is not serializable.
             */
            public void setTotalSummarize(Object totalSummarize) {
                this.totalSummarize = totalSummarize;
            }
        }
    }
}

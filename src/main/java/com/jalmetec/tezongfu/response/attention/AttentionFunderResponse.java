/*
 * Holds one response as a tree of plain Serializable beans. The outer object carries an int code,
 * a message and a DataDTO. DataDTO holds a list of DataListDTO records and a MarkDTO. Each record
 * may hold a list of FileInfoVOListDTO entries. Getters and setters store and return values as
 * given, with no check, conversion or copy. No call order is needed, and any field never set keeps
 * its Java default: null for references and 0 for code.
 */
package com.jalmetec.tezongfu.response.attention;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reaches the whole tree, because Java serialization also writes each referenced
 * DataDTO, list and element. So every value placed in the Object-typed and List fields below must
 * itself be serializable at that moment, or writeObject throws NotSerializableException.
 */
public class AttentionFunderResponse implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set, and a missing code cannot be told apart from a
     * real zero.
     */
    private int code;
    private String message;
    /**
     * May be null, so callers must check it before walking on to getDataList().
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this response.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Stores the code as given; no range is enforced.
     */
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
     * Static nested, so new AttentionFunderResponse.DataDTO() needs no outer instance; it groups
     * the record list with the MarkDTO counters in mark.
     */
    public static class DataDTO implements Serializable {

        /**
         * Null until set. An empty list and null are different states here, and nothing turns one
         * into the other.
         */
        private List<DataListDTO> dataList;

        /**
         * Hands out the same List object that was stored, so adding or removing through it changes
         * this DataDTO.
         */
        public List<DataListDTO> getDataList() {
            return dataList;
        }

        /**
         * Keeps the caller's list by reference, not a copy, so later changes the caller makes to
         * that list are seen here.
         */
        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        /**
         * One entry of dataList. Only some fields are typed (String, Double, a list); the rest are
         * Object, so they accept any value and get no type check.
         */
        public static class DataListDTO implements Serializable {

            private String id;
            private String name;
            private String publishStatus;
            /**
             * A Double wrapper that may be null; for example, double d = getRecommendIndex() on an
             * unset record throws NullPointerException during unboxing.
             */
            private Double recommendIndex;
            private String fundName;
            private String fundScalType;
            private String fundType;
            private String servLocator;
            private String busId;
            /**
             * Fields from here to workYear, apart from topFlag, are typed Object. A caller must
             * test with instanceof before casting, since a wrong cast fails at run time with
             * ClassCastException.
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
            private Object currentPrice;
            private Object mrtgType;
            private Object recruitName;
            private Object recruitOrgName;
            private Object recruitStatus;
            private Object servProfession;
            private Object servPrvdName;
            private Object serviceIndustry;
            private Object servicePosite;
            private Object startPrice;
            /**
             * The one String among the later fields; it is kept as text, so any flag test is a
             * string comparison done by the caller.
             */
            private String topFlag;
            private Object workOrgName;
            private Object workYear;
            /**
             * Null when no files were set, so callers iterating it must guard for null as well as
             * for an empty list.
             */
            private List<FileInfoVOListDTO> fileInfoVOList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPublishStatus() {
                return publishStatus;
            }

            public Double getRecommendIndex() {
                return recommendIndex;
            }

            public String getFundName() {
                return fundName;
            }

            public String getFundScalType() {
                return fundScalType;
            }

            public String getFundType() {
                return fundType;
            }

            public String getServLocator() {
                return servLocator;
            }

            public String getBusId() {
                return busId;
            }

            /**
             * Returns the raw Object as stored; no number or date parsing happens here.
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

            /**
             * Typed Object like the price fields, so whatever form was stored comes back
             * unchanged, and callers must inspect its runtime type.
             */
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

            public Object getCurrentPrice() {
                return currentPrice;
            }

            public Object getMrtgType() {
                return mrtgType;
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

            public Object getStartPrice() {
                return startPrice;
            }

            public String getTopFlag() {
                return topFlag;
            }

            public Object getWorkOrgName() {
                return workOrgName;
            }

            public Object getWorkYear() {
                return workYear;
            }

            /**
             * Returns the live list, so edits made through it change this record.
             */
            public List<FileInfoVOListDTO> getFileInfoVOList() {
                return fileInfoVOList;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPublishStatus(String publishStatus) {
                this.publishStatus = publishStatus;
            }

            /**
             * Accepts null, which leaves the index unset and makes later unboxing throw.
             */
            public void setRecommendIndex(Double recommendIndex) {
                this.recommendIndex = recommendIndex;
            }

            public void setFundName(String fundName) {
                this.fundName = fundName;
            }

            public void setFundScalType(String fundScalType) {
                this.fundScalType = fundScalType;
            }

            public void setFundType(String fundType) {
                this.fundType = fundType;
            }

            public void setServLocator(String servLocator) {
                this.servLocator = servLocator;
            }

            public void setBusId(String busId) {
                this.busId = busId;
            }

            /**
             * Accepts any object, including null; nothing checks that it is a number.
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

            public void setCurrentPrice(Object currentPrice) {
                this.currentPrice = currentPrice;
            }

            public void setMrtgType(Object mrtgType) {
                this.mrtgType = mrtgType;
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

            public void setStartPrice(Object startPrice) {
                this.startPrice = startPrice;
            }

            public void setTopFlag(String topFlag) {
                this.topFlag = topFlag;
            }

            public void setWorkOrgName(Object workOrgName) {
                this.workOrgName = workOrgName;
            }

            public void setWorkYear(Object workYear) {
                this.workYear = workYear;
            }

            /**
             * Stored by reference, not copied, so the caller and this record share one list.
             */
            public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) {
                this.fileInfoVOList = fileInfoVOList;
            }

            /**
             * Static nested type for one element of fileInfoVOList. Like its parents it is
             * Serializable, so its Object fields must hold serializable values when the tree is
             * written.
             */
            public static class FileInfoVOListDTO implements Serializable {

                /**
                 * Integer, not int: null when unset, and unboxing a null value throws
                 * NullPointerException.
                 */
                private Integer id;
                private Object userId;
                private Object userName;
                private String fileName;
                private String fileNo;
                private String filePath;
                /**
                 * Kept as a String, not a number, so any comparison or sum of sizes needs the
                 * caller to parse it, and that parse can fail.
                 */
                private String fileSize;
                private String iconPath;
                /**
                 * Long wrapper with no unit or format check; it may be null.
                 */
                private Long uploadTime;
                private Object uploadUserId;
                private Object uploadUserName;
                private Object busCode;
                private Object srcPath;
                /**
                 * Also a String, so any width or height inside it has to be parsed by the caller.
                 */
                private String imageSize;
                private Object oldFileNo;

                public Integer getId() {
                    return id;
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
                 * Returns the boxed Long; assigning it to a long while unset throws
                 * NullPointerException.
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

                public Object getBusCode() {
                    return busCode;
                }

                public Object getSrcPath() {
                    return srcPath;
                }

                public String getImageSize() {
                    return imageSize;
                }

                public Object getOldFileNo() {
                    return oldFileNo;
                }

                public void setId(Integer id) {
                    this.id = id;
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

                /**
                 * Null is accepted and leaves the time unset.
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

                public void setBusCode(Object busCode) {
                    this.busCode = busCode;
                }

                public void setSrcPath(Object srcPath) {
                    this.srcPath = srcPath;
                }

                public void setImageSize(String imageSize) {
                    this.imageSize = imageSize;
                }

                public void setOldFileNo(Object oldFileNo) {
                    this.oldFileNo = oldFileNo;
                }
            }
        }

        /**
         * Held on DataDTO next to dataList. Like every reference field it is null until assigned,
         * and as a Serializable MarkDTO it is written along with the list when a DataDTO is
         * serialized.
         */
        private MarkDTO mark;

        /**
         * Counter block stored exactly as given. Nothing ties totalPageCount to totalRowCount and
         * size, and nothing checks that current lies within the page range.
         */
        public static class MarkDTO implements Serializable {

            /**
             * All counters are Integer wrappers, so each may be null; for example, getCurrent() +
             * 1 with current unset throws NullPointerException when unboxed.
             */
            private Integer totalRowCount;
            private Integer totalPageCount;
            private Integer currentRowCount;
            private Integer current;
            private Integer size;
            /**
             * Both summarize fields are Object and may hold any value or null, so cast only after
             * an instanceof test.
             */
            private Object subtotalSummarize;
            private Object totalSummarize;

            public Integer getTotalRowCount() {
                return totalRowCount;
            }

            public Integer getTotalPageCount() {
                return totalPageCount;
            }

            public Integer getCurrentRowCount() {
                return currentRowCount;
            }

            public Integer getCurrent() {
                return current;
            }

            public Integer getSize() {
                return size;
            }

            public Object getSubtotalSummarize() {
                return subtotalSummarize;
            }

            public Object getTotalSummarize() {
                return totalSummarize;
            }

            public void setTotalRowCount(Integer totalRowCount) {
                this.totalRowCount = totalRowCount;
            }

            public void setTotalPageCount(Integer totalPageCount) {
                this.totalPageCount = totalPageCount;
            }

            public void setCurrentRowCount(Integer currentRowCount) {
                this.currentRowCount = currentRowCount;
            }

            /**
             * No bounds check: 0 or a negative value is stored as is.
             */
            public void setCurrent(Integer current) {
                this.current = current;
            }

            /**
             * A size of 0 is accepted here. Integer division of totalRowCount by it would throw
             * ArithmeticException, so such a caller must guard first.
             */
            public void setSize(Integer size) {
                this.size = size;
            }

            public void setSubtotalSummarize(Object subtotalSummarize) {
                this.subtotalSummarize = subtotalSummarize;
            }

            /**
             * Stores the reference as given; like every setter in this tree it neither validates
             * nor copies.
             */
            public void setTotalSummarize(Object totalSummarize) {
                this.totalSummarize = totalSummarize;
            }
        }
    }
}

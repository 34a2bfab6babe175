/*
 * Holds a nested, mutable response model: an integer status code and a message around a DataDTO,
 * which pairs one list of DataListDTO records with a MarkDTO of paging counts. Each record owns
 * lists of profession entries, area entries, business-area entries and file entries, and each
 * business-area entry holds two more lists. Every class is a bean with an implicit no-argument
 * constructor and getter/setter pairs that store and return references as given, with no
 * validation, copying or derived values. All classes implement Serializable, so an instance graph
 * serializes only while every value reachable from it is serializable, including Object-typed
 * fields and List implementations.
 */
package com.jalmetec.tezongfu.response.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：关注机构返回的数据
 */
public class AttentionOrganizeResponse implements Serializable {


    /**
     * A primitive int starts at 0 and can never be null, so a response whose code was never set
     * cannot be told apart from one explicitly set to 0.
     */
    private int code;
    /**
     * Stays null until setData is called. A chain such as getData().getDataList() must check both
     * levels for null, because nothing in this class fills in defaults.
     */
    private DataDTO data;
    /**
     * Stored exactly as passed, including null or an empty string; no trimming or default text is
     * applied.
     */
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the same DataDTO instance held in the field, so changes made through the returned
     * object also change this response.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Accepts any int, including negative values; no range or known-code check is made here.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the whole nested graph by reference; the previous DataDTO is no longer reachable
     * from this response after the call.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A static nested class, so it can be created as new AttentionOrganizeResponse.DataDTO()
     * without an outer instance. It keeps the record list and its paging mark side by side without
     * linking them.
     */
    public static class DataDTO implements Serializable {

        /**
         * Keeps whatever List reference it is given. An empty list and null are different states
         * here, and neither is replaced by the other.
         */
        private List<DataListDTO> dataList;
        /**
         * Set separately from dataList. Nothing ties the number of entries in dataList to the
         * counts held in the mark, so they can disagree.
         */
        private MarkDTO mark;

        /**
         * Hands out the stored list itself, so adding or removing entries through the result
         * changes this DataDTO in place.
         */
        public List<DataListDTO> getDataList() {
            return dataList;
        }

        public MarkDTO getMark() {
            return mark;
        }

        /**
         * Stores the reference without copying it. Later edits the caller makes to its own list
         * are visible through getDataList.
         */
        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public void setMark(MarkDTO mark) {
            this.mark = mark;
        }

        /**
         * Paging numbers held as boxed Integers, each set on its own. No method computes one field
         * from another, so totalPageCount is not derived from totalRowCount and size, and current
         * is not checked against totalPageCount.
         */
        public static class MarkDTO implements Serializable {

            /**
             * Each of these Integer fields may be null. Unboxing an unset value, as in int page =
             * getCurrent(), throws NullPointerException, so callers should test for null first.
             */
            private Integer current;
            private Integer currentRowCount;
            private Integer size;
            /**
             * Typed Object, so any value fits. Readers must test the runtime type with instanceof
             * before casting, or a ClassCastException follows.
             */
            private Object subtotalSummarize;
            /**
             * Kept as set, not calculated. For example, with totalRowCount 23 and size 10 a caller
             * computing pages as (23 + 10 - 1) / 10 gets 3, but this field returns whatever was
             * stored, which may differ.
             */
            private Integer totalPageCount;
            private Integer totalRowCount;
            private Object totalSummarize;

            /**
             * Returns null when the page number was never set.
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

            /**
             * Returns the same object reference that was stored; no conversion or copy is made.
             */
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
             * Accepts null, which sets the field back to its unset state.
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

            /**
             * Any object is accepted; if it is not serializable, serializing the enclosing
             * response fails with NotSerializableException.
             */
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
         * One record in the list. It mixes String, Double and List fields with many Object-typed
         * fields whose runtime type is fixed only by the code that sets them.
         */
        public static class DataListDTO implements Serializable {

            /**
             * Typed Object rather than a numeric type. Arithmetic needs a runtime check first, for
             * example testing instanceof Number and then calling doubleValue().
             */
            private Object acceptPrice;
            /**
             * Both list fields hold the nested DTO types declared further down. Each may be null
             * or empty, and the two are set independently.
             */
            private List<AdlServProfessionDTO> adlServProfession;
            private List<AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs;
            /**
             * applyCount and bidCount are Object-typed counts; comparing them numerically requires
             * a type check and cast by the reader.
             */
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
            /**
             * The time-related fields here and below are typed Object, so no date or time type is
             * imposed; whatever value was set comes back unchanged.
             */
            private Object auctionActualEndTime;
            private Object auctionStatus;
            private Object bidCount;
            private Object budgetMaxAmt;
            private Object budgetMinAmt;
            /**
             * busId and id are separate String fields. Setting one never changes the other, and
             * nothing checks that either is non-empty.
             */
            private String busId;
            /**
             * Each entry carries two further lists, so reaching an industry or object type means
             * walking record, then business area, then the inner list.
             */
            private List<BusiAreaVOListDTO> busiAreaVOList;
            private Object currentPrice;
            private String customerType;
            private Object enrollEndTime;
            private Object enrollStartTime;
            /**
             * List of file metadata entries for this record; null and empty are both possible and
             * are not normalized.
             */
            private List<FileInfoVOListDTO> fileInfoVOList;
            private Object fundName;
            private Object fundScalType;
            private Object fundType;
            /**
             * A String here, while FileInfoVOListDTO.id is an Integer. Comparing across them with
             * equals is always false even for the same digits: "5".equals(Integer.valueOf(5))
             * returns false.
             */
            private String id;
            private String identityType;
            private Object mrtgType;
            private String name;
            private String publishStatus;
            /**
             * A boxed Double that may be null. Comparing two values with == compares references,
             * not numbers, so use compareTo or doubleValue(); Double.compare on an unset value
             * throws NullPointerException when it unboxes.
             */
            private Double recommendIndex;
            private Object recruitName;
            private Object recruitOrgName;
            private Object recruitStatus;
            private String servLocator;
            /**
             * An Object-typed field that sits next to the typed adlServProfession list; the two
             * are set independently and nothing keeps them consistent.
             */
            private Object servProfession;
            private String servPrvdName;
            private Object serviceIndustry;
            private String servicePosite;
            private Object starManagerBrief;
            private Object startPrice;
            /**
             * A String, not a boolean. Checks must compare contents with equals; comparing with ==
             * only matches the same string instance.
             */
            private String topFlag;
            private Object workOrgName;
            private Object workYear;

            public Object getAcceptPrice() {
                return acceptPrice;
            }

            /**
             * Returns the stored list itself, so edits through the result change this record.
             */
            public List<AdlServProfessionDTO> getAdlServProfession() {
                return adlServProfession;
            }

            public List<AdlServPrvdAreaVOsDTO> getAdlServPrvdAreaVOs() {
                return adlServPrvdAreaVOs;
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

            /**
             * Returns the live list, including its nested lists, with no defensive copy.
             */
            public List<BusiAreaVOListDTO> getBusiAreaVOList() {
                return busiAreaVOList;
            }

            public Object getCurrentPrice() {
                return currentPrice;
            }

            public String getCustomerType() {
                return customerType;
            }

            public Object getEnrollEndTime() {
                return enrollEndTime;
            }

            public Object getEnrollStartTime() {
                return enrollStartTime;
            }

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

            public String getIdentityType() {
                return identityType;
            }

            public Object getMrtgType() {
                return mrtgType;
            }

            public String getName() {
                return name;
            }

            public String getPublishStatus() {
                return publishStatus;
            }

            /**
             * Returns null when no index was set; unbox only after a null check.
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

            public String getServLocator() {
                return servLocator;
            }

            public Object getServProfession() {
                return servProfession;
            }

            public String getServPrvdName() {
                return servPrvdName;
            }

            public Object getServiceIndustry() {
                return serviceIndustry;
            }

            public String getServicePosite() {
                return servicePosite;
            }

            public Object getStarManagerBrief() {
                return starManagerBrief;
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

            public void setAcceptPrice(Object acceptPrice) {
                this.acceptPrice = acceptPrice;
            }

            /**
             * Stores the list reference; the caller keeps shared access to the same list.
             */
            public void setAdlServProfession(List<AdlServProfessionDTO> adlServProfession) {
                this.adlServProfession = adlServProfession;
            }

            public void setAdlServPrvdAreaVOs(List<AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs) {
                this.adlServPrvdAreaVOs = adlServPrvdAreaVOs;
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

            public void setBusiAreaVOList(List<BusiAreaVOListDTO> busiAreaVOList) {
                this.busiAreaVOList = busiAreaVOList;
            }

            public void setCurrentPrice(Object currentPrice) {
                this.currentPrice = currentPrice;
            }

            public void setCustomerType(String customerType) {
                this.customerType = customerType;
            }

            public void setEnrollEndTime(Object enrollEndTime) {
                this.enrollEndTime = enrollEndTime;
            }

            public void setEnrollStartTime(Object enrollStartTime) {
                this.enrollStartTime = enrollStartTime;
            }

            /**
             * Replaces the file list by reference; passing null clears it.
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

            public void setIdentityType(String identityType) {
                this.identityType = identityType;
            }

            public void setMrtgType(Object mrtgType) {
                this.mrtgType = mrtgType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPublishStatus(String publishStatus) {
                this.publishStatus = publishStatus;
            }

            /**
             * Accepts null as well as special values such as NaN, since no range check is made.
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

            public void setServLocator(String servLocator) {
                this.servLocator = servLocator;
            }

            public void setServProfession(Object servProfession) {
                this.servProfession = servProfession;
            }

            public void setServPrvdName(String servPrvdName) {
                this.servPrvdName = servPrvdName;
            }

            public void setServiceIndustry(Object serviceIndustry) {
                this.serviceIndustry = serviceIndustry;
            }

            public void setServicePosite(String servicePosite) {
                this.servicePosite = servicePosite;
            }

            public void setStarManagerBrief(Object starManagerBrief) {
                this.starManagerBrief = starManagerBrief;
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
             * Holds three String levels plus a category name. Nothing requires secondProfession or
             * thirdProfession to be set only when firstProfession is.
             */
            public static class AdlServProfessionDTO implements Serializable {

                private String categoryName;
                private String firstProfession;
                private String id;
                /**
                 * productId and servOrgId are plain Strings referring to other records; nothing
                 * here looks them up or checks that they exist.
                 */
                private String productId;
                private String secondProfession;
                private String servOrgId;
                /**
                 * Both are typed Object, unlike the String fields beside them, so readers must
                 * check the runtime type before use.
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

                /**
                 * Returns this entry's own id, which is a separate field from the enclosing
                 * record's id.
                 */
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
             * Like the other nested classes here, this one implements Serializable. It declares no
             * serialVersionUID, so the JVM derives one from the class shape, and adding or
             * removing a field changes it.
             */
            public static class AdlServPrvdAreaVOsDTO implements Serializable{

                /**
                 * province, city and county are independent Strings. Any of them can be set while
                 * the others stay null, so a county without a province is possible.
                 */
                private String city;
                private String county;
                private String id;
                private String province;
                /**
                 * Stores a String that nothing here checks against the enclosing record's id or
                 * busId.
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
             * Groups two independent lists for one business area; either can be null or empty.
             */
            public static class BusiAreaVOListDTO implements Serializable {
                /**
                 * The two lists are not paired by index. Their sizes need not match, so reading
                 * the entry at index 2 of both lists is not backed by this code.
                 */
                private List<IndustryTypeVOListDTO> industryTypeVOList;
                private List<ObjTypeVOListDTO> objTypeVOList;

                public List<IndustryTypeVOListDTO> getIndustryTypeVOList() {
                    return industryTypeVOList;
                }

                public List<ObjTypeVOListDTO> getObjTypeVOList() {
                    return objTypeVOList;
                }

                public void setIndustryTypeVOList(List<IndustryTypeVOListDTO> industryTypeVOList) {
                    this.industryTypeVOList = industryTypeVOList;
                }

                public void setObjTypeVOList(List<ObjTypeVOListDTO> objTypeVOList) {
                    this.objTypeVOList = objTypeVOList;
                }

                /**
                 * Three String levels of industry type, each set separately; lower levels may be
                 * filled while higher ones are null.
                 */
                public static class IndustryTypeVOListDTO implements Serializable {
                    private String industryTypeFirst; //行业大分类
                    private String industryTypeSecond;
                    private String industryTypeThird;

                    public String getIndustryTypeFirst() {
                        return industryTypeFirst;
                    }

                    public String getIndustryTypeSecond() {
                        return industryTypeSecond;
                    }

                    public String getIndustryTypeThird() {
                        return industryTypeThird;
                    }

                    public void setIndustryTypeFirst(String industryTypeFirst) {
                        this.industryTypeFirst = industryTypeFirst;
                    }

                    public void setIndustryTypeSecond(String industryTypeSecond) {
                        this.industryTypeSecond = industryTypeSecond;
                    }

                    public void setIndustryTypeThird(String industryTypeThird) {
                        this.industryTypeThird = industryTypeThird;
                    }
                }

                /**
                 * Two String levels of object type with the same independence: objTypeSecond can
                 * be set while objTypeFirst is null.
                 */
                public static class ObjTypeVOListDTO implements Serializable {
                    private String objTypeFirst;
                    private String objTypeSecond;

                    public String getObjTypeFirst() {
                        return objTypeFirst;
                    }

                    public String getObjTypeSecond() {
                        return objTypeSecond;
                    }

                    public void setObjTypeFirst(String objTypeFirst) {
                        this.objTypeFirst = objTypeFirst;
                    }

                    public void setObjTypeSecond(String objTypeSecond) {
                        this.objTypeSecond = objTypeSecond;
                    }
                }
            }

            /**
             * One file's metadata. Sizes are Strings, the id is an Integer, the upload time is a
             * Long, and the user-related fields are Objects.
             */
            public static class FileInfoVOListDTO implements Serializable {

                private Object busCode;
                private String fileName;
                /**
                 * fileNo and oldFileNo are separate fields with different types; setting one does
                 * not update the other.
                 */
                private String fileNo;
                private String filePath;
                /**
                 * Held as Strings, so numeric use needs parsing: Long.parseLong("2048") gives
                 * 2048, but a value with letters or spaces throws NumberFormatException.
                 */
                private String fileSize;
                private String iconPath;
                /**
                 * A boxed Integer that may be null; unboxing an unset id throws
                 * NullPointerException.
                 */
                private Integer id;
                private String imageSize;
                private Object oldFileNo;
                private Object srcPath;
                /**
                 * A boxed Long whose unit is not fixed by this class. Unboxing it when unset
                 * throws NullPointerException.
                 */
                private Long uploadTime;
                /**
                 * All four user-related fields are typed Object; a cast to String without an
                 * instanceof check can fail at run time.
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

                /**
                 * Returns null when the id was never set.
                 */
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
                 * Returns the stored Long or null; no conversion to a date type is made.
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
                 * Accepts null and any long value, including negative ones.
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
                 * Stores any object; a non-serializable value here breaks serialization of the
                 * whole response graph.
                 */
                public void setUserName(Object userName) {
                    this.userName = userName;
                }
            }
        }
    }
}

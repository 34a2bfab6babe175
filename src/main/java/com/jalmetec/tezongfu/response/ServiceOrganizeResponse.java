/*
 * Holds a response with an int code, a message and one nested paged data block, built as plain
 * Serializable beans whose methods only get or set a field. The data block carries a list of
 * entries, a MarkDTO of boxed counters and four int page fields. Each entry nests lists of further
 * beans for professions, areas, business areas and two kinds of file records. No method computes,
 * checks or links values, so every field stays at its Java default (0 for int, null for the rest)
 * until a setter is called, and setters may be called in any order.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field here or in a nested class changes it, and copies serialized before the
 * change will no longer read back.
 */
public class ServiceOrganizeResponse implements  Serializable{
    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from a code that was
     * set to 0.
     */
    private int code;
    /**
     * Null until setData is called, so a chain like getData().getDataList() needs a null check at
     * each level.
     */
    private DataDTO data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference, so changes made to the returned DataDTO change this response
     * too.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stores any int as given; there is no range or validity check.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the caller's object without copying it, so the caller and this response share one
     * DataDTO.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps two separate sets of paging values: the int fields below and the Integer fields in
     * mark. Nothing here keeps them in step. For example, setPageNum(2) leaves mark.current null
     * or at whatever it held before.
     */
    public static class DataDTO implements Serializable {
        /**
         * Null until set. An empty list and a missing list are different states, and callers must
         * handle both.
         */
        private List<DataListDTO> dataList;
        private MarkDTO mark;
        /**
         * The four page ints default to 0 and are never derived from one another. With total 25
         * and pageSize 10, pages stays 0 unless a caller sets it to 3 itself.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int total;

        /**
         * Returns the live list, so adding or removing elements through it changes this object's
         * data.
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
         * Keeps the caller's list reference. Later changes to that list show up here as well.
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

        /**
         * Accepts 0 or negative values unchecked. Any caller that divides by pageSize must guard
         * against 0, which is also the default.
         */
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
         * Many fields here are typed Object, so their getters give no compile-time type. Callers
         * must test with instanceof before casting, or risk a ClassCastException on whatever
         * runtime type was stored.
         */
        public static class DataListDTO implements Serializable {

            /**
             * One of four list fields in this class, each null until set and shared by reference
             * with whoever passed it in.
             */
            private List<AdlServProfession> adlServProfession;
            private List<AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs;
            /**
             * Typed Object, so serializing this bean with Java serialization succeeds only if the
             * value stored here is itself Serializable. The same holds for every Object field in
             * this file.
             */
            private Object agentName;
            private Object approveName;
            private Object approveOpinion;
            private List<BusiAreaVOListDTO> busiAreaVOList;
            /**
             * City, county and province are Object here, while AdlServPrvdAreaVOsDTO declares
             * same-named fields as String. Values cannot be moved between the two without a cast
             * or conversion.
             */
            private Object city;
            private Object county;
            private Object customerType;
            private Object effCutOffDate;
            private List<FileInfoVOListDTO> fileInfoVOList;
            private Object fundScalType;
            private String fundType;
            /**
             * A String here, while the file record classes below use an Integer id, so ids from
             * the two levels cannot be compared directly.
             */
            private String id;
            private String identityType;
            private String logoFileNo;
            private List<LogoFileVOListDTO> logoFileVOList;
            private String name;
            private Object orgId;
            private String orgName;
            private Object province;
            /**
             * Boxed Double, so it is null when unset. Assigning getRecommendIndex() to a primitive
             * double then throws a NullPointerException.
             */
            private Double recommendIndex;
            private String relativeId;
            /**
             * Declared as Object rather than as a List, so callers must check its runtime type
             * before iterating over it.
             */
            private Object servIndustryList;
            private String servLocator;
            private Object servPrvdAttr;
            /**
             * Nothing links this value to the servPrvdId held in each AdlServPrvdAreaVOsDTO
             * element; the two are set independently and may differ.
             */
            private String servPrvdId;
            private String servPrvdName;
            private Object servPrvdSign;
            private Object servPrvdType;
            private String servPrvdTypeSign;
            private String servicePosite;
            /**
             * Status is an Object with no fixed set of values enforced here. Comparisons must use
             * equals on the stored type, not ==.
             */
            private Object status;
            private Object updateTime;

            public List<AdlServProfession> getAdlServProfession() {
                return adlServProfession;
            }

            public List<AdlServPrvdAreaVOsDTO> getAdlServPrvdAreaVOs() {
                return adlServPrvdAreaVOs;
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

            public List<BusiAreaVOListDTO> getBusiAreaVOList() {
                return busiAreaVOList;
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

            public String getFundType() {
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

            /**
             * May return null, as the field is boxed and has no default value.
             */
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

            public String getServPrvdId() {
                return servPrvdId;
            }

            public String getServPrvdName() {
                return servPrvdName;
            }

            public Object getServPrvdSign() {
                return servPrvdSign;
            }

            public Object getServPrvdType() {
                return servPrvdType;
            }

            public String getServPrvdTypeSign() {
                return servPrvdTypeSign;
            }

            public String getServicePosite() {
                return servicePosite;
            }

            public Object getStatus() {
                return status;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            /**
             * Stores the list reference as given. A null argument clears the field, with no check.
             */
            public void setAdlServProfession(List<AdlServProfession> adlServProfession) {
                this.adlServProfession = adlServProfession;
            }

            public void setAdlServPrvdAreaVOs(List<AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs) {
                this.adlServPrvdAreaVOs = adlServPrvdAreaVOs;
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

            public void setBusiAreaVOList(List<BusiAreaVOListDTO> busiAreaVOList) {
                this.busiAreaVOList = busiAreaVOList;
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

            public void setFundType(String fundType) {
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

            /**
             * Accepts null, NaN or any double. No range is enforced.
             */
            public void setRecommendIndex(Double recommendIndex) {
                this.recommendIndex = recommendIndex;
            }

            public void setRelativeId(String relativeId) {
                this.relativeId = relativeId;
            }

            /**
             * Any object can be stored, including a non-list, because the parameter is Object.
             */
            public void setServIndustryList(Object servIndustryList) {
                this.servIndustryList = servIndustryList;
            }

            public void setServLocator(String servLocator) {
                this.servLocator = servLocator;
            }

            public void setServPrvdAttr(Object servPrvdAttr) {
                this.servPrvdAttr = servPrvdAttr;
            }

            public void setServPrvdId(String servPrvdId) {
                this.servPrvdId = servPrvdId;
            }

            public void setServPrvdName(String servPrvdName) {
                this.servPrvdName = servPrvdName;
            }

            public void setServPrvdSign(Object servPrvdSign) {
                this.servPrvdSign = servPrvdSign;
            }

            public void setServPrvdType(Object servPrvdType) {
                this.servPrvdType = servPrvdType;
            }

            public void setServPrvdTypeSign(String servPrvdTypeSign) {
                this.servPrvdTypeSign = servPrvdTypeSign;
            }

            public void setServicePosite(String servicePosite) {
                this.servicePosite = servicePosite;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Nine String fields with no checks. The first, second and third profession fields and
             * the id fields are each set on their own, and no consistency between them is kept.
             */
            public static class AdlServProfession implements Serializable {

                private String categoryName;
                private String firstProfession;
                /**
                 * Separate from DataListDTO.id; the two live in different classes and share only
                 * the name.
                 */
                private String id;
                private String productId;
                private String secondProfession;
                private String servOrgId;
                private String servProfession;
                private String servProfessionId;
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

                public String getServProfession() {
                    return servProfession;
                }

                public String getServProfessionId() {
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

                public void setServProfession(String servProfession) {
                    this.servProfession = servProfession;
                }

                public void setServProfessionId(String servProfessionId) {
                    this.servProfessionId = servProfessionId;
                }

                public void setThirdProfession(String thirdProfession) {
                    this.thirdProfession = thirdProfession;
                }
            }

            /**
             * Area rows for an entry. Each row carries its own servPrvdId string, which is not
             * checked against the enclosing entry.
             */
            public static class AdlServPrvdAreaVOsDTO implements Serializable {

                private String city;
                private String county;
                private String id;
                private String province;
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
             * Groups two lists, so one business area can hold any number of industry-type rows and
             * object-type rows, including none or null.
             */
            public static class BusiAreaVOListDTO implements Serializable {
                private List<IndustryTypeVOListDTO> industryTypeVOList;
                private List<ObjTypeVOListDTO> objTypeVOList;

                public List<IndustryTypeVOListDTO> getIndustryTypeVOList() {
                    return industryTypeVOList;
                }

                public List<ObjTypeVOListDTO> getObjTypeVOList() {
                    return objTypeVOList;
                }

                /**
                 * Keeps the caller's list reference without copying it.
                 */
                public void setIndustryTypeVOList(List<IndustryTypeVOListDTO> industryTypeVOList) {
                    this.industryTypeVOList = industryTypeVOList;
                }

                public void setObjTypeVOList(List<ObjTypeVOListDTO> objTypeVOList) {
                    this.objTypeVOList = objTypeVOList;
                }

                /**
                 * Three String levels set independently. A row may have a third value with null
                 * first and second values, as nothing here prevents it.
                 */
                public static class IndustryTypeVOListDTO implements Serializable {
                    private String industryTypeFirst;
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
                 * Holds two String levels. As with the industry rows, neither level depends on the
                 * other.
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
             * Has the same field names and types as FileInfoVOListDTO, but the two are distinct
             * classes. An instance of one cannot be assigned to the other; converting means
             * copying each field.
             */
            public static class LogoFileVOListDTO implements Serializable {

                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                /**
                 * Size is held as text, so any arithmetic needs parsing first. Parsing throws a
                 * NumberFormatException if the text is not numeric.
                 */
                private String fileSize;
                private String iconPath;
                /**
                 * Boxed Integer, so it is null when unset; unboxing it into an int throws a
                 * NullPointerException.
                 */
                private Integer id;
                /**
                 * Also kept as a String, with no format checked here.
                 */
                private String imageSize;
                private Object oldFileNo;
                private Object srcPath;
                /**
                 * A plain String; no date parsing or validation happens in this class.
                 */
                private String uploadTime;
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

                public String getUploadTime() {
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

                /**
                 * Accepts null, which unboxing callers must then handle.
                 */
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

                public void setUploadTime(String uploadTime) {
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
             * A file record whose fields match LogoFileVOListDTO one for one. Changing a field in
             * one class does not change the other, so the two can drift apart.
             */
            public static class FileInfoVOListDTO implements Serializable {

                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                /**
                 * Text, not a number, so it needs parsing before use as a size.
                 */
                private String fileSize;
                private String iconPath;
                /**
                 * Integer here, unlike the String id in SpecialEventResponse's file records.
                 */
                private Integer id;
                private String imageSize;
                private Object oldFileNo;
                private Object srcPath;
                /**
                 * Stored as text with no parsing.
                 */
                private String uploadTime;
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

                public String getUploadTime() {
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

                /**
                 * Stores null or any Integer without a check.
                 */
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

                public void setUploadTime(String uploadTime) {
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
         * Every counter is a boxed Integer and null until set. Unboxing one, as in int c =
         * getCurrent(), throws a NullPointerException on a fresh instance.
         */
        public static class MarkDTO implements Serializable {

            /**
             * Independent of DataDTO.pageNum. For example, pageNum can be 2 while current is still
             * null.
             */
            private Integer current;
            private Integer currentRowCount;
            private Integer size;
            /**
             * The two summarize fields are Object, so their runtime type is whatever a caller
             * stored there.
             */
            private Object subtotalSummarize;
            /**
             * Never derived from totalRowCount and size. With 25 rows and size 10, it stays null
             * unless it is set to 3 explicitly.
             */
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

            /**
             * Accepts 0 or null without a check, so any division by getSize() must guard against
             * both.
             */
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
             * Stores any object. Java serialization of the whole graph fails if that object is not
             * Serializable.
             */
            public void setTotalSummarize(Object totalSummarize) {
                this.totalSummarize = totalSummarize;
            }
        }
    }
}

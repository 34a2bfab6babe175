/*
 * Holds one result as plain serializable objects: a numeric code and a message at the top, and a
 * list of DataDTO records, each carrying its own lists of LogoFileVOListDTO, FileInfoVOListDTO and
 * AdlServProfessionDTO entries. Every type is a field holder with one public getter and one public
 * setter per field and no logic, so nothing is validated, copied or defaulted beyond Java's own
 * field defaults. Objects are built with the implicit no-argument constructors, filled through the
 * setters and read through the getters. Instances share no state, and no call order is enforced.
 */
package com.jalmetec.tezongfu.response.search;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so Java serialization walks the whole graph: data, each DataDTO and their nested
 * lists must hold serializable objects at runtime, and an Object-typed field holding anything else
 * fails with NotSerializableException when written. No serialVersionUID is declared, so the
 * runtime derives one from the class shape; adding, removing or retyping a field changes it and
 * makes earlier serialized forms unreadable.
 */
public class SearchLawyerResponse implements Serializable {

    /**
     * Primitive int, so an instance never given a code reports 0 rather than null, and a reader
     * cannot tell an explicit 0 from an unset one.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so readers need a null check as well as an empty check before
     * iterating. The list is stored and returned by reference, so changes made through getData
     * show up in this response.
     */
    private List<DataDTO> data;

    public int getCode() { return code;}

    public String getMessage() { return message;}

    public List<DataDTO> getData() { return data;}

    public void setCode(int code) { this.code = code;}

    public void setMessage(String message) { this.message = message;}

    /**
     * Stores the caller's list as given, null included; later changes the caller makes to that
     * list are visible here.
     */
    public void setData(List<DataDTO> data) { this.data = data;}

    /**
     * One result record. As a static nested class it can be created without a SearchLawyerResponse
     * instance. The String, Double and List fields carry concrete types; the rest are Object and
     * hold whatever was set, so callers need an instanceof test before casting.
     */
    public static class DataDTO implements Serializable {

        private String id;
        private String name;
        /**
         * The Object type fixes nothing about content: getOrgId may return a String, a number, a
         * map or null depending on what was set, and a cast without a check can throw
         * ClassCastException.
         */
        private Object orgId;
        private String orgName;
        private Object certifiedTags;
        private Object managerTags;
        private Object adlServPrvdFunderPreferVOList;
        private Object approveName;
        private Object approveOpinion;
        private Object managerScope;
        private Object servPrvdSign;
        private Object servPrvdAttr;
        private Object adlServPrvdAreaVOs;
        private Object customerType;
        private Object status;
        private Object agentName;
        private Object agentMobile;
        private String servLocator;
        private Object updateTime;
        private Object servPrvdType;
        private Object fundType;
        private Object fundScalType;
        private Object bailorName;
        private Object identityType;
        private Object effCutOffDate;
        private String relativeId;
        private Object servIndustryList;
        /**
         * Boxed Double, so it stays null when unset, and unboxing it into a double (in a sort
         * comparator, for example) throws NullPointerException. With nulls handled first,
         * Double.compare ranks a record holding 4.5 above one holding 3.0.
         */
        private Double recommendIndex;
        private Object toAuthTags;
        private Object publishStatus;
        /**
         * Nothing in this class links logoFileNo to the fileNo values inside logoFileVOList; each
         * is stored as set, so keeping them consistent is up to whoever calls the setters.
         */
        private String logoFileNo;
        private Object province;
        private Object city;
        private Object county;
        /**
         * Each of these three lists is null until set, and none is merged with the others. The
         * logo and file entries use separate classes with identical fields, so a
         * List<LogoFileVOListDTO> cannot be assigned where a List<FileInfoVOListDTO> is expected
         * even when the contents match.
         */
        private List<LogoFileVOListDTO> logoFileVOList;
        private List<FileInfoVOListDTO> fileInfoVOList;
        private List<AdlServProfessionDTO> adlServProfession;

        public String getId() { return id;}

        public String getName() { return name;}

        public Object getOrgId() { return orgId;}

        public String getOrgName() { return orgName;}

        public Object getCertifiedTags() { return certifiedTags;}

        public Object getManagerTags() { return managerTags;}

        public Object getAdlServPrvdFunderPreferVOList() { return adlServPrvdFunderPreferVOList;}

        public Object getApproveName() { return approveName;}

        public Object getApproveOpinion() { return approveOpinion;}

        public Object getManagerScope() { return managerScope;}

        public Object getServPrvdSign() { return servPrvdSign;}

        public Object getServPrvdAttr() { return servPrvdAttr;}

        public Object getAdlServPrvdAreaVOs() { return adlServPrvdAreaVOs;}

        public Object getCustomerType() { return customerType;}

        public Object getStatus() { return status;}

        public Object getAgentName() { return agentName;}

        public Object getAgentMobile() { return agentMobile;}

        public String getServLocator() { return servLocator;}

        public Object getUpdateTime() { return updateTime;}

        public Object getServPrvdType() { return servPrvdType;}

        public Object getFundType() { return fundType;}

        public Object getFundScalType() { return fundScalType;}

        public Object getBailorName() { return bailorName;}

        public Object getIdentityType() { return identityType;}

        public Object getEffCutOffDate() { return effCutOffDate;}

        public String getRelativeId() { return relativeId;}

        public Object getServIndustryList() { return servIndustryList;}

        /**
         * Returns the boxed value unchanged, null included.
         */
        public Double getRecommendIndex() { return recommendIndex;}

        public Object getToAuthTags() { return toAuthTags;}

        public Object getPublishStatus() { return publishStatus;}

        public String getLogoFileNo() { return logoFileNo;}

        public Object getProvince() { return province;}

        public Object getCity() { return city;}

        public Object getCounty() { return county;}

        /**
         * Returns the stored list itself, not a copy; adding or removing items through it changes
         * this record.
         */
        public List<LogoFileVOListDTO> getLogoFileVOList() { return logoFileVOList;}

        public List<FileInfoVOListDTO> getFileInfoVOList() { return fileInfoVOList;}

        public List<AdlServProfessionDTO> getAdlServProfession() { return adlServProfession;}

        public void setId(String id) { this.id = id;}

        public void setName(String name) { this.name = name;}

        public void setOrgId(Object orgId) { this.orgId = orgId;}

        public void setOrgName(String orgName) { this.orgName = orgName;}

        public void setCertifiedTags(Object certifiedTags) { this.certifiedTags = certifiedTags;}

        public void setManagerTags(Object managerTags) { this.managerTags = managerTags;}

        public void setAdlServPrvdFunderPreferVOList(Object adlServPrvdFunderPreferVOList) { this.adlServPrvdFunderPreferVOList = adlServPrvdFunderPreferVOList;}

        public void setApproveName(Object approveName) { this.approveName = approveName;}

        public void setApproveOpinion(Object approveOpinion) { this.approveOpinion = approveOpinion;}

        public void setManagerScope(Object managerScope) { this.managerScope = managerScope;}

        public void setServPrvdSign(Object servPrvdSign) { this.servPrvdSign = servPrvdSign;}

        public void setServPrvdAttr(Object servPrvdAttr) { this.servPrvdAttr = servPrvdAttr;}

        public void setAdlServPrvdAreaVOs(Object adlServPrvdAreaVOs) { this.adlServPrvdAreaVOs = adlServPrvdAreaVOs;}

        public void setCustomerType(Object customerType) { this.customerType = customerType;}

        public void setStatus(Object status) { this.status = status;}

        public void setAgentName(Object agentName) { this.agentName = agentName;}

        public void setAgentMobile(Object agentMobile) { this.agentMobile = agentMobile;}

        public void setServLocator(String servLocator) { this.servLocator = servLocator;}

        public void setUpdateTime(Object updateTime) { this.updateTime = updateTime;}

        public void setServPrvdType(Object servPrvdType) { this.servPrvdType = servPrvdType;}

        public void setFundType(Object fundType) { this.fundType = fundType;}

        public void setFundScalType(Object fundScalType) { this.fundScalType = fundScalType;}

        public void setBailorName(Object bailorName) { this.bailorName = bailorName;}

        public void setIdentityType(Object identityType) { this.identityType = identityType;}

        public void setEffCutOffDate(Object effCutOffDate) { this.effCutOffDate = effCutOffDate;}

        public void setRelativeId(String relativeId) { this.relativeId = relativeId;}

        public void setServIndustryList(Object servIndustryList) { this.servIndustryList = servIndustryList;}

        public void setRecommendIndex(Double recommendIndex) { this.recommendIndex = recommendIndex;}

        public void setToAuthTags(Object toAuthTags) { this.toAuthTags = toAuthTags;}

        public void setPublishStatus(Object publishStatus) { this.publishStatus = publishStatus;}

        public void setLogoFileNo(String logoFileNo) { this.logoFileNo = logoFileNo;}

        public void setProvince(Object province) { this.province = province;}

        public void setCity(Object city) { this.city = city;}

        public void setCounty(Object county) { this.county = county;}

        /**
         * Accepts any list, including null or an unmodifiable one; with an unmodifiable list,
         * later mutation through getLogoFileVOList throws UnsupportedOperationException.
         */
        public void setLogoFileVOList(List<LogoFileVOListDTO> logoFileVOList) { this.logoFileVOList = logoFileVOList;}

        public void setFileInfoVOList(List<FileInfoVOListDTO> fileInfoVOList) { this.fileInfoVOList = fileInfoVOList;}

        public void setAdlServProfession(List<AdlServProfessionDTO> adlServProfession) { this.adlServProfession = adlServProfession;}

        /**
         * Entry of logoFileVOList. Its fields, types and accessors match FileInfoVOListDTO one for
         * one, but the classes are independent, so a change to one must be repeated by hand if
         * both are to stay alike.
         */
        public static class LogoFileVOListDTO implements Serializable {

            /**
             * Integer rather than int, so an unset id reads as null, and auto-unboxing it into an
             * int throws NullPointerException.
             */
            private Integer id;
            private Object userId;
            private Object userName;
            private String fileNo;
            private String fileName;
            private String filePath;
            private String iconPath;
            /**
             * fileSize and imageSize are kept as text, so any numeric use needs parsing by the
             * caller, which throws NumberFormatException on non-numeric content.
             */
            private String fileSize;
            private String imageSize;
            private Object uploadUserId;
            private Object uploadUserName;
            /**
             * Boxed Long, so it is null when unset, unlike the primitive long uploadTime in
             * SearchManagerResponse's ServiceImageBean, which reads 0.
             */
            private Long uploadTime;
            private Object srcPath;
            private Object oldFileNo;
            private Object busCode;

            public Integer getId() { return id;}

            public Object getUserId() { return userId;}

            public Object getUserName() { return userName;}

            public String getFileNo() { return fileNo;}

            public String getFileName() { return fileName;}

            public String getFilePath() { return filePath;}

            public String getIconPath() { return iconPath;}

            public String getFileSize() { return fileSize;}

            public String getImageSize() { return imageSize;}

            public Object getUploadUserId() { return uploadUserId;}

            public Object getUploadUserName() { return uploadUserName;}

            public Long getUploadTime() { return uploadTime;}

            public Object getSrcPath() { return srcPath;}

            public Object getOldFileNo() { return oldFileNo;}

            public Object getBusCode() { return busCode;}

            public void setId(Integer id) { this.id = id;}

            public void setUserId(Object userId) { this.userId = userId;}

            public void setUserName(Object userName) { this.userName = userName;}

            public void setFileNo(String fileNo) { this.fileNo = fileNo;}

            public void setFileName(String fileName) { this.fileName = fileName;}

            public void setFilePath(String filePath) { this.filePath = filePath;}

            public void setIconPath(String iconPath) { this.iconPath = iconPath;}

            public void setFileSize(String fileSize) { this.fileSize = fileSize;}

            public void setImageSize(String imageSize) { this.imageSize = imageSize;}

            public void setUploadUserId(Object uploadUserId) { this.uploadUserId = uploadUserId;}

            public void setUploadUserName(Object uploadUserName) { this.uploadUserName = uploadUserName;}

            public void setUploadTime(Long uploadTime) { this.uploadTime = uploadTime;}

            public void setSrcPath(Object srcPath) { this.srcPath = srcPath;}

            public void setOldFileNo(Object oldFileNo) { this.oldFileNo = oldFileNo;}

            public void setBusCode(Object busCode) { this.busCode = busCode;}
        }

        /**
         * Entry of fileInfoVOList. It has the same shape as LogoFileVOListDTO but is a distinct
         * type, so instances of the two cannot share one typed list without conversion.
         */
        public static class FileInfoVOListDTO implements Serializable {

            private Integer id;
            private Object userId;
            private Object userName;
            private String fileNo;
            private String fileName;
            private String filePath;
            private String iconPath;
            private String fileSize;
            private String imageSize;
            private Object uploadUserId;
            private Object uploadUserName;
            private Long uploadTime;
            private Object srcPath;
            private Object oldFileNo;
            private Object busCode;

            public Integer getId() { return id;}

            public Object getUserId() { return userId;}

            public Object getUserName() { return userName;}

            public String getFileNo() { return fileNo;}

            public String getFileName() { return fileName;}

            public String getFilePath() { return filePath;}

            public String getIconPath() { return iconPath;}

            public String getFileSize() { return fileSize;}

            public String getImageSize() { return imageSize;}

            public Object getUploadUserId() { return uploadUserId;}

            public Object getUploadUserName() { return uploadUserName;}

            public Long getUploadTime() { return uploadTime;}

            public Object getSrcPath() { return srcPath;}

            public Object getOldFileNo() { return oldFileNo;}

            public Object getBusCode() { return busCode;}

            public void setId(Integer id) { this.id = id;}

            public void setUserId(Object userId) { this.userId = userId;}

            public void setUserName(Object userName) { this.userName = userName;}

            public void setFileNo(String fileNo) { this.fileNo = fileNo;}

            public void setFileName(String fileName) { this.fileName = fileName;}

            public void setFilePath(String filePath) { this.filePath = filePath;}

            public void setIconPath(String iconPath) { this.iconPath = iconPath;}

            public void setFileSize(String fileSize) { this.fileSize = fileSize;}

            public void setImageSize(String imageSize) { this.imageSize = imageSize;}

            public void setUploadUserId(Object uploadUserId) { this.uploadUserId = uploadUserId;}

            public void setUploadUserName(Object uploadUserName) { this.uploadUserName = uploadUserName;}

            public void setUploadTime(Long uploadTime) { this.uploadTime = uploadTime;}

            public void setSrcPath(Object srcPath) { this.srcPath = srcPath;}

            public void setOldFileNo(Object oldFileNo) { this.oldFileNo = oldFileNo;}

            public void setBusCode(Object busCode) { this.busCode = busCode;}
        }

        /**
         * Entry of adlServProfession. It mixes String fields with the Object-typed servOrgId and
         * servProfession, and nothing here keeps servProfessionId and servProfession in step; each
         * is stored exactly as set.
         */
        public static class AdlServProfessionDTO implements Serializable {

            private String id;
            private Object servOrgId;
            private Object servProfession;
            private String servProfessionId;
            private String thirdProfession;
            private String productId;
            private String categoryName;

            public String getId() { return id;}

            public Object getServOrgId() { return servOrgId;}

            public Object getServProfession() { return servProfession;}

            public String getServProfessionId() { return servProfessionId;}

            public String getThirdProfession() { return thirdProfession;}

            public String getProductId() { return productId;}

            public String getCategoryName() { return categoryName;}

            public void setId(String id) { this.id = id;}

            public void setServOrgId(Object servOrgId) { this.servOrgId = servOrgId;}

            public void setServProfession(Object servProfession) { this.servProfession = servProfession;}

            public void setServProfessionId(String servProfessionId) { this.servProfessionId = servProfessionId;}

            public void setThirdProfession(String thirdProfession) { this.thirdProfession = thirdProfession;}

            public void setProductId(String productId) { this.productId = productId;}

            public void setCategoryName(String categoryName) { this.categoryName = categoryName;}
        }
    }
}

/*
 * Carries a status code, a message and a list of records, each record holding its own list of file
 * entries, as a three-level tree of mutable JavaBeans. Every level implements Serializable and
 * exposes each field only through a getter and setter pair. Each pair stores or returns the
 * reference unchanged, with no validation, defaults or derived values. The nested types are
 * static, so a DataDTO or FileVOListDTO can be built and filled without an enclosing instance.
 * State is shared only through the list references passed to setData and setFileVOList, which the
 * objects keep as given.
 */
package com.jalmetec.tezongfu.response.search;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The class declares no constructor, so the implicit no-argument one leaves code at 0 and message
 * and data at null until the setters run. It overrides neither equals nor hashCode, so two
 * instances with the same field values still compare as different objects.
 */
public class SearchRecommendResponse implements Serializable {

    /**
     * Primitive int, so it can never be null; an instance whose setCode was never called reads
     * back 0, which cannot be told apart from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Held by reference: setData stores the caller's list and getData hands back that same list,
     * so adding to or clearing either one changes what this object reports. For Java serialization
     * to succeed, the list implementation and each DataDTO in it must be serializable; a null list
     * is written as null.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null rather than an empty list when setData has not been called, so callers
     * iterating the result must check for null first.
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

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static nested type, so it needs no SearchRecommendResponse instance and can be created on
     * its own. Every field starts as null, no field is required or checked, and each setter
     * accepts null.
     */
    public static class DataDTO implements Serializable {

        /**
         * Fields typed Object accept a value of any class, so readers must test its type before
         * casting. Serializing a DataDTO throws NotSerializableException if any such field holds
         * an object that does not implement Serializable.
         */
        private Object approveOpinion;
        private String approveStatus;
        private Object approveTime;
        private Object approveUser;
        /**
         * Amounts use BigDecimal, whose equals also compares scale. For example, new
         * BigDecimal("1.0") and new BigDecimal("1.00") are not equal, while compareTo returns 0
         * for them, so compare these values with compareTo.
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
        /**
         * Typed as Object despite the List in its name, so nothing here guarantees it holds a
         * list; callers must check with instanceof before iterating.
         */
        private Object astAssetCfgCreRgtInfoVOList;
        /**
         * Time-like fields use boxed Long and may be null. Assigning an unset one directly to a
         * long unboxes it and throws NullPointerException. The shown code fixes no unit or epoch
         * for these numbers.
         */
        private Long baseDate;
        private String city;
        private String cntatMode;
        private String cntatUser;
        private String county;
        private String creRgtBrief;
        /**
         * Kept separate from assetAmt; no code here relates the two amounts or keeps them
         * consistent.
         */
        private BigDecimal creRgtOrPkgAmt;
        private String creRgtOrPkgName;
        private String creRgtPkgFlag;
        private Object creRgtTolItr;
        private Object creRgtTolPenalty;
        private Object creRgtTolPrn;
        private Long createTime;
        private String currency;
        private Object deptId;
        private String disclaimer;
        private Object effCutOffDate;
        private String empId;
        private String entrName;
        private Object exchangeAmt;
        private String guarMode;
        /**
         * The record identifier is a String, unlike FileVOListDTO whose id is an Integer, so the
         * two cannot be compared or mixed without conversion.
         */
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
        private Long putOnTime;
        private String realRgtType;
        private Object recommendIndex;
        private Long submitTime;
        private Long updateTime;
        private Object viewCount;
        /**
         * Same reference semantics as data in the outer class: the list passed to setFileVOList is
         * stored as is and returned by getFileVOList. It stays null until set.
         */
        private List<FileVOListDTO> fileVOList;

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

        public Long getBaseDate() {
            return baseDate;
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

        public BigDecimal getCreRgtOrPkgAmt() {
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

        public Object getDeptId() {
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

        public Object getExchangeAmt() {
            return exchangeAmt;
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

        public Long getPutOnTime() {
            return putOnTime;
        }

        public String getRealRgtType() {
            return realRgtType;
        }

        public Object getRecommendIndex() {
            return recommendIndex;
        }

        public Long getSubmitTime() {
            return submitTime;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public Object getViewCount() {
            return viewCount;
        }

        /**
         * Returns null, not an empty list, when no files were set, so loops over the result need a
         * null check.
         */
        public List<FileVOListDTO> getFileVOList() {
            return fileVOList;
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
         * Stores the reference unchanged. BigDecimal is immutable, so sharing the instance with
         * the caller cannot let later changes leak into this record.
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

        public void setBaseDate(Long baseDate) {
            this.baseDate = baseDate;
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

        public void setCreRgtOrPkgAmt(BigDecimal creRgtOrPkgAmt) {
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

        public void setDeptId(Object deptId) {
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

        public void setExchangeAmt(Object exchangeAmt) {
            this.exchangeAmt = exchangeAmt;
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

        public void setPutOnTime(Long putOnTime) {
            this.putOnTime = putOnTime;
        }

        public void setRealRgtType(String realRgtType) {
            this.realRgtType = realRgtType;
        }

        public void setRecommendIndex(Object recommendIndex) {
            this.recommendIndex = recommendIndex;
        }

        public void setSubmitTime(Long submitTime) {
            this.submitTime = submitTime;
        }

        public void setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
        }

        public void setViewCount(Object viewCount) {
            this.viewCount = viewCount;
        }

        public void setFileVOList(List<FileVOListDTO> fileVOList) {
            this.fileVOList = fileVOList;
        }

        /**
         * Static nested within DataDTO, so each file entry can be built without a DataDTO. Like
         * its parents, it is a mutable bean whose fields all start null and change only through
         * setters.
         */
        public static class FileVOListDTO implements Serializable {

            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            /**
             * Sizes are held as Strings, so no numeric form or unit is enforced; parse them before
             * doing arithmetic, and expect null when unset.
             */
            private String fileSize;
            private String iconPath;
            /**
             * Boxed Integer may be null; unboxing it into an int throws NullPointerException when
             * the id was never set.
             */
            private Integer id;
            private String imageSize;
            /**
             * Same boxed Long handling as the time fields of DataDTO: null when unset, so check
             * before unboxing.
             */
            private Long uploadTime;
            private Object uploadUserId;
            private Object uploadUserName;
            /**
             * Object-typed like busCode and the upload user fields, so each must hold a
             * Serializable value or null for the entry to serialize.
             */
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
             * Like every setter here, it overwrites the field with no null check and returns
             * nothing, so setter calls cannot be chained.
             */
            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }
    }
}

/*
 * Holds a search result as plain data: an int code, a message string and a list of DataDTO
 * records, with AreasDTO and RecruitCoverFileDTO lists nested inside each record. No method
 * computes, checks or converts anything. Each getter returns its field and each setter overwrites
 * it, so whatever a caller or mapper puts in comes back out unchanged. Objects are built through
 * the implicit no-argument constructor and filled by setters, so unset fields stay at Java
 * defaults: null for references and 0 for code. Callers read the outer list first, then walk into
 * each record's nested lists.
 */
package com.jalmetec.tezongfu.response.search;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class's shape; adding, removing or retyping a field changes that value, and older serialized
 * forms then no longer read back.
 */
public class SearchRecruitResponse implements Serializable {


    /**
     * Defaults to 0 when no setter or mapper supplies it, so a response whose code was never set
     * cannot be told apart from one that carried 0.
     */
    private int code;
    /**
     * Left null unless set; nothing here substitutes a default text.
     */
    private String message;
    /**
     * May be null or empty, and this class creates no empty list, so a caller should guard against
     * both before iterating.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this response.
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

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getData.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One search hit. Fields typed Object accept a value of any type, so code reading them must
     * check or cast at run time. The String, BigDecimal, Long and List fields are the only ones
     * with a fixed type here.
     */
    public static class DataDTO {

        private String id;
        /**
         * Typed Object, so a mapper may store a number, a string, a map or null here; a cast such
         * as (String) getRecruitCode() throws ClassCastException if the stored value is an
         * Integer.
         */
        private Object recruitCode;
        private String recruitName;
        private String recruitOrgName;
        private Object custId;
        private Object recruitOrgId;
        private Object recruitMode;
        private Object winBid;
        private String recruitStatus;
        private Object winBidFileVO;
        /**
         * BigDecimal keeps the exact decimal value, so compare amounts with compareTo: 100.0 and
         * 100.00 give 0 from compareTo but are unequal by equals, which also checks scale.
         */
        private BigDecimal budgetMinAmt;
        /**
         * No check ties this to budgetMinAmt, so a maximum below the minimum, or either one null,
         * is stored as given.
         */
        private BigDecimal budgetMaxAmt;
        /**
         * Boxed Long, so the value may be null; assigning getEnrollStartTime() to a primitive long
         * while it is null throws NullPointerException on unboxing.
         */
        private Long enrollStartTime;
        /**
         * Like enrollStartTime, this is held without any check that the end comes after the start.
         */
        private Long enrollEndTime;
        /**
         * These time fields are typed Object rather than Long, so they carry whatever type the
         * source supplied and need a run-time type check before any date arithmetic.
         */
        private Object putOnTime;
        private Object putOffTime;
        private Object profLinkStartTime;
        private Object profLinkEndTime;
        private Object servLinkStartTime;
        private Object servLinkEndTime;
        private Object attachFileList;
        private Object recruitDemand;
        private Object recruitScheme;
        private Object recruitNotice;
        private Object publicityNotice;
        private Object reviewReport;
        private Object relativeInfo;
        private Object relativeProjectInfo;
        private Object publishStatus;
        private Object payMode;
        private Object payMrgnFlag;
        private Object mrgnAmt;
        private Object profServSyncScheme;
        private Object otherExplain;
        private Object whetherInto;
        private Object whetherSecret;
        private Object orgId;
        private Object deptId;
        private Object assetNum;
        private Object approveId;
        private Object approveUser;
        private Object createTime;
        private Object attentionType;
        /**
         * A plain list of strings with no deduplication, so the same entry can appear twice.
         */
        private List<String> servProfession;
        /**
         * Each AreasDTO in this list is a separate object, and nothing in this class links its
         * recruitId back to this record's id.
         */
        private List<AreasDTO> areas;
        /**
         * Held as a list, so code that shows a single cover must handle a null or empty list
         * before taking element 0.
         */
        private List<RecruitCoverFileDTO> recruitCoverFile;

        public String getId() {
            return id;
        }

        public Object getRecruitCode() {
            return recruitCode;
        }

        public String getRecruitName() {
            return recruitName;
        }

        public String getRecruitOrgName() {
            return recruitOrgName;
        }

        public Object getCustId() {
            return custId;
        }

        public Object getRecruitOrgId() {
            return recruitOrgId;
        }

        public Object getRecruitMode() {
            return recruitMode;
        }

        public Object getWinBid() {
            return winBid;
        }

        public String getRecruitStatus() {
            return recruitStatus;
        }

        public Object getWinBidFileVO() {
            return winBidFileVO;
        }

        /**
         * Returns the stored BigDecimal; because BigDecimal is immutable, a caller cannot change
         * the amount through the returned reference.
         */
        public BigDecimal getBudgetMinAmt() {
            return budgetMinAmt;
        }

        public BigDecimal getBudgetMaxAmt() {
            return budgetMaxAmt;
        }

        public Long getEnrollStartTime() {
            return enrollStartTime;
        }

        public Long getEnrollEndTime() {
            return enrollEndTime;
        }

        public Object getPutOnTime() {
            return putOnTime;
        }

        public Object getPutOffTime() {
            return putOffTime;
        }

        public Object getProfLinkStartTime() {
            return profLinkStartTime;
        }

        public Object getProfLinkEndTime() {
            return profLinkEndTime;
        }

        public Object getServLinkStartTime() {
            return servLinkStartTime;
        }

        public Object getServLinkEndTime() {
            return servLinkEndTime;
        }

        public Object getAttachFileList() {
            return attachFileList;
        }

        public Object getRecruitDemand() {
            return recruitDemand;
        }

        public Object getRecruitScheme() {
            return recruitScheme;
        }

        public Object getRecruitNotice() {
            return recruitNotice;
        }

        public Object getPublicityNotice() {
            return publicityNotice;
        }

        public Object getReviewReport() {
            return reviewReport;
        }

        public Object getRelativeInfo() {
            return relativeInfo;
        }

        public Object getRelativeProjectInfo() {
            return relativeProjectInfo;
        }

        public Object getPublishStatus() {
            return publishStatus;
        }

        public Object getPayMode() {
            return payMode;
        }

        public Object getPayMrgnFlag() {
            return payMrgnFlag;
        }

        public Object getMrgnAmt() {
            return mrgnAmt;
        }

        public Object getProfServSyncScheme() {
            return profServSyncScheme;
        }

        public Object getOtherExplain() {
            return otherExplain;
        }

        public Object getWhetherInto() {
            return whetherInto;
        }

        public Object getWhetherSecret() {
            return whetherSecret;
        }

        public Object getOrgId() {
            return orgId;
        }

        public Object getDeptId() {
            return deptId;
        }

        public Object getAssetNum() {
            return assetNum;
        }

        public Object getApproveId() {
            return approveId;
        }

        public Object getApproveUser() {
            return approveUser;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getAttentionType() {
            return attentionType;
        }

        /**
         * Returns the stored list directly, so a caller's edits to it change this record's list
         * too.
         */
        public List<String> getServProfession() {
            return servProfession;
        }

        /**
         * Shares its list the same way as getServProfession: the returned list is this record's
         * own list.
         */
        public List<AreasDTO> getAreas() {
            return areas;
        }

        public List<RecruitCoverFileDTO> getRecruitCoverFile() {
            return recruitCoverFile;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRecruitCode(Object recruitCode) {
            this.recruitCode = recruitCode;
        }

        public void setRecruitName(String recruitName) {
            this.recruitName = recruitName;
        }

        public void setRecruitOrgName(String recruitOrgName) {
            this.recruitOrgName = recruitOrgName;
        }

        public void setCustId(Object custId) {
            this.custId = custId;
        }

        public void setRecruitOrgId(Object recruitOrgId) {
            this.recruitOrgId = recruitOrgId;
        }

        public void setRecruitMode(Object recruitMode) {
            this.recruitMode = recruitMode;
        }

        public void setWinBid(Object winBid) {
            this.winBid = winBid;
        }

        public void setRecruitStatus(String recruitStatus) {
            this.recruitStatus = recruitStatus;
        }

        public void setWinBidFileVO(Object winBidFileVO) {
            this.winBidFileVO = winBidFileVO;
        }

        /**
         * Stores the reference without copying; because BigDecimal is immutable, sharing it with
         * the caller cannot let later caller code alter the stored amount.
         */
        public void setBudgetMinAmt(BigDecimal budgetMinAmt) {
            this.budgetMinAmt = budgetMinAmt;
        }

        public void setBudgetMaxAmt(BigDecimal budgetMaxAmt) {
            this.budgetMaxAmt = budgetMaxAmt;
        }

        /**
         * Accepts null, which clears any earlier value and makes later unboxing of
         * getEnrollStartTime() throw.
         */
        public void setEnrollStartTime(Long enrollStartTime) {
            this.enrollStartTime = enrollStartTime;
        }

        public void setEnrollEndTime(Long enrollEndTime) {
            this.enrollEndTime = enrollEndTime;
        }

        public void setPutOnTime(Object putOnTime) {
            this.putOnTime = putOnTime;
        }

        public void setPutOffTime(Object putOffTime) {
            this.putOffTime = putOffTime;
        }

        public void setProfLinkStartTime(Object profLinkStartTime) {
            this.profLinkStartTime = profLinkStartTime;
        }

        public void setProfLinkEndTime(Object profLinkEndTime) {
            this.profLinkEndTime = profLinkEndTime;
        }

        public void setServLinkStartTime(Object servLinkStartTime) {
            this.servLinkStartTime = servLinkStartTime;
        }

        public void setServLinkEndTime(Object servLinkEndTime) {
            this.servLinkEndTime = servLinkEndTime;
        }

        public void setAttachFileList(Object attachFileList) {
            this.attachFileList = attachFileList;
        }

        public void setRecruitDemand(Object recruitDemand) {
            this.recruitDemand = recruitDemand;
        }

        public void setRecruitScheme(Object recruitScheme) {
            this.recruitScheme = recruitScheme;
        }

        public void setRecruitNotice(Object recruitNotice) {
            this.recruitNotice = recruitNotice;
        }

        public void setPublicityNotice(Object publicityNotice) {
            this.publicityNotice = publicityNotice;
        }

        public void setReviewReport(Object reviewReport) {
            this.reviewReport = reviewReport;
        }

        public void setRelativeInfo(Object relativeInfo) {
            this.relativeInfo = relativeInfo;
        }

        public void setRelativeProjectInfo(Object relativeProjectInfo) {
            this.relativeProjectInfo = relativeProjectInfo;
        }

        public void setPublishStatus(Object publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setPayMode(Object payMode) {
            this.payMode = payMode;
        }

        public void setPayMrgnFlag(Object payMrgnFlag) {
            this.payMrgnFlag = payMrgnFlag;
        }

        public void setMrgnAmt(Object mrgnAmt) {
            this.mrgnAmt = mrgnAmt;
        }

        public void setProfServSyncScheme(Object profServSyncScheme) {
            this.profServSyncScheme = profServSyncScheme;
        }

        public void setOtherExplain(Object otherExplain) {
            this.otherExplain = otherExplain;
        }

        public void setWhetherInto(Object whetherInto) {
            this.whetherInto = whetherInto;
        }

        public void setWhetherSecret(Object whetherSecret) {
            this.whetherSecret = whetherSecret;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public void setDeptId(Object deptId) {
            this.deptId = deptId;
        }

        public void setAssetNum(Object assetNum) {
            this.assetNum = assetNum;
        }

        public void setApproveId(Object approveId) {
            this.approveId = approveId;
        }

        public void setApproveUser(Object approveUser) {
            this.approveUser = approveUser;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setAttentionType(Object attentionType) {
            this.attentionType = attentionType;
        }

        /**
         * Keeps the caller's list as it is; a null argument replaces any earlier list with null.
         */
        public void setServProfession(List<String> servProfession) {
            this.servProfession = servProfession;
        }

        public void setAreas(List<AreasDTO> areas) {
            this.areas = areas;
        }

        public void setRecruitCoverFile(List<RecruitCoverFileDTO> recruitCoverFile) {
            this.recruitCoverFile = recruitCoverFile;
        }

        /**
         * One area entry of a record, holding province, city and county as separate strings with
         * no check that they agree with one another.
         */
        public static class AreasDTO {

            private String id;
            private String city;
            private String county;
            private String province;
            /**
             * Typed Long, unlike the String id fields, so comparing it with a String id needs a
             * conversion such as String.valueOf(recruitId); for a null recruitId that call yields
             * the text "null" rather than throwing.
             */
            private Long recruitId;

            public String getId() {
                return id;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public String getProvince() {
                return province;
            }

            public Long getRecruitId() {
                return recruitId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setRecruitId(Long recruitId) {
                this.recruitId = recruitId;
            }
        }

        /**
         * One file entry of a record's cover list; its path, icon, size and name values are plain
         * strings kept exactly as received.
         */
        public static class RecruitCoverFileDTO {

            private String id;
            /**
             * The user and bus fields are typed Object, so their run-time type depends entirely on
             * what was stored.
             */
            private Object userId;
            private Object userName;
            private Object busCode;
            private Object uploadUserId;
            private Object uploadUserName;
            /**
             * Boxed Long that can be null; nothing in this class fills it in when an entry is
             * built.
             */
            private Long uploadTime;
            private String filePath;
            private String iconPath;
            /**
             * Kept as a String, so any size arithmetic needs parsing first, and text that is not a
             * number fails that parse.
             */
            private String imageSize;
            /**
             * Also a String; Long.parseLong on it throws NumberFormatException for text with a
             * unit suffix or a decimal point, e.g. "12.5".
             */
            private String fileSize;
            private String fileName;
            private String fileNo;

            public String getId() {
                return id;
            }

            public Object getUserId() {
                return userId;
            }

            public Object getUserName() {
                return userName;
            }

            public Object getBusCode() {
                return busCode;
            }

            public Object getUploadUserId() {
                return uploadUserId;
            }

            public Object getUploadUserName() {
                return uploadUserName;
            }

            public Long getUploadTime() {
                return uploadTime;
            }

            /**
             * Returns the path text unchanged; nothing here checks that it names an existing file
             * or forms a valid address.
             */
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

            public String getFileName() {
                return fileName;
            }

            public String getFileNo() {
                return fileNo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public void setBusCode(Object busCode) {
                this.busCode = busCode;
            }

            public void setUploadUserId(Object uploadUserId) {
                this.uploadUserId = uploadUserId;
            }

            public void setUploadUserName(Object uploadUserName) {
                this.uploadUserName = uploadUserName;
            }

            public void setUploadTime(Long uploadTime) {
                this.uploadTime = uploadTime;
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

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            /**
             * Overwrites the value with no validation, like every setter in this class, so
             * setFileNo(null) clears it.
             */
            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }
        }
    }

}

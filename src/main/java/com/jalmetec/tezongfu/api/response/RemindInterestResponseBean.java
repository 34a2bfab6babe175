/*
 * Carries a numeric code, a message and a list of nested records, each record holding identifiers,
 * text fields, BigDecimal amounts, boxed Long times, region entries, cover-file entries and image
 * entries. Every class here is a mutable holder: setters store the given reference and getters
 * hand back that same reference, with no validation, copying or defaults beyond Java's own. The
 * nested types are static, so each can be built without an outer instance. All of them implement
 * Serializable, so the whole graph can be serialized as long as the values placed in its Object
 * and List fields are serializable too. No call order is required, and any field left unset reads
 * as null, or as zero for the primitive ones.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change can then no
 * longer be read back.
 */
public class RemindInterestResponseBean implements Serializable {

    /**
     * Primitive int, so an instance whose code was never set reports 0 rather than null, and
     * callers cannot tell an unset code from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * May be null or empty. getData returns this exact list, so changes made through it are seen
     * by every holder of the bean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the reference as given, null included. The list is not copied, so later changes the
     * caller makes to it show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record in data. Fields typed Object accept any value, so reading them needs an
     * instanceof check or a cast. A wrong cast fails only at that read, with ClassCastException,
     * not when the value is set.
     */
    public static class DataBean implements Serializable {

        private Object approveUser;
        private Object assetNum;
        private Object attentionType;
        private Object custId;
        private String id;
        private Object orgId;
        private String recruitCode;
        private String recruitName;
        private String recruitOrgName;
        private String recruitStatus;
        /**
         * Count held as text, so numeric use needs parsing by the caller. For example,
         * Integer.parseInt("12") gives 12, while null, empty or non-digit text throws
         * NumberFormatException.
         */
        private String rightCount;
        private List<RecruitImageListBean> recruitImageList;
        private Object approveId;
        private List<AreasBean> areas;
        private Object attachFileList;
        /**
         * The amounts are BigDecimal, so fractional values keep exact decimal digits. Compare them
         * with compareTo, because equals also checks scale: 1.0 and 1.00 are unequal by equals,
         * but compareTo returns 0.
         */
        private BigDecimal budgetMaxAmt;
        private BigDecimal budgetMinAmt;
        /**
         * Another count held as a String; the same parsing rule as rightCount applies.
         */
        private String circuseeCount;
        private Object createTime;
        private Object deptId;
        /**
         * Boxed Long, unlike the primitive long in the nested beans, so an absent value stays
         * null. Unboxing a null, for example by assigning it to a long, throws
         * NullPointerException.
         */
        private Long enrollEndTime;
        private Long enrollStartTime;
        /**
         * Typed Object, unlike the BigDecimal budgets, so any arithmetic needs a check of its
         * runtime type first.
         */
        private Object mrgnAmt;
        private Object otherExplain;
        private Object payMode;
        private Object payMrgnFlag;
        private Object profLinkEndTime;
        private Object profLinkStartTime;
        private Object profServSyncScheme;
        private Object publicityNotice;
        private Object publishStatus;
        private Object putOffTime;
        private Object putOnTime;
        /**
         * The element type is checked only at compile time because generics are erased. A list
         * filled through raw types may hold other objects, which then fail with ClassCastException
         * when an element is read.
         */
        private List<RecruitCoverFileBean> recruitCoverFile;
        private Object recruitDemand;
        private Object recruitMode;
        private Object recruitNotice;
        private Object recruitOrgId;
        private Object recruitScheme;
        private Object relativeInfo;
        private Object relativeProjectInfo;
        private Object reviewReport;
        private Object servLinkEndTime;
        private Object servLinkStartTime;
        /**
         * A list of plain strings, unlike areas and recruitCoverFile, which hold nested bean
         * types.
         */
        private List<String> servProfession;
        private Object whetherInto;
        private Object whetherSecret;
        private Object winBid;
        private Object winBidFileVO;
        /**
         * Also boxed, so the same null rule as for the enroll times applies.
         */
        private Long applyBeginTime;
        private Long applyEndTime;

        public Object getApproveUser() {
            return approveUser;
        }

        public Object getAssetNum() {
            return assetNum;
        }

        public Object getAttentionType() {
            return attentionType;
        }

        public Object getCustId() {
            return custId;
        }

        public String getId() {
            return id;
        }

        public Object getOrgId() {
            return orgId;
        }

        public String getRecruitCode() {
            return recruitCode;
        }

        public String getRecruitName() {
            return recruitName;
        }

        public String getRecruitOrgName() {
            return recruitOrgName;
        }

        public String getRecruitStatus() {
            return recruitStatus;
        }

        public String getRightCount() {
            return rightCount;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding to it changes this record.
         */
        public List<RecruitImageListBean> getRecruitImageList() {
            return recruitImageList;
        }

        public void setApproveUser(Object approveUser) {
            this.approveUser = approveUser;
        }

        public void setAssetNum(Object assetNum) {
            this.assetNum = assetNum;
        }

        public void setAttentionType(Object attentionType) {
            this.attentionType = attentionType;
        }

        public void setCustId(Object custId) {
            this.custId = custId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public void setRecruitCode(String recruitCode) {
            this.recruitCode = recruitCode;
        }

        public void setRecruitName(String recruitName) {
            this.recruitName = recruitName;
        }

        public void setRecruitOrgName(String recruitOrgName) {
            this.recruitOrgName = recruitOrgName;
        }

        public void setRecruitStatus(String recruitStatus) {
            this.recruitStatus = recruitStatus;
        }

        public void setRightCount(String rightCount) {
            this.rightCount = rightCount;
        }

        public void setRecruitImageList(List<RecruitImageListBean> recruitImageList) {
            this.recruitImageList = recruitImageList;
        }

        public Object getApproveId() {
            return approveId;
        }

        public List<AreasBean> getAreas() {
            return areas;
        }

        public Object getAttachFileList() {
            return attachFileList;
        }

        public BigDecimal getBudgetMaxAmt() {
            return budgetMaxAmt;
        }

        public BigDecimal getBudgetMinAmt() {
            return budgetMinAmt;
        }

        public String getCircuseeCount() {
            return circuseeCount;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDeptId() {
            return deptId;
        }

        /**
         * May return null, so check both times before arithmetic. With start 100 and end 250 the
         * span end minus start is 150, but if either value is null the unboxing in that
         * subtraction throws NullPointerException.
         */
        public Long getEnrollEndTime() {
            return enrollEndTime;
        }

        public Long getEnrollStartTime() {
            return enrollStartTime;
        }

        public Object getMrgnAmt() {
            return mrgnAmt;
        }

        public Object getOtherExplain() {
            return otherExplain;
        }

        public Object getPayMode() {
            return payMode;
        }

        public Object getPayMrgnFlag() {
            return payMrgnFlag;
        }

        public Object getProfLinkEndTime() {
            return profLinkEndTime;
        }

        public Object getProfLinkStartTime() {
            return profLinkStartTime;
        }

        public Object getProfServSyncScheme() {
            return profServSyncScheme;
        }

        public Object getPublicityNotice() {
            return publicityNotice;
        }

        public Object getPublishStatus() {
            return publishStatus;
        }

        public Object getPutOffTime() {
            return putOffTime;
        }

        public Object getPutOnTime() {
            return putOnTime;
        }

        public List<RecruitCoverFileBean> getRecruitCoverFile() {
            return recruitCoverFile;
        }

        public Object getRecruitDemand() {
            return recruitDemand;
        }

        public Object getRecruitMode() {
            return recruitMode;
        }

        public Object getRecruitNotice() {
            return recruitNotice;
        }

        public Object getRecruitOrgId() {
            return recruitOrgId;
        }

        public Object getRecruitScheme() {
            return recruitScheme;
        }

        public Object getRelativeInfo() {
            return relativeInfo;
        }

        public Object getRelativeProjectInfo() {
            return relativeProjectInfo;
        }

        public Object getReviewReport() {
            return reviewReport;
        }

        public Object getServLinkEndTime() {
            return servLinkEndTime;
        }

        public Object getServLinkStartTime() {
            return servLinkStartTime;
        }

        public List<String> getServProfession() {
            return servProfession;
        }

        public Object getWhetherInto() {
            return whetherInto;
        }

        public Object getWhetherSecret() {
            return whetherSecret;
        }

        public Object getWinBid() {
            return winBid;
        }

        public Object getWinBidFileVO() {
            return winBidFileVO;
        }

        public void setApproveId(Object approveId) {
            this.approveId = approveId;
        }

        public void setAreas(List<AreasBean> areas) {
            this.areas = areas;
        }

        public void setAttachFileList(Object attachFileList) {
            this.attachFileList = attachFileList;
        }

        /**
         * Stored independently of budgetMinAmt. Nothing here keeps the maximum at or above the
         * minimum, so consumers that need that order must check it themselves.
         */
        public void setBudgetMaxAmt(BigDecimal budgetMaxAmt) {
            this.budgetMaxAmt = budgetMaxAmt;
        }

        public void setBudgetMinAmt(BigDecimal budgetMinAmt) {
            this.budgetMinAmt = budgetMinAmt;
        }

        public void setCircuseeCount(String circuseeCount) {
            this.circuseeCount = circuseeCount;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDeptId(Object deptId) {
            this.deptId = deptId;
        }

        public void setEnrollEndTime(Long enrollEndTime) {
            this.enrollEndTime = enrollEndTime;
        }

        public void setEnrollStartTime(Long enrollStartTime) {
            this.enrollStartTime = enrollStartTime;
        }

        public void setMrgnAmt(Object mrgnAmt) {
            this.mrgnAmt = mrgnAmt;
        }

        public void setOtherExplain(Object otherExplain) {
            this.otherExplain = otherExplain;
        }

        public void setPayMode(Object payMode) {
            this.payMode = payMode;
        }

        public void setPayMrgnFlag(Object payMrgnFlag) {
            this.payMrgnFlag = payMrgnFlag;
        }

        public void setProfLinkEndTime(Object profLinkEndTime) {
            this.profLinkEndTime = profLinkEndTime;
        }

        public void setProfLinkStartTime(Object profLinkStartTime) {
            this.profLinkStartTime = profLinkStartTime;
        }

        public void setProfServSyncScheme(Object profServSyncScheme) {
            this.profServSyncScheme = profServSyncScheme;
        }

        public void setPublicityNotice(Object publicityNotice) {
            this.publicityNotice = publicityNotice;
        }

        public void setPublishStatus(Object publishStatus) {
            this.publishStatus = publishStatus;
        }

        public void setPutOffTime(Object putOffTime) {
            this.putOffTime = putOffTime;
        }

        public void setPutOnTime(Object putOnTime) {
            this.putOnTime = putOnTime;
        }

        public void setRecruitCoverFile(List<RecruitCoverFileBean> recruitCoverFile) {
            this.recruitCoverFile = recruitCoverFile;
        }

        public void setRecruitDemand(Object recruitDemand) {
            this.recruitDemand = recruitDemand;
        }

        public void setRecruitMode(Object recruitMode) {
            this.recruitMode = recruitMode;
        }

        public void setRecruitNotice(Object recruitNotice) {
            this.recruitNotice = recruitNotice;
        }

        public void setRecruitOrgId(Object recruitOrgId) {
            this.recruitOrgId = recruitOrgId;
        }

        public void setRecruitScheme(Object recruitScheme) {
            this.recruitScheme = recruitScheme;
        }

        public void setRelativeInfo(Object relativeInfo) {
            this.relativeInfo = relativeInfo;
        }

        public void setRelativeProjectInfo(Object relativeProjectInfo) {
            this.relativeProjectInfo = relativeProjectInfo;
        }

        public void setReviewReport(Object reviewReport) {
            this.reviewReport = reviewReport;
        }

        public void setServLinkEndTime(Object servLinkEndTime) {
            this.servLinkEndTime = servLinkEndTime;
        }

        public void setServLinkStartTime(Object servLinkStartTime) {
            this.servLinkStartTime = servLinkStartTime;
        }

        public void setServProfession(List<String> servProfession) {
            this.servProfession = servProfession;
        }

        public void setWhetherInto(Object whetherInto) {
            this.whetherInto = whetherInto;
        }

        public void setWhetherSecret(Object whetherSecret) {
            this.whetherSecret = whetherSecret;
        }

        public void setWinBid(Object winBid) {
            this.winBid = winBid;
        }

        public void setWinBidFileVO(Object winBidFileVO) {
            this.winBidFileVO = winBidFileVO;
        }

        public Long getApplyBeginTime() {
            return applyBeginTime;
        }

        public Long getApplyEndTime() {
            return applyEndTime;
        }

        /**
         * Set separately from applyEndTime, with no check that the begin time comes at or before
         * the end time.
         */
        public void setApplyBeginTime(Long applyBeginTime) {
            this.applyBeginTime = applyBeginTime;
        }

        public void setApplyEndTime(Long applyEndTime) {
            this.applyEndTime = applyEndTime;
        }

        /**
         * One region entry in areas. It holds three text levels, a text id, and a primitive long
         * recruitId that reads 0 when unset.
         */
        public static class AreasBean implements Serializable {

            private String city;
            private String county;
            private String id;
            private String province;
            /**
             * Primitive long, so a missing value becomes 0 rather than null, and 0 cannot be told
             * apart from an explicit zero.
             */
            private long recruitId;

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

            public long getRecruitId() {
                return recruitId;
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

            public void setRecruitId(long recruitId) {
                this.recruitId = recruitId;
            }
        }

        /**
         * One file entry in recruitCoverFile. The sizes are held as text, and uploadTime is a
         * primitive long.
         */
        public static class RecruitCoverFileBean implements Serializable {

            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            /**
             * Sizes are Strings, so numeric use needs parsing by the caller, as with the counts in
             * DataBean.
             */
            private String fileSize;
            /**
             * Same field name and type as in RecruitImageListBean, but the two classes are
             * unrelated types, so one cannot be assigned to or cast to the other.
             */
            private String iconPath;
            private String id;
            private String imageSize;
            /**
             * Primitive long that defaults to 0 when unset, unlike the boxed Long times in
             * DataBean, which stay null.
             */
            private long uploadTime;
            /**
             * Object-typed like busCode and the user fields, so each needs a runtime type check
             * before any use beyond toString.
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

            public String getId() {
                return id;
            }

            public String getImageSize() {
                return imageSize;
            }

            public long getUploadTime() {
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

            public void setId(String id) {
                this.id = id;
            }

            public void setImageSize(String imageSize) {
                this.imageSize = imageSize;
            }

            public void setUploadTime(long uploadTime) {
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
                // Like every setter in this document, it replaces the value outright and returns
                // void, so calls cannot be chained.
                this.userName = userName;
            }
        }

        /**
         * Each entry of recruitImageList carries a single text path and no other data.
         */
        public static class RecruitImageListBean implements Serializable {

            private String iconPath;

            public String getIconPath() {
                return iconPath;
            }

            /**
             * Accepts null, in which case getIconPath then returns null.
             */
            public void setIconPath(String iconPath) {
                this.iconPath = iconPath;
            }
        }
    }
}

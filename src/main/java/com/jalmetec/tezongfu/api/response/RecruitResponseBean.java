/*
 * Holds a paged list of entries as nested, mutable, serializable beans that contain no logic. The
 * outer bean carries an int code, a message string and one DataBean. DataBean carries four paging
 * ints and a list of DataListBean entries. Each entry holds scalar fields plus lists of AreasBean,
 * RecruitCoverFileBean and RecruitImageListBean. Every setter stores exactly the value or
 * reference it receives and every getter returns it unchanged, so nothing is validated, copied or
 * converted and calls may come in any order.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every value in the graph is serializable. The
 * nested bean classes all implement Serializable, but the many fields typed Object accept any
 * value, so whether a given instance serializes depends on what was stored there.
 */
public class RecruitResponseBean implements Serializable {

    /**
     * As a primitive int, code reads as 0 when it was never set, so a caller cannot tell an unset
     * code from an explicit 0.
     */
    private int code;
    /**
     * data stays null until setData is called. A chain such as getData().getDataList() must
     * null-check both levels, since either can be null.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held DataBean itself, not a copy, so changes made through it are seen by every
     * other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Because the class is static, a caller can create it with new RecruitResponseBean.DataBean()
     * without an outer instance, and it keeps no reference back to the response that holds it.
     */
    public static class DataBean implements Serializable {
        /**
         * May be null rather than empty when never set, so iterating over getDataList() needs a
         * null check first.
         */
        private java.util.List<DataListBean> dataList;
        /**
         * The four paging ints are stored independently and nothing derives one from another. For
         * example, after setTotal(45) and setPageSize(10), getPages() still returns whatever was
         * last passed to setPages, or 0 if it was never called.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int total;

        /**
         * Returns the stored list reference, so adding or removing items through the result
         * changes this bean's contents directly.
         */
        public java.util.List<DataListBean> getDataList() {
            return dataList;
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
         * Keeps the caller's list object itself, so later changes the caller makes to that list
         * also show up through getDataList.
         */
        public void setDataList(java.util.List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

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
         * Fields typed Object accept any value with no conversion, so readers must check the
         * runtime type with instanceof before casting. For example, casting getRecruitCode() to
         * String throws ClassCastException if a Number was stored there.
         */
        public static class DataListBean implements Serializable {
            /**
             * The time fields typed Long are boxed and can be null. Writing long t =
             * getApplyBeginTime() unboxes automatically and throws NullPointerException when the
             * value was never set, so compare against null first.
             */
            private Long applyBeginTime;
            private Long applyEndTime;
            private Object approveId;
            private Object approveUser;
            private java.util.List<AreasBean> areas;
            private Object assetNum;
            private Object attachFileList;
            private Object attentionType;
            /**
             * Amounts are BigDecimal, so BigDecimal.equals also compares scale: 1.0 and 1.00 are
             * not equal by equals, yet compareTo returns 0. Nothing here keeps budgetMinAmt at or
             * below budgetMaxAmt.
             */
            private BigDecimal budgetMaxAmt;
            private BigDecimal budgetMinAmt;
            /**
             * This count is held as text, so arithmetic needs a parse. Integer.parseInt("12")
             * gives 12, while parseInt on null or on text such as "abc" throws
             * NumberFormatException. The same holds for rightCount.
             */
            private String circuseeCount;
            private Object createTime;
            private Object custId;
            private Object deptId;
            /**
             * The enroll and apply time pairs are stored independently. No check keeps a start
             * time before its end time.
             */
            private Long enrollEndTime;
            private Long enrollStartTime;
            /**
             * The entry id is a String while AreasBean.recruitId is a long. Matching them needs a
             * conversion, for example Long.toString(42L) gives "42" for comparison with equals.
             */
            private String id;
            private Object mrgnAmt;
            private Object orgId;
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
            private Object recruitCode;
            /**
             * The cover-file and image lists use different element types and are each stored by
             * reference. Either one may be null when it was never set.
             */
            private List<RecruitCoverFileBean> recruitCoverFile;
            private Object recruitDemand;
            private List<RecruitImageListBean> recruitImageList;
            private Object recruitMode;
            private String recruitName;
            private Object recruitNotice;
            private Object recruitOrgId;
            private String recruitOrgName;
            private Object recruitScheme;
            /**
             * Status is a String, so compare it with equals. The == operator tests object
             * identity, and two equal strings built separately can fail that test.
             */
            private String recruitStatus;
            private Object relativeInfo;
            private Object relativeProjectInfo;
            private Object reviewReport;
            private String rightCount;
            private Object servLinkEndTime;
            private Object servLinkStartTime;
            /**
             * Stores the caller's list reference, so later edits to that list change what
             * getServProfession returns.
             */
            private java.util.List<String> servProfession;
            private Object whetherInto;
            private Object whetherSecret;
            private Object winBid;
            private Object winBidFileVO;

            /**
             * Returns the boxed value unchanged, which may be null. Auto-unboxing the result into
             * a long is where a NullPointerException would surface.
             */
            public Long getApplyBeginTime() {
                return applyBeginTime;
            }

            public Long getApplyEndTime() {
                return applyEndTime;
            }

            public Object getApproveId() {
                return approveId;
            }

            public Object getApproveUser() {
                return approveUser;
            }

            /**
             * Returns the same list the bean holds. Sorting or filtering the result in place
             * reorders or alters this entry's areas.
             */
            public List<AreasBean> getAreas() {
                return areas;
            }

            public Object getAssetNum() {
                return assetNum;
            }

            public Object getAttachFileList() {
                return attachFileList;
            }

            public Object getAttentionType() {
                return attentionType;
            }

            /**
             * BigDecimal is immutable, so a caller cannot change the stored amount through the
             * returned object, only by calling setBudgetMaxAmt.
             */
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

            public Object getCustId() {
                return custId;
            }

            public Object getDeptId() {
                return deptId;
            }

            public Long getEnrollEndTime() {
                return enrollEndTime;
            }

            public Long getEnrollStartTime() {
                return enrollStartTime;
            }

            public String getId() {
                return id;
            }

            public Object getMrgnAmt() {
                return mrgnAmt;
            }

            public Object getOrgId() {
                return orgId;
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

            public Object getRecruitCode() {
                return recruitCode;
            }

            public List<RecruitCoverFileBean> getRecruitCoverFile() {
                return recruitCoverFile;
            }

            public Object getRecruitDemand() {
                return recruitDemand;
            }

            public List<RecruitImageListBean> getRecruitImageList() {
                return recruitImageList;
            }

            public Object getRecruitMode() {
                return recruitMode;
            }

            public String getRecruitName() {
                return recruitName;
            }

            public Object getRecruitNotice() {
                return recruitNotice;
            }

            public Object getRecruitOrgId() {
                return recruitOrgId;
            }

            public String getRecruitOrgName() {
                return recruitOrgName;
            }

            public Object getRecruitScheme() {
                return recruitScheme;
            }

            public String getRecruitStatus() {
                return recruitStatus;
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

            public String getRightCount() {
                return rightCount;
            }

            public Object getServLinkEndTime() {
                return servLinkEndTime;
            }

            public Object getServLinkStartTime() {
                return servLinkStartTime;
            }

            public java.util.List<String> getServProfession() {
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

            /**
             * Passing null is accepted and clears the stored time back to its unset state.
             */
            public void setApplyBeginTime(Long applyBeginTime) {
                this.applyBeginTime = applyBeginTime;
            }

            public void setApplyEndTime(Long applyEndTime) {
                this.applyEndTime = applyEndTime;
            }

            public void setApproveId(Object approveId) {
                this.approveId = approveId;
            }

            public void setApproveUser(Object approveUser) {
                this.approveUser = approveUser;
            }

            /**
             * Stores the given list as-is, so passing null makes getAreas return null again.
             */
            public void setAreas(List<AreasBean> areas) {
                this.areas = areas;
            }

            public void setAssetNum(Object assetNum) {
                this.assetNum = assetNum;
            }

            public void setAttachFileList(Object attachFileList) {
                this.attachFileList = attachFileList;
            }

            public void setAttentionType(Object attentionType) {
                this.attentionType = attentionType;
            }

            /**
             * Accepts any value, including one below the current budgetMinAmt. No ordering between
             * the two amounts is enforced.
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

            public void setCustId(Object custId) {
                this.custId = custId;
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

            public void setId(String id) {
                this.id = id;
            }

            public void setMrgnAmt(Object mrgnAmt) {
                this.mrgnAmt = mrgnAmt;
            }

            public void setOrgId(Object orgId) {
                this.orgId = orgId;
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

            public void setRecruitCode(Object recruitCode) {
                this.recruitCode = recruitCode;
            }

            public void setRecruitCoverFile(List<RecruitCoverFileBean> recruitCoverFile) {
                this.recruitCoverFile = recruitCoverFile;
            }

            public void setRecruitDemand(Object recruitDemand) {
                this.recruitDemand = recruitDemand;
            }

            public void setRecruitImageList(List<RecruitImageListBean> recruitImageList) {
                this.recruitImageList = recruitImageList;
            }

            public void setRecruitMode(Object recruitMode) {
                this.recruitMode = recruitMode;
            }

            public void setRecruitName(String recruitName) {
                this.recruitName = recruitName;
            }

            public void setRecruitNotice(Object recruitNotice) {
                this.recruitNotice = recruitNotice;
            }

            public void setRecruitOrgId(Object recruitOrgId) {
                this.recruitOrgId = recruitOrgId;
            }

            public void setRecruitOrgName(String recruitOrgName) {
                this.recruitOrgName = recruitOrgName;
            }

            public void setRecruitScheme(Object recruitScheme) {
                this.recruitScheme = recruitScheme;
            }

            /**
             * Stores the text as given, with no trimming or case change, so "A" and "a" remain
             * different statuses under equals.
             */
            public void setRecruitStatus(String recruitStatus) {
                this.recruitStatus = recruitStatus;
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

            public void setRightCount(String rightCount) {
                this.rightCount = rightCount;
            }

            public void setServLinkEndTime(Object servLinkEndTime) {
                this.servLinkEndTime = servLinkEndTime;
            }

            public void setServLinkStartTime(Object servLinkStartTime) {
                this.servLinkStartTime = servLinkStartTime;
            }

            public void setServProfession(java.util.List<String> servProfession) {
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

            /**
             * The province, city and county strings are stored independently, and nothing checks
             * that they fit together.
             */
            public static class AreasBean implements Serializable {
                private String city;
                private String county;
                private String id;
                private String province;
                /**
                 * A primitive long, so it reads as 0 when never set and cannot be null, unlike the
                 * boxed time fields of the enclosing entry.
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
             * Holds only one path string. An entry can carry any number of these in
             * recruitImageList, including none.
             */
            public static class RecruitImageListBean implements Serializable {
                private String iconPath;

                public String getIconPath() {
                    return iconPath;
                }

                public void setIconPath(String iconPath) {
                    this.iconPath = iconPath;
                }
            }

            /**
             * Its fields match RemindAuctionResponseBean.DataBean.ImageFileListBean by name, but
             * id is a String here and an int there. Copying between the two needs a conversion
             * such as Integer.parseInt.
             */
            public static class RecruitCoverFileBean implements Serializable {
                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                /**
                 * fileSize and imageSize are plain text, and no unit or number format is parsed or
                 * checked here.
                 */
                private String fileSize;
                private String iconPath;
                private String id;
                private String imageSize;
                /**
                 * Unlike the boxed Long time fields of DataListBean, this is a primitive long. A
                 * missing upload time therefore reads as 0 rather than null.
                 */
                private long uploadTime;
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

                /**
                 * Never null, so the result can be used in arithmetic directly, but 0 is
                 * indistinguishable from an unset value.
                 */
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
                    this.userName = userName;
                }
            }
        }
    }
}

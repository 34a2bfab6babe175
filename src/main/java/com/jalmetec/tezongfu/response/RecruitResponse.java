/*
 * Holds a paged list of records as a tree of plain mutable objects: an outer status wrapper, a
 * DataDTO page, DataListDTO rows, and per-row area, cover-file and image entries. Every member is
 * a private field with a getter and setter that read or assign it directly, with no validation,
 * copying or derived values. A producer builds the tree with setters and a consumer walks it with
 * getters, so each holder shares whatever lists and objects were handed to it. The outer class and
 * all nested types implement Serializable, so one object graph can be written and read back as a
 * unit.
 */
package com.jalmetec.tezongfu.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Top-level status wrapper: the page sits in data, beside its own code and message. Without a
 * serialVersionUID the JVM derives one from the class shape, so adding, removing or retyping a
 * field breaks reading of instances serialized before the change.
 */
public class RecruitResponse implements Serializable {

    /**
     * Primitive int, so an instance whose code was never set reads 0 and cannot be told apart from
     * an explicit 0.
     */
    private int code;
    /**
     * Stays null until setData is called; callers must check it before reaching into the page.
     */
    private DataDTO data;
    /**
     * A second message field lives in DataDTO; the two are stored apart and nothing keeps them in
     * step.
     */
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored DataDTO itself, so changes made through it show in this response.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One page of results. Its paging numbers are stored exactly as set: with total 45 and
     * pageSize 10, pages stays 0 unless setPages(5) is called, because nothing computes it.
     */
    public static class DataDTO implements Serializable {
        private int code;
        /**
         * data and dataList hold the same row type but are separate references; filling one leaves
         * the other null, and a reader must know which one the producer used.
         */
        private List<DataListDTO> data;
        private List<DataListDTO> dataList;
        /**
         * Paging counters held as Strings, separate from the int counters below; the two sets are
         * never checked against each other.
         */
        private MarkDTO mark;
        private String message;
        /**
         * The int paging fields default to 0, so a page with no paging set reads as page 0 of size
         * 0 with 0 total.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int total;

        public int getCode() {
            return code;
        }

        /**
         * Hands back the stored list reference, not a copy, so adding or removing rows through it
         * changes this page.
         */
        public List<DataListDTO> getData() {
            return data;
        }

        public List<DataListDTO> getDataList() {
            return dataList;
        }

        /**
         * Null until setMark is called.
         */
        public MarkDTO getMark() {
            return mark;
        }

        public String getMessage() {
            return message;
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

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Stores the caller's list as given; later changes by the caller show here, and null is
         * accepted.
         */
        public void setData(List<DataListDTO> data) {
            this.data = data;
        }

        /**
         * Same rule as setData: the reference is kept, null included, and data is left untouched.
         */
        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public void setMark(MarkDTO mark) {
            this.mark = mark;
        }

        public void setMessage(String message) {
            this.message = message;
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

        /**
         * No check against pageSize or pages, and a negative value is stored as given.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One row of the page. Every field starts null and stays so unless its setter runs; no
         * field is required and no pair of fields is checked for consistency.
         */
        public static class DataListDTO implements Serializable {
            private String id;//主键ID
            private String recruitCode;//招标编号
            private String recruitName;//招标名称
            private String recruitOrgId;//招标组织id
            private String recruitOrgName;//招标组织名称
            private String recruitMode;//招标方式
            private String attentionType;//当前关注类型
            private String circuseeCount;//传阅次数
            private String whetherInto;//是否入围
            private String whetherSecret;//是否为保密项目
            /**
             * The four schedule times are Long objects, so each may be null; unboxing a null one
             * into long throws NullPointerException. Their order, start before end, is never
             * checked.
             */
            private Long enrollStartTime;//报名开始时间
            private Long enrollEndTime;//报名结束时间
            private Long applyBeginTime;//招标时间
            private Long applyEndTime;//报名截止时间
            private String recruitStatus;//招标状态
            private String publishStatus;//发布状态
            private String payMrgnFlag;//是否缴纳保证金
            private String rightCount;//权限
            private String recruitNotice;//招标公告内容
            private String recruitScheme;//招标方案
            private String recruitDemand;//招标要求
            private String relativeProjectInfo;//招标相关项目信息
            private String relativeInfo;//招标相关资料
            private String reviewReport;//招标评审报告
            private String publicityNotice;//招标中标公示
            private String winBid;//招标结果通知书
            /**
             * The list reference is kept as passed; elements may repeat or be null.
             */
            private List<String> servProfession;//服务专业
            private String approveId;//审批通知ID
            private String approveUser;//审批用户
            /**
             * A list of area entries held by reference; its elements carry their own recruitId,
             * which is never compared with this row's id.
             */
            private List<AreasDTO> areas;//工程涉及区域
            private String attachFileList;//附件列表
            /**
             * BigDecimal keeps amounts exact. Compare values with compareTo, since equals also
             * compares scale and treats 10.0 and 10.00 as different.
             */
            private BigDecimal budgetMaxAmt;//预算最大金额
            private BigDecimal budgetMinAmt;//预算最小金额
            private String custId;//客户id
            private String deptId;//部门id
            /**
             * Unlike the budget amounts, this one is text, so arithmetic needs parsing first and
             * no numeric format is enforced.
             */
            private String mrgnAmt;//保证金额
            /**
             * This and recruitOrgId are independent fields; setting one leaves the other as it
             * was.
             */
            private String orgId;
            private String otherExplain;
            private String payMode;
            /**
             * From here on the time fields are Strings, not Longs, so they carry no numeric
             * ordering and their format is whatever the producer stored.
             */
            private String profLinkEndTime;
            private String profLinkStartTime;
            private String profServSyncScheme;
            private String putOffTime;
            private String putOnTime;

            /**
             * Two separate image lists: cover entries carry full file metadata, while
             * recruitImageList entries carry only an iconPath.
             */
            private List<RecruitCoverFileDTO> recruitCoverFile;//封面图
            private List<RecruitImageListBean> recruitImageList;//招标要素的图

            private String servLinkEndTime;
            private String servLinkStartTime;
            /**
             * Held as a plain String despite its name; no nested object is built from it.
             */
            private String winBidFileVO;


            /**
             * Returns the boxed value; code that assigns it to a long must handle null first.
             */
            public Long getApplyBeginTime() {
                return applyBeginTime;
            }

            public Long getApplyEndTime() {
                return applyEndTime;
            }

            public String getApproveId() {
                return approveId;
            }

            public String getApproveUser() {
                return approveUser;
            }

            /**
             * Returns the live list; editing it edits this row.
             */
            public List<AreasDTO> getAreas() {
                return areas;
            }

            public String getAttachFileList() {
                return attachFileList;
            }

            public String getAttentionType() {
                return attentionType;
            }

            /**
             * BigDecimal is immutable, so sharing the returned value cannot change this row.
             */
            public BigDecimal getBudgetMaxAmt() {
                return budgetMaxAmt;
            }

            public BigDecimal getBudgetMinAmt() {
                return budgetMinAmt;
            }

            /**
             * Stored as text, so numeric use such as incrementing needs parsing and fails on
             * non-numeric content.
             */
            public String getCircuseeCount() {
                return circuseeCount;
            }

            public String getCustId() {
                return custId;
            }

            public String getDeptId() {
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

            public String getMrgnAmt() {
                return mrgnAmt;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getOtherExplain() {
                return otherExplain;
            }

            public String getPayMode() {
                return payMode;
            }

            public String getPayMrgnFlag() {
                return payMrgnFlag;
            }

            public String getProfLinkEndTime() {
                return profLinkEndTime;
            }

            public String getProfLinkStartTime() {
                return profLinkStartTime;
            }

            public String getProfServSyncScheme() {
                return profServSyncScheme;
            }

            public String getPublicityNotice() {
                return publicityNotice;
            }

            public String getPublishStatus() {
                return publishStatus;
            }

            public String getPutOffTime() {
                return putOffTime;
            }

            public String getPutOnTime() {
                return putOnTime;
            }

            public String getRecruitCode() {
                return recruitCode;
            }

            /**
             * Returns the stored list reference; null when never set.
             */
            public List<RecruitCoverFileDTO> getRecruitCoverFile() {
                return recruitCoverFile;
            }

            public String getRecruitDemand() {
                return recruitDemand;
            }

            public List<RecruitImageListBean> getRecruitImageList() {
                return recruitImageList;
            }

            public String getRecruitMode() {
                return recruitMode;
            }

            public String getRecruitName() {
                return recruitName;
            }

            public String getRecruitNotice() {
                return recruitNotice;
            }

            public String getRecruitOrgId() {
                return recruitOrgId;
            }

            public String getRecruitOrgName() {
                return recruitOrgName;
            }

            public String getRecruitScheme() {
                return recruitScheme;
            }

            public String getRecruitStatus() {
                return recruitStatus;
            }

            public String getRelativeInfo() {
                return relativeInfo;
            }

            public String getRelativeProjectInfo() {
                return relativeProjectInfo;
            }

            public String getReviewReport() {
                return reviewReport;
            }

            /**
             * Text, not a number, despite the name; compare it as a string or parse it first.
             */
            public String getRightCount() {
                return rightCount;
            }

            public String getServLinkEndTime() {
                return servLinkEndTime;
            }

            public String getServLinkStartTime() {
                return servLinkStartTime;
            }

            /**
             * The caller receives the live list, so sorting or clearing it changes this row's
             * data.
             */
            public List<String> getServProfession() {
                return servProfession;
            }

            public String getWhetherInto() {
                return whetherInto;
            }

            public String getWhetherSecret() {
                return whetherSecret;
            }

            public String getWinBid() {
                return winBid;
            }

            public String getWinBidFileVO() {
                return winBidFileVO;
            }

            /**
             * Accepts null, which clears the time; no range or ordering check against applyEndTime
             * is made.
             */
            public void setApplyBeginTime(Long applyBeginTime) {
                this.applyBeginTime = applyBeginTime;
            }

            public void setApplyEndTime(Long applyEndTime) {
                this.applyEndTime = applyEndTime;
            }

            public void setApproveId(String approveId) {
                this.approveId = approveId;
            }

            public void setApproveUser(String approveUser) {
                this.approveUser = approveUser;
            }

            public void setAreas(List<AreasDTO> areas) {
                this.areas = areas;
            }

            public void setAttachFileList(String attachFileList) {
                this.attachFileList = attachFileList;
            }

            public void setAttentionType(String attentionType) {
                this.attentionType = attentionType;
            }

            /**
             * Stored without comparing to budgetMinAmt, so a max of 100 with a min of 500 is kept
             * as given.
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

            public void setCustId(String custId) {
                this.custId = custId;
            }

            public void setDeptId(String deptId) {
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

            public void setMrgnAmt(String mrgnAmt) {
                this.mrgnAmt = mrgnAmt;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setOtherExplain(String otherExplain) {
                this.otherExplain = otherExplain;
            }

            public void setPayMode(String payMode) {
                this.payMode = payMode;
            }

            public void setPayMrgnFlag(String payMrgnFlag) {
                this.payMrgnFlag = payMrgnFlag;
            }

            public void setProfLinkEndTime(String profLinkEndTime) {
                this.profLinkEndTime = profLinkEndTime;
            }

            public void setProfLinkStartTime(String profLinkStartTime) {
                this.profLinkStartTime = profLinkStartTime;
            }

            public void setProfServSyncScheme(String profServSyncScheme) {
                this.profServSyncScheme = profServSyncScheme;
            }

            public void setPublicityNotice(String publicityNotice) {
                this.publicityNotice = publicityNotice;
            }

            public void setPublishStatus(String publishStatus) {
                this.publishStatus = publishStatus;
            }

            public void setPutOffTime(String putOffTime) {
                this.putOffTime = putOffTime;
            }

            public void setPutOnTime(String putOnTime) {
                this.putOnTime = putOnTime;
            }

            public void setRecruitCode(String recruitCode) {
                this.recruitCode = recruitCode;
            }

            /**
             * Keeps the caller's list reference and its element order.
             */
            public void setRecruitCoverFile(List<RecruitCoverFileDTO> recruitCoverFile) {
                this.recruitCoverFile = recruitCoverFile;
            }

            public void setRecruitDemand(String recruitDemand) {
                this.recruitDemand = recruitDemand;
            }

            /**
             * Same rule as setRecruitCoverFile: the reference is stored, and null is accepted.
             */
            public void setRecruitImageList(List<RecruitImageListBean> recruitImageList) {
                this.recruitImageList = recruitImageList;
            }

            public void setRecruitMode(String recruitMode) {
                this.recruitMode = recruitMode;
            }

            public void setRecruitName(String recruitName) {
                this.recruitName = recruitName;
            }

            public void setRecruitNotice(String recruitNotice) {
                this.recruitNotice = recruitNotice;
            }

            public void setRecruitOrgId(String recruitOrgId) {
                this.recruitOrgId = recruitOrgId;
            }

            public void setRecruitOrgName(String recruitOrgName) {
                this.recruitOrgName = recruitOrgName;
            }

            public void setRecruitScheme(String recruitScheme) {
                this.recruitScheme = recruitScheme;
            }

            public void setRecruitStatus(String recruitStatus) {
                this.recruitStatus = recruitStatus;
            }

            public void setRelativeInfo(String relativeInfo) {
                this.relativeInfo = relativeInfo;
            }

            public void setRelativeProjectInfo(String relativeProjectInfo) {
                this.relativeProjectInfo = relativeProjectInfo;
            }

            public void setReviewReport(String reviewReport) {
                this.reviewReport = reviewReport;
            }

            public void setRightCount(String rightCount) {
                this.rightCount = rightCount;
            }

            public void setServLinkEndTime(String servLinkEndTime) {
                this.servLinkEndTime = servLinkEndTime;
            }

            public void setServLinkStartTime(String servLinkStartTime) {
                this.servLinkStartTime = servLinkStartTime;
            }

            /**
             * Keeps the passed list; a later clear() by the caller empties this row's list too.
             */
            public void setServProfession(List<String> servProfession) {
                this.servProfession = servProfession;
            }

            public void setWhetherInto(String whetherInto) {
                this.whetherInto = whetherInto;
            }

            public void setWhetherSecret(String whetherSecret) {
                this.whetherSecret = whetherSecret;
            }

            public void setWinBid(String winBid) {
                this.winBid = winBid;
            }

            /**
             * Holds raw text and never parses it.
             */
            public void setWinBidFileVO(String winBidFileVO) {
                this.winBidFileVO = winBidFileVO;
            }

            /**
             * One area entry. equals and hashCode are not overridden, so two entries with
             * identical fields are still different objects in sets and maps.
             */
            public static class AreasDTO implements Serializable {
                private String city;
                private String county;
                /**
                 * The entry's own id is a String while recruitId is a Long, so matching either to
                 * a row's String id needs a conversion.
                 */
                private String id;
                private String province;
                /**
                 * Boxed Long; null when unset, and unboxing it then throws.
                 */
                private Long recruitId;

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

                public Long getRecruitId() {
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

                /**
                 * Stored without checking that the id matches the enclosing row.
                 */
                public void setRecruitId(Long recruitId) {
                    this.recruitId = recruitId;
                }
            }

            /**
             * Metadata for one uploaded cover file, kept entirely as given. The uploader appears
             * twice, as uploadUserId and uploadUserName and again as userId and userName, with
             * nothing linking the pairs.
             */
            public static class RecruitCoverFileDTO implements Serializable {
                private String busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                /**
                 * Sizes are text, so numeric comparison or summing needs parsing, and no unit is
                 * fixed by this class.
                 */
                private String fileSize;
                private String iconPath;
                private String id;
                private String imageSize;
                /**
                 * Upload time is a String here, unlike the Long schedule times on the row.
                 */
                private String uploadTime;
                private String uploadUserId;
                private String uploadUserName;
                /**
                 * The only numeric field in the entry, and boxed, so it may be null; uploadUserId
                 * beside it is a String.
                 */
                private Integer userId;
                private String userName;

                public String getBusCode() {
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

                public String getUploadTime() {
                    return uploadTime;
                }

                public String getUploadUserId() {
                    return uploadUserId;
                }

                public String getUploadUserName() {
                    return uploadUserName;
                }

                /**
                 * Returns the boxed Integer; assigning it to an int when null throws
                 * NullPointerException.
                 */
                public Integer getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setBusCode(String busCode) {
                    this.busCode = busCode;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public void setFileNo(String fileNo) {
                    this.fileNo = fileNo;
                }

                /**
                 * Path text is stored unchanged, with no normalisation or existence check.
                 */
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

                public void setUploadTime(String uploadTime) {
                    this.uploadTime = uploadTime;
                }

                public void setUploadUserId(String uploadUserId) {
                    this.uploadUserId = uploadUserId;
                }

                public void setUploadUserName(String uploadUserName) {
                    this.uploadUserName = uploadUserName;
                }

                public void setUserId(Integer userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }

            /**
             * Declared Serializable like the other nested classes. It carries a single iconPath.
             */
            public static class RecruitImageListBean implements Serializable {
                /**
                 * Same field name as in the cover entries, but the two classes are unrelated and
                 * are not converted into each other.
                 */
                private String iconPath;

                public String getIconPath() {
                    return iconPath;
                }

                public void setIconPath(String iconPath) {
                    this.iconPath = iconPath;
                }
            }
        }

        /**
         * Paging summary in text form. Its fields are Strings, so "10" and "010" stay distinct
         * values, and nothing checks them against DataDTO's int pageNum, pageSize, pages and
         * total.
         */
        public static class MarkDTO implements Serializable {
            /**
             * Text field; parse it before using it as a page index.
             */
            private String current;
            private String currentRowCount;
            private String size;
            private String subtotalSummarize;
            private String totalPageCount;
            /**
             * Kept apart from DataDTO.total; with total 45 this can still read anything, or null.
             */
            private String totalRowCount;
            private String totalSummarize;

            public String getCurrent() {
                return current;
            }

            public String getCurrentRowCount() {
                return currentRowCount;
            }

            public String getSize() {
                return size;
            }

            public String getSubtotalSummarize() {
                return subtotalSummarize;
            }

            public String getTotalPageCount() {
                return totalPageCount;
            }

            public String getTotalRowCount() {
                return totalRowCount;
            }

            public String getTotalSummarize() {
                return totalSummarize;
            }

            /**
             * Any String is accepted, including empty or non-numeric text.
             */
            public void setCurrent(String current) {
                this.current = current;
            }

            public void setCurrentRowCount(String currentRowCount) {
                this.currentRowCount = currentRowCount;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setSubtotalSummarize(String subtotalSummarize) {
                this.subtotalSummarize = subtotalSummarize;
            }

            /**
             * Not derived from totalRowCount and size; both must be set by the producer.
             */
            public void setTotalPageCount(String totalPageCount) {
                this.totalPageCount = totalPageCount;
            }

            public void setTotalRowCount(String totalRowCount) {
                this.totalRowCount = totalRowCount;
            }

            /**
             * Stored as given; nothing relates it to subtotalSummarize.
             */
            public void setTotalSummarize(String totalSummarize) {
                this.totalSummarize = totalSummarize;
            }
        }
    }
}

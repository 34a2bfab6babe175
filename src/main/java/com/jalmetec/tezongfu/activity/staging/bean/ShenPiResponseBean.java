/*
 * Holds a paged list response as a tree of plain serializable holders: the outer object carries an
 * int code, a message and a DataBean, and the DataBean carries paging counters and a list of
 * DataListBean entries. Each DataListBean holds one entry's text, number and list fields, a nested
 * ItemDetailBean, and two lists of file records. DataListBean also implements the adapter
 * library's MultiItemEntity, so a multi-type list adapter can ask each entry which view type to
 * use. getItemType is the only method with logic: it turns the entry's objectType string into one
 * of the int constants declared on DataListBean. Every other method is a plain getter or setter
 * that returns or stores its field unchanged, with no checks, copies or derived values.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. code, data and message are set independently, and nothing here ties a code
 * value to data being present, so a reader should check getData() for null before walking down to
 * the list. Every nested class also implements Serializable, so a whole response can go through
 * Java serialization. None of them declares a serialVersionUID, so the JVM derives one from each
 * class's structure, and adding, removing or retyping a field changes it and makes earlier
 * serialized copies unreadable.
 */
public class ShenPiResponseBean implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set, and a missing code cannot be told apart from a
     * real 0.
     */
    private int code;
    /**
     * Stays null until setData is called; every path into the entries passes through this
     * reference.
     */
    private DataBean data;
    /**
     * Kept as given; no method here builds or checks it against code.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the reference itself, so the DataBean passed in is shared with the caller rather than
     * copied.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Paging block plus the entries of one page. The four counters are separate ints that default
     * to 0, and none is computed from another or from the list size, so they agree with each other
     * only if whoever fills them sets them together.
     */
    public static class DataBean implements Serializable {

        /**
         * Page index as supplied; no range check is made, and it is not forced to be at least 1 or
         * at most pages.
         */
        private int pageNum;
        private int pageSize;
        /**
         * Page count as supplied; it is not derived from total and pageSize, so it can disagree
         * with them if only some of the three are set.
         */
        private int pages;
        private int total;
        /**
         * May be null when never set, which differs from an empty list; code that iterates it must
         * handle both.
         */
        private List<DataListBean> dataList;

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
         * Returns the live list, so adding or removing through the returned reference changes this
         * bean's contents directly.
         */
        public List<DataListBean> getDataList() {
            return dataList;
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
         * Keeps the caller's list instance. Later edits to that list show through here. For
         * serialization, the runtime list type must itself be serializable, because List as an
         * interface does not guarantee it.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One entry of the page. Besides its fields it answers getItemType from the adapter
         * library's MultiItemEntity interface, which is how a multi-type list picks a view type
         * per entry. The int constants below are the only values that method returns.
         */
        public static class DataListBean implements Serializable, MultiItemEntity {

            /**
             * The fallback type returned by getItemType for any objectType string without its own
             * case. Its value 0x001 is below every E_ constant, the smallest of which is 0x50, so
             * it never collides with them.
             */
            public static final int BAO_XIAO_DAN_YONG_CAN = 0x001;

            /**
             * Each E_ value, read in decimal, equals the number in its name: 0x190 is 400 and
             * 0x19A is 410. Item types are compared as plain ints, so the values must stay
             * distinct, or two kinds of entry would become one view type.
             */
            public static final int E_400 = 0x190;
            /**
             * getItemType returns this value for four different codes, "e380", "e390", "e400" and
             * "e410", so all four share one view type.
             */
            public static final int E_410 = 0x19A;
            public static final int E_411 = 0x19B;
            public static final int E_412 = 0x19C;
            public static final int E_430 = 0x1AE;
            public static final int E_450 = 0x1C2;
            public static final int E_480 = 0x1E0;
            public static final int E_483 = 0x1E3;
            public static final int E_484 = 0x1E4;
            public static final int E_485 = 0x1E5;
            public static final int E_486 = 0x1E6;
            public static final int E_487 = 0x1E7;
            public static final int E_490 = 0x1EA;
            /**
             * Returned for both "e460" and "e500". No E_460 constant exists, so those two codes
             * cannot get separate layouts without adding one.
             */
            public static final int E_500 = 0x1F4;
            public static final int E_510 = 0x1FE;
            public static final int E_520 = 0x208;
            public static final int E_590 = 0x24E;
            public static final int E_600 = 0x258;
            public static final int E_610 = 0x262;
            public static final int E_620 = 0x26C;
            public static final int E_630 = 0x276;
            public static final int E_640 = 0x280;
            /**
             * The declarations from here on do not follow numeric order, but only the values
             * matter; 0x50 is 80, the smallest E_ value.
             */
            public static final int E_80 = 0x50;
            /**
             * 0x172 is 370. The constants for 380 and 390 that follow are never returned by
             * getItemType, because their codes fold into E_410.
             */
            public static final int E_370 = 0x172;
            public static final int E_380 = 0x17C;
            public static final int E_390 = 0x186;
            public static final int E_420 = 0x1A4;
            public static final int E_440 = 0x1B8;
            public static final int E_530 = 0x212;
            public static final int E_540 = 0x21C;
            public static final int E_550 = 0x226;
            public static final int E_560 = 0x230;
            /**
             * 0x23A is 570. getItemType maps both "e570" and "e580" here, so E_580 below is
             * declared but never produced by the switch.
             */
            public static final int E_570 = 0x23A;
            public static final int E_580 = 0x244;
            /**
             * 0x276, 0x277 and 0x278 are consecutive, giving 630, 631 and 632 with no spare value
             * between them.
             */
            public static final int E_631 = 0x277;
            public static final int E_632 = 0x278;
            public static final int E_790 = 0x316;
            public static final int E_800 = 0x320;
            public static final int E_810 = 0x32A;
            public static final int E_820 = 0x334;
            public static final int E_830 = 0x33E;
            public static final int E_860 = 0x35C;
            public static final int E_870 = 0x366;
            public static final int E_880 = 0x370;
            public static final int E_890 = 0x37A;
            /**
             * Declared out of order next to E_900; 0x317 is 791, directly after E_790 at 0x316.
             */
            public static final int E_791 = 0x317;
            public static final int E_900 = 0x384;

            private String appId;
            private String approveType;
            private String auditor;
            private String enabledBasicId;
            /**
             * Typed as Object, so it carries whatever runtime value was set. For Java
             * serialization that value must itself be Serializable. It is separate from
             * ItemDetailBean's endTime, which is a Long.
             */
            private Object endTime;
            private String flowName;
            private String flowStatus;
            private String initiator;
            private String instanceName;
            private ItemDetailBean itemDetail;
            private String itemName;
            /**
             * Candidate list kept as given; it may be null, which differs from an empty list.
             */
            private List<String> lastTaskCandidates;
            private String objectNo;
            /**
             * Drives getItemType. It must be non-null before the list asks for an item type,
             * because a switch on a null String throws NullPointerException.
             */
            private String objectType;
            private String oprFlag;
            /**
             * Boxed Boolean, so it can be null. Writing if (getPcHandleFlag()) auto-unboxes and
             * throws NullPointerException in that case; Boolean.TRUE.equals(...) reads null as
             * false.
             */
            private Boolean pcHandleFlag;
            private String procId;
            private String sealName;
            /**
             * Primitive long, so it reads 0 when never set; no time unit is applied or checked
             * here.
             */
            private long submitTime;
            private String taskId;
            private String taskName;
            private String taskTags;
            /**
             * The two file lists use separate classes with identical fields and no shared
             * supertype, so code that handles both must deal with each type on its own.
             */
            private List<AuditorFileInfoBean> auditorFileInfo;
            private List<InitiatorFileInfoBean> initiatorFileInfo;

            public String getAppId() {
                return appId;
            }

            public String getApproveType() {
                return approveType;
            }

            public String getAuditor() {
                return auditor;
            }

            public String getEnabledBasicId() {
                return enabledBasicId;
            }

            /**
             * The caller gets an Object and must check its runtime type with instanceof before
             * casting; a wrong cast throws ClassCastException.
             */
            public Object getEndTime() {
                return endTime;
            }

            public String getFlowName() {
                return flowName;
            }

            public String getFlowStatus() {
                return flowStatus;
            }

            public String getInitiator() {
                return initiator;
            }

            public String getInstanceName() {
                return instanceName;
            }

            /**
             * May return null, so chained calls such as getItemDetail().getCntrInfo() need a null
             * check at each step.
             */
            public ItemDetailBean getItemDetail() {
                return itemDetail;
            }

            public String getItemName() {
                return itemName;
            }

            /**
             * Returns the live list, not a copy.
             */
            public List<String> getLastTaskCandidates() {
                return lastTaskCandidates;
            }

            public String getObjectNo() {
                return objectNo;
            }

            public String getObjectType() {
                return objectType;
            }

            public String getOprFlag() {
                return oprFlag;
            }

            /**
             * Returns the boxed value unchanged, including null.
             */
            public Boolean getPcHandleFlag() {
                return pcHandleFlag;
            }

            public String getProcId() {
                return procId;
            }

            public String getSealName() {
                return sealName;
            }

            /**
             * Returns 0 when the field was never set.
             */
            public long getSubmitTime() {
                return submitTime;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getTaskTags() {
                return taskTags;
            }

            /**
             * Returns the live list of auditor file records, or null if none was set.
             */
            public List<AuditorFileInfoBean> getAuditorFileInfo() {
                return auditorFileInfo;
            }

            public List<InitiatorFileInfoBean> getInitiatorFileInfo() {
                return initiatorFileInfo;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setApproveType(String approveType) {
                this.approveType = approveType;
            }

            public void setAuditor(String auditor) {
                this.auditor = auditor;
            }

            public void setEnabledBasicId(String enabledBasicId) {
                this.enabledBasicId = enabledBasicId;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public void setFlowName(String flowName) {
                this.flowName = flowName;
            }

            public void setFlowStatus(String flowStatus) {
                this.flowStatus = flowStatus;
            }

            public void setInitiator(String initiator) {
                this.initiator = initiator;
            }

            public void setInstanceName(String instanceName) {
                this.instanceName = instanceName;
            }

            /**
             * Stores the detail reference, so the same ItemDetailBean can be shared with the
             * caller.
             */
            public void setItemDetail(ItemDetailBean itemDetail) {
                this.itemDetail = itemDetail;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setLastTaskCandidates(List<String> lastTaskCandidates) {
                this.lastTaskCandidates = lastTaskCandidates;
            }

            public void setObjectNo(String objectNo) {
                this.objectNo = objectNo;
            }

            public void setObjectType(String objectType) {
                this.objectType = objectType;
            }

            public void setOprFlag(String oprFlag) {
                this.oprFlag = oprFlag;
            }

            /**
             * Accepts null, which later reads back as null rather than false.
             */
            public void setPcHandleFlag(Boolean pcHandleFlag) {
                this.pcHandleFlag = pcHandleFlag;
            }

            public void setProcId(String procId) {
                this.procId = procId;
            }

            public void setSealName(String sealName) {
                this.sealName = sealName;
            }

            public void setSubmitTime(long submitTime) {
                this.submitTime = submitTime;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setTaskTags(String taskTags) {
                this.taskTags = taskTags;
            }

            /**
             * Stores the list reference given; it is not copied or filtered.
             */
            public void setAuditorFileInfo(List<AuditorFileInfoBean> auditorFileInfo) {
                this.auditorFileInfo = auditorFileInfo;
            }

            public void setInitiatorFileInfo(List<InitiatorFileInfoBean> initiatorFileInfo) {
                this.initiatorFileInfo = initiatorFileInfo;
            }

            // Maps the objectType code to the list item type; unknown codes use the default layout.
            @Override
            public int getItemType() {
                // Java's switch on String compares with equals, so matching is exact and
                // case-sensitive: "e485" returns E_485, 0x1E5, which is 485, while "E485" or "e485
                // " falls to the default. The string is read once per call, and nothing is cached,
                // so changing objectType changes the next result.
                switch (getObjectType()) {
                    // Lowest code handled; "e80" returns 0x50, which is 80.
                    case "e80":
                        return E_80;
                    case "e370":
                        return E_370;
                    // These cases have no return of their own and fall through, so "e380", "e390",
                    // "e400" and "e410" all return E_410 (0x19A, 410), and E_380, E_390 and E_400
                    // are never produced here.
                    case "e380":
                    case "e390":
                    case "e400":
                    case "e410":
                        return E_410;
                    case "e411":
                        return E_411;
                    case "e412":
                        return E_412;
                    case "e420":
                        return E_420;
                    case "e430":
                        return E_430;
                    case "e440":
                        return E_440;
                    case "e450":
                        return E_450;
                    // "e460" falls through to the "e500" case and returns E_500 (0x1F4, 500);
                    // there is no separate type for 460.
                    case "e460":
                    case "e500":
                        return E_500;
                    case "e480":
                        return E_480;
                    // Codes 483 to 487 each get their own constant, and those constants are
                    // consecutive ints from 0x1E3 to 0x1E7.
                    case "e483":
                        return E_483;
                    case "e484":
                        return E_484;
                    case "e485":
                        return E_485;
                    case "e486":
                        return E_486;
                    case "e487":
                        return E_487;
                    case "e490":
                        return E_490;
                    case "e510":
                        return E_510;
                    case "e520":
                        return E_520;
                    case "e530":
                        return E_530;
                    case "e540":
                        return E_540;
                    case "e550":
                        return E_550;
                    case "e560":
                        return E_560;
                    // "e570" falls through to "e580", so both return E_570 (0x23A, 570).
                    case "e570":
                    case "e580":
                        return E_570;
                    case "e590":
                        return E_590;
                    case "e600":
                        return E_600;
                    case "e610":
                        return E_610;
                    case "e620":
                        return E_620;
                    // Each of "e630", "e631" and "e632" has its own case, giving 0x276, 0x277 and
                    // 0x278.
                    case "e630":
                        return E_630;
                    case "e631":
                        return E_631;
                    case "e632":
                        return E_632;
                    case "e640":
                        return E_640;
                    case "e790":
                        return E_790;
                    // "e791" has its own case returning 0x317 (791), separate from "e790" at
                    // 0x316.
                    case "e791":
                        return E_791;
                    case "e800":
                        return E_800;
                    case "e810":
                        return E_810;
                    case "e820":
                        return E_820;
                    case "e830":
                        return E_830;
                    case "e860":
                        return E_860;
                    case "e870":
                        return E_870;
                    case "e880":
                        return E_880;
                    case "e890":
                        return E_890;
                    case "e900":
                        return E_900;
                    // Any other string, such as "e081", "E80" or a code like "e470" that has no
                    // case, returns BAO_XIAO_DAN_YONG_CAN (1). A new code therefore gets the
                    // default view type until a case and a constant are added together.
                    default:
                        return BAO_XIAO_DAN_YONG_CAN;
                }
            }

            /**
             * Wide flat detail holder. No method reads across fields or checks that a field fits
             * the entry's objectType, so any mix of filled and empty fields is accepted. Amounts
             * are kept as Strings, so no parsing or rounding happens here, and any numeric use
             * must parse them first.
             */
            public static class ItemDetailBean implements Serializable {

                /**
                 * actlAmt and actualAmt are separate fields; setting one leaves the other
                 * unchanged.
                 */
                private String actlAmt;
                private String actualAmt;
                /**
                 * Primitive long dates and times (applyDate, applyTime, createBy, createTime,
                 * entryDate, occurDate, purchaseDate, lastWorkDay, updateBy, updateTime) read 0
                 * when never set. The Long ones (beginTime, calMonth, effDate, endTime,
                 * fileStartDate, fileEndDate) read null instead.
                 */
                private long applyDate;
                private String applyReason;
                private String approveFlowNo; //审批流程号
                private long applyTime;
                private String approveStatus;
                private String approveType;
                private String assetQuality;
                /**
                 * Boxed Long, so it can be null, and assigning getBeginTime() to a long throws
                 * NullPointerException in that case.
                 */
                private Long beginTime;
                private String bonusSettlementNo;
                private String bonusTotalAmt;
                private Long calMonth;
                private String calUserNum;
                /**
                 * Nested contract object; null when never set.
                 */
                private CntrInfo cntrInfo;
                /**
                 * cntrName and cntrNm are two separate fields here, and CntrInfo has a third
                 * cntrName of its own; none is copied into another.
                 */
                private String cntrName;
                private String cntrNm;
                private CollPayeeInfo collPayeeInfo;

                private long createBy;
                private long createTime;
                /**
                 * Primitive int, so it reads 0 when never set.
                 */
                private int delFlag;
                private String deptId;
                private String deptName;
                private String deptNm;
                private Long effDate;
                private String emplCount;
                /**
                 * Same name as DataListBean's endTime, but typed Long here, while the entry-level
                 * one is an Object.
                 */
                private Long endTime;
                private String empName;
                /**
                 * empNames and empName are independent; neither is built from the other.
                 */
                private List<String> empNames;
                private String empRelFileNo;
                private String emplId;
                private String emplType;
                private String emplNm;
                private String entName;
                private long entryDate;

                private String expenseAccountNo;
                private String expenseAmount;
                private String expenseReason;
                private String expenseType;
                private String fileName;
                /**
                 * Typed Object here, while the file record classes hold fileNo as a String.
                 */
                private Object fileNo;
                private String fileType;
                private String forecastAmount;
                /**
                 * Primitive int; it reads 0 when never set.
                 */
                private int hours;
                /**
                 * String here, while both file record classes use an int id.
                 */
                private String id;
                private String itemContent;
                /**
                 * Separate from DataListBean's itemName; setting one leaves the other unchanged.
                 */
                private String itemName;
                private String itemSonType;
                /**
                 * A String field whose getter shares its name with the adapter method on
                 * DataListBean, but the two are unrelated: this one returns text and has no effect
                 * on view types.
                 */
                private String itemType;
                private String leaveNo;
                private String leaveReason;
                private String leaveType;
                private String mmSal;
                private String newAnnualSal;
                /**
                 * occurDate is a long and occurTime is a String; the two are not kept in step.
                 */
                private long occurDate;
                private String occurTime;
                private String oldAnnualSal;
                private String orgId;
                private String orgName;
                private String payAmount;
                private String payReason;
                private String paymentAmt;
                /**
                 * May be null when never set; it holds PrjListBean entries.
                 */
                private List<PrjListBean> prjList;
                private String purchaseCount;
                private long purchaseDate;
                private String quitType;
                private String salApplyNo;
                private String salCalNo;
                private String servedCust;
                private String servedOrg;
                private String totalExpense;
                private String totalSalAmt;
                private String turnoverAmount;
                private String wealthProductName;
                private String wealthProductSum;
                private String wealthProductType;
                private long lastWorkDay;
                /**
                 * Boxed Long, so it can be null, unlike lastWorkDay just above, which reads 0 when
                 * never set.
                 */
                private Long fileEndDate;
                private Long fileStartDate;
                private long updateBy;
                private long updateTime;
                /**
                 * Typed Object, so callers must check its runtime type before use, and it must be
                 * Serializable for the tree to serialize.
                 */
                private Object fileInfoVOList;

                /**
                 * List of fee entries, each holding only a type and a reason as Strings.
                 */
                private List<ExpenseFeeVOListBean> expenseFeeVOList;
                private String settlementYear;
                /**
                 * Nested holder with only an order number; null when never set.
                 */
                private RelativePreOrderBean relativePreOrder;
                private String singleOrReturn;
                private String totalAmt;

                public String getActlAmt() {
                    return actlAmt;
                }

                public String getActualAmt() {
                    return actualAmt;
                }

                public long getApplyDate() {
                    return applyDate;
                }

                public String getApplyReason() {
                    return applyReason;
                }

                public long getApplyTime() {
                    return applyTime;
                }

                public String getApproveFlowNo() {
                    return approveFlowNo;
                }

                public String getApproveStatus() {
                    return approveStatus;
                }

                public String getApproveType() {
                    return approveType;
                }

                public String getAssetQuality() {
                    return assetQuality;
                }

                /**
                 * Returns null when never set.
                 */
                public Long getBeginTime() {
                    return beginTime;
                }

                public String getBonusSettlementNo() {
                    return bonusSettlementNo;
                }

                public String getBonusTotalAmt() {
                    return bonusTotalAmt;
                }

                /**
                 * Returns a boxed Long that may be null.
                 */
                public Long getCalMonth() {
                    return calMonth;
                }

                public String getCalUserNum() {
                    return calUserNum;
                }

                public String getCntrName() {
                    return cntrName;
                }

                public String getCntrNm() {
                    return cntrNm;
                }

                public long getCreateBy() {
                    return createBy;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public int getDelFlag() {
                    return delFlag;
                }

                public String getDeptId() {
                    return deptId;
                }

                public String getDeptName() {
                    return deptName;
                }

                public String getDeptNm() {
                    return deptNm;
                }

                public Long getEffDate() {
                    return effDate;
                }

                public String getEmplCount() {
                    return emplCount;
                }

                /**
                 * Returns a Long that may be null, unlike the entry-level getEndTime, which
                 * returns an Object.
                 */
                public Long getEndTime() {
                    return endTime;
                }

                public String getEmpName() {
                    return empName;
                }

                public List<String> getEmpNames() {
                    return empNames;
                }

                public String getEmpRelFileNo() {
                    return empRelFileNo;
                }

                public String getEmplId() {
                    return emplId;
                }

                public String getEmplType() {
                    return emplType;
                }

                public String getEmplNm() {
                    return emplNm;
                }

                public String getEntName() {
                    return entName;
                }

                public long getEntryDate() {
                    return entryDate;
                }

                public String getExpenseAccountNo() {
                    return expenseAccountNo;
                }

                public String getExpenseAmount() {
                    return expenseAmount;
                }

                public String getExpenseReason() {
                    return expenseReason;
                }

                public String getExpenseType() {
                    return expenseType;
                }

                public String getFileName() {
                    return fileName;
                }

                /**
                 * Returns whatever Object was stored; a cast needs a type check first.
                 */
                public Object getFileNo() {
                    return fileNo;
                }

                public String getFileType() {
                    return fileType;
                }

                public String getForecastAmount() {
                    return forecastAmount;
                }

                public int getHours() {
                    return hours;
                }

                public String getId() {
                    return id;
                }

                public String getItemContent() {
                    return itemContent;
                }

                public String getItemName() {
                    return itemName;
                }

                public String getItemSonType() {
                    return itemSonType;
                }

                /**
                 * Returns the String field, not a view type; the list's type comes from
                 * DataListBean.getItemType on the enclosing entry.
                 */
                public String getItemType() {
                    return itemType;
                }

                public String getLeaveNo() {
                    return leaveNo;
                }

                public String getLeaveReason() {
                    return leaveReason;
                }

                public String getLeaveType() {
                    return leaveType;
                }

                public String getMmSal() {
                    return mmSal;
                }

                public String getNewAnnualSal() {
                    return newAnnualSal;
                }

                public long getOccurDate() {
                    return occurDate;
                }

                public String getOccurTime() {
                    return occurTime;
                }

                public String getOldAnnualSal() {
                    return oldAnnualSal;
                }

                public String getOrgId() {
                    return orgId;
                }

                public String getOrgName() {
                    return orgName;
                }

                public String getPayAmount() {
                    return payAmount;
                }

                public String getPayReason() {
                    return payReason;
                }

                public String getPaymentAmt() {
                    return paymentAmt;
                }

                /**
                 * Returns the live list, or null.
                 */
                public List<PrjListBean> getPrjList() {
                    return prjList;
                }

                public String getPurchaseCount() {
                    return purchaseCount;
                }

                public long getPurchaseDate() {
                    return purchaseDate;
                }

                public String getQuitType() {
                    return quitType;
                }

                public String getSalApplyNo() {
                    return salApplyNo;
                }

                public String getSalCalNo() {
                    return salCalNo;
                }

                public String getServedCust() {
                    return servedCust;
                }

                public String getServedOrg() {
                    return servedOrg;
                }

                public String getTotalExpense() {
                    return totalExpense;
                }

                public String getTotalSalAmt() {
                    return totalSalAmt;
                }

                public String getTurnoverAmount() {
                    return turnoverAmount;
                }

                public String getWealthProductName() {
                    return wealthProductName;
                }

                public String getWealthProductSum() {
                    return wealthProductSum;
                }

                public String getWealthProductType() {
                    return wealthProductType;
                }

                public long getLastWorkDay() {
                    return lastWorkDay;
                }

                public Long getFileEndDate() {
                    return fileEndDate;
                }

                public Long getFileStartDate() {
                    return fileStartDate;
                }

                public String getSettlementYear() {
                    return settlementYear;
                }

                /**
                 * Returns the live list, or null.
                 */
                public List<ExpenseFeeVOListBean> getExpenseFeeVOList() {
                    return expenseFeeVOList;
                }

                public long getUpdateBy() {
                    return updateBy;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                /**
                 * Returns the raw Object as stored.
                 */
                public Object getFileInfoVOList() {
                    return fileInfoVOList;
                }

                public void setActlAmt(String actlAmt) {
                    this.actlAmt = actlAmt;
                }

                public void setActualAmt(String actualAmt) {
                    this.actualAmt = actualAmt;
                }

                public void setApplyDate(long applyDate) {
                    this.applyDate = applyDate;
                }

                public void setApplyReason(String applyReason) {
                    this.applyReason = applyReason;
                }

                public void setApplyTime(long applyTime) {
                    this.applyTime = applyTime;
                }

                public void setApproveFlowNo(String approveFlowNo) {
                    this.approveFlowNo = approveFlowNo;
                }

                public void setApproveStatus(String approveStatus) {
                    this.approveStatus = approveStatus;
                }

                public void setApproveType(String approveType) {
                    this.approveType = approveType;
                }

                public void setAssetQuality(String assetQuality) {
                    this.assetQuality = assetQuality;
                }

                /**
                 * Accepts null, which getBeginTime later returns unchanged.
                 */
                public void setBeginTime(Long beginTime) {
                    this.beginTime = beginTime;
                }

                public void setBonusSettlementNo(String bonusSettlementNo) {
                    this.bonusSettlementNo = bonusSettlementNo;
                }

                public void setBonusTotalAmt(String bonusTotalAmt) {
                    this.bonusTotalAmt = bonusTotalAmt;
                }

                public void setCalMonth(Long calMonth) {
                    this.calMonth = calMonth;
                }

                public void setCalUserNum(String calUserNum) {
                    this.calUserNum = calUserNum;
                }

                public void setCntrName(String cntrName) {
                    this.cntrName = cntrName;
                }

                public void setCntrNm(String cntrNm) {
                    this.cntrNm = cntrNm;
                }

                public void setCreateBy(long createBy) {
                    this.createBy = createBy;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setDelFlag(int delFlag) {
                    this.delFlag = delFlag;
                }

                public void setDeptId(String deptId) {
                    this.deptId = deptId;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
                }

                public void setDeptNm(String deptNm) {
                    this.deptNm = deptNm;
                }

                public void setEffDate(Long effDate) {
                    this.effDate = effDate;
                }

                public void setEmplCount(String emplCount) {
                    this.emplCount = emplCount;
                }

                public void setEndTime(Long endTime) {
                    this.endTime = endTime;
                }

                public void setEmpName(String empName) {
                    this.empName = empName;
                }

                public void setEmpNames(List<String> empNames) {
                    this.empNames = empNames;
                }

                public void setEmpRelFileNo(String empRelFileNo) {
                    this.empRelFileNo = empRelFileNo;
                }

                public void setEmplId(String emplId) {
                    this.emplId = emplId;
                }

                public void setEmplType(String emplType) {
                    this.emplType = emplType;
                }

                public void setEmplNm(String emplNm) {
                    this.emplNm = emplNm;
                }

                public void setEntName(String entName) {
                    this.entName = entName;
                }

                public void setEntryDate(long entryDate) {
                    this.entryDate = entryDate;
                }

                public void setExpenseAccountNo(String expenseAccountNo) {
                    this.expenseAccountNo = expenseAccountNo;
                }

                public void setExpenseAmount(String expenseAmount) {
                    this.expenseAmount = expenseAmount;
                }

                public void setExpenseReason(String expenseReason) {
                    this.expenseReason = expenseReason;
                }

                public void setExpenseType(String expenseType) {
                    this.expenseType = expenseType;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                /**
                 * Accepts any Object; nothing checks that it is a String or a number.
                 */
                public void setFileNo(Object fileNo) {
                    this.fileNo = fileNo;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public void setForecastAmount(String forecastAmount) {
                    this.forecastAmount = forecastAmount;
                }

                public void setHours(int hours) {
                    this.hours = hours;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setItemContent(String itemContent) {
                    this.itemContent = itemContent;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public void setItemSonType(String itemSonType) {
                    this.itemSonType = itemSonType;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public void setLeaveNo(String leaveNo) {
                    this.leaveNo = leaveNo;
                }

                public void setLeaveReason(String leaveReason) {
                    this.leaveReason = leaveReason;
                }

                public void setLeaveType(String leaveType) {
                    this.leaveType = leaveType;
                }

                public void setMmSal(String mmSal) {
                    this.mmSal = mmSal;
                }

                public void setNewAnnualSal(String newAnnualSal) {
                    this.newAnnualSal = newAnnualSal;
                }

                public void setOccurDate(long occurDate) {
                    this.occurDate = occurDate;
                }

                public void setOccurTime(String occurTime) {
                    this.occurTime = occurTime;
                }

                public void setOldAnnualSal(String oldAnnualSal) {
                    this.oldAnnualSal = oldAnnualSal;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public void setPayAmount(String payAmount) {
                    this.payAmount = payAmount;
                }

                public void setPayReason(String payReason) {
                    this.payReason = payReason;
                }

                public void setPaymentAmt(String paymentAmt) {
                    this.paymentAmt = paymentAmt;
                }

                /**
                 * Stores the caller's list instance, not a copy.
                 */
                public void setPrjList(List<PrjListBean> prjList) {
                    this.prjList = prjList;
                }

                public void setPurchaseCount(String purchaseCount) {
                    this.purchaseCount = purchaseCount;
                }

                public void setPurchaseDate(long purchaseDate) {
                    this.purchaseDate = purchaseDate;
                }

                public void setQuitType(String quitType) {
                    this.quitType = quitType;
                }

                public void setSalApplyNo(String salApplyNo) {
                    this.salApplyNo = salApplyNo;
                }

                public void setSalCalNo(String salCalNo) {
                    this.salCalNo = salCalNo;
                }

                public void setServedCust(String servedCust) {
                    this.servedCust = servedCust;
                }

                public void setServedOrg(String servedOrg) {
                    this.servedOrg = servedOrg;
                }

                public void setTotalExpense(String totalExpense) {
                    this.totalExpense = totalExpense;
                }

                public void setTotalSalAmt(String totalSalAmt) {
                    this.totalSalAmt = totalSalAmt;
                }

                public void setTurnoverAmount(String turnoverAmount) {
                    this.turnoverAmount = turnoverAmount;
                }

                public void setWealthProductName(String wealthProductName) {
                    this.wealthProductName = wealthProductName;
                }

                public void setWealthProductSum(String wealthProductSum) {
                    this.wealthProductSum = wealthProductSum;
                }

                public void setWealthProductType(String wealthProductType) {
                    this.wealthProductType = wealthProductType;
                }

                public void setLastWorkDay(long lastWorkDay) {
                    this.lastWorkDay = lastWorkDay;
                }

                public void setFileEndDate(Long fileEndDate) {
                    this.fileEndDate = fileEndDate;
                }

                public void setFileStartDate(Long fileStartDate) {
                    this.fileStartDate = fileStartDate;
                }

                /**
                 * May return null, so getCntrInfo().getCntrAmt() throws NullPointerException when
                 * no contract was set.
                 */
                public CntrInfo getCntrInfo() {
                    return cntrInfo;
                }

                public void setCntrInfo(CntrInfo cntrInfo) {
                    this.cntrInfo = cntrInfo;
                }

                /**
                 * Stores the caller's list instance, not a copy.
                 */
                public void setExpenseFeeVOList(List<ExpenseFeeVOListBean> expenseFeeVOList) {
                    this.expenseFeeVOList = expenseFeeVOList;
                }

                public void setUpdateBy(long updateBy) {
                    this.updateBy = updateBy;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public void setFileInfoVOList(Object fileInfoVOList) {
                    this.fileInfoVOList = fileInfoVOList;
                }

                public void setSettlementYear(String settlementYear) {
                    this.settlementYear = settlementYear;
                }

                /**
                 * May return null; check it before reading payee fields.
                 */
                public CollPayeeInfo getCollPayeeInfo() {
                    return collPayeeInfo;
                }

                public void setCollPayeeInfo(CollPayeeInfo collPayeeInfo) {
                    this.collPayeeInfo = collPayeeInfo;
                }

                public RelativePreOrderBean getRelativePreOrder() {
                    return relativePreOrder;
                }

                public void setRelativePreOrder(RelativePreOrderBean relativePreOrder) {
                    this.relativePreOrder = relativePreOrder;
                }

                public String getSingleOrReturn() {
                    return singleOrReturn;
                }

                public void setSingleOrReturn(String singleOrReturn) {
                    this.singleOrReturn = singleOrReturn;
                }

                public String getTotalAmt() {
                    return totalAmt;
                }

                public void setTotalAmt(String totalAmt) {
                    this.totalAmt = totalAmt;
                }

                /**
                 * Fee entry with a type and a reason, both kept as given.
                 */
                public static class ExpenseFeeVOListBean implements Serializable {

                    private String feeReason;
                    private String feeType;

                    public String getFeeReason() {
                        return feeReason;
                    }

                    public void setFeeReason(String feeReason) {
                        this.feeReason = feeReason;
                    }

                    public String getFeeType() {
                        return feeType;
                    }

                    public void setFeeType(String feeType) {
                        this.feeType = feeType;
                    }
                }

                /**
                 * Holds only a project name.
                 */
                public static class PrjListBean implements Serializable {

                    private String prjName;

                    public String getPrjName() {
                        return prjName;
                    }

                    public void setPrjName(String prjName) {
                        this.prjName = prjName;
                    }
                }

                /**
                 * Holds only an order number, kept as a String.
                 */
                public static class RelativePreOrderBean implements Serializable {

                    private String orderNo;

                    public String getOrderNo() {
                        return orderNo;
                    }

                    public void setOrderNo(String orderNo) {
                        this.orderNo = orderNo;
                    }
                }

                public static class CntrInfo implements Serializable {

                    private String cntrAmt;
                    private String cntrName;
                    private String cntrNo;
                    private String todoCollAmt;

                    public String getCntrAmt() {
                        return cntrAmt;
                    }

                    public void setCntrAmt(String cntrAmt) {
                        this.cntrAmt = cntrAmt;
                    }

                    public String getCntrName() {
                        return cntrName;
                    }

                    public void setCntrName(String cntrName) {
                        this.cntrName = cntrName;
                    }

                    public String getCntrNo() {
                        return cntrNo;
                    }

                    public void setCntrNo(String cntrNo) {
                        this.cntrNo = cntrNo;
                    }

                    public String getTodoCollAmt() {
                        return todoCollAmt;
                    }

                    public void setTodoCollAmt(String todoCollAmt) {
                        this.todoCollAmt = todoCollAmt;
                    }
                }

                /**
                 * Payee record. Its dates and times are Strings, unlike the long times in
                 * ItemDetailBean, so comparing them needs parsing first.
                 */
                public static class CollPayeeInfo implements Serializable {
                    /**
                     * attachFile and attachFiles are separate Strings; neither is split from or
                     * joined into the other here.
                     */
                    private String attachFile;
                    private String attachFiles;
                    private String cntrId;
                    private String collPayeeNo;
                    private String id;
                    private String payeeAcct;
                    private String payeeBank;
                    private String payeeName;
                    private String rcvAmt;
                    /**
                     * Kept as text; no date format is applied or checked.
                     */
                    private String rcvDate;
                    private String remark;
                    /**
                     * A String here, while ItemDetailBean's updateTime is a long.
                     */
                    private String updateTime;

                    public String getAttachFile() {
                        return attachFile;
                    }

                    public void setAttachFile(String attachFile) {
                        this.attachFile = attachFile;
                    }

                    public String getAttachFiles() {
                        return attachFiles;
                    }

                    public void setAttachFiles(String attachFiles) {
                        this.attachFiles = attachFiles;
                    }

                    public String getCntrId() {
                        return cntrId;
                    }

                    public void setCntrId(String cntrId) {
                        this.cntrId = cntrId;
                    }

                    public String getCollPayeeNo() {
                        return collPayeeNo;
                    }

                    public void setCollPayeeNo(String collPayeeNo) {
                        this.collPayeeNo = collPayeeNo;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getPayeeAcct() {
                        return payeeAcct;
                    }

                    public void setPayeeAcct(String payeeAcct) {
                        this.payeeAcct = payeeAcct;
                    }

                    public String getPayeeBank() {
                        return payeeBank;
                    }

                    public void setPayeeBank(String payeeBank) {
                        this.payeeBank = payeeBank;
                    }

                    public String getPayeeName() {
                        return payeeName;
                    }

                    public void setPayeeName(String payeeName) {
                        this.payeeName = payeeName;
                    }

                    public String getRcvAmt() {
                        return rcvAmt;
                    }

                    public void setRcvAmt(String rcvAmt) {
                        this.rcvAmt = rcvAmt;
                    }

                    public String getRcvDate() {
                        return rcvDate;
                    }

                    public void setRcvDate(String rcvDate) {
                        this.rcvDate = rcvDate;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }
                }
            }

            /**
             * File record for the initiator list. Its fields match AuditorFileInfoBean one for
             * one, but the two share no type, so a change to one must be repeated in the other by
             * hand.
             */
            public static class InitiatorFileInfoBean implements Serializable {

                /**
                 * Object-typed fields here (busCode, oldFileNo, srcPath and the user fields) take
                 * any runtime value and must be Serializable for Java serialization to succeed.
                 */
                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                private String fileSize;
                private String iconPath;
                /**
                 * Primitive int, so it reads 0 when never set.
                 */
                private int id;
                private String imageSize;
                private Object oldFileNo;
                private Object srcPath;
                /**
                 * Primitive long, so it reads 0 when never set.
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

                public int getId() {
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

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Size is kept as text; nothing parses it into numbers.
                 */
                public void setImageSize(String imageSize) {
                    this.imageSize = imageSize;
                }

                public void setOldFileNo(Object oldFileNo) {
                    this.oldFileNo = oldFileNo;
                }

                public void setSrcPath(Object srcPath) {
                    this.srcPath = srcPath;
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

            /**
             * File record for the auditor list, with the same fields and rules as
             * InitiatorFileInfoBean.
             */
            public static class AuditorFileInfoBean implements Serializable {

                private Object busCode;
                private String fileName;
                private String fileNo;
                private String filePath;
                private String fileSize;
                private String iconPath;
                /**
                 * Primitive int, so it reads 0 when never set.
                 */
                private int id;
                private String imageSize;
                private Object oldFileNo;
                private Object srcPath;
                /**
                 * Primitive long; it reads 0 when never set.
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

                /**
                 * Returns 0 for a record whose id was never set.
                 */
                public int getId() {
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

                public void setId(int id) {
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
                 * Stores the value with no unit or range check.
                 */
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

                /**
                 * Accepts any Object, including null.
                 */
                public void setUserName(Object userName) {
                    this.userName = userName;
                }
            }
        }
    }
}

/*
 * Holds one decoded response: an integer status code, a message and a list of entries. Each entry
 * is a DataListBean. It carries flat string and number fields, two lists of file records, a list
 * of strings and one nested ItemDetailBean, which in turn nests contract, payee, order, fee and
 * project beans. Apart from getters and setters, the only logic is DataListBean.getItemType. It
 * maps a text code taken from bizCode or objectType to one of the int constants, so a list adapter
 * can give each entry its own view type. Every type here implements Serializable, so an instance
 * graph can pass through Java serialization as a whole.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this envelope succeeds only if everything reachable from it is
 * serializable: DataListBean and every nested bean type declare Serializable, but the List objects
 * placed in the fields must also be serializable at runtime. No serialVersionUID is declared, so
 * the runtime derives one from the class shape. Adding, removing or retyping a field therefore
 * makes earlier serialized forms unreadable.
 */
public class ShenPiResponseNewBean  implements Serializable {

    /**
     * Primitive int, so it reads 0 when it was never set; this class gives no meaning to any
     * value, and callers decide which codes count as success.
     */
    private int code;
    /**
     * Stays null when never set; nothing here supplies a fallback text, so callers that display it
     * must handle null themselves.
     */
    private String message;
    /**
     * The list reference is stored and handed out as is, with no copy and no null check. getData
     * can return null, and an entry added or removed through the returned list changes this bean's
     * contents.
     */
    private List<DataListBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy; guard for null before iterating, because nothing
     * here replaces a missing list with an empty one.
     */
    public List<DataListBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show up
     * through getData, and passing null clears the entries.
     */
    public void setData(List<DataListBean> data) {
        this.data = data;
    }

    /**
     * One entry of the response. Through MultiItemEntity, the multi-type adapter of the imported
     * adapter library asks each entry for getItemType to choose its view type. That result is
     * recomputed from bizCode and objectType on every call, with nothing cached. Calling
     * setBizCode or setObjectType on an entry already on screen can therefore change its view type
     * the next time the adapter asks. All fields start null, 0 or false-free null (for the
     * Boolean) until set.
     */
    public static class DataListBean implements Serializable, MultiItemEntity {

        //Type的标识,创建标识和类型相同
        public static final int BAO_XIAO_DAN_YONG_CAN = 1;
        /**
         * Each E_ constant equals the digits in its own name, and getItemType returns them for
         * codes made of the letter e followed by those digits, with some codes merged as noted at
         * the switch. Adding a new type needs both a constant and a case in getItemType. The new
         * value must differ from every other constant and from BAO_XIAO_DAN_YONG_CAN, or the
         * adapter will give two kinds of entry one view type.
         */
        public static final int E_80 = 80;
        public static final int E_225 = 225;
        public static final int E_370 = 370;
        public static final int E_380 = 380;
        public static final int E_390 = 390;
        public static final int E_400 = 400;
        public static final int E_410 = 410;
        public static final int E_411 = 411;
        public static final int E_412 = 412;
        public static final int E_420 = 420;
        public static final int E_430 = 430;
        public static final int E_440 = 440;
        public static final int E_450 = 450;
        public static final int E_480 = 480;
        public static final int E_483 = 483;
        public static final int E_484 = 484;
        public static final int E_485 = 485;
        public static final int E_486 = 486;
        public static final int E_487 = 487;
        public static final int E_490 = 490;
        public static final int E_500 = 500;
        public static final int E_510 = 510;
        public static final int E_520 = 520;
        public static final int E_530 = 530;
        public static final int E_540 = 540;
        public static final int E_550 = 550;
        public static final int E_560 = 560;
        public static final int E_570 = 570;
        public static final int E_580 = 580;
        public static final int E_590 = 590;
        public static final int E_600 = 600;
        public static final int E_610 = 610;
        public static final int E_620 = 620;
        public static final int E_630 = 630;
        public static final int E_631 = 631;
        public static final int E_632 = 632;
        public static final int E_640 = 640;
        public static final int E_680 = 680;
        public static final int E_681 = 681;
        public static final int E_682 = 682;
        public static final int E_683 = 683;
        public static final int E_684 = 684;
        public static final int E_740 = 740;
        public static final int E_741 = 741;
        public static final int E_750 = 750;
        public static final int E_760 = 760;
        public static final int E_770 = 770;
        public static final int E_771 = 771;
        public static final int E_772 = 772;
        public static final int E_773 = 773;
        public static final int E_774 = 774;
        public static final int E_775 = 775;
        public static final int E_776 = 776;
        public static final int E_777 = 777;
        public static final int E_778 = 778;
        public static final int E_779 = 779;
        public static final int E_790 = 790;
        public static final int E_791 = 791;
        public static final int E_800 = 800;
        public static final int E_810 = 810;
        public static final int E_820 = 820;
        public static final int E_830 = 830;
        public static final int E_840 = 840;
        public static final int E_860 = 860;
        public static final int E_870 = 870;
        public static final int E_880 = 880;
        public static final int E_890 = 890;
        public static final int E_900 = 900;
        /**
         * The fields from here on are filled field by field through the setters or by whatever
         * code builds this object. String and object fields stay null when absent, while the
         * primitive long fields commitTime and submitTime read 0. So a 0 time cannot be told apart
         * from a missing one.
         */
        private String appId;
        private String approvalName;
        private String approveType;
        private String auditor;
        /**
         * First source for getItemType. Any non-empty value here is used even when it matches no
         * case, and then objectType is never consulted. For example, bizCode "x" with objectType
         * "e225" gives type 1, not 225.
         */
        private String bizCode;
        private String businessId;
        private String businessName;
        /**
         * Primitive long, 0 when absent; this class does not fix its unit, so check how callers
         * format it before changing the type to Long or String.
         */
        private long commitTime;
        private String dataType;
        private String empName;
        private String enabledBasicId;
        /**
         * Declared as Object, so its runtime type is whatever was stored; callers must test it
         * with instanceof before casting. A blind cast to a number or string type can throw
         * ClassCastException.
         */
        private Object endTime;
        private String flowName;
        private String flowStatus;
        private String initiator;
        private String initiatorName;
        private String instanceName;
        private String itemName;
        /**
         * Plain string with no fixed set of values enforced here; comparisons on it belong to
         * callers and are case-sensitive if they use equals.
         */
        private String nodeType;
        private String objectNo;
        /**
         * Second source for getItemType, read only when bizCode is null or empty. A value like
         * "e4101" here becomes type 410 after the five-character trim.
         */
        private String objectType;
        private String oprFlag;
        /**
         * A boxed Boolean that can be null. Writing if (getPcHandleFlag()) unboxes it and throws
         * NullPointerException when it was never set; Boolean.TRUE.equals(getPcHandleFlag())
         * treats null as false.
         */
        private Boolean pcHandleFlag;
        private String procId;
        private String procInstId;
        private String procName;
        private String procStatus;
        private String sealName;
        /**
         * Like commitTime, a primitive long that reads 0 when absent, so sorting or formatting by
         * it puts missing values at zero.
         */
        private long submitTime;
        private String taskId;
        private String taskName;
        private String taskTags;
        /**
         * File records for this entry, a different type from initiatorFileInfo even though both
         * nested classes declare the same fields. One list cannot be assigned to the other, and a
         * field added to one class does not appear in the other.
         */
        private List<AuditorFileInfoBean> auditorFileInfo;
        /**
         * Single nested detail object, or null when absent. Every caller that reads through it,
         * for example getItemDetail().getCntrInfo(), needs a null check at each level.
         */
        private ItemDetailBean itemDetail;
        /**
         * Same shape and null rules as auditorFileInfo but typed with InitiatorFileInfoBean.
         */
        private List<InitiatorFileInfoBean> initiatorFileInfo;
        /**
         * Plain list of strings that may be null or empty; nothing here removes duplicates or
         * blank entries.
         */
        private List<String> lastTaskCandidates;

        public String getAppId() {
            return appId;
        }

        public String getApprovalName() {
            return approvalName;
        }

        public String getApproveType() {
            return approveType;
        }

        public String getAuditor() {
            return auditor;
        }

        public String getBizCode() {
            return bizCode;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public long getCommitTime() {
            return commitTime;
        }

        public String getDataType() {
            return dataType;
        }

        public String getEmpName() {
            return empName;
        }

        public String getEnabledBasicId() {
            return enabledBasicId;
        }

        /**
         * Returns the raw Object held in endTime; see the field for the cast rule.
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

        public String getInitiatorName() {
            return initiatorName;
        }

        public String getInstanceName() {
            return instanceName;
        }

        public String getItemName() {
            return itemName;
        }

        public String getNodeType() {
            return nodeType;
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
         * Returns the boxed value, which may be null; see the field for how to test it without
         * unboxing.
         */
        public Boolean getPcHandleFlag() {
            return pcHandleFlag;
        }

        public String getProcId() {
            return procId;
        }

        public String getProcInstId() {
            return procInstId;
        }

        public String getProcName() {
            return procName;
        }

        public String getProcStatus() {
            return procStatus;
        }

        public String getSealName() {
            return sealName;
        }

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
         * Returns the stored list itself, so edits through it change this entry; null when never
         * set.
         */
        public List<AuditorFileInfoBean> getAuditorFileInfo() {
            return auditorFileInfo;
        }

        public ItemDetailBean getItemDetail() {
            return itemDetail;
        }

        public List<InitiatorFileInfoBean> getInitiatorFileInfo() {
            return initiatorFileInfo;
        }

        /**
         * Returns the stored list without a copy; may be null.
         */
        public List<String> getLastTaskCandidates() {
            return lastTaskCandidates;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setApprovalName(String approvalName) {
            this.approvalName = approvalName;
        }

        public void setApproveType(String approveType) {
            this.approveType = approveType;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setCommitTime(long commitTime) {
            this.commitTime = commitTime;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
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

        public void setInitiatorName(String initiatorName) {
            this.initiatorName = initiatorName;
        }

        public void setInstanceName(String instanceName) {
            this.instanceName = instanceName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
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

        public void setPcHandleFlag(Boolean pcHandleFlag) {
            this.pcHandleFlag = pcHandleFlag;
        }

        public void setProcId(String procId) {
            this.procId = procId;
        }

        public void setProcInstId(String procInstId) {
            this.procInstId = procInstId;
        }

        public void setProcName(String procName) {
            this.procName = procName;
        }

        public void setProcStatus(String procStatus) {
            this.procStatus = procStatus;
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

        public void setAuditorFileInfo(List<AuditorFileInfoBean> auditorFileInfo) {
            this.auditorFileInfo = auditorFileInfo;
        }

        public void setItemDetail(ItemDetailBean itemDetail) {
            this.itemDetail = itemDetail;
        }

        public void setInitiatorFileInfo(List<InitiatorFileInfoBean> initiatorFileInfo) {
            this.initiatorFileInfo = initiatorFileInfo;
        }

        public void setLastTaskCandidates(List<String> lastTaskCandidates) {
            this.lastTaskCandidates = lastTaskCandidates;
        }


        /**
         * Derives the view type in four steps. First it picks bizCode if non-empty, else
         * objectType. If both are empty it returns 1. It cuts a five-character code to its first
         * four characters. Finally it matches the result against fixed strings. Traces: bizCode
         * "e2251" becomes "e225" and returns 225. bizCode null with objectType "e640" returns 640.
         * Both empty returns 1. Because the result depends only on those two fields, two entries
         * with equal codes always get the same type.
         */
        @Override
        public  int getItemType(){
            // Starts as the empty string rather than null, so the single empty check below covers
            // both fields being null or empty. The switch later never receives null, which would
            // throw NullPointerException in a string switch.
            String type = "";
            // TextUtils.isEmpty is true for null and for a zero-length string only. A whitespace
            // value such as " " counts as present, is used as the type, matches no case and ends
            // at the default of 1.
            if(!TextUtils.isEmpty(getBizCode())){
                type = getBizCode();
            }else{
                // Reached only when bizCode is null or empty. A non-empty bizCode hides objectType
                // entirely, even when bizCode maps to nothing.
                if(!TextUtils.isEmpty(getObjectType())){
                    type = getObjectType();
                }
            }
            // Early return so that entries with no code in either field get type 1 without
            // reaching the switch; the default branch returns the same value for unmatched codes.
            if(TextUtils.isEmpty(type)){
                return BAO_XIAO_DAN_YONG_CAN;
            }
            //五位编码只取前四位作为流程类型
            if(!type.equals("e80") && type.length()==5){
                // substring(0,4) keeps characters 0 through 3. For "e6312" that is "e631", which
                // returns 631. The fifth character is dropped no matter what it is.
                type = type.substring(0,4);
            }
            // A string switch compares with equals, so matching is exact and case-sensitive.
            // "E225", "e225 " or " e225" all fall to the default and return 1.
            switch (type){
                case "e225":
                    return E_225;
                case "e370":
                    return E_370;
                case "e380":
                // Fall-through: "e380", "e390", "e400" and "e410" all return E_410, so these four
                // codes share one view type. Changing one of them to its own constant needs its
                // own return line here.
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
                case "e480":
                    return E_480;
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
                case "e500":
                // "e460" has no constant of its own and shares E_500 with "e500", so both render
                // with one view type.
                case "e460":
                    return E_500;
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
                case "e570":
                // "e570" and "e580" both return E_570, so the E_580 constant is not what this
                // switch gives for "e580".
                case "e580":
                    return E_570;
                case "e590":
                    return E_590;
                // Each remaining case returns the constant whose digits equal the code's digits,
                // for example "e600" to 600 and "e900" to 900.
                case "e600":
                    return E_600;
                case "e610":
                    return E_610;
                case "e620":
                    return E_620;
                case "e630":
                    return E_630;
                case "e631":
                    return E_631;
                case "e632":
                    return E_632;
                case "e640":
                    return E_640;
                case "e680":
                    return E_680;
                case "e681":
                    return E_681;
                case "e682":
                    return E_682;
                case "e683":
                    return E_683;
                case "e684":
                    return E_684;
                case "e740":
                    return E_740;
                case "e741":
                    return E_741;
                case "e750":
                    return E_750;
                case "e760":
                    return E_760;
                case "e770":
                    return E_770;
                case "e771":
                    return E_771;
                case "e772":
                    return E_772;
                case "e773":
                    return E_773;
                case "e774":
                    return E_774;
                case "e775":
                    return E_775;
                case "e776":
                    return E_776;
                case "e777":
                    return E_777;
                case "e778":
                    return E_778;
                case "e779":
                    return E_779;
                case "e790":
                    return E_790;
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
                case "e840":
                    return E_840;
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
                // "e80" has three characters, so the five-character trim never touches it and it
                // reaches this case whole, returning 80. It is the only three-digit-short code the
                // switch matches.
                case "e80":
                    return  E_80;
                // Unknown codes return the same 1 as the empty case above. An entry with an
                // unrecognised code and an entry with no code at all therefore share a view type
                // and cannot be told apart by type alone.
                default:
                    return BAO_XIAO_DAN_YONG_CAN;
            }
        }

        /**
         * File record attached to the auditor list. Plain holder with no logic; identical in
         * fields to InitiatorFileInfoBean but a separate class, so code that handles both must be
         * written for each type or go through shared getters by hand.
         */
        public static class AuditorFileInfoBean implements Serializable {

            /**
             * Several fields here are typed Object, so their runtime type is whatever was stored.
             * Check with instanceof before casting, as with endTime on the entry.
             */
            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            /**
             * fileSize and imageSize are strings, so any numeric use needs parsing by the caller,
             * and a null or non-numeric value makes that parse fail.
             */
            private String fileSize;
            private String iconPath;
            /**
             * Primitive int, 0 when absent, so an id of 0 cannot be told apart from a missing id.
             */
            private int id;
            private String imageSize;
            private Object oldFileNo;
            private Object srcPath;
            /**
             * Primitive long, 0 when absent, like the time fields on the entry.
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
         * One detail object whose fields span many kinds of record; any given entry typically
         * fills only some of them and leaves the rest null or 0. Nothing here checks which fields
         * belong together, so callers choose which getters to read, for example by the entry's
         * getItemType.
         */
        public static class ItemDetailBean implements Serializable {

            /**
             * acctType has a getter but no setter in this class.
             */
            private String acctType;
            /**
             * actlAmt and actualAmt are separate fields with no code linking them; setting one
             * leaves the other untouched, so readers must know which one their entry type fills.
             */
            private String actlAmt;
            private String actualAmt;
            /**
             * Primitive long fields such as applyDate and applyTime read 0 when absent, while the
             * boxed Long fields below can be null.
             */
            private long applyDate;
            private String applyReason;
            private long applyTime;
            private String approveFlowNo;
            private String approveStatus;
            private String approveType;
            private String assetQuality;
            /**
             * Boxed Long, so it can be null; assigning getBeginTime() to a long unboxes it and
             * throws NullPointerException when it was never set. The same holds for calMonth,
             * effDate, endTime, fileEndDate and fileStartDate.
             */
            private Long beginTime;
            private String bonusSettlementNo;
            /**
             * Money-like values here are kept as String, so no rounding or numeric check happens
             * in this class; parsing, and handling of null or malformed text, is the caller's job.
             */
            private String bonusTotalAmt;
            private Long calMonth;
            private String calUserNum;
            /**
             * Nested contract details, null when absent; see CntrInfo. Distinct from the cntrName
             * and cntrNm strings on this object, which are not kept in step with
             * CntrInfo.cntrName.
             */
            private CntrInfo cntrInfo;
            private String cntrName;
            /**
             * cntrNm and cntrName are independent fields, as are deptNm and deptName, and emplNm
             * and empName; nothing copies one into the other.
             */
            private String cntrNm;
            /**
             * Nested payee details, null when absent; see CollPayeeInfo.
             */
            private CollPayeeInfo collPayeeInfo;
            private long createBy;
            private long createTime;
            /**
             * Primitive int, 0 when absent, so a 0 flag and a missing flag read the same.
             */
            private int delFlag;
            private String deptId;
            private String deptName;
            private String deptNm;
            private String directorType;
            private Long effDate;
            private String empName;
            private String empRelFileNo;
            private String emplCount;
            private String emplId;
            private String emplNm;
            private String emplType;
            /**
             * Boxed Long, unlike the outer entry's endTime, which is typed Object; the two are
             * unrelated fields despite the shared name.
             */
            private Long endTime;
            private String entName;
            private long entryDate;
            private String expenseAccountNo;
            private String expenseAmount;
            private String expenseReason;
            private String expenseType;
            private Long fileEndDate;
            /**
             * Typed Object, not a list type, so it must be tested with instanceof before use. It
             * has no link to the outer entry's typed file lists.
             */
            private Object fileInfoVOList;
            private String fileName;
            /**
             * Typed Object, while fileName beside it is a String; cast only after checking the
             * runtime type.
             */
            private Object fileNo;
            private Long fileStartDate;
            private String fileType;
            private String forecastAmount;
            /**
             * Primitive int, 0 when absent.
             */
            private int hours;
            private String id;
            private String itemContent;
            private String itemName;
            private String itemSonType;
            /**
             * itemType here is a String field of the detail object and is unrelated to
             * DataListBean.getItemType, which returns the view-type int.
             */
            private String itemType;
            private long lastWorkDay;
            private String leaveNo;
            private String leaveReason;
            private String leaveType;
            private String liveRoomTitle;
            private String messageName;
            private String mmSal;
            private String newAnnualSal;
            private long occurDate;
            private String occurTime;
            private String oldAnnualSal;
            private String orgId;
            private String orgName;
            private String payAmount;
            private String payReason;
            private String paymentAmt;
            private String projNm;
            private String publisher;
            private String purchaseCount;
            private long purchaseDate;
            private String quitType;
            private String recruitName;
            /**
             * Nested order reference, null when absent; see RelativePreOrderBean.
             */
            private RelativePreOrderBean relativePreOrder;
            private String salApplyNo;
            private String salCalNo;
            private String servedCust;
            private String servedOrg;
            private String settlementYear;
            private String shrNm;
            private String signName;
            private String singleOrReturn;
            private String subsptInvestAmt;
            private String totalAmt;
            private String totalExpense;
            private String totalSalAmt;
            private String turnoverAmount;
            private long updateBy;
            private long updateTime;
            private String wealthProductName;
            private String wealthProductSum;
            private String wealthProductType;
            /**
             * List of fee lines, null when absent; the getter returns the stored list without
             * copying it.
             */
            private List<ExpenseFeeVOListBean> expenseFeeVOList;
            /**
             * List of project records, null when absent; same no-copy rule as the other lists.
             */
            private List<PrjListBean> prjList;
            /**
             * List form of employee names, held apart from the single empName string; filling one
             * does not fill the other.
             */
            private List<String> empNames;

            public String getAcctType() {
                return acctType;
            }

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

            public Long getBeginTime() {
                return beginTime;
            }

            public String getBonusSettlementNo() {
                return bonusSettlementNo;
            }

            public String getBonusTotalAmt() {
                return bonusTotalAmt;
            }

            public Long getCalMonth() {
                return calMonth;
            }

            public String getCalUserNum() {
                return calUserNum;
            }

            public CntrInfo getCntrInfo() {
                return cntrInfo;
            }

            public String getCntrName() {
                return cntrName;
            }

            public String getCntrNm() {
                return cntrNm;
            }

            public CollPayeeInfo getCollPayeeInfo() {
                return collPayeeInfo;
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

            public String getDirectorType() {
                return directorType;
            }

            public Long getEffDate() {
                return effDate;
            }

            public String getEmpName() {
                return empName;
            }

            public String getEmpRelFileNo() {
                return empRelFileNo;
            }

            public String getEmplCount() {
                return emplCount;
            }

            public String getEmplId() {
                return emplId;
            }

            public String getEmplNm() {
                return emplNm;
            }

            public String getEmplType() {
                return emplType;
            }

            public Long getEndTime() {
                return endTime;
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

            public Long getFileEndDate() {
                return fileEndDate;
            }

            public Object getFileInfoVOList() {
                return fileInfoVOList;
            }

            public String getFileName() {
                return fileName;
            }

            public Object getFileNo() {
                return fileNo;
            }

            public Long getFileStartDate() {
                return fileStartDate;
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
             * Returns the String itemType field, not a view type; see the field.
             */
            public String getItemType() {
                return itemType;
            }

            public long getLastWorkDay() {
                return lastWorkDay;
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

            public String getLiveRoomTitle() {
                return liveRoomTitle;
            }

            public String getMessageName() {
                return messageName;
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

            public String getProjNm() {
                return projNm;
            }

            public String getPublisher() {
                return publisher;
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

            public String getRecruitName() {
                return recruitName;
            }

            public RelativePreOrderBean getRelativePreOrder() {
                return relativePreOrder;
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

            public String getSettlementYear() {
                return settlementYear;
            }

            public String getShrNm() {
                return shrNm;
            }

            public String getSignName() {
                return signName;
            }

            public String getSingleOrReturn() {
                return singleOrReturn;
            }

            public String getSubsptInvestAmt() {
                return subsptInvestAmt;
            }

            public String getTotalAmt() {
                return totalAmt;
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

            public long getUpdateBy() {
                return updateBy;
            }

            public long getUpdateTime() {
                return updateTime;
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

            /**
             * Returns the stored list, so changes through it alter this detail object.
             */
            public List<ExpenseFeeVOListBean> getExpenseFeeVOList() {
                return expenseFeeVOList;
            }

            public List<PrjListBean> getPrjList() {
                return prjList;
            }

            public List<String> getEmpNames() {
                return empNames;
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

            public void setCntrInfo(CntrInfo cntrInfo) {
                this.cntrInfo = cntrInfo;
            }

            public void setCntrName(String cntrName) {
                this.cntrName = cntrName;
            }

            public void setCntrNm(String cntrNm) {
                this.cntrNm = cntrNm;
            }

            public void setCollPayeeInfo(CollPayeeInfo collPayeeInfo) {
                this.collPayeeInfo = collPayeeInfo;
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

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            /**
             * Stores the caller's list directly; later changes to that list are visible through
             * getEmpNames.
             */
            public void setEmpNames(List<String> empNames) {
                this.empNames = empNames;
            }

            public void setEmpRelFileNo(String empRelFileNo) {
                this.empRelFileNo = empRelFileNo;
            }

            public void setEmplCount(String emplCount) {
                this.emplCount = emplCount;
            }

            public void setEmplId(String emplId) {
                this.emplId = emplId;
            }

            public void setEmplNm(String emplNm) {
                this.emplNm = emplNm;
            }

            public void setEmplType(String emplType) {
                this.emplType = emplType;
            }

            public void setEndTime(Long endTime) {
                this.endTime = endTime;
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

            public void setFileEndDate(Long fileEndDate) {
                this.fileEndDate = fileEndDate;
            }

            public void setFileInfoVOList(Object fileInfoVOList) {
                this.fileInfoVOList = fileInfoVOList;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileNo(Object fileNo) {
                this.fileNo = fileNo;
            }

            public void setFileStartDate(Long fileStartDate) {
                this.fileStartDate = fileStartDate;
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

            public void setLastWorkDay(long lastWorkDay) {
                this.lastWorkDay = lastWorkDay;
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

            public void setPurchaseCount(String purchaseCount) {
                this.purchaseCount = purchaseCount;
            }

            public void setPurchaseDate(long purchaseDate) {
                this.purchaseDate = purchaseDate;
            }

            public void setQuitType(String quitType) {
                this.quitType = quitType;
            }

            public void setRelativePreOrder(RelativePreOrderBean relativePreOrder) {
                this.relativePreOrder = relativePreOrder;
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

            public void setSettlementYear(String settlementYear) {
                this.settlementYear = settlementYear;
            }

            public void setSingleOrReturn(String singleOrReturn) {
                this.singleOrReturn = singleOrReturn;
            }

            public void setTotalAmt(String totalAmt) {
                this.totalAmt = totalAmt;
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

            public void setUpdateBy(long updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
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

            public void setExpenseFeeVOList(List<ExpenseFeeVOListBean> expenseFeeVOList) {
                this.expenseFeeVOList = expenseFeeVOList;
            }

            public void setPrjList(List<PrjListBean> prjList) {
                this.prjList = prjList;
            }

            /**
             * Contract details: amount, name, number and an amount still to collect, all kept as
             * strings with no parsing or checks.
             */
            public static class CntrInfo implements Serializable {

                private String cntrAmt;
                private String cntrName;
                private String cntrNo;


                private String todoCollAmt;

                public String getCntrAmt() {
                    return cntrAmt;
                }

                public String getCntrName() {
                    return cntrName;
                }

                public String getCntrNo() {
                    return cntrNo;
                }

                public String getTodoCollAmt() {
                    return todoCollAmt;
                }

                public void setCntrAmt(String cntrAmt) {
                    this.cntrAmt = cntrAmt;
                }

                public void setCntrName(String cntrName) {
                    this.cntrName = cntrName;
                }

                public void setCntrNo(String cntrNo) {
                    this.cntrNo = cntrNo;
                }

                public void setTodoCollAmt(String todoCollAmt) {
                    this.todoCollAmt = todoCollAmt;
                }
            }

            /**
             * Payee details for the detail object. Every field, including rcvDate and updateTime,
             * is a String, unlike the long and Long time fields on ItemDetailBean, so date
             * formatting code differs between the two.
             */
            public static class CollPayeeInfo implements Serializable {

                /**
                 * attachFile and attachFiles are separate strings with no parsing here; neither is
                 * split or checked by this class.
                 */
                private String attachFile;
                private String attachFiles;
                private String cntrId;
                private String collPayeeNo;
                /**
                 * String id here, while the file beans use an int id; the two are not
                 * interchangeable.
                 */
                private String id;
                private String payeeAcct;
                private String payeeBank;
                private String payeeName;
                /**
                 * rcvAmt is a string amount; parse it before arithmetic and expect null when
                 * absent.
                 */
                private String rcvAmt;
                /**
                 * rcvDate is stored as text, not a number, so sorting by it compares characters,
                 * not times.
                 */
                private String rcvDate;
                private String remark;
                private String updateTime;

                public String getAttachFile() {
                    return attachFile;
                }

                public String getAttachFiles() {
                    return attachFiles;
                }

                public String getCntrId() {
                    return cntrId;
                }

                public String getCollPayeeNo() {
                    return collPayeeNo;
                }

                public String getId() {
                    return id;
                }

                public String getPayeeAcct() {
                    return payeeAcct;
                }

                public String getPayeeBank() {
                    return payeeBank;
                }

                public String getPayeeName() {
                    return payeeName;
                }

                public String getRcvAmt() {
                    return rcvAmt;
                }

                public String getRcvDate() {
                    return rcvDate;
                }

                public String getRemark() {
                    return remark;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setAttachFile(String attachFile) {
                    this.attachFile = attachFile;
                }

                public void setAttachFiles(String attachFiles) {
                    this.attachFiles = attachFiles;
                }

                public void setCntrId(String cntrId) {
                    this.cntrId = cntrId;
                }

                public void setCollPayeeNo(String collPayeeNo) {
                    this.collPayeeNo = collPayeeNo;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPayeeAcct(String payeeAcct) {
                    this.payeeAcct = payeeAcct;
                }

                public void setPayeeBank(String payeeBank) {
                    this.payeeBank = payeeBank;
                }

                public void setPayeeName(String payeeName) {
                    this.payeeName = payeeName;
                }

                public void setRcvAmt(String rcvAmt) {
                    this.rcvAmt = rcvAmt;
                }

                public void setRcvDate(String rcvDate) {
                    this.rcvDate = rcvDate;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }

            /**
             * Wraps a single order number string, null when absent.
             */
            public static class RelativePreOrderBean  implements Serializable {

                private String orderNo;

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }
            }

            /**
             * One fee line with a type and a reason, both plain strings that may be null.
             */
            public static class ExpenseFeeVOListBean    implements Serializable {

                private String feeReason;
                private String feeType;

                public String getFeeReason() {
                    return feeReason;
                }

                public String getFeeType() {
                    return feeType;
                }

                public void setFeeReason(String feeReason) {
                    this.feeReason = feeReason;
                }

                public void setFeeType(String feeType) {
                    this.feeType = feeType;
                }
            }

            /**
             * One project entry holding only its name string, which may be null.
             */
            public static class PrjListBean  implements Serializable {

                private String prjName;

                public String getPrjName() {
                    return prjName;
                }

                public void setPrjName(String prjName) {
                    this.prjName = prjName;
                }
            }


        }

        /**
         * File record attached to the initiator list. Its fields match AuditorFileInfoBean one for
         * one, with the same rules: Object-typed fields need an instanceof check, and id and
         * uploadTime read 0 when absent.
         */
        public static class InitiatorFileInfoBean implements Serializable {

            /**
             * Object-typed like its counterpart in AuditorFileInfoBean; cast only after checking
             * the runtime type.
             */
            private Object busCode;
            private String fileName;
            private String fileNo;
            private String filePath;
            private String fileSize;
            private String iconPath;
            /**
             * Primitive int, 0 when absent.
             */
            private int id;
            private String imageSize;
            private Object oldFileNo;
            private Object srcPath;
            /**
             * Primitive long, 0 when absent.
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


    }

}

package com.jalmetec.tezongfu.activity.staging.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper whose fields are set independently, so data stays null and code stays 0 until
 * their setters run.
 */
public class DaiBanResponseBean implements Serializable {
    private int code;
    private DataBean data;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A page of entries plus four int paging counters. The counters default to 0 and dataList to
     * null until set, and nothing here checks that the counters agree with each other or with the
     * list size.
     */
    public static class DataBean implements Serializable {
        private List<DataListBean> dataList;
        private int pageNum;
        private int pageSize;
        private int pages;
        private int total;

        public List<DataListBean> getDataList() {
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

        public void setDataList(List<DataListBean> dataList) {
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
         * One entry. It implements MultiItemEntity so a multi-type list adapter can ask
         * getItemType for a view type. The fields are stored without validation, and getObjectType
         * is the only getter that alters what it returns.
         */
        public static class DataListBean implements Serializable, MultiItemEntity {
            private String appId;
            private String applyReason;
            private String approveType;
            private String auditor;
            private String empName;
            private String endTime;
            private String flowName;
            private String flowStatus;
            private String initiator;
            private String instanceName;
            /**
             * Nested detail with its own approveType, kept apart from the approveType field above;
             * setting one never changes the other.
             */
            private ItemDetailBean itemDetail;
            /**
             * objId and submitTime are primitive longs, so an unset value reads as 0, not null.
             */
            private long objId;
            private String objectType;
            private String procId;
            private String procTaskStatus;
            private long submitTime;
            private String StringType;
            private String taskId;
            private String taskName;
            private String taskTags;
            private String taskType;
            private String zsamcModul;
            private String toDoType;
            private String objectNo;
            private String StringNo;

            public String getAppId() {
                return appId;
            }

            public String getApplyReason() {
                return applyReason;
            }

            public String getApproveType() {
                return approveType;
            }

            public String getAuditor() {
                return auditor;
            }

            public String getEmpName() {
                return empName;
            }

            public String getEndTime() {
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

            public ItemDetailBean getItemDetail() {
                return itemDetail;
            }

            public long getObjId() {
                return objId;
            }

            public String getObjectType() {
                // Both null and empty become "", so callers, getItemType included, can compare or
                // switch on the result without a null check; a non-empty value is returned
                // unchanged.
                if (TextUtils.isEmpty(objectType)){
                    return "";
                }
                return objectType;
            }

            public String getProcId() {
                return procId;
            }

            public String getProcTaskStatus() {
                return procTaskStatus;
            }

            public long getSubmitTime() {
                return submitTime;
            }

            public String getStringType() {
                return StringType;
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

            public String getTaskType() {
                return taskType;
            }

            public String getZsamcModul() {
                return zsamcModul;
            }

            public String getToDoType() {
                return toDoType;
            }

            public String getObjectNo() {
                return objectNo;
            }

            public String getStringNo() {
                return StringNo;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setApplyReason(String applyReason) {
                this.applyReason = applyReason;
            }

            public void setApproveType(String approveType) {
                this.approveType = approveType;
            }

            public void setAuditor(String auditor) {
                this.auditor = auditor;
            }

            public void setEmpName(String empName) {
                this.empName = empName;
            }

            public void setEndTime(String endTime) {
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

            public void setItemDetail(ItemDetailBean itemDetail) {
                this.itemDetail = itemDetail;
            }

            public void setObjId(long objId) {
                this.objId = objId;
            }

            public void setObjectType(String objectType) {
                this.objectType = objectType;
            }

            public void setProcId(String procId) {
                this.procId = procId;
            }

            public void setProcTaskStatus(String procTaskStatus) {
                this.procTaskStatus = procTaskStatus;
            }

            public void setSubmitTime(long submitTime) {
                this.submitTime = submitTime;
            }

            public void setStringType(String StringType) {
                this.StringType = StringType;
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

            public void setTaskType(String taskType) {
                this.taskType = taskType;
            }

            public void setZsamcModul(String zsamcModul) {
                this.zsamcModul = zsamcModul;
            }

            public void setToDoType(String toDoType) {
                this.toDoType = toDoType;
            }

            public void setObjectNo(String objectNo) {
                this.objectNo = objectNo;
            }

            public void setStringNo(String string) {
                StringNo = string;
            }

            /**
             * Holds only one approveType string, and is serializable so it travels with its parent
             * entry.
             */
            public static class ItemDetailBean implements Serializable {
                private String approveType;

                public String getApproveType() {
                    return approveType;
                }

                public void setApproveType(String approveType) {
                    this.approveType = approveType;
                }
            }

            /**
             * These are the four values getItemType can return, and each is distinct. A new view
             * type needs a fresh value and its own branch below, or no entry will ever be given
             * it.
             */
            public static final int JIA_RU_QI_YE = 1;
            public static final int DENG_JI = 2;
            public static final int DA_KA = 3;
            public static final int XIE_TONG_RU_ZHI = 4;

            /**
             * 加入企业 e80
             * 登记企业 e180
             * 大咖联盟
             * 协通入职
             */
            @Override
            public int getItemType() {
                switch (TextUtils.isEmpty(getToDoType()) ? "" : getToDoType()){
                    case "BUSINESS":
                        switch (TextUtils.isEmpty(getObjectType()) ? "" : getObjectType()){
                            case "e80":
                                return JIA_RU_QI_YE;
                            case "e180":
                                return DENG_JI;
                            default:
                                return DA_KA;
                        }
                    case  "OA":
                        // Only "e80" is checked here, so "e180" under "OA" gives XIE_TONG_RU_ZHI
                        // (4), not DENG_JI. Calling equals on the literal means a null objectType
                        // cannot throw.
                        if ("e80".equals(getObjectType())){
                            return JIA_RU_QI_YE;
                        }else {
                            return XIE_TONG_RU_ZHI;
                        }

                    default:
                        return DENG_JI;
                }
            }
        }
    }
}

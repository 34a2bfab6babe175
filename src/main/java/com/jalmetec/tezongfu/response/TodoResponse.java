package com.jalmetec.tezongfu.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing the whole parse. The same annotation repeats on
 * each nested class because Jackson reads it per class, not for the whole tree, so a nested class
 * without it would reject extra keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TodoResponse implements Serializable {
    /**
     * Boxed so that a missing or null "code" key stays null rather than becoming 0. Comparing it
     * with == against an int unboxes it and would throw NullPointerException in that case.
     */
    @JsonProperty("code")
    private Integer code;
    /**
     * Null when the key is absent or null in the JSON, and an empty list for an empty array. Each
     * element becomes a DataDTO built through its implicit no-argument constructor.
     */
    @JsonProperty("data")
    private List<DataDTO> data;
    /**
     * Kept as the raw string from the JSON; null when the key is absent.
     */
    @JsonProperty("message")
    private String message;


    public Integer getCode() {
        return code;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing items through the result
     * changes this response too.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }


    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Stores the reference only. Later changes made to the passed list show up in this response.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Must stay static. Jackson cannot build a non-static inner class, which needs an enclosing
     * instance. Jackson also relies on the implicit no-argument constructor, which adding any
     * other constructor would remove.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO implements MultiItemEntity {
        @JsonProperty("business")
        private BusinessDTO business;
        @JsonProperty("diligence")
        private DiligenceDTO diligence;
        @JsonProperty("flow")
        private FlowDTO flow;
        @JsonProperty("taskInfo")
        private TaskInfoDTO taskInfo;
        /**
         * getItemType matches this as an exact string, so values such as "010" or " 10" do not
         * count as "10" and fall to item type 2.
         */
        @JsonProperty("todoType")
        private String todoType;

        public BusinessDTO getBusiness() {
            return business;
        }

        public DiligenceDTO getDiligence() {
            return diligence;
        }

        /**
         * Returns null when the item's JSON had no flow object.
         */
        public FlowDTO getFlow() {
            return flow;
        }

        // Maps todoType "10" and "20" to list view types 0 and 1, anything else to 2
        @Override
        public int getItemType() {
            if ("10".equals(getTodoType())) {
                return 0;
            } else if ("20".equals(getTodoType())) {
                return 1;
            } else {
                return 2;
            }
        }

        public TaskInfoDTO getTaskInfo() {
            return taskInfo;
        }

        public String getTodoType() {
            return todoType;
        }

        public void setBusiness(BusinessDTO business) {
            this.business = business;
        }

        public void setDiligence(DiligenceDTO diligence) {
            this.diligence = diligence;
        }

        public void setFlow(FlowDTO flow) {
            this.flow = flow;
        }

        public void setTaskInfo(TaskInfoDTO taskInfo) {
            this.taskInfo = taskInfo;
        }

        public void setTodoType(String todoType) {
            this.todoType = todoType;
        }

        /**
         * Flow section of an item. It holds identifiers and status values as raw strings, plus one
         * flag and one time value, and none of them is converted or checked after parsing.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FlowDTO {
            @JsonProperty("appId")
            private String appId;
            @JsonProperty("approveType")
            private String approveType;
            @JsonProperty("bizCode")
            private String bizCode;
            /**
             * Stored as text even if it looks numeric, so compare it with equals rather than
             * parsing it.
             */
            @JsonProperty("businessId")
            private String businessId;
            @JsonProperty("enabledBasicId")
            private String enabledBasicId;
            @JsonProperty("flowName")
            private String flowName;
            @JsonProperty("flowStatus")
            private String flowStatus;
            @JsonProperty("initiator")
            private String initiator;
            @JsonProperty("instanceName")
            private String instanceName;
            @JsonProperty("objectNo")
            private String objectNo;
            @JsonProperty("objectType")
            private String objectType;
            @JsonProperty("oprFlag")
            private String oprFlag;
            /**
             * Primitive, so a missing key leaves it false, and the getter cannot tell an absent
             * key from an explicit false. Every other field in this class is a reference that
             * stays null when absent.
             */
            @JsonProperty("pcHandleFlag")
            private boolean pcHandleFlag;
            @JsonProperty("procId")
            private String procId;
            @JsonProperty("procInstId")
            private String procInstId;
            @JsonProperty("procStatus")
            private String procStatus;
            /**
             * Boxed Long taken as a bare number. This class fixes no unit or epoch for it, and
             * unboxing it when the key was absent throws NullPointerException.
             */
            @JsonProperty("submitTime")
            private Long submitTime;
            @JsonProperty("taskId")
            private String taskId;
            @JsonProperty("taskName")
            private String taskName;
            @JsonProperty("taskTags")
            private String taskTags;

            public String getAppId() {
                return appId;
            }

            public String getApproveType() {
                return approveType;
            }

            public String getBizCode() {
                return bizCode;
            }

            public String getBusinessId() {
                return businessId;
            }

            public String getEnabledBasicId() {
                return enabledBasicId;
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

            public String getObjectNo() {
                return objectNo;
            }

            public String getObjectType() {
                return objectType;
            }

            public String getOprFlag() {
                return oprFlag;
            }

            public String getProcId() {
                return procId;
            }

            public String getProcInstId() {
                return procInstId;
            }

            public String getProcStatus() {
                return procStatus;
            }

            public Long getSubmitTime() {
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

            public boolean isPcHandleFlag() {
                return pcHandleFlag;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setApproveType(String approveType) {
                this.approveType = approveType;
            }

            public void setBizCode(String bizCode) {
                this.bizCode = bizCode;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public void setEnabledBasicId(String enabledBasicId) {
                this.enabledBasicId = enabledBasicId;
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
             * Jackson may fill the field through this setter or directly; either way a JSON true
             * or false is stored as is.
             */
            public void setPcHandleFlag(boolean pcHandleFlag) {
                this.pcHandleFlag = pcHandleFlag;
            }

            public void setProcId(String procId) {
                this.procId = procId;
            }

            public void setProcInstId(String procInstId) {
                this.procInstId = procInstId;
            }

            public void setProcStatus(String procStatus) {
                this.procStatus = procStatus;
            }

            public void setSubmitTime(Long submitTime) {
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
        }

        /**
         * Diligence section of an item: text content, a title, object identifiers and a send time,
         * all kept exactly as received.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DiligenceDTO {
            @JsonProperty("content")
            private String content;
            @JsonProperty("objectId")
            private String objectId;
            @JsonProperty("objectNo")
            private String objectNo;
            @JsonProperty("objectType")
            private String objectType;
            /**
             * Boxed so that it can be null. Like the other time values in this file, it is stored
             * as a bare number with no conversion.
             */
            @JsonProperty("sendTime")
            private Long sendTime;
            @JsonProperty("taskTypeName")
            private String taskTypeName;
            @JsonProperty("title")
            private String title;

            public String getContent() {
                return content;
            }

            public String getObjectId() {
                return objectId;
            }

            public String getObjectNo() {
                return objectNo;
            }

            public String getObjectType() {
                return objectType;
            }

            public Long getSendTime() {
                return sendTime;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            /**
             * Returns null when the diligence object had no title key.
             */
            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public void setObjectNo(String objectNo) {
                this.objectNo = objectNo;
            }

            public void setObjectType(String objectType) {
                this.objectType = objectType;
            }

            public void setSendTime(Long sendTime) {
                this.sendTime = sendTime;
            }

            public void setTaskTypeName(String taskTypeName) {
                this.taskTypeName = taskTypeName;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Business section of an item. It repeats the names objectNo, objectType and submitTime
         * from FlowDTO, but each section is parsed from its own JSON object, so their values are
         * independent and may differ.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class BusinessDTO {
            /**
             * Kept as a String, so a numeric JSON id is read as its text form rather than as a
             * number.
             */
            @JsonProperty("id")
            private String id;
            @JsonProperty("initiatorName")
            private String initiatorName;
            @JsonProperty("objectId")
            private String objectId;
            @JsonProperty("objectNo")
            private String objectNo;
            @JsonProperty("objectType")
            private String objectType;
            /**
             * Boxed Long like FlowDTO.submitTime; null when the business object lacks the key.
             */
            @JsonProperty("submitTime")
            private Long submitTime;
            @JsonProperty("title")
            private String title;

            public String getId() {
                return id;
            }

            public String getInitiatorName() {
                return initiatorName;
            }

            public String getObjectId() {
                return objectId;
            }

            public String getObjectNo() {
                return objectNo;
            }

            public String getObjectType() {
                return objectType;
            }

            public Long getSubmitTime() {
                return submitTime;
            }

            public String getTitle() {
                return title;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInitiatorName(String initiatorName) {
                this.initiatorName = initiatorName;
            }

            public void setObjectId(String objectId) {
                this.objectId = objectId;
            }

            public void setObjectNo(String objectNo) {
                this.objectNo = objectNo;
            }

            public void setObjectType(String objectType) {
                this.objectType = objectType;
            }

            public void setSubmitTime(Long submitTime) {
                this.submitTime = submitTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Task section of an item and the widest one. Besides its own strings, it carries a nested
         * itemDetail object and an endTime whose type is left open.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class TaskInfoDTO {
            @JsonProperty("approvalName")
            private String approvalName;
            @JsonProperty("approveType")
            private String approveType;
            @JsonProperty("bizCode")
            private String bizCode;
            @JsonProperty("businessId")
            private String businessId;
            @JsonProperty("businessName")
            private String businessName;
            /**
             * Boxed so that an absent commit time reads as null rather than 0.
             */
            @JsonProperty("commitTime")
            private Long commitTime;
            @JsonProperty("dataType")
            private String dataType;
            /**
             * Typed Object, so Jackson picks the runtime type from the JSON value. For example, 5
             * becomes an Integer, 3000000000 is too large for an int and becomes a Long, a string
             * stays a String, a nested object becomes a Map, and null stays null.
             */
            @JsonProperty("endTime")
            private Object endTime;
            @JsonProperty("flowStatus")
            private String flowStatus;
            @JsonProperty("initiatorName")
            private String initiatorName;
            /**
             * Parsed from a nested JSON object into ItemDetailDTO. It is null when the key is
             * absent or holds null.
             */
            @JsonProperty("itemDetail")
            private ItemDetailDTO itemDetail;
            @JsonProperty("nodeType")
            private String nodeType;
            @JsonProperty("objectNo")
            private String objectNo;
            @JsonProperty("objectType")
            private String objectType;
            @JsonProperty("oprFlag")
            private String oprFlag;
            /**
             * Primitive like FlowDTO's flag, so an absent key reads as false.
             */
            @JsonProperty("pcHandleFlag")
            private boolean pcHandleFlag;
            @JsonProperty("procId")
            private String procId;
            @JsonProperty("procInstId")
            private String procInstId;
            @JsonProperty("procName")
            private String procName;
            @JsonProperty("procStatus")
            private String procStatus;
            @JsonProperty("taskId")
            private String taskId;
            @JsonProperty("taskName")
            private String taskName;
            @JsonProperty("taskTags")
            private String taskTags;

            public String getApprovalName() {
                return approvalName;
            }

            public String getApproveType() {
                return approveType;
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

            public Long getCommitTime() {
                return commitTime;
            }

            public String getDataType() {
                return dataType;
            }

            /**
             * Returns whatever runtime type Jackson chose. Before use, callers should check it
             * with instanceof, or go through Number when they need a numeric value, instead of
             * casting straight to Long.
             */
            public Object getEndTime() {
                return endTime;
            }

            public String getFlowStatus() {
                return flowStatus;
            }

            public String getInitiatorName() {
                return initiatorName;
            }

            /**
             * May return null, so check the result before reading its fields.
             */
            public ItemDetailDTO getItemDetail() {
                return itemDetail;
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

            public String getTaskId() {
                return taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getTaskTags() {
                return taskTags;
            }

            public boolean isPcHandleFlag() {
                return pcHandleFlag;
            }

            public void setApprovalName(String approvalName) {
                this.approvalName = approvalName;
            }

            public void setApproveType(String approveType) {
                this.approveType = approveType;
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

            public void setCommitTime(Long commitTime) {
                this.commitTime = commitTime;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public void setFlowStatus(String flowStatus) {
                this.flowStatus = flowStatus;
            }

            public void setInitiatorName(String initiatorName) {
                this.initiatorName = initiatorName;
            }

            public void setItemDetail(ItemDetailDTO itemDetail) {
                this.itemDetail = itemDetail;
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

            public void setPcHandleFlag(boolean pcHandleFlag) {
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
             * Detail record nested inside TaskInfoDTO. Its fields mix text, boxed numbers and five
             * Object-typed values whose shape this class leaves open.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class ItemDetailDTO {
                @JsonProperty("approveStatus")
                private String approveStatus;
                @JsonProperty("approveType")
                private String approveType;
                @JsonProperty("beginTime")
                private Long beginTime;
                @JsonProperty("createBy")
                private String createBy;
                @JsonProperty("createTime")
                private Long createTime;
                /**
                 * Object-typed, like creatorName, deptName, orgName and fileInfoVOList. A JSON
                 * string arrives as a String, but an object or array arrives as a Map or List, so
                 * cast only after checking the type.
                 */
                @JsonProperty("creatorDeptName")
                private Object creatorDeptName;
                @JsonProperty("creatorName")
                private Object creatorName;
                /**
                 * Boxed Integer that is null when absent. Compare it with equals or check for null
                 * before unboxing.
                 */
                @JsonProperty("delFlag")
                private Integer delFlag;
                @JsonProperty("deptId")
                private String deptId;
                @JsonProperty("deptName")
                private Object deptName;
                @JsonProperty("emplId")
                private String emplId;
                @JsonProperty("emplNm")
                private String emplNm;
                /**
                 * Typed Long here, while TaskInfoDTO keeps its own endTime as Object, so the two
                 * end times need different handling even though they share a name.
                 */
                @JsonProperty("endTime")
                private Long endTime;
                /**
                 * Because the type is Object, a JSON array becomes a java.util.List whose entries
                 * are Maps for JSON objects, not typed file records.
                 */
                @JsonProperty("fileInfoVOList")
                private Object fileInfoVOList;
                @JsonProperty("fileNo")
                private String fileNo;
                /**
                 * Boxed, so an absent key is distinguishable from a real value of 0.
                 */
                @JsonProperty("hours")
                private Integer hours;
                @JsonProperty("id")
                private String id;
                @JsonProperty("leaveNo")
                private String leaveNo;
                @JsonProperty("leaveReason")
                private String leaveReason;
                @JsonProperty("leaveType")
                private String leaveType;
                @JsonProperty("orgId")
                private String orgId;
                @JsonProperty("orgName")
                private Object orgName;
                @JsonProperty("updateBy")
                private String updateBy;
                @JsonProperty("updateTime")
                private Long updateTime;

                public String getApproveStatus() {
                    return approveStatus;
                }

                public String getApproveType() {
                    return approveType;
                }

                public Long getBeginTime() {
                    return beginTime;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public Long getCreateTime() {
                    return createTime;
                }

                public Object getCreatorDeptName() {
                    return creatorDeptName;
                }

                public Object getCreatorName() {
                    return creatorName;
                }

                public Integer getDelFlag() {
                    return delFlag;
                }

                public String getDeptId() {
                    return deptId;
                }

                public Object getDeptName() {
                    return deptName;
                }

                public String getEmplId() {
                    return emplId;
                }

                public String getEmplNm() {
                    return emplNm;
                }

                public Long getEndTime() {
                    return endTime;
                }

                public Object getFileInfoVOList() {
                    return fileInfoVOList;
                }

                public String getFileNo() {
                    return fileNo;
                }

                /**
                 * Returns null rather than 0 when the key was absent.
                 */
                public Integer getHours() {
                    return hours;
                }

                public String getId() {
                    return id;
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

                public String getOrgId() {
                    return orgId;
                }

                /**
                 * Like the other Object getters here, it returns whatever type Jackson built and
                 * needs a type check before casting.
                 */
                public Object getOrgName() {
                    return orgName;
                }

                public String getUpdateBy() {
                    return updateBy;
                }

                public Long getUpdateTime() {
                    return updateTime;
                }

                public void setApproveStatus(String approveStatus) {
                    this.approveStatus = approveStatus;
                }

                public void setApproveType(String approveType) {
                    this.approveType = approveType;
                }

                public void setBeginTime(Long beginTime) {
                    this.beginTime = beginTime;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public void setCreateTime(Long createTime) {
                    this.createTime = createTime;
                }

                public void setCreatorDeptName(Object creatorDeptName) {
                    this.creatorDeptName = creatorDeptName;
                }

                public void setCreatorName(Object creatorName) {
                    this.creatorName = creatorName;
                }

                public void setDelFlag(Integer delFlag) {
                    this.delFlag = delFlag;
                }

                public void setDeptId(String deptId) {
                    this.deptId = deptId;
                }

                public void setDeptName(Object deptName) {
                    this.deptName = deptName;
                }

                public void setEmplId(String emplId) {
                    this.emplId = emplId;
                }

                public void setEmplNm(String emplNm) {
                    this.emplNm = emplNm;
                }

                public void setEndTime(Long endTime) {
                    this.endTime = endTime;
                }

                public void setFileInfoVOList(Object fileInfoVOList) {
                    this.fileInfoVOList = fileInfoVOList;
                }

                public void setFileNo(String fileNo) {
                    this.fileNo = fileNo;
                }

                public void setHours(Integer hours) {
                    this.hours = hours;
                }

                public void setId(String id) {
                    this.id = id;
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

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public void setOrgName(Object orgName) {
                    this.orgName = orgName;
                }

                public void setUpdateBy(String updateBy) {
                    this.updateBy = updateBy;
                }

                /**
                 * Like every setter in this file, it only stores the value; nothing is checked or
                 * converted on the way in.
                 */
                public void setUpdateTime(Long updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }
    }

}

/*
 * Holds the detail of one application record, with applicant, approval and department fields,
 * inside a wrapper of an int code, a message and a single DataBean. DataBean is a flat set of
 * fields with one getter and one setter each and no logic. Nothing is checked, trimmed or
 * defaulted beyond Java's own field defaults. Fields typed Object hold whatever value is assigned,
 * so a reader must test the runtime type before casting. Both classes implement Serializable, and
 * Java serialization of the tree succeeds only if every value placed in those Object fields is
 * itself serializable.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

import java.io.Serializable;

/**
 * Wrapper whose data is a single object rather than a list; it stays null until setData runs, and
 * code stays 0.
 */
public class JoinCompanyDetailResponse implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Record in which each setter stores its argument as given, so a null or empty value is kept
     * as is and returned unchanged by the matching getter.
     */
    public static class DataBean implements Serializable{
        private String id;
        private String orgJoinApplyNo;
        private String userName;
        private String idCardNo;
        private String mobile;
        /**
         * email is typed Object, like the approve* fields and deptName, imagePath, roleId,
         * roleName, joinTime and userGroupId. No type is fixed for these, so callers must check
         * with instanceof before casting and must allow for null.
         */
        private Object email;
        private String applyReason;
        private String applyCertNo;
        private String applyJoinOrgId;
        /**
         * status and applyStatus are two separate strings; no code here ties one to the other.
         */
        private String status;
        private String applyStatus;
        private String applyUserId;
        private String applyUserName;
        /**
         * applyTime is a primitive long, so an unset value reads as 0; approveTime, by contrast,
         * is an Object and may be null.
         */
        private long applyTime;
        private Object approveUserId;
        private Object approveUserName;
        private Object approveTime;
        private Object approveOpinion;
        private String applyJoinMode;
        private String applyPhone;
        private Object deptName;
        /**
         * departId is a long that reads 0 when unset, while deptName is an Object; nothing here
         * links the two.
         */
        private long departId;
        private Object imagePath;
        private Object roleId;
        private Object roleName;
        private Object joinTime;
        private Object userGroupId;

        public String getId() {
            return id;
        }

        public String getOrgJoinApplyNo() {
            return orgJoinApplyNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public Object getEmail() {
            return email;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public String getApplyCertNo() {
            return applyCertNo;
        }

        public String getApplyJoinOrgId() {
            return applyJoinOrgId;
        }

        public String getStatus() {
            return status;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public String getApplyUserId() {
            return applyUserId;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public Object getApproveUserId() {
            return approveUserId;
        }

        public Object getApproveUserName() {
            return approveUserName;
        }

        public Object getApproveTime() {
            return approveTime;
        }

        public Object getApproveOpinion() {
            return approveOpinion;
        }

        public String getApplyJoinMode() {
            return applyJoinMode;
        }

        public String getApplyPhone() {
            return applyPhone;
        }

        public Object getDeptName() {
            return deptName;
        }

        public long getDepartId() {
            return departId;
        }

        public Object getImagePath() {
            return imagePath;
        }

        public Object getRoleId() {
            return roleId;
        }

        public Object getRoleName() {
            return roleName;
        }

        public Object getJoinTime() {
            return joinTime;
        }

        public Object getUserGroupId() {
            return userGroupId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrgJoinApplyNo(String orgJoinApplyNo) {
            this.orgJoinApplyNo = orgJoinApplyNo;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public void setApplyCertNo(String applyCertNo) {
            this.applyCertNo = applyCertNo;
        }

        public void setApplyJoinOrgId(String applyJoinOrgId) {
            this.applyJoinOrgId = applyJoinOrgId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setApplyUserId(String applyUserId) {
            this.applyUserId = applyUserId;
        }

        public void setApplyUserName(String applyUserName) {
            this.applyUserName = applyUserName;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public void setApproveUserId(Object approveUserId) {
            this.approveUserId = approveUserId;
        }

        public void setApproveUserName(Object approveUserName) {
            this.approveUserName = approveUserName;
        }

        public void setApproveTime(Object approveTime) {
            this.approveTime = approveTime;
        }

        public void setApproveOpinion(Object approveOpinion) {
            this.approveOpinion = approveOpinion;
        }

        public void setApplyJoinMode(String applyJoinMode) {
            this.applyJoinMode = applyJoinMode;
        }

        public void setApplyPhone(String applyPhone) {
            this.applyPhone = applyPhone;
        }

        public void setDeptName(Object deptName) {
            this.deptName = deptName;
        }

        public void setDepartId(long departId) {
            this.departId = departId;
        }

        public void setImagePath(Object imagePath) {
            this.imagePath = imagePath;
        }

        public void setRoleId(Object roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(Object roleName) {
            this.roleName = roleName;
        }

        public void setJoinTime(Object joinTime) {
            this.joinTime = joinTime;
        }

        public void setUserGroupId(Object userGroupId) {
            this.userGroupId = userGroupId;
        }
    }
}

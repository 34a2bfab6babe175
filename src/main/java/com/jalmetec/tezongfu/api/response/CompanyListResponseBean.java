/*
 * Holds a response envelope with a status code, a message and a list of member entries. Each entry
 * carries department, organization, employee name, mobile, file and image fields, plus several
 * loosely typed fields. The envelope and DataBean are Serializable value holders with getters and
 * setters and no other logic.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.util.List;

public class CompanyListResponseBean implements Serializable {

    
    /**
     * Primitive int, so a missing code reads as 0, the same as an actual 0.
     */
    private int code;
    
    private String message;
    
    /**
     * Null when absent. Java serialization of this object works only if the concrete list assigned
     * here is itself Serializable.
     */
    private List<DataBean> data;
    
    public int getCode() {
        return code;
    }
    
    public void setCode(int code) {
        this.code = code;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public List<DataBean> getData() {
        return data;
    }
    
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    
    /**
     * Static nested, so entries can be created and serialized without an outer envelope instance.
     */
    public static class DataBean implements Serializable {


        private Object approveStatus;

        private String deptId;
        
        private String deptName;
        
        private String empName;
        
        private String filePath;
        
        private String iconPath;
        
        /**
         * Stored as text; nothing here parses it into numbers.
         */
        private String imageSize;

        private Object joinedDate;
        
        private String mobile;
        
        private String orgId;
        
        private String orgName;

        private Object roles;

        /**
         * Although these are counts, they are Object rather than int, so nothing assumes a numeric
         * value. A missing value stays null instead of becoming 0.
         */
        private Object toDoTaskCount;

        private Object unReadMsgCount;

        private Object userGroups;

        public Object getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(Object approveStatus) {
            this.approveStatus = approveStatus;
        }

        public String getDeptId() {
            return deptId;
        }
        
        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }
        
        public String getDeptName() {
            return deptName;
        }
        
        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
        
        public String getEmpName() {
            return empName;
        }
        
        public void setEmpName(String empName) {
            this.empName = empName;
        }
        
        public String getFilePath() {
            return filePath;
        }
        
        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
        
        public String getIconPath() {
            return iconPath;
        }
        
        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }
        
        public String getImageSize() {
            return imageSize;
        }
        
        public void setImageSize(String imageSize) {
            this.imageSize = imageSize;
        }

        public Object getJoinedDate() {
            return joinedDate;
        }

        public void setJoinedDate(Object joinedDate) {
            this.joinedDate = joinedDate;
        }

        public String getMobile() {
            return mobile;
        }
        
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        
        public String getOrgId() {
            return orgId;
        }
        
        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }
        
        public String getOrgName() {
            return orgName;
        }
        
        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public Object getRoles() {
            return roles;
        }

        public void setRoles(Object roles) {
            this.roles = roles;
        }

        public Object getToDoTaskCount() {
            return toDoTaskCount;
        }

        public void setToDoTaskCount(Object toDoTaskCount) {
            this.toDoTaskCount = toDoTaskCount;
        }

        public Object getUnReadMsgCount() {
            return unReadMsgCount;
        }

        public void setUnReadMsgCount(Object unReadMsgCount) {
            this.unReadMsgCount = unReadMsgCount;
        }

        public Object getUserGroups() {
            return userGroups;
        }

        public void setUserGroups(Object userGroups) {
            this.userGroups = userGroups;
        }
    }
}

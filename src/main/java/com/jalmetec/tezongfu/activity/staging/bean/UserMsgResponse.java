/*
 * Carries one reply about a single user: an integer status code, a message and one DataBean with
 * that user's name, mobile, identity number, organisation links, status values and location.
 * Getters and setters only read and write fields, with no checks or conversions. Both classes
 * implement Serializable, so the reply can go through Java serialization, provided every value put
 * into an Object field is serializable too. Only userName, mobile and idCardNo are typed String;
 * every other DataBean field is Object and needs a type check before use.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

import java.io.Serializable;

public class UserMsgResponse implements Serializable {

    private int code;
    private String message;
    /**
     * A single object rather than a list. It is null until set, so reading user details needs a
     * null check first.
     */
    private DataBean data;

    /**
     * Returns 0 when setCode was never called, which is the int default.
     */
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
     * Must stay Serializable because an instance is held in data of the serializable outer class.
     */
    public static class DataBean implements Serializable {

        private Object id;
        /**
         * userName, mobile and idCardNo are the only String fields here; the rest accept values of
         * any type.
         */
        private String userName;
        private String mobile;
        private Object email;
        private Object address;
        private Object image;
        private Object userStatus;
        private Object orgStatus;
        private Object createTime;
        private Object passwordStatus;
        private String idCardNo;
        private Object orgId;
        private Object depId;
        private Object orgAuthStatus;
        private Object authStatus;
        private Object province;
        private Object city;
        private Object county;
        private Object userCode;
        private Object userNick;
        /**
         * Typed Object, so a caller needing text must convert it. String.valueOf turns a null here
         * into the four-letter text null rather than failing.
         */
        private Object token;
        private Object imageId;
        private Object regChannel;
        private Object empId;
        private Object staging;
        private Object alterMobile;
        /**
         * Holds whatever object is assigned; nothing here parses or checks it.
         */
        private Object jsonObject;

        public Object getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public Object getEmail() {
            return email;
        }

        public Object getAddress() {
            return address;
        }

        public Object getImage() {
            return image;
        }

        public Object getUserStatus() {
            return userStatus;
        }

        public Object getOrgStatus() {
            return orgStatus;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getPasswordStatus() {
            return passwordStatus;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public Object getOrgId() {
            return orgId;
        }

        public Object getDepId() {
            return depId;
        }

        public Object getOrgAuthStatus() {
            return orgAuthStatus;
        }

        public Object getAuthStatus() {
            return authStatus;
        }

        public Object getProvince() {
            return province;
        }

        public Object getCity() {
            return city;
        }

        public Object getCounty() {
            return county;
        }

        public Object getUserCode() {
            return userCode;
        }

        public Object getUserNick() {
            return userNick;
        }

        public Object getToken() {
            return token;
        }

        public Object getImageId() {
            return imageId;
        }

        public Object getRegChannel() {
            return regChannel;
        }

        public Object getEmpId() {
            return empId;
        }

        public Object getStaging() {
            return staging;
        }

        public Object getAlterMobile() {
            return alterMobile;
        }

        public Object getJsonObject() {
            return jsonObject;
        }

        /**
         * No validation is done, so null and values of any type are stored as given.
         */
        public void setId(Object id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setUserStatus(Object userStatus) {
            this.userStatus = userStatus;
        }

        public void setOrgStatus(Object orgStatus) {
            this.orgStatus = orgStatus;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setPasswordStatus(Object passwordStatus) {
            this.passwordStatus = passwordStatus;
        }

        /**
         * Stored exactly as passed; no format or length is checked.
         */
        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setOrgId(Object orgId) {
            this.orgId = orgId;
        }

        public void setDepId(Object depId) {
            this.depId = depId;
        }

        public void setOrgAuthStatus(Object orgAuthStatus) {
            this.orgAuthStatus = orgAuthStatus;
        }

        public void setAuthStatus(Object authStatus) {
            this.authStatus = authStatus;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public void setCounty(Object county) {
            this.county = county;
        }

        public void setUserCode(Object userCode) {
            this.userCode = userCode;
        }

        public void setUserNick(Object userNick) {
            this.userNick = userNick;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public void setImageId(Object imageId) {
            this.imageId = imageId;
        }

        public void setRegChannel(Object regChannel) {
            this.regChannel = regChannel;
        }

        public void setEmpId(Object empId) {
            this.empId = empId;
        }

        public void setStaging(Object staging) {
            this.staging = staging;
        }

        public void setAlterMobile(Object alterMobile) {
            this.alterMobile = alterMobile;
        }

        public void setJsonObject(Object jsonObject) {
            this.jsonObject = jsonObject;
        }
    }
}

/*
 * Holds a login response as a code, a message and a list of user records. Each record carries
 * account, contact, address, status and token values as text. Unlike the neighbouring response
 * classes it has no Jackson annotations, so a bean-based mapper matches keys purely by getter and
 * setter names. The mapper's own setting decides how unknown keys are handled. Values are stored
 * and returned unchanged.
 */
package com.jalmetec.tezongfu.entity;

import java.io.Serializable;
import java.util.List;

public class LoginEntity implements Serializable {

    /**
     * Primitive int, so a code that is never set reads as 0. A real 0 cannot be told apart from a
     * missing value.
     */
    private int code;
    private String message;
    /**
     * Null until set. getData returns this same list, not a copy, and setData keeps the caller's
     * reference.
     */
    private List<LoginDAO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<LoginDAO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<LoginDAO> data) {
        this.data = data;
    }

    /**
     * Static nested, so a mapper can create it through its implicit no-argument constructor
     * without an enclosing LoginEntity instance.
     */
    public static class LoginDAO {

        private String address;
        private String alterMobile;
        private String authStatus;
        private String city;
        private String county;
        /**
         * Kept as text with no date parsing or format check here.
         */
        private String createTime;
        private String depId;
        private String email;
        private String empId;
        private String id;
        /**
         * Held as a String, like mobile, so leading zeros survive. For example, "0012" stays four
         * characters where a numeric type would reduce it to 12.
         */
        private String idCardNo;
        private String imageId;
        private String mobile;
        private String orgAuthStatus;
        private String orgId;
        private String password;
        private String province;
        private String regChannel;
        /**
         * Stored and returned exactly as given, with no trimming or validation.
         */
        private String token;
        private String userCode;
        private String userName;
        private String userNick;
        /**
         * Like authStatus and orgAuthStatus this is free text, so compare with equals rather than
         * ==.
         */
        private String userStatus;

        public String getAddress() {
            return address;
        }

        public String getAlterMobile() {
            return alterMobile;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDepId() {
            return depId;
        }

        public String getEmail() {
            return email;
        }

        public String getEmpId() {
            return empId;
        }

        public String getId() {
            return id;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getImageId() {
            return imageId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrgAuthStatus() {
            return orgAuthStatus;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getPassword() {
            return password;
        }

        public String getProvince() {
            return province;
        }

        public String getRegChannel() {
            return regChannel;
        }

        public String getToken() {
            return token;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNick() {
            return userNick;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlterMobile(String alterMobile) {
            this.alterMobile = alterMobile;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDepId(String depId) {
            this.depId = depId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrgAuthStatus(String orgAuthStatus) {
            this.orgAuthStatus = orgAuthStatus;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRegChannel(String regChannel) {
            this.regChannel = regChannel;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }
}

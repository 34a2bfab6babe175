/*
 * Holds the reply of an organization-switch call as a code, message and data envelope, where data
 * carries one user record with organization id, location, contact details, status flags and a
 * token. Jackson fills it by matching each @JsonProperty key to a field and skips any JSON key
 * that has no field, so extra server fields do not stop parsing. Nothing here checks values.
 * Callers read the getters after binding and must handle any field being null when its key is
 * absent or sent as null.
 */
package com.jalmetec.tezongfu.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 切换组织接口返回的实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public class ChangeOrgBean implements Serializable {

    // Boxed Integer rather than int, so a reply without a code key leaves null here. Comparing
    // getCode() with an int using == then unboxes it and throws NullPointerException.
    @JsonProperty("code")
    private Integer code;
    // Expects a JSON object under data. It stays null when the key is missing or null, so check it
    // before reading any user field.
    @JsonProperty("data")
    private DataDTO data;
    @JsonProperty("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Nested user record. It carries its own ignoreUnknown setting because the annotation on the
    // outer class does not reach nested classes.
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO {

        @JsonProperty("address")
        private String address;
        /**
         * Typed as Object, so Jackson stores whatever JSON shape arrives: null stays null, a
         * string becomes a String, a number a boxed number and an object a LinkedHashMap. Callers
         * must check the type before casting, and the same holds for every Object field below.
         */
        @JsonProperty("alterMobile")
        private Object alterMobile;
        @JsonProperty("authStatus")
        private String authStatus;
        @JsonProperty("city")
        private String city;
        @JsonProperty("county")
        private String county;
        /**
         * Boxed Long, so numbers beyond int range fit and a missing key stays null. The class
         * fixes no unit for this number.
         */
        @JsonProperty("createTime")
        private Long createTime;
        @JsonProperty("depId")
        private Object depId;
        @JsonProperty("email")
        private String email;
        /**
         * Ids are held as String, so a value such as 0105 keeps its leading zero instead of
         * becoming 105. Jackson also accepts a JSON number here and stores its text.
         */
        @JsonProperty("empId")
        private String empId;
        @JsonProperty("id")
        private String id;
        @JsonProperty("idCardNo")
        private Object idCardNo;
        @JsonProperty("image")
        private Object image;
        @JsonProperty("imageId")
        private String imageId;
        @JsonProperty("jsonObject")
        private Object jsonObject;
        @JsonProperty("migrateFlag")
        private String migrateFlag;
        @JsonProperty("mobile")
        private String mobile;
        @JsonProperty("oprConfigFlag")
        private String oprConfigFlag;
        @JsonProperty("orgAuthStatus")
        private Object orgAuthStatus;
        @JsonProperty("orgId")
        private String orgId;
        @JsonProperty("orgStatus")
        private Object orgStatus;
        @JsonProperty("passwordStatus")
        private Object passwordStatus;
        @JsonProperty("province")
        private String province;
        @JsonProperty("regChannel")
        private Object regChannel;
        @JsonProperty("selfSupportFlag")
        private String selfSupportFlag;
        @JsonProperty("staging")
        private Object staging;
        /**
         * Stored exactly as received, with no trimming or check. An empty string and null are
         * therefore different values to callers.
         */
        @JsonProperty("token")
        private String token;
        @JsonProperty("userCode")
        private String userCode;
        @JsonProperty("userName")
        private Object userName;
        @JsonProperty("userNick")
        private String userNick;
        /**
         * Status fields arrive as strings, so compare them with equals on the exact text. A JSON 1
         * and a JSON "1" both bind here as "1".
         */
        @JsonProperty("userStatus")
        private String userStatus;

        /**
         * Getters return the stored field directly, with no copy and no default, so a key absent
         * from the reply reads back as null.
         */
        public String getAddress() {
            return address;
        }

        public Object getAlterMobile() {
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

        public Long getCreateTime() {
            return createTime;
        }

        public Object getDepId() {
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

        public Object getIdCardNo() {
            return idCardNo;
        }

        public Object getImage() {
            return image;
        }

        public String getImageId() {
            return imageId;
        }

        public Object getJsonObject() {
            return jsonObject;
        }

        public String getMigrateFlag() {
            return migrateFlag;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOprConfigFlag() {
            return oprConfigFlag;
        }

        public Object getOrgAuthStatus() {
            return orgAuthStatus;
        }

        public String getOrgId() {
            return orgId;
        }

        public Object getOrgStatus() {
            return orgStatus;
        }

        public Object getPasswordStatus() {
            return passwordStatus;
        }

        public String getProvince() {
            return province;
        }

        public Object getRegChannel() {
            return regChannel;
        }

        public String getSelfSupportFlag() {
            return selfSupportFlag;
        }

        public Object getStaging() {
            return staging;
        }

        public String getToken() {
            return token;
        }

        public String getUserCode() {
            return userCode;
        }

        public Object getUserName() {
            return userName;
        }

        public String getUserNick() {
            return userNick;
        }

        public String getUserStatus() {
            return userStatus;
        }

        /**
         * Setters replace the field outright. Passing null clears it, and no other field in the
         * record is updated to match.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlterMobile(Object alterMobile) {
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

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setDepId(Object depId) {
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

        public void setIdCardNo(Object idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public void setJsonObject(Object jsonObject) {
            this.jsonObject = jsonObject;
        }

        public void setMigrateFlag(String migrateFlag) {
            this.migrateFlag = migrateFlag;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOprConfigFlag(String oprConfigFlag) {
            this.oprConfigFlag = oprConfigFlag;
        }

        public void setOrgAuthStatus(Object orgAuthStatus) {
            this.orgAuthStatus = orgAuthStatus;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgStatus(Object orgStatus) {
            this.orgStatus = orgStatus;
        }

        public void setPasswordStatus(Object passwordStatus) {
            this.passwordStatus = passwordStatus;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRegChannel(Object regChannel) {
            this.regChannel = regChannel;
        }

        public void setSelfSupportFlag(String selfSupportFlag) {
            this.selfSupportFlag = selfSupportFlag;
        }

        public void setStaging(Object staging) {
            this.staging = staging;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        /**
         * Accepts any Object, so a record built by hand can hold a type that a later cast does not
         * expect. Nothing here checks it.
         */
        public void setUserName(Object userName) {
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

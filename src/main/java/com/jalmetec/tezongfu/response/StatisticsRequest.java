/*
 * Carries one statistics payload between JSON and Java through Jackson: each field is tied to a
 * fixed JSON key, and unknown keys are skipped while reading. Most values are kept as raw strings,
 * including times, dates and years, so nothing here parses or checks their format. The only
 * structured parts are a Long trace id and an ordered list of events, each holding a code, a type
 * and a list of string parameters. Getters and setters plain read or overwrite the fields, and any
 * field left unset is null.
 */
package com.jalmetec.tezongfu.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * With ignoreUnknown set, JSON keys that have no matching property here are dropped during reading
 * instead of failing the whole read, so a sender can add keys without breaking this binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatisticsRequest implements Serializable {

    @JsonProperty("accountCreateTime")
    private String accountCreateTime;
    @JsonProperty("city")
    private String city;
    @JsonProperty("code")
    private String code;
    @JsonProperty("authStatus")
    private String authStatus;
    @JsonProperty("oem")
    private String oem;
    @JsonProperty("os")
    private String os;
    @JsonProperty("osVersion")
    private String osVersion;
    @JsonProperty("district")
    private String district;
    @JsonProperty("endTime")
    private String endTime;
    /**
     * Bound element by element into EventListDTO in array order; an absent key leaves this null,
     * while an empty JSON array gives an empty list.
     */
    @JsonProperty("eventList")
    private List<EventListDTO> eventList;
    @JsonProperty("forward")
    private String forward;
    @JsonProperty("ip")
    private String ip;
    @JsonProperty("lastSearchType")
    private String lastSearchType;
    @JsonProperty("lastSearchWord")
    private String lastSearchWord;
    @JsonProperty("imiId")
    private String imiId;
    @JsonProperty("loginAddress")
    private String loginAddress;
    @JsonProperty("loginType")
    private String loginType;
    @JsonProperty("loginChannel")
    private String loginChannel;
    @JsonProperty("name")
    private String name;
    @JsonProperty("nickName")
    private String nickName;
    @JsonProperty("platformType")
    private String platformType;
    @JsonProperty("visitorId")
    private String visitorId;
    @JsonProperty("browser")
    private String browser;
    @JsonProperty("provinces")
    private String provinces;
    @JsonProperty("email")
    private String email;
    @JsonProperty("address")
    private String address;
    @JsonProperty("browserVersion")
    private String browserVersion;
    @JsonProperty("referer")
    private String referer;
    @JsonProperty("version")
    private String version;
    /**
     * Start and end times are plain strings, so ordering them or working out a duration needs
     * parsing outside this class.
     */
    @JsonProperty("startTime")
    private String startTime;
    @JsonProperty("telecomCarriers")
    private String telecomCarriers;
    /**
     * Birth year and birthday are held as strings too, with no check that they agree with each
     * other.
     */
    @JsonProperty("birthYear")
    private String birthYear;
    @JsonProperty("birthday")
    private String birthday;
    @JsonProperty("registChannel")
    private String registChannel;
    @JsonProperty("orgId")
    private String orgId;
    @JsonProperty("deviceModel")
    private String deviceModel;
    @JsonProperty("deviceBrand")
    private String deviceBrand;
    /**
     * The only numeric field, and boxed, so a missing trace id reads as null rather than 0; a JSON
     * value outside the long range cannot be bound to it.
     */
    @JsonProperty("traceId")
    private Long traceId;
    @JsonProperty("type")
    private String type;
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("url")
    private String url;
    @JsonProperty("networkType")
    private String networkType;
    @JsonProperty("title")
    private String title;
    @JsonProperty("deviceSystemVersion")
    private String deviceSystemVersion;
    /**
     * Typed as String, so a JSON object or array sent under this key will not bind here; the
     * sender has to supply it as text.
     */
    @JsonProperty("userInfo")
    private String userInfo;
    @JsonProperty("viewTime")
    private String viewTime;
    /**
     * Kept as text, so any on or off meaning is up to the code that reads it.
     */
    @JsonProperty("enableFlag")
    private String enableFlag;

    /**
     * Every getter returns the field directly; list getters hand out the stored list itself, not a
     * copy.
     */
    public String getAccountCreateTime() {
        return accountCreateTime;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getDistrict() {
        return district;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<EventListDTO> getEventList() {
        return eventList;
    }

    public String getForward() {
        return forward;
    }

    public String getImiId() {
        return imiId;
    }

    public String getIp() {
        return ip;
    }

    public String getLastSearchType() {
        return lastSearchType;
    }

    public String getLastSearchWord() {
        return lastSearchWord;
    }

    public String getLoginAddress() {
        return loginAddress;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getProvinces() {
        return provinces;
    }

    public String getReferer() {
        return referer;
    }

    public String getBrowser() {
        return browser;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTelecomCarriers() {
        return telecomCarriers;
    }

    public Long getTraceId() {
        return traceId;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getViewTime() {
        return viewTime;
    }

    public String getVisitorId() {
        return visitorId;
    }

    /**
     * Setters overwrite the field with no null or format check; calling one twice keeps only the
     * last value.
     */
    public void setAccountCreateTime(String accountCreateTime) {
        this.accountCreateTime = accountCreateTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventList(List<EventListDTO> eventList) {
        this.eventList = eventList;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setImiId(String imiId) {
        this.imiId = imiId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLastSearchType(String lastSearchType) {
        this.lastSearchType = lastSearchType;
    }

    public void setLastSearchWord(String lastSearchWord) {
        this.lastSearchWord = lastSearchWord;
    }

    public void setLoginAddress(String loginAddress) {
        this.loginAddress = loginAddress;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTelecomCarriers(String telecomCarriers) {
        this.telecomCarriers = telecomCarriers;
    }

    public void setTraceId(Long traceId) {
        this.traceId = traceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    /**
     * These accessors cover the fields left out of the block above; each pair again maps one to
     * one onto a field of the same name.
     */
    public String getAuthStatus() {
        return authStatus;
    }

    public String getOem() {
        return oem;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getBrowserVersion() {
        return browserVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRegistChannel() {
        return registChannel;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getTitle() {
        return title;
    }

    public String getDeviceSystemVersion() {
        return deviceSystemVersion;
    }

    public String getEnableFlag() {
        return enableFlag;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrowserVersion(String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setRegistChannel(String registChannel) {
        this.registChannel = registChannel;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDeviceSystemVersion(String deviceSystemVersion) {
        this.deviceSystemVersion = deviceSystemVersion;
    }

    public void setEnableFlag(String enableFlag) {
        this.enableFlag = enableFlag;
    }

    /**
     * The outer class's ignoreUnknown does not reach this nested type, so it carries its own
     * annotation; without it an unknown key inside an event would fail the read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EventListDTO {

        @JsonProperty("code")
        private String code;
        /**
         * Parameters are kept in JSON array order, and duplicates are preserved; null when the key
         * is absent.
         */
        @JsonProperty("param")
        private List<String> param;
        @JsonProperty("type")
        private String type;

        public String getCode() {
            return code;
        }

        /**
         * Returns the stored list itself, so a caller that edits it changes this event's
         * parameters.
         */
        public List<String> getParam() {
            return param;
        }

        public String getType() {
            return type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Replaces the parameter list reference outright; the previous list is not merged or
         * copied.
         */
        public void setParam(List<String> param) {
            this.param = param;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}

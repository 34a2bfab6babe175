/*
 * Holds one reply to a company list search: an integer status code, a text message and a list of
 * DataBean entries. Each DataBean carries one organisation's registration, contact, authorisation,
 * file and location details. Every member only reads or writes its field, with no checks,
 * conversions or copies, so the object holds exactly what was last assigned. Both classes
 * implement Serializable, so an instance can go through Java serialization whole, but only if the
 * list and every value put into an Object field are serializable too. Only orgName is typed
 * String, and every other entry field is Object, so readers must check or cast its runtime type
 * before use.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start at Java defaults: code reads 0, and message and data read null until set. A reply
 * whose code was never assigned is therefore indistinguishable from one set to 0.
 */
public class SearchCompanyListResponse implements Serializable {

    /**
     * Status value exactly as assigned; no range is enforced and the class gives no meaning to any
     * particular number.
     */
    private int code;
    private String message;
    /**
     * Null when never set and possibly empty when set, so callers must check both before indexing,
     * for example before get(0) on a list of size 0.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list object, so later edits to that list show up through getData; passing
     * null clears it.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One organisation entry. It must stay Serializable because its instances sit inside data, and
     * serializing the outer object writes each entry too.
     */
    public static class DataBean implements Serializable {

        /**
         * Typed Object, so the stored value may be a number, text or anything else that was
         * assigned; compare and convert with care instead of casting blindly.
         */
        private Object id;
        private Object orgNo;
        /**
         * The only field in this entry typed String, so it is the only one usable as text without
         * a cast.
         */
        private String orgName;
        private Object orgCode;
        private Object usccCode;
        private Object orgType;
        private Object regAddress;
        private Object legalPerson;
        private Object legalCertNo;
        private Object legalMobile;
        private Object agentName;
        private Object agentCertNo;
        private Object agentMobile;
        private Object regCapital;
        private Object regCurrency;
        private Object actualCapital;
        private Object foundDate;
        private Object regInstitute;
        private Object businessStartDate;
        private Object businessEndDate;
        private Object businessScope;
        private Object industryType;
        private Object regStatus;
        private Object logoFileNo;
        private Object logoFilePath;
        private Object approveStatus;
        private Object authStatus;
        private Object authStartDate;
        private Object authEndDate;
        private Object orgFlag;
        private Object orgCreator;
        private Object approvedTime;
        private Object disableReason;
        private Object orgStatus;
        private Object servPrvdFlag;
        private Object province;
        private Object city;
        private Object county;
        /**
         * The fields ending in VOList are typed Object, not List, and nothing here guarantees they
         * hold a collection; test with instanceof before iterating.
         */
        private Object legalCertFrontFileVOList;
        private Object legalCertBackFileVOList;
        private Object indBusLicenseFileVOList;
        private Object letterAuthFileVOList;
        private Object logoFile;
        private Object logoFileVOList;

        public Object getId() {
            return id;
        }

        public Object getOrgNo() {
            return orgNo;
        }

        /**
         * Returns null if no name was set, so any caller showing it needs a fallback.
         */
        public String getOrgName() {
            return orgName;
        }

        public Object getOrgCode() {
            return orgCode;
        }

        public Object getUsccCode() {
            return usccCode;
        }

        public Object getOrgType() {
            return orgType;
        }

        public Object getRegAddress() {
            return regAddress;
        }

        public Object getLegalPerson() {
            return legalPerson;
        }

        public Object getLegalCertNo() {
            return legalCertNo;
        }

        public Object getLegalMobile() {
            return legalMobile;
        }

        public Object getAgentName() {
            return agentName;
        }

        public Object getAgentCertNo() {
            return agentCertNo;
        }

        public Object getAgentMobile() {
            return agentMobile;
        }

        public Object getRegCapital() {
            return regCapital;
        }

        public Object getRegCurrency() {
            return regCurrency;
        }

        public Object getActualCapital() {
            return actualCapital;
        }

        public Object getFoundDate() {
            return foundDate;
        }

        public Object getRegInstitute() {
            return regInstitute;
        }

        public Object getBusinessStartDate() {
            return businessStartDate;
        }

        public Object getBusinessEndDate() {
            return businessEndDate;
        }

        public Object getBusinessScope() {
            return businessScope;
        }

        public Object getIndustryType() {
            return industryType;
        }

        public Object getRegStatus() {
            return regStatus;
        }

        public Object getLogoFileNo() {
            return logoFileNo;
        }

        public Object getLogoFilePath() {
            return logoFilePath;
        }

        public Object getApproveStatus() {
            return approveStatus;
        }

        public Object getAuthStatus() {
            return authStatus;
        }

        public Object getAuthStartDate() {
            return authStartDate;
        }

        public Object getAuthEndDate() {
            return authEndDate;
        }

        public Object getOrgFlag() {
            return orgFlag;
        }

        public Object getOrgCreator() {
            return orgCreator;
        }

        public Object getApprovedTime() {
            return approvedTime;
        }

        public Object getDisableReason() {
            return disableReason;
        }

        public Object getOrgStatus() {
            return orgStatus;
        }

        public Object getServPrvdFlag() {
            return servPrvdFlag;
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

        /**
         * Returns whatever object was assigned. A caller wanting elements must first test for a
         * List, because a wrong cast throws ClassCastException at run time.
         */
        public Object getLegalCertFrontFileVOList() {
            return legalCertFrontFileVOList;
        }

        public Object getLegalCertBackFileVOList() {
            return legalCertBackFileVOList;
        }

        public Object getIndBusLicenseFileVOList() {
            return indBusLicenseFileVOList;
        }

        public Object getLetterAuthFileVOList() {
            return letterAuthFileVOList;
        }

        public Object getLogoFile() {
            return logoFile;
        }

        public Object getLogoFileVOList() {
            return logoFileVOList;
        }

        /**
         * Accepts any object, including null, without validation, so the type later read back
         * depends entirely on the caller.
         */
        public void setId(Object id) {
            this.id = id;
        }

        public void setOrgNo(Object orgNo) {
            this.orgNo = orgNo;
        }

        /**
         * The only setter in this entry that takes a String; passing null clears the name.
         */
        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setOrgCode(Object orgCode) {
            this.orgCode = orgCode;
        }

        public void setUsccCode(Object usccCode) {
            this.usccCode = usccCode;
        }

        public void setOrgType(Object orgType) {
            this.orgType = orgType;
        }

        public void setRegAddress(Object regAddress) {
            this.regAddress = regAddress;
        }

        public void setLegalPerson(Object legalPerson) {
            this.legalPerson = legalPerson;
        }

        public void setLegalCertNo(Object legalCertNo) {
            this.legalCertNo = legalCertNo;
        }

        public void setLegalMobile(Object legalMobile) {
            this.legalMobile = legalMobile;
        }

        public void setAgentName(Object agentName) {
            this.agentName = agentName;
        }

        public void setAgentCertNo(Object agentCertNo) {
            this.agentCertNo = agentCertNo;
        }

        public void setAgentMobile(Object agentMobile) {
            this.agentMobile = agentMobile;
        }

        public void setRegCapital(Object regCapital) {
            this.regCapital = regCapital;
        }

        public void setRegCurrency(Object regCurrency) {
            this.regCurrency = regCurrency;
        }

        public void setActualCapital(Object actualCapital) {
            this.actualCapital = actualCapital;
        }

        public void setFoundDate(Object foundDate) {
            this.foundDate = foundDate;
        }

        public void setRegInstitute(Object regInstitute) {
            this.regInstitute = regInstitute;
        }

        public void setBusinessStartDate(Object businessStartDate) {
            this.businessStartDate = businessStartDate;
        }

        public void setBusinessEndDate(Object businessEndDate) {
            this.businessEndDate = businessEndDate;
        }

        public void setBusinessScope(Object businessScope) {
            this.businessScope = businessScope;
        }

        public void setIndustryType(Object industryType) {
            this.industryType = industryType;
        }

        public void setRegStatus(Object regStatus) {
            this.regStatus = regStatus;
        }

        public void setLogoFileNo(Object logoFileNo) {
            this.logoFileNo = logoFileNo;
        }

        public void setLogoFilePath(Object logoFilePath) {
            this.logoFilePath = logoFilePath;
        }

        public void setApproveStatus(Object approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setAuthStatus(Object authStatus) {
            this.authStatus = authStatus;
        }

        public void setAuthStartDate(Object authStartDate) {
            this.authStartDate = authStartDate;
        }

        public void setAuthEndDate(Object authEndDate) {
            this.authEndDate = authEndDate;
        }

        public void setOrgFlag(Object orgFlag) {
            this.orgFlag = orgFlag;
        }

        public void setOrgCreator(Object orgCreator) {
            this.orgCreator = orgCreator;
        }

        public void setApprovedTime(Object approvedTime) {
            this.approvedTime = approvedTime;
        }

        public void setDisableReason(Object disableReason) {
            this.disableReason = disableReason;
        }

        public void setOrgStatus(Object orgStatus) {
            this.orgStatus = orgStatus;
        }

        public void setServPrvdFlag(Object servPrvdFlag) {
            this.servPrvdFlag = servPrvdFlag;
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

        /**
         * The file-field setters accept any object, so a List, an array or null is stored
         * unchanged.
         */
        public void setLegalCertFrontFileVOList(Object legalCertFrontFileVOList) {
            this.legalCertFrontFileVOList = legalCertFrontFileVOList;
        }

        public void setLegalCertBackFileVOList(Object legalCertBackFileVOList) {
            this.legalCertBackFileVOList = legalCertBackFileVOList;
        }

        public void setIndBusLicenseFileVOList(Object indBusLicenseFileVOList) {
            this.indBusLicenseFileVOList = indBusLicenseFileVOList;
        }

        public void setLetterAuthFileVOList(Object letterAuthFileVOList) {
            this.letterAuthFileVOList = letterAuthFileVOList;
        }

        public void setLogoFile(Object logoFile) {
            this.logoFile = logoFile;
        }

        public void setLogoFileVOList(Object logoFileVOList) {
            this.logoFileVOList = logoFileVOList;
        }
    }
}

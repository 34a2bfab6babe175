/*
 * Holds a list of records as a serializable data bean: an outer object with an int code, a String
 * message and a List of DataBean entries, each entry carrying one String field, orgName, and many
 * fields typed Object. Values go in only through setters and come out only through getters, which
 * store and return references unchanged, with no validation, conversion or derived values. No
 * method depends on another or on call order; unset fields read as null, and code reads 0.
 */
package com.jalmetec.tezongfu.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * Here data is a List directly rather than a single nested object, so a caller iterates getData
 * with no intermediate bean; the list may be null, empty or contain null entries, and each case
 * must be handled separately. With no serialVersionUID declared, Java computes one from the class
 * shape, so field changes here or in DataBean stop previously serialized instances from reading
 * back.
 */
public class StagingSearchCompanyResponse implements Serializable {

    /**
     * Defaults to 0 when setCode is never called; no range or meaning is checked.
     */
    private int code;
    private String message;
    private List<DataBean> data;


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean's contents.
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
     * Keeps the given list reference without copying it; null is accepted and clears the data.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested entry type, created without any outer instance; each element of data is one of
     * these.
     */
    public static class DataBean implements Serializable{

        /**
         * Even id is typed Object, so its runtime type is whatever the setter received, and
         * readers must check it before casting. Every non-null value held here must be
         * Serializable for the entry to be written through Java serialization.
         */
        private Object id;
        private Object orgCode;
        /**
         * The only String-typed field in the entry, and so the only one whose type the compiler
         * checks when it is set.
         */
        private String orgName;
        private Object orgType;
        private Object usccCode;
        private Object regAddress;
        private Object regCurrency;
        private Object regCapital;
        private Object foundDate;
        private Object authStatus;
        private Object province;
        private Object city;
        private Object county;
        private Object industryType;
        private Object orgStatus;
        private Object approveStatus;
        private Object authStartDate;
        private Object authEndDate;
        private Object legalPerson;
        private Object legalCertNo;
        private Object legalMobile;
        /**
         * The fields ending in VOList are typed Object rather than List, so nothing here ensures
         * they hold a list at all; a reader must test the runtime type before iterating.
         */
        private Object legalCertFrontFileVOList;
        private Object legalCertBackFileVOList;
        private Object letterAuthFileVOList;
        private Object agentName;
        private Object agentCertNo;
        private Object agentMobile;
        private Object logoFileNo;
        private Object logoFile;
        private Object logoFilePath;
        private Object businessStartDate;
        private Object businessEndDate;
        private Object indBusLicenseFileVOList;
        private Object logoFileVOList;
        private Object servPrvdFlag;
        private Object disableReason;
        private Object orgFlag;
        private Object orgCreator;

        /**
         * Getters return their fields unchanged, or null when never set; none derives or defaults
         * a value.
         */
        public Object getId() {
            return id;
        }

        public Object getOrgCode() {
            return orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public Object getOrgType() {
            return orgType;
        }

        public Object getUsccCode() {
            return usccCode;
        }

        public Object getRegAddress() {
            return regAddress;
        }

        public Object getRegCurrency() {
            return regCurrency;
        }

        public Object getRegCapital() {
            return regCapital;
        }

        public Object getFoundDate() {
            return foundDate;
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

        public Object getIndustryType() {
            return industryType;
        }

        public Object getOrgStatus() {
            return orgStatus;
        }

        public Object getApproveStatus() {
            return approveStatus;
        }

        public Object getAuthStartDate() {
            return authStartDate;
        }

        public Object getAuthEndDate() {
            return authEndDate;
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

        public Object getLegalCertFrontFileVOList() {
            return legalCertFrontFileVOList;
        }

        public Object getLegalCertBackFileVOList() {
            return legalCertBackFileVOList;
        }

        public Object getLetterAuthFileVOList() {
            return letterAuthFileVOList;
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

        public Object getLogoFileNo() {
            return logoFileNo;
        }

        public Object getLogoFile() {
            return logoFile;
        }

        public Object getLogoFilePath() {
            return logoFilePath;
        }

        public Object getBusinessStartDate() {
            return businessStartDate;
        }

        public Object getBusinessEndDate() {
            return businessEndDate;
        }

        public Object getIndBusLicenseFileVOList() {
            return indBusLicenseFileVOList;
        }

        public Object getLogoFileVOList() {
            return logoFileVOList;
        }

        public Object getServPrvdFlag() {
            return servPrvdFlag;
        }

        public Object getDisableReason() {
            return disableReason;
        }

        public Object getOrgFlag() {
            return orgFlag;
        }

        public Object getOrgCreator() {
            return orgCreator;
        }

        /**
         * Setters overwrite their field with the argument; null and any object type are accepted,
         * and a second call keeps only the last value.
         */
        public void setId(Object id) {
            this.id = id;
        }

        public void setOrgCode(Object orgCode) {
            this.orgCode = orgCode;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setOrgType(Object orgType) {
            this.orgType = orgType;
        }

        public void setUsccCode(Object usccCode) {
            this.usccCode = usccCode;
        }

        public void setRegAddress(Object regAddress) {
            this.regAddress = regAddress;
        }

        public void setRegCurrency(Object regCurrency) {
            this.regCurrency = regCurrency;
        }

        public void setRegCapital(Object regCapital) {
            this.regCapital = regCapital;
        }

        public void setFoundDate(Object foundDate) {
            this.foundDate = foundDate;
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

        public void setIndustryType(Object industryType) {
            this.industryType = industryType;
        }

        public void setOrgStatus(Object orgStatus) {
            this.orgStatus = orgStatus;
        }

        public void setApproveStatus(Object approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setAuthStartDate(Object authStartDate) {
            this.authStartDate = authStartDate;
        }

        public void setAuthEndDate(Object authEndDate) {
            this.authEndDate = authEndDate;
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

        public void setLegalCertFrontFileVOList(Object legalCertFrontFileVOList) {
            this.legalCertFrontFileVOList = legalCertFrontFileVOList;
        }

        public void setLegalCertBackFileVOList(Object legalCertBackFileVOList) {
            this.legalCertBackFileVOList = legalCertBackFileVOList;
        }

        public void setLetterAuthFileVOList(Object letterAuthFileVOList) {
            this.letterAuthFileVOList = letterAuthFileVOList;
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

        public void setLogoFileNo(Object logoFileNo) {
            this.logoFileNo = logoFileNo;
        }

        public void setLogoFile(Object logoFile) {
            this.logoFile = logoFile;
        }

        public void setLogoFilePath(Object logoFilePath) {
            this.logoFilePath = logoFilePath;
        }

        public void setBusinessStartDate(Object businessStartDate) {
            this.businessStartDate = businessStartDate;
        }

        public void setBusinessEndDate(Object businessEndDate) {
            this.businessEndDate = businessEndDate;
        }

        public void setIndBusLicenseFileVOList(Object indBusLicenseFileVOList) {
            this.indBusLicenseFileVOList = indBusLicenseFileVOList;
        }

        public void setLogoFileVOList(Object logoFileVOList) {
            this.logoFileVOList = logoFileVOList;
        }

        public void setServPrvdFlag(Object servPrvdFlag) {
            this.servPrvdFlag = servPrvdFlag;
        }

        public void setDisableReason(Object disableReason) {
            this.disableReason = disableReason;
        }

        public void setOrgFlag(Object orgFlag) {
            this.orgFlag = orgFlag;
        }

        /**
         * Like every setter here it returns void, so calls cannot be chained on the bean.
         */
        public void setOrgCreator(Object orgCreator) {
            this.orgCreator = orgCreator;
        }
    }
}

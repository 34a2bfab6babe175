/*
 * A JSON reply shape with private fields and getters only and no setters, so it is filled by a
 * reader that sets fields directly.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

/**
 * Business-register details of one company, looked up by name when a company is created or
 * authenticated.
 */
public class CompanyDetailResponse {
    /**
     * Status of the lookup; being an int, it reads 0 when the reply omits it.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply has no data, so check it before use.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Every detail, including dates and registered capital with its currency, arrives as a string
     * and is passed through without parsing; a missing field stays null.
     */
    public static class DataBean {
        private String orgName;
        private String orgCode;
        private String usccCode;
        private String orgType;
        private String legalPerson;
        private String foundDate;
        private String businessStartDate;
        private String businessEndDate;
        private String industryType;
        private String regAddress;
        private String regCapital;
        private String regCurrency;

        public String getOrgName() { return orgName; }
        public String getOrgCode() { return orgCode; }
        public String getUsccCode() { return usccCode; }
        public String getOrgType() { return orgType; }
        public String getLegalPerson() { return legalPerson; }
        public String getFoundDate() { return foundDate; }
        public String getBusinessStartDate() { return businessStartDate; }
        public String getBusinessEndDate() { return businessEndDate; }
        public String getIndustryType() { return industryType; }
        public String getRegAddress() { return regAddress; }
        public String getRegCapital() { return regCapital; }
        public String getRegCurrency() { return regCurrency; }
    }
}

/*
 * Holds the reply to a company-creation detail lookup: a code and message around three optional
 * parts, which are the company as submitted, the authorisation parties and the approval outcome.
 * Every field is public and also has a getter, so the reader may fill either way, and any part or
 * field absent from the reply stays null.
 */
package com.jalmetec.tezongfu.activity.staging.bean;

/**
 * Detail of one company-creation request: the company data sent, the authorisation data and the
 * platform's approval. Read with fastjson, which fills the public fields.
 */
public class CreateResultCompanyDetailBean {
    /**
     * Status code of the reply; being an int, it reads 0 when absent.
     */
    public int code;
    public String message;
    public DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    /**
     * Each of the three parts can be missing, so callers must check for null before reading them.
     */
    public static class DataBean {
        public AdlOrgCreateInfoVO adlOrgCreateInfoVO;
        public AdlOrgAuthCreateInfoVO adlOrgAuthCreateInfoVO;
        public AdlApproveInfovo adlApproveInfovo;

        public AdlOrgCreateInfoVO getAdlOrgCreateInfoVO() { return adlOrgCreateInfoVO; }
        public AdlOrgAuthCreateInfoVO getAdlOrgAuthCreateInfoVO() { return adlOrgAuthCreateInfoVO; }
        public AdlApproveInfovo getAdlApproveInfovo() { return adlApproveInfovo; }
    }

    /**
     * Only the stored path of an uploaded file is kept; the same type serves both the logo and the
     * authorisation file.
     */
    public static class FileInfo {
        public String filePath;

        public String getFilePath() { return filePath; }
    }

    public static class AdlOrgCreateInfoVO {
        /**
         * All values, including the founding date and the registered capital, are kept as strings.
         */
        public String orgName, usccCode, orgType, industryType, legalPerson, foundDate, registeredCapital;
        public String province, city, county, regAddress, authMode;
        public FileInfo logoFileInfo;

        public String getOrgName() { return orgName; }
        public String getUsccCode() { return usccCode; }
        public String getOrgType() { return orgType; }
        public String getIndustryType() { return industryType; }
        public String getLegalPerson() { return legalPerson; }
        public String getFoundDate() { return foundDate; }
        public String getRegisteredCapital() { return registeredCapital; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getCounty() { return county; }
        public String getRegAddress() { return regAddress; }
        public String getAuthMode() { return authMode; }
        public FileInfo getLogoFileInfo() { return logoFileInfo; }
    }

    /**
     * Certificate and mobile numbers of the legal person and of the agent, plus the uploaded
     * authorisation file.
     */
    public static class AdlOrgAuthCreateInfoVO {
        public String legalCertNo, legalCertType, legalMobile, agentName, agentMobile, agentCertNo;
        public FileInfo authFileInfo;

        public String getLegalCertNo() { return legalCertNo; }
        public String getLegalCertType() { return legalCertType; }
        public String getLegalMobile() { return legalMobile; }
        public String getAgentName() { return agentName; }
        public String getAgentMobile() { return agentMobile; }
        public String getAgentCertNo() { return agentCertNo; }
        public FileInfo getAuthFileInfo() { return authFileInfo; }
    }

    /**
     * Approval status and opinion, both plain strings with no mapping to states here.
     */
    public static class AdlApproveInfovo {
        public String approveStatus, approveOpinion;

        public String getApproveStatus() { return approveStatus; }
        public String getApproveOpinion() { return approveOpinion; }
    }
}

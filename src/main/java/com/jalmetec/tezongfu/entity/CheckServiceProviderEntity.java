/*
 * Maps a JSON reply into a code, message, responseId, responseTime and a nested DataDTO of Boolean
 * flags plus a status string. Each @JsonProperty names the JSON key its field reads, so renaming a
 * Java field leaves the mapping intact, and keys not declared here are skipped rather than failing
 * the parse. All values are wrapper types, so any key missing from the reply leaves its field
 * null.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckServiceProviderEntity {
    /**
     * Boxed Integer: compare with equals, or unbox only after a null check, since a reply without
     * "code" leaves it null and unboxing null throws NullPointerException.
     */
    @JsonProperty("code")
    private Integer code;
    @JsonProperty("data")
    private DataDTO data;
    @JsonProperty("message")
    private String message;
    @JsonProperty("responseId")
    private String responseId;
    /**
     * Kept as the raw Long from the reply; nothing here converts it to a date or checks its unit.
     */
    @JsonProperty("responseTime")
    private Long responseTime;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseId() {
        return responseId;
    }

    public Long getResponseTime() {
        return responseTime;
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

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Static nested so Jackson can build it without an outer instance; it carries its own
     * ignoreUnknown, so extra keys inside "data" are skipped too.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataDTO {
        @JsonProperty("lawFirmFlag")
        private Boolean lawFirmFlag;
        @JsonProperty("settleBusiness")
        private Boolean settleBusiness;
        @JsonProperty("settleCompany")
        private Boolean settleCompany;
        @JsonProperty("settleLawyer")
        private Boolean settleLawyer;
        @JsonProperty("status")
        private String status;
        @JsonProperty("verifySettle")
        private Boolean verifySettle;
        @JsonProperty("verifySettleCompany")
        private Boolean verifySettleCompany;

        public String getStatus() {
            return status;
        }

        /**
         * The is-getters return Boolean, not boolean, so if (data.isSettleLawyer()) throws
         * NullPointerException when the key was absent; Boolean.TRUE.equals(...) treats null as
         * false.
         */
        public Boolean isLawFirmFlag() {
            return lawFirmFlag;
        }

        public Boolean isSettleBusiness() {
            return settleBusiness;
        }

        public Boolean isSettleCompany() {
            return settleCompany;
        }

        public Boolean isSettleLawyer() {
            return settleLawyer;
        }

        public Boolean isVerifySettle() {
            return verifySettle;
        }

        public Boolean isVerifySettleCompany() {
            return verifySettleCompany;
        }

        public void setLawFirmFlag(Boolean lawFirmFlag) {
            this.lawFirmFlag = lawFirmFlag;
        }

        public void setSettleBusiness(Boolean settleBusiness) {
            this.settleBusiness = settleBusiness;
        }

        public void setSettleCompany(Boolean settleCompany) {
            this.settleCompany = settleCompany;
        }

        public void setSettleLawyer(Boolean settleLawyer) {
            this.settleLawyer = settleLawyer;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVerifySettle(Boolean verifySettle) {
            this.verifySettle = verifySettle;
        }

        public void setVerifySettleCompany(Boolean verifySettleCompany) {
            this.verifySettleCompany = verifySettleCompany;
        }
    }
}

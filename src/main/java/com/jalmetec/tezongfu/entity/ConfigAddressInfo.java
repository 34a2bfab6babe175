/*
 * Maps one division record from JSON with its code, name, simple code, Long id and enable flag,
 * skipping unknown keys. enableFlag is a String, not a boolean as in AreaEntity, so callers
 * compare its text; the values it may take are not fixed here.
 */
package com.jalmetec.tezongfu.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigAddressInfo implements Serializable {
    @JsonProperty("divisionCode")
    private String divisionCode;
    @JsonProperty("divisionName")
    private String divisionName;
    @JsonProperty("enableFlag")
    private String enableFlag;
    @JsonProperty("id")
    private Long id;
    @JsonProperty("simpleCode")
    private String simpleCode;

    public String getDivisionCode() {
        return divisionCode;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getEnableFlag() {
        return enableFlag;
    }

    public Long getId() {
        return id;
    }

    public String getSimpleCode() {
        return simpleCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public void setEnableFlag(String enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSimpleCode(String simpleCode) {
        this.simpleCode = simpleCode;
    }
}

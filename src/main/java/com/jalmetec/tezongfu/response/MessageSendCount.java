/*
 * Maps a response whose data is a single count, together with a message and a code, through
 * Jackson; keys missing from the JSON stay null and unknown keys are skipped.
 */
package com.jalmetec.tezongfu.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageSendCount implements Serializable {

    /**
     * An Integer, so an absent count reads as null, not 0.
     */
    @JsonProperty("data")
    private Integer data;
    @JsonProperty("message")
    private String message;
    @JsonProperty("code")
    private Integer code;

    public Integer getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}

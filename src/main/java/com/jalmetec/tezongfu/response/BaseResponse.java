/*
 * Keeps code as a String, unlike the int codes of the other answers, so it must be compared with
 * the text "200". Both fields stay null until set.
 */
package com.jalmetec.tezongfu.response;

/**
 * The common head of every answer: its code ("200" when the call succeeded) and message.
 */
public class BaseResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Serves answers whose payload has no fixed shape: data is typed Object, so readers must check its
 * runtime type before casting, and an unset code reads 0.
 */
package com.jalmetec.tezongfu.response;

/**
 * An answer with a numeric code, a message and untyped data.
 */
public class NormalResponse {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

/*
 * Groups four strings, cryptModel, secretKey, cryptType and content, each with a getter and
 * setter.
 */
package com.jalmetec.madp.container.bean;

/**
 * Has only the implicit no-arg constructor, so every field is null until its setter is called.
 */
public class EncryptBean {
    private String cryptModel;
    private String secretKey;
    private String cryptType;
    private String content;

    public String getContent() {
        return content;
    }

    public String getCryptModel() {
        return cryptModel;
    }

    public String getCryptType() {
        return cryptType;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCryptModel(String cryptModel) {
        this.cryptModel = cryptModel;
    }

    public void setCryptType(String cryptType) {
        this.cryptType = cryptType;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}

/*
 * Plain holder of three settings: a crypt flag that is false until set, and cryptModel and pubKey
 * strings that are null until set. Each is read and written through its own getter and setter.
 */
package com.jalmetec.madp.framework.config;

public class CryptConfig {

    private boolean crypt;
    private String cryptModel;
    private String pubKey;

    public String getCryptModel() {
        return cryptModel;
    }

    public String getPubKey() {
        return pubKey;
    }

    public boolean isCrypt() {
        return crypt;
    }

    public void setCrypt(boolean crypt) {
        this.crypt = crypt;
    }

    public void setCryptModel(String cryptModel) {
        this.cryptModel = cryptModel;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

}

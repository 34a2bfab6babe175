/*
 * Plain holder of the crypt type and key; the type is a string, so callers compare it as text such
 * as "3", not as a number.
 */
package com.belnetro.sdk.mp.net.alone.bean;

/**
 * The crypt part of the safe config: type ("0" none, "-1" skip decrypt, "1" RSA, "2" MD5, "3"
 * AES) and the key of the package's resources.
 */
public class AnoleResCryptBean {
    private String type;
    private String key;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

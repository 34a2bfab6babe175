/*
 * Serializable holder of two strings, key and iv, with getters, setters and a toString that quotes
 * both. For example, key "a" and iv "b" give YWBean{key='a', iv='b'}.
 */
package com.jalmetec.madp.framework.config;

import java.io.Serializable;

public class YWBean implements Serializable {

    private String key;
    private String iv;

    public String getIv() {
        return iv;
    }

    public String getKey() {
        return key;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "YWBean{" +
                "key='" + key + '\'' +
                ", iv='" + iv + '\'' +
                '}';
    }
}

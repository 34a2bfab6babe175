/*
 * Holds one selectable option as a description, key and value plus a selection flag, filled
 * through setters or one of two shortcut constructors.
 */
package com.jalmetec.tezongfu.entity;

import java.io.Serializable;

public class PopMagEntity implements Serializable {

    private String describe;
    private String Key;
    private String value;
    /**
     * Exposed as the bean property select through isSelect() and setSelect(); starts false.
     */
    private boolean isSelect;

    public PopMagEntity() {
    }

    public String getDescribe() {
        return describe;
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Value comes before key, so new PopMagEntity("A", "1") sets value to "A" and key to "1".
     */
    public PopMagEntity(String value, String key) {
        this.value = value;
        Key = key;
    }

    public PopMagEntity(String value, String key, String describe) {
        this.value = value;
        Key = key;
        this.describe = describe;
    }
}

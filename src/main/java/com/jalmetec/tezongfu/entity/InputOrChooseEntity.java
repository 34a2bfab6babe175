/*
 * Holds one filter group of an input-or-choice form. Which members matter depends on type, yet the
 * class stores all of them with no check tying them together.
 */
package com.jalmetec.tezongfu.entity;

import java.util.List;

/**
 * One filter group: its type ("0" takes a typed amount range, "1" a choice), title, the choices and the typed range.
 */
public class InputOrChooseEntity {
    private String type;
    private String title;
    /**
     * The choice entries, null until set and held as the caller's own list.
     */
    private List<PopMagEntity> entity;
    /**
     * Kept as text, not numbers, so whatever reads them must parse them and handle empty or
     * non-numeric input; nothing here checks min against max.
     */
    private String minAmount;
    private String maxAmount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PopMagEntity> getEntity() {
        return entity;
    }

    public void setEntity(List<PopMagEntity> entity) {
        this.entity = entity;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }
}

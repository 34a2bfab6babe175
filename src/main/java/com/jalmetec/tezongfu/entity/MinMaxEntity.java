/*
 * Carries a lower and an upper bound as plain strings, with no parsing or ordering check; both are
 * null until set.
 */
package com.jalmetec.tezongfu.entity;

/**
 * A lower and upper amount typed into a filter.
 */
public class MinMaxEntity {
    private String minAmount;
    private String maxAmount;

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

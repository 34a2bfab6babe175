/*
 * Subclasses XieTongAdapter only to choose the approveType that its pages are opened with.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;

import java.util.List;

/**
 * The cooperation menu for cross-organisation work: the same groups and pages as XieTongAdapter,
 * opened with the given approveType (20 for cross-organisation).
 */
public class CrossMenuXieTongAdapter extends XieTongAdapter {

    public CrossMenuXieTongAdapter(@Nullable List<XieTongItemBean> data, int approveType) {
        super(data);
        // Set after the superclass constructor has run, so this value replaces whatever that
        // constructor assigned.
        this.approveType = approveType;
    }
}

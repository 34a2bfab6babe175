/*
 * Adds nothing to DueDiligenceAdapter; the separate type only gives business to-dos their own
 * adapter class.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import androidx.annotation.Nullable;

import com.jalmetec.tezongfu.response.DueDiligenceResponse;

import java.util.List;

/**
 * Business to-dos: rows of the same items and fields as the due-diligence list.
 */
public class BusinessAgencyAdapter extends DueDiligenceAdapter {

    public BusinessAgencyAdapter(@Nullable List<DueDiligenceResponse.DataBean.DataListBean> data) {
        super(data);
    }
}

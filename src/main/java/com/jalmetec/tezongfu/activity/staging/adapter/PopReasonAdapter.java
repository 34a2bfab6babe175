/*
 * Shows each reason string from a plain list in the tv_reason view of the refuse-reason item
 * layout. It does no formatting and holds no state beyond the list that is passed in.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;

import java.util.List;

public class PopReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopReasonAdapter(@Nullable List<String> data) {
        super(R.layout.dialog_refuse_reason_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_reason, item);
    }
}

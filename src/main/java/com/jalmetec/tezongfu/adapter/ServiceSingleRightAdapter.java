/*
 * Binds each ConfigAssetInfo.ChildrenDTO of the second-level column to one text view, showing its
 * name and colouring it from the entry's own selected flag.
 */
package com.jalmetec.tezongfu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;

import java.util.List;

/**
 * Second-level list for single choice, built on BaseQuickAdapter with item_service_single_right.
 * The selected entry shows in red.
 */
public class ServiceSingleRightAdapter extends BaseQuickAdapter<ConfigAssetInfo.ChildrenDTO, BaseViewHolder> {

    public ServiceSingleRightAdapter(List<ConfigAssetInfo.ChildrenDTO> data) {
        super(R.layout.item_service_single_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigAssetInfo.ChildrenDTO bean) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(bean.getDictItemName());
        // The colour is chosen on every bind, so a recycled view never keeps the red of an earlier
        // row; only the colour changes, and the text weight stays as the layout sets it.
        tvContent.setTextColor(mContext.getResources().getColor(bean.isSelected() ? R.color.color_E00427 : R.color.D9black));
    }
}

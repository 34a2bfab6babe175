/*
 * Shows each AreaEntity as a row of R.layout.item_province_area: a selected entity gets a visible
 * red line, the bg_white background and red bold text, and any other gets a hidden line, the
 * bg_f5f6f8 background and normal D9black text.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.AreaEntity;

import java.util.List;

public class AreaProvinceItemAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> {

    public AreaProvinceItemAdapter(List<AreaEntity> data) {
        super(R.layout.item_province_area, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaEntity item) {
        LinearLayout llParent = holder.getView(R.id.ll_parent);
        TextView tvItem = holder.getView(R.id.tv_item);
        View viewRedLine = holder.getView(R.id.view_red_line);
        tvItem.setText(item.getName());
        // Every view changed in one branch is reset in the other, since BaseQuickAdapter reuses
        // row views.
        if(item.isSelected()){
            viewRedLine.setVisibility(View.VISIBLE);
            llParent.setBackgroundResource(R.drawable.bg_white);
            tvItem.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
            tvItem.setTypeface(null, Typeface.BOLD);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the text does not shift
            // between selected and unselected rows.
            viewRedLine.setVisibility(View.INVISIBLE);
            llParent.setBackgroundResource(R.drawable.bg_f5f6f8);
            tvItem.setTextColor(mContext.getResources().getColor(R.color.D9black));
            tvItem.setTypeface(null, Typeface.NORMAL);
        }

    }
}

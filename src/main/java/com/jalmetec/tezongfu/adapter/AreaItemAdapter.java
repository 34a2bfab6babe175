/*
 * Renders each AreaEntity as a text row of R.layout.item_area through BaseQuickAdapter, showing
 * its name in red bold when the entity is flagged selected and in the D9black normal style
 * otherwise.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.AreaEntity;

import java.util.List;

public class AreaItemAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> {

    public AreaItemAdapter(List<AreaEntity> data) {
        super(R.layout.item_area, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaEntity item) {
        TextView tvItem = holder.getView(R.id.tv_item);
        tvItem.setText(item.getName());
        // Both branches set colour and typeface, so a reused row never carries the selected style
        // over to an unselected item.
        if(item.isSelected()){
            tvItem.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
            tvItem.setTypeface(null, Typeface.BOLD);
        } else {
            tvItem.setTextColor(mContext.getResources().getColor(R.color.D9black));
            tvItem.setTypeface(null, Typeface.NORMAL);
        }

    }
}

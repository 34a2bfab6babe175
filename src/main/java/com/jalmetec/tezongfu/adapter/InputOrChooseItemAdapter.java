/*
 * Draws one option chip of a choice grid, styling it from isSelect: selected chips get the
 * bg_e00427_stroke background, color_E00427 text and bold, others the grey background, D9black
 * text and normal weight.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.PopMagEntity;

import java.util.List;

public class InputOrChooseItemAdapter extends BaseQuickAdapter<PopMagEntity, BaseViewHolder> {
    public InputOrChooseItemAdapter(@Nullable List<PopMagEntity> data) {
        super(R.layout.item_input_or_choose_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopMagEntity item) {
        TextView item_tv = helper.getView(R.id.item_tv);
        item_tv.setText(item.getValue());
        // Both branches set background, colour and weight, since a recycled chip keeps whatever
        // style it had before.
        if (item.isSelect()) {
            item_tv.setBackgroundResource(R.drawable.bg_e00427_stroke_0_5_0de00427_cor16);
            item_tv.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
            item_tv.setTypeface(null, Typeface.BOLD);//设置字体加粗
        } else {
            item_tv.setBackgroundResource(R.drawable.bg_f5f6f8_cor16);
            item_tv.setTextColor(mContext.getResources().getColor(R.color.D9black));
            item_tv.setTypeface(null, Typeface.NORMAL);//重置字体加粗
        }
    }

}

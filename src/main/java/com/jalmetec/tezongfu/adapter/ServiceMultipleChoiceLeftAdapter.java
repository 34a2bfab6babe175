/*
 * Left-hand category column of a multiple-choice service picker, built on BaseQuickAdapter. Each
 * row shows the category name, a red dot when any of its children is selected, and a highlighted
 * style when the category itself is selected. convert also writes selectedChild back to the bean,
 * so binding a row updates the model as well as the view.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;

import java.util.List;

public class ServiceMultipleChoiceLeftAdapter extends BaseQuickAdapter<ServiceDictionaryEntity.DataDTO, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ServiceDictionaryEntity.DataDTO bean) {
        TextView tvCotent;
        View vRed, tvRedLine;
        LinearLayout llParent;
        tvCotent = helper.getView(R.id.tv_content);
        vRed = helper.getView(R.id.view_red);
        tvRedLine = helper.getView(R.id.view_red_line);
        llParent = helper.getView(R.id.ll_parent);

        tvCotent.setText(bean.getCategoryName());

        // The scan stops at the first selected child. A category with no children hides the dot
        // and clears the flag.
        if (bean.getChildren() != null && bean.getChildren().size() > 0) {
            boolean selected = false;
            for (int i = 0; i < bean.getChildren().size(); i++) {
                if (bean.getChildren().get(i).isSelected()) {
                    selected = true;
                    break;
                }
            }
            if (selected) {
                vRed.setVisibility(View.VISIBLE);
                // selectedChild is written during the bind, so it reflects the children as they
                // were when this row was last bound.
                bean.setSelectedChild(true);
            } else {
                vRed.setVisibility(View.INVISIBLE);
                bean.setSelectedChild(false);
            }
        } else {
            vRed.setVisibility(View.INVISIBLE);
            bean.setSelectedChild(false);
        }

        // A selected category gets a white background, the red side line and bold text; an
        // unselected one gets the grey background and normal text.
        if (bean.isSelected()) {
            llParent.setBackgroundResource(R.drawable.bg_white);
            tvRedLine.setVisibility(View.VISIBLE);
            tvCotent.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
            tvCotent.setTypeface(null, Typeface.BOLD);

        } else {
            llParent.setBackgroundResource(R.drawable.bg_f5f6f8);
            tvRedLine.setVisibility(View.INVISIBLE);
            tvCotent.setTextColor(mContext.getResources().getColor(R.color.D9black));
            tvCotent.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Each row is inflated from item_service_multiple_left, and the list passed in becomes the
     * adapter's data.
     */
    public ServiceMultipleChoiceLeftAdapter(List<ServiceDictionaryEntity.DataDTO> data) {
        super(R.layout.item_service_multiple_left, data);
    }

}

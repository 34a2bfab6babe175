/*
 * A selectable tag list of PopMagEntity items, where each row shows the item's value and sets its
 * text colour and check icon from isSelect. A tap flips the item's own flag, redraws that row
 * directly and passes the adapter, the position and the new state to an optional listener. Nothing
 * clears the other items, so any number can be selected at once, and the selection lives in the
 * entities themselves.
 */
package com.jalmetec.tezongfu.fragment.star_circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.PopMagEntity;

import java.util.List;

public class ServiceIndustryAdapter extends BaseQuickAdapter<PopMagEntity, BaseViewHolder> {

    /**
     * Optional; while it is null, taps still toggle the item but no one is told.
     */
    private OnSelectListener listener;

    public ServiceIndustryAdapter(@Nullable List<PopMagEntity> data) {
        super(R.layout.item_service_industry_select, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final PopMagEntity item) {
        // Declared final because the click listener below updates these same views.
        final TextView tvTagName = helper.getView(R.id.tv_tag_name);
        final LinearLayout linearLayout = helper.getView(R.id.ll_parent);
        final ImageView imgChoose = helper.getView(R.id.img_choose);
        tvTagName.setText(item.getValue());
        if (item.isSelect()) {
            tvTagName.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
            imgChoose.setImageResource(R.mipmap.pop_item_choosed);
        } else{
            tvTagName.setTextColor(mContext.getResources().getColor(R.color.black));
            imgChoose.setImageResource(R.mipmap.pop_item_unchoose);
        }
        // Set on every bind, so a recycled row toggles the item it now shows.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are set from the state before the flip, so the row already shows the
                // new state without a rebind.
                if (item.isSelect()) {
                    tvTagName.setTextColor(mContext.getResources().getColor(R.color.black));
                    imgChoose.setImageResource(R.mipmap.pop_item_unchoose);
                } else {
                    tvTagName.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
                    imgChoose.setImageResource(R.mipmap.pop_item_choosed);
                }
                item.setSelect(!item.isSelect());
                if (listener != null) {
                    // The position is read when the tap happens, so it matches the row's current
                    // place in the list.
                    listener.onItemSelected(ServiceIndustryAdapter.this, helper.getLayoutPosition(), item.isSelect());
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callback invoked after each tap with the new selection state of the item at that position.
     */
    public interface OnSelectListener {

        void onItemSelected(ServiceIndustryAdapter adapter, int position, boolean select);

    }
}

/*
 * Binds the tab titles into adapter_mine_auction_tab rows. The position picks which end
 * decorations and separators show, and the selected flag picks the text colour and underline.
 * mTabs holds the list given to the constructor and is read only to find the last position.
 */
package com.jalmetec.tezongfu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.TabBean;

import java.util.List;

public class MineAuctionTabAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {

    /**
     * Used only for its size, to find the last tab.
     */
    private List<TabBean> mTabs;

    public MineAuctionTabAdapter(@Nullable List<TabBean> data) {
        super(R.layout.adapter_mine_auction_tab, data);
        mTabs = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, TabBean item) {
        TextView tvText = helper.getView(R.id.text);
        View viewFirst = helper.getView(R.id.view_first);
        View viewLeft = helper.getView(R.id.view_left);
        View viewRight = helper.getView(R.id.view_right);
        View viewLast = helper.getView(R.id.view_last);
        View viewLine = helper.getView(R.id.view_line);

        tvText.setText(item.getTitle());

        // Position 0 gets the leading decoration and a right separator. The last position gets a
        // left separator and the trailing decoration. All other positions get both separators.
        // With one tab, position 0 is also the last one, and this first branch wins.
        if (helper.getAbsoluteAdapterPosition() == 0) {
            viewFirst.setVisibility(View.VISIBLE);
            viewLeft.setVisibility(View.GONE);
            viewRight.setVisibility(View.VISIBLE);
            viewLast.setVisibility(View.GONE);
        } else if (helper.getAbsoluteAdapterPosition() == mTabs.size() - 1) {
            viewFirst.setVisibility(View.GONE);
            viewLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.GONE);
            viewLast.setVisibility(View.VISIBLE);
        } else {
            viewFirst.setVisibility(View.GONE);
            viewLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.VISIBLE);
            viewLast.setVisibility(View.GONE);
        }

        // A selected tab gets dark text and a visible underline. Other tabs use INVISIBLE rather
        // than GONE, so the underline still takes its space and tab heights stay equal.
        if (item.isSelected()) {
            tvText.setTextColor(mContext.getResources().getColor(R.color.color_151617));
            viewLine.setVisibility(View.VISIBLE);
        } else {
            tvText.setTextColor(mContext.getResources().getColor(R.color.color_73151617));
            viewLine.setVisibility(View.INVISIBLE);
        }


    }
}

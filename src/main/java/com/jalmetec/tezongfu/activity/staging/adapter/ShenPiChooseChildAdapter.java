/*
 * Draws one tappable tag per child bean and keeps its selected state on the bean itself, so the
 * state survives rebinding and is seen by whoever holds the list. A click flips the bean's flag
 * and reports the new state through ChooseOnListener; ShenPiChooseAdapter forwards that to its own
 * listener together with the group position.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;

import java.util.List;

public class ShenPiChooseChildAdapter extends BaseQuickAdapter<XieTongItemBean.ChildBean, BaseViewHolder> {

    private ChooseOnListener chooseListener;

    public ShenPiChooseChildAdapter(@Nullable List<XieTongItemBean.ChildBean> data) {
        super(R.layout.item_shen_pi_choose_child, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final XieTongItemBean.ChildBean bean) {
        TextView tv_item = holder.getView(R.id.tv_item);
        tv_item.setText(bean.getTagName());
        // Both the view's selected flag and the text colour below follow bean.isSelect(), so a
        // recycled view always takes the state of the bean now bound.
        tv_item.setSelected(bean.isSelect());

        if (bean.isSelect()) {
            tv_item.setTextColor(mContext.getResources().getColor(R.color.color_ff304cae));
        } else {
            tv_item.setTextColor(mContext.getResources().getColor(R.color.color_65_151617));
        }

        tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click flips the flag on the bean only; the view's selected flag and text
                // colour change when the row is next bound, for example after a notify call on the
                // adapter.
                if (bean.isSelect()) {
                    bean.setSelect(false);
                } else {
                    bean.setSelect(true);
                }
                if (chooseListener != null) {
                    // Reports the row's current layout position and the value after toggling, so a
                    // tap on an unselected tag sends true.
                    chooseListener.onChoose(holder.getLayoutPosition(), bean.isSelect());
                }
            }
        });
    }

    public void setChooseListener(ChooseOnListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public interface ChooseOnListener {
        void onChoose(int position, boolean select);
    }
}

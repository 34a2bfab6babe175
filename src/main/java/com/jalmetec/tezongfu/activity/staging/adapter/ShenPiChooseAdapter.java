/*
 * Renders approval filter groups: each row shows a group title over a nested three-column grid of
 * selectable tags, built from that group's child beans. Clicks in a nested grid are passed upward,
 * so the single listener set on this adapter learns both the group position and the tag position.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;

import java.util.List;

/**
 * 审批筛选列表
 */
public class ShenPiChooseAdapter extends BaseQuickAdapter<XieTongItemBean, BaseViewHolder> {

    private OnShenPiChooseOnListener chooseListener;

    public ShenPiChooseAdapter(@Nullable List<XieTongItemBean> data) {
        super(R.layout.item_shen_pi_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final XieTongItemBean bean) {
        holder.setText(R.id.tv_type, bean.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        // A fresh layout manager and child adapter are built on every bind, so the nested grid
        // always shows the child list of the bean now bound to this row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        final ShenPiChooseChildAdapter adapter = new ShenPiChooseChildAdapter(bean.getChildBeans());
        recyclerView.setAdapter(adapter);
        adapter.setChooseListener(new ShenPiChooseChildAdapter.ChooseOnListener() {
            @Override
            public void onChoose(int position, boolean select) {
                if (chooseListener != null) {
                    // Reads the row position at click time rather than at bind time, so the parent
                    // index follows recycling; for example, tapping the second tag in the third
                    // group reports (2, 1, select).
                    chooseListener.onItemChoose(holder.getLayoutPosition(), position, select);
                }
            }
        });
    }

    /**
     * parentPosition and childPosition are zero-based layout positions, and select is the tag's
     * state after the toggle.
     */
    public interface OnShenPiChooseOnListener {
        void onItemChoose(int parentPosition, int childPosition, boolean select);
    }

    public void setChooseListener(OnShenPiChooseOnListener chooseListener) {
        this.chooseListener = chooseListener;
    }
}

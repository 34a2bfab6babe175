/*
 * Binds each category row by filling its title and building a fresh three-column grid with its own
 * adapter over the category's children. Selection state lives in the children's isSelected flags;
 * this adapter only reads them to pick the text colour, and a tap is passed out through
 * ItemClickListener so the owner can change the flags and refresh.
 */
package com.jalmetec.tezongfu.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;

import java.util.List;

/**
 * One row per category (item_service_multiple_right): its name over a grid of its children
 * (item_service_multiple_item_right), selected children in red. A tap on a child reports the
 * category's children, the child's position and the category's position.
 */
public class ServiceMultipleChoiceRightAdapter extends BaseQuickAdapter<ServiceDictionaryEntity.DataDTO, BaseViewHolder> {

    /**
     * Optional; taps are ignored while it is null.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(List<ServiceDictionaryEntity.DataDTO> data, int position, int leftPosition);
    }

    public ServiceMultipleChoiceRightAdapter(List<ServiceDictionaryEntity.DataDTO> data) {
        super(R.layout.item_service_multiple_right, data);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceDictionaryEntity.DataDTO bean) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(bean.getCategoryName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Taken at bind time and captured by the tap handler, so it is the row's position as of
        // this binding.
        final int leftPosition = helper.getAdapterPosition();
        BaseQuickAdapter<ServiceDictionaryEntity.DataDTO, BaseViewHolder> childAdapter =
                new BaseQuickAdapter<ServiceDictionaryEntity.DataDTO, BaseViewHolder>(R.layout.item_service_multiple_item_right, bean.getChildren()) {
                    @Override
                    protected void convert(BaseViewHolder holder, ServiceDictionaryEntity.DataDTO child) {
                        TextView tvContent = holder.getView(R.id.tv_content);
                        tvContent.setText(child.getCategoryName());
                        // Red for selected children and the dark colour otherwise; a change of
                        // selection shows only after the row is bound again.
                        tvContent.setTextColor(mContext.getResources().getColor(child.isSelected() ? R.color.color_E00427 : R.color.D9black));
                    }
                };
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean.getChildren(), position, leftPosition);
            }
        });
        recyclerView.setAdapter(childAdapter);
    }
}

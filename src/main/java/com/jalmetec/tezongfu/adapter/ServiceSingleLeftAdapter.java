/*
 * Renders each ServiceSingleBean of the first-level column, reading the name and the selected flag
 * from the bean's nested ChildrenDTO. No selection is tracked here: convert repaints a row only
 * from the flag stored on the data, so whatever changes that flag must also make the adapter
 * rebind.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.ServiceSingleBean;

import java.util.List;

/**
 * First-level list for single choice, built on BaseQuickAdapter with item_service_multiple_left.
 * The selected entry gets a white background, a red line and bold red text.
 */
public class ServiceSingleLeftAdapter extends BaseQuickAdapter<ServiceSingleBean, BaseViewHolder> {

    public ServiceSingleLeftAdapter(List<ServiceSingleBean> data) {
        super(R.layout.item_service_multiple_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceSingleBean bean) {
        TextView tvContent = helper.getView(R.id.tv_content);
        View vRed = helper.getView(R.id.view_red);
        View tvRedLine = helper.getView(R.id.view_red_line);
        LinearLayout llParent = helper.getView(R.id.ll_parent);

        tvContent.setText(bean.getChildrenDTO().getDictItemName());
        // view_red is hidden on every bind, whether or not the entry is selected.
        vRed.setVisibility(View.INVISIBLE);
        // Both branches set all four styles because a recycled holder keeps the look of the row it
        // showed before. Dropping one reset would leave, for example, bold text on an unselected
        // row. getChildrenDTO() must not be null here.
        if (bean.getChildrenDTO().isSelected()) {
            llParent.setBackgroundResource(R.drawable.bg_white);
            tvRedLine.setVisibility(View.VISIBLE);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
            tvContent.setTypeface(null, Typeface.BOLD);
        } else {
            llParent.setBackgroundResource(R.drawable.bg_f5f6f8);
            tvRedLine.setVisibility(View.INVISIBLE);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.D9black));
            tvContent.setTypeface(null, Typeface.NORMAL);
        }
    }
}

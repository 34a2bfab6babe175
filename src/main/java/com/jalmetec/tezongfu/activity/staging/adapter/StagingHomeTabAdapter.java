/*
 * Draws a home-page tab tile with a name, an icon and a count badge. The badge is hidden when the
 * count string is empty, exactly "0", or not a number, and any other value shows it.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.StagingHomeItemBean;

import java.util.List;

public class StagingHomeTabAdapter extends BaseQuickAdapter<StagingHomeItemBean.ChildBean, BaseViewHolder> {

    public StagingHomeTabAdapter(@Nullable List<StagingHomeItemBean.ChildBean> data) {
        super(R.layout.item_staging_home_tab, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, StagingHomeItemBean.ChildBean bean) {
        TextView textView = holder.getView(R.id.tv_count);
        if (!TextUtils.isEmpty(bean.getCount())) {
            // Compared as text, so only the exact string "0" hides the badge at this point; other
            // strings go on to parsing.
            if (bean.getCount().equals("0")) {
                textView.setVisibility(View.GONE);
            } else {

                textView.setVisibility(View.VISIBLE);
                try {
                    // Counts above 99 are capped on display: "150" shows "99", and "42" shows
                    // "42".
                    if (Integer.parseInt(bean.getCount()) > 99) {
                        textView.setText("99");
                    } else {
                        textView.setText(bean.getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A count that is not a number, such as "abc", makes parseInt throw, so the
                    // badge is hidden instead of showing the raw text.
                    textView.setVisibility(View.GONE);
                }

            }
        } else {
            textView.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name, bean.getTagName());
        holder.setImageResource(R.id.img_icon, bean.getResourceId());
    }
}

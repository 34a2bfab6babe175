/*
 * Lists due-diligence messages from the supplied list, showing each one's content, its send time
 * formatted by TimeUtil.formatDate, and its task type name.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.response.DueDiligenceResponse;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.List;

public class DueDiligenceAdapter extends BaseQuickAdapter<DueDiligenceResponse.DataBean.DataListBean,BaseViewHolder> {
    public DueDiligenceAdapter( @Nullable List<DueDiligenceResponse.DataBean.DataListBean> data) {
        super(R.layout.item_due_diligence,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DueDiligenceResponse.DataBean.DataListBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_task_type = helper.getView(R.id.tv_task_type);

        tv_title.setText(item.getContent());
        // sendTime is handed to TimeUtil.formatDate as it comes, with no parsing here, unlike
        // DaiBanAdapter, which parses submitTime with Long.valueOf.
        tv_time.setText(TimeUtil.formatDate(item.getSendTime()));
        tv_task_type.setText(item.getTaskTypeName());
    }
}

/*
 * Binds rows of the ShenPiResponseNewBean list into the same item_process_approval layout as the
 * older approval adapter, reading its differently named fields (procName, businessId, commitTime,
 * initiatorName, businessName). The flag-driven logic matches: nodeType sets the refuse button's
 * opacity, approveType sets the icon, pcHandleFlag chooses between the single button and the
 * approve/refuse area, and oprFlag sets the tag. Agree and refuse taps go to the owning screen as
 * child clicks.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseNewBean;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.List;

public class ProcessApprovalNewAdapter extends BaseQuickAdapter<ShenPiResponseNewBean.DataListBean, BaseViewHolder> {

    public ProcessApprovalNewAdapter(@Nullable List<ShenPiResponseNewBean.DataListBean> data) {
        super(R.layout.item_process_approval, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShenPiResponseNewBean.DataListBean item) {
        ImageView imgSP = helper.getView(R.id.img_cross);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPerson = helper.getView(R.id.tv_person);
        TextView tvDepartment = helper.getView(R.id.tv_department);
        TextView tvOrderNum = helper.getView(R.id.tv_order_num);
        TextView tvFlowName = helper.getView(R.id.tv_flow_name);
        LinearLayout llShenPi = helper.getView(R.id.ll_shen_pi);

        TextView tvBtn = helper.getView(R.id.tv_btn);
        TextView tvBtnState = helper.getView(R.id.tv_tag);
        TextView tvRefuse = helper.getView(R.id.tv_refuse);
        // A nodeType of "30" dims the refuse button to half opacity; everything else gets full
        // opacity.
        if (!TextUtils.isEmpty(item.getNodeType()) && item.getNodeType().equals("30")) {
            tvRefuse.setAlpha(0.5f);
        } else {
            tvRefuse.setAlpha(1.0f);
        }
        tvFlowName.setText(item.getProcName());//流程名称
        tvDepartment.setText(item.getTaskName());
        tvOrderNum.setText(item.getBusinessId());// 对象编号
        // commitTime is a string parsed with Long.valueOf before formatting, so it must hold a
        // decimal millisecond value.
        tvTime.setText(TimeUtil.formatDate(Long.valueOf(item.getCommitTime())));//启动时间
        tvPerson.setText(item.getInitiatorName());//启动人
        tvTitle.setText(item.getBusinessName());//任务名称


        // approveType "20" shows the icon and "10" or an empty value hides it. Other non-empty
        // values leave the icon as it was.
        if (!TextUtils.isEmpty(item.getApproveType())) {
            if (item.getApproveType().equals("10")) {
                imgSP.setVisibility(View.GONE);
            } else if (item.getApproveType().equals("20")) {
                imgSP.setVisibility(View.VISIBLE);
            }
        }else {
            imgSP.setVisibility(View.GONE);
        }
        /*自动处理按钮展示 || 当前待办是否是PC 待审批*/
        if (item.getPcHandleFlag() != null && item.getPcHandleFlag()) {
            tvBtn.setVisibility(View.VISIBLE);
            llShenPi.setVisibility(View.GONE);
        } else {
            tvBtn.setVisibility(View.GONE);
            llShenPi.setVisibility(View.VISIBLE);
        }

        //审批标签
        if (!TextUtils.isEmpty(item.getOprFlag()) && item.getOprFlag().equals("0")) {
            tvBtnState.setVisibility(View.VISIBLE);
        } else {
            tvBtnState.setVisibility(View.GONE);
        }
        /*同意*/
        helper.addOnClickListener(R.id.tv_agree);
        /*拒绝*/
        helper.addOnClickListener(R.id.tv_refuse);
    }
}

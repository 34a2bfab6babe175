/*
 * Binds pending to-do rows whose layout depends on the holder's view type, filling in titles,
 * times and action buttons. Every row first sets a cross-organization marker from approveType. Its
 * type branch then applies one rule to the action area: BUSINESS to-dos show it only while flow
 * status is "02", and all others only while end time is empty. Button taps are registered with
 * addOnClickListener, so they reach the adapter's child-click listener instead of being handled
 * here.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.DaiBanResponseBean;
import com.jalmetec.tezongfu.utils.TimeUtil;

public class DaiBanAdapter extends BaseMultiItemQuickAdapter<DaiBanResponseBean.DataBean.DataListBean, BaseViewHolder> {

    /**
     * Starts with no data; the multi-item base class picks each row's layout from the item's type.
     */
    protected DaiBanAdapter() {
        super(null);
    }

    /**
     * Each of these fields is reassigned on every bind, so it holds the action area of the most
     * recently bound row of that type, not of a particular item.
     */
    private LinearLayout jiaRuShenPiLayout;
    private LinearLayout daKaLayout;
    private LinearLayout registrationShenPiLayout;
    private LinearLayout shenPiLayout;

    @Override
    protected void convert(BaseViewHolder holder, DaiBanResponseBean.DataBean.DataListBean item) {
        // img_cross is looked up before the null check; a null item leaves the whole row as it was
        // last bound.
        ImageView img_cross = holder.getView(R.id.img_cross);

        if (item != null) {
            // approveType "10" hides the marker and "20" shows it. An empty or null value hides
            // it, and any other value leaves it as it was.
            if (!TextUtils.isEmpty(item.getApproveType())) {
                if (item.getApproveType().equals("10")) {
                    img_cross.setVisibility(View.GONE);
                } else if (item.getApproveType().equals("20")) {
                    img_cross.setVisibility(View.VISIBLE);
                }
            } else {
                img_cross.setVisibility(View.GONE);
            }

            // View types 1, 2 and 3 each have their own fields. Every other type falls to default,
            // which fills the most fields.
            switch (holder.getItemViewType()) {
                case 1:
                    // submitTime must parse as a long, or Long.valueOf throws
                    // NumberFormatException. Type 1 prints it as yyyy.MM.dd HH:mm:ss, unlike the
                    // other types.
                    holder.setText(R.id.tv_title, item.getInstanceName())
                            .setText(R.id.tv_reason, item.getApplyReason())
                            .setText(R.id.tv_time, TimeUtil.formatTime(Long.valueOf(item.getSubmitTime()), "yyyy.MM.dd HH:mm:ss"))
                            .addOnClickListener(R.id.tv_refuse_jia_ru)
                            .addOnClickListener(R.id.tv_agree_jia_ru);


                    jiaRuShenPiLayout = holder.getView(R.id.ll_shen_pi);
                    // A BUSINESS row with flowStatus "02" shows the buttons, and with "03" hides
                    // them; a non-BUSINESS row with an empty endTime shows them. A BUSINESS row
                    // needs a non-null flowStatus, since equals is called on it.
                    if (item.getToDoType() != null && item.getToDoType().equals("BUSINESS")) {
                        if (item.getFlowStatus().equals("02")) {
                            jiaRuShenPiLayout.setVisibility(View.VISIBLE);
                        } else {
                            jiaRuShenPiLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (TextUtils.isEmpty(item.getEndTime())) {
                            jiaRuShenPiLayout.setVisibility(View.VISIBLE);
                        } else {
                            jiaRuShenPiLayout.setVisibility(View.GONE);
                        }
                    }
                    break;

                // Type 3 uses ll_da_ka as its action area, under the same rule as type 1.
                case 3:
                    holder.setText(R.id.tv_title, item.getInstanceName())
                            .setText(R.id.tv_object_type, item.getFlowName())
                            .setText(R.id.tv_time, TimeUtil.formatShortDateTime(Long.valueOf(item.getSubmitTime()),0))
                            .addOnClickListener(R.id.tv_look_detail)
                            .addOnClickListener(R.id.tv_go_da_ka);
                    daKaLayout = holder.getView(R.id.ll_da_ka);
                    if (item.getToDoType() != null && item.getToDoType().equals("BUSINESS")) {
                        if (item.getFlowStatus().equals("02")) {
                            daKaLayout.setVisibility(View.VISIBLE);
                        } else {
                            daKaLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (TextUtils.isEmpty(item.getEndTime())) {
                            daKaLayout.setVisibility(View.VISIBLE);
                        } else {
                            daKaLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:

                    // Type 2 titles the row with the flow name instead of the instance name. Its
                    // divider view_line is toggled together with the action area, so neither shows
                    // alone.
                    holder.setText(R.id.tv_title, item.getFlowName())
                            .setText(R.id.tv_content, "尽调工单")
                            .setText(R.id.tv_time, TimeUtil.formatShortDateTime(Long.valueOf(item.getSubmitTime()),0))
                            .addOnClickListener(R.id.tv_registration);

                    registrationShenPiLayout = holder.getView(R.id.ll_shen_pi);
                    View lineView = holder.getView(R.id.view_line);
                    if (item.getToDoType() != null && item.getToDoType().equals("BUSINESS")) {
                        if (item.getFlowStatus().equals("02")) {
                            lineView.setVisibility(View.VISIBLE);
                            registrationShenPiLayout.setVisibility(View.VISIBLE);
                        } else {
                            registrationShenPiLayout.setVisibility(View.GONE);
                            lineView.setVisibility(View.GONE);
                        }
                    } else {
                        if (TextUtils.isEmpty(item.getEndTime())) {
                            lineView.setVisibility(View.VISIBLE);
                            registrationShenPiLayout.setVisibility(View.VISIBLE);
                        } else {
                            registrationShenPiLayout.setVisibility(View.GONE);
                            lineView.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    // The default title wraps the employee name in 【】 before the instance name:
                    // empName A and instanceName B give 【A】提交了B.
                    holder.setText(R.id.tv_title, "【" + item.getEmpName() + "】提交了" + item.getInstanceName())
                            .setText(R.id.tv_order_num, item.getObjectNo())
                            .setText(R.id.tv_name, item.getInstanceName())
                            .setText(R.id.tv_liu_cheng_name, item.getFlowName())
                            .setText(R.id.tv_department, item.getTaskName())
                            .setText(R.id.tv_content, item.getEmpName())
                            .setText(R.id.tv_time, TimeUtil.formatShortDateTime(Long.valueOf(item.getSubmitTime()),0))
                            .addOnClickListener(R.id.tv_refuse)
                            .addOnClickListener(R.id.tv_agree);
                    shenPiLayout = holder.getView(R.id.ll_shen_pi);
                    if (item.getToDoType() != null && item.getToDoType().equals("BUSINESS")) {
                        if (item.getFlowStatus().equals("02")) {
                            shenPiLayout.setVisibility(View.VISIBLE);
                        } else {
                            shenPiLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (TextUtils.isEmpty(item.getEndTime())) {
                            shenPiLayout.setVisibility(View.VISIBLE);
                        } else {
                            shenPiLayout.setVisibility(View.GONE);

                        }
                    }
                    break;
            }
        }
    }
}

/*
 * Feeds a to-do list that mixes three row layouts, chosen by each item's view type: approval
 * tasks, business items and due-diligence tasks. convert switches on the holder's view type and
 * fills the matching layout. Approval rows take their fields from a flow object, or from a
 * task-info object when there is no flow. Flow and business initiator names go through
 * AESUtils.decrypt before display. The refuse and agree buttons of approval rows are registered as
 * child-click targets, so the host screen handles them through the base adapter's child-click
 * listener.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.response.TodoResponse;
import com.jalmetec.tezongfu.utils.AESUtils;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.List;

/**
 * 待办列表
 */
public class TodoAdapter extends BaseMultiItemQuickAdapter<TodoResponse.DataDTO, BaseViewHolder> {


    /**
     * Maps view types 0, 1 and 2 to their layouts; the base multi-item adapter reads each item's
     * type from DataDTO itself.
     */
    public TodoAdapter(@Nullable List<TodoResponse.DataDTO> data) {
        super(data);
        addItemType(0, R.layout.item_process_approval_home);
        addItemType(1, R.layout.item_business_agency_home);
        addItemType(2, R.layout.item_due_diligence_home);
    }


    @Override
    protected void convert(BaseViewHolder holder, TodoResponse.DataDTO dataDTO) {
        switch (holder.getItemViewType()) {
            case 0:
                // The variable img_icon holds the img_cross view; it is shown for approve type
                // "20" and hidden for "10" or an empty value.
                ImageView img_icon = holder.getView(R.id.img_cross);
                TextView tv_icon = holder.getView(R.id.tv_icon);
                tv_icon.setVisibility(View.VISIBLE);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_person = holder.getView(R.id.tv_person);
                TextView tv_department = holder.getView(R.id.tv_department);
                TextView tv_order_num = holder.getView(R.id.tv_order_num);
                TextView tv_flow_name = holder.getView(R.id.tv_flow_name);
                TextView tv_btn = holder.getView(R.id.tv_btn);
                TextView tv_tag = holder.getView(R.id.tv_tag);
                TextView tv_refuse = holder.getView(R.id.tv_refuse);
                // A non-null flow selects the flow source for every field; otherwise every field
                // is read from getTaskInfo().
                if (dataDTO.getFlow() != null) {
                    // Task tags equal to "0" dim the refuse button to half opacity; any other or
                    // empty value sets full opacity again, which a recycled row needs because it
                    // keeps the alpha of its previous item.
                    if (dataDTO.getFlow() != null && !TextUtils.isEmpty(dataDTO.getFlow().getTaskTags()) && dataDTO.getFlow().getTaskTags().equals("0")) {
                        // 当前是否可以驳回
                        tv_refuse.setAlpha(0.5f);

                    } else {
                        tv_refuse.setAlpha(1f);
                    }

                    LinearLayout ll_shen_pi = holder.getView(R.id.ll_shen_pi);
                    tv_flow_name.setText(dataDTO.getFlow().getFlowName());
                    tv_department.setText(dataDTO.getFlow().getTaskName());
                    tv_order_num.setText(dataDTO.getFlow().getObjectNo());
                    tv_time.setText(TimeUtil.formatDate(dataDTO.getFlow().getSubmitTime()));
                    // 解密
                    String person = AESUtils.decrypt("aes_key_16_bytes", dataDTO.getFlow().getInitiator());
                    tv_person.setText(person);
                    tv_title.setText(dataDTO.getFlow().getInstanceName());

                    if (!TextUtils.isEmpty(dataDTO.getFlow().getApproveType())) {
                        if (dataDTO.getFlow().getApproveType().equals("10")) {
                            img_icon.setVisibility(View.GONE);
                        } else if (dataDTO.getFlow().getApproveType().equals("20")) {
                            img_icon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        img_icon.setVisibility(View.GONE);
                    }

                    // When the PC-handle flag is set, the single tv_btn takes the place of the
                    // ll_shen_pi approval buttons; otherwise the approval buttons show and tv_btn
                    // is hidden.
                    if (dataDTO.getFlow() != null && dataDTO.getFlow().isPcHandleFlag()) {
                        tv_btn.setVisibility(View.VISIBLE);
                        ll_shen_pi.setVisibility(View.GONE);
                    } else {
                        tv_btn.setVisibility(View.GONE);
                        ll_shen_pi.setVisibility(View.VISIBLE);
                    }

                    // The tv_tag label shows only when the opr flag is exactly "0".
                    if (dataDTO.getFlow() != null && !TextUtils.isEmpty(dataDTO.getFlow().getOprFlag()) && dataDTO.getFlow().getOprFlag().equals("0")) {
                        tv_tag.setVisibility(View.VISIBLE);
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }

                } else {
                    // In the task-info branch the refuse button is dimmed by node type "30"
                    // instead of by task tags; the other bindings mirror the flow branch, using
                    // task-info fields.
                    if (dataDTO.getTaskInfo() != null && !TextUtils.isEmpty(dataDTO.getTaskInfo().getNodeType()) && dataDTO.getTaskInfo().getNodeType().equals("30")) {
                        // 当前是否可以驳回
                        tv_refuse.setAlpha(0.5f);

                    } else {
                        tv_refuse.setAlpha(1f);
                    }

                    LinearLayout ll_shen_pi = holder.getView(R.id.ll_shen_pi);
                    tv_flow_name.setText(dataDTO.getTaskInfo().getProcName());
                    tv_department.setText(dataDTO.getTaskInfo().getTaskName());
                    tv_order_num.setText(dataDTO.getTaskInfo().getBusinessId());
                    tv_time.setText(TimeUtil.formatDate(dataDTO.getTaskInfo().getCommitTime()));
                    tv_person.setText(dataDTO.getTaskInfo().getInitiatorName());
                    tv_title.setText(dataDTO.getTaskInfo().getBusinessName());

                    if (!TextUtils.isEmpty(dataDTO.getTaskInfo().getApproveType())) {
                        if (dataDTO.getTaskInfo().getApproveType().equals("10")) {
                            img_icon.setVisibility(View.GONE);
                        } else if (dataDTO.getTaskInfo().getApproveType().equals("20")) {
                            img_icon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        img_icon.setVisibility(View.GONE);
                    }

                    if (dataDTO.getTaskInfo() != null && dataDTO.getTaskInfo().isPcHandleFlag()) {
                        tv_btn.setVisibility(View.VISIBLE);
                        ll_shen_pi.setVisibility(View.GONE);
                    } else {
                        tv_btn.setVisibility(View.GONE);
                        ll_shen_pi.setVisibility(View.VISIBLE);
                    }

                    if (dataDTO.getTaskInfo() != null && !TextUtils.isEmpty(dataDTO.getTaskInfo().getOprFlag()) && dataDTO.getTaskInfo().getOprFlag().equals("0")) {
                        tv_tag.setVisibility(View.VISIBLE);
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }


                }

                // Registering these ids on every bind routes taps on refuse and agree to the
                // adapter's child-click listener; setAlpha does not disable a view, so taps on a
                // dimmed refuse button still arrive there.
                holder.addOnClickListener(R.id.tv_refuse);
                holder.addOnClickListener(R.id.tv_agree);
                break;
            // Business rows read everything from getBusiness(). The initiator name is decrypted as
            // in the flow branch, and this layout registers no child-click ids.
            case 1:
                TextView tv_icon_1 = holder.getView(R.id.tv_icon);
                tv_icon_1.setVisibility(View.VISIBLE);
                TextView tv_title_1 = holder.getView(R.id.tv_title);
                TextView tv_time_1 = holder.getView(R.id.tv_time);
                TextView tv_person_1 = holder.getView(R.id.tv_person);
                TextView tv_num = holder.getView(R.id.tv_num);
                tv_title_1.setText(dataDTO.getBusiness().getTitle());
                tv_time_1.setText(TimeUtil.formatDate(dataDTO.getBusiness().getSubmitTime()));
                tv_num.setText(dataDTO.getBusiness().getObjectNo());
                // 解密
                String person = AESUtils.decrypt("aes_key_16_bytes", dataDTO.getBusiness().getInitiatorName());
                tv_person_1.setText(person);
                break;
            // Due-diligence rows read from getDiligence(): the content goes to the title, the send
            // time is formatted by TimeUtil, and the task type name goes to tv_task_type.
            case 2:
                TextView tv_icon_2 = holder.getView(R.id.tv_icon);
                tv_icon_2.setVisibility(View.VISIBLE);
                TextView tv_title_2 = holder.getView(R.id.tv_title);
                TextView tv_time_2 = holder.getView(R.id.tv_time);
                TextView tv_origin = holder.getView(R.id.tv_task_type);
                tv_title_2.setText(dataDTO.getDiligence().getContent());
                tv_time_2.setText(TimeUtil.formatDate(dataDTO.getDiligence().getSendTime()));
                tv_origin.setText(dataDTO.getDiligence().getTaskTypeName());

                break;

        }
    }
}

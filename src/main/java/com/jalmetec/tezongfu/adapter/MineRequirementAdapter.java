/*
 * Binds each requirement record into a row. The row shows a title with the demand number, the
 * channel name looked up in the caller's channel dictionary, the creation time, a feedback state
 * banner and type tags. Tag views are inflated fresh on each bind and put into a container that is
 * emptied first. Only the row at position 0 shows the top spacer.
 */
package com.jalmetec.tezongfu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.MineRequirementResponse;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.List;

/**
 * 我的需求 列表
 */
public class MineRequirementAdapter extends BaseQuickAdapter<MineRequirementResponse.DataDTO.DataListDTO, BaseViewHolder> {
    /**
     * Searched by matching each item's submChnl against the dictionary item keys.
     */
    private List<ConfigAssetInfo.ChildrenDTO> channels;//需求渠道数据字典内容

    public MineRequirementAdapter(int layoutResId, @Nullable List<MineRequirementResponse.DataDTO.DataListDTO> data,
                                  List<ConfigAssetInfo.ChildrenDTO> channels) {
        super(layoutResId, data);
        this.channels = channels;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRequirementResponse.DataDTO.DataListDTO item) {
        helper.setText(R.id.text_title, "我的需求 " + item.getDemandNo());

        String channel = "" ;
        String submChnl = item.getSubmChnl();
        // The loop does not stop at a match, so the last matching entry wins. With no match the
        // channel stays "", and the line then starts with " ｜ ".
        for (ConfigAssetInfo.ChildrenDTO ch : channels) {
            if (submChnl.equals(ch.getDictItemKey())) {
                channel = ch.getDictItemName();
            }
        }

        String createTime = "" ;
        Long time = item.getCreateTime();
        createTime = TimeUtil.formatDateTimeDefaulted(time,0);

        View viewTop = helper.getView(R.id.view_top);
        // Set on both branches, so a recycled view moved away from position 0 loses the spacer.
        if (helper.getAbsoluteAdapterPosition() == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }

        LinearLayout llState = helper.getView(R.id.ll_state);
        LinearLayout llTag = helper.getView(R.id.ll_tag);
        ImageView imgState = helper.getView(R.id.img_state);
        TextView textState = helper.getView(R.id.text_state);
        // Only feedback code "20" shows the teal "feedback received" banner. Null and every other
        // code show the blue "submitted, waiting" banner.
        if (item.getFeedbackSts() != null && item.getFeedbackSts().equals("20")){
            llState.setBackgroundResource(R.drawable.bg_00a7a9_10_cor4);
            imgState.setImageResource(R.mipmap.icon_requirement_feedback);
            textState.setTextColor(mContext.getResources().getColor(R.color.color_00A7A9));
            textState.setText("已反馈，请及时查看");
        }else {
            llState.setBackgroundResource(R.drawable.bg_3074eb_10_cor4);
            imgState.setImageResource(R.mipmap.icon_requirement_apply_suc);
            textState.setTextColor(mContext.getResources().getColor(R.color.color_3074E8));
            textState.setText("提交成功，等待反馈");
        }

        // Three tag views are inflated for each bind. tagView10 keeps the layout's own text and
        // style, since only the "20" and "30" tags are restyled below.
        View tagView10 = View.inflate(mContext, R.layout.item_requirement_tag, null);
        View tagView20 = View.inflate(mContext, R.layout.item_requirement_tag, null);
        View tagView30 = View.inflate(mContext, R.layout.item_requirement_tag, null);//一个tag布局
        TextView tvTag20 = (TextView) tagView20.findViewById(R.id.text);
        tvTag20.setBackgroundResource(R.drawable.bg_requirement_tag20);
        tvTag20.setText("资金需求");
        tvTag20.setTextColor(mContext.getResources().getColor(R.color.color_F07704));
        TextView tvTag30 = (TextView) tagView30.findViewById(R.id.text);
        tvTag30.setBackgroundResource(R.drawable.bg_requirement_tag30);
        tvTag30.setText("服务需求");
        tvTag30.setTextColor(mContext.getResources().getColor(R.color.color_00A7A9));

        // The checks use contains, a substring test, so one demandType can add several tags.
        // Example: "10,30" adds tag 10 and then tag 30, always in the order 10, 20, 30.
        // removeAllViews comes first so that a recycled row does not pile up old tags.
        String tagCode = item.getDemandType();
        llTag.removeAllViews();
        if (tagCode.contains("10")){
            llTag.addView(tagView10);
        }
        if (tagCode.contains("20")){
            llTag.addView(tagView20);
        }
        if (tagCode.contains("30")){
            llTag.addView(tagView30);
        }

        // The channel name and the creation time are joined into one line.
        helper.setText(R.id.text_channel_time, channel + " ｜ " + createTime);
    }
}

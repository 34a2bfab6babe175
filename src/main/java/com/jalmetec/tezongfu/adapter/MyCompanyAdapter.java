/*
 * Binds company records into item_my_company rows: the organisation name, the first logo and a
 * status badge chosen by createdStatus. Status codes are grouped into verified, under review,
 * rejected, authorisation signing and joined, each with its own icon, text colour and background.
 * getItemViewType returns the position itself whenever data is present.
 */
package com.jalmetec.tezongfu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetro.sdk.mp.views.RoundedImageView;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.MyCompanyResponse;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.util.List;

/**
 * 我的公司 列表
 */
public class MyCompanyAdapter extends BaseQuickAdapter<MyCompanyResponse.DataBean, BaseViewHolder> {

    public MyCompanyAdapter(@Nullable List<MyCompanyResponse.DataBean> data) {
        super(R.layout.item_my_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCompanyResponse.DataBean item) {
        // A null item leaves the recycled row showing whatever it last held.
        if (item == null){
            return;
        }

        helper.setText(R.id.tv_title, item.getOrgName());

        RoundedImageView imgPic = helper.getView(R.id.img_pic);
        ImageView ivState = helper.getView(R.id.iv_state);//状态图标
        TextView tvState = helper.getView(R.id.tv_state);//状态文字
        LinearLayout llState = helper.getView(R.id.ll_state);

        // The logo is loaded only when the file list is non-empty, using its first entry.
        // Otherwise the image view is not touched.
        if (item.getFileInfoVOList() != null && item.getFileInfoVOList().size() > 0) {
            String url = item.getFileInfoVOList().get(0).getIconPath();
            PicassoUtil.loadImage(mContext, url, imgPic,  R.mipmap.icon_default_company);
        }

        // Code "10" shows verified and "80" shows joined, both teal. "20", "30" and "40" show
        // under review. "50" and "60" show rejected on a dark background. "70" shows the
        // authorisation being signed. Null and any other code leave the badge as it was.
        if (item.getCreatedStatus() != null){
            switch (item.getCreatedStatus()) {
                case "10": {// 认证通过
                    ivState.setImageResource(R.mipmap.icon_project_state_success);
                    tvState.setText("已认证");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_00A7A9));
                    llState.setBackground(mContext.getDrawable(R.drawable.shape_00a7a9_r4));
                    break;
                }
                case "20":// 待审核
                case "30":
                case "40":
                {
                    ivState.setImageResource(R.mipmap.icon_project_state_progressing);
                    tvState.setText("审核中");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_3074E8));
                    llState.setBackground(mContext.getDrawable(R.drawable.shape_00a7a9_r4));
                    break;
                }
                case "50":
                case "60":
                {
                    ivState.setImageResource(R.mipmap.checkbox_uncircle_fill);
                    tvState.setText("未通过");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.white));
                    llState.setBackground(mContext.getDrawable(R.drawable.shape_25_151617_r4));
                    break;
                }
                case "70":// 授权书待签署
                {
                    ivState.setImageResource(R.mipmap.icon_project_state_progressing);
                    tvState.setText("授权书签署中");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_3074E8));
                    llState.setBackground(mContext.getDrawable(R.drawable.shape_00a7a9_r4));
                    break;
                }
                case "80":// 已加入
                {
                    ivState.setImageResource(R.mipmap.icon_project_state_success);
                    tvState.setText("已加入");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_00A7A9));
                    llState.setBackground(mContext.getDrawable(R.drawable.shape_00a7a9_r4));
                    break;
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With data present, each position reports its own view type, so a holder is reused only
        // for the same position. When the list is null or empty, the base class decides the type.
        if (mData != null && mData.size() > 0) {
            return position;
        } else {//如果没数据
            return super.getItemViewType(position);//使用原生item布局
        }
    }
}

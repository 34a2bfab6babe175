/*
 * Binds in-progress project rows, mapping the project status code to an icon and text color and
 * showing an evaluate button when the user was invited. The evaluator type and id given to the
 * constructor are appended to every evaluation URL. Tapping the evaluate button opens either the
 * evaluation detail page or the evaluation page, depending on evaluateFlag. Tapping anywhere on
 * the row opens the project detail page, both through WebApi.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.StagingInProgressResponseBean;

import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<StagingInProgressResponseBean.DataBean.DataListBean, BaseViewHolder> {


    /**
     * Copied unchanged into the evaluateUserType query parameter of both evaluation URLs.
     */
    private String evaluateUserType;
    /**
     * Copied unchanged into the evaluateUserId query parameter of both evaluation URLs.
     */
    private String evaluateUserId;


    public ProjectAdapter(@Nullable List<StagingInProgressResponseBean.DataBean.DataListBean> data, String evaluateUserType, String evaluateUserId) {
        super(R.layout.item_in_progress_layout, data);
        this.evaluateUserType = evaluateUserType;
        this.evaluateUserId = evaluateUserId;
    }

    private void openEvaluate(StagingInProgressResponseBean.DataBean.DataListBean item, View view) {
        // An evaluateFlag of "0" opens the detail page; any other value, or an empty one, opens
        // the evaluation entry path. Example: id "p9", user "u1", type "T" gives
        // "common/projectEvaluate/detail?evaluateUserId=u1&projId=p9&evaluateUserType=T". The
        // values are concatenated as they are.
        if (!TextUtils.isEmpty(item.getEvaluateFlag()) && "0".equals(item.getEvaluateFlag())) {
            String url = "common/projectEvaluate/detail?evaluateUserId=" + evaluateUserId + "&projId=" + item.getId()+"&evaluateUserType="+evaluateUserType;
            WebApi web = new WebApi(mContext, url);
            web.startPage();
        } else {
            String url = "common/projectEvaluate/?evaluateUserId=" + evaluateUserId + "&projId=" + item.getId()+"&evaluateUserType="+evaluateUserType;
            WebApi web = new WebApi(mContext, url);
            web.startPage();
        }
    }

    private void openProjectDetail(StagingInProgressResponseBean.DataBean.DataListBean item, View view) {
        WebApi web = new WebApi(mContext, "workstand/project/detail?projId=" + item.getId());
        web.startPage();
    }

    @Override
    protected void convert(BaseViewHolder helper, StagingInProgressResponseBean.DataBean.DataListBean item) {
        helper.setText(R.id.tv_title, item.getProjNm());

        ImageView imgState = helper.getView(R.id.iv_state);
        TextView tvState = helper.getView(R.id.tv_state);
        ConstraintLayout clParent=helper.getView(R.id.cl_parent);
        TextView tvEvaluate = helper.getView(R.id.tv_evaluate);
        // When projSts is null, the whole block is skipped: state, type, content and progress
        // texts stay unset and the evaluate button gets no listener. Only the row click below is
        // still attached.
        if (item.getProjSts() != null) {
            // The nine codes fall into four icon and color groups. A code outside the listed cases
            // leaves the icon and color as they were.
            switch (item.getProjSts()) {
                case "10":
                case "20":
                    imgState.setImageResource(R.mipmap.icon_project_state_progress);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_F07704));
                    break;
                case "30":
                case "60":
                    imgState.setImageResource(R.mipmap.icon_project_state_success);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_00A7A9));
                    break;
                case "40":
                case "70":
                case "80":
                    imgState.setImageResource(R.mipmap.icon_project_state_fail);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_25_151617));
                    break;
                case "50":
                case "90":
                    imgState.setImageResource(R.mipmap.icon_project_state_progressing);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_3074E8));
                    break;
            }

            //邀请标识
            if (!TextUtils.isEmpty(item.getInviteFlag()) && "0".equals(item.getInviteFlag())) {
                tvEvaluate.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getEvaluateFlag()) && "0".equals(item.getEvaluateFlag())) {
                    tvEvaluate.setText("查看评价");
                    tvEvaluate.setBackgroundResource(R.drawable.bg_gradient_304cae_cor16);
                } else {
                    tvEvaluate.setText("去评价");
                    tvEvaluate.setBackgroundResource(R.drawable.bg_gradient_red_cor16);
                }
            } else {
                tvEvaluate.setVisibility(View.GONE);
            }
            /*评价*/
            tvEvaluate.setOnClickListener(view -> {
                openEvaluate(item, view);
            });

            // ConfigInfoUtil turns the status and node codes into display names from the
            // "projStatus" and "nodeCode" dictionaries. Type and content are shown as sent.
            tvState.setText(ConfigInfoUtil.findItemName("projStatus",item.getProjSts()));
            helper.setText(R.id.tv_project_type, item.getProjType());
            helper.setText(R.id.tv_project_content, item.getProjCont());
            helper.setText(R.id.tv_progress, ConfigInfoUtil.findItemName("nodeCode",item.getProcNode()));
        }

        /*跳转项目详情页*/
        clParent.setOnClickListener(view -> {
            openProjectDetail(item, view);
        });
    }


}

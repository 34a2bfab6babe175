/*
 * Binds recruit list items into the recruit_list layout using BaseQuickAdapter. The constructor
 * loads the "recruitStatus" dictionary once; convert then fills each row's name, right count,
 * viewer count and first image and styles its status label, time and budget colour by recruit
 * status. A card tap calls openRecruitDetail, which opens the "recruitDetail" web page and reports
 * a click event carrying the item id.
 */
package com.jalmetec.tezongfu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.RecruitResponseBean;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RecruitBQAdapter extends BaseQuickAdapter<RecruitResponseBean.DataBean.DataListBean, BaseViewHolder> {
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    private ConfigAssetInfo recruitStatusConfig;
    /**
     * Starts empty so the status loop in convert still runs, zero times, when the dictionary is
     * missing; otherwise the constructor replaces it with the dictionary's own child list.
     */
    private List<ConfigAssetInfo.ChildrenDTO> recruitStatusChildren = new ArrayList<>();
    /**
     * Used only as the loop variable in convert.
     */
    private ConfigAssetInfo.ChildrenDTO statusItem;


    public RecruitBQAdapter(@Nullable List<RecruitResponseBean.DataBean.DataListBean> data) {
        super(R.layout.recruit_list, data);
        configList = AppConfig.getAssetInfos();
        // Without a "recruitStatus" entry no status is styled. If the key appears more than once,
        // the last one wins.
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).getDictKey().equals("recruitStatus")) {
                recruitStatusConfig = configList.get(i);
            }
        }
        if (recruitStatusConfig != null) {
            recruitStatusChildren = recruitStatusConfig.getChildren();
        }
    }

    /**
     * Opens the detail page, then reports event "72" / "recruit_page_Card_click" with one event of
     * type "id"; the id is added as returned, with no null substitution.
     */
    private void openRecruitDetail(RecruitResponseBean.DataBean.DataListBean item, View view) {
        new WebApi(mContext, "recruitDetail", item.getId()).startPage();
        List<StatisticsRequest.EventListDTO> eventLists = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> param = new ArrayList<>();
        param.add(item.getId());
        eventListDTO.setParam(param);
        eventLists.add(eventListDTO);
        new StatisticsUtils().reportEvent("72", "recruit_page_Card_click", eventLists, mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecruitResponseBean.DataBean.DataListBean item) {
        TextView title = helper.getView(R.id.recruit_listTitle);
        TextView budget = helper.getView(R.id.budget_msg);
        TextView state = helper.getView(R.id.tv_state);
        ImageView icon = helper.getView(R.id.recruit_listIv);
        TextView statusBefore = helper.getView(R.id.recruit_status_before);
        TextView time = helper.getView(R.id.tv_time);
        TextView count = helper.getView(R.id.tv_count);
        ConstraintLayout card = helper.getView(R.id.recruit_listCL);

        String recruitName = item.getRecruitName() == null ? "" : item.getRecruitName();
        title.setText(recruitName);

        // The right count defaults to empty text and the viewer count to "0".
        String budgetAmt = item.getRightCount() == null ? "" : item.getRightCount();
        String countTxt = item.getCircuseeCount() == null ? "0" : item.getCircuseeCount();
        budget.setText(budgetAmt);
        count.setText(countTxt);
        budget.setTypeface(MyApplication.typeface);
        List<RecruitResponseBean.DataBean.DataListBean.RecruitImageListBean> recruitImageList = item.getRecruitImageList();
        // Stays empty when there are no images or the first has no icon path; the recruit error
        // image is the fallback resource.
        String url = "";
        if (recruitImageList != null && recruitImageList.size() > 0) {
            RecruitResponseBean.DataBean.DataListBean.RecruitImageListBean recruitImageListBean = recruitImageList.get(0);
            url = recruitImageListBean.getIconPath() != null ? recruitImageListBean.getIconPath() : "";
        }
        PicassoUtil.loadCenterCropImage(mContext, url, icon, R.mipmap.default_recruit_error_img);
        // A status is styled only when it equals a dictionary key; otherwise state, time and
        // budget colour are not set in this call. "10" uses the apply begin time with mode 1; "20"
        // and every other listed key use the apply end time with mode 2, and null times become 0.
        for (int i = 0; i < recruitStatusChildren.size(); i++) {
            statusItem = recruitStatusChildren.get(i);
            if (item.getRecruitStatus() != null && item.getRecruitStatus().equals(statusItem.getDictItemKey())) {
                if (item.getRecruitStatus().equals("10")) {
                    state.setText("即将开始");
                    Long timeF = item.getApplyBeginTime() != null ? item.getApplyBeginTime() : 0L;
                    time.setText(TimeUtil.formatMonthDayTime(timeF, 1));
                    budget.setTextColor(mContext.getResources().getColor(R.color.color_00A7A9));
                    state.setBackground(mContext.getDrawable(R.drawable.shape_recruit_00a7a9));
                } else if (item.getRecruitStatus().equals("20")) {
                    state.setText("报名中");
                    Long timeF = item.getApplyEndTime() != null ? item.getApplyEndTime() : 0L;
                    time.setText(TimeUtil.formatMonthDayTime(timeF, 2));
                    budget.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
                    state.setBackground(mContext.getDrawable(R.drawable.shape_recruit_in));
                } else {
                    // Any listed status other than "10" and "20" is shown as ended.
                    state.setText("已结束");
                    Long timeF = item.getApplyEndTime() != null ? item.getApplyEndTime() : 0L;
                    time.setText(TimeUtil.formatMonthDayTime(timeF, 2));
                    budget.setTextColor(mContext.getResources().getColor(R.color.color_959696));
                    state.setBackground(mContext.getDrawable(R.drawable.shape_recruit_end));
                }
            }
        }
        // Set on every bind so the listener captures this row's item.
        card.setOnClickListener(v -> openRecruitDetail(item, v));
    }

}

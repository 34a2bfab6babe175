/*
 * Binds recruit list items into the recruit_list layout through a plain RecyclerView adapter with
 * a private view holder. onCreateViewHolder stores the parent's context and reloads the
 * "recruitStatus" dictionary each time a holder is made, and onBindViewHolder relies on both, so
 * binding works only after a holder has been created, which RecyclerView does before its first
 * bind. Each bind fills the name, right count, viewer count and first image, styles the status
 * label, time and budget colour by recruit status, and makes the card open the "recruitDetail" web
 * page.
 */
package com.jalmetec.tezongfu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.RecruitResponseBean;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.List;

public class RecruitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * context and recruitStatusChildren are filled in onCreateViewHolder, not in the constructor,
     * and stay null until the first holder exists.
     */
    private Context context;
    /**
     * Holds only the most recently inflated row; each holder keeps its own view.
     */
    private View itemView;
    private List<ConfigAssetInfo> configList;
    private ConfigAssetInfo recruitStatusConfig;
    private List<ConfigAssetInfo.ChildrenDTO> recruitStatusChildren;
    private List<RecruitResponseBean.DataBean.DataListBean> recruitList;
    private ConfigAssetInfo.ChildrenDTO statusItem;

    /**
     * Keeps the caller's list itself, so later changes to it are read at bind time and the caller
     * must notify the adapter of them.
     */
    public RecruitAdapter(List<RecruitResponseBean.DataBean.DataListBean> recruitList) {
        this.recruitList = recruitList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return recruitList != null ? recruitList.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder itemHolder = (MyViewHolder) holder;
        if (recruitList != null && recruitList.size() > 0) {
            RecruitResponseBean.DataBean.DataListBean item = recruitList.get(position);
            String recruitName = item.getRecruitName() == null ? "" : item.getRecruitName();
            MyViewHolder.getTitle(itemHolder).setText(recruitName);

            String budgetAmt = item.getRightCount() == null ? "" : item.getRightCount();
            // The right count defaults to empty text and the viewer count to "0".
            String count = item.getCircuseeCount() == null ? "0" : item.getCircuseeCount();
            MyViewHolder.getBudget(itemHolder).setText(budgetAmt);
            MyViewHolder.getCount(itemHolder).setText(count);
            MyViewHolder.getBudget(itemHolder).setTypeface(MyApplication.typeface);
            List<RecruitResponseBean.DataBean.DataListBean.RecruitImageListBean> recruitImageList = item.getRecruitImageList();
            // An empty URL is passed when the item has no images or the first image has no icon
            // path; the recruit error image is the fallback resource.
            String url = "";
            if (recruitImageList != null && recruitImageList.size() > 0) {
                RecruitResponseBean.DataBean.DataListBean.RecruitImageListBean recruitImageListBean = recruitImageList.get(0);
                url = recruitImageListBean.getIconPath() != null ? recruitImageListBean.getIconPath() : "";
            }
            PicassoUtil.loadCenterCropImage(context, url, MyViewHolder.getIcon(itemHolder), R.mipmap.default_recruit_error_img);
            // Only a status that is a key in the recruit-status dictionary is styled; one that is
            // not leaves the label, time and budget colour unset in this bind. "10" shows the
            // apply begin time with mode 1, while "20" and any other listed key show the apply end
            // time with mode 2; a null time becomes 0.
            for (int i = 0; i < recruitStatusChildren.size(); i++) {
                statusItem = recruitStatusChildren.get(i);
                if (item.getRecruitStatus() != null && item.getRecruitStatus().equals(statusItem.getDictItemKey())) {
                    if (item.getRecruitStatus().equals("10")) {
                        MyViewHolder.getState(itemHolder).setText("即将开始");
                        Long time = item.getApplyBeginTime() != null ? item.getApplyBeginTime() : 0L;
                        MyViewHolder.getTime(itemHolder).setText(TimeUtil.formatMonthDayTime(time, 1));
                        MyViewHolder.getBudget(itemHolder).setTextColor(context.getResources().getColor(R.color.color_00A7A9));
                        MyViewHolder.getState(itemHolder).setBackground(context.getDrawable(R.drawable.shape_recruit_00a7a9));
                    } else if (item.getRecruitStatus().equals("20")) {
                        MyViewHolder.getState(itemHolder).setText("报名中");
                        Long time = item.getApplyEndTime() != null ? item.getApplyEndTime() : 0L;
                        MyViewHolder.getTime(itemHolder).setText(TimeUtil.formatMonthDayTime(time, 2));
                        MyViewHolder.getBudget(itemHolder).setTextColor(context.getResources().getColor(R.color.color_E00427));
                        MyViewHolder.getState(itemHolder).setBackground(context.getDrawable(R.drawable.shape_recruit_in));
                    } else {
                        // Every listed status other than "10" and "20" is shown as ended.
                        MyViewHolder.getState(itemHolder).setText("已结束");
                        Long time = item.getApplyEndTime() != null ? item.getApplyEndTime() : 0L;
                        MyViewHolder.getTime(itemHolder).setText(TimeUtil.formatMonthDayTime(time, 2));
                        MyViewHolder.getBudget(itemHolder).setTextColor(context.getResources().getColor(R.color.color_959696));
                        MyViewHolder.getState(itemHolder).setBackground(context.getDrawable(R.drawable.shape_recruit_end));
                    }
                }
            }
            // The click listener is replaced on each bind so it opens this row's item id.
            MyViewHolder.getCard(itemHolder).setOnClickListener(v -> new WebApi(context, "recruitDetail", item.getId()).startPage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent on every creation, replacing any earlier one.
        context = parent.getContext();
        itemView = LayoutInflater.from(context).inflate(R.layout.recruit_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        // If "recruitStatus" occurs more than once the last entry wins; it must be present, since
        // its children are read unconditionally below.
        configList = AppConfig.getAssetInfos();
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).getDictKey().equals("recruitStatus")) {
                recruitStatusConfig = configList.get(i);
            }
        }
        recruitStatusChildren = recruitStatusConfig.getChildren();
        return myViewHolder;
    }

    /**
     * Looks up the row's views once per inflated layout; the static getters hand them to
     * onBindViewHolder.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView budget;
        private TextView state;
        private ImageView icon;
        private TextView statusBefore;
        private ConstraintLayout card;
        private TextView time;
        private TextView count;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recruit_listTitle);
            budget = itemView.findViewById(R.id.budget_msg);
            state = itemView.findViewById(R.id.tv_state);
            icon = itemView.findViewById(R.id.recruit_listIv);
            statusBefore = itemView.findViewById(R.id.recruit_status_before);
            card = itemView.findViewById(R.id.recruit_listCL);
            time = itemView.findViewById(R.id.tv_time);
            count = itemView.findViewById(R.id.tv_count);
        }

        static TextView getBudget(MyViewHolder v) {
            return v.budget;
        }

        static ConstraintLayout getCard(MyViewHolder v) {
            return v.card;
        }

        static ImageView getIcon(MyViewHolder v) {
            return v.icon;
        }

        static TextView getTitle(MyViewHolder v) {
            return v.title;
        }

        static TextView getCount(MyViewHolder v) {
            return v.count;
        }

        static TextView getState(MyViewHolder v) {
            return v.state;
        }

        static TextView getTime(MyViewHolder v) {
            return v.time;
        }

    }
}

/*
 * Shows recruitment items as cards with a title, a count, a view count, the first image, a status
 * label and a time, and opens the recruitment detail page when a card is tapped. The status
 * styling comes from the "recruitStatus" entry of the app config: onCreateViewHolder looks that
 * entry up and caches its children in statusChildren, and onBindViewHolder scans them to match
 * each item's status key. This relies on a holder being created before it is bound, which
 * RecyclerView does. setDatas stores the list without notifying the adapter.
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
import com.jalmetec.tezongfu.api.response.RemindInterestResponseBean;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RemindInterestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View inflatedView;
    /**
     * Items to show; stays null until setDatas is called, and while null the list shows no rows.
     */
    private List<RemindInterestResponseBean.DataBean> dataList;
    /**
     * Children of the "recruitStatus" config entry. They are refreshed each time a holder is
     * created and read by every bind.
     */
    private List<ConfigAssetInfo.ChildrenDTO> statusChildren;
    /**
     * Holds the last status child examined by the most recent bind; it is only used inside the
     * matching loop.
     */
    private ConfigAssetInfo.ChildrenDTO currentStatusChild;
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    private ConfigAssetInfo recruitStatusConfig;

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv, budgetTv,countTv,stateTv,statusBeforeTv,timeTv;
        private ImageView iconIv;
        private ConstraintLayout cardLayout;

        public MyViewHolder(final View itemView) {
            super(itemView);
            //子项根据返回的itemView在本地寻找其包含的子项，根据id
            titleTv = (TextView) itemView.findViewById(R.id.recruit_listTitle);
            budgetTv = (TextView) itemView.findViewById(R.id.budget_msg);
            stateTv = (TextView)itemView.findViewById(R.id.tv_state);
            iconIv = (ImageView) itemView.findViewById(R.id.recruit_listIv);
            statusBeforeTv = itemView.findViewById(R.id.recruit_status_before);
            cardLayout = itemView.findViewById(R.id.recruit_listCL);
            timeTv = (TextView)itemView.findViewById(R.id.tv_time);
            countTv = (TextView)itemView.findViewById(R.id.tv_count);

        }
    }

    //在构造中需要传入当前容器的上下文对象
    public RemindInterestAdapter(Context context) {
        this.context = context;
    }

    // 打开招募详情页
    private void openRecruitDetail(RemindInterestResponseBean.DataBean classifyItemBean, View v){
        // Opens the page registered under "recruitDetail" for this item's id.
        WebApi webApi = new WebApi (context, "recruitDetail", classifyItemBean.getId());
        webApi.startPage();
    }


    // 为指定条目设置数据
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 获取数据
        // 绑定
        MyViewHolder viewHolder = (MyViewHolder) holder;
        if (dataList != null&&dataList.size()>0) {
            RemindInterestResponseBean.DataBean classifyItemBean = dataList.get(position);

            //招募标题
            String title = classifyItemBean.getRecruitName()==null?"":classifyItemBean.getRecruitName();
            viewHolder.titleTv.setText(title);

            //数量
            viewHolder.budgetTv.setTypeface(MyApplication.typeface);
            String budget = classifyItemBean.getRightCount()==null?"":classifyItemBean.getRightCount();
            // A null view count is shown as "0", while a null right count is shown as empty text.
            String circuseeCount = classifyItemBean.getCircuseeCount()==null?"0":classifyItemBean.getCircuseeCount();
            viewHolder.budgetTv.setText(budget);
            viewHolder.countTv.setText(circuseeCount);

            //招募图片
            String iconUrl = "";
            if (classifyItemBean.getRecruitImageList()!=null&&classifyItemBean.getRecruitImageList().size()>0){
                if (classifyItemBean.getRecruitImageList().get(0).getIconPath()!=null){
                    iconUrl = classifyItemBean.getRecruitImageList().get(0).getIconPath();
                }
            }
            PicassoUtil.loadCenterCropImage(context, iconUrl, viewHolder.iconIv, R.mipmap.default_recruit_error_img);

            //匹配招募状态的配置信息
            for (int i = 0; i < statusChildren.size(); i++) {
                currentStatusChild = statusChildren.get(i);
                if (classifyItemBean.getRecruitStatus()!=null&&classifyItemBean.getRecruitStatus().equals(currentStatusChild.getDictItemKey())) {
                    //待招募
                    if (classifyItemBean.getRecruitStatus().equals("10")) {
                        viewHolder.stateTv.setText("即将开始");
                        // A missing time falls back to 0 before it is formatted.
                        Long applyBeginTime = 0L;
                        if (classifyItemBean.getApplyBeginTime()!=null){
                            applyBeginTime=classifyItemBean.getApplyBeginTime();
                        }
                        viewHolder.timeTv.setText(TimeUtil.formatMonthDayTime(applyBeginTime, 1));
                        viewHolder.budgetTv.setTextColor(context.getResources().getColor(R.color.color_00A7A9));
                    }
                    //报名中
                    else if (classifyItemBean.getRecruitStatus().equals("20")) {
                        viewHolder.stateTv.setText("报名中");
                        Long applyEndTime = 0L;
                        if (classifyItemBean.getApplyEndTime()!=null){
                            applyEndTime=classifyItemBean.getApplyEndTime();
                        }
                        viewHolder.timeTv.setText(TimeUtil.formatMonthDayTime(applyEndTime, 2));
                        viewHolder.budgetTv.setTextColor(context.getResources().getColor(R.color.color_E00427));
                        viewHolder.stateTv.setBackground(context.getDrawable(R.drawable.shape_recruit_in));
                    }
                    //已结束
                    else {
                        viewHolder.stateTv.setText("已结束");
                        Long applyEndTime = 0L;
                        if (classifyItemBean.getApplyEndTime()!=null){
                            applyEndTime=classifyItemBean.getApplyEndTime();
                        }
                        viewHolder.timeTv.setText(TimeUtil.formatMonthDayTime(applyEndTime, 2));
                        viewHolder.budgetTv.setTextColor(context.getResources().getColor(R.color.color_959696));
                        viewHolder.stateTv.setBackground(context.getDrawable(R.drawable.shape_recruit_end));
                    }
                }
            }

            // The whole card is the click target, and it opens the detail page for the item bound
            // here.
            viewHolder.cardLayout.setOnClickListener(v -> openRecruitDetail(classifyItemBean, v));
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null? dataList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //这里采用自定义的ViewHolder
        inflatedView = layoutInflater.inflate(R.layout.recruit_list, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(inflatedView);

        // Every asset config is scanned. If several entries have the key "recruitStatus", the last
        // one wins. This lookup runs again for each holder that is created.
        configList = AppConfig.getAssetInfos();
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).getDictKey().equals("recruitStatus")) {
                recruitStatusConfig = configList.get(i);
            }
        }
        // statusChildren is replaced by this list on every holder creation.
        statusChildren = recruitStatusConfig.getChildren();


        return viewHolder;
    }


    /**
     * Stores the list reference without notifying; the caller refreshes the adapter.
     */
    public void setDatas(List<RemindInterestResponseBean.DataBean> Datas) {
        dataList = Datas;
    }

}

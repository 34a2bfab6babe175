/*
 * Binds a list of followed recruitment items to rows showing title, budget text, view count, cover
 * image and a status badge with a date. Status styling depends on the recruitStatus dictionary
 * read from AppConfig in onCreateViewHolder, whose children list the bind step then matches
 * against each item's status code. A click opens the item's detail page through WebApi. A long
 * press opens an AttentionDialog whose pin and unfollow actions send the item id through
 * AttentionUtil. After either request succeeds, the RefreshRecruitList callback, when one was
 * supplied, lets the owner reload the list.
 */
package com.jalmetec.tezongfu.adapter.attention;

import android.app.Activity;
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
import com.jalmetec.tezongfu.activity.dialog.AttentionDialog;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.callback.AttentionCallback;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.attention.AttentionRecruitResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.AttentionUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionRecruitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Rows to show; a null or empty list yields zero items, and only the first constructor and
     * setDatas fill it.
     */
    private List<AttentionRecruitResponse.DataDTO.DataListDTO> datas;
    private View view;
    /**
     * Scratch field holding the last dictionary entry the bind loop examined; its value carries no
     * meaning between binds.
     */
    private ConfigAssetInfo.ChildrenDTO childrenDTO;
    private ConfigAssetInfo configInfo;
    /**
     * Status dictionary entries from the recruitStatus config; this stays empty until the first
     * onCreateViewHolder, so no status can be styled before then.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOS = new ArrayList<>();
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    /**
     * Called after a successful pin or unfollow; only the second constructor sets it, so with the
     * first constructor those actions never trigger a reload.
     */
    private RefreshRecruitList refresh;

    public AttentionRecruitAdapter(Context mContext, List<AttentionRecruitResponse.DataDTO.DataListDTO> datas) {
        this.datas = datas;
        this.mContext = mContext;

    }

    /**
     * Replaces the list reference without notifying the adapter, so callers must call a notify
     * method themselves for rows to update.
     */
    public void setDatas(List<AttentionRecruitResponse.DataDTO.DataListDTO> datas) {
        this.datas = datas;
    }

    /**
     * Leaves datas null, so the adapter shows nothing until setDatas is called.
     */
    public AttentionRecruitAdapter(Context context, RefreshRecruitList refresh) {
        this.mContext = context;
        this.refresh = refresh;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for that same
        // position, and onCreateViewHolder, with its config scan, runs once for each newly seen
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) return datas.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        AttentionRecruitResponse.DataDTO.DataListDTO dataListDTO = datas.get(position);
        // Missing text fields fall back to empty strings and a missing view count to "0", so
        // setText never receives null.
        String recruitName = dataListDTO.getRecruitName() == null ? "" : dataListDTO.getRecruitName();
        viewHolder.recruitTitleTv.setText(recruitName);
        viewHolder.recruitBudgetTv.setTypeface(MyApplication.typeface);
        String creRgtNum = dataListDTO.getCreRgtNum() == null ? "" : dataListDTO.getCreRgtNum();
        //浏览量
        String circuseeCount = dataListDTO.getCircuseeCount() == null ? "0" : dataListDTO.getCircuseeCount();
        viewHolder.recruitBudgetTv.setText(creRgtNum);
        viewHolder.tv_count.setText(circuseeCount);
        List<AttentionRecruitResponse.DataDTO.DataListDTO.RecruitCoverFileBean> recruitCoverFileList = dataListDTO.getRecruitCoverFileList();
        String path = "";
        // Only the first cover file is used; with no list, an empty list or a null icon path, the
        // path stays empty and only the error drawable is left to show.
        if (recruitCoverFileList != null && recruitCoverFileList.size() > 0) {
            AttentionRecruitResponse.DataDTO.DataListDTO.RecruitCoverFileBean recruitCoverFileBean = recruitCoverFileList.get(0);
            if (recruitCoverFileBean.getIconPath() != null)
                path = recruitCoverFileBean.getIconPath();
        }
        PicassoUtil.loadCenterCropImage(mContext, path, viewHolder.recruitImg, R.mipmap.default_recruit_error_img);
        // Styles the badge only when the item's status equals a dictionary key, and an unmatched
        // status leaves the badge and date as they were; for example, status "20" with a "20" key
        // takes the second branch, uses color_E00427 for the budget text and shows the apply end
        // time with mode 2.
        for (int j = 0; j < childrenDTOS.size(); j++) {
            childrenDTO = childrenDTOS.get(j);
            if (dataListDTO.getRecruitStatus().equals(childrenDTO.getDictItemKey())) {
                // Status "10" shows the apply start time with mode 1; a null time becomes 0 before
                // formatting.
                if (dataListDTO.getRecruitStatus().equals("10")) {
                    viewHolder.recruitStatusTv.setText("即将开始");
                    viewHolder.recruitBudgetTv.setTextColor(mContext.getResources().getColor(R.color.color_00A7A9));
                    viewHolder.recruitStatusTv.setBackground(mContext.getDrawable(R.drawable.shape_recruit_00a7a9));
                    Long applyBeginTime = dataListDTO.getApplyBeginTime() == null ? 0 : dataListDTO.getApplyBeginTime();
                    viewHolder.tv_time.setText(TimeUtil.formatMonthDayTime(applyBeginTime,1));
                } else if (dataListDTO.getRecruitStatus().equals("20")) {
                    viewHolder.recruitStatusTv.setText("报名中");
                    viewHolder.recruitBudgetTv.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
                    viewHolder.recruitStatusTv.setBackground(mContext.getDrawable(R.drawable.shape_recruit_in));
                    Long applyEndTime = dataListDTO.getApplyEndTime() == null ? 0 : dataListDTO.getApplyEndTime();
                    viewHolder.tv_time.setText(TimeUtil.formatMonthDayTime(applyEndTime,2));
                } else {
                    viewHolder.recruitStatusTv.setText("已结束");
                    viewHolder.recruitBudgetTv.setTextColor(mContext.getResources().getColor(R.color.color_959696));
                    viewHolder.recruitStatusTv.setBackground(mContext.getDrawable(R.drawable.shape_recruit_end));
                    Long applyEndTime = dataListDTO.getApplyEndTime() == null ? 0 : dataListDTO.getApplyEndTime();
                    viewHolder.tv_time.setText(TimeUtil.formatMonthDayTime(applyEndTime,2));
                }
            }
        }
        // Clicking the row opens the detail page for the item's busId.
        viewHolder.recruitCL.setOnClickListener(v -> {
            new WebApi(mContext, "recruitDetail", dataListDTO.getBusId()).startPage();
        });
        // A new helper is built on every bind; its callbacks reload only on success and only when
        // a refresh listener exists.
        AttentionUtil attentionUtil = new AttentionUtil(mContext, new AttentionCallback() {
            @Override
            public void topAttention(boolean isSuccess) {
                if (isSuccess && refresh != null) {
                    refresh.refresh();
                }
            }

            @Override
            public void cancelAttention(boolean isSuccess) {
                if (isSuccess && refresh != null) {
                    refresh.refresh();
                }
            }
        });
        viewHolder.recruitCL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The cast requires the adapter's context to be an Activity, otherwise the long
                // press throws ClassCastException.
                AttentionDialog attentionDialog = new AttentionDialog((Activity) mContext, 0, new AttentionDialog.OnClickListener() {
                    @Override
                    public void onTop() {
                        // Both dialog actions send a map holding only the item's id under the key
                        // "id".
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", dataListDTO.getId());
                        attentionUtil.setTop(map, mContext);
                    }

                    @Override
                    public void onCancelAttention() {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", dataListDTO.getId());
                        attentionUtil.cancelAttention(map, mContext);
                    }

                    // Share has no action here.
                    @Override
                    public void onShare() {

                    }
                });
                attentionDialog.show();
                // Returning true consumes the long press, so the click listener does not run on
                // release.
                return true;
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The inflated view is also stored in the view field, which only ever holds the most
        // recently created row.
        view = LayoutInflater.from(mContext).inflate(R.layout.recruit_list, parent, false);
        viewHolder = new MyViewHolder(view);
        configInfoList = AppConfig.getAssetInfos();
        // If several entries carry "recruitStatus", the last one wins. Without one no status is
        // styled.
        for (int i = 0; i < configInfoList.size(); i++) {
            if (configInfoList.get(i).getDictKey().equals("recruitStatus")) {
                //招募的配置实体类
                configInfo = configInfoList.get(i);
            }
        }
        // configInfo is a field, so once found it is kept and reused even if a later config scan
        // lacks the recruitStatus entry.
        if (configInfo != null) {
            childrenDTOS = configInfo.getChildren();
        }
        return viewHolder;
    }

    /**
     * Caches the row's child views once at creation, so binding does not search the layout again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView recruitTitleTv;
        private TextView recruitBudgetTv;
        private ImageView recruitImg;
        private TextView recruitStatusTv;
        private ConstraintLayout recruitCL;
        private TextView recruitOrganizeNameTv;
        private TextView tv_time;
        private TextView tv_count;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            recruitTitleTv = itemView.findViewById(R.id.recruit_listTitle);
            recruitBudgetTv = itemView.findViewById(R.id.budget_msg);
            recruitImg = itemView.findViewById(R.id.recruit_listIv);
            recruitStatusTv = itemView.findViewById(R.id.tv_state);
            recruitCL = itemView.findViewById(R.id.recruit_listCL);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_count = itemView.findViewById(R.id.tv_count);

        }
    }

    /**
     * Implemented by the owner to reload the list after a pin or unfollow succeeds.
     */
    public interface RefreshRecruitList {
        void refresh();
    }


}

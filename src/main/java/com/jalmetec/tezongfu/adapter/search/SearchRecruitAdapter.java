/*
 * Fills the rows of a RecyclerView with recruitment records. Each row shows a title, the
 * rightCount text, the circuseeCount text, the first image, and a status badge with a matching
 * colour and time, and a click opens the recruitment detail page through WebApi.
 * onCreateViewHolder inflates the row and reloads the "recruitStatus" dictionary from AppConfig
 * into childrenDTOS. onBindViewHolder scans that list to decide whether the record's status is
 * known before styling it. Records come from a constructor or from setDatas, which only replaces
 * the reference.
 */
package com.jalmetec.tezongfu.adapter.search;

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
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.RecruitResponseBean;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchRecruitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private View view;
    /**
     * Holds an empty list until onCreateViewHolder replaces it with AppConfig.getAssetInfos().
     */
    private List<ConfigAssetInfo> configInfoList=new ArrayList<>();
    /**
     * The "recruitStatus" dictionary entry. The loop in onCreateViewHolder sets it through this.,
     * because a local variable of the same name hides the field inside the loop.
     */
    private ConfigAssetInfo configInfo;
    /**
     * Loop cursor for the status scan, holding only the last entry visited.
     */
    private ConfigAssetInfo.ChildrenDTO childrenDTO;
    /**
     * Status codes and names. onCreateViewHolder must set this before any bind iterates it.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOS;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<RecruitResponseBean.DataBean.DataListBean> datas;

    public SearchRecruitAdapter(Context mContext) {
        this.mContext = mContext;
    }



    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        RecruitResponseBean.DataBean.DataListBean dataBean=datas.get(position);
        String recruitTitle="";
        if (dataBean.getRecruitName()==null){
            recruitTitle="";
        }else {
            recruitTitle=dataBean.getRecruitName();
        }
        myViewHolder.getRecruitTitleTv().setText(recruitTitle);
        String recruitBudget="";
        String recruitCount="";
        // The rightCount text goes into the budget view unchanged, and null shows as empty.
        if (dataBean.getRightCount()==null){
            recruitBudget="";
        }else {
            recruitBudget=dataBean.getRightCount();
        }
        // A missing circuseeCount shows "0" rather than a blank.
        if (dataBean.getCircuseeCount()==null){
            recruitCount="0";
        }else {
            recruitCount=dataBean.getCircuseeCount();
        }
        myViewHolder.getRecruitBudgetTv().setText(recruitBudget);
        myViewHolder.getTvCount().setText(recruitCount);
        List<RecruitResponseBean.DataBean.DataListBean.RecruitImageListBean> imglist=dataBean.getRecruitImageList();
        // Stays empty when there is no image or the first image has no icon path. PicassoUtil then
        // gets the empty path together with the recruit error image.
        String recruitImgPath="";
        if (imglist!=null&&imglist.size()>0){
            RecruitResponseBean.DataBean.DataListBean.RecruitImageListBean imgbean=imglist.get(0);
            if (imgbean.getIconPath()!=null){
                recruitImgPath=imgbean.getIconPath();
            }
        }
        PicassoUtil.loadCenterCropImage(mContext, recruitImgPath, myViewHolder.getRecruitImg(), R.mipmap.default_recruit_error_img);

        // Styling happens only when the record's status equals a dictionary key. A null status, or
        // one with no entry, leaves this row's state text, colour and time as they were.
        for (int i=0;i<childrenDTOS.size();i++){
            childrenDTO=childrenDTOS.get(i);
            if (dataBean.getRecruitStatus()!=null) {
                if (dataBean.getRecruitStatus().equals(childrenDTO.getDictItemKey())) {
                    // Status "10" shows the about-to-start badge in teal with the application
                    // begin time, in format mode 1. Status "20" shows the enrolling badge in red
                    // with the application end time, in mode 2. Any other matched code shows the
                    // ended badge in grey, also with the end time.
                    if (dataBean.getRecruitStatus().equals("10")) {
                        myViewHolder.getTvState().setText("即将开始");
                        myViewHolder.getRecruitBudgetTv().setTextColor(mContext.getResources().getColor(R.color.color_00A7A9));
                        myViewHolder.getTvState().setBackground(mContext.getDrawable(R.drawable.shape_recruit_00a7a9));
                        // A null application time is replaced by 0L, so TimeUtil always receives a
                        // number.
                        Long recruitTime=0l;
                        if (dataBean.getApplyBeginTime()!=null){
                            recruitTime=dataBean.getApplyBeginTime();
                        }
                        myViewHolder.getRecruitTimeTv().setText(TimeUtil.formatMonthDayTime(recruitTime,1));
                    } else if (dataBean.getRecruitStatus().equals("20")){
                        myViewHolder.getTvState().setText("报名中");
                        myViewHolder.getRecruitBudgetTv().setTextColor(mContext.getResources().getColor(R.color.color_E00427));
                        myViewHolder.getTvState().setBackground(mContext.getDrawable(R.drawable.shape_recruit_in));
                        Long recruitTime=0l;
                        if (dataBean.getApplyEndTime()!=null){
                            recruitTime=dataBean.getApplyEndTime();
                        }
                        myViewHolder.getRecruitTimeTv().setText(TimeUtil.formatMonthDayTime(recruitTime,2));
                    }else {
                        myViewHolder.getTvState().setText("已结束");
                        myViewHolder.getRecruitBudgetTv().setTextColor(mContext.getResources().getColor(R.color.color_959696));
                        myViewHolder.getTvState().setBackground(mContext.getDrawable(R.drawable.shape_recruit_end));
                        Long recruitTime=0l;
                        if (dataBean.getApplyEndTime()!=null){
                            recruitTime=dataBean.getApplyEndTime();
                        }
                        myViewHolder.getRecruitTimeTv().setText(TimeUtil.formatMonthDayTime(recruitTime,2));
                    }
                }
            }
        }
        // The listener captures this position's record and opens the "recruitDetail" page with its
        // id. It is replaced on every bind.
        myViewHolder.getRecruitCL().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebApi(mContext,"recruitDetail",dataBean.getId()).startPage();
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        LayoutInflater inflater=LayoutInflater.from(mContext);
        view=inflater.inflate(R.layout.recruit_list,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        //字典值
        configInfoList = AppConfig.getAssetInfos();
        // Every holder creation rescans all dictionaries. If "recruitStatus" appears more than
        // once, the last entry wins.
        for (int i=0;i<configInfoList.size();i++){
            ConfigAssetInfo configInfo = configInfoList.get(i);
            if (configInfo.getDictKey().equals("recruitStatus")) {
                this.configInfo=configInfoList.get(i);
            }
        }
        // Reads the field, because the loop's local configInfo is out of scope here. If
        // "recruitStatus" was never found, the field is null and this throws NullPointerException.
        childrenDTOS=configInfo.getChildren();

        return myViewHolder;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for the rows to refresh.
     */
    public void setDatas(List<RecruitResponseBean.DataBean.DataListBean> datas) {
        this.datas = datas;
    }

    public SearchRecruitAdapter(Context mContext, List<RecruitResponseBean.DataBean.DataListBean> datas) {
        this.mContext = mContext;
        this.datas = datas;

    }
    /**
     * Caches the row's views once per inflated layout, so binds reuse them instead of looking them
     * up again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView getRecruitBudgetTv() {
            return recruitBudgetTv;
        }

        public ConstraintLayout getRecruitCL() {
            return recruitCL;
        }

        public ImageView getRecruitImg() {
            return recruitImg;
        }

        public TextView getRecruitTimeTv() {
            return recruitTimeTv;
        }

        public TextView getRecruitTitleTv() {
            return recruitTitleTv;
        }
        public TextView getTvCount() {
            return tv_count;
        }
        public TextView getTvState() {
            return tv_state;
        }

        private ImageView recruitImg;
        private TextView recruitTitleTv;
        private TextView recruitBudgetTv;
        private TextView recruitTimeTv;
        private TextView recruitStatusTv;
        private ConstraintLayout recruitCL;
        private TextView tv_count;
        private TextView tv_state;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            recruitTitleTv=(TextView) itemView.findViewById(R.id.recruit_listTitle);
            recruitBudgetTv=(TextView) itemView.findViewById(R.id.budget_msg);
            tv_state=(TextView) itemView.findViewById(R.id.tv_state);
            recruitImg=(ImageView) itemView.findViewById(R.id.recruit_listIv);
            recruitStatusTv=(TextView) itemView.findViewById(R.id.recruit_status_before);
            recruitTimeTv=(TextView) itemView.findViewById(R.id.tv_time);
            recruitCL=(ConstraintLayout) itemView.findViewById(R.id.recruit_listCL);
            tv_count=(TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}

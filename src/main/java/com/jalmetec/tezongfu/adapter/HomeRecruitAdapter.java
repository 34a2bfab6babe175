/*
 * Binds a list of recruit records into rows of the recruit_home_list layout for a RecyclerView.
 * onCreateViewHolder inflates a row, wraps its views in MyViewHolder and reads the recruitStatus
 * entry from AppConfig's asset list. onBindViewHolder then fills each row from the record at that
 * position, replaces null fields with fallbacks, and picks the label, colors and backgrounds by
 * recruitStatus. Clicking a row opens the recruitDetail page through WebApi and reports a
 * home_recruit_item_click event carrying the record id.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.RecruitResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页招募列表adapter
 */
public class HomeRecruitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, so changes the caller makes show up after the next
     * notify. getItemCount treats null as empty.
     */
    private List<RecruitResponse.DataDTO.DataListDTO> recruitList;
    /**
     * Holds whichever row was inflated last; each onCreateViewHolder call overwrites it.
     */
    private View itemView;
    private List<ConfigAssetInfo> configList;
    /**
     * Set in onCreateViewHolder to the last config entry whose dictKey is recruitStatus, because
     * the loop does not stop at the first match.
     */
    private ConfigAssetInfo recruitStatusConfig;
    private List<ConfigAssetInfo.ChildrenDTO>statusChildren;

    /**
     * Only stores the two references; the status config is read later, when holders are created.
     */
    public HomeRecruitAdapter(Context context, List<RecruitResponse.DataDTO.DataListDTO> recruitList) {
        this.context = context;
        this.recruitList = recruitList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        //viewHolder适配
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // RecyclerView only passes positions below getItemCount, so the list is indexed directly.
        RecruitResponse.DataDTO.DataListDTO dataDTO = recruitList.get(position);
        //项目名称
        String recruitName = dataDTO.getRecruitName();
        // A null name becomes an empty string so the title shows blank. The else branch reads the
        // same getter again and gets the same value.
        if (recruitName==null){
            recruitName="";
        }else {
            recruitName=dataDTO.getRecruitName();
        }
        holder.getTitleTv(holder).setText(recruitName);
        holder.getPriceTv(holder).setText("债券数量");
        String rightCount=dataDTO.getRightCount();
        if (rightCount==null){
            rightCount="";
        }else {
            rightCount=dataDTO.getRightCount();
        }
        // A missing circuseeCount is shown as "0", while missing name and rightCount fall back to
        // an empty string.
        String count=dataDTO.getCircuseeCount();
        if (count ==null){
            count="0";
        }else {
            count=dataDTO.getCircuseeCount();
        }
        holder.getNowPriceTv(holder).setText(rightCount);
        holder.getCountTv(holder).setText(count);
        // 设置Typeface
        holder.getNowPriceTv(holder).setTypeface(MyApplication.typeface);
        //招募图片
        List<RecruitResponse.DataDTO.DataListDTO.RecruitImageListBean> imgList = dataDTO.getRecruitImageList();
        // Only the first image is used. pic stays empty when the list is null or empty or the
        // first icon path is null, and the empty path is still passed to PicassoUtil with the
        // error drawable.
        String pic="";
        if (imgList!=null&&imgList.size()>0){
            if (imgList.get(0).getIconPath()!=null){
                pic=imgList.get(0).getIconPath();
            }
        }
        PicassoUtil.loadImage(context, pic, holder.getIconIv(holder), R.mipmap.default_recruit_error_img);
        //设置状态
        String status;
        // A null status becomes "", so the equals checks below cannot throw, and the record lands
        // in the ended branch.
        if (dataDTO.getRecruitStatus()==null){
            status="";
        }else {
            status=dataDTO.getRecruitStatus();
        }
        // "10" shows 即将开始 with the begin time, and "20" shows 报名中 with 预计 plus the end time. Any
        // other value, such as "30" or "", shows 已结束. Each branch sets the text, color and
        // background of statusTv, nowPriceTv and timeTv, so a recycled row never keeps the
        // previous record's style.
        if (status.equals("10")) {
            holder.getStatusTv(holder).setBackgroundResource(R.drawable.shape_recruit_00a7a9);
            holder.getStatusTv(holder).setText("即将开始");
            holder.getNowPriceTv(holder).setTextColor(Color.parseColor("#ff00A7A9"));
            // A missing begin time is formatted as 0L. Mode 1 is used here, while both end-time
            // branches use mode 2.
            Long beginTime=0L;
            if (dataDTO.getApplyBeginTime()!=null){
                beginTime=dataDTO.getApplyBeginTime();
            }
            holder.getTimeTv(holder).setText(TimeUtil.formatMonthDayTime(beginTime,1));
            holder.getTimeTv(holder).setTextColor(Color.parseColor("#ff00A7A9"));
            holder.getTimeTv(holder).setBackgroundResource(R.drawable.shape_debt_end_time_tv_before);
        } else if (status.equals("20")) {
            holder.getStatusTv(holder).setText("报名中");
            holder.getStatusTv(holder).setBackgroundResource(R.drawable.shape_debt_tv_in);
            holder.getNowPriceTv(holder).setTextColor(Color.parseColor("#ffd84444"));
            Long endTime=0L;
            if (dataDTO.getApplyEndTime()!=null){
                endTime=dataDTO.getApplyEndTime();
            }
            holder.getTimeTv(holder).setText("预计"+TimeUtil.formatMonthDayTime(endTime,2));
            holder.getTimeTv(holder).setTextColor(Color.parseColor("#ffd84444"));
            holder.getTimeTv(holder).setBackgroundResource(R.drawable.shape_debt_end_time_tv_in);
        } else  {
            holder.getStatusTv(holder).setText("已结束");
            holder.getStatusTv(holder).setBackgroundResource(R.drawable.shape_debt_tv_end);
            holder.getNowPriceTv(holder).setTextColor(Color.parseColor("#FF8A8A8A"));
            // Same end-time fallback as the "20" branch, but the text has no 预计 prefix.
            Long endTime=0L;
            if (dataDTO.getApplyEndTime()!=null){
                endTime=dataDTO.getApplyEndTime();
            }
            holder.getTimeTv(holder).setText(TimeUtil.formatMonthDayTime(endTime,2));
            holder.getTimeTv(holder).setTextColor(Color.parseColor("#FF8A8A8A"));
            holder.getTimeTv(holder).setBackgroundResource(R.drawable.shape_debt_end_time_tv_end);
        }
        //招募id
        String id;
        // A null id becomes "". The value is kept in its own effectively final variable because
        // the click lambda captures it.
        if (dataDTO.getId()==null){
            id="";
        }else {
            id= dataDTO.getId();
        }
        // The listener is replaced on every bind, so a recycled row opens the record it currently
        // shows.
        holder.getAuctionCl(holder).setOnClickListener(v -> {
            new WebApi(context,"recruitDetail",id).startPage();
            //上报
            List<StatisticsRequest.EventListDTO>eventList=new ArrayList<>();
            StatisticsRequest.EventListDTO event=new StatisticsRequest.EventListDTO();
            event.setType("id");
            List<String> params=new ArrayList<>();
            params.add(id);
            event.setParam(params);
            eventList.add(event);
            StatisticsUtils statisticsUtils=new StatisticsUtils();
            statisticsUtils.reportEvent("10","home_recruit_item_click",eventList,context);
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        itemView = LayoutInflater.from(context).inflate(R.layout.recruit_home_list, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        // The config list is rescanned for every new holder, and recruitStatusConfig and
        // statusChildren are reassigned each time.
        configList= AppConfig.getAssetInfos();
        for (int j = 0; j < configList.size(); j++) {
            if (configList.get(j).getDictKey().equals("recruitStatus")){
                recruitStatusConfig=configList.get(j);
            }
        }
        statusChildren=recruitStatusConfig.getChildren();
        return holder;
    }



    @Override
    public int getItemCount() {
        // Both a null list and an empty list give 0 rows.
        if (recruitList != null && recruitList.size() > 0) {
            return recruitList.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * calling findViewById again.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private TextView priceTv;
        private TextView nowPriceTv;
        private ConstraintLayout auctionCl;
        private ImageView iconIv;
        private TextView statusTv;
        private TextView timeTv;
        private TextView countTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.auction_titleTv);
            priceTv = itemView.findViewById(R.id.price_tv);
            nowPriceTv = itemView.findViewById(R.id.now_priceTv);
            timeTv = itemView.findViewById(R.id.auction_timeTv);
            statusTv = itemView.findViewById(R.id.auction_statusTv);
            iconIv = itemView.findViewById(R.id.auction_Iv);
            auctionCl = itemView.findViewById(R.id.auction_CL);
            countTv = itemView.findViewById(R.id.tv_count);

        }
        /**
         * Each getter returns the field of the holder passed in. Callers pass the holder itself,
         * so holder.getTitleTv(holder) is its own titleTv.
         */
        public TextView getTitleTv(MyViewHolder myViewHolder) {
            return myViewHolder.titleTv;
        }

        public TextView getPriceTv(MyViewHolder myViewHolder) {
            return myViewHolder.priceTv;
        }
            public TextView getNowPriceTv(MyViewHolder myViewHolder) {
                return myViewHolder.nowPriceTv;
            }

        public ConstraintLayout getAuctionCl(MyViewHolder myViewHolder) {
            return myViewHolder.auctionCl;
        }


        public ImageView getIconIv(MyViewHolder myViewHolder) {
            return myViewHolder.iconIv;
        }
        public TextView getStatusTv(MyViewHolder myViewHolder) {
            return myViewHolder.statusTv;
        }
        public TextView getTimeTv(MyViewHolder myViewHolder) {
            return myViewHolder.timeTv;
        }
        public TextView getCountTv(MyViewHolder myViewHolder) {
            return myViewHolder.countTv;
        }

    }
}

/*
 * Fills recruit rows of recruit_home_list through BaseQuickAdapter, which calls convert with each
 * item already resolved. The constructor looks up the recruitStatus config entry once. convert
 * finds each view by id, shows a left or right spacer by row parity, and fills text, image and
 * status styling with the same fallbacks and status rules as HomeRecruitAdapter. Its row click
 * goes to reportRecruitClick, which opens the recruitDetail page via WebApi and reports a
 * home_recruit_item_click event with the record id.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.Color;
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
public class HomeRecruitBQAdapter extends BaseQuickAdapter<RecruitResponse.DataDTO.DataListDTO, BaseViewHolder> {

    /**
     * The initial empty list is replaced by AppConfig.getAssetInfos() in the constructor.
     */
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    private ConfigAssetInfo recruitStatusConfig;
    private List<ConfigAssetInfo.ChildrenDTO> statusChildren;

    /**
     * data may be null; it goes to BaseQuickAdapter together with the row layout id.
     */
    public HomeRecruitBQAdapter(@Nullable List<RecruitResponse.DataDTO.DataListDTO> data) {
        super(R.layout.recruit_home_list, data);
        configList = AppConfig.getAssetInfos();
        for (int j = 0; j < configList.size(); j++) {
            // The loop does not break, so if several entries share the recruitStatus key, the last
            // one wins.
            if (configList.get(j).getDictKey().equals("recruitStatus")) {
                recruitStatusConfig = configList.get(j);
            }
        }
        // If no entry matches, recruitStatusConfig and statusChildren both stay null.
        if (recruitStatusConfig != null) {
            statusChildren = recruitStatusConfig.getChildren();
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RecruitResponse.DataDTO.DataListDTO dataDTO) {
        TextView titleTv = viewHolder.getView(R.id.auction_titleTv);
        TextView priceTv = viewHolder.getView(R.id.price_tv);
        TextView nowPriceTv = viewHolder.getView(R.id.now_priceTv);
        TextView timeTv = viewHolder.getView(R.id.auction_timeTv);
        TextView statusTv = viewHolder.getView(R.id.auction_statusTv);
        ImageView iconIv = viewHolder.getView(R.id.auction_Iv);
        ConstraintLayout auctionCl = viewHolder.getView(R.id.auction_CL);
        TextView countTv = viewHolder.getView(R.id.tv_count);
        View leftView = viewHolder.getView(R.id.view_left);
        View rightView = viewHolder.getView(R.id.view_right);
        // Even positions (0, 2, 4) show the left spacer and odd ones (1, 3) show the right. Both
        // views are set on every bind, so a recycled row never keeps the other side visible.
        if (viewHolder.getAbsoluteAdapterPosition() % 2 == 0) {
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
        } else {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        }
        //项目名称
        String recruitName = dataDTO.getRecruitName();
        if (recruitName == null) {
            recruitName = "";
        } else {
            recruitName = dataDTO.getRecruitName();
        }
        titleTv.setText(recruitName);
        // The label reads 资产数量 here, where HomeRecruitAdapter shows 债券数量.
        priceTv.setText("资产数量");
        String rightCount = dataDTO.getRightCount();
        if (rightCount == null) {
            rightCount = "";
        } else {
            rightCount = dataDTO.getRightCount();
        }
        String count = dataDTO.getCircuseeCount();
        // A missing circuseeCount shows "0", while a missing name or rightCount shows blank.
        if (count == null) {
            count = "0";
        } else {
            count = dataDTO.getCircuseeCount();
        }
        nowPriceTv.setText(rightCount);
        countTv.setText(count);
        // 设置Typeface
        nowPriceTv.setTypeface(MyApplication.typeface);
        //招募图片
        List<RecruitResponse.DataDTO.DataListDTO.RecruitImageListBean> imgList = dataDTO.getRecruitImageList();
        String pic = "";
        // Only the first image's icon path is used. pic stays empty when the list is null or empty
        // or that path is null.
        if (imgList != null && imgList.size() > 0) {
            if (imgList.get(0).getIconPath() != null) {
                pic = imgList.get(0).getIconPath();
            }
        }
        PicassoUtil.loadImage(mContext, pic, iconIv, R.mipmap.default_recruit_error_img);
        //设置状态
        String status;
        // A null status is turned into "" so the equals checks are null-free.
        if (dataDTO.getRecruitStatus() == null) {
            status = "";
        } else {
            status = dataDTO.getRecruitStatus();
        }
        // "10" shows 即将开始 with the begin time, and "20" shows 报名中 with 预计 plus the end time. Any
        // other value, including "", shows 已结束 with the end time. Each branch restyles all three
        // views for recycled rows.
        if (status.equals("10")) {
            statusTv.setBackgroundResource(R.drawable.shape_recruit_00a7a9);
            statusTv.setText("即将开始");
            nowPriceTv.setTextColor(Color.parseColor("#ff00A7A9"));
            // A missing time falls back to 0L before formatting. The begin time uses mode 1 and
            // both end-time branches use mode 2.
            Long beginTime = 0L;
            if (dataDTO.getApplyBeginTime() != null) {
                beginTime = dataDTO.getApplyBeginTime();
            }
            timeTv.setText(TimeUtil.formatMonthDayTime(beginTime, 1));
            timeTv.setTextColor(Color.parseColor("#ff00A7A9"));
            timeTv.setBackgroundResource(R.drawable.shape_debt_end_time_tv_before);
        } else if (status.equals("20")) {
            statusTv.setText("报名中");
            statusTv.setBackgroundResource(R.drawable.shape_debt_tv_in);
            nowPriceTv.setTextColor(Color.parseColor("#ffd84444"));
            Long endTime = 0L;
            if (dataDTO.getApplyEndTime() != null) {
                endTime = dataDTO.getApplyEndTime();
            }
            timeTv.setText("预计" + TimeUtil.formatMonthDayTime(endTime, 2));
            timeTv.setTextColor(Color.parseColor("#ffd84444"));
            timeTv.setBackgroundResource(R.drawable.shape_debt_end_time_tv_in);
        } else {
            statusTv.setText("已结束");
            statusTv.setBackgroundResource(R.drawable.shape_debt_tv_end);
            nowPriceTv.setTextColor(Color.parseColor("#FF8A8A8A"));
            Long endTime = 0L;
            if (dataDTO.getApplyEndTime() != null) {
                endTime = dataDTO.getApplyEndTime();
            }
            timeTv.setText(TimeUtil.formatMonthDayTime(endTime, 2));
            timeTv.setTextColor(Color.parseColor("#FF8A8A8A"));
            timeTv.setBackgroundResource(R.drawable.shape_debt_end_time_tv_end);
        }
        //招募id
        String id;
        // A null id becomes "". The effectively final local is what the click lambda captures.
        if (dataDTO.getId() == null) {
            id = "";
        } else {
            id = dataDTO.getId();
        }
        // The listener is reset on every convert, so a reused row reports and opens its current
        // record.
        auctionCl.setOnClickListener(view -> {
            reportRecruitClick(id, view);
        });
    }

    /**
     * Opens the detail page first, then reports a single event of type "id" whose only param is
     * the record id.
     */
    private void reportRecruitClick(String dataDTOId, View view) {
        new WebApi(mContext, "recruitDetail", dataDTOId).startPage();
        //上报
        List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
        StatisticsRequest.EventListDTO event = new StatisticsRequest.EventListDTO();
        event.setType("id");
        List<String> params = new ArrayList<>();
        params.add(dataDTOId);
        event.setParam(params);
        eventList.add(event);
        StatisticsUtils statisticsUtils = new StatisticsUtils();
        // A new StatisticsUtils is created per click, and the event goes out with the fixed code
        // "10" and the name home_recruit_item_click.
        statisticsUtils.reportEvent("10", "home_recruit_item_click", eventList, mContext);
    }
}

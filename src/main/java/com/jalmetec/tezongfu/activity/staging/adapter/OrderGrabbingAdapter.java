/*
 * Binds grab-order list rows, choosing icon, time label, countdown or fixed time, and button
 * visibility from the order's grab status code. When an adapter is created, the instance
 * initializer reads the app's asset dictionary once, so that each bind can turn cooperation codes
 * into display names. Statuses 10, 20 and 30 start a per-item CountDownTimer that redraws the
 * countdown text through highlightCountdown every 100 ms. When a timer finishes, it posts a
 * RefreshOrderGrabEvent on the default EventBus so that a subscriber can reload the list. Tapping
 * a row opens the grab-order detail page through WebApi.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.event.RefreshOrderGrabEvent;
import com.jalmetec.tezongfu.response.OrderGrabResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderGrabbingAdapter extends BaseQuickAdapter<OrderGrabResponse.DataDTO.DataListDTO, BaseViewHolder> {

    /**
     * Every dictionary entry from AppConfig; it is scanned only in the initializer below.
     */
    private List<ConfigAssetInfo> configAssets;

    /**
     * The entry whose dictKey is "coopContent". If several entries match, the last one wins.
     */
    private ConfigAssetInfo coopContentConfig;

    /**
     * Child items of the "coopContent" entry. convert matches both coopType and coopContent codes
     * against their dictItemKey.
     */
    private List<ConfigAssetInfo.ChildrenDTO> coopChildren;

    {
        // This runs before the constructor body, once per adapter instance, so AppConfig must
        // already hold its asset list when the adapter is built.
        configAssets = AppConfig.getAssetInfos();
        for (int i = 0; i < configAssets.size(); i++) {
            if (configAssets.get(i).getDictKey().equals("coopContent")) {
                coopContentConfig = configAssets.get(i);
            }
        }
        coopChildren = coopContentConfig.getChildren();
    }

    public OrderGrabbingAdapter(@Nullable List<OrderGrabResponse.DataDTO.DataListDTO> data) {
        super(R.layout.item_order_grabbing_layout, data);
    }

    /**
     * Colors only the digit runs between the four unit characters, leaving the unit characters in
     * the default color. With the sample "2天22时26分06秒" the indexes are 1, 4, 7 and 10, so the
     * spans cover [0,1), [2,4), [5,7) and [8,10). The countDown text must contain all four units
     * in that order for the span ranges to be valid.
     */
    private void highlightCountdown(TextView tvCd, String countDown, String status) {
        //"2天22时26分06秒";
        int dayIndex = countDown.indexOf("天");
        int hourIndex = countDown.indexOf("时");
        int minuteIndex = countDown.indexOf("分");
        int secondIndex = countDown.indexOf("秒");

        //倒计时标记颜色
        int startColor = 0;
        // Status 10 gets the F07704 color and background; every other status uses the 3074E8 pair.
        if ("10".equals(status)) {
            startColor = mContext.getResources().getColor(R.color.color_F07704);
            tvCd.setBackgroundResource(R.drawable.bg_1af07704_cor16);
        } else {
            startColor = mContext.getResources().getColor(R.color.color_3074E8);
            tvCd.setBackgroundResource(R.drawable.bg_1a3074e8_cor16);
        }
        // A new builder is made on each call, so every 100 ms tick replaces both the text and the
        // spans.
        SpannableStringBuilder ssb = new SpannableStringBuilder(countDown);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(startColor);
        ssb.setSpan(colorSpan1, 0, dayIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(startColor);
        ssb.setSpan(colorSpan2, dayIndex + 1, hourIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(startColor);
        ssb.setSpan(colorSpan3, hourIndex + 1, minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(startColor);
        ssb.setSpan(colorSpan4, minuteIndex + 1, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCd.setText(ssb);
        tvCd.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*跳转到抢单详情页*/
    private void openDetail(OrderGrabResponse.DataDTO.DataListDTO item, View view) {
        // The page path is relative and carries only the project id; WebApi opens it.
        WebApi web = new WebApi(mContext,
                "workstand/project/grabOrder/detail?projId=" + item.getProjId());
        web.startPage();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGrabResponse.DataDTO.DataListDTO item) {
        // The holder is kept out of recycling so that a running timer, which holds this row's
        // tvCountDown, keeps writing to this row only.
        helper.setIsRecyclable(false);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvProjNum = helper.getView(R.id.tv_project_num);
        TextView tvProjType = helper.getView(R.id.tv_project_type);
        TextView tvProjContent = helper.getView(R.id.tv_project_content);
        TextView tvTimeTitle = helper.getView(R.id.tv_time_title);
        TextView tvGrabbingTime = helper.getView(R.id.tv_time);
        TextView tvCountDown = helper.getView(R.id.tv_countdown);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvGrab = helper.getView(R.id.tv_grab);
        ImageView imgStatus = helper.getView(R.id.img_status);
        RelativeLayout rlParent = helper.getView(R.id.rl_parent);
        LinearLayout llTimes = helper.getView(R.id.ll_time);

        tvTitle.setText(item.getProjectName());
        tvProjNum.setText(item.getProjNo());//项目编号
        // Both lookups scan the whole child list without stopping, so the last matching key wins.
        // With no match, or an empty code, the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(item.getCoopType())) {
            for (int i = 0; i < coopChildren.size(); i++) {
                ConfigAssetInfo.ChildrenDTO childrenDTO = coopChildren.get(i);
                if (childrenDTO.getDictItemKey().equals(item.getCoopType())) {
                    tvProjType.setText(childrenDTO.getDictItemName());
                }
            }
        }
        if (!TextUtils.isEmpty(item.getCoopContent())) {
            for (int i = 0; i < coopChildren.size(); i++) {
                ConfigAssetInfo.ChildrenDTO childrenDTO = coopChildren.get(i);
                if (childrenDTO.getDictItemKey().equals(item.getCoopContent())) {
                    tvProjContent.setText(childrenDTO.getDictItemName());
                }
            }
        }
        String status = item.getGrabOrderSts();//抢单状态
        Long startTime = null;
        try {
            startTime = item.getGrabOrderBeginTime();//抢单开始时间
            Long grabbingSuccessfulTime = item.getConfirmTime();//抢单成功时间
            Long endTime = item.getGrabOrderEndTime();//抢单结束时间
            // The current time is read once, so the first rendered text and the timer length come
            // from the same instant. Example: a start time 90,000 ms ahead shows
            // formatDuration(90000) right away and runs a 90,000 ms timer.
            Long nowTime = System.currentTimeMillis();
            if ("10".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_grabbing_wait);
                tvGrabbingTime.setVisibility(View.GONE);
                tvCountDown.setVisibility(View.VISIBLE);
                tvTimeTitle.setText("距开始");
                tvTimeTitle.setTextColor(mContext.getResources().getColor(R.color.color_151617));
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) llTimes.getLayoutParams();
                // Countdown statuses use a 15 dp top margin, while statuses 40 and 50, which show
                // a fixed time, use 8 dp.
                layoutParams.topMargin = DensityUtil.dipToPx(15.0F);
                llTimes.setLayoutParams(layoutParams);
                tvGrab.setVisibility(View.GONE);
                tvDetail.setVisibility(View.VISIBLE);

                // The timer lives on the item, not on the holder, so a rebind of the same item can
                // cancel the old timer before starting a new one. Without this, two timers would
                // write to the same view.
                CountDownTimer timer = item.getTimer();
                if (timer != null) timer.cancel();
                // Unboxing the Long times throws if the server omitted them; the catch below then
                // leaves the row partly bound.
                if (startTime > nowTime) {
                    highlightCountdown(tvCountDown,
                            CommonUtils.formatDuration(startTime - nowTime), status);
                    timer = new CountDownTimer(startTime - nowTime, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String countDownTime =
                                    CommonUtils.formatDuration(millisUntilFinished);
                            highlightCountdown(tvCountDown, countDownTime, status);
                        }

                        @Override
                        public void onFinish() {
                            //刷新列表数据
                            EventBus.getDefault().post(new RefreshOrderGrabEvent());
                        }
                    };
                    item.setTimer(timer);
                    timer.start();
                } else {
                    // When the start time has already passed, no timer is started and a zeroed
                    // countdown is shown. The list then waits for a refresh to move the item to
                    // its next status.
                    highlightCountdown(tvCountDown, "00天00时00分00秒", status);
                }
            } else if ("20".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_grabbing);
                tvGrabbingTime.setVisibility(View.GONE);
                tvCountDown.setVisibility(View.VISIBLE);
                tvTimeTitle.setText("距结束");
                tvTimeTitle.setTextColor(mContext.getResources().getColor(R.color.color_151617));
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) llTimes.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dipToPx(15.0F);
                llTimes.setLayoutParams(layoutParams);
                // This VISIBLE is provisional; the user grab status check just below decides the
                // final visibility.
                tvGrab.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.GONE);
                tvGrab.setBackgroundResource(R.drawable.bg_gradient_red_cor16);

                //用户抢单状态
                if ("20".equals(item.getUserGrabOrderSts())) {
                    tvGrab.setVisibility(View.VISIBLE);
                } else {
                    tvGrab.setVisibility(View.GONE);
                }

                CountDownTimer timer = item.getTimer();
                if (timer != null) timer.cancel();
                // Status 20 counts down to the end time rather than the start time.
                if (endTime > nowTime) {
                    highlightCountdown(tvCountDown,
                            CommonUtils.formatDuration(endTime - nowTime), status);
                    timer = new CountDownTimer(endTime - nowTime, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String countDownTime =
                                    CommonUtils.formatDuration(millisUntilFinished);
                            highlightCountdown(tvCountDown, countDownTime, status);
                        }

                        @Override
                        public void onFinish() {
                            //刷新列表数据
                            EventBus.getDefault().post(new RefreshOrderGrabEvent());
                        }
                    };
                    item.setTimer(timer);
                    timer.start();
                } else {
                    highlightCountdown(tvCountDown, "00天00时00分00秒", status);
                }
            } else if ("30".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_grabbing_confirm);
                tvGrabbingTime.setVisibility(View.GONE);
                tvCountDown.setVisibility(View.VISIBLE);
                tvTimeTitle.setText("距结束");
                tvTimeTitle.setTextColor(mContext.getResources().getColor(R.color.color_151617));
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) llTimes.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dipToPx(15.0F);
                llTimes.setLayoutParams(layoutParams);
                tvGrab.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
                // The grab button is hidden in this status, but it still gets the gray background.
                tvGrab.setBackgroundResource(R.drawable.bg_gradient_red_cor16_gray);
                // Status 30 counts down to the end time, with the same zeroed fallback as status
                // 10.
                CountDownTimer timer=item.getTimer();
                if (timer != null) timer.cancel();
                if (endTime > nowTime) {
                    highlightCountdown(tvCountDown, CommonUtils.formatDuration(endTime - nowTime), status);
                    timer = new CountDownTimer(endTime - nowTime, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String countDownTime =
                                    CommonUtils.formatDuration(millisUntilFinished);
                            highlightCountdown(tvCountDown, countDownTime, status);
                        }

                        @Override
                        public void onFinish() {
                            //刷新列表数据
                            EventBus.getDefault().post(new RefreshOrderGrabEvent());
                        }
                    };
                    item.setTimer(timer);
                    timer.start();
                } else {
                    highlightCountdown(tvCountDown, "00天00时00分00秒", status);
                }
            } else if ("40".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_grabbing_suc);
                tvGrabbingTime.setVisibility(View.VISIBLE);
                tvCountDown.setVisibility(View.GONE);
                tvTimeTitle.setText("抢单时间");
                tvTimeTitle.setTextColor(mContext.getResources().getColor(R.color.color_45_151617));
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) llTimes.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dipToPx(8.0F);
                llTimes.setLayoutParams(layoutParams);
                // Status 40 shows the confirm time as a formatted date instead of a countdown.
                tvGrabbingTime.setText(TimeUtil.formatDateTimeMarked(grabbingSuccessfulTime, 0));
                tvGrab.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
            } else if ("50".equals(status)) {
                imgStatus.setImageResource(R.mipmap.icon_grabbing_fail);
                tvGrabbingTime.setVisibility(View.VISIBLE);
                tvCountDown.setVisibility(View.GONE);
                tvTimeTitle.setText("结束时间");
                tvTimeTitle.setTextColor(mContext.getResources().getColor(R.color.color_45_151617));
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) llTimes.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dipToPx(8.0F);
                llTimes.setLayoutParams(layoutParams);
                // Status 50 shows the end time as a formatted date. Statuses other than 10 to 50
                // leave the time views and buttons as the layout or an earlier bind left them.
                tvGrabbingTime.setText(TimeUtil.formatDateTimeMarked(endTime, 0));
                tvGrab.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        /*查看详情*/
        rlParent.setOnClickListener(view -> {
            openDetail(item, view);
        });
    }
}

/*
 * Binds auction assets through BaseQuickAdapter into rows of the auction_list layout, showing the
 * name, first image, status badge, time and a status-dependent price. The constructor loads the
 * auction status dictionary from AppConfig once, and convert reads the kept entries on every bind.
 * A row also shows the tv_manager view when the item's oneClickAllocation is exactly "0". Tapping
 * a row calls openDetail, which opens the detail page through WebApi and reports a click event
 * through StatisticsUtils.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeAssetAuctionBQAdapter extends BaseQuickAdapter<AssetAuctionResponse.DataDTO.DataListDTO, BaseViewHolder> {

    // 资产竞拍状态字典
    private List<ConfigAssetInfo> configs = new ArrayList<>();
    /**
     * The last config entry with dictKey auctionStatus, found once in the constructor.
     */
    private ConfigAssetInfo auctionStatusConfig;//资产状态对象
    private List<ConfigAssetInfo.ChildrenDTO> statusChildren;
    /**
     * Scratch field reassigned on each pass of the loop in convert.
     */
    private ConfigAssetInfo.ChildrenDTO statusChild;

    public HomeAssetAuctionBQAdapter(@Nullable List<AssetAuctionResponse.DataDTO.DataListDTO> data) {
        // Passing the layout id lets BaseQuickAdapter inflate each row itself.
        super(R.layout.auction_list, data);
        configs = AppConfig.getAssetInfos();// 获取字典
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).getDictKey().equals("auctionStatus")) {// 获取资产状态字典对象
                auctionStatusConfig = configs.get(i);
            }
        }
        // The dictionary must contain an auctionStatus entry when the adapter is constructed,
        // because auctionStatusConfig is dereferenced here.
        statusChildren = auctionStatusConfig.getChildren();// 获取资产状态字典
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetAuctionResponse.DataDTO.DataListDTO item) {
        TextView auctionTitleTv= helper.getView(R.id.auction_titleTv);
        TextView nowPriceTv=helper.getView(R.id.now_priceTv);
        TextView auctionStatusTv=helper.getView(R.id.auction_statusTv);
        TextView auctionTimeTv=helper.getView(R.id.auction_timeTv);
        ImageView auctionIv=helper.getView(R.id.auction_Iv);
        ConstraintLayout auctionView=helper.getView(R.id.auction_CL);
        TextView priceTv=helper.getView(R.id.price_tv);
        helper.getView(R.id.view_left);
        helper.getView(R.id.view_right);
        TextView tvManager = helper.getView(R.id.tv_manager);
        // Only the exact value "0" shows the view, and null, empty or any other value hides it.
        // Both branches set the visibility, so a recycled row does not keep the previous state.
        if (!TextUtils.isEmpty(item.getOneClickAllocation())&&item.getOneClickAllocation().equals("0")){
            tvManager.setVisibility(View.VISIBLE);
        }else {
            tvManager.setVisibility(View.GONE);
        }
        String assetNameStr = item.getAssetName() == null ? "" : item.getAssetName();
        auctionTitleTv.setText(assetNameStr);

        nowPriceTv.setTypeface(MyApplication.typeface);
        // Only a dictionary entry whose key equals the item's status styles the row. If no entry
        // matches, the status, time and price views keep the values from the holder's previous
        // item.
        for (int i = 0; i < statusChildren.size(); i++) {
            statusChild = statusChildren.get(i);
            if (item.getAuctionStatus().equals(statusChild.getDictItemKey())) {// 根据字典获取竞拍数据状态
                // A dictionary status other than 030 or 040 goes to the last branch, which shows
                // fixed ended text instead of the dictionary name.
                if (item.getAuctionStatus().equals("030")) { //030未开始
                    nowPriceTv.setTextColor(Color.parseColor("#FF00A7A9"));
                    auctionTimeTv.setTextColor(Color.parseColor("#FF00A7A9"));
                    auctionTimeTv.setBackgroundResource(R.drawable.shape_debt_end_time_tv_before);
                    auctionStatusTv.setText(statusChild.getDictItemName());
                    auctionStatusTv.setBackgroundResource(R.drawable.shape_debt_tv_before);
                    // A missing time becomes 0. Mode 1 is passed for this start time and mode 2
                    // for the end times below.
                    Long beforeTimeLong = item.getAuctionStartTime() == null ?
                            0 : item.getAuctionStartTime();
                    auctionTimeTv.setText(TimeUtil.formatMonthDayTime(beforeTimeLong, 1));
                    // Converting through a double keeps its binary expansion, so a start price of
                    // 0.1 reaches NumUtil.formatAmount as
                    // 0.1000000000000000055511151231257827021181583404541015625.
                    BigDecimal startP = item.getStartPrice() == null ?
                            BigDecimal.ZERO : new BigDecimal(Double
                            .parseDouble(item.getStartPrice().toString()));
                    nowPriceTv.setText(NumUtil.formatAmount(startP));
                    priceTv.setText("起始价");
                } else if (item.getAuctionStatus().equals("040")) { //040进行中
                    nowPriceTv.setTextColor(Color.parseColor("#FFE00427"));
                    auctionTimeTv.setTextColor(Color.parseColor("#FFE00427"));
                    auctionTimeTv.setBackgroundResource(R.drawable.shape_debt_end_time_tv_in);
                    auctionStatusTv.setText(statusChild.getDictItemName());
                    auctionStatusTv.setBackgroundResource(R.drawable.shape_debt_tv_in);
                    Long inTimeLong = item.getAuctionEndTime() == null ?
                            0 : item.getAuctionEndTime();
                    auctionTimeTv.setText(TimeUtil.formatMonthDayTime(inTimeLong, 2));
                    BigDecimal cureP = item.getCurrentPrice() == null ?
                            BigDecimal.ZERO : item.getCurrentPrice();
                    nowPriceTv.setText(NumUtil.formatAmount(cureP));
                    priceTv.setText("当前价");
                } else { //已结束
                    nowPriceTv.setTextColor(Color.parseColor("#A62C2C2C"));
                    auctionTimeTv.setTextColor(Color.parseColor("#A62C2C2C"));
                    auctionStatusTv.setBackgroundResource(R.drawable.shape_debt_tv_end);
                    auctionTimeTv.setBackgroundResource(R.drawable.shape_debt_end_time_tv_end);
                    Long endTimeLong = item.getAuctionEndTime() == null ?
                            0 : item.getAuctionEndTime();
                    auctionTimeTv.setText(TimeUtil.formatMonthDayTime(endTimeLong, 2));
                    auctionStatusTv.setText("已结束");
                    // The ended price falls back in order: accepted price, then current price,
                    // then start price. For example, with no accepted price and a current price of
                    // 500, the row shows 500 labelled 当前价.
                    if (item.getAcceptPrice() != null) { //成交价
                        BigDecimal endAcceptPrice = item.getAcceptPrice() == null ?
                                BigDecimal.ZERO : item.getAcceptPrice();
                        nowPriceTv.setText(NumUtil.formatAmount(endAcceptPrice));
                        priceTv.setText("成交价");
                    } else if (item.getCurrentPrice() != null) { //当前价
                        BigDecimal endCureP = item.getCurrentPrice() == null ?
                                BigDecimal.ZERO : item.getCurrentPrice();
                        nowPriceTv.setText(NumUtil.formatAmount(endCureP));
                        priceTv.setText("当前价");
                    } else { //起始价
                        BigDecimal endStartPrice = item.getStartPrice() == null ?
                                BigDecimal.ZERO : new BigDecimal(Double.parseDouble(item.getStartPrice().toString()));
                        nowPriceTv.setText(NumUtil.formatAmount(endStartPrice));
                        priceTv.setText("起始价");
                    }
                }
            }
        }

        //列表图片
        List<AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO> mDebtImgList = item.getImageFileList();
        // This literal path is used when there is no image or no file path, and only the first
        // image is ever loaded.
        String imgPath = "null";
        if (mDebtImgList != null && mDebtImgList.size() > 0) {
            AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO mDebtPic = mDebtImgList.get(0);
            imgPath = mDebtPic.getFilePath() != null ? mDebtPic.getFilePath() : "null";
        }
        PicassoUtil.loadImage(mContext, imgPath, auctionIv, R.mipmap.default_auction_error_img);

        // The listener captures this item, so each bind replaces the previous row's listener.
        auctionView.setOnClickListener(v->openDetail(item, v));
    }

    /**
     * A null id becomes an empty string, used both for the auctionsDetail page and as the sole
     * param of the module 6 click event.
     */
    private void openDetail( AssetAuctionResponse.DataDTO.DataListDTO data,View view) {
        String id = data.getId() == null ? "" : data.getId();
        WebApi webApi = new WebApi(mContext, "auctionsDetail", id);
        webApi.startPage();//跳转

        List<StatisticsRequest.EventListDTO> eventLists = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> param = new ArrayList<>();
        param.add(id);//详情id
        eventListDTO.setParam(param);
        eventLists.add(eventListDTO);
        StatisticsUtils statisticsUtils = new StatisticsUtils();
        //参数依次为：模块Id、event、eventlist埋点集合、context
        statisticsUtils.reportEvent("6", "home_asset_item_click", eventLists, mContext);
    }
}

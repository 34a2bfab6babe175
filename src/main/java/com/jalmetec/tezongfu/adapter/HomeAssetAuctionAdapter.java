/*
 * Binds a list of auction assets into RecyclerView rows inflated from the auction_list layout.
 * Each row shows the asset name, its first image, a status badge, a time and a price whose label
 * and colour depend on the auction status. onCreateViewHolder inflates a row and also loads the
 * auction status dictionary from AppConfig into shared fields. onBindViewHolder reads that
 * dictionary, so a holder must be created before any bind, and RecyclerView's create-then-bind
 * order provides this. Tapping a row calls openDetail, which opens the detail page through WebApi
 * and reports a click event through StatisticsUtils.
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

public class HomeAssetAuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    private View itemView;

    private Context context;
    /**
     * Kept as the caller's list reference; getItemCount accepts null, but onBindViewHolder indexes
     * into it directly.
     */
    private List<AssetAuctionResponse.DataDTO.DataListDTO> dataList;

    // 资产竞拍状态字典
    private List<ConfigAssetInfo> configs;
    /**
     * Set in onCreateViewHolder to the last config entry whose dictKey is auctionStatus.
     */
    private ConfigAssetInfo auctionStatusConfig;//资产状态对象
    /**
     * Dictionary entries whose keys are compared with each row's auction status during binding.
     */
    private List<ConfigAssetInfo.ChildrenDTO> statusChildren;
    /**
     * Reassigned on every loop pass in onBindViewHolder, so after a bind it holds the last entry
     * visited, which is not necessarily the matching one.
     */
    private ConfigAssetInfo.ChildrenDTO statusChild;

    /**
     * The context is used to inflate rows, to load images and to start the detail page.
     */
    public HomeAssetAuctionAdapter(Context context, List<AssetAuctionResponse.DataDTO.DataListDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows, so dataList may be null.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;

        AssetAuctionResponse.DataDTO.DataListDTO auctionInfo  = dataList.get(position);

        String assetNameStr = auctionInfo.getAssetName() == null ? "" : auctionInfo.getAssetName();
        myHolder.titleText.setText(assetNameStr);

        myHolder.priceText.setTypeface(MyApplication.typeface);
        // Every dictionary entry is checked, and only an entry whose key equals the row's status
        // runs the styling below. If no entry matches, the status, time and price views keep
        // whatever a previous bind left on this recycled view.
        for (int i = 0; i < statusChildren.size(); i++) {
            statusChild = statusChildren.get(i);
            if (auctionInfo.getAuctionStatus().equals(statusChild.getDictItemKey())) {// 根据字典获取竞拍数据状态
                // A status that is in the dictionary but is neither 030 nor 040 goes to the last
                // branch, which shows fixed ended text instead of the dictionary name.
                if (auctionInfo.getAuctionStatus().equals("030")) { //030未开始
                    myHolder.priceText.setTextColor(Color.parseColor("#FF00A7A9"));
                    myHolder.timeText.setTextColor(Color.parseColor("#FF00A7A9"));
                    myHolder.timeText.setBackgroundResource(R.drawable.shape_debt_end_time_tv_before);
                    myHolder.statusText.setText(statusChild.getDictItemName());
                    myHolder.statusText.setBackgroundResource(R.drawable.shape_debt_tv_before);
                    // A missing time is passed as 0. TimeUtil.formatMonthDayTime gets mode 1 for
                    // this start time and mode 2 in both end-time branches.
                    Long beforeTimeLong = auctionInfo.getAuctionStartTime() == null ?
                            0 : auctionInfo.getAuctionStartTime();
                    myHolder.timeText.setText(TimeUtil.formatMonthDayTime(beforeTimeLong, 1));
                    // The start price goes through its string form and a double, and new
                    // BigDecimal(double) keeps the binary expansion. For example, 0.1 becomes
                    // 0.1000000000000000055511151231257827021181583404541015625 before
                    // NumUtil.formatAmount formats it.
                    BigDecimal startP = auctionInfo.getStartPrice() == null ?
                            BigDecimal.ZERO : new BigDecimal(Double.parseDouble(auctionInfo.getStartPrice().toString()));
                    myHolder.priceText.setText(NumUtil.formatAmount(startP));
                    myHolder.priceLabel.setText("起始价");
                } else if (auctionInfo.getAuctionStatus().equals("040")) { //040进行中
                    myHolder.priceText.setTextColor(Color.parseColor("#FFE00427"));
                    myHolder.timeText.setTextColor(Color.parseColor("#FFE00427"));
                    myHolder.timeText.setBackgroundResource(R.drawable.shape_debt_end_time_tv_in);
                    myHolder.statusText.setText(statusChild.getDictItemName());
                    myHolder.statusText.setBackgroundResource(R.drawable.shape_debt_tv_in);
                    Long inTimeLong = auctionInfo.getAuctionEndTime() == null ?
                            0 : auctionInfo.getAuctionEndTime();
                    myHolder.timeText.setText(TimeUtil.formatMonthDayTime(inTimeLong, 2));
                    BigDecimal cureP = auctionInfo.getCurrentPrice() == null ?
                            BigDecimal.ZERO : auctionInfo.getCurrentPrice();
                    myHolder.priceText.setText(NumUtil.formatAmount(cureP));
                    myHolder.priceLabel.setText("当前价");
                } else { //已结束
                    myHolder.priceText.setTextColor(Color.parseColor("#A62C2C2C"));
                    myHolder.timeText.setTextColor(Color.parseColor("#A62C2C2C"));
                    myHolder.statusText.setBackgroundResource(R.drawable.shape_debt_tv_end);
                    myHolder.timeText.setBackgroundResource(R.drawable.shape_debt_end_time_tv_end);
                    Long endTimeLong = auctionInfo.getAuctionEndTime() == null ?
                            0 : auctionInfo.getAuctionEndTime();
                    myHolder.timeText.setText(TimeUtil.formatMonthDayTime(endTimeLong, 2));
                    myHolder.statusText.setText("已结束");
                    // For ended auctions the shown price falls back in order: accepted price, then
                    // current price, then start price. For example, with no accepted price and a
                    // current price of 1200, the row shows 1200 labelled 当前价.
                    if (auctionInfo.getAcceptPrice() != null) { //成交价
                        BigDecimal endAcceptPrice = auctionInfo.getAcceptPrice() == null ?
                                BigDecimal.ZERO : auctionInfo.getAcceptPrice();
                        myHolder.priceText.setText(NumUtil.formatAmount(endAcceptPrice));
                        myHolder.priceLabel.setText("成交价");
                    } else if (auctionInfo.getCurrentPrice() != null) { //当前价
                        BigDecimal endCureP = auctionInfo.getCurrentPrice() == null ?
                                BigDecimal.ZERO : auctionInfo.getCurrentPrice();
                        myHolder.priceText.setText(NumUtil.formatAmount(endCureP));
                        myHolder.priceLabel.setText("当前价");
                    } else { //起始价
                        BigDecimal endStartPrice = auctionInfo.getStartPrice() == null ?
                                BigDecimal.ZERO : new BigDecimal(Double.parseDouble(auctionInfo.getStartPrice().toString()));
                        myHolder.priceText.setText(NumUtil.formatAmount(endStartPrice));
                        myHolder.priceLabel.setText("起始价");
                    }
                }
            }
        }

        //列表图片
        List<AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO> mDebtImgList = auctionInfo.getImageFileList();
        // This literal string is the path given to PicassoUtil when there is no image or the first
        // image has no file path; the error drawable covers failed loads.
        String imgPath = "null";
        // Only the first image in the list is shown.
        if (mDebtImgList != null && mDebtImgList.size() > 0) {
            AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO mDebtPic = mDebtImgList.get(0);
            imgPath = mDebtPic.getFilePath() != null ? mDebtPic.getFilePath() : "null";
        }
        PicassoUtil.loadImage(context, imgPath, myHolder.image, R.mipmap.default_auction_error_img);

        // The lambda captures this bind's item, so a recycled holder gets a new listener for its
        // new row on every bind.
        myHolder.container.setOnClickListener(view -> openDetail(auctionInfo, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        itemView = inflater.inflate(R.layout.auction_list, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        // The dictionary is reloaded on every row inflation. If several configs have the dictKey
        // auctionStatus, the last one wins.
        configs = AppConfig.getAssetInfos();// 获取字典
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).getDictKey().equals("auctionStatus")) {// 获取资产状态字典对象
                auctionStatusConfig = configs.get(i);
            }
        }
        // An auctionStatus entry must exist by now, because auctionStatusConfig is dereferenced
        // here.
        statusChildren = auctionStatusConfig.getChildren();// 获取资产状态字典
        return holder;
    }

    /**
     * Looks up the row's views once per inflation so that each bind reuses them without searching
     * the view tree.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        // 标题
        private TextView titleText;
        // 价格
        private TextView priceText;
        // 竞拍状态
        private TextView statusText;
        // 竞拍时间
        private TextView timeText;
        // 图片
        private ImageView image;
        //外层布局
        private ConstraintLayout container;
        //价格标签
        private TextView priceLabel;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.auction_titleTv);
            priceText = (TextView) itemView.findViewById(R.id.now_priceTv);
            statusText = (TextView) itemView.findViewById(R.id.auction_statusTv);
            timeText = (TextView) itemView.findViewById(R.id.auction_timeTv);
            image = (ImageView) itemView.findViewById(R.id.auction_Iv);
            container = (ConstraintLayout) itemView.findViewById(R.id.auction_CL);
            priceLabel = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }

    /**
     * A null id becomes an empty string, and that same id is used both to open the auctionsDetail
     * page and as the single param of the reported event. The event is reported under module 6,
     * and its only event-list entry has type id.
     */
    private void openDetail( AssetAuctionResponse.DataDTO.DataListDTO data,View view) {
        String id = data.getId() == null ? "" : data.getId();
        WebApi webApi = new WebApi(context, "auctionsDetail", id);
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
        statisticsUtils.reportEvent("6", "home_asset_item_click", eventLists, context);
    }
}

/*
 * Binds auction list rows from the AssetAuctionResponse entries given at construction, each row
 * built from the auction_list layout. Creating a holder also loads the asset configuration from
 * AppConfig and keeps the children of its "auctionStatus" entry. Binding matches each row's
 * auction status against those children to pick one of three styles, the status text, which
 * timestamp to format and which price to show. Tapping a row opens its detail page through WebApi.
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
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.List;

public class AuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as passed in; getItemCount reports 0 when it is null or empty.
     */
    private List<AssetAuctionResponse.DataDTO.DataListDTO> auctions;
    private Context context;
    private View inflatedView;
    /**
     * Status lookup state: filled by onCreateViewHolder and read by onBindViewHolder. statusItem
     * is a loop variable kept as a field, so after a bind it holds the last child scanned.
     */
    private List<ConfigAssetInfo> assetConfigs;
    private ConfigAssetInfo statusConfig;
    private List<ConfigAssetInfo.ChildrenDTO> statusItems;
    private ConfigAssetInfo.ChildrenDTO statusItem;

    public AuctionAdapter(Context context, List<AssetAuctionResponse.DataDTO.DataListDTO> auctions) {
        this.context = context;
        this.auctions = auctions;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout container;

        private ImageView icon;
        private TextView statusTv;
        private TextView titleTv;
        private TextView nowPriceTv;
        private TextView timeTv;
        private TextView priceTv;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.auction_titleTv);
            nowPriceTv = itemView.findViewById(R.id.now_priceTv);
            statusTv = itemView.findViewById(R.id.auction_statusTv);
            timeTv = itemView.findViewById(R.id.auction_timeTv);
            icon = itemView.findViewById(R.id.auction_Iv);
            container = itemView.findViewById(R.id.auction_CL);

            priceTv = itemView.findViewById(R.id.price_tv);

        }
    }

    /**
     * Opens the "auctionsDetail" page keyed by the auction id, reading the id from the data
     * captured when the row was bound.
     */
    private void openDetail(AssetAuctionResponse.DataDTO.DataListDTO data, View view){
        WebApi webApi = new WebApi(context, "auctionsDetail", data.getId());
        webApi.startPage();
    }

    @Override
    public int getItemCount() {
        if(auctions != null && auctions.size() > 0) {
            return auctions.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // Any exception thrown while binding is caught and dropped. A row that fails midway keeps
        // what was set before the failure, or what its previous item left, and gets no click
        // listener from the end of this block; a null auction status is one such case.
        try {
            if(auctions != null && auctions.size() > 0) {
                AssetAuctionResponse.DataDTO.DataListDTO data = auctions.get(position);
                String title;
                if (data.getAssetName() == null) {
                    title = "标题错误";
                } else {
                    title = data.getAssetName();
                }
                myViewHolder.titleTv.setText(title);

                List<AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO> imageFileListDTOS = data.getImageFileList();
                // With no image list, an empty list or a null path on the first image, the url
                // passed on is the literal text "null" rather than a null reference.
                String url = "null";
                if (imageFileListDTOS != null && imageFileListDTOS.size() > 0) {
                    AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO firstImage = data.getImageFileList().get(0);

                    if (firstImage.getFilePath() != null) {
                        url = firstImage.getFilePath();
                    }
                }
                PicassoUtil.loadCenterCropImage(context,url, myViewHolder.icon, R.mipmap.default_auction_error_img);


                // statusItems comes from onCreateViewHolder, which RecyclerView runs before
                // binding any holder. A row is styled only inside the iteration whose dictItemKey
                // equals its status, so a status with no matching child leaves the status, time
                // and price views as they were.
                for(int i = 0; i< statusItems.size(); i++){
                    statusItem = statusItems.get(i);
                    if(data.getAuctionStatus().equals(statusItem.getDictItemKey())){

                        if(data.getAuctionStatus().equals("030")) {
                            //尚未开始
                            myViewHolder.nowPriceTv.setTextColor(Color.parseColor("#FF00A7A9"));
                            myViewHolder.timeTv.setTextColor(Color.parseColor("#FF00A7A9"));
                            myViewHolder.timeTv.setBackgroundResource(R.drawable.shape_debt_end_time_tv_before);

                            //状态
                            myViewHolder.statusTv.setText(statusItem.getDictItemName());
                            myViewHolder.statusTv.setBackgroundResource(R.drawable.shape_debt_tv_before);

                            //时间
                            Long time = 0L;
                            // A missing start time falls back to 0L, which still goes through the
                            // formatter instead of leaving old text in the view.
                            if(data.getAuctionStartTime() != null){
                                time = data.getAuctionStartTime();
                            }
                            String formatAuctionStartTime = TimeUtil.formatMonthDayTime(time,1);
                            myViewHolder.timeTv.setText(formatAuctionStartTime);

                            //价格
                            myViewHolder.priceTv.setText("起始价");
                            BigDecimal price;
                            // A missing start price shows as the formatted zero amount, so a
                            // recycled row never keeps a previous item's price.
                            if(data.getStartPrice() == null){
                                price = BigDecimal.ZERO;
                            } else {
                                price = data.getStartPrice();
                            }

                            myViewHolder.nowPriceTv.setText(NumUtil.formatAmount(price));

                        } else if(data.getAuctionStatus().equals("040")){
                            //进行中
                            myViewHolder.statusTv.setText(statusItem.getDictItemName());
                            myViewHolder.statusTv.setBackgroundResource(R.drawable.shape_debt_tv_in);

                            //进行中颜色
                            myViewHolder.nowPriceTv.setTextColor(Color.parseColor("#FFD84444"));
                            myViewHolder.timeTv.setTextColor(Color.parseColor("#FFD84444"));
                            myViewHolder.timeTv.setBackgroundResource(R.drawable.shape_debt_end_time_tv_in);

                            //时间
                            Long time = 0L;
                            if(data.getAuctionEndTime() != null){
                                time = data.getAuctionEndTime();
                            }
                            // The end time goes to the formatter with 2 as its second argument, as
                            // in the ended branch, while the not-started branch passes 1.
                            String formatAuctionEndTime = TimeUtil.formatMonthDayTime(time,2);
                            myViewHolder.timeTv.setText(formatAuctionEndTime);

                            //价格
                            myViewHolder.priceTv.setText("当前价");
                            BigDecimal price;
                            // A missing current price falls back to BigDecimal.ZERO.
                            if(data.getCurrentPrice() == null){
                                price = BigDecimal.ZERO;
                            } else {
                                price = data.getCurrentPrice() ;
                            }

                            myViewHolder.nowPriceTv.setText(NumUtil.formatAmount(price));

                        } else {
                            //已结束
                            myViewHolder.nowPriceTv.setTextColor(Color.parseColor("#A62C2C2C"));
                            // This branch takes every matched status other than the two codes
                            // tested above, and shows fixed status text instead of the dict item
                            // name.
                            myViewHolder.timeTv.setTextColor(Color.parseColor("#A62C2C2C"));
                            myViewHolder.statusTv.setBackgroundResource(R.drawable.shape_debt_tv_end);
                            myViewHolder.timeTv.setBackgroundResource(R.drawable.shape_debt_end_time_tv_end);

                            //状态
                            myViewHolder.statusTv.setText("已结束");

                            //时间
                            Long time = 0L;
                            // Uses the actual end time, not the scheduled one shown while the
                            // auction runs; null falls back to 0L.
                            if(data.getAuctionActualEndTime() != null){
                                time = data.getAuctionActualEndTime();
                            }
                            String formatAuctionEndTime = TimeUtil.formatMonthDayTime(time,2);
                            myViewHolder.timeTv.setText(formatAuctionEndTime);


                            // Price priority is accept price, then current price, then start
                            // price. For example, acceptPrice null and currentPrice 1500 gives the
                            // current-price label and NumUtil.formatAmount(1500); all three null
                            // gives the start-price label with zero.
                            if(data.getAcceptPrice() != null){
                                //价格
                                myViewHolder.priceTv.setText("成交价");
                                BigDecimal price;
                                if(data.getAcceptPrice() == null){
                                    price = BigDecimal.ZERO;
                                } else {
                                    price = data.getAcceptPrice();
                                }
                                myViewHolder.nowPriceTv.setText(NumUtil.formatAmount(price));

                            } else if(data.getCurrentPrice() != null) {
                                //价格
                                myViewHolder.priceTv.setText("当前价");
                                BigDecimal price;
                                if(data.getCurrentPrice() == null){
                                    price = BigDecimal.ZERO;
                                } else {
                                    price = data.getCurrentPrice();
                                }
                                myViewHolder.nowPriceTv.setText(NumUtil.formatAmount(price));
                            } else {


                                //价格
                                myViewHolder.priceTv.setText("起始价");
                                BigDecimal price;
                                if(data.getStartPrice() == null){
                                    price = BigDecimal.ZERO;
                                } else {
                                    price = data.getStartPrice();
                                }
                                myViewHolder.nowPriceTv.setText(NumUtil.formatAmount(price));
                            }

                        }

                    }

                }

                // Replaces the recycled holder's listener and captures this row's data, so a tap
                // always opens the item bound last.
                myViewHolder.container.setOnClickListener((v)-> openDetail(data,v));
            }
        } catch (Exception e){
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it, which RecyclerView does itself.
        inflatedView = LayoutInflater.from(context).
                inflate(R.layout.auction_list, parent, false);

        RecyclerView.ViewHolder holder = new MyViewHolder(inflatedView);

        // Runs on every holder creation. When several entries carry the "auctionStatus" key the
        // last one wins. statusConfig keeps a match found on an earlier call; if none was ever
        // found it is null and getChildren throws here, outside any try.
        assetConfigs = AppConfig.getAssetInfos();
        for(int i = 0; i < assetConfigs.size(); i++){
            if(assetConfigs.get(i).getDictKey().equals("auctionStatus")){
                statusConfig = assetConfigs.get(i);
            }
        }
        statusItems = statusConfig.getChildren();
          return holder;
    }
}

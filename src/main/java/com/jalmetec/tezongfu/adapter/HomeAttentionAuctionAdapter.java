/*
 * A plain RecyclerView adapter that lists followed auctions and styles each row by its auction
 * status. The constructor takes the auctionStatus dictionary children from AppConfig.
 * onBindViewHolder matches each item's status code against those children to choose colors, badge,
 * time text and which price to show. Data arrives through setDatas, which swaps the list reference
 * that getItemCount and binding read. MyViewHolder caches the row's views so binding doesn't look
 * them up again.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.attention.AttentionAuctionResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeAttentionAuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View view;
    private List<AttentionAuctionResponse.DataDTO.DataListDTO> list;
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOList = new ArrayList<>();
    /**
     * A scratch slot for the dictionary entry being compared in onBindViewHolder.
     */
    private ConfigAssetInfo.ChildrenDTO childrenDto;
    private List<ConfigAssetInfo> assetConfigList = new ArrayList<>();
    public HomeAttentionAuctionAdapter(Context context) {
        this.context = context;
        // If several entries share the auctionStatus key, the last one wins. If none does,
        // childrenDTOList stays empty and no row gets status styling.
        assetConfigList = AppConfig.getAssetInfos();
        for (int i = 0; i < assetConfigList.size(); i++) {
            if (assetConfigList.get(i).getDictKey().equals("auctionStatus")) {
                childrenDTOList = assetConfigList.get(i).getChildren();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so RecyclerView requests no bind until
        // setDatas supplies items.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        AttentionAuctionResponse.DataDTO.DataListDTO auctionListDto = list.get(position);

        // The manager tag is visible only when oneClickAllocation is exactly "0".
        if (!TextUtils.isEmpty(auctionListDto.getOneClickAllocation())&&auctionListDto.getOneClickAllocation().equals("0")){
            holder.getManagerText().setVisibility(View.VISIBLE);
        }else{
            holder.getManagerText().setVisibility(View.GONE);
        }

        // A missing name shows a fixed placeholder title. A missing file list or path passes the
        // literal "null" as the path, with default_auction_error_img as the error image.
        String name = auctionListDto.getAssetName() == null ?"标题错误":auctionListDto.getAssetName();
        holder.getTitleText().setText(name);
        String filePath = "null";
        if (auctionListDto.getFileInfoVOList() != null && auctionListDto.getFileInfoVOList().size() > 0) {
            List<AttentionAuctionResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoVOList = auctionListDto.getFileInfoVOList();
            AttentionAuctionResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileVOList = fileInfoVOList.get(0);
            filePath = fileVOList.getFilePath() == null ? "null" : fileVOList.getFilePath();
        }
        PicassoUtil.loadCenterCropImage(context, filePath, holder.getImage(), R.mipmap.default_auction_error_img);
        // Styling runs only for the dictionary entry whose key equals the item's status. A status
        // that isn't in the dictionary leaves the type, time and price views as they were from
        // this holder's previous bind.
        for (int k = 0; k < childrenDTOList.size(); k++) {
            childrenDto = childrenDTOList.get(k);
            if (auctionListDto.getAuctionStatus().equals(childrenDto.getDictItemKey())) {
                // Status 030 gets teal price and time, the dictionary name as its badge, the start
                // price, and time format mode 1.
                if (auctionListDto.getAuctionStatus().equals("030")) {
                    //待开拍
                    holder.getPriceText().setTextColor(Color.parseColor("#FF00A7A9"));
                    holder.getTimeText().setTextColor(Color.parseColor("#FF00A7A9"));
                    holder.getTimeText().setBackgroundResource(R.drawable.shape_debt_end_time_tv_before);
                    holder.getTypeText().setText(childrenDto.getDictItemName());
                    holder.getTypeText().setBackgroundResource(R.drawable.shape_debt_tv_before);
                    // A missing end time is passed to TimeUtil as 0.
                    Long timeLong = auctionListDto.getAuctionActualEndTime() == null ? 0 :auctionListDto.getAuctionActualEndTime() ;
                    holder.getTimeText().setText(TimeUtil.formatMonthDayTime(timeLong, 1));
                    holder.getPriceTypeText().setText("起始价");
                    BigDecimal price = auctionListDto.getStartPrice() == null?BigDecimal.ZERO :auctionListDto.getStartPrice();
                    holder.getPriceText().setText(NumUtil.formatAmount(price));
                } else if (auctionListDto.getAuctionStatus().equals("040")) {
                    //竞拍中
                    holder.getTypeText().setText(childrenDto.getDictItemName());
                    holder.getTypeText().setBackgroundResource(R.drawable.shape_debt_tv_in);
                    holder.getPriceText().setTextColor(Color.parseColor("#FFD84444"));
                    holder.getTimeText().setTextColor(Color.parseColor("#FFD84444"));
                    holder.getTimeText().setBackgroundResource(R.drawable.shape_debt_end_time_tv_in);
                    Long timeLong = auctionListDto.getAuctionActualEndTime() == null ? 0 :auctionListDto.getAuctionActualEndTime();
                    holder.getTimeText().setText(TimeUtil.formatMonthDayTime(timeLong, 2));
                    holder.getPriceTypeText().setText("当前价");
                    BigDecimal price = auctionListDto.getCurrentPrice() == null?BigDecimal.ZERO:auctionListDto.getCurrentPrice();
                    holder.getPriceText().setText(NumUtil.formatAmount(price));
                } else {
                    //已结束
                    holder.getPriceText().setTextColor(Color.parseColor("#A62C2C2C"));
                    holder.getTimeText().setTextColor(Color.parseColor("#A62C2C2C"));
                    holder.getTypeText().setBackgroundResource(R.drawable.shape_debt_tv_end);
                    holder.getTimeText().setBackgroundResource(R.drawable.shape_debt_end_time_tv_end);
                    holder.getTypeText().setText("已结束");
                    Long timeLong = auctionListDto.getAuctionActualEndTime() == null ? 0 : auctionListDto.getAuctionActualEndTime() ;
                    holder.getTimeText().setText(TimeUtil.formatMonthDayTime(timeLong, 2));
                    // Price preference is the accepted price, then the current price, then the
                    // start price, with zero when even that is missing. For example, a null
                    // acceptPrice with currentPrice 1200 shows 当前价 and 1200 formatted.
                    if (auctionListDto.getAcceptPrice() != null) {
                        //成交价格
                        holder.getPriceTypeText().setText("成交价");
                        BigDecimal price = auctionListDto.getAcceptPrice() == null?BigDecimal.ZERO:auctionListDto.getAcceptPrice();
                        holder.getPriceText().setText(NumUtil.formatAmount(price));
                    } else if (auctionListDto.getCurrentPrice() != null) {
                        //当前价格
                        holder.getPriceTypeText().setText("当前价");
                        BigDecimal price = auctionListDto.getCurrentPrice() == null?BigDecimal.ZERO:auctionListDto.getCurrentPrice();
                        holder.getPriceText().setText(NumUtil.formatAmount(price));
                    } else {
                        //起始价格
                        holder.getPriceTypeText().setText("起始价");
                        BigDecimal price =auctionListDto.getStartPrice() == null?BigDecimal.ZERO: auctionListDto.getStartPrice();
                        holder.getPriceText().setText(NumUtil.formatAmount(price));
                    }

                }
            }
        }
        // The listener captures this item and opens auctionsDetail with its id.
        holder.getContainer().setOnClickListener(v -> {
            new WebApi(context, "auctionsDetail", auctionListDto.getId()).startPage();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so its layout params resolve.
        view = LayoutInflater.from(context).inflate(R.layout.auction_single_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Only replaces the reference; items are read from this list at bind time.
     */
    public void setDatas(List<AttentionAuctionResponse.DataDTO.DataListDTO> list) {
        this.list = list;
    }

    /**
     * Looks up every row view once at creation, and the getters hand them to onBindViewHolder.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText, titleText, priceText, timeText, priceTypeText,managerText;
        private ImageView image;
        private LinearLayout container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.auction_typeTv);
            titleText = itemView.findViewById(R.id.auction_titleTv);
            container = itemView.findViewById(R.id.auction_ll);
            image = itemView.findViewById(R.id.auction_iv);
            priceText = itemView.findViewById(R.id.auction_priceTv);
            priceTypeText = itemView.findViewById(R.id.auction_priceTypeTv);
            timeText = itemView.findViewById(R.id.auction_timeTv);
            managerText = itemView.findViewById(R.id.tv_manager);

        }

        public ImageView getImage() {
            return image;
        }

        public TextView getPriceText() {
            return priceText;
        }

        public TextView getPriceTypeText() {
            return priceTypeText;
        }

        public TextView getTypeText() {
            return typeText;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public LinearLayout getContainer() {
            return container;
        }
        public TextView getManagerText() {
            return managerText;
        }
    }
}

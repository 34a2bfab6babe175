/*
 * Shows a user's followed auctions as RecyclerView rows, one per entry in datas.
 * onCreateViewHolder loads the asset dictionary and the region table from AppConfig into fields.
 * onBindViewHolder then reads those fields to turn each entry's status key and region codes into
 * labels, a colored price and a time. Tapping a row opens its detail page through WebApi. A long
 * press opens an AttentionDialog whose cancel or pin action goes through AttentionUtil and, when
 * the request succeeds, calls RefreshAuctionList so the owner can reload.
 */
package com.jalmetec.tezongfu.adapter.attention;

import android.app.Activity;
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
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.dialog.AttentionDialog;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.callback.AttentionCallback;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.attention.AttentionAuctionResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.AttentionUtil;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionAuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<AttentionAuctionResponse.DataDTO.DataListDTO> datas = new ArrayList<>();
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder overwrites it.
     */
    private View view;
    /**
     * Starts empty and is replaced by the AppConfig list each time onCreateViewHolder runs.
     */
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    private ConfigAssetInfo configInfo;
    /**
     * Items of the "auctionStatus" dictionary, set in onCreateViewHolder; onBindViewHolder matches
     * each row's status key against them, so a bind relies on a holder having been created first.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOS;
    /**
     * Loop variable shared across binds; after the status loop it holds the last dictionary item
     * visited, not necessarily the matching one.
     */
    private ConfigAssetInfo.ChildrenDTO childrenDTO;
    private List<ConfigAddressInfo> configAddressInfoList = new ArrayList<>();
    /**
     * Loop variable for the region scan, holding the last region entry visited.
     */
    private ConfigAddressInfo localChildrenDTO;
    /**
     * Null when the list constructor is used, so a successful cancel or pin then triggers no
     * reload.
     */
    private RefreshAuctionList refresh;

    /**
     * Swaps the list reference without notifying the adapter, so rows show the new list only after
     * a notify call.
     */
    public void setDatas(List<AttentionAuctionResponse.DataDTO.DataListDTO> datas) {
        this.datas = datas;
    }


    public AttentionAuctionAdapter(Context mContext, List<AttentionAuctionResponse.DataDTO.DataListDTO> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Leaves datas as the empty list, so getItemCount returns 0 until setDatas supplies entries.
     */
    public AttentionAuctionAdapter(Context mContext, RefreshAuctionList refresh) {
        this.mContext = mContext;
        this.refresh = refresh;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never recycles a
     * holder into another position and calls onCreateViewHolder for each new position, reloading
     * the config each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = ((MyViewHolder) holder);
        // Any exception thrown while binding is caught and dropped, leaving the row with whatever
        // views were set before it.
        try {
            if (datas != null && datas.size() > 0) {
                AttentionAuctionResponse.DataDTO.DataListDTO dataListDTO = datas.get(position);
                // The manager label shows only when oneClickAllocation is exactly "0"; null, empty
                // or any other value hides it.
                if (!TextUtils.isEmpty(dataListDTO.getOneClickAllocation()) && dataListDTO.getOneClickAllocation().equals("0")) {
                    myHolder.getTvManager().setVisibility(View.VISIBLE);
                } else {
                    myHolder.getTvManager().setVisibility(View.GONE);
                }
                String title = (dataListDTO.getAssetName() == null) ? "标题错误" : dataListDTO.getAssetName();
                myHolder.getAuctionTitleTv().setText(title);
                List<AttentionAuctionResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoVOList =
                        dataListDTO.getFileInfoVOList();
                // When the file list is empty or the first file has no path, the four-letter
                // string "null" is passed to PicassoUtil as the image path.
                String icon = "null";
                if (fileInfoVOList != null && fileInfoVOList.size() > 0) {
                    AttentionAuctionResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO =
                            fileInfoVOList.get(0);
                    if (fileInfoVOListDTO.getFilePath() != null) {
                        icon = fileInfoVOListDTO.getFilePath();
                    }
                }
                PicassoUtil.loadCenterCropImage(mContext, icon, myHolder.getAuctionImg(), R.mipmap.default_auction_error_img);
                myHolder.getCurrentPriceTv().setTypeface(MyApplication.typeface);
                // Each status item whose key equals the row's status sets the badge, time and
                // price. Key "030" shows the start time and start price, "040" shows the actual
                // end time and current price, and any other key shows the fixed "已结束" text with
                // the actual end time. Null times show as 0 and null prices as zero.
                for (int j = 0; j < childrenDTOS.size(); j++) {
                    childrenDTO = childrenDTOS.get(j);
                    if (dataListDTO.getAuctionStatus().equals(childrenDTO.getDictItemKey())) {
                        if (dataListDTO.getAuctionStatus().equals("030")) {
                            myHolder.getCurrentPriceTv().setTextColor(Color.parseColor("#FF00A7A9"));
                            myHolder.getAuctionStatusTv().setText(childrenDTO.getDictItemName());
                            myHolder.getAuctionStatusTv().setBackgroundResource(R.drawable.shape_debt_tv_before);
                            Long time =
                                    dataListDTO.getAuctionStartTime() == null ? 0L : dataListDTO.getAuctionStartTime();
                            myHolder.getAuctionEndTimeTv().setText(TimeUtil.formatMonthDayTime(time, 1));
                            myHolder.getPriceStatus().setText("起始价");
                            BigDecimal price = dataListDTO.getStartPrice() == null ? BigDecimal.ZERO :
                                    dataListDTO.getStartPrice();
                            myHolder.getCurrentPriceTv().setText(NumUtil.formatAmount(price));
                        } else if (dataListDTO.getAuctionStatus().equals("040")) {
                            myHolder.getAuctionStatusTv().setText(childrenDTO.getDictItemName());
                            myHolder.getAuctionStatusTv().setBackgroundResource(R.drawable.shape_debt_tv_in);
                            myHolder.getCurrentPriceTv().setTextColor(Color.parseColor("#FFD84444"));
                            Long time =
                                    dataListDTO.getAuctionActualEndTime() == null ? 0L : dataListDTO.getAuctionActualEndTime();
                            myHolder.getAuctionEndTimeTv().setText(TimeUtil.formatMonthDayTime(time, 2));
                            myHolder.getPriceStatus().setText("当前价");
                            BigDecimal price = dataListDTO.getCurrentPrice() == null ? BigDecimal.ZERO :
                                    dataListDTO.getCurrentPrice();
                            myHolder.getCurrentPriceTv().setText(NumUtil.formatAmount(price));
                        } else {
                            myHolder.getCurrentPriceTv().setTextColor(Color.parseColor("#A62C2C2C"));
                            myHolder.getAuctionStatusTv().setBackgroundResource(R.drawable.shape_debt_tv_end);
                            myHolder.getAuctionStatusTv().setText("已结束");
                            Long time =
                                    dataListDTO.getAuctionActualEndTime() == null ? 0L : dataListDTO.getAuctionActualEndTime();
                            myHolder.getAuctionEndTimeTv().setText(TimeUtil.formatMonthDayTime(time, 2));
                            // Ended rows prefer the accepted price, then the current price, then
                            // the start price; for example acceptPrice null and currentPrice 1200
                            // gives the "当前价" label with 1200 formatted by NumUtil.
                            if (dataListDTO.getAcceptPrice() != null) {
                                myHolder.getPriceStatus().setText("成交价");
                                BigDecimal price = dataListDTO.getAcceptPrice() == null ? BigDecimal.ZERO :
                                        dataListDTO.getAcceptPrice();
                                myHolder.getCurrentPriceTv().setText(NumUtil.formatAmount(price));
                            } else if (dataListDTO.getCurrentPrice() != null) {
                                myHolder.getPriceStatus().setText("当前价");
                                BigDecimal price = dataListDTO.getCurrentPrice() == null ? BigDecimal.ZERO :
                                        dataListDTO.getCurrentPrice();
                                myHolder.getCurrentPriceTv().setText(NumUtil.formatAmount(price));
                            } else {
                                myHolder.getPriceStatus().setText("起始价");
                                BigDecimal price = dataListDTO.getStartPrice() == null ? BigDecimal.ZERO :
                                        dataListDTO.getStartPrice();
                                myHolder.getCurrentPriceTv().setText(NumUtil.formatAmount(price));
                            }
                        }
                    }
                }
                String address = "";
                String provinces = "";
                String assetCity = dataListDTO.getAssetCity() == null ? "" : dataListDTO.getAssetCity();
                String assetProvince = dataListDTO.getAssetProvince() == null ? "" : dataListDTO.getAssetProvince();
                // Scans the whole region table; when several entries share a code, the last one
                // wins for both city and province.
                for (int i = 0; i < configAddressInfoList.size(); i++) {
                    localChildrenDTO = configAddressInfoList.get(i);
                    if (localChildrenDTO.getDivisionCode().equals(assetCity)) {
                        address = localChildrenDTO.getDivisionName();
                    }
                    if (localChildrenDTO.getDivisionCode().equals(assetProvince)) {
                        provinces = localChildrenDTO.getDivisionName();
                    }
                }
                StringBuilder stringBuilder = new StringBuilder();
                // Province name A with city name B gives "A·B", and province A alone gives "A". A
                // city found without a province gives "·B", and neither gives empty text.
                if (TextUtils.isEmpty(provinces) && TextUtils.isEmpty(address)) {
                    myHolder.getLocalTv().setText("");
                } else {
                    if (!TextUtils.isEmpty(address)) {
                        stringBuilder.append(provinces).append("·").append(address);
                    } else {
                        stringBuilder.append(provinces);
                    }
                    myHolder.getLocalTv().setText(stringBuilder);
                }
                // A province named "全国" replaces the combined text with that name alone, dropping
                // any city.
                if (provinces.equals("全国")) {
                    myHolder.getLocalTv().setText(provinces);
                }

                // A null busId opens the "auctionsDetail" page with an empty id.
                myHolder.getAuctionLl().setOnClickListener(view -> {
                    String auctionId = dataListDTO.getBusId() == null ? "" : dataListDTO.getBusId();
                    new WebApi(mContext, "auctionsDetail", auctionId).startPage();
                });

                // One AttentionUtil is built per bind; both callbacks call refresh only when the
                // request reports true and a callback was given.
                AttentionUtil attentionUtil = new AttentionUtil(mContext, new AttentionCallback() {
                    @Override
                    public void cancelAttention(boolean data) {
                        if (data){
                            if (refresh!=null) {
                                refresh.refresh();
                            }
                        }
                    }

                    @Override
                    public void topAttention(boolean data) {
                        if (data){
                            if (refresh!=null) {
                                refresh.refresh();
                            }
                        }
                    }
                });


                myHolder.getAuctionLl().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // mContext must be an Activity here, because it is cast for the dialog and
                        // any other Context throws ClassCastException inside this listener.
                        AttentionDialog dialog = new AttentionDialog((Activity) mContext, 0, new AttentionDialog.OnClickListener() {
                            @Override
                            public void onCancelAttention() {
                                // Both dialog actions send only the row's id, under the key "id".
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("id", dataListDTO.getId());
                                attentionUtil.cancelAttention(map, mContext);
                            }

                            @Override
                            public void onTop() {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("id", dataListDTO.getId());
                                attentionUtil.setTop(map, mContext);
                            }

                            @Override
                            public void onShare() {

                            }
                        });
                        dialog.show();
                        // Returning true consumes the long press, so releasing the touch does not
                        // fire the click listener above.
                        return true;
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Besides inflating the row, reloads both config lists from AppConfig and keeps the children
     * of the last entry keyed "auctionStatus". Binds read these fields, so changes in AppConfig
     * reach the adapter only on the next holder creation.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        view = LayoutInflater.from(mContext).inflate(R.layout.auction_single_list, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        configInfoList = AppConfig.getAssetInfos();
        configAddressInfoList = AppConfig.getAddressInfos();
        for (int i = 0; i < configInfoList.size(); i++) {
            if (configInfoList.get(i).getDictKey().equals("auctionStatus")) {
                configInfo = configInfoList.get(i);
            }
        }
        childrenDTOS = configInfo.getChildren();
        return myViewHolder;
    }


    /**
     * Looks up each row view once so binds can reach them through the getters.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView auctionTitleTv;
        private TextView currentPriceTv;
        private TextView auctionStatusTv;
        private TextView auctionEndTimeTv;
        private ImageView auctionImg;
        private LinearLayout auction_ll;
        private TextView priceStatus;
        private TextView localTv;
        private TextView tv_manager;


        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            auctionTitleTv = itemView.findViewById(R.id.auction_titleTv);
            currentPriceTv = itemView.findViewById(R.id.auction_priceTv);
            auctionStatusTv = itemView.findViewById(R.id.auction_typeTv);
            auctionEndTimeTv = itemView.findViewById(R.id.auction_timeTv);
            auctionImg = itemView.findViewById(R.id.auction_iv);
            auction_ll = itemView.findViewById(R.id.auction_ll);
            priceStatus = itemView.findViewById(R.id.auction_priceTypeTv);
            localTv = itemView.findViewById(R.id.auction_localTv);
            tv_manager = itemView.findViewById(R.id.tv_manager);
        }

        public TextView getAuctionTitleTv() {
            return auctionTitleTv;
        }

        public TextView getCurrentPriceTv() {
            return currentPriceTv;
        }

        public TextView getAuctionStatusTv() {
            return auctionStatusTv;
        }

        public TextView getAuctionEndTimeTv() {
            return auctionEndTimeTv;
        }

        public ImageView getAuctionImg() {
            return auctionImg;
        }

        public LinearLayout getAuctionLl() {
            return auction_ll;
        }

        public TextView getPriceStatus() {
            return priceStatus;
        }

        public TextView getLocalTv() {
            return localTv;
        }

        public TextView getTvManager() {
            return tv_manager;
        }

    }

    /**
     * Called after a successful cancel or pin so the owner can reload the list.
     */
    public interface RefreshAuctionList {
        void refresh();
    }

}

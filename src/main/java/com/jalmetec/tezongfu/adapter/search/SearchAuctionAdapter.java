/*
 * Binds auction search results into list rows. Each row shows the title, the first image, a status
 * badge, and a time and price chosen by auction status, plus a province·city location.
 * onCreateViewHolder inflates the row and reloads from AppConfig the "auctionStatus" dictionary
 * items and the address divisions into fields that onBindViewHolder reads, so binding relies on a
 * holder having been created first. Status labels are found by matching the auction status against
 * dictionary item keys, and place names by matching division codes. Tapping a row with a non-empty
 * id opens the "auctionsDetail" page through WebApi.
 */
package com.jalmetec.tezongfu.adapter.search;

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
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.search.SearchAuctionResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SearchAuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Null until setDatas or the two-argument constructor supplies it; until then getItemCount
     * reports zero rows.
     */
    private List<SearchAuctionResponse.DataDTO> datas;
    private View view;
    private ConfigAssetInfo configInfo;
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    /**
     * Scratch field overwritten on each pass of the status loop in onBindViewHolder, so after a
     * bind it holds the last dictionary item visited, not necessarily the one that matched.
     */
    private ConfigAssetInfo.ChildrenDTO childrenDTO;
    private ConfigAddressInfo localChildrenDTO;
    /**
     * Items of the "auctionStatus" dictionary, set in onCreateViewHolder and read on every bind.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOS;
    /**
     * Starts empty and is replaced by the AppConfig division list on each onCreateViewHolder call.
     */
    private List<ConfigAddressInfo> configAddressInfoList = new ArrayList<>();

    public SearchAuctionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return  0;
        }
    }

    //复用holder对象
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        SearchAuctionResponse.DataDTO dataDTO = datas.get(position);
        // The manager view shows only when the flag is exactly "0"; a null, empty or other value
        // hides it, so a reused holder is always reset.
        if (!TextUtils.isEmpty(dataDTO.getOneClickAllocation()) && dataDTO.getOneClickAllocation().equals("0")){
            myViewHolder.getTvManager().setVisibility(View.VISIBLE);
        }else{
            myViewHolder.getTvManager().setVisibility(View.GONE);
        }
        String auctionTitle = "";
        if (dataDTO.getAssetName() != null) {
            auctionTitle = dataDTO.getAssetName();
        } else {
            auctionTitle = "";
        }
        myViewHolder.getAuctionTitleTv().setText(auctionTitle);
        // With no image list, an empty list or a null path on the first image, the literal "error"
        // is passed as the URL, together with the default_auction_error_img resource.
        String url = "error";
        List<SearchAuctionResponse.DataDTO.ImageFileListDTO> imageFileListDTOS = dataDTO.getImageFileList();
        if (imageFileListDTOS != null && imageFileListDTOS.size() > 0) {
            SearchAuctionResponse.DataDTO.ImageFileListDTO imageFileListDTO = imageFileListDTOS.get(0);
            if (imageFileListDTO.getFilePath() != null) {
                url = imageFileListDTO.getFilePath();
            }
        }
        PicassoUtil.loadImage(mContext, url, myViewHolder.getAuctionIv(), R.mipmap.default_auction_error_img);
        // Every dictionary item whose key equals the status runs the branch below, so a repeated
        // key binds the same values twice; if no item matches, the badge, time and price views are
        // not touched in this bind.
        for (int i=0; i<childrenDTOS.size(); i++){
            childrenDTO = childrenDTOS.get(i);
            if (dataDTO.getAuctionStatus().equals(childrenDTO.getDictItemKey())){
                long auctionTime;
                //竞拍预热中
                if (dataDTO.getAuctionStatus().equals("030")){
                    myViewHolder.getAuctionPriceTv().setTextColor(Color.parseColor("#FF00A7A9"));
                    myViewHolder.getAuctionTypeTv().setText(childrenDTO.getDictItemName());
                    myViewHolder.getAuctionTypeTv().setBackgroundResource(R.drawable.shape_debt_tv_before);
                    if (dataDTO.getAuctionStartTime() != null){
                        auctionTime = dataDTO.getAuctionStartTime();
                    } else {
                        auctionTime = 0;
                    }
                    myViewHolder.getAuctionTimeTv().setText(TimeUtil.formatMonthDayTime(auctionTime,1));
                    myViewHolder.getPriceTypeTv().setText("起始价");
                    BigDecimal auctionPrice;
                    if (dataDTO.getStartPrice() != null){
                        auctionPrice = dataDTO.getStartPrice();
                    } else {
                        auctionPrice = BigDecimal.ZERO;
                    }
                    myViewHolder.getAuctionPriceTv().setText(NumUtil.formatAmount(auctionPrice));
                    //竞拍中
                } else if (dataDTO.getAuctionStatus().equals("040")){
                    myViewHolder.getAuctionTypeTv().setText(childrenDTO.getDictItemName());
                    myViewHolder.getAuctionTypeTv().setBackgroundResource(R.drawable.shape_debt_tv_in);
                    myViewHolder.getAuctionPriceTv().setTextColor(Color.parseColor("#FFD84444"));
                    if (dataDTO.getAuctionActualEndTime() != null){
                        auctionTime = dataDTO.getAuctionActualEndTime();
                    } else {
                        auctionTime = 0;
                    }
                    myViewHolder.getAuctionTimeTv().setText(TimeUtil.formatMonthDayTime(auctionTime,2));
                    myViewHolder.getPriceTypeTv().setText("当前价");
                    BigDecimal auctionPrice;
                    if (dataDTO.getCurrentPrice() != null){
                        auctionPrice = dataDTO.getCurrentPrice();
                    } else {
                        auctionPrice = BigDecimal.ZERO;
                    }
                    myViewHolder.getAuctionPriceTv().setText(NumUtil.formatAmount(auctionPrice));
                    //已结束
                } else{
                    myViewHolder.getAuctionPriceTv().setTextColor(Color.parseColor("#A62C2C2C"));
                    myViewHolder.getAuctionTypeTv().setBackgroundResource(R.drawable.shape_debt_tv_end);
                    myViewHolder.getAuctionTypeTv().setText("已结束");
                    if (dataDTO.getAuctionActualEndTime() != null){
                        auctionTime = dataDTO.getAuctionActualEndTime();
                    } else {
                        auctionTime = 0;
                    }
                    myViewHolder.getAuctionTimeTv().setText(TimeUtil.formatMonthDayTime(auctionTime,2));
                    BigDecimal auctionPrice;
                    // The price falls back in order: accept price, then current price, then start
                    // price, each with its own label. For example, a null accept price and a
                    // current price of 1200 show "当前价" with 1200 formatted by NumUtil. Only the
                    // start-price case can fall through to ZERO.
                    if (dataDTO.getAcceptPrice() != null){
                        myViewHolder.getPriceTypeTv().setText("成交价");
                        if (dataDTO.getAcceptPrice() != null){
                            auctionPrice = dataDTO.getAcceptPrice();
                        } else {
                            auctionPrice = BigDecimal.ZERO;
                        }
                        myViewHolder.getAuctionPriceTv().setText(NumUtil.formatAmount(auctionPrice));
                    } else if (dataDTO.getCurrentPrice() !=null){
                        myViewHolder.getPriceTypeTv().setText("当前价");
                        if (dataDTO.getCurrentPrice() != null){
                            auctionPrice = dataDTO.getCurrentPrice();
                        } else {
                            auctionPrice = BigDecimal.ZERO;
                        }
                        myViewHolder.getAuctionPriceTv().setText(NumUtil.formatAmount(auctionPrice));
                    } else{
                        myViewHolder.getPriceTypeTv().setText("起始价");
                        if (dataDTO.getStartPrice() != null){
                            auctionPrice = dataDTO.getStartPrice();
                        } else {
                            auctionPrice = BigDecimal.ZERO;
                        }
                        myViewHolder.getAuctionPriceTv().setText(NumUtil.formatAmount(auctionPrice));
                    }
                }
            }
        }
        String assetCity = "";
        String assetProvince = "";
        String assetCityFont = "";
        String assetProvinceFont = "";
        if (dataDTO.getAssetCity() != null){
            assetCity = dataDTO.getAssetCity();
        }
        if (dataDTO.getAssetProvince() != null){
            assetProvince = dataDTO.getAssetProvince();
        }
        // Each division is checked against both codes with no early exit, so a later division with
        // the same code replaces an earlier name.
        for (int i=0; i<configAddressInfoList.size(); i++){
            localChildrenDTO = configAddressInfoList.get(i);
            if (localChildrenDTO.getDivisionCode().equals(assetCity)){
                assetCityFont = localChildrenDTO.getDivisionName();
            }
            if (localChildrenDTO.getDivisionCode().equals(assetProvince)){
                assetProvinceFont = localChildrenDTO.getDivisionName();
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Trace: province name P with city name C gives "P·C"; a city name alone gives "·C"; a
        // province name alone gives "P"; neither clears the view.
        if (TextUtils.isEmpty(assetProvinceFont) && TextUtils.isEmpty(assetCityFont)){
            myViewHolder.getAuctionLocalTv().setText("");
        } else {
            if (!TextUtils.isEmpty(assetCityFont)){
                stringBuilder.append(assetProvinceFont);
                stringBuilder.append("·");
                stringBuilder.append(assetCityFont);
            } else {
                stringBuilder.append(assetProvinceFont);
            }
            myViewHolder.getAuctionLocalTv().setText(stringBuilder);
        }
        // When the province resolves to "全国", the label is reset to just that name, which drops
        // any "·city" suffix built above.
        if (assetProvinceFont.equals("全国")){
            myViewHolder.getAuctionLocalTv().setText(assetProvinceFont);
        }
        // The lambda captures this row's dataDTO, so the listener is set on every bind and
        // replaces the one left by a previous binding of the holder.
        myViewHolder.getAuctionLl().setOnClickListener(v -> {
            // A null id is turned into "", so an absent or empty id makes the tap do nothing.
            if (!TextUtils.isEmpty(dataDTO.getId() == null ? "" : dataDTO.getId())){
                WebApi webApi = new WebApi(mContext,"auctionsDetail",dataDTO.getId());
                webApi.startPage();
            }
        });
    }

    //创建view对象
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated view is also stored in the view field, which only ever holds the most
        // recently created row.
        view = LayoutInflater.from(mContext).inflate(R.layout.auction_single_list,parent,false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        // The dictionaries are re-read from AppConfig on every creation; if the "auctionStatus"
        // key appears more than once, the last entry wins.
        configInfoList = AppConfig.getAssetInfos();
        for (int i=0; i<configInfoList.size(); i++){
            if (configInfoList.get(i).getDictKey().equals("auctionStatus")){
                configInfo = configInfoList.get(i);
            }
        }
        configAddressInfoList = AppConfig.getAddressInfos();
        // Must stay after the dictionary loop, because it reads the configInfo that the loop
        // assigns.
        childrenDTOS = configInfo.getChildren();
        return holder;
    }

    /**
     * Only swaps the list reference; RecyclerView shows the change once one of its notify methods
     * is called.
     */
    public void setDatas(List<SearchAuctionResponse.DataDTO> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Sets the list up front instead of through setDatas.
     */
    public SearchAuctionAdapter(Context mContext, List<SearchAuctionResponse.DataDTO> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Looks up the row's child views by id once in the constructor, so binding does not search the
     * layout again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView auctionIv;
        private TextView auctionTypeTv;
        private TextView auctionTitleTv;
        private TextView auctionLocalTv;
        private TextView priceTypeTv;
        private TextView auctionPriceTv;
        private TextView auctionTimeTv;
        private LinearLayout auction_ll;
        private TextView tv_manager;

        public ImageView getAuctionIv() {
            return auctionIv;
        }

        public TextView getAuctionLocalTv() {
            return auctionLocalTv;
        }

        public TextView getAuctionPriceTv() {
            return auctionPriceTv;
        }

        public TextView getAuctionTimeTv() {
            return auctionTimeTv;
        }

        public TextView getAuctionTitleTv() {
            return auctionTitleTv;
        }

        public TextView getAuctionTypeTv() {
            return auctionTypeTv;
        }

        public LinearLayout getAuctionLl() {
            return auction_ll;
        }

        public TextView getPriceTypeTv() {
            return priceTypeTv;
        }
        public TextView getTvManager() {
            return tv_manager;
        }
        public MyViewHolder (@NonNull View itemView) {
            super(itemView);
            auction_ll = itemView.findViewById(R.id.auction_ll);
            auctionIv = itemView.findViewById(R.id.auction_iv);
            auctionTypeTv = itemView.findViewById(R.id.auction_typeTv);
            auctionTitleTv = itemView.findViewById(R.id.auction_titleTv);
            auctionLocalTv = itemView.findViewById(R.id.auction_localTv);
            priceTypeTv = itemView.findViewById(R.id.auction_priceTypeTv);
            auctionPriceTv = itemView.findViewById(R.id.auction_priceTv);
            auctionTimeTv = itemView.findViewById(R.id.auction_timeTv);
            tv_manager = itemView.findViewById(R.id.tv_manager);
        }
    }
}

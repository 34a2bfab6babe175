/*
 * Binds a list of auction records into RecyclerView rows built from auction_single_list. Each row
 * shows the asset name, the first image, a status tag with a matching time and price, and a
 * province·city location, and a tap opens the auction detail page. onCreateViewHolder reads the
 * asset and address dictionaries from AppConfig into fields and keeps the children of the
 * auctionStatus entry. onBindViewHolder reads those fields, so binding depends on a holder having
 * been created first. Status keys "030" and "040" each have their own time and price rules, and
 * every other key found in the dictionary is shown as ended.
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
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.AssetAuctionResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.List;

public class AuctionSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

//------------------------------------------------------------属性------------------------------------------------------------
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, and both the row count and each bind
     * read it directly.
     */
    private List<AssetAuctionResponse.DataDTO.DataListDTO> auctionList;
    /**
     * Overwritten by every onCreateViewHolder call, so it only ever holds the most recently
     * inflated row.
     */
    private View inflatedView;

    //字典  数据内容
    private ConfigAssetInfo auctionStatusConfig;
    /**
     * Children of the auctionStatus dictionary entry, filled in onCreateViewHolder. The bind loop
     * walks this list, so it must be set before the first bind.
     */
    private List<ConfigAssetInfo.ChildrenDTO> statusItemList;
    /**
     * Scratch value reused by the bind loop. Only its value inside the current iteration matters.
     */
    private ConfigAssetInfo.ChildrenDTO statusItem;
    private List<ConfigAssetInfo> assetInfoList;
    private List<ConfigAddressInfo> addressInfoList;
    /**
     * Scratch value for the address loop in onBindViewHolder. It is reassigned on every iteration.
     */
    private ConfigAddressInfo addressInfo;

    public AuctionSingleAdapter(Context context, List<AssetAuctionResponse.DataDTO.DataListDTO> auctionList) {
        this.context = context;
        this.auctionList = auctionList;
    }

//------------------------------------------------------------点击事件------------------------------------------------------------

    //进入详情
    private void openDetail(AssetAuctionResponse.DataDTO.DataListDTO data, View view) {
        String assetId = "";
        // A null id becomes empty, so the check below skips navigation instead of opening a page
        // with no id.
        assetId = data.getId() == null ? "" : data.getId();
        if (!TextUtils.isEmpty(assetId)) {
            // Opens the page keyed "auctionsDetail" for this record's id.
            WebApi webApi = new WebApi(context, "auctionsDetail", data.getId());
            webApi.startPage();
        }
    }

//------------------------------------------------------------绑定数据----------------------------------------------------------------

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type. RecyclerView therefore reuses a holder only for the
        // same position, and it calls onCreateViewHolder, which also reloads the dictionaries,
        // once for each new position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        if (auctionList != null && auctionList.size() > 0) {
            return auctionList.size();
        } else {
            return 0;
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout itemLayout;
        private ImageView imageView;
        private TextView typeText;
        private TextView titleText;
        private TextView localText;
        private TextView priceTypeText;
        private TextView priceText;
        private TextView timeText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);


            // The eight row views are looked up once per holder, so binding needs no further
            // findViewById calls.
            itemLayout = itemView.findViewById(R.id.auction_ll);
            imageView = itemView.findViewById(R.id.auction_iv);
            typeText = itemView.findViewById(R.id.auction_typeTv);
            titleText = itemView.findViewById(R.id.auction_titleTv);
            localText = itemView.findViewById(R.id.auction_localTv);
            priceTypeText = itemView.findViewById(R.id.auction_priceTypeTv);
            priceText = itemView.findViewById(R.id.auction_priceTv);
            timeText = itemView.findViewById(R.id.auction_timeTv);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder)holder).priceText.setTypeface(MyApplication.typeface);

        String assetName = "";
        List<AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO> imageFileList;
        // The item for this position. Everything below reads only this item and the dictionary
        // fields.
        AssetAuctionResponse.DataDTO.DataListDTO data = auctionList.get(position);

        //设置资产名字
        assetName = data.getAssetName() == null ? "" : data.getAssetName();
        ((MyViewHolder) holder).titleText.setText(assetName);

        //加载图片
        String imgUrl = "null";
        // Only the first image's icon path is used. With no images or a null path, the literal
        // text "null" (not a null reference) goes to the loader, with default_auction_error_img as
        // its error image.
        imageFileList = data.getImageFileList();
        if (imageFileList != null && imageFileList.size() > 0) {
            AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO fileListDTO = imageFileList.get(0);
            if (fileListDTO.getIconPath() != null) {
                imgUrl = fileListDTO.getIconPath();
            }
        }
        PicassoUtil.loadCenterCropImage(context,imgUrl,((MyViewHolder) holder).imageView,R.mipmap.default_auction_error_img);

        //遍历字典展示 拍卖状态，时间，价格
        for (int i = 0; i < statusItemList.size(); i++){
            // A row gets a tag, time and price only when its auction status equals a dictionary
            // item key. getAuctionStatus must be non-null, or equals throws. The loop has no
            // break, so if two items share a key the row is styled twice with the same result.
            statusItem = statusItemList.get(i);
            if (data.getAuctionStatus().equals(statusItem.getDictItemKey())) {
                // Status "030" shows the dictionary label, the start time with format mode 1 and
                // the start price. A missing time becomes 0 and a missing price becomes
                // BigDecimal.ZERO.
                if (data.getAuctionStatus().equals("030")) {
                    //设置标签信息
                    ((MyViewHolder) holder).priceText.setTextColor(Color.parseColor("#FF00A7A9"));
                    ((MyViewHolder) holder).typeText.setText(statusItem.getDictItemName());
                    ((MyViewHolder) holder).typeText.setBackgroundResource(R.drawable.shape_debt_tv_before);
                    //设置时间信息
                    Long auctiontime = data.getAuctionStartTime() == null ? 0 : data.getAuctionStartTime();
                    ((MyViewHolder) holder).timeText.setText(TimeUtil.formatMonthDayTime(auctiontime,1));
                    //设置起始价
                    ((MyViewHolder) holder).priceTypeText.setText("起始价");
                    BigDecimal price = data.getStartPrice() == null ? BigDecimal.ZERO : data.getStartPrice();
                    ((MyViewHolder) holder).priceText.setText(NumUtil.formatAmount(price));

                } else if (data.getAuctionStatus().equals("040")) {
                    //设置标签信息
                    ((MyViewHolder) holder).typeText.setText(statusItem.getDictItemName());
                    ((MyViewHolder) holder).typeText.setBackgroundResource(R.drawable.shape_debt_tv_in);
                    ((MyViewHolder) holder).priceText.setTextColor(Color.parseColor("#FFD84444"));
                    //设置时间信息
                    Long auctiontime = data.getAuctionEndTime() == null ? 0 : data.getAuctionEndTime();
                    ((MyViewHolder) holder).timeText.setText(TimeUtil.formatMonthDayTime(auctiontime,2));
                    //设置当前价
                    ((MyViewHolder) holder).priceTypeText.setText("当前价");
                    // For "040", the end time is shown with mode 2 along with the current price. A
                    // missing current price shows as zero.
                    BigDecimal price = data.getCurrentPrice() == null ? BigDecimal.ZERO : data.getCurrentPrice();
                    ((MyViewHolder) holder).priceText.setText(NumUtil.formatAmount(price));

                } else {
                    //设置标签信息
                    ((MyViewHolder) holder).priceText.setTextColor(Color.parseColor("#A62C2C2C"));
                    ((MyViewHolder) holder).typeText.setBackgroundResource(R.drawable.shape_debt_tv_end);
                    ((MyViewHolder) holder).typeText.setText("已结束");
                    //设置时间信息
                    Long auctiontime = data.getAuctionEndTime() == null ? 0 : data.getAuctionEndTime();
                    ((MyViewHolder) holder).timeText.setText(TimeUtil.formatMonthDayTime(auctiontime,2));
                    //设置价格 ，先判断是否有成交价，在判断是否有当前价，都没有取起始价展示
                    if (data.getAcceptPrice() != null) {
                        ((MyViewHolder) holder).priceTypeText.setText("成交价");
                        // Every other matched key uses the fixed label 已结束 rather than the
                        // dictionary name. The price is the first non-null of accept, current and
                        // start price. For example, a null accept price with a current price of
                        // 1200 gives the label 当前价 and shows 1200. If all three are null, the
                        // start branch shows zero.
                        BigDecimal price = data.getAcceptPrice() == null ? BigDecimal.ZERO : data.getAcceptPrice();
                        ((MyViewHolder) holder).priceText.setText(NumUtil.formatAmount(price));
                    } else if(data.getCurrentPrice() != null){
                        ((MyViewHolder) holder).priceTypeText.setText("当前价");
                        BigDecimal price = data.getCurrentPrice() == null ? BigDecimal.ZERO : data.getCurrentPrice();
                        ((MyViewHolder) holder).priceText.setText(NumUtil.formatAmount(price));
                    }else {
                        ((MyViewHolder) holder).priceTypeText.setText("起始价");
                        BigDecimal price = data.getStartPrice() == null ? BigDecimal.ZERO : data.getStartPrice();
                        ((MyViewHolder) holder).priceText.setText(NumUtil.formatAmount(price));
                    }

                }
            }
        }
        //加载地址
        /*
        1.资产所在省份 assetProvince
        2.资产所在城市 assetCity
        3.得重新在字典里取出来省份名称 城市名称 拼接
         */
        String city = "";
        String province = "";
        //资产所在城市
        city = data.getAssetCity() == null ? "" : data.getAssetCity();
        //资产所在省份
        province = data.getAssetProvince() == null ? "" : data.getAssetProvince();
        // Names are resolved by comparing each address entry's divisionCode with the city and
        // province codes. There is no break, so when two entries share a code the later one wins,
        // and a name stays empty when no code matches.
        String cityName = "";
        String provinceName = "";
        for (int j = 0; j < addressInfoList.size(); j++) {
            addressInfo = addressInfoList.get(j);
            // getDivisionCode must be non-null for every entry, because equals is called on it.
            if (addressInfo.getDivisionCode().equals(city)) {
                cityName = addressInfo.getDivisionName();
            }
            if (addressInfo.getDivisionCode().equals(province)) {
                provinceName = addressInfo.getDivisionName();
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // When neither name resolves, the location text is set to empty.
        if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)) {
            ((MyViewHolder) holder).localText.setText("");
        } else {
            // With provinceName A and cityName B the text is A·B, and with only A it is A. With
            // only B it is ·B, because the province is appended even when it is empty. The 全国
            // check that follows replaces any of these with the province name alone.
            if (!TextUtils.isEmpty(cityName)) {
                stringBuilder.append(provinceName);
                stringBuilder.append("·");
                stringBuilder.append(cityName);

            } else {
                stringBuilder.append(provinceName);
            }
            ((MyViewHolder) holder).localText.setText(stringBuilder);
        }
        //若是全国，只展示省份名称，不展示城市
        if (provinceName.equals("全国")) {
            ((MyViewHolder) holder).localText.setText(provinceName);
        }


        ((MyViewHolder) holder).itemLayout.setOnClickListener(v -> {
            // The lambda captures this bind's item, so a tap opens the record most recently bound
            // to this row.
            openDetail(data,v);
        });
    }

    /**
     * Inflates the row without attaching it, since RecyclerView attaches it later. It also reloads
     * both dictionaries from AppConfig on every call, so each new holder sees the current
     * configuration.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载 RecyclerView 自定义布局
        inflatedView = LayoutInflater.from(context).inflate(R.layout.auction_single_list, parent, false);
        //初始化自定义的Holder，用于提供引用
        MyViewHolder holder = new MyViewHolder(inflatedView);

        //读取字典配置
        assetInfoList = AppConfig.getAssetInfos();
        addressInfoList = AppConfig.getAddressInfos();
        //筛选拍卖状态
        for (int s = 0; s < assetInfoList.size(); s++) {
                ConfigAssetInfo configAssetInfo = assetInfoList.get(s);
                // If several entries carry the key auctionStatus, the last one is kept.
                if (configAssetInfo.getDictKey().equals("auctionStatus")) {
                    auctionStatusConfig = configAssetInfo;
                }
            }
            // The configuration must contain an auctionStatus entry. Otherwise auctionStatusConfig
            // stays null and this getChildren call throws.
            statusItemList = auctionStatusConfig.getChildren();

        return holder;
    }
}

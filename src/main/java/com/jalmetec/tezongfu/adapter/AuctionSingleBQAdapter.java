/*
 * Binds auction records into auction_single_list rows through BaseQuickAdapter, which creates and
 * recycles holders and calls convert once for each bound item. The constructor loads the asset and
 * address dictionaries from AppConfig and picks the auctionStatus children once, so every later
 * convert reuses them. Each row shows the asset name, the first image, a status tag with a
 * matching time and price, a manager marker and a resolved province·city location, and a tap opens
 * the auction detail page. Because rows are recycled, convert sets view visibility in both
 * directions rather than only showing or only hiding.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import java.util.ArrayList;
import java.util.List;

public class AuctionSingleBQAdapter extends BaseQuickAdapter<AssetAuctionResponse.DataDTO.DataListDTO, BaseViewHolder> {
    //字典  数据内容
    private ConfigAssetInfo auctionStatusConfig;
    /**
     * Filled once in the constructor. convert reads it for every row.
     */
    private List<ConfigAssetInfo.ChildrenDTO> statusItemList;
    private ConfigAssetInfo.ChildrenDTO statusItem;
    /**
     * The empty initial lists are replaced in the constructor by whatever AppConfig returns.
     */
    private List<ConfigAssetInfo> assetInfoList = new ArrayList<>();
    private List<ConfigAddressInfo> addressInfoList = new ArrayList<>();
    private ConfigAddressInfo addressInfo;


    public AuctionSingleBQAdapter(@Nullable List<AssetAuctionResponse.DataDTO.DataListDTO> data) {
        // The base adapter inflates auction_single_list for each new holder and keeps data as its
        // item list.
        super(R.layout.auction_single_list, data);
        assetInfoList = AppConfig.getAssetInfos();
        addressInfoList = AppConfig.getAddressInfos();
        //筛选拍卖状态
        for (int s = 0; s < assetInfoList.size(); s++) {
            ConfigAssetInfo configAssetInfo = assetInfoList.get(s);
            // The last entry with the key auctionStatus wins. If none matches, auctionStatusConfig
            // stays null and the getChildren call below throws, so the configuration must contain
            // that key.
            if (configAssetInfo.getDictKey().equals("auctionStatus")) {
                auctionStatusConfig = configAssetInfo;
            }
        }
        //拍卖状态字典项
        statusItemList = auctionStatusConfig.getChildren();
    }

    //进入详情
    private void openDetail(AssetAuctionResponse.DataDTO.DataListDTO data, View view) {
        String assetId = "";
        // A null id becomes empty, which makes the check below skip navigation.
        assetId = data.getId() == null ? "" : data.getId();
        if (!TextUtils.isEmpty(assetId)) {
            // mContext is the context held by BaseQuickAdapter.
            WebApi webApi = new WebApi(mContext, "auctionsDetail", data.getId());
            webApi.startPage();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetAuctionResponse.DataDTO.DataListDTO data) {
        LinearLayout itemLayout;
        ImageView imageView;
        TextView typeText;
        TextView titleText;
        TextView localText;
        TextView priceTypeText;
        TextView priceText;
        TextView timeText;
        TextView tv_manager;

        itemLayout = helper.getView(R.id.auction_ll);
        imageView = helper.getView(R.id.auction_iv);
        typeText = helper.getView(R.id.auction_typeTv);
        titleText = helper.getView(R.id.auction_titleTv);
        localText = helper.getView(R.id.auction_localTv);
        priceTypeText = helper.getView(R.id.auction_priceTypeTv);
        priceText = helper.getView(R.id.auction_priceTv);
        timeText = helper.getView(R.id.auction_timeTv);
        tv_manager = helper.getView(R.id.tv_manager);
        // tv_manager is shown only when oneClickAllocation is exactly "0". A null, empty or any
        // other value hides it, and the isEmpty test stops a null value from reaching equals.
        if (!TextUtils.isEmpty(data.getOneClickAllocation()) && data.getOneClickAllocation().equals("0")) {
            tv_manager.setVisibility(View.VISIBLE);
        } else {
            tv_manager.setVisibility(View.GONE);
        }


        priceText.setTypeface(MyApplication.typeface);

        String assetName = "";
        List<AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO> imageFileList;

        //设置资产名字
        assetName = data.getAssetName() == null ? "" : data.getAssetName();
        titleText.setText(assetName);

        //加载图片
        String imgUrl = "null";
        imageFileList = data.getImageFileList();
        // Only the first image's icon path is used. Otherwise the literal text "null" goes to the
        // loader, with default_auction_error_img as its error image.
        if (imageFileList != null && imageFileList.size() > 0) {
            AssetAuctionResponse.DataDTO.DataListDTO.ImageFileListDTO fileListDTO = imageFileList.get(0);
            if (fileListDTO.getIconPath() != null) {
                imgUrl = fileListDTO.getIconPath();
            }
        }
        PicassoUtil.loadCenterCropImage(mContext, imgUrl, imageView, R.mipmap.default_auction_error_img);

        //遍历字典展示 拍卖状态，时间，价格
        for (int i = 0; i < statusItemList.size(); i++) {
            // A row is styled only when its auction status equals a dictionary item key.
            // getAuctionStatus must be non-null, or equals throws.
            statusItem = statusItemList.get(i);
            if (data.getAuctionStatus().equals(statusItem.getDictItemKey())) {
                if (data.getAuctionStatus().equals("030")) {
                    //设置标签信息
                    priceText.setTextColor(Color.parseColor("#FF00A7A9"));
                    typeText.setText(statusItem.getDictItemName());
                    typeText.setBackgroundResource(R.drawable.shape_debt_tv_before);
                    //设置时间信息
                    Long auctiontime = data.getAuctionStartTime() == null ? 0 : data.getAuctionStartTime();
                    timeText.setText(TimeUtil.formatMonthDayTime(auctiontime, 1));
                    //设置起始价
                    priceTypeText.setText("起始价");
                    // Status "030" shows the dictionary label, the start time with mode 1 and the
                    // start price. Missing values become 0 or BigDecimal.ZERO.
                    BigDecimal price = data.getStartPrice() == null ? BigDecimal.ZERO : data.getStartPrice();
                    priceText.setText(NumUtil.formatAmount(price));

                } else if (data.getAuctionStatus().equals("040")) {
                    //设置标签信息
                    typeText.setText(statusItem.getDictItemName());
                    typeText.setBackgroundResource(R.drawable.shape_debt_tv_in);
                    priceText.setTextColor(Color.parseColor("#FFD84444"));
                    //设置时间信息
                    Long auctiontime = data.getAuctionEndTime() == null ? 0 : data.getAuctionEndTime();
                    timeText.setText(TimeUtil.formatMonthDayTime(auctiontime, 2));
                    //设置当前价
                    priceTypeText.setText("当前价");
                    // Status "040" shows the end time with mode 2 and the current price. A missing
                    // current price shows as zero.
                    BigDecimal price = data.getCurrentPrice() == null ? BigDecimal.ZERO : data.getCurrentPrice();
                    priceText.setText(NumUtil.formatAmount(price));

                } else {
                    //设置标签信息
                    priceText.setTextColor(Color.parseColor("#A62C2C2C"));
                    typeText.setBackgroundResource(R.drawable.shape_debt_tv_end);
                    typeText.setText("已结束");
                    //设置时间信息
                    Long auctiontime = data.getAuctionEndTime() == null ? 0 : data.getAuctionEndTime();
                    timeText.setText(TimeUtil.formatMonthDayTime(auctiontime, 2));
                    //设置价格 ，先判断是否有成交价，在判断是否有当前价，都没有取起始价展示
                    if (data.getAcceptPrice() != null) {
                        priceTypeText.setText("成交价");
                        // Every other matched key is labelled 已结束. The price is the first non-null
                        // of accept, current and start price. For example, with accept null and
                        // current 1200, the label is 当前价 and 1200 is shown. If all three are null,
                        // start price zero is shown.
                        BigDecimal price = data.getAcceptPrice() == null ? BigDecimal.ZERO : data.getAcceptPrice();
                        priceText.setText(NumUtil.formatAmount(price));
                    } else if (data.getCurrentPrice() != null) {
                        priceTypeText.setText("当前价");
                        BigDecimal price = data.getCurrentPrice() == null ? BigDecimal.ZERO : data.getCurrentPrice();
                        priceText.setText(NumUtil.formatAmount(price));
                    } else {
                        priceTypeText.setText("起始价");
                        BigDecimal price = data.getStartPrice() == null ? BigDecimal.ZERO : data.getStartPrice();
                        priceText.setText(NumUtil.formatAmount(price));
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
        // The later of any address entries sharing a code wins. A name stays empty when no
        // divisionCode matches, and getDivisionCode must be non-null.
        String cityName = "";
        String provinceName = "";
        for (int j = 0; j < addressInfoList.size(); j++) {
            addressInfo = addressInfoList.get(j);
            if (addressInfo.getDivisionCode().equals(city)) {
                cityName = addressInfo.getDivisionName();
            }
            if (addressInfo.getDivisionCode().equals(province)) {
                provinceName = addressInfo.getDivisionName();
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)) {
            localText.setText("");
            // Hidden when neither name resolves. The other branches set VISIBLE again because the
            // row may be recycled from an item whose location was hidden.
            localText.setVisibility(View.GONE);
        } else {
            // Names A and B give A·B, and A alone gives A. B alone gives ·B, because the province
            // is appended even when it is empty.
            if (!TextUtils.isEmpty(cityName)) {
                stringBuilder.append(provinceName);
                stringBuilder.append("·");
                stringBuilder.append(cityName);

            } else {
                stringBuilder.append(provinceName);
            }
            localText.setText(stringBuilder);
            localText.setVisibility(View.VISIBLE);
        }
        //若是全国，只展示省份名称，不展示城市
        if (provinceName.equals("全国")) {
            // A province named 全国 replaces any province·city text. It is set visible because the
            // name is non-empty.
            localText.setText(provinceName);
            localText.setVisibility(View.VISIBLE);
        }

        itemLayout.setOnClickListener(v -> {
            // The lambda captures this convert call's item, so a tap opens the record last bound
            // to the row.
            openDetail(data, v);
        });
    }
}

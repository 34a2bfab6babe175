/*
 * Binds home-page recommended asset rows into the home_asset_recommend_list layout through
 * BaseQuickAdapter, which calls convert once for each row it shows. The constructor reads the
 * mortgage-type and category dictionaries from AppConfig once. convert uses the mortgage-type
 * entries to turn a row's packed code string into readable names. It also styles the class badge,
 * price caption, status tag and picture from the row's fields, and wires the row click to
 * openAssetDetail, which opens the detail page and reports a click statistic.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.AssetRecommendResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row is a list entry of the recommend response; the dictionary fields below are filled once
 * in the constructor and read during binding.
 */
public class HomeAssetRecommendBQAdapter extends BaseQuickAdapter<AssetRecommendResponse.DataDTO.DataListDTO, BaseViewHolder> {
    private List<ConfigAssetInfo> assetConfigs = new ArrayList<>();
    private List<ConfigAssetInfo.ChildrenDTO> mortgageTypeItems;
    /**
     * A scratch slot reused by the mortgage-code loop in convert; it holds only the last entry
     * compared and carries nothing between rows.
     */
    private ConfigAssetInfo.ChildrenDTO selectedChild;
    private ConfigAssetInfo mortgageTypeConfig;
    private ConfigAssetInfo categoryConfig;
    private List<ConfigAssetInfo.ChildrenDTO> categoryItems;

    public HomeAssetRecommendBQAdapter(@Nullable List<AssetRecommendResponse.DataDTO.DataListDTO> data) {
        super(R.layout.home_asset_recommend_list, data);

        // Scans every dictionary entry, and when a key appears more than once the later entry wins
        // for both astMrtgType and astCategory. Both keys have to be present, because their
        // children are read right after the loop.
        assetConfigs = AppConfig.getAssetInfos();
        for (int i = 0; i < assetConfigs.size(); i++) {
            ConfigAssetInfo configInfo = assetConfigs.get(i);
            if (configInfo.getDictKey().equals("astMrtgType")) {
                mortgageTypeConfig = assetConfigs.get(i);
            }
            if (configInfo.getDictKey().equals("astCategory")) {
                categoryConfig = assetConfigs.get(i);
            }
        }
        mortgageTypeItems = mortgageTypeConfig.getChildren();
        categoryItems = categoryConfig.getChildren();
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetRecommendResponse.DataDTO.DataListDTO dataListDTO) {
        TextView RTitleTv = helper.getView(R.id.recommend_titleTv);
        TextView RPriceTv = helper.getView(R.id.recommend_priceTv);
        //下部左边文字
        TextView bid_Tv = helper.getView(R.id.bid_tv);
        //下部右边文字
        TextView bid_status_Tv = helper.getView(R.id.bid_status_tv);
        ImageView RIv = helper.getView(R.id.recommend_Iv);
        ImageView img = helper.getView(R.id.recommend_Img);
        ConstraintLayout recommend_CL = helper.getView(R.id.recommend_CL);
        TextView priceTitle = helper.getView(R.id.recommend_price_title);
        TextView statusTv = helper.getView(R.id.recommend_statusTv);
        ImageView img_has_video = helper.getView(R.id.img_has_video);
        helper.getView(R.id.view_left);
        helper.getView(R.id.view_right);
        //精选标识
        ImageView img_choiceness = helper.getView(R.id.img_choiceness);

        //经理账户标识
        final TextView tv_manager = helper.getView(R.id.tv_manager);

        // The manager tag shows only when allocationFlag is exactly "0"; null, empty or any other
        // value hides it. Both branches set visibility, so a recycled row doesn't keep the
        // previous row's state.
        if (!TextUtils.isEmpty(dataListDTO.getAllocationFlag()) && dataListDTO.getAllocationFlag().equals("0")) {
            tv_manager.setVisibility(View.VISIBLE);
        } else {
            tv_manager.setVisibility(View.GONE);

        }
        RTitleTv.setText(dataListDTO.getAssetName() == null ? "" : dataListDTO.getAssetName());
        // A missing amount is formatted as zero. When the formatted text is exactly "0", the price
        // shows 欢迎询价 instead of a number.
        String amountText = NumUtil.formatAmount(dataListDTO.getAssetAmt() == null ? BigDecimal.ZERO : dataListDTO.getAssetAmt());
        RPriceTv.setText("0".equals(amountText) ? "欢迎询价" : amountText);
        RPriceTv.setTypeface(MyApplication.typeface);
        String assetClass = dataListDTO.getAssetClass() == null ? "" : dataListDTO.getAssetClass();
        // On the first bind, the caption's layout text and the badge's original colors are saved
        // as view tags. Rows are recycled, so the equity branch needs these saved values to undo
        // what the other branches set on the same views.
        if (priceTitle.getTag() == null) {
            priceTitle.setTag(priceTitle.getText());
        }
        if (bid_status_Tv.getTag() == null) {
            bid_status_Tv.setTag(bid_status_Tv.getTextColors());
        }
        // Class 20 restores the saved caption text and badge colors and hides the lower-left text.
        if ("20".equals(assetClass)) {
            //股权
            bid_status_Tv.setBackgroundResource(R.drawable.shape_debt_tv_end);
            bid_status_Tv.setTextColor((ColorStateList) bid_status_Tv.getTag());
            bid_status_Tv.setText("股权");
            priceTitle.setText((CharSequence) priceTitle.getTag());
            bid_Tv.setVisibility(View.GONE);
        } else if ("30".equals(assetClass)) {
            //物权
            bid_status_Tv.setTextColor(mContext.getResources().getColor(R.color.color_F07704));
            bid_status_Tv.setBackgroundResource(R.drawable.bg_0df07704_cor4);
            priceTitle.setText("意向出让价");
            bid_status_Tv.setText("物权");
            // The realRgtType code is turned into a display name through ConfigInfoUtil; an empty
            // or unmatched name hides the lower-left text.
            String assetTypeName = dataListDTO.getRealRgtType() == null ? "" : dataListDTO.getRealRgtType();
            String mortgageTypeName = ConfigInfoUtil.findItemName("realRgtType", assetTypeName);
            if (!TextUtils.isEmpty(mortgageTypeName)) {
                bid_Tv.setText(mortgageTypeName);
                bid_Tv.setVisibility(View.VISIBLE);
            } else {
                bid_Tv.setVisibility(View.GONE);
            }
        } else if ("10".equals(assetClass)) {
            //债权
            String assetTypeNames = dataListDTO.getMrtgType() == null ? "" : dataListDTO.getMrtgType();
            if (!TextUtils.isEmpty(assetTypeNames)) {
                StringBuilder mortgageTypeNames = new StringBuilder();
                //编码长度7，间隔8
                for (int i = 0; i < assetTypeNames.length(); i = i + 8) {
                    String code = assetTypeNames.substring(i, i + 7);
                    for (int j = 0; j < mortgageTypeItems.size(); j++) {
                        selectedChild = mortgageTypeItems.get(j);
                        if (code.equals(selectedChild.getDictItemKey())) {
                            mortgageTypeNames.append(selectedChild.getDictItemName()).append("、");
                        }
                    }
                }
                // Cutting the last character removes the trailing 、, so matches X and Y show as
                // X、Y. When nothing matched, the text is hidden.
                if (mortgageTypeNames.length() > 0) {
                    bid_Tv.setText(mortgageTypeNames.substring(0, mortgageTypeNames.length() - 1));
                    bid_Tv.setVisibility(View.VISIBLE);
                } else {
                    bid_Tv.setVisibility(View.GONE);
                }

            } else {
                bid_Tv.setVisibility(View.GONE);

            }

            bid_status_Tv.setBackgroundResource(R.drawable.shape_home_asset_recommend_astype);
            bid_status_Tv.setTextColor(mContext.getResources().getColor(R.color.blue_E8));
            bid_status_Tv.setText("债权");
            priceTitle.setText("债权总额");
        }

        // assetStatus may be null; the comparison below is made on the literal, so null falls into
        // the 招商中 branch.
        String assetStatus = dataListDTO.getAssetStatus();
        String choicenessFlag = dataListDTO.getChoicenessFlag() == null ? "" : dataListDTO.getChoicenessFlag();
        // Only choicenessFlag "0" shows the featured badge and hides the status tag. Otherwise the
        // tag is shown, with status 20 as 招商完成 and anything else as 招商中.
        if ("0".equals(choicenessFlag)) {
            //精选
            img_choiceness.setVisibility(View.VISIBLE);
            statusTv.setVisibility(View.GONE);
        } else {
            //非精选
            img_choiceness.setVisibility(View.GONE);
            statusTv.setVisibility(View.VISIBLE);
            if ("20".equals(assetStatus)) {
                statusTv.setBackgroundResource(R.drawable.shape_debt_tv_end);
                statusTv.setText("招商完成");
            } else {
                statusTv.setBackgroundResource(R.drawable.shape_recommend_status_tv);
                statusTv.setText("招商中");
            }
        }
        // The first video's icon takes priority and also shows the video marker; otherwise the
        // first file is used. With neither, the literal string "null" is passed in place of a
        // path, with default_asset_error as the error image.
        if (dataListDTO.getVideoFileVOList() != null && dataListDTO.getVideoFileVOList().size() > 0) {
            AssetRecommendResponse.DataDTO.DataListDTO.FileVOListDTO fileVOListDTO = dataListDTO.getVideoFileVOList().get(0);
            String filePath = fileVOListDTO.getIconPath() == null ? "null" : fileVOListDTO.getIconPath();
            img.setVisibility(View.VISIBLE);
            RIv.setVisibility(View.GONE);
            img_has_video.setVisibility(View.VISIBLE);
            PicassoUtil.loadImageRaw(mContext, filePath, img, R.mipmap.default_asset_error);
        } else if (dataListDTO.getFileVOList() != null && dataListDTO.getFileVOList().size() > 0) {
            AssetRecommendResponse.DataDTO.DataListDTO.FileVOListDTO data = dataListDTO.getFileVOList().get(0);
            img_has_video.setVisibility(View.GONE);
            // fileSize is read as width*height with a px suffix. "1000*150px" becomes
            // ["1000","150"] with ratio 6.67, which is above 5, so the wide view RIv is used.
            // "600*400px" gives 1.5 and uses img. A value that doesn't split into exactly two
            // parts falls back to img.
            String filepixel = data.getFileSize();
            if (!TextUtils.isEmpty(filepixel)) {
                String[] sizeParts = filepixel.replace("px", "").split("\\*");
                String filePath = data.getIconPath() == null ? "null" : data.getIconPath();
                if (sizeParts.length == 2) {
                    double width = Double.parseDouble(sizeParts[0]);
                    double height = Double.parseDouble(sizeParts[1]);
                    double ratio = width / height;
                    if (ratio > 5) {
                        img.setVisibility(View.GONE);
                        RIv.setVisibility(View.VISIBLE);
                        PicassoUtil.loadImageRaw(mContext, filePath, RIv, R.mipmap.default_asset_error);
                    } else {
                        img.setVisibility(View.VISIBLE);
                        RIv.setVisibility(View.GONE);
                        PicassoUtil.loadImageRaw(mContext, filePath, img, R.mipmap.default_asset_error);
                    }
                } else {
                    img.setVisibility(View.VISIBLE);
                    RIv.setVisibility(View.GONE);
                    PicassoUtil.loadImageRaw(mContext, filePath, img, R.mipmap.default_asset_error);
                }
            } else {
                img.setVisibility(View.VISIBLE);
                RIv.setVisibility(View.GONE);
                PicassoUtil.loadImageRaw(mContext, "null", img, R.mipmap.default_asset_error);
            }

        } else {
            img_has_video.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            RIv.setVisibility(View.GONE);
            PicassoUtil.loadImageRaw(mContext, "null", img, R.mipmap.default_asset_error);
        }
        // The lambda captures this row's item, so each bind replaces the listener with one for the
        // current data.
        recommend_CL.setOnClickListener(view -> {
            openAssetDetail(dataListDTO, view);
        });

    }

    /**
     * Opens the assetDetail page keyed by creRgtPkgFlag and id, then reports event 6
     * home_asset_item_click. The event has one entry of type id whose only param is the same id.
     * Null fields become empty strings in both calls.
     */
    private void openAssetDetail(AssetRecommendResponse.DataDTO.DataListDTO dataListDTO, View view) {
        final String id;
        new WebApi(mContext, "assetDetail").startPageWithIdAndType(dataListDTO.getCreRgtPkgFlag() == null ? "" : dataListDTO.getCreRgtPkgFlag(), dataListDTO.getId() == null ? "" : dataListDTO.getId());
        List<StatisticsRequest.EventListDTO> eventListDTOList = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        id = dataListDTO.getId() == null ? "" : dataListDTO.getId();
        List<String> params = new ArrayList<>();
        params.add(id);
        eventListDTO.setParam(params);
        eventListDTOList.add(eventListDTO);
        new StatisticsUtils().reportEvent("6", "home_asset_item_click", eventListDTOList, mContext);
    }


}

/*
 * Binds recommended asset records into home-list cards. Each card shows the name, a formatted
 * amount, a class badge whose colour and caption depend on the asset class, a mortgage or
 * right-type label, a featured or status marker, and a cover image taken from videos first, then
 * pictures. The constructor caches three dictionaries from the shared asset config, and convert
 * uses them to turn keys into display names on every bind. Layout defaults that only some classes
 * change are kept in view tags so that a recycled card can be restored. Tapping a card opens the
 * asset detail page and reports a click event.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.res.ColorStateList;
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

public class HomeRecommendBQAdapter extends BaseQuickAdapter<AssetRecommendResponse.DataDTO.DataListDTO, BaseViewHolder> {

    private List<ConfigAssetInfo> configAssetList = new ArrayList<>();
    private ConfigAssetInfo mrtgTypeConfig;//抵押类型
    private List<ConfigAssetInfo.ChildrenDTO> mrtgTypeChildren;
    /**
     * Scratch holders for convert's lookup loops, like assetClassItem and statusItem; after a loop
     * each holds the last child visited, not necessarily the matching one.
     */
    private ConfigAssetInfo.ChildrenDTO mrtgTypeItem;
    private ConfigAssetInfo assetClassConfig;//类别
    private List<ConfigAssetInfo.ChildrenDTO> assetClassChildren;
    private ConfigAssetInfo.ChildrenDTO assetClassItem;
    private ConfigAssetInfo statusConfig;//资产状态
    private List<ConfigAssetInfo.ChildrenDTO> statusChildren;
    private ConfigAssetInfo.ChildrenDTO statusItem;

    public HomeRecommendBQAdapter(@Nullable List<AssetRecommendResponse.DataDTO.DataListDTO> data) {
        super(R.layout.home_asset_recommend_list, data);
        // Picks the "astMrtgType", "astCategory" and "astStatus" entries out of the config list, a
        // later duplicate key overwriting an earlier one. All three are expected to exist, since
        // their children are read right after the loop.
        configAssetList = AppConfig.getAssetInfos();
        for (int i = 0; i < configAssetList.size(); i++) {
            ConfigAssetInfo config = configAssetList.get(i);
            if (config.getDictKey().equals("astMrtgType")) {
                mrtgTypeConfig = configAssetList.get(i);
            }
            if (config.getDictKey().equals("astCategory")) {
                assetClassConfig = configAssetList.get(i);
            }
            if (config.getDictKey().equals("astStatus")) {
                statusConfig = configAssetList.get(i);
            }
        }
        mrtgTypeChildren = mrtgTypeConfig.getChildren();
        assetClassChildren = assetClassConfig.getChildren();
        statusChildren = statusConfig.getChildren();

    }

    private void openAssetDetail(AssetRecommendResponse.DataDTO.DataListDTO item, View view) {
        //资产详情
        String id = item.getId() == null ? "" : item.getId();
        // The same id, with null replaced by an empty string, goes both to the "assetDetail" page
        // and as the only "id" parameter of statistics event "33", "mine_asset_item_click".
        WebApi subWebApi = new WebApi(mContext, "assetDetail", id);
        subWebApi.startPage();
        //统计
        List<StatisticsRequest.EventListDTO> params = new ArrayList<>();
        StatisticsRequest.EventListDTO eventDTO = new StatisticsRequest.EventListDTO();
        eventDTO.setType("id");
        List<String> ids = new ArrayList<>();
        ids.add(id);
        eventDTO.setParam(ids);
        params.add(eventDTO);
        new StatisticsUtils().reportEvent("33", "mine_asset_item_click", params, mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetRecommendResponse.DataDTO.DataListDTO item) {

        TextView title = helper.getView(R.id.recommend_titleTv);
        TextView price = helper.getView(R.id.recommend_priceTv);
        TextView bid = helper.getView(R.id.bid_tv);
        TextView bid_status = helper.getView(R.id.bid_status_tv);
        ImageView imageView = helper.getView(R.id.recommend_Iv);
        ImageView imageImg = helper.getView(R.id.recommend_Img);
        ConstraintLayout recommendCL = helper.getView(R.id.recommend_CL);
        TextView status = helper.getView(R.id.recommend_statusTv);
        TextView priceTitle = helper.getView(R.id.recommend_price_title);
        ImageView imgHasVideo = helper.getView(R.id.img_has_video);//视频icon

        helper.getView(R.id.view_left);
        helper.getView(R.id.view_right);
        //精选标识
        ImageView imgChoiceness = helper.getView(R.id.img_choiceness);
        //划扣产品
        TextView tvManager = helper.getView(R.id.tv_manager);
        //平台划扣产品字样显示
        if (!TextUtils.isEmpty(item.getAllocationFlag()) && item.getAllocationFlag().equals("0")) {
            // Shown only when allocationFlag is exactly "0"; null, empty or any other value takes
            // the else branch and hides the label.
            tvManager.setVisibility(View.VISIBLE);
        } else {
            tvManager.setVisibility(View.GONE);
        }

        // 标题
        String assetName = item.getAssetName() == null ? "" : item.getAssetName();
        title.setText(assetName);
        // 金额
        BigDecimal rentPrice = item.getAssetAmt() == null ? BigDecimal.ZERO : item.getAssetAmt();
        // A null amount is formatted as zero, and whenever NumUtil.formatAmount returns exactly
        // "0" the price shows the inquiry prompt instead of a number.
        String rent = NumUtil.formatAmount(rentPrice);
        price.setText("0".equals(rent) ? "欢迎询价" : rent);
        price.setTypeface(MyApplication.typeface);
        //抵押类型
        String mrtgType = item.getMrtgType() == null ? "" : item.getMrtgType();
        // 资产类别
        String assetClass = item.getAssetClass() == null ? "" : item.getAssetClass();
        // Only classes "10" and "30" change the badge colour, the price caption and the bid label.
        // Any other class gets the layout's colour and caption back and no bid label.
        if (priceTitle.getTag() == null) {
            // The tags are filled only on a view's first bind, while it still holds the layout's
            // caption and text colours. The default branch below uses them to undo what a "10" or
            // "30" item set on the same recycled view.
            priceTitle.setTag(priceTitle.getText());
        }
        if (bid_status.getTag() == null) {
            bid_status.setTag(bid_status.getTextColors());
        }
        switch (assetClass) {
            //债权资产
            case "10":
                bid_status.setTextColor(mContext.getResources().getColor(R.color.blue_E8));
                priceTitle.setText("债权总额");
                // For class "10" the bid label is shown whenever a mortgage type is present. Its
                // text is the name of the last astMrtgType child whose key equals that type.
                if (!TextUtils.isEmpty(mrtgType)) {
                    for (int i = 0; i < mrtgTypeChildren.size(); i++) {
                        mrtgTypeItem = mrtgTypeChildren.get(i);
                        if (mrtgType.equals(mrtgTypeItem.getDictItemKey())) {
                            bid.setText(mrtgTypeItem.getDictItemName());
                        }
                    }
                    bid.setVisibility(View.VISIBLE);
                } else {
                    bid.setVisibility(View.GONE);
                }
                break;
            case "30":
                bid_status.setTextColor(mContext.getResources().getColor(R.color.color_F07704));
                priceTitle.setText("意向出让价");
                String realRgtType = item.getRealRgtType() == null ? "" : item.getRealRgtType();
                if (!TextUtils.isEmpty(realRgtType)) {
                    // Class "30" takes the label from the "realRgtType" dictionary through
                    // ConfigInfoUtil instead of the mortgage types.
                    bid.setText(ConfigInfoUtil.findItemName("realRgtType", realRgtType));
                    bid.setVisibility(View.VISIBLE);
                } else {
                    bid.setVisibility(View.GONE);
                }
                break;
            default:
                bid_status.setTextColor((ColorStateList) bid_status.getTag());
                priceTitle.setText((CharSequence) priceTitle.getTag());
                bid.setVisibility(View.GONE);
                break;
        }
        //资产类别名称
        for (int i = 0; i < assetClassChildren.size(); i++) {
            // assetClass is overwritten with the name on a match, so later children are compared
            // against that name rather than the key. If no child's key matches, the badge shows
            // the raw key, such as "10".
            assetClassItem = assetClassChildren.get(i);
            if (assetClassItem.getDictItemKey().equals(assetClass)) {
                assetClass = assetClassItem.getDictItemName();
            }
        }
        bid_status.setText(assetClass);

        //显示图片角标
        String currentStatus = item.getAssetStatus() == null ? "" : item.getAssetStatus();//资产状态
        String choicenessFlag = item.getChoicenessFlag() == null ? "" : item.getChoicenessFlag();//精选标识
        // A choicenessFlag of "0" shows the featured icon and hides the status label. Any other
        // value, null included, hides the icon and shows the status.
        if ("0".equals(choicenessFlag)) {
            imgChoiceness.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        } else {
            imgChoiceness.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            // the layout's own background, none, unless status "20" sets one below
            status.setBackground(null);
            if (!TextUtils.isEmpty(currentStatus)) {
                // The status text becomes the name of the last astStatus child keyed by the
                // current status; an empty status leaves both the text and the cleared background
                // untouched.
                for (int i = 0; i < this.statusChildren.size(); i++) {
                    statusItem = this.statusChildren.get(i);
                    if (statusItem.getDictItemKey().equals(currentStatus)) {
                        status.setText(statusItem.getDictItemName());
                    }
                }
                if ("20".equals(currentStatus)) {//已结束
                    status.setBackgroundResource(R.drawable.shape_debt_tv_end);
                }
            }
        }
        // 图片+视频
        if (item.getVideoFileVOList() != null && item.getVideoFileVOList().size() > 0) {//有视频图片展示是视频第一帧
            // When any video exists, only the first video's iconPath is used, in imageImg with the
            // video icon shown, and the picture list is ignored.
            AssetRecommendResponse.DataDTO.DataListDTO.FileVOListDTO filePic = item.getVideoFileVOList().get(0);
            String url = "null";
            if (filePic.getIconPath() != null) {
                url = filePic.getIconPath();
            }
            imageImg.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            PicassoUtil.loadImageResized(mContext, url, imageImg, R.mipmap.default_asset_error, 500);
            imgHasVideo.setVisibility(View.VISIBLE);
        } else if ((item.getFileVOList() != null && item.getFileVOList().size() > 0)) {
            // Every branch sets the visibility of imageImg, imageView and imgHasVideo itself,
            // since the holder may still show the other image view from an earlier item.
            AssetRecommendResponse.DataDTO.DataListDTO.FileVOListDTO filePic = item.getFileVOList().get(0);
            imgHasVideo.setVisibility(View.GONE);
            String fileSize = filePic.getFileSize();//上传的图片长宽比例
            if (!TextUtils.isEmpty(fileSize)) {
                // fileSize is read as width*height with an optional "px" suffix: "3000*500px"
                // splits into 3000 and 500, a ratio of 6.
                fileSize = fileSize.replace("px", "");
                String[] wh = fileSize.split("\\*");
                String url = "null";
                if (filePic.getIconPath() != null) {
                    url = filePic.getIconPath();
                }
                if (wh.length == 2) {
                    double widthValue = Double.parseDouble(wh[0]);
                    double heightValue = Double.parseDouble(wh[1]);
                    double bl = widthValue / heightValue;
                    // Only pictures more than five times wider than tall go into imageView.
                    // 3000*500 (ratio 6) does, while 1200*800 (1.5) or exactly 5.0 goes into
                    // imageImg. All loads use the same 500 resize value and error placeholder.
                    if (bl > 5.0) {
                        imageImg.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        //长图
                        PicassoUtil.loadImageResized(mContext, url, imageView, R.mipmap.default_asset_error, 500);
                    } else {
                        imageImg.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        //非长图
                        PicassoUtil.loadImageResized(mContext, url, imageImg, R.mipmap.default_asset_error, 500);
                    }
                } else {
                    // A size string that does not split into exactly two parts still loads the
                    // picture's path into imageImg.
                    imageImg.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    PicassoUtil.loadImageResized(mContext, url, imageImg, R.mipmap.default_asset_error, 500);
                }
            } else {
                imageImg.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                PicassoUtil.loadImageResized(mContext, "null", imageImg, R.mipmap.default_asset_error, 500);
            }
        } else {
            imgHasVideo.setVisibility(View.GONE);
            imageImg.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            PicassoUtil.loadImageResized(mContext, "null", imageImg, R.mipmap.default_asset_error, 500);
        }

        // 跳转资产详情
        recommendCL.setOnClickListener(v -> openAssetDetail(item, v));

    }
}

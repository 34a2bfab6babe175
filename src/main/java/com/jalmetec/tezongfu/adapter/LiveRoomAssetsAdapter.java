/*
 * Binds each live-room asset to a card showing its name, price, cover image, category and type
 * tags and a status badge. The constructor finds the mortgage-type, category and status
 * dictionaries once in AppConfig's asset configs and keeps their child item lists. convert then
 * matches the item's codes against those lists to get display names. An explain status of "20"
 * overrides the normal status badge and turns the title and divider red.
 */
package com.jalmetec.tezongfu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.LiveRoomInfoAssetsEntity;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//介绍直播间资产卡片
public class LiveRoomAssetsAdapter extends BaseQuickAdapter<LiveRoomInfoAssetsEntity.DataDTO, BaseViewHolder> {

    /**
     * Replaced in the constructor by AppConfig's asset dictionaries, which are searched by
     * dictKey.
     */
    private List<ConfigAssetInfo> configList = new ArrayList<>();

    /**
     * Dictionaries found by dictKey. If a key occurs more than once, the last matching entry wins.
     */
    private ConfigAssetInfo mrtgTypeConfig, statusConfig, categoryConfig;

    /**
     * Scratch holders that the lookup loops in convert reuse. They carry no state between binds.
     */
    private ConfigAssetInfo.ChildrenDTO statusItem, assetClassItem, mrtgTypeItem;

    /**
     * Child items of the three dictionaries. Each child pairs a dictItemKey code with a
     * dictItemName label.
     */
    private List<ConfigAssetInfo.ChildrenDTO> mrtgTypeItems, categoryItems, statusItems;

    /**
     * The same list handed to super. It is kept only to compare the bound position against its
     * size.
     */
    private List<LiveRoomInfoAssetsEntity.DataDTO> assetList;

    public LiveRoomAssetsAdapter(int layoutResId, @Nullable List<LiveRoomInfoAssetsEntity.DataDTO> dataList) {
        super(layoutResId, dataList);
        this.assetList = dataList;
        configList = AppConfig.getAssetInfos();
        // The constructor needs AppConfig to contain the astMrtgType, astCategory and astStatus
        // entries, because getChildren is then called on each result.
        for (int i = 0; i < configList.size(); i++) {
            ConfigAssetInfo configAssetInfo = configList.get(i);
            if (configAssetInfo.getDictKey().equals("astMrtgType")) {
                mrtgTypeConfig = configList.get(i);
            }
            if (configAssetInfo.getDictKey().equals("astCategory")) {
                categoryConfig = configList.get(i);
            }
            if (configAssetInfo.getDictKey().equals("astStatus")) {
                statusConfig = configList.get(i);
            }
        }
        mrtgTypeItems = mrtgTypeConfig.getChildren();
        categoryItems = categoryConfig.getChildren();
        statusItems = statusConfig.getChildren();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomInfoAssetsEntity.DataDTO item) {
        View bottom = helper.getView(R.id.view_bottom);
        View line = helper.getView(R.id.view_line);
        TextView title = helper.getView(R.id.tv_title);

        // The absolute adapter position counts any header rows ahead of the data. For example,
        // with one header, the last of 5 assets is at position 5, which equals the size and gets
        // the bottom spacer.
        int position = helper.getAbsoluteAdapterPosition();

        if (position == assetList.size()) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }

        String name = item.getAssetName();
        // A null name shows as empty text.
        String tvName = name == null ? "" : item.getAssetName();
        //资产名称
        helper.setText(R.id.tv_title, tvName);

        //价格
        String price = NumUtil.formatAmount(item.getAssetAmt() == null ? BigDecimal.ZERO : item.getAssetAmt());
        // When the formatted amount is exactly "0", the price is replaced with the inquiry prompt.
        String priceText = "0".equals(price) ? "欢迎询价" : price;
        TextView tv_amount = helper.getView(R.id.tv_amount);
        tv_amount.setTypeface(MyApplication.typeface);
        tv_amount.setText(priceText);
        //资产图片
        ImageView imgIconCrop = helper.getView(R.id.img_icon_top_crop);
        ImageView imgIcon = helper.getView(R.id.img_icon);
        // The literal "null" stays as the URL unless a file path is found. It is passed on with
        // default_asset_error as the fallback image.
        String imgUrl = "null";
        if (item.getFileVOList() != null && item.getFileVOList().size() > 0) {
            LiveRoomInfoAssetsEntity.DataDTO.FileVOListDTO fileVOListDTO = item.getFileVOList().get(0);
            String fileSize = fileVOListDTO.getFileSize();
            if (!TextUtils.isEmpty(fileSize)) {
                //宽高限制
                fileSize = fileSize.replace("px", "");
                String[] sizeArr = fileSize.split("\\*");//特殊方法注意
                if (fileVOListDTO.getFilePath() != null) {
                    imgUrl = fileVOListDTO.getFilePath();
                }
                // Any size that does not split into exactly two parts falls back to the normal,
                // uncropped view.
                if (sizeArr.length == 2) {
                    double width = Double.parseDouble(sizeArr[0]);
                    double hight = Double.parseDouble(sizeArr[1]);
                    // Example: 1500/200 = 7.5 is over 5, so the wide image goes to the top-crop
                    // view. 800/600 ≈ 1.33 uses the normal view. Both views are toggled on every
                    // bind because holders are recycled.
                    if ((width / hight) > 5) {
                        //剪切
                        imgIcon.setVisibility(View.GONE);
                        imgIconCrop.setVisibility(View.VISIBLE);
                        PicassoUtil.loadImageRaw(mContext, imgUrl, imgIconCrop, R.mipmap.default_asset_error);
                    } else {
                        //不剪切
                        imgIcon.setVisibility(View.VISIBLE);
                        imgIconCrop.setVisibility(View.GONE);
                        PicassoUtil.loadImageRaw(mContext, imgUrl, imgIcon, R.mipmap.default_asset_error);
                    }
                } else {
                    //不剪切
                    imgIcon.setVisibility(View.VISIBLE);
                    imgIconCrop.setVisibility(View.GONE);
                    PicassoUtil.loadImageRaw(mContext, imgUrl, imgIcon, R.mipmap.default_asset_error);
                }
            } else {
                imgIcon.setVisibility(View.VISIBLE);
                imgIconCrop.setVisibility(View.GONE);
                PicassoUtil.loadImageRaw(mContext, "null", imgIcon, R.mipmap.default_asset_error);
            }
        } else {
            imgIcon.setVisibility(View.VISIBLE);
            imgIconCrop.setVisibility(View.GONE);
            PicassoUtil.loadImageRaw(mContext, "null", imgIcon, R.mipmap.default_asset_error);
        }

        //资产种类
        TextView tvTab1 = helper.getView(R.id.tv_tab1);
        // An empty asset class hides the tag and stops the loop. Otherwise the matching dictionary
        // item sets the tag text and shows it.
        for (int i = 0; i < categoryItems.size(); i++) {
            assetClassItem = categoryItems.get(i);
            String oldAstClassStr = item.getAssetClass() == null ? "" : item.getAssetClass();
            if (TextUtils.isEmpty(oldAstClassStr)) {
                //若是资产种类数据为空，隐藏给资产种类的控件
                tvTab1.setVisibility(View.GONE);
                tvTab1.setText("");
                break;
            }
            if (oldAstClassStr.equals(assetClassItem.getDictItemKey())) {
                tvTab1.setText(assetClassItem.getDictItemName());
                tvTab1.setVisibility(View.VISIBLE);
            }
        }
        //债权、意向出让 显示类型
         TextView tvTab2 = helper.getView(R.id.tv_tab2);


        // Null codes become "" so the emptiness checks and equals calls below work.
        String mrtgType = item.getMrtgType() == null ? "" : item.getMrtgType();
        String rgtType = item.getRealRgtType() == null ? "" : item.getRealRgtType();

        String oldAstClassStr = item.getAssetClass();

        TextView price_title = helper.getView(R.id.tv_price_title);

        if ("10".equals(oldAstClassStr)) {
            //债权
            price_title.setText("债权总额");
            StringBuilder mrtgTypeNames = new StringBuilder();
            if (!TextUtils.isEmpty(mrtgType)) {
                // 每个抵押类型占7位，后跟一个分隔符
                for (int i = 0; i < mrtgType.length(); i++) {
                    // Codes are read in 7-character slices, with i advancing by 8 per pass (7 here
                    // plus the loop's ++). For a 15-character value, slices [0,7) and [8,15) are
                    // read and i ends at 16.
                    String substring = mrtgType.substring(i, i + 7);
                    for (int j = 0; j < mrtgTypeItems.size(); j++) {
                        mrtgTypeItem = mrtgTypeItems.get(j);
                        if (substring.equals(mrtgTypeItem.getDictItemKey())) {
                            mrtgTypeNames.append(mrtgTypeItem.getDictItemName());
                            mrtgTypeNames.append("、");
                        }
                    }
                    i = i + 7;
                }
            }
            if (mrtgTypeNames.length() > 0) {
                // Drops the trailing "、" added after the last name.
                tvTab2.setText(mrtgTypeNames.substring(0, mrtgTypeNames.length() - 1));
                tvTab2.setVisibility(View.VISIBLE);
            } else {
                tvTab2.setVisibility(View.GONE);
            }
        } else if ("30".equals(oldAstClassStr)) {
            //意向出让
            price_title.setText("意向出让价");
            //显示权利类型
            tvTab2.setText(ConfigInfoUtil.findItemName("realRgtType", rgtType));
            tvTab2.setVisibility(View.VISIBLE);
        } else {
            tvTab2.setVisibility(View.GONE);
        }
        //资产状态
        TextView tvStatus = helper.getView(R.id.tv_status);
        String oldAstStatusStr = item.getAssetStatus() == null ? "" : item.getAssetStatus();
        String explain = item.getExplainStatus() == null ? "" : item.getExplainStatus();

        // The "20" explain status takes priority over the asset status. Only in this branch are
        // the title and line painted red.
        if (explain.equals("20")) {
            tvStatus.setText("当前讲解");
            tvStatus.setBackgroundResource(R.drawable.bg_e00427_cor4);
            title.setTextColor(mContext.getResources().getColor(R.color.color_E00427));
            line.setBackgroundColor(mContext.getResources().getColor(R.color.color_E00427));
        } else if (!TextUtils.isEmpty(oldAstStatusStr)) {
            title.setTextColor(mContext.getResources().getColor(R.color.color_151617));
            line.setBackgroundColor(mContext.getResources().getColor(R.color.color_E1E1E1));

            // The badge text comes from the last status item whose key matches. If nothing
            // matches, the text is left unchanged.
            for (int i = 0; i < statusItems.size(); i++) {
                statusItem = statusItems.get(i);
                if (statusItem.getDictItemKey().equals(oldAstStatusStr)) {
                    tvStatus.setText(statusItem.getDictItemName());
                }
            }
            // Only status "20" uses the shape_debt_tv_end background; every other status gets the
            // blue background.
            if ("20".equals(oldAstStatusStr)) {
                tvStatus.setBackgroundResource(R.drawable.shape_debt_tv_end);
            } else {
                tvStatus.setBackgroundResource(R.drawable.bg_3074e8_cor4);
            }
        }
    }
}

/*
 * Fills each recommended-asset row of the recommend_single_list layout from a server list item,
 * turning coded fields into display names through the dictionaries returned by
 * AppConfig.getAssetInfos(). The constructor picks the mortgage-type, category and status
 * dictionaries by their dict keys and keeps their child lists, which convert then scans for every
 * row it binds. convert picks a cover image (video cover, wide strip or thumbnail), sets the price
 * and pawn-type labels by asset class, and shows either a choiceness badge or a status tag. A row
 * tap goes through openAssetDetail, which opens the detail page and reports a click event.
 */
package com.jalmetec.tezongfu.adapter;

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

public class RecommendAssetBQAdapter extends BaseQuickAdapter<AssetRecommendResponse.DataDTO.DataListDTO, BaseViewHolder> {

    /**
     * assetClassItem, mortgageTypeItem and statusItem serve only as loop variables inside convert;
     * each keeps the last dictionary entry visited, and nothing reads them across rows.
     */
    private ConfigAssetInfo.ChildrenDTO assetClassItem;
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    private ConfigAssetInfo mortgageTypeConfig, categoryConfig, statusConfig;

    private List<ConfigAssetInfo.ChildrenDTO> mortgageTypeChildren, categoryChildren, statusChildren;
    private ConfigAssetInfo.ChildrenDTO mortgageTypeItem, statusItem;

    public RecommendAssetBQAdapter(@Nullable List<AssetRecommendResponse.DataDTO.DataListDTO> data) {
        super(R.layout.recommend_single_list, data);
        // When a dict key occurs more than once, the later entry replaces the earlier one.
        configList = AppConfig.getAssetInfos();
        for (int i = 0; i < configList.size(); i++) {
            ConfigAssetInfo info = configList.get(i);
            if (info.getDictKey().equals("astMrtgType")) {
                mortgageTypeConfig = configList.get(i);
            }
            if (info.getDictKey().equals("astCategory")) {
                categoryConfig = configList.get(i);
            }
            if (info.getDictKey().equals("astStatus")) {
                statusConfig = configList.get(i);
            }
        }
        // All three dictionaries must have been found above, since their children are read
        // unconditionally here and convert scans these lists on every bind.
        mortgageTypeChildren = mortgageTypeConfig.getChildren();
        categoryChildren = categoryConfig.getChildren();
        statusChildren = statusConfig.getChildren();
    }

    /**
     * Opens the "assetDetail" web page with the package flag and id, passing empty text for nulls,
     * then reports event "14" / "asset_item_click" with one event of type "id" whose only
     * parameter is that id.
     */
    private void openAssetDetail(AssetRecommendResponse.DataDTO.DataListDTO item, View view) {
        new WebApi(mContext, "assetDetail").startPageWithIdAndType(item.getCreRgtPkgFlag() == null ? "" : item.getCreRgtPkgFlag(), item.getId() == null ? "" : item.getId());
        List<StatisticsRequest.EventListDTO> eventLists = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> param = new ArrayList<>();
        param.add(item.getId() == null ? "" : item.getId());
        eventListDTO.setParam(param);
        eventLists.add(eventListDTO);
        new StatisticsUtils().reportEvent("14", "asset_item_click", eventLists, mContext);
    }


    /**
     * Each branch below sets the visibility of every view it touches, because a recycled row would
     * otherwise keep the previous item's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, AssetRecommendResponse.DataDTO.DataListDTO item) {

        TextView title = helper.getView(R.id.recommend_titleTv);
        TextView price = helper.getView(R.id.recommend_priceTv);
        TextView category = helper.getView(R.id.assets_typeTv);
        TextView pawn_type = helper.getView(R.id.pawn_typeTv);
        TextView recommend_type = helper.getView(R.id.recommend_typeTv);
        ImageView pic_in = helper.getView(R.id.recommend_Iv);
        LinearLayout recommend_ll = helper.getView(R.id.recommend_ll);
        TextView tv_price_title = helper.getView(R.id.recommend_price_titleTv);
        TextView tv_pawn_type_title = helper.getView(R.id.pawn_typeTitleTv);
        ImageView img = helper.getView(R.id.recommend_Img);
        ImageView img_has_video = helper.getView(R.id.img_has_video);
        ImageView img_choiceness = helper.getView(R.id.img_choiceness);
        TextView tv_manager = helper.getView(R.id.tv_manager);

        // The manager label shows only when the allocation flag is exactly "0"; null, empty or any
        // other value hides it.
        if (!TextUtils.isEmpty(item.getAllocationFlag()) && item.getAllocationFlag().equals("0")) {
            tv_manager.setVisibility(View.VISIBLE);
        } else {
            tv_manager.setVisibility(View.GONE);
        }
        title.setText(item.getAssetName() == null ? "" : item.getAssetName());
        // A null amount is formatted as zero, and whenever the formatted text is exactly "0" the
        // price view shows the fixed enquiry text instead of a number.
        String formatedPrice = NumUtil.formatAmount(item.getAssetAmt() == null ? BigDecimal.ZERO : item.getAssetAmt());
        price.setText(String.valueOf(0).equals(formatedPrice) ? "欢迎询价" : formatedPrice);
        price.setTypeface(MyApplication.typeface);

        // A video wins over images: the first video's icon path is loaded into img and the video
        // marker is shown, with a null path passed as the text "null".
        if (item.getVideoFileVOList() != null && item.getVideoFileVOList().size() > 0) {
            AssetRecommendResponse.DataDTO.DataListDTO.FileVOListDTO bigPic = item.getVideoFileVOList().get(0);
            String url_bigPic = bigPic.getIconPath() == null ? "null" : bigPic.getIconPath();
            img.setVisibility(View.VISIBLE);
            pic_in.setVisibility(View.GONE);
            img_has_video.setVisibility(View.VISIBLE);
            PicassoUtil.loadImageRaw(mContext, url_bigPic, img, R.mipmap.default_asset_error);
        } else {
            // Without a video the first image is used; its fileSize gives width*height with "px"
            // units and decides between strip and thumbnail.
            if (item.getFileVOList() != null && item.getFileVOList().size() > 0) {
                AssetRecommendResponse.DataDTO.DataListDTO.FileVOListDTO smallPic = item.getFileVOList().get(0);
                img_has_video.setVisibility(View.GONE);
                String fileSize = smallPic.getFileSize();
                if (!TextUtils.isEmpty(fileSize)) {
                    // Example: "1000px*150px" becomes "1000*150" and splits into "1000" and "150",
                    // so the ratio below is about 6.67.
                    fileSize = fileSize.replace("px", "");
                    String[] arrays = fileSize.split("\\*");
                    String url_smallPic = smallPic.getIconPath() == null ? "null" : smallPic.getIconPath();
                    // A size that does not split into exactly two parts falls back to the
                    // thumbnail.
                    if (arrays.length == 2) {
                        double longPic = Double.parseDouble(arrays[0]) / Double.parseDouble(arrays[1]);
                        // Wider than five times its height, the image is shown as a strip: its
                        // full file path, not the icon path, goes into pic_in and img is hidden.
                        // The 6.67 from the example above lands here; "600px*400px" gives 1.5 and
                        // takes the thumbnail branch. A zero height gives Infinity in double
                        // division and also lands here.
                        if (longPic > 5) {
                            img.setVisibility(View.GONE);
                            pic_in.setVisibility(View.VISIBLE);
                            String big_pic = smallPic.getFilePath() == null ? "null" : smallPic.getFilePath();
                            PicassoUtil.loadImageRaw(mContext, big_pic, pic_in, R.mipmap.default_asset_error);
                        } else {
                            img.setVisibility(View.VISIBLE);
                            pic_in.setVisibility(View.GONE);
                            PicassoUtil.loadImageRaw(mContext, url_smallPic, img, R.mipmap.default_asset_error);
                        }
                    } else {
                        img.setVisibility(View.VISIBLE);
                        pic_in.setVisibility(View.GONE);
                        PicassoUtil.loadImageRaw(mContext, url_smallPic, img, R.mipmap.default_asset_error);
                    }
                } else {
                    // With no size text the thumbnail view gets the literal "null" path rather
                    // than the icon path.
                    img.setVisibility(View.VISIBLE);
                    pic_in.setVisibility(View.GONE);
                    PicassoUtil.loadImageRaw(mContext, "null", img, R.mipmap.default_asset_error);
                }
            } else {
                // No video and no images: the marker is hidden and img is loaded with the literal
                // "null" path.
                img_has_video.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                pic_in.setVisibility(View.GONE);
                PicassoUtil.loadImageRaw(mContext, "null", img, R.mipmap.default_asset_error);
            }
        }


        // Maps the asset class to its category name. A null or empty class clears the text and
        // stops on the first pass; otherwise every entry is compared and the last matching name is
        // the one set.
        for (int j = 0; j < categoryChildren.size(); j++) {
            assetClassItem = categoryChildren.get(j);
            String assetClass = item.getAssetClass() == null ? "" : item.getAssetClass();
            if (TextUtils.isEmpty(assetClass)){
                category.setText("");
                break;
            }
            if (assetClass.equals(assetClassItem.getDictItemKey())) {
                category.setText(assetClassItem.getDictItemName());
            }
        }
        String mortgageType = item.getMrtgType() == null ? "" : item.getMrtgType();
        String realRgtType = item.getRealRgtType() == null ? "" : item.getRealRgtType();
        // assets_type may be null; the constant-first equals calls below send a null class to the
        // final else branch.
        String assets_type = item.getAssetClass();
        if ("10".equals(assets_type)) {
            tv_price_title.setText("债权总额");
            tv_pawn_type_title.setText("抵质押物类型");
            StringBuilder names = new StringBuilder();
            if (!TextUtils.isEmpty(mortgageType)) {
                // Seven-character keys, read every eighth character
                for (int i = 0; i < mortgageType.length(); i += 8) {
                    // With a 15-character value the loop takes characters 0–6 at i=0 and 8–14 at
                    // i=8, skipping character 7, so the value's length must be 7 plus a multiple
                    // of 8 for the last substring to fit.
                    String code = mortgageType.substring(i, i + 7);
                    for (int j = 0; j < mortgageTypeChildren.size(); j++) {
                        mortgageTypeItem = mortgageTypeChildren.get(j);
                        // Each code matching a dictionary key appends its name and the separator
                        // "、"; a code with no match appends nothing.
                        if (code.equals(mortgageTypeItem.getDictItemKey())) {
                            names.append(mortgageTypeItem.getDictItemName());
                            names.append("、");
                        }
                    }
                }
            }

            if (names.length() > 0) {
                // Drops the trailing separator, so "A、B、" becomes "A、B".
                names = new StringBuilder(names.substring(0, names.length() - 1));
                pawn_type.setText(names);
                pawn_type.setVisibility(View.VISIBLE);
                tv_pawn_type_title.setVisibility(View.VISIBLE);
            } else {
                // When no code matched, the pawn-type title and value are both hidden.
                tv_pawn_type_title.setVisibility(View.GONE);
                pawn_type.setVisibility(View.GONE);
            }
        } else if ("30".equals(assets_type)) {
            tv_price_title.setText("意向出让价");
            tv_pawn_type_title.setText("物权类型");
            // The real-right type name comes from the "realRgtType" dictionary through
            // ConfigInfoUtil, and the row is made visible whatever that lookup returns.
            pawn_type.setText(ConfigInfoUtil.findItemName("realRgtType", realRgtType));
            pawn_type.setVisibility(View.VISIBLE);
            tv_pawn_type_title.setVisibility(View.VISIBLE);
        } else {
            // Any other class, null included, keeps the debt-total price label and hides the
            // pawn-type row.
            tv_price_title.setText("债权总额");
            tv_pawn_type_title.setVisibility(View.GONE);
            pawn_type.setVisibility(View.GONE);
        }

        String status = item.getAssetStatus() == null ? "" : item.getAssetStatus();

        String choiceness_flag = item.getChoicenessFlag() == null ? "" : item.getChoicenessFlag();
        // A choiceness flag of "0" shows the badge in place of the status tag; any other value,
        // including null, which became empty above, shows the tag.
        if ("0".equals(choiceness_flag)) {
            img_choiceness.setVisibility(View.VISIBLE);
            recommend_type.setVisibility(View.GONE);
        } else {
            img_choiceness.setVisibility(View.GONE);
            recommend_type.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(status)) {
                // The tag text is the name of the last status entry whose key equals the status;
                // with an empty status neither text nor background is set here.
                for (int i = 0; i < statusChildren.size(); i++) {
                    statusItem = statusChildren.get(i);
                    if (statusItem.getDictItemKey().equals(status)) {
                        recommend_type.setText(statusItem.getDictItemName());
                    }
                }

                //20为已终止，状态置灰
                if ("20".equals(status)) {
                    recommend_type.setBackgroundResource(R.drawable.shape_debt_tv_end);
                } else {
                    // Every other status gets the normal background back, since a recycled tag may
                    // still carry the grey one.
                    recommend_type.setBackgroundResource(R.drawable.shape_recommend_status_tv);
                }
            }

        }
        // The listener is set on each bind so it captures this row's item rather than one from an
        // earlier binding.
        recommend_ll.setOnClickListener(v -> openAssetDetail(item, v));
    }
}

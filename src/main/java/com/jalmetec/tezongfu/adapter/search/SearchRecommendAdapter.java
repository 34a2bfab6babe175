/*
 * Fills the rows of a RecyclerView with recommended asset records. Each row shows a name, a price,
 * a cover picture or video icon, a category, a mortgage or real-right type line, and either a
 * featured badge or a status label, and a click opens the asset detail page through WebApi.
 * onCreateViewHolder inflates the row and reloads the mortgage-type, asset-category and
 * asset-status dictionaries from AppConfig into adapter fields. onBindViewHolder reads those
 * fields to turn codes into display names, so a bind depends on a holder having been created
 * first. The record list comes from a constructor or from setDatas, which only replaces the
 * reference.
 */
package com.jalmetec.tezongfu.adapter.search;

import android.content.Context;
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
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.AssetRecommendResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Every row uses one holder class, MyViewHolder. Each view whose visibility a bind toggles gets a
 * value on every path, so a recycled row does not keep the previous record's layout.
 */
public class SearchRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private View view;
    /**
     * Holds an empty list until the first onCreateViewHolder replaces it with
     * AppConfig.getAssetInfos().
     */
    private List<ConfigAssetInfo> configInfoList=new ArrayList<>();
    /**
     * Dictionary entries that onCreateViewHolder finds by the keys "astMrtgType", "astCategory"
     * and "astStatus". Once set, they stay set across later calls.
     */
    private ConfigAssetInfo mrtgConfigInfo;
    private ConfigAssetInfo assetConfigInfo;
    private ConfigAssetInfo assetStatusConfig;
    /**
     * Loop cursors shared by onBindViewHolder's lookups. Each holds only the last entry visited
     * and carries no meaning between binds.
     */
    private ConfigAssetInfo.ChildrenDTO mrtgChildrenDTO;
    private ConfigAssetInfo.ChildrenDTO assetChildrenDTO;
    private ConfigAssetInfo.ChildrenDTO assetStatusDTO;
    /**
     * Code-to-name lists taken from the three dictionary entries. onBindViewHolder iterates them
     * directly, so they must be non-null before the first bind.
     */
    private List<ConfigAssetInfo.ChildrenDTO> mrtgChildrenDTOS;
    private List<ConfigAssetInfo.ChildrenDTO> assetChildrenDTOS;
    private List<ConfigAssetInfo.ChildrenDTO> assetStatusDTOS;
    /**
     * Records to show. The list may be null, which getItemCount reports as zero rows.
     */
    private List<AssetRecommendResponse.DataDTO.DataListDTO> datas;
    public SearchRecommendAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so onBindViewHolder is never asked for a position in a
        // missing list.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        AssetRecommendResponse.DataDTO.DataListDTO dataListDTO = datas.get(position);
        String recommendName = "";
        // Only an allocationFlag of "0" shows the manager tag, and null, empty or any other value
        // hides it. Both branches set visibility, so a recycled row is reset either way.
        if (!TextUtils.isEmpty(dataListDTO.getAllocationFlag())&&dataListDTO.getAllocationFlag().equals("0")){
            myViewHolder.getTvManager().setVisibility(View.VISIBLE);
        }else
            myViewHolder.getTvManager().setVisibility(View.GONE);
        if (dataListDTO.getAssetName() == null) {
            recommendName = "";
        } else {
            recommendName = dataListDTO.getAssetName();
        }
        myViewHolder.getRecommendTitleTv().setText(recommendName);
        //价格
        String priceMsg = "";
        // A missing amount counts as zero. Whenever the formatted text is exactly "0", the row
        // shows an inquiry prompt instead of a price.
        BigDecimal budgetMulti = dataListDTO.getAssetAmt() == null ? BigDecimal.ZERO : dataListDTO.getAssetAmt();
        priceMsg = NumUtil.formatAmount(budgetMulti);
        if ("0".equals(priceMsg)) {
            priceMsg = "欢迎询价";
        }
        myViewHolder.getRecommendPriceTv().setText(priceMsg);
        // Image choice has three tiers: a video icon wins over pictures, then the first picture,
        // then the error placeholder. With a video, the first entry's icon path goes into the
        // regular image view and the video marker is shown.
        if (dataListDTO.getVideoFileVOList() != null&&dataListDTO.getVideoFileVOList().size()>0) {
            AssetRecommendResponse.DataDTO.DataListDTO.FileVOListDTO fileVOListDTO = dataListDTO.getVideoFileVOList().get(0);
            // When there is no path, the literal text "null" is handed to PicassoUtil, the same
            // value the fallbacks below use, together with the error placeholder resource.
            String ivIcon = "null";
            if (fileVOListDTO.getIconPath() != null) {
                ivIcon = fileVOListDTO.getIconPath();
            }
            myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
            myViewHolder.getRecommendImg().setVisibility(View.GONE);
            myViewHolder.getImgHasVideo().setVisibility(View.VISIBLE);
            PicassoUtil.loadImageRaw(mContext, ivIcon, myViewHolder.getRecommend_Img(), R.mipmap.default_asset_error);

        } else {
            if (dataListDTO.getFileVOList() != null && dataListDTO.getFileVOList().size() > 0) {
                AssetRecommendResponse.DataDTO.DataListDTO.FileVOListDTO fileVOListDTO = dataListDTO.getFileVOList().get(0);
                myViewHolder.getImgHasVideo().setVisibility(View.GONE);
                String fileSize = fileVOListDTO.getFileSize();
                if (!TextUtils.isEmpty(fileSize)) {
                    // fileSize is read as width*height with optional "px" units, so "750px*300px"
                    // becomes ["750", "300"]. A string without "*" gives a single part and falls
                    // to the regular view below.
                    String[] sizeParts = fileSize.replace("px","").split("\\*");
                    String ivIcon = "null";
                    if (fileVOListDTO.getFilePath() != null) {
                        ivIcon = fileVOListDTO.getFilePath();
                    }
                    if (sizeParts.length == 2) {
                        // Width over height picks the view. For 750/300 = 2.5 the picture stays in
                        // recommend_Img, while 1200/200 = 6 is over 5 and uses the wide
                        // recommendImg. A zero height with a positive width gives Infinity and the
                        // wide view, and a non-numeric part makes parseDouble throw
                        // NumberFormatException out of the bind.
                        double ratio = (Double.parseDouble(sizeParts[0]) / Double.parseDouble(sizeParts[1]));
                        if (ratio > 5) {
                            myViewHolder.getRecommend_Img().setVisibility(View.GONE);
                            myViewHolder.getRecommendImg().setVisibility(View.VISIBLE);
                            PicassoUtil.loadImageRaw(mContext, ivIcon, myViewHolder.getRecommendImg(), R.mipmap.default_asset_error);
                        } else {
                            myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
                            myViewHolder.getRecommendImg().setVisibility(View.GONE);
                            PicassoUtil.loadImageRaw(mContext, ivIcon, myViewHolder.getRecommend_Img(), R.mipmap.default_asset_error);
                        }
                    } else {
                        myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
                        myViewHolder.getRecommendImg().setVisibility(View.GONE);
                        PicassoUtil.loadImageRaw(mContext, ivIcon, myViewHolder.getRecommend_Img(), R.mipmap.default_asset_error);
                    }
                } else {
                    // Without a fileSize, the picture's own path is not used and the row gets the
                    // placeholder through the "null" path.
                    myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
                    myViewHolder.getRecommendImg().setVisibility(View.GONE);
                    PicassoUtil.loadImageRaw(mContext, "null", myViewHolder.getRecommend_Img(), R.mipmap.default_asset_error);
                }
            } else {
                // With no videos and no pictures, the video marker is hidden and the placeholder
                // goes into the regular image view.
                myViewHolder.getImgHasVideo().setVisibility(View.GONE);
                myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
                myViewHolder.getRecommendImg().setVisibility(View.GONE);
                PicassoUtil.loadImageRaw(mContext, "null", myViewHolder.getRecommend_Img(), R.mipmap.default_asset_error);
            }

        }

        // Looks up the record's category code in the astCategory dictionary and writes the
        // matching name. An empty or null code clears the text and leaves the loop on its first
        // pass.
        for (int i = 0; i < assetChildrenDTOS.size(); i++) {
            assetChildrenDTO = assetChildrenDTOS.get(i);
            String assetClass = "";
            if (dataListDTO.getAssetClass() == null) {
                assetClass = "";
            } else {
                assetClass = dataListDTO.getAssetClass();
            }
            if (!TextUtils.isEmpty(assetClass)) {
                // There is no break on a match, so later entries are still compared, and if two
                // entries share a key the last one's name stays.
                if (assetClass.equals(assetChildrenDTO.getDictItemKey())) {
                    myViewHolder.getRecommendAssetTypeTv().setText(assetChildrenDTO.getDictItemName());
                }
            } else {
                myViewHolder.getRecommendAssetTypeTv().setText("");
                break;
            }
        }

        // Null mortgage and real-right codes become empty strings, so the TextUtils.isEmpty checks
        // below treat null and empty alike.
        String mrtgType = "";
        String realRgtType = "";
        if (dataListDTO.getMrtgType() == null) {
            mrtgType = "";
        } else {
            mrtgType = dataListDTO.getMrtgType();
        }
        if (dataListDTO.getRealRgtType() == null) {
            realRgtType = "";
        } else {
            realRgtType = dataListDTO.getRealRgtType();
        }
        String assetType = dataListDTO.getAssetClass();
        // Class "10" with mortgage codes uses debt labels. Class "30" with a real-right type uses
        // property-right labels. Any other case restores the layout's titles and hides the type text.
        if ("10".equals(assetType)&& !TextUtils.isEmpty(mrtgType)){
            // Class "10" relabels the price as the total debt amount and the second line as the
            // collateral type.
            myViewHolder.getRecommendPriceTitleTv().setText("债权总额");
            myViewHolder.getRecommendPawnTitleTv().setText("抵质押物类型");
            if (!TextUtils.isEmpty(mrtgType)) {
                StringBuilder mrtgBuilder = new StringBuilder();
                // each code is 7 characters, followed by a one-character separator
                for (int j = 0; j < mrtgType.length(); j += 8) {
                    // The string must hold whole codes: "AAAAAAA,BBBBBBB" (length 15) reads [0,7)
                    // and then [8,15). The separator character itself is never read. If a code
                    // starting at j has fewer than 7 characters left, substring throws
                    // StringIndexOutOfBoundsException.
                    String code = mrtgType.substring(j, j + 7);
                    for (int i = 0; i < mrtgChildrenDTOS.size(); i++) {
                        mrtgChildrenDTO = mrtgChildrenDTOS.get(i);
                        if (code.equals(mrtgChildrenDTO.getDictItemKey())) {
                            // Each code is compared with every astMrtgType entry. Matching names
                            // are joined with "、", and a code with no match adds nothing.
                            mrtgBuilder.append(mrtgChildrenDTO.getDictItemName()).append("、");
                        }
                    }
                }
                // Drops the trailing "、", so names A and B build "A、B、" and display as "A、B". If
                // no code matched, the type line is hidden.
                if (mrtgBuilder.length() > 0) {
                    myViewHolder.getRecommendPawnTypeTv().setText(mrtgBuilder.substring(0, mrtgBuilder.length() - 1));
                    myViewHolder.getRecommendPawnTypeTv().setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.getRecommendPawnTypeTv().setVisibility(View.GONE);
                }
            }
        }else if ("30".equals(assetType)&& !TextUtils.isEmpty(realRgtType)){
            // Class "30" relabels the price as the intended transfer price and the second line as
            // the real-right type. The name is looked up in the "realRgtType" dictionary through
            // ConfigInfoUtil.
            myViewHolder.getRecommendPriceTitleTv().setText("意向出让价");
            myViewHolder.getRecommendPawnTitleTv().setText("物权类型");
            myViewHolder.getRecommendPawnTypeTv().setText(ConfigInfoUtil.findItemName("realRgtType",realRgtType));
            myViewHolder.getRecommendPawnTypeTv().setVisibility(View.VISIBLE);
        }else {
            // Restores the titles captured from the layout when the holder was created, undoing
            // labels that an earlier record set on this recycled row.
            myViewHolder.getRecommendPriceTitleTv().setText(myViewHolder.defaultPriceTitle);
            myViewHolder.getRecommendPawnTitleTv().setText(myViewHolder.defaultPawnTitle);
            myViewHolder.getRecommendPawnTypeTv().setVisibility(View.GONE);
        }

        String status = "";
        if (dataListDTO.getAssetStatus() == null) {
            status = "";
        } else {
            status = dataListDTO.getAssetStatus();
        }
        String flag = "";
        if (dataListDTO.getChoicenessFlag() == null) {
            flag = "";
        } else {
            flag = dataListDTO.getChoicenessFlag();
        }
        // A choicenessFlag of "0" marks a featured record, and its badge replaces the status
        // label. Any other flag, including null, shows the status label instead.
        if ("0".equals(flag)) {
            myViewHolder.getImgChoiceness().setVisibility(View.VISIBLE);
            myViewHolder.getRecommendStatusTv().setVisibility(View.GONE);
        } else {
            myViewHolder.getImgChoiceness().setVisibility(View.GONE);
            myViewHolder.getRecommendStatusTv().setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(status)) {
                // The status name comes from the astStatus dictionary by key. Every entry is
                // checked, so if a key appears twice the last name is kept.
                for (int i = 0; i < assetStatusDTOS.size(); i++) {
                    assetStatusDTO = assetStatusDTOS.get(i);
                    if (assetStatusDTO.getDictItemKey().equals(status)) {
                        myViewHolder.getRecommendStatusTv().setText(assetStatusDTO.getDictItemName());
                    }
                }
                // Status "20" gets the ended-style background, and every other non-empty status
                // gets the default recommendation background.
                if ("20".equals(status)) {
                    myViewHolder.getRecommendStatusTv().setBackgroundResource(R.drawable.shape_debt_tv_end);
                } else {
                    myViewHolder.getRecommendStatusTv().setBackgroundResource(R.drawable.shape_recommend_status_tv);
                }
            }
        }
        //跳转
        myViewHolder.getRecommendLl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is made on each bind and captures this position's record, so a
                // recycled row opens its current record. A null pkg flag or id is sent to the
                // "assetDetail" page as an empty string.
                new WebApi(mContext,"assetDetail").startPageWithIdAndType(dataListDTO.getCreRgtPkgFlag() == null ? "" : dataListDTO.getCreRgtPkgFlag(), dataListDTO.getId()!=null ? dataListDTO.getId():"");
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but with attachToRoot false, because
        // RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view=inflater.inflate(R.layout.recommend_single_list,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        //字典值
        configInfoList = AppConfig.getAssetInfos();
        // Scans all dictionaries on every holder creation. If a key appears more than once, the
        // last entry wins.
        for (int i=0;i<configInfoList.size();i++){
            ConfigAssetInfo configInfo = configInfoList.get(i);
            //抵质押
            if (configInfo.getDictKey().equals("astMrtgType")) {
                mrtgConfigInfo=configInfoList.get(i);
            }
            //资产类别
            if (configInfo.getDictKey().equals("astCategory")) {
                assetConfigInfo=configInfoList.get(i);

            }
            //资产状态
            if (configInfo.getDictKey().equals("astStatus")) {
                assetStatusConfig=configInfoList.get(i);

            }
        }
        // All three keys must be present when the first holder is created. Otherwise the entry
        // field is still null and getChildren() throws NullPointerException. Later calls overwrite
        // the lists with whatever AppConfig currently holds.
        mrtgChildrenDTOS=mrtgConfigInfo.getChildren();
        assetChildrenDTOS=assetConfigInfo.getChildren();
        assetStatusDTOS=assetStatusConfig.getChildren();
        return myViewHolder;
    }

    /**
     * Only replaces the list reference. RecyclerView redraws only after the caller sends a notify
     * call such as notifyDataSetChanged().
     */
    public void setDatas(List<AssetRecommendResponse.DataDTO.DataListDTO> datas) {
        this.datas = datas;
    }

    /**
     * Works like the one-argument constructor but also sets the records, keeping the caller's list
     * by reference.
     */
    public SearchRecommendAdapter(Context mContext, List<AssetRecommendResponse.DataDTO.DataListDTO> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Caches the row's views once per inflated layout, so binds avoid repeated findViewById
     * lookups.
     */
    private  class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView getImgChoiceness() {
            return img_choiceness;
        }

        public ImageView getImgHasVideo() {
            return img_has_video;
        }

        public TextView getRecommendAssetTypeTv() {
            return recommendAssetTypeTv;
        }

        public ImageView getRecommendImg() {
            return recommendImg;
        }

        public TextView getRecommendPawnTitleTv() {
            return recommendPawnTitleTv;
        }

        public TextView getRecommendPawnTypeTv() {
            return recommendPawnTypeTv;
        }

        public TextView getRecommendPriceTv() {
            return recommendPriceTv;
        }

        public TextView getRecommendStatusTv() {
            return recommendStatusTv;
        }

        public TextView getRecommendTitleTv() {
            return recommendTitleTv;
        }
        public ImageView getRecommend_Img() {
            return recommend_Img;
        }
        public LinearLayout getRecommendLl() {
            return recommend_ll;
        }

        public TextView getRecommendPriceTitleTv() {
            return recommend_price_titleTv;
        }

        public TextView getTvManager() {
            return tv_manager;
        }

        private TextView recommendTitleTv;
        private TextView recommendPriceTv;
        private TextView recommendAssetTypeTv;
        private TextView recommendPawnTypeTv;
        private TextView recommendPawnTitleTv;
        private TextView recommendStatusTv;
        private ImageView recommendImg;
        private ImageView recommend_Img;
        private LinearLayout recommend_ll;
        private TextView recommend_price_titleTv;
        private ImageView img_has_video;
        private ImageView img_choiceness;
        private TextView tv_manager;
        private CharSequence defaultPriceTitle;
        private CharSequence defaultPawnTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // There are two image views. recommend_Iv (recommendImg) is used for pictures wider
            // than 5:1, and recommend_Img for everything else, including video icons.
            recommendImg=(ImageView) itemView.findViewById(R.id.recommend_Iv);
            recommend_Img=(ImageView) itemView.findViewById(R.id.recommend_Img);
            recommendTitleTv=(TextView) itemView.findViewById(R.id.recommend_titleTv);
            recommendPriceTv=(TextView) itemView.findViewById(R.id.recommend_priceTv);
            recommendAssetTypeTv=(TextView) itemView.findViewById(R.id.assets_typeTv);
            recommendPawnTypeTv=(TextView) itemView.findViewById(R.id.pawn_typeTv);
            recommendStatusTv=(TextView) itemView.findViewById(R.id.recommend_typeTv);
            recommend_ll=(LinearLayout) itemView.findViewById(R.id.recommend_ll);
            recommend_price_titleTv=(TextView) itemView.findViewById(R.id.recommend_price_titleTv);
            recommendPawnTitleTv=(TextView) itemView.findViewById(R.id.pawn_typeTitleTv);
            img_has_video=(ImageView) itemView.findViewById(R.id.img_has_video);
            img_choiceness=(ImageView) itemView.findViewById(R.id.img_choiceness);
            tv_manager=(TextView) itemView.findViewById(R.id.tv_manager);
            // Read right after lookup, while the text still matches the layout, so that the
            // fallback branch in the bind can restore it.
            defaultPriceTitle=recommend_price_titleTv.getText();
            defaultPawnTitle=recommendPawnTitleTv.getText();

        }
    }
}

/*
 * Binds a list of asset records into RecyclerView rows, showing a title, a formatted price, the
 * asset category, the collateral or property-right type, a status badge or featured mark, and a
 * thumbnail. onCreateViewHolder inflates a row and re-reads three asset dictionaries from
 * AppConfig into shared fields. onBindViewHolder searches those dictionaries to turn stored keys
 * into display names, so binding depends on at least one create call having filled them. A tap
 * opens the asset detail page through WebApi. A long press opens AttentionDialog, whose cancel and
 * pin-to-top actions go through AttentionUtil, and a successful result calls refresh() on the
 * RefreshRecommendList that was passed in.
 */
package com.jalmetec.tezongfu.adapter.attention;

import android.app.Activity;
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
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.dialog.AttentionDialog;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.callback.AttentionCallback;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.attention.AttentionRecommendResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.AttentionUtil;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the row most recently inflated; every onCreateViewHolder call overwrites it.
     */
    private View view;
    private Context mContext;
    private List<AttentionRecommendResponse.DataDTO.DataListDTO> datas;
    /**
     * The empty list is replaced by AppConfig.getAssetInfos() on each onCreateViewHolder call.
     */
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    /**
     * Dictionary entries picked out of configInfoList by their dictKey values: astMrtgType,
     * astCategory and astStatus.
     */
    private ConfigAssetInfo mrtgConfigInfo, assetConfigInfo;
    private ConfigAssetInfo assetStatusConfig;
    private List<ConfigAssetInfo.ChildrenDTO> mrtgChildrenDTOS;
    /**
     * The single-entry DTO fields are scratch variables reused by the lookup loops in
     * onBindViewHolder; after a loop each holds the last entry scanned, not necessarily the
     * matching one.
     */
    private ConfigAssetInfo.ChildrenDTO mrtgChildrenDTO;
    private List<ConfigAssetInfo.ChildrenDTO> assetChildrenDTOS,assetStatusDTOS;
    private ConfigAssetInfo.ChildrenDTO assetChildrenDTO;
    private ConfigAssetInfo.ChildrenDTO assetStatusDTO;
    /**
     * May be null; both attention callbacks check for null before calling it.
     */
    private RefreshRecommendList refresh;

    /**
     * With this constructor datas stays null, so getItemCount returns 0 until setDatas is called.
     */
    public AttentionRecommendAdapter(Context mContext,RefreshRecommendList refresh) {
        this.mContext = mContext;
        this.refresh = refresh;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both produce zero rows.
        if(datas != null && datas.size()>0){
            return datas.size();
        }
        return 0;
    }

    /**
     * Holders are recycled, so any view hidden or relabelled for one record keeps that state
     * unless a later step sets it again. The steps run in a fixed order: text and price,
     * thumbnail, category name, the collateral/right-type row, status, then listeners. The
     * collateral/right-type block after the thumbnail sets the visibility of that row and can
     * override what the first switch did.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        AttentionRecommendResponse.DataDTO.DataListDTO dataListDTO = datas.get(position);
        String price;
        if(dataListDTO != null){

            // Only an allocationFlag of exactly "0" shows the manager label; null, empty or any
            // other value hides it.
            if(!TextUtils.isEmpty(dataListDTO.getAllocationFlag()) && dataListDTO.getAllocationFlag().equals("0")){
                myViewHolder.getTvManager().setVisibility(View.VISIBLE);
            }else {
                myViewHolder.getTvManager().setVisibility(View.GONE);

            }

            String assetName = dataListDTO.getAssetName() == null?"":dataListDTO.getAssetName();
            myViewHolder.getRecommendTitleTv().setText(assetName);
            // A null amount is formatted as zero, so it takes the same path as a real zero.
            if( dataListDTO.getAssetAmount() == null){
                price = NumUtil.formatAmount(BigDecimal.ZERO);
            }else {
                price = NumUtil.formatAmount(dataListDTO.getAssetAmount());
            }
            // Only a formatted result that equals the string "0" is swapped for the fixed enquiry
            // caption; any other rendering of zero is shown as it is.
            if("0".equals(price)){
                price = "欢迎询价";
            }
            myViewHolder.getRecommendPriceTv().setText(price);
            myViewHolder.getRecommendPriceTv().setTypeface(MyApplication.typeface);

            // The price caption is set for classes "10" and "30", and is the layout's for the
            // others.
            switch (dataListDTO.getAssetClass()){
                case "10":
                    myViewHolder.getRecommendPriceTitleTv().setText("债权总额");
                    // The whole mrtgType string is compared with each dictionary key, and every
                    // match sets the text. If nothing matches, the text is left as it was. The
                    // collateral block further down rebuilds this text code by code.
                    if(!TextUtils.isEmpty(dataListDTO.getMrtgType())){
                        for (int i = 0;i<mrtgChildrenDTOS.size();i++){
                            mrtgChildrenDTO = mrtgChildrenDTOS.get(i);
                            if(dataListDTO.getMrtgType().equals(mrtgChildrenDTO.getDictItemKey())){
                                myViewHolder.getRecommendPawnTypeTv().setText(mrtgChildrenDTO.getDictItemName());
                            }
                        }
                    }else {
                        myViewHolder.getRecommendPawnTypeTv().setVisibility(View.GONE);
                    }
                    break;
                case "30":
                    myViewHolder.getRecommendPriceTitleTv().setText("意向出让价");
                    break;
                default:
                    // Restores the caption captured from the layout when the holder was built, so
                    // a recycled row does not keep a class "10" or "30" caption.
                    myViewHolder.getRecommendPriceTitleTv().setText(myViewHolder.defaultPriceTitle);
                    break;
            }
        }
        // The literal string "null" is used as the image path whenever no path is available, with
        // default_asset_error as the error image.
        String pictotPath = "null";
        //视频链接
        if(dataListDTO.getVideoFileVOList() != null &&dataListDTO.getVideoFileVOList().size()>0){
            // Only the first video entry is used; its icon goes into recommend_Img and the video
            // marker is shown.
            AttentionRecommendResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO = dataListDTO.getVideoFileVOList().get(0);
            String filePath = fileInfoVOListDTO.getIconPath() == null?pictotPath:fileInfoVOListDTO.getIconPath();
            myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
            myViewHolder.getRecommendImg().setVisibility(View.GONE);
            myViewHolder.getImgHasVideo().setVisibility(View.VISIBLE);
            PicassoUtil.loadImageRaw(mContext,filePath,myViewHolder.getRecommend_Img(),R.mipmap.default_asset_error);
        }else if(dataListDTO.getFileInfoVOList() != null && dataListDTO.getFileInfoVOList().size()>0){
            AttentionRecommendResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO = dataListDTO.getFileInfoVOList().get(0);
            myViewHolder.getImgHasVideo().setVisibility(View.GONE);
            // fileSize is read as "W*H" with optional "px" suffixes. For example, "750px*100px"
            // becomes "750*100", which splits into {"750","100"}.
            String fileSize = fileInfoVOListDTO.getFileSize();
            if(!TextUtils.isEmpty(fileSize)){
                fileSize = fileSize.replace("px","");
                String[]  fileSizes = fileSize.split("\\*");

                String filePath = fileInfoVOListDTO.getFilePath() == null?pictotPath:fileInfoVOListDTO.getFilePath();
                if(fileSizes.length == 2){
                    // Width over height. For 750/100 = 7.5, which is greater than 5, the wide view
                    // recommendImg is used; for 600/400 = 1.5, recommend_Img is used. A zero
                    // height gives Infinity, which counts as wide, and a non-numeric part makes
                    // parseDouble throw NumberFormatException.
                    double length = Double.parseDouble(fileSizes[0]) / Double.parseDouble(fileSizes[1]);
                    if(length > 5){
                        myViewHolder.getRecommend_Img().setVisibility(View.GONE);
                        myViewHolder.getRecommendImg().setVisibility(View.VISIBLE);
                        PicassoUtil.loadImageRaw(mContext,filePath,myViewHolder.getRecommendImg(),R.mipmap.default_asset_error);
                    }else {
                        myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
                        myViewHolder.getRecommendImg().setVisibility(View.GONE);
                        PicassoUtil.loadImageRaw(mContext,filePath,myViewHolder.getRecommend_Img(),R.mipmap.default_asset_error);
                    }
                }else {
                    // A size that does not split into exactly two parts, such as "750", falls back
                    // to the normal image view.
                    myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
                    myViewHolder.getRecommendImg().setVisibility(View.GONE);
                    PicassoUtil.loadImageRaw(mContext,filePath,myViewHolder.getRecommend_Img(),R.mipmap.default_asset_error);
                }

            }else {
                // With an empty fileSize the entry's own file path is not used; the "null" path is
                // loaded instead.
                myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
                myViewHolder.getRecommendImg().setVisibility(View.GONE);
                PicassoUtil.loadImageRaw(mContext,pictotPath,myViewHolder.getRecommend_Img(),R.mipmap.default_asset_error);
            }

        }else {
            // The record has neither video nor picture files, so the normal view shows the error
            // image and the video marker is hidden.
            myViewHolder.getImgHasVideo().setVisibility(View.GONE);
            myViewHolder.getRecommend_Img().setVisibility(View.VISIBLE);
            myViewHolder.getRecommendImg().setVisibility(View.GONE);
            PicassoUtil.loadImageRaw(mContext,pictotPath,myViewHolder.getRecommend_Img(),R.mipmap.default_asset_error);
        }


        // The category name comes from the dictionary entry whose key equals assetClass. When no
        // key matches, the TextView keeps whatever it showed before.
        for (int i = 0;i<assetChildrenDTOS.size();i++){
            assetChildrenDTO = assetChildrenDTOS.get(i);
            if(assetChildrenDTO.getDictItemKey().equals(dataListDTO.getAssetClass())){
                myViewHolder.getRecommendAssetTypeTv().setText(assetChildrenDTO.getDictItemName());
            }
        }

        // Null is turned into "" so that the isEmpty checks below treat a missing value and a
        // blank value alike.
        String mrtgType = "";
        if(dataListDTO.getMrtgType() == null){
            mrtgType = "";
        }else {
            mrtgType = dataListDTO.getMrtgType();
        }
        String realRgtType = "";
        if(dataListDTO.getRealRgtType() == null){
            realRgtType = "";
        }else {
            realRgtType = dataListDTO.getRealRgtType();
        }
        // The type caption is set only for classes "10" and "30"; rows of any other class have
        // that line hidden by the else branch below.
        switch (dataListDTO.getAssetClass()){
            case "10":
                myViewHolder.getRecommendPawnTitleTv().setText("抵质押物类型");
                break;
            case "30":
                myViewHolder.getRecommendPawnTitleTv().setText("物权类型");
                break;
        }
        if("10".equals(dataListDTO.getAssetClass()) && !TextUtils.isEmpty(mrtgType)){

            StringBuilder mrtgTypeBuild = new StringBuilder();
            // 7-character codes, each followed by a one-character separator
            for (int i = 0;i<mrtgType.length();i=i+8){
                // Codes are read at offsets 0, 8, 16 and so on. For "AAAAAAA,BBBBBBB" (length 15),
                // i=0 gives "AAAAAAA", i=8 gives "BBBBBBB", and i=16 ends the loop. substring(i,
                // i+7) needs a length of 7 + 8k; a string of length 14 would reach substring(8,
                // 15) and throw StringIndexOutOfBoundsException.
                String subStr = mrtgType.substring(i,i+7);
                for (int j = 0;j<mrtgChildrenDTOS.size();j++){
                    mrtgChildrenDTO = mrtgChildrenDTOS.get(j);
                    if(subStr.equals(mrtgChildrenDTO.getDictItemKey())){
                        // Each matched name is followed by the enumeration comma. A code that
                        // matches several dictionary entries adds each of their names.
                        mrtgTypeBuild.append(mrtgChildrenDTO.getDictItemName()).append("、");

                    }
                }
            }
            if(mrtgTypeBuild.length()>0){
                // Drops the one trailing separator character left by the loop.
                myViewHolder.getRecommendPawnTypeTv().setText(mrtgTypeBuild.substring(0,mrtgTypeBuild.length()-1));
                myViewHolder.getRecommendPawnTypeTv().setVisibility(View.VISIBLE);
                myViewHolder.getRecommendPawnTitleTv().setVisibility(View.VISIBLE);
            }else {
                // None of the codes matched a dictionary key, so the whole type line is hidden
                // rather than shown empty.
                myViewHolder.getRecommendPawnTitleTv().setVisibility(View.GONE);
                myViewHolder.getRecommendPawnTypeTv().setVisibility(View.GONE);
            }

        }else if("30".equals(dataListDTO.getAssetClass()) && !TextUtils.isEmpty(realRgtType)){
            // Sets the same class "30" price caption again inside this branch.
            myViewHolder.getRecommendPriceTitleTv().setText("意向出让价");
            // The display name is looked up by ConfigInfoUtil under the dictionary key
            // "realRgtType".
            String realRgtTypeName = ConfigInfoUtil.findItemName("realRgtType",realRgtType);
            myViewHolder.getRecommendPawnTypeTv().setText(realRgtTypeName);
            myViewHolder.getRecommendPawnTypeTv().setVisibility(View.VISIBLE);
            myViewHolder.getRecommendPawnTitleTv().setVisibility(View.VISIBLE);
        }else {
            myViewHolder.getRecommendPawnTitleTv().setVisibility(View.GONE);
            myViewHolder.getRecommendPawnTypeTv().setVisibility(View.GONE);
        }

        String assetStatus = "";
        if(dataListDTO.getAssetStatus() == null){
            assetStatus = "";
        }else {
            assetStatus = dataListDTO.getAssetStatus();
        }

        String choicenessFlag = "";
        if(dataListDTO.getChoicenessFlag() == null){
            choicenessFlag = "";
        }else {
            choicenessFlag = dataListDTO.getChoicenessFlag();
        }

        // A choicenessFlag of "0" shows the featured image in place of the status text; any other
        // value, including null, shows the status text.
        if("0".equals(choicenessFlag)){
            myViewHolder.getImgChoiceness().setVisibility(View.VISIBLE);
            myViewHolder.getRecommendStatusTv().setVisibility(View.GONE);
        }else {
            myViewHolder.getImgChoiceness().setVisibility(View.GONE);
            myViewHolder.getRecommendStatusTv().setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(assetStatus)){
                // The status text is set for each dictionary entry whose key matches, so the last
                // match wins.
                for (int i = 0;i<assetStatusDTOS.size();i++){
                    assetStatusDTO = assetStatusDTOS.get(i);
                    if(assetStatusDTO.getDictItemKey().equals(assetStatus)){
                        myViewHolder.getRecommendStatusTv().setText(assetStatusDTO.getDictItemName());
                    }
                }
                // Status "20" gets the shape_debt_tv_end background and every other non-empty
                // status the default badge. An empty status leaves both the text and the
                // background as previously bound.
                if ("20".equals(assetStatus)){
                    myViewHolder.getRecommendStatusTv().setBackgroundResource(R.drawable.shape_debt_tv_end);
                }else {
                    myViewHolder.getRecommendStatusTv().setBackgroundResource(R.drawable.shape_recommend_status_tv);
                }
            }
        }



        // The listener is replaced on every bind and captures this position's dataListDTO, so a
        // tap acts on the record now shown in the row.
        myViewHolder.getRecommendLl().setOnClickListener(v -> {
            String flag = "";
            if(dataListDTO.getCreRgtPkgFlag() == null){
                // A missing package flag defaults to "1" and a missing busId to "", so WebApi
                // always receives non-null strings.
                flag = "1";
            }else {
                flag = dataListDTO.getCreRgtPkgFlag();
            }
            String busId = "";
            if(dataListDTO.getBusId() == null){
                busId = "";
            }else {
                busId = dataListDTO.getBusId();
            }
            // Opens the page registered as "assetDetail", passing the flag and the business id.
            new WebApi(mContext,"assetDetail").startPageWithIdAndType(flag,busId);

        });



        //置顶和取消关注
        AttentionUtil attentionUtil = new AttentionUtil(mContext, new AttentionCallback() {
            @Override
            public void cancelAttention(boolean isCancel) {
                // Only a true result triggers a refresh; a false result is ignored. A new
                // AttentionUtil and callback are made on each bind.
                if (isCancel) {
                    if (refresh != null) {
                        refresh.refresh();
                    }
                }
            }

            @Override
            public void topAttention(boolean isTop) {
                if (isTop) {
                    if (refresh != null) {
                        refresh.refresh();
                    }
                }
            }
        });
        myViewHolder.getRecommendLl().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context; any other context makes a long press throw ClassCastException.
                AttentionDialog dialog = new AttentionDialog((Activity) mContext, 0, new AttentionDialog.OnClickListener() {
                    @Override
                    public void onCancelAttention() {
                        HashMap<String,Object> map = new HashMap<>();
                        // The request body carries only this record's id, under the key "id";
                        // setTop below sends the same shape.
                        map.put("id",dataListDTO.getId());
                        attentionUtil.cancelAttention(map,mContext);
                    }

                    @Override
                    public void onTop() {
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("id",dataListDTO.getId());
                        attentionUtil.setTop(map,mContext);
                    }

                    @Override
                    public void onShare() {

                    }
                });
                dialog.show();
                // Returning true marks the long press as consumed, so Android does not also
                // deliver the tap to the click listener.
                return true;
            }
        });


    }




    /**
     * Inflates the row, then reloads the dictionaries on every call. AppConfig.getAssetInfos()
     * must contain entries keyed astMrtgType, astCategory and astStatus; otherwise, on the first
     * call the matching field is still null and getChildren() throws NullPointerException. When a
     * key appears more than once, the last entry wins.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.recommend_single_list,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        configInfoList = AppConfig.getAssetInfos();
        for (int i = 0;i<configInfoList.size();i++){
            ConfigAssetInfo info = configInfoList.get(i);
            if(info.getDictKey().equals("astMrtgType")){
                 mrtgConfigInfo = configInfoList.get(i);
            }
            if(info.getDictKey().equals("astCategory")){
                assetConfigInfo = configInfoList.get(i);
            }
            if(info.getDictKey().equals("astStatus")){
                assetStatusConfig = configInfoList.get(i);
            }
        }
        mrtgChildrenDTOS = mrtgConfigInfo.getChildren();
        assetChildrenDTOS = assetConfigInfo.getChildren();
        assetStatusDTOS = assetStatusConfig.getChildren();
        return viewHolder;
    }

    /**
     * Stores the list reference only; no notify method is called here, so rows change only after
     * the caller notifies the RecyclerView.
     */
    public void setDatas(List<AttentionRecommendResponse.DataDTO.DataListDTO> datas){
        this.datas = datas;
    }

    /**
     * Same as the two-argument constructor but with the rows supplied up front.
     */
    public AttentionRecommendAdapter(Context mContext, List<AttentionRecommendResponse.DataDTO.DataListDTO> datas,RefreshRecommendList refresh){
        this.mContext = mContext;
        this.datas = datas;
        this.refresh = refresh;
    }



    private void topManager(){

    }

    private void cancelAttention(){
    }

    /**
     * Called after a successful cancel or pin-to-top from the long-press dialog.
     */
    public interface RefreshRecommendList{
        void refresh();
    }


    private class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * recommendImg (id recommend_Iv) shows pictures wider than 5:1; recommend_Img shows every
         * other picture, video icons and the error image.
         */
        private ImageView recommendImg,recommend_Img;
        private TextView recommendTitleTv,recommendPriceTv,recommendAssetTypeTv,recommendPawnTypeTv,recommendPawnTitleTv,
                recommendStatusTv,recommend_price_titleTv,tv_manager;
        private LinearLayout recommend_ll;

        private ImageView img_has_video,img_choiceness;
        /**
         * Holds the price caption text as inflated from the layout, taken before any bind changes
         * it, so onBindViewHolder can restore it for classes without their own caption.
         */
        private CharSequence defaultPriceTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            recommendImg = itemView.findViewById(R.id.recommend_Iv);
            recommend_Img = itemView.findViewById(R.id.recommend_Img);
            recommendTitleTv = itemView.findViewById(R.id.recommend_titleTv);
            recommendPriceTv = itemView.findViewById(R.id.recommend_priceTv);
            recommendAssetTypeTv = itemView.findViewById(R.id.assets_typeTv);
            recommendPawnTypeTv = itemView.findViewById(R.id.pawn_typeTv);
            recommendPawnTitleTv = itemView.findViewById(R.id.pawn_typeTitleTv);
            recommendStatusTv = itemView.findViewById(R.id.recommend_typeTv);
            recommend_ll = itemView.findViewById(R.id.recommend_ll);
            recommend_price_titleTv = itemView.findViewById(R.id.recommend_price_titleTv);
            img_has_video = itemView.findViewById(R.id.img_has_video);
            img_choiceness = itemView.findViewById(R.id.img_choiceness);
            tv_manager = itemView.findViewById(R.id.tv_manager);
            defaultPriceTitle = recommend_price_titleTv.getText();
        }

        public ImageView getRecommendImg() {
            return recommendImg;
        }

        public TextView getRecommendTitleTv() {
            return recommendTitleTv;
        }

        public TextView getRecommendPriceTv() {
            return recommendPriceTv;
        }

        public TextView getRecommendAssetTypeTv() {
            return recommendAssetTypeTv;
        }

        public TextView getRecommendPawnTypeTv() {
            return recommendPawnTypeTv;
        }

        public TextView getRecommendPawnTitleTv() {
            return recommendPawnTitleTv;
        }

        public TextView getRecommendStatusTv() {
            return recommendStatusTv;
        }

        public LinearLayout getRecommendLl() {
            return recommend_ll;
        }

        public TextView getRecommendPriceTitleTv() {
            return recommend_price_titleTv;
        }

        public ImageView getRecommend_Img() {
            return recommend_Img;
        }

        public ImageView getImgHasVideo() {
            return img_has_video;
        }

        public ImageView getImgChoiceness() {
            return img_choiceness;
        }

        public TextView getTvManager() {
            return tv_manager;
        }
    }
}

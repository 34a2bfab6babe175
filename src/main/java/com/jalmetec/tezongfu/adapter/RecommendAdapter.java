/*
 * Shows recommended assets in a RecyclerView list, one row each with a name, a formatted amount,
 * an image, an asset category name and, when present, a mortgage type name. onCreateViewHolder
 * reads the asset dictionary from AppConfig and keeps the children of its astMrtgType and
 * astCategory entries. onBindViewHolder maps each row's keys to display names through those two
 * lists, so binding depends on a holder having been created first. Tapping a row opens the
 * bondDetail page through WebApi with the asset id.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.AssetRecommendResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 推荐适配器
 */

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View rootView;
    private Context context;
    private List<AssetRecommendResponse.DataDTO.DataListDTO> dataList;
    private List<ConfigAssetInfo> configAssetList;
    private ConfigAssetInfo categoryConfig;
    private List<ConfigAssetInfo.ChildrenDTO> categoryChildren;
    /**
     * Used as the category lookup's loop variable, so it holds the last child checked rather than
     * the matched one.
     */
    private ConfigAssetInfo.ChildrenDTO currentCategory;
    private ConfigAssetInfo mortgageConfig;
    private List<ConfigAssetInfo.ChildrenDTO> mortgageChildren;
    /**
     * Used as the mortgage lookup's loop variable in the same way.
     */
    private ConfigAssetInfo.ChildrenDTO currentMortgage;

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        if(dataList!=null&&dataList.size()>0){
            return dataList.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        // An exception in any step below is caught and ignored, ending this row's bind and
        // skipping the later steps, including setting the click listener.
        try {
            if(dataList!=null&&dataList.size()>0){
                AssetRecommendResponse.DataDTO.DataListDTO bean = dataList.get(position);
                // A null name shows as empty text, and a null amount is treated as zero before
                // NumUtil formats it.
                String title = bean.getAssetName()==null?"":bean.getAssetName();
                myViewHolder.titleTv.setText(title);
                BigDecimal price = bean.getAssetAmt()==null?BigDecimal.ZERO:bean.getAssetAmt();
                myViewHolder.priceTv.setText(NumUtil.formatAmount(price));

                // An empty mortgage type hides the pawn type text; otherwise it is shown again and
                // cleared before matching, which also holds for a recycled holder.
                if(!TextUtils.isEmpty(bean.getMrtgType())){
                    myViewHolder.pawnTypeTv.setVisibility(View.VISIBLE);
                    myViewHolder.pawnTypeTv.setText("");
                    // The loop has no break, so with duplicate keys the last match wins; since the
                    // text was cleared just above, a key with no match leaves the view visible but
                    // blank.
                    for(int i=0;i<mortgageChildren.size();i++){
                        currentMortgage = mortgageChildren.get(i);
                        if(bean.getMrtgType().equals(currentMortgage.getDictItemKey())){
                            myViewHolder.pawnTypeTv.setText(currentMortgage.getDictItemName());
                        }
                    }
                }else{
                    myViewHolder.pawnTypeTv.setVisibility(View.GONE);
                }

                PicassoUtil.loadImage(context,"null",myViewHolder.iconIv,R.mipmap.default_asset_error);
                // Unlike the mortgage text, the category text is not cleared first, so with no
                // matching key assetTypeTv keeps its previous text. A null asset class throws at
                // equals, and the catch then ends the bind.
                for(int j=0;j<categoryChildren.size();j++){
                    currentCategory = categoryChildren.get(j);
                    if(bean.getAssetClass().equals(currentCategory.getDictItemKey())){
                        myViewHolder.assetTypeTv.setText(currentCategory.getDictItemName());
                    }
                }
                // The lambda captures this row's bean, so the bondDetail page opens for the asset
                // id that was bound.
                myViewHolder.recommendLayout.setOnClickListener(view -> {
                    WebApi api = new WebApi(context, "bondDetail",bean.getId());
                    api.startPage();
                });
            }
        }catch (Exception exception){

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.recommend_list, parent, false);
        MyViewHolder holder = new MyViewHolder(rootView);
        // The dictionary is read again and both lookups are redone for every new holder; in each
        // lookup the last entry carrying the key wins.
        configAssetList = AppConfig.getAssetInfos();
        for(int i =0;i<configAssetList.size();i++){
            if(configAssetList.get(i).getDictKey().equals("astMrtgType")){
                mortgageConfig = configAssetList.get(i);
            }
        }
        // getChildren is called without a null check, so the dictionary must contain an
        // astMrtgType entry or holder creation throws.
        mortgageChildren = mortgageConfig.getChildren();
        for(int i =0;i<configAssetList.size();i++){
            if(configAssetList.get(i).getDictKey().equals("astCategory")){
                categoryConfig = configAssetList.get(i);
            }
        }
        // In the same way, an astCategory entry must exist for this call to succeed.
        categoryChildren = categoryConfig.getChildren();
        return holder;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconIv;
        private TextView titleTv;
        private TextView priceTv;
        private TextView pawnTypeTitleTv;
        private TextView assetTypeTv;
        private TextView pawnTypeTv;
        private ConstraintLayout recommendLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.recommend_Iv);
            titleTv = itemView.findViewById(R.id.recommend_titleTv);
            priceTv = itemView.findViewById(R.id.price_tv);
            assetTypeTv = itemView.findViewById(R.id.assets_typeTv);
            pawnTypeTv = itemView.findViewById(R.id.pawn_typeTv);
            pawnTypeTitleTv = itemView.findViewById(R.id.pawn_typeTitleTv);
            recommendLayout = itemView.findViewById(R.id.recommend_CL);
        }
    }


}

/*
 * Shows service organizations in a RecyclerView list, one row each with a name followed by an
 * arrow icon, a locator line, an icon image, a recommend index and an identity type name.
 * onCreateViewHolder reads the app's asset dictionary from AppConfig and keeps the children of its
 * identityType entry. onBindViewHolder then matches each row's identity type key against those
 * children, so it relies on a holder having been created first. Tapping a row opens the
 * serviceDetail page through WebApi with the row's id.
 */
package com.jalmetec.tezongfu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.ServiceOrganizeResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构适配器
 */

public class OrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the most recently inflated row view; each call to onCreateViewHolder overwrites
     * it.
     */
    private View rootView;
    private Context context;
    private List<ServiceOrganizeResponse.DataDTO.DataListDTO> dataList;
    private List<ConfigAssetInfo> configAssetList;
    private ConfigAssetInfo identityTypeConfig;
    private List<ConfigAssetInfo.ChildrenDTO> identityTypeChildren;
    /**
     * Used as the loop variable of the identity type lookup, so after a bind it holds the last
     * child checked, which is not necessarily the one that matched.
     */
    private ConfigAssetInfo.ChildrenDTO currentIdentityType;

    public OrganizationAdapter(Context context, List<ServiceOrganizeResponse.DataDTO.DataListDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Builds a WebApi for the serviceDetail page keyed by the organization id and starts it.
     */
    private void openServiceDetail(ServiceOrganizeResponse.DataDTO.DataListDTO bean, View view){
        WebApi api = new WebApi(context, "serviceDetail",bean.getId());
        api.startPage();
    }
    @Override
    public int getItemCount() {
        return dataList != null ?dataList.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        // An exception thrown in any step below is caught and ignored, so the rest of that row's
        // bind is skipped and its views keep what they showed before.
        try {

            if(dataList!=null&&dataList.size()>0){
                ServiceOrganizeResponse.DataDTO.DataListDTO bean = dataList.get(position);
                // Two spaces are appended so the arrow icon can replace the last one while the
                // first stays as a gap. For a name of length 3 the text has length 5 and the span
                // covers index 4 to 5. A null name becomes the text null through string
                // concatenation.
                SpannableString msp = new SpannableString(bean.getOrgName()+"  ");

                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_right);
                // The arrow is drawn 5 pixels smaller than its minimum size in each direction; a
                // 40 by 40 drawable gets bounds of 35 by 35.
                int w = drawable.getMinimumWidth()-5;
                int h = drawable.getMinimumHeight()-5;
                drawable.setBounds(0, 0, w, h);

                VerticalImageSpan span = new VerticalImageSpan(drawable);
                int index = msp.length();
                msp.setSpan(span,index-1,index,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                myViewHolder.titleTv.setText(msp);
                myViewHolder.msgTv.setText(bean.getServLocator());
                // Only the first file's icon is used. With no files the error image shows.
                String iconPath = null;
                if (bean.getFileInfoVOList() != null && bean.getFileInfoVOList().size() > 0) {
                    iconPath = bean.getFileInfoVOList().get(0).getIconPath();
                }
                PicassoUtil.loadImageWithErrorDrawable(context,iconPath,myViewHolder.iconIv);
                // A missing recommend index shows as 0.0, the text Double.toString gives for 0.00.
                Double indexNum = bean.getRecommendIndex()==null?0.00:bean.getRecommendIndex();
                myViewHolder.indexTv.setText(indexNum.toString());
                // The loop has no break, so every child is checked and, with duplicate keys, the
                // last match sets the text. An empty identity type or a key with no match leaves
                // typeTv unchanged.
                if(!TextUtils.isEmpty(bean.getIdentityType())){
                    for(int i=0;i<identityTypeChildren.size();i++){
                        currentIdentityType = identityTypeChildren.get(i);
                        if(bean.getIdentityType().equals(currentIdentityType.getDictItemKey())){
                            myViewHolder.typeTv.setText(currentIdentityType.getDictItemName());
                        }
                    }
                }

                // The lambda captures this position's bean, so a tap opens the detail of the row
                // that was bound.
                myViewHolder.organizeLayout.setOnClickListener(view -> {openServiceDetail(bean,view);});

            }

        }catch (Exception exception){

        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        rootView = LayoutInflater.from(context).inflate(R.layout.organization_list, parent, false);
        MyViewHolder holder = new MyViewHolder(rootView);
        // This runs for every new holder. If there are several "identityType" entries the last one
        // is used; with none, no type is looked up.
        configAssetList = AppConfig.getAssetInfos();
        for(int i =0;i<configAssetList.size();i++){
            if(configAssetList.get(i).getDictKey().equals("identityType")){
                identityTypeConfig = configAssetList.get(i);
            }
        }
        // With no identityType entry an empty list is used, so the lookup loop in onBindViewHolder
        // runs zero times.
        identityTypeChildren = identityTypeConfig != null ? identityTypeConfig.getChildren() : new ArrayList<>();
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position and onCreateViewHolder runs once for each new position.
        return position;
    }
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconIv;
        private TextView titleTv;
        private TextView msgTv;
        private TextView typeTv;
        private TextView indexTv;
        private ImageView star1,star2,star3,star4,star5;
        private ConstraintLayout organizeLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.original_titleTv);
            iconIv = itemView.findViewById(R.id.original_Iv);
            typeTv = itemView.findViewById(R.id.original_typeTv);
            indexTv = itemView.findViewById(R.id.original_indexTv);
            msgTv = itemView.findViewById(R.id.original_msgTv);
            star1 = itemView.findViewById(R.id.star1);
            star2 = itemView.findViewById(R.id.star2);
            star3 = itemView.findViewById(R.id.star3);
            star4 = itemView.findViewById(R.id.star4);
            star5 = itemView.findViewById(R.id.star5);
            organizeLayout = itemView.findViewById(R.id.organize_CL);
        }
    }


}

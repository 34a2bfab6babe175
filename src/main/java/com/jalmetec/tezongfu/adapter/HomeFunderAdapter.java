/*
 * Shows the home screen's fund rows. Each row has a name, a fund-type label looked up in a
 * configuration dictionary, a locator text and an icon. onCreateViewHolder inflates a row and
 * rescans AppConfig.getAssetInfos() for the "adlFundType" and "adlFundScalType" entries, storing
 * their children in fields that onBindViewHolder reads later. setDatas only swaps the list
 * reference and calls no notify method, so a refresh has to be triggered separately. Tapping a row
 * opens a detail page through WebApi and reports a click event carrying the item id.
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
import com.jalmetec.tezongfu.response.HomeFunderResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFunderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View rootView;
    private List<HomeFunderResponse.DataDTO.DataListDTO> dataList;
    /**
     * Replaced by the result of AppConfig.getAssetInfos() each time a holder is created.
     */
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    /**
     * Last config entry whose dict key is "adlFundType". Its children map fund-type keys to
     * display names for the status view.
     */
    private ConfigAssetInfo adlFundTypeInfo;
    private List<ConfigAssetInfo.ChildrenDTO> adlFundTypeChildren ;
    /**
     * Last config entry whose dict key is "adlFundScalType". It is set alongside adlFundTypeInfo
     * in onCreateViewHolder.
     */
    private ConfigAssetInfo adlFundScalTypeInfo;
    private List<ConfigAssetInfo.ChildrenDTO> adlFundScalTypeChildren ;

    /**
     * The data list starts null, so the adapter reports zero rows until setDatas is called. The
     * context is used for inflation, image loading, opening pages and reporting.
     */
    public HomeFunderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list give zero rows.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myviewHolder = (MyViewHolder) holder;
        HomeFunderResponse.DataDTO.DataListDTO dataDTO = dataList.get(position);
        // A null name becomes an empty string, so a recycled row never keeps the previous title.
        String itemName = "";
        if (dataDTO.getName() != null) {
            itemName = dataDTO.getName();
        }
        myviewHolder.getTitle().setText(itemName);
        String bidState = dataDTO.getFundType();
        // Every child whose key equals the fund type sets the text, so with duplicate keys the
        // last match wins. If no key matches, the status view is cleared.
        // adlFundTypeChildren is filled in onCreateViewHolder, which RecyclerView runs before a
        // holder is bound.
        myviewHolder.getBidStatus().setText("");
        for (int w = 0; w< adlFundTypeChildren.size();w++){
            ConfigAssetInfo.ChildrenDTO childrenDTO = adlFundTypeChildren.get(w);
            if (childrenDTO.getDictItemKey().equals(bidState)){
                myviewHolder.getBidStatus().setText(childrenDTO.getDictItemName());
            }
        }
        // The locator text is set only when it is non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(dataDTO.getServLocator())){
            myviewHolder.getMessage().setText(dataDTO.getServLocator());

        } else {
            myviewHolder.getMessage().setText("");
        }
        // Only the first file entry's icon path is used. The path stays empty when the list is
        // null or empty, or when that path is null.
        String path = "";
        List<HomeFunderResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoVOListDTOList = dataDTO.getFileInfoVOList();
        if (fileInfoVOListDTOList != null && fileInfoVOListDTOList.size() > 0) {
            HomeFunderResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO = fileInfoVOListDTOList.get(0);
            String iconPath = fileInfoVOListDTO.getIconPath();
            if (iconPath != null) {
                path = fileInfoVOListDTO.getIconPath();
            }
        }
        PicassoUtil.loadImage(context, path, myviewHolder.getIcon(), PicassoUtil.defaultErrorSentinel);
        // The id is captured per bind, and the listener is replaced on every bind, so a recycled
        // row opens the item it currently shows.
        String id = dataDTO.getId();
        myviewHolder.getLayout().setOnClickListener((v) -> {
            WebApi webApi = new WebApi(context, "financialDetail", id);
            webApi.startPage();
            // Builds a single event of type "id" whose param list holds just this item's id. It is
            // reported under "home_serve_item_click" with code "8".
            List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
            StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
            eventListDTO.setType("id");
            List<String> params = new ArrayList<>();
            params.add(id);
            eventListDTO.setParam(params);
            eventListDTOS.add(eventListDTO);
            StatisticsUtils statisticsUtils = new StatisticsUtils();
            statisticsUtils.reportEvent("8", "home_serve_item_click", eventListDTOS,context);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The field is overwritten on every call. Each holder keeps its own reference to its view.
        rootView = inflater.inflate(R.layout.home_funder_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(rootView);
        // The scan runs again for every new holder. Because the loop does not stop at the first
        // match, duplicate dict keys resolve to the last entry.
        configList = AppConfig.getAssetInfos();
        for (int i = 0;i < configList.size();i++){
            ConfigAssetInfo configAssetInfo = configList.get(i);
            if (configAssetInfo.getDictKey().equals("adlFundType")){
                adlFundTypeInfo = configList.get(i);
            }
            if (configAssetInfo.getDictKey().equals("adlFundScalType")){
                adlFundScalTypeInfo = configList.get(i);
            }
        }
        // Both entries must be present. If one is missing, its info field is null on the first
        // call, or keeps its value from an earlier call, and getChildren() then throws
        // NullPointerException.
        adlFundTypeChildren = adlFundTypeInfo.getChildren();
        adlFundScalTypeChildren = adlFundScalTypeInfo.getChildren();
        return viewHolder;
    }

    /**
     * Stores the caller's list as is. A null list gives zero rows.
     */
    public void setDatas(List<HomeFunderResponse.DataDTO.DataListDTO> dataList) {
        this.dataList = dataList;
    }

    /**
     * Looks up the row's views once from home_funder_list so that binding does not repeat
     * findViewById.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private ImageView icon;
        private TextView titleView;
        private TextView bidStatusView;
        private TextView messageView;

        public ConstraintLayout getLayout() {
            return layout;
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getTitle() {
            return titleView;
        }

        public TextView getBidStatus() {
            return bidStatusView;
        }

        public TextView getMessage() {
            return messageView;
        }


        /**
         * Each id must exist in home_funder_list, or the matching getter returns null.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.layout = itemView.findViewById(R.id.funder_CL);
            this.icon = itemView.findViewById(R.id.funder_Iv);
            this.titleView = itemView.findViewById(R.id.funder_titleTv);
            this.bidStatusView = itemView.findViewById(R.id.bid_status_tv);
            this.messageView = itemView.findViewById(R.id.funder_msgTv);
        }
    }
}

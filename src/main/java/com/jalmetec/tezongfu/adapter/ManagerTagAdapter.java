/*
 * Shows a manager's service-industry tags. Each row's servIndustry code is turned into a display
 * name through the "adlServIndustry" dictionary in AppConfig. That dictionary's children are
 * resolved in onCreateViewHolder, which RecyclerView always runs before the first bind, so
 * industryItems is set before onBindViewHolder reads it.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.StartManagerResponse;
import com.jalmetec.tezongfu.utils.AppConfig;

import java.util.List;

public class ManagerTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StartManagerResponse.DataDTO.ServiceIndustryDTO> serviceIndustries;
    private View layoutView;
    private Context context;
    private List<ConfigAssetInfo> configs;
    /**
     * Set to the last config whose dictKey is "adlServIndustry". The constructor requires it to
     * exist before getChildren is called.
     */
    private ConfigAssetInfo industryConfig;
    /**
     * Loop scratch variable that is overwritten on each bind.
     */
    private ConfigAssetInfo.ChildrenDTO currentItem;
    private List<ConfigAssetInfo.ChildrenDTO> industryItems;

    public ManagerTagAdapter(Context context, List<StartManagerResponse.DataDTO.ServiceIndustryDTO> serviceIndustries) {
        this.context = context;
        this.serviceIndustries = serviceIndustries;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports 0 rows.
        if (serviceIndustries != null && serviceIndustries.size() > 0) {
            return serviceIndustries.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        StartManagerResponse.DataDTO.ServiceIndustryDTO serviceIndustryDTO = serviceIndustries.get(position);
        // A null code becomes "", which matches only a dictionary item whose key is "".
        String tagStr = serviceIndustryDTO.getServIndustry() == null ? "" : serviceIndustryDTO.getServIndustry();
        // The last item whose key matches sets the label. If none matches, the TextView keeps the
        // recycled holder's previous text.
        for (int i = 0; i < industryItems.size(); i++) {
            currentItem = industryItems.get(i);
            if (tagStr.equals(currentItem.getDictItemKey())) {
                myViewHolder.tagTv.setText(currentItem.getDictItemName());
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutView = LayoutInflater.from(context).inflate(R.layout.lawyer_tag_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(layoutView);

        // The dictionary is searched again each time a holder is created, not once per adapter.
        configs = AppConfig.getAssetInfos();
        //机构服务行业标签
        for (int i = 0; i < configs.size(); i++) {
            ConfigAssetInfo configAssetInfo = configs.get(i);
            if (configAssetInfo.getDictKey().equals("adlServIndustry")) {
                industryConfig = configs.get(i);
            }
        }
        industryItems = industryConfig.getChildren();
        return myViewHolder;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tagTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tagTv = itemView.findViewById(R.id.lawyer_tagTv);
        }
    }
}

/*
 * Shows a list of profession tags. Each tag's text is the dictionary name whose key equals the
 * entry's third profession. onCreateViewHolder inflates lawyer_tag_list and reloads the
 * "servProfession" children from AppConfig each time. onBindViewHolder searches those children for
 * each item.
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
import com.jalmetec.tezongfu.response.LawyerResponse;
import com.jalmetec.tezongfu.utils.AppConfig;

import java.util.List;

public class HomeLawyerTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private View rootView;
    private List<LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO> items;
    private List<ConfigAssetInfo> configList ;
    private ConfigAssetInfo servProfessionInfo;
    private List<ConfigAssetInfo.ChildrenDTO> children ;
    /**
     * Scratch slot reused by the lookup loop in onBindViewHolder.
     */
    private ConfigAssetInfo.ChildrenDTO currentChild;

    /**
     * A null or empty item list gives zero tags.
     */
    public HomeLawyerTagAdapter(Context context, List<LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Every matching child sets the text, so the last duplicate key wins. If nothing matches,
        // or the profession is null, setText is not called and a recycled view keeps its earlier
        // text.
        for (int w = 0; w< children.size();w++){
            currentChild = children.get(w);
            if (null != items.get(position).getThirdProfession() && items.get(position).getThirdProfession().equals(currentChild.getDictItemKey())) {
                myViewHolder.getTagText().setText(currentChild.getDictItemName());
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.lawyer_tag_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(rootView);
        configList = AppConfig.getAssetInfos();
        for (int i = 0;i < configList.size();i++){
            if (configList.get(i).getDictKey().equals("servProfession")){
                servProfessionInfo = configList.get(i);
            }
        }
        // Throws NullPointerException if no "servProfession" entry has been found by the first
        // holder creation.
        children = servProfessionInfo.getChildren();
        return viewHolder;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tagText;

        public TextView getTagText() {
            return tagText;
        }


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tagText = itemView.findViewById(R.id.lawyer_tagTv);
        }
    }
}

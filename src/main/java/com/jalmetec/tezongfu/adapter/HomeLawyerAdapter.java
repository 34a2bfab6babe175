/*
 * Shows the home screen's lawyer rows, each with a name, an avatar and a single-line strip of
 * profession tags. The data list is fixed at construction. onCreateViewHolder inflates a row and
 * loads the "servProfession" dictionary from AppConfig.getAssetInfos() into
 * servProfessionChildren. onBindViewHolder then turns each of the lawyer's professions into a tag
 * by matching its third-profession key against that dictionary. Tapping a row opens the lawyer's
 * detail page through WebApi and reports a click event with the lawyer id.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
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
import com.jalmetec.tezongfu.response.LawyerResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeLawyerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private View rootView;
    private List<LawyerResponse.DataDTO.DataListDTO> dataList;
    /**
     * Refreshed from AppConfig each time a holder is created.
     */
    private List<ConfigAssetInfo> configList;
    private ConfigAssetInfo servProfessionInfo;
    private List<ConfigAssetInfo.ChildrenDTO> servProfessionChildren ;
    /**
     * Scratch slot for the inner lookup loop. It is overwritten on every iteration and holds
     * nothing meaningful between binds.
     */
    private ConfigAssetInfo.ChildrenDTO currentChild;

    /**
     * Keeps the given list reference. A null or empty list gives zero rows.
     */
    public HomeLawyerAdapter(Context context, List<LawyerResponse.DataDTO.DataListDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        LawyerResponse.DataDTO.DataListDTO dataDTO = dataList.get(position);
        String lawyerName = "";
        if (dataDTO.getName() != null) {
            lawyerName = dataDTO.getName();
        }
        myViewHolder.getName().setText(lawyerName);
        // Uses the first file entry's icon path, or an empty string when there is none.
        // loadImageRaw is given default_star_manager_img as its image resource.
        String path = "";
        List<LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoVOListDTOList = dataDTO.getFileInfoVOList();
        if (fileInfoVOListDTOList != null && fileInfoVOListDTOList.size() > 0) {
            LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO = fileInfoVOListDTOList.get(0);
            String iconPath = fileInfoVOListDTO.getIconPath();
            if (iconPath != null) {
                path = fileInfoVOListDTO.getIconPath();
            }
        }
        PicassoUtil.loadImageRaw(context, path,myViewHolder.getAvatar(), R.mipmap.default_star_manager_img);
        // Old tags are removed before new ones are added, because a recycled holder still carries
        // the previous lawyer's tags.
        myViewHolder.getTags().setMaxLine(1);
        myViewHolder.getTags().removeAllViews();
        List<LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO> list;
        if(null == dataDTO.getAdlServProfession())
        {
            list = null;
        }else {
            list = dataDTO.getAdlServProfession();
        }
        // A null profession list leaves the tag strip empty.
        if (list != null ) {
            for (LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO item:list) {
                // One tag view is added per profession entry, even when no dictionary key matches.
                // In that case setText is never called and the tag shows whatever lawyer_tag_list
                // defines.
                View child = View.inflate(context, R.layout.lawyer_tag_list,null);
                TextView tv = child.findViewById(R.id.lawyer_tagTv);
                // Entries with a null third profession are skipped. With duplicate dictionary
                // keys, the last matching name is the one shown.
                for (int w = 0; w< servProfessionChildren.size();w++){
                    currentChild = servProfessionChildren.get(w);
                    if (null != item.getThirdProfession() && item.getThirdProfession().equals(currentChild.getDictItemKey())) {
                        tv.setText(currentChild.getDictItemName());
                    }
                }
                myViewHolder.getTags().addView(child);
            }
        }
        // The listener is replaced on each bind, so the click always refers to the lawyer
        // currently shown.
        myViewHolder.getListLayout().setOnClickListener((v -> {
            onLawyerClicked(dataDTO,v);
        }));
    }

    /**
     * Opens "lawyerDetail" for the model's id. It then reports one event of type "id" holding that
     * id, under "home_serve_item_click" with code "8".
     */
    private void onLawyerClicked(LawyerResponse.DataDTO.DataListDTO model,View v) {
        WebApi webApi = new WebApi(context, "lawyerDetail",model.getId());
        webApi.startPage();
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> params = new ArrayList<>();
        params.add(model.getId());
        eventListDTO.setParam(params);
        eventListDTOS.add(eventListDTO);
        StatisticsUtils statisticsUtils = new StatisticsUtils();
        statisticsUtils.reportEvent("8", "home_serve_item_click", eventListDTOS,context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.home_lawyer_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(rootView);
        // Scans the whole config list, so with duplicate "servProfession" entries the last one
        // wins.
        configList = AppConfig.getAssetInfos();
        for (int i = 0;i < configList.size();i++){
            if (configList.get(i).getDictKey().equals("servProfession")){
                servProfessionInfo = configList.get(i);
            }
        }
        // Throws NullPointerException if no "servProfession" entry has been found by the first
        // holder creation.
        servProfessionChildren = servProfessionInfo.getChildren();
        return viewHolder;
    }

    /**
     * Caches the row's views from home_lawyer_list.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameView;
        private ImageView certificateView;
        private FlowLayout tagsLayout;
        private ConstraintLayout listLayout;

        public FlowLayout getTags() {
            return tagsLayout;
        }

        public ImageView getAvatar() {
            return avatar;
        }

        public ConstraintLayout getListLayout() {
            return listLayout;
        }
        public TextView getName() {
            return nameView;
        }

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.lawyer_Iv);
            this.nameView = itemView.findViewById(R.id.lawyer_nameTv);
            this.certificateView = itemView.findViewById(R.id.certificate_iv);
            this.tagsLayout = itemView.findViewById(R.id.flow_layout);
            this.listLayout = itemView.findViewById(R.id.lawyer_listCL);
        }
    }
}

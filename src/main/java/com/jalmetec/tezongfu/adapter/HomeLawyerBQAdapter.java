/*
 * Shows lawyer cards through BaseQuickAdapter, which inflates home_lawyer_list for each row and
 * calls convert with the row's item. The "servProfession" dictionary is read from AppConfig once
 * in the constructor, so it must already be loaded when the adapter is built, and later config
 * changes are not seen. convert fills the name, avatar and one-line profession tags, switches a
 * left or right spacer by position parity, and wires the tap. Tapping a card opens the lawyer's
 * detail page and reports a click event with the lawyer id.
 */
package com.jalmetec.tezongfu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class HomeLawyerBQAdapter extends BaseQuickAdapter<LawyerResponse.DataDTO.DataListDTO,BaseViewHolder> {

    /**
     * Holds the result of AppConfig.getAssetInfos() from construction.
     */
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    private ConfigAssetInfo servProfessionInfo;
    private List<ConfigAssetInfo.ChildrenDTO> children ;
    /**
     * Scratch slot for the tag lookup loop, overwritten on every iteration.
     */
    private ConfigAssetInfo.ChildrenDTO currentChild;

    /**
     * data may be null, as the annotation allows. The dictionary scan keeps the last entry keyed
     * "servProfession".
     */
    public HomeLawyerBQAdapter(@Nullable List<LawyerResponse.DataDTO.DataListDTO> data) {
        super(R.layout.home_lawyer_list, data);
        configList = AppConfig.getAssetInfos();
        for (int i = 0;i < configList.size();i++){
            if (configList.get(i).getDictKey().equals("servProfession")){
                servProfessionInfo = configList.get(i);
            }
        }
        // Throws NullPointerException during construction if no "servProfession" entry exists.
        children = servProfessionInfo.getChildren();
    }

    /**
     * Opens "lawyerDetail" for the model's id, then reports one "id" event holding that id under
     * "home_serve_item_click" with code "8".
     */
    private void onLawyerClicked(LawyerResponse.DataDTO.DataListDTO model, View v) {
        WebApi webApi = new WebApi(mContext, "lawyerDetail",model.getId());
        webApi.startPage();
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> params = new ArrayList<>();
        params.add(model.getId());
        eventListDTO.setParam(params);
        eventListDTOS.add(eventListDTO);
        StatisticsUtils statisticsUtils = new StatisticsUtils();
        statisticsUtils.reportEvent("8", "home_serve_item_click", eventListDTOS,mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerResponse.DataDTO.DataListDTO item) {
        ImageView avatar = helper.getView(R.id.lawyer_Iv);
        TextView nameView = helper.getView(R.id.lawyer_nameTv);
        ImageView certificateView = helper.getView(R.id.certificate_iv);
        FlowLayout tagsLayout = helper.getView(R.id.flow_layout);
        ConstraintLayout listLayout = helper.getView(R.id.lawyer_listCL);
        View leftView = helper.getView(R.id.view_left);
        View rightView  = helper.getView(R.id.view_right);
        // This position is counted within the whole adapter. For example, position 0 shows the
        // left spacer and position 3 shows the right one.
        int pos = helper.getAbsoluteAdapterPosition();
        // Even positions show the left spacer, all others the right one
        if(pos%2 == 0){
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
        }else {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        }
        String lawyerName = "";
        if (item.getName() != null) {
            lawyerName = item.getName();
        }
        nameView.setText(lawyerName);
        // Uses the first file entry's icon path, or an empty string when the list is null or empty
        // or the path is null.
        String path = "";
        List<LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoVOListDTOList = item.getFileInfoVOList();
        if (fileInfoVOListDTOList != null && fileInfoVOListDTOList.size() > 0) {
            LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO = fileInfoVOListDTOList.get(0);
            String iconPath = fileInfoVOListDTO.getIconPath();
            if (iconPath != null) {
                path = fileInfoVOListDTO.getIconPath();
            }
        }
        PicassoUtil.loadImageRaw(mContext, path,avatar, R.mipmap.default_star_manager_img);
        // Old tags are removed because the holder may be recycled from another lawyer.
        tagsLayout.setMaxLine(1);
        tagsLayout.removeAllViews();
        List<LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO> list;
        if(null == item.getAdlServProfession())
        {
            list = null;
        }else {
            list = item.getAdlServProfession();
        }
        if (list != null ) {
            for (LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO professionDTO:list) {
                // One tag is added per profession. A tag with no dictionary match keeps the text
                // that lawyer_tag_list defines.
                View child = View.inflate(mContext, R.layout.lawyer_tag_list,null);
                TextView tv = child.findViewById(R.id.lawyer_tagTv);
                // Null third professions are skipped. With duplicate keys, the last matching name
                // wins.
                for (int w = 0; w< children.size();w++){
                    currentChild = children.get(w);
                    if (null != professionDTO.getThirdProfession() && professionDTO.getThirdProfession().equals(currentChild.getDictItemKey())) {
                        tv.setText(currentChild.getDictItemName());
                    }
                }
                tagsLayout.addView(child);
            }
        }
        // The listener is replaced on each convert, so a recycled card opens the item it now
        // shows.
        listLayout.setOnClickListener((v -> {
            onLawyerClicked(item,v);
        }));
    }
}

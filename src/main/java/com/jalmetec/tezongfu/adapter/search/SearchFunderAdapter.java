/*
 * Binds funder search results into list rows that show the name, a fund-type label, the
 * servLocator text and the first file image, and opens the "financialDetail" page through WebApi
 * on tap. onCreateViewHolder inflates the row and reloads the "adlFundType" and "adlFundScalType"
 * dictionaries from AppConfig. onBindViewHolder reads the fund-type items loaded there, so it
 * relies on creation having run first. The fund-type label is found by matching the row's fundType
 * against dictionary item keys.
 */
package com.jalmetec.tezongfu.adapter.search;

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
import com.jalmetec.tezongfu.response.search.SearchFunderResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchFunderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Null until supplied by setDatas or the two-argument constructor; until then getItemCount
     * returns zero.
     */
    private List<SearchFunderResponse.DataDTO> datas;
    private View view;
    private ConfigAssetInfo configInfo;
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    /**
     * Items of the "adlFundType" dictionary, set in onCreateViewHolder and used to label each
     * row's fund type.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenDTOS;
    private ConfigAssetInfo fundScalTypeConfigInfo;
    private List<ConfigAssetInfo.ChildrenDTO> fundScalTypeDTOS;

    public SearchFunderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return  0;
        }
    }

    //复用holder对象
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        SearchFunderResponse.DataDTO dataDTO = datas.get(position);
        String funderTitle = "";
        if (dataDTO.getName() != null) {
            funderTitle = dataDTO.getName();
        } else {
            funderTitle = "";
        }
        myViewHolder.getFunderTitleTv().setText(funderTitle);
        // A null fundType equals no item key, so bidTv stays empty.
        String fundType = dataDTO.getFundType();
        // The label comes from the "adlFundType" dictionary, and the last matching item wins. With
        // no match, bidTv is cleared.
        myViewHolder.getBidTv().setText("");
        for (int i=0; i<childrenDTOS.size(); i++){
            ConfigAssetInfo.ChildrenDTO childrenDTO = childrenDTOS.get(i);
            if (childrenDTO.getDictItemKey().equals(fundType)){
                myViewHolder.getBidTv().setText(childrenDTO.getDictItemName());
            }
        }
        // This text is set when non-empty and cleared otherwise, so a reused holder shows no
        // previous row's text.
        if (!TextUtils.isEmpty(dataDTO.getServLocator())){
            myViewHolder.getFunderMsgTv().setText(dataDTO.getServLocator());
        } else {
            myViewHolder.getFunderMsgTv().setText("");
        }
        // With no file list, an empty list or a null path on the first file, an empty string is
        // passed as the URL, along with PicassoUtil.defaultErrorSentinel.
        String url = "";
        List<SearchFunderResponse.DataDTO.FileInfoVOListDTO> fileLists = dataDTO.getFileInfoVOList();
        if (fileLists != null && fileLists.size() > 0) {
            SearchFunderResponse.DataDTO.FileInfoVOListDTO fileList = fileLists.get(0);
            if (fileList.getFilePath() != null) {
                url = fileList.getFilePath();
            }
        }
        PicassoUtil.loadImage(mContext,url,myViewHolder.getFunderIv(),PicassoUtil.defaultErrorSentinel);
        // Read before the lambda so the listener keeps this row's id; the tap launches the page
        // whatever the id's value.
        String id = dataDTO.getId();
        myViewHolder.getFunderCl().setOnClickListener(v -> {
            WebApi webApi = new WebApi(mContext,"financialDetail",id);
            webApi.startPage();
        });
    }

    //创建view对象
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContext).inflate(R.layout.funder_single_list,parent,false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        // Both dictionaries are found in a single pass; if a key appears more than once, its last
        // entry is kept.
        configInfoList = AppConfig.getAssetInfos();
        for (int i=0; i<configInfoList.size(); i++){
            ConfigAssetInfo configAssetInfo = configInfoList.get(i);
            if (configAssetInfo.getDictKey().equals("adlFundType")){
                configInfo = configInfoList.get(i);
            }
            if (configAssetInfo.getDictKey().equals("adlFundScalType")){
                fundScalTypeConfigInfo = configInfoList.get(i);
            }
        }
        // These reads must follow the loop that assigns configInfo and fundScalTypeConfigInfo.
        childrenDTOS = configInfo.getChildren();
        fundScalTypeDTOS = fundScalTypeConfigInfo.getChildren();
        return holder;
    }

    /**
     * Only swaps the list reference; the list is redrawn once a RecyclerView notify method is
     * called.
     */
    public void setDatas(List<SearchFunderResponse.DataDTO> datas) {
        this.datas = datas;
    }


    /**
     * Sets the list up front instead of through setDatas.
     */
    public SearchFunderAdapter(Context mContext, List<SearchFunderResponse.DataDTO> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Looks up the row's child views by id once in the constructor, so binding does not search the
     * layout again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout funderCl;
        private ImageView funderIv;
        private TextView funderTitleTv;
        private TextView bidTv;
        private TextView funder_msgTv;

        public ConstraintLayout getFunderCl() {
            return funderCl;
        }

        public TextView getBidTv() {
            return bidTv;
        }

        public ImageView getFunderIv() {
            return funderIv;
        }

        public TextView getFunderTitleTv() {
            return funderTitleTv;
        }

        public TextView getFunderMsgTv() {
            return funder_msgTv;
        }

        public MyViewHolder (@NonNull View itemView){
            super(itemView);
            funderCl = itemView.findViewById(R.id.funder_CL);
            funderIv = itemView.findViewById(R.id.funder_Iv);
            funderTitleTv = itemView.findViewById(R.id.funder_titleTv);
            bidTv = itemView.findViewById(R.id.funder_typeTv);
            funder_msgTv = itemView.findViewById(R.id.funder_msgTv);
        }
    }
}

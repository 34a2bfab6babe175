/*
 * A plain RecyclerView adapter that lists fund organisations with their name, locator, fund type
 * label and first icon. setDatas only stores the list it is given, so the caller must notify the
 * adapter after calling it. The type label comes from the "adlFundType" dictionary in AppConfig.
 * Tapping a row opens the financial detail page for the row's id and then reports a click
 * statistic.
 */
package com.jalmetec.tezongfu.fragment.star_circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.ServiceOrganizeResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class FunderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View view;
    private List<ServiceOrganizeResponse.DataDTO.DataListDTO> dataList;

    public FunderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        return (dataList != null && dataList.size() > 0) ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means RecyclerView reuses a holder only for the
        // same position. onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder creates only MyViewHolder instances.
      MyViewHolder myHolder= (MyViewHolder) holder;
        if (dataList != null && dataList.size() > 0) {
            ServiceOrganizeResponse.DataDTO.DataListDTO dataListDTO = dataList.get(position);
            myHolder.titleText.setText(dataListDTO.getName());
            myHolder.msgText.setText(dataListDTO.getServLocator());
            myHolder.typeText.setText(getFundTypeName(dataListDTO.getFundType()));
            // This starting value is kept unless the first file has an icon path.
            String logoPath = "null";
            if (dataListDTO.getFileInfoVOList() != null && dataListDTO.getFileInfoVOList().size() > 0) {
                ServiceOrganizeResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO = dataListDTO.getFileInfoVOList().get(0);
                if (dataListDTO.getFileInfoVOList() != null && fileInfoVOListDTO.getIconPath() != null) {
                    logoPath = fileInfoVOListDTO.getIconPath();
                }
            }
            PicassoUtil.loadImage(context, logoPath, myHolder.icon, PicassoUtil.defaultErrorSentinel);
            // The click listener is set again on every bind, so a reused holder opens the item now
            // at this position.
            myHolder.itemView.setOnClickListener(v -> openDetail(dataListDTO, v));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each inflation overwrites this field, so it holds only the most recently created row.
        view = LayoutInflater.from(context).inflate(R.layout.item_funder_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Replaces the list reference without any notify call; the rows change only once the caller
     * notifies the adapter.
     */
    public void setDatas(List<ServiceOrganizeResponse.DataDTO.DataListDTO> list) {
        this.dataList = list;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private LinearLayout indexLayout;
        private TextView indexText, titleText, msgText, typeText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.funder_Iv);
            indexLayout = itemView.findViewById(R.id.lawyer_indexLL);
            indexText = itemView.findViewById(R.id.lawyer_indexTv);
            titleText = itemView.findViewById(R.id.funder_titleTv);
            msgText = itemView.findViewById(R.id.funder_msgTv);
            typeText = itemView.findViewById(R.id.funder_typeTv);
        }
    }

    /**
     * Finds the first config group whose dictKey is "adlFundType" and returns the name of the
     * child whose dictItemKey equals fundType. For example, children with keys "1" and "2" give
     * the second child's name for "2". Returns "" when no such group exists, and also when the key
     * is not in the first matching group, without checking any later group.
     */
    private String getFundTypeName(String fundType) {
        List<ConfigAssetInfo> assetInfos = AppConfig.getAssetInfos();
        for (int i = 0; i < assetInfos.size(); i++) {
            if (assetInfos.get(i).getDictKey().equals("adlFundType")) {
                List<ConfigAssetInfo.ChildrenDTO> childrenDTOList = assetInfos.get(i).getChildren();
                for (int j = 0; j < childrenDTOList.size(); j++) {
                    if (childrenDTOList.get(j).getDictItemKey().equals(fundType)) {
                        return childrenDTOList.get(j).getDictItemName();
                    }
                }
                return "";
            }
        }
        return "";
    }

    //跳转详情页面
    private void openDetail(ServiceOrganizeResponse.DataDTO.DataListDTO dataListDTO, View view) {
        WebApi webApi = new WebApi(context, "financialDetail", dataListDTO.getId());
        webApi.startPage();
        //请求统计
        List<StatisticsRequest.EventListDTO> eventList = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> param = new ArrayList<>();
        param.add(dataListDTO.getId());
        eventListDTO.setParam(param);
        eventList.add(eventListDTO);
        new StatisticsUtils().reportEvent("23", "service_fund_item_click", eventList, context);

    }
}

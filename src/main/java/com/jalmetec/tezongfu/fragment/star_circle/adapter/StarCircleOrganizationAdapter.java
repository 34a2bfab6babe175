/*
 * Binds a list of service-organization records to RecyclerView rows. Each row shows the name with
 * a trailing arrow icon, a locator line, a recommendation score, a province·city·county location
 * looked up in the division list, a logo, and at most one tag that counts category names.
 * onCreateViewHolder inflates the row and reads the asset config into the type fields.
 * onBindViewHolder fills the row from dataList by position and prints any exception, so a failing
 * record keeps whatever views were set before the failure. Clicking a row opens the record's
 * detail page by id and reports a statistics event.
 */
package com.jalmetec.tezongfu.fragment.star_circle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;
import com.jalmetec.tezongfu.response.ServiceOrganizeResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.DictionaryManager;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.VerticalImageSpan;
import com.jalmetec.tezongfu.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarCircleOrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Used to inflate tab views, load drawables and images, and start the detail page.
     */
    private Context context;
    /**
     * Held by reference as passed in; a null list yields zero rows.
     */
    private List<ServiceOrganizeResponse.DataDTO.DataListDTO> dataList;
    /**
     * Overwritten on every onCreateViewHolder call, so it holds only the most recently inflated
     * row.
     */
    private View listView;
    /**
     * These config fields are set on each onCreateViewHolder call from AppConfig's asset list.
     */
    private List<ConfigAssetInfo> configList;
    private ConfigAssetInfo industryTypeConfig;
    private ConfigAssetInfo targetTypeConfig;
    private List<ConfigAssetInfo.ChildrenDTO> industryTypeChildren;
    private List<ConfigAssetInfo.ChildrenDTO> targetTypeChildren;

    public StarCircleOrganizationAdapter(Context context, List<ServiceOrganizeResponse.DataDTO.DataListDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never asked for a position.
        return dataList != null ? dataList.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        try {
            if (dataList != null && dataList.size() > 0) {
                ServiceOrganizeResponse.DataDTO.DataListDTO model = dataList.get(position);
                // Two spaces are appended so the arrow span can replace the last one while the
                // first keeps a gap; for "Acme" the text is "Acme  " (length 6) and the span
                // covers index 5 to 6.
                SpannableString ss = new SpannableString(model.getOrgName() + "  ");
                Drawable drawable = ContextCompat.getDrawable(context , R.mipmap.icon_right);
                // The drawn size is the drawable's minimum size less 5 pixels on each axis.
                drawable.setBounds(0, 0, drawable.getMinimumWidth() - 5, drawable.getMinimumHeight() - 5);//必须设置图片大小，否则不显示
                // Exclusive-exclusive keeps the image on that single trailing character only.
                ss.setSpan(new VerticalImageSpan(drawable), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                myHolder.getTitleView().setText(ss);
                myHolder.getMsgView().setText(dataList.get(position).getServLocator());
                Double recommendIndex = dataList.get(position).getRecommendIndex();
                // A null score, or one of 0.1 or less, clears the score view's text.
                if (recommendIndex != null && recommendIndex > 0.1) {
                    // String.valueOf prints the Double as is, so 4.5 shows "4.5" and 5.0 shows
                    // "5.0".
                    myHolder.getScoreView().setText(String.valueOf(recommendIndex));
                } else {
                    myHolder.getScoreView().setText("");
                }
                //地理位置
                List<ServiceOrganizeResponse.DataDTO.DataListDTO.AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs = dataList.get(position).getAdlServPrvdAreaVOs();
                if (adlServPrvdAreaVOs != null && adlServPrvdAreaVOs.size() > 0) {
                    // Only the first service area is shown, even when the list has more.
                    ServiceOrganizeResponse.DataDTO.DataListDTO.AdlServPrvdAreaVOsDTO adlServPrvdAreaVOsDTO = dataList.get(position).getAdlServPrvdAreaVOs().get(0);
                    // The division list is one flat key/value list, so province, city and county
                    // are each found by a separate linear scan over it.
                    List<PopMagEntity> division = ConfigInfoUtil.getDivisionList();
                    // Parts are joined with "·": with a province and a city found but no county
                    // the text is "Province·City"; if the province is not found the text starts
                    // with "·".
                    String locations = "";
                    for(int i = 0; i < division.size(); i ++) {
                        if (division.get(i).getKey().equals(adlServPrvdAreaVOsDTO.getProvince())) {
                            locations = division.get(i).getValue();
                            // The first matching key wins; later duplicates are ignored.
                            break;
                        }
                    }
                    for(int i = 0; i < division.size(); i ++) {
                        if (division.get(i).getKey().equals(adlServPrvdAreaVOsDTO.getCity())) {
                            locations += "·" + division.get(i).getValue();
                            break;
                        }
                    }
                    for(int i = 0; i < division.size(); i ++) {
                        if (division.get(i).getKey().equals(adlServPrvdAreaVOsDTO.getCounty())) {
                            locations += "·" + division.get(i).getValue();
                            break;
                        }
                    }
                    myHolder.getLocationView().setText(locations);
                } else {
                    // Cleared so a recycled row does not keep the previous record's location.
                    myHolder.getLocationView().setText("");
                }
                // When the record has no files, an empty path is passed along with the default
                // logo resource.
                String iconPath = "";
                if (model.getFileInfoVOList() != null && model.getFileInfoVOList().size() > 0) {
                    iconPath = model.getFileInfoVOList().get(0).getIconPath();
                }
                PicassoUtil.loadImage(context, iconPath, myHolder.getLogoView(), R.mipmap.icon_company_logo);
                // The tag area is limited to one line.
                myHolder.getFlowLayout().setMaxLine(1);
                // Recycled holders reuse the same FlowLayout, so old tabs must be removed or they
                // would pile up across binds.
                myHolder.getFlowLayout().removeAllViews();
                //设置类型
                List<String> types = new ArrayList<>();
                // Only the first business area feeds the tag text.
                if (model.getBusiAreaVOList() != null && model.getBusiAreaVOList().size() > 0) {
                    String typesText = "";

                    List<ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO.IndustryTypeVOListDTO> industryTypeVOList = model.getBusiAreaVOList().get(0).getIndustryTypeVOList();
                    if (industryTypeVOList != null && industryTypeVOList.size() > 0) {
                        // Counts second-level industry ids by the category name of the dictionary
                        // entry with that id; two items whose ids resolve to the name "X" give
                        // "X(2)".
                        Map<String, Integer> map = new HashMap<>();
                        for (ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO.IndustryTypeVOListDTO industryType : industryTypeVOList) {
                            if (!TextUtils.isEmpty(industryType.getIndustryTypeSecond())) {
                                // The scan has no break, so an id that occurs twice in
                                // hasDisableTree10 is counted twice.
                                for (int k = 0; k < DictionaryManager.hasDisableTree10.size(); k++){
                                    ServiceDictionaryEntity.DataDTO  entity = DictionaryManager.hasDisableTree10.get(k);
                                    if (entity.getId().equals(industryType.getIndustryTypeSecond())) {
                                        if (map.containsKey(entity.getCategoryName())) {
                                            Integer count = map.get(entity.getCategoryName());
                                            map.put(entity.getCategoryName(), count + 1);
                                        }else {
                                            map.put(entity.getCategoryName(), 1);
                                        }
                                    }
                                }
                            }
                        }
                        if (map.size() > 0) {
                            // HashMap iteration order is not defined, so the order of categories
                            // in the tag can vary.
                            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                                // Each entry is prefixed with "、"; the leading separator is
                                // stripped at the end.
                                typesText = typesText + "、" + entry.getKey() + "(" + entry.getValue() + ")";
                            }
                        }
                    }
                    // Same counting as above for second-level object type ids, resolved against
                    // hasDisableTree20 and appended to the same text.
                    List<ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO.ObjTypeVOListDTO> objTypeVOList = model.getBusiAreaVOList().get(0).getObjTypeVOList();
                    if (objTypeVOList != null && objTypeVOList.size() > 0) {
                        Map<String, Integer> map = new HashMap<>();
                        for (ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO.ObjTypeVOListDTO objType : model.getBusiAreaVOList().get(0).getObjTypeVOList()) {
                            if (!TextUtils.isEmpty(objType.getObjTypeSecond())) {
                                for (int k = 0; k < DictionaryManager.hasDisableTree20.size(); k++){
                                    ServiceDictionaryEntity.DataDTO  entity = DictionaryManager.hasDisableTree20.get(k);
                                    if (entity.getId().equals(objType.getObjTypeSecond())) {
                                        if (map.containsKey(entity.getCategoryName())) {
                                            Integer count = map.get(entity.getCategoryName());
                                            map.put(entity.getCategoryName(), count + 1);
                                        }else {
                                            map.put(entity.getCategoryName(), 1);
                                        }
                                    }
                                }
                            }
                        }
                        if (map.size() > 0) {
                            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                                typesText = typesText + "、" + entry.getKey() + "(" + entry.getValue() + ")";
                            }
                        }
                    }
                    // "、A(2)、B(1)" becomes "A(2)、B(1)"; empty text adds no tag, so types holds
                    // zero or one entry.
                    if (typesText.length() > 0) {
                        types.add(typesText.substring(1));
                    }
                }
                //创建类型tab视图
                for (String type: types) {
                    // Inflated with no parent and added to the flow layout afterwards.
                    View tabView = View.inflate(context , R.layout.item_service_list_tab, null);
                    TextView textView = tabView.findViewById(R.id.text);
                    textView.setText(type);
                    myHolder.getFlowLayout().addView(tabView);
                }
                // A new listener is set on each bind so the click reports the record bound now,
                // not one from an earlier bind.
                myHolder.getParentLayout().setOnClickListener(v -> reportItemClick(model, v));
            }
        } catch (Exception e) {
            // Any exception from this record, such as a null name or dictionary id, is printed and
            // the remaining views are left unchanged.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated into the parent without attaching; RecyclerView attaches them.
        listView = LayoutInflater.from(context).inflate(R.layout.star_circle_organization_list, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(listView);
        // The config list is scanned on every holder creation; if a key occurs more than once the
        // last match wins.
        configList = AppConfig.getAssetInfos();
        for (int i = 0; i < configList.size(); i++) {
            ConfigAssetInfo configAssetInfo = configList.get(i);
            if (configAssetInfo.getDictKey().equals("industryType")) {
                industryTypeConfig = configList.get(i);
            }
            if (configAssetInfo.getDictKey().equals("targetType")) {
                targetTypeConfig = configList.get(i);
            }
        }
        // Both "industryType" and "targetType" entries must be present in the config, otherwise
        // getChildren is called on null and creation throws.
        industryTypeChildren = industryTypeConfig.getChildren();
        targetTypeChildren = targetTypeConfig.getChildren();
        return holder;
    }

    /**
     * Looks up the row's seven views once per holder so each bind reuses them instead of searching
     * the view tree again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private ImageView logoView;
        private TextView msgView;
        private TextView scoreView;
        private TextView locationView;
        private LinearLayout parentLayout;
        private FlowLayout flowLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.original_titleTv);
            logoView = itemView.findViewById(R.id.original_Iv);
            msgView = itemView.findViewById(R.id.original_msgTv);
            parentLayout = itemView.findViewById(R.id.ll_parent);
            scoreView = itemView.findViewById(R.id.tv_score);
            locationView = itemView.findViewById(R.id.tv_location);
            flowLayout = itemView.findViewById(R.id.flowLayout);
        }

        public FlowLayout getFlowLayout() {
            return flowLayout;
        }

        public LinearLayout getParentLayout() {
            return parentLayout;
        }

        public ImageView getLogoView() {
            return logoView;
        }

        public TextView getMsgView() {
            return msgView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getLocationView() {
            return locationView;
        }

        public TextView getScoreView() {
            return scoreView;
        }
    }

    /**
     * Opens the "serviceDetail" page for the item's id, then reports event
     * "service_service_item_click" under code "21" with one event of type "id" whose single
     * parameter is that id.
     */
    private void reportItemClick(ServiceOrganizeResponse.DataDTO.DataListDTO item, View view) {
        new WebApi(context, "serviceDetail", item.getId()).startPage();
        //上报统计
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> param = new ArrayList<>();
        param.add(item.getId());
        eventListDTO.setParam(param);
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("21", "service_service_item_click", eventListDTOS, context);
    }
}

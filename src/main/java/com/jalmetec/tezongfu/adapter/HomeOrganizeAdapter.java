/*
 * Shows organization service records in rows of home_organize_list. Each row has a name followed
 * by an inline arrow image, a logo whose scale mode depends on its reported pixel size, a locator
 * text, and one tag built from counted categories. onCreateViewHolder inflates a row, reloads the
 * asset configuration and stores the Context that later binding, image loading and clicks use. Tag
 * text is computed on every bind by matching second-level ids against
 * DictionaryManager.hasDisableTree10 for industries and hasDisableTree20 for service objects, then
 * grouping the matches by category name. A row tap opens the service detail page and reports a
 * statistics event carrying the record's id.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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
import java.util.Set;

/********************
 * 机构服务列表适配器
 *
 */
public class HomeOrganizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned in onCreateViewHolder, so it stays null until the first row is created.
     */
    private Context context;
    private View inflatedView;
    /**
     * Stored as passed in; getItemCount and onBindViewHolder read this list directly.
     */
    private List<ServiceOrganizeResponse.DataDTO.DataListDTO> serviceList;
    //首页机构服务：字典
    private List<ConfigAssetInfo.ChildrenDTO> industryChildren;
    private List<ConfigAssetInfo.ChildrenDTO> targetChildren;
    /**
     * Reloaded from AppConfig on every onCreateViewHolder call.
     */
    private List<ConfigAssetInfo> configAssets;
    private ConfigAssetInfo industryConfig;
    private ConfigAssetInfo targetConfig;

    public HomeOrganizeAdapter(List<ServiceOrganizeResponse.DataDTO.DataListDTO> serviceList) {
        this.serviceList = serviceList;
    }

    //打开服务详情
    private void openServiceDetail(ServiceOrganizeResponse.DataDTO.DataListDTO data, View v) {
        // Opens the page under the key "serviceDetail" with the record id. It then reports
        // home_serve_item_click with a single "id" entry whose param list holds that id.
        new WebApi(context,"serviceDetail", data.getId()).startPage();

        //首页打开服务详情
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO paramsDTO = new StatisticsRequest.EventListDTO();
        paramsDTO.setType("id");
        List<String> param = new ArrayList<>();
        param.add(data.getId());
        paramsDTO.setParam(param);
        list.add(paramsDTO);
        new StatisticsUtils().reportEvent("8","home_serve_item_click", list,context);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (serviceList != null && serviceList.size() > 0) {
            return serviceList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        StringBuilder tagBuilder;
        if (serviceList != null && serviceList.size() > 0) {

            ServiceOrganizeResponse.DataDTO.DataListDTO data = serviceList.get(position);

            String orgName = data.getOrgName() == null ? "" : data.getOrgName();
            //组装服务名称 + 右箭头
            SpannableString sp = new SpannableString(orgName + "  ");
            //加载右箭头
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_right);
            // The arrow is sized 5 pixels under its minimum width and height. getDrawable has to
            // return a drawable here, because its bounds are set straight away.
            drawable.setBounds(0, 0, drawable.getMinimumWidth()-5, drawable.getMinimumHeight()-5);
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the image span from growing when text is inserted at
            // either of its edges.
            sp.setSpan(new VerticalImageSpan(drawable),sp.length() - 1,sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            MyViewHolder.getTitleText(myViewHolder).setText(sp);

            String logoPath = "";
            // Only the first file entry supplies the logo, and a null file path is replaced by the
            // string "null" before being passed to the loader.
            ServiceOrganizeResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoDto = null;
            List<ServiceOrganizeResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoVOList = data.getFileInfoVOList();
            if (fileInfoVOList != null && fileInfoVOList.size() > 0) {
                fileInfoDto = fileInfoVOList.get(0);
            }
            if (fileInfoDto != null) {
                if (fileInfoDto.getFilePath() != null) {
                    logoPath = fileInfoDto.getFilePath();
                }else {
                    logoPath = "null";
                }
                String fileSize = fileInfoDto.getFileSize();
                // The width-to-height ratio decides the cropping. "1024px*1024px" gives 1.0,
                // inside the open range 0.7 to 1.3, so CENTER_CROP is used; "1920px*1080px" gives
                // about 1.78 and uses FIT_CENTER. Both parts must parse as numbers, or parseDouble
                // throws NumberFormatException.
                if (!TextUtils.isEmpty(fileSize)) {
                    //示例："1024px*1024px"
                    fileSize = fileSize.replace("px", "");//1024*1024
                    String[] split = fileSize.split("\\*");
                    // If the size does not split into exactly two parts, this bind sets neither
                    // the scale type nor the image.
                    if (split.length == 2) {
                        //尺寸比例
                        double proportion = Double.parseDouble(split[0]) / Double.parseDouble(split[1]);
                        // A zero height gives Infinity or NaN, and both fail this range test, so
                        // they fall through to FIT_CENTER.
                        if (proportion < 1.3 && proportion > 0.7) {
                            MyViewHolder.getRecommendImage(myViewHolder).setScaleType(ImageView.ScaleType.CENTER_CROP);//裁剪
                            PicassoUtil.loadCenterCropImage(context,logoPath, MyViewHolder.getRecommendImage(myViewHolder), R.mipmap.icon_company_logo);
                        } else {
                            MyViewHolder.getRecommendImage(myViewHolder).setScaleType(ImageView.ScaleType.FIT_CENTER);//自适应
                            PicassoUtil.loadImage(context,logoPath, MyViewHolder.getRecommendImage(myViewHolder), R.mipmap.icon_company_logo);
                        }
                    }
                } else {
                    // When no size is given, FIT_CENTER is used with whatever path was found.
                    MyViewHolder.getRecommendImage(myViewHolder).setScaleType(ImageView.ScaleType.FIT_CENTER);//自适应
                    PicassoUtil.loadImage(context,logoPath, MyViewHolder.getRecommendImage(myViewHolder), R.mipmap.icon_company_logo);
                }
            }else {
                // With no file entry at all, the loader is given the literal path "null".
                MyViewHolder.getRecommendImage(myViewHolder).setScaleType(ImageView.ScaleType.FIT_CENTER);//自适应
                PicassoUtil.loadImage(context,"null", MyViewHolder.getRecommendImage(myViewHolder), R.mipmap.icon_company_logo);
            }

            MyViewHolder.getPriceText(myViewHolder).setText(data.getServLocator());

            //机构列表：点击
            MyViewHolder.getRecommendLayout(myViewHolder).setOnClickListener(v -> openServiceDetail(data, v));

            //每个子item的标签
            MyViewHolder.getTagLayout(myViewHolder).setMaxLine(1);
            // Recycled rows still hold the tag views from their last bind, so those are cleared
            // before new ones are added.
            MyViewHolder.getTagLayout(myViewHolder).removeAllViews();

            //标签
            List<String> tags = new ArrayList<>();
            String tag = "";

            // Only the first business-area entry is read, for both the industry tags and the
            // object tags.
            if(data.getBusiAreaVOList() != null && data.getBusiAreaVOList().size() > 0){

                //行业标签：格式为：“分类(数量)”
                List<ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO.IndustryTypeVOListDTO> industryTypeVOList =
                        data.getBusiAreaVOList().get(0).getIndustryTypeVOList();
                if(industryTypeVOList != null && industryTypeVOList.size() > 0){
                    Map<String, Integer> industryTypeMap = new HashMap<>();
                    // Each industry entry with a non-empty second-level id is matched against
                    // every dictionary node with that id and counted under the node's category
                    // name. For example, three entries that map to X, X and Y give X→2 and Y→1. An
                    // id that matches several nodes is counted once per node, and every node id
                    // must be non-null for equals to be called on it.
                    for (ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO.IndustryTypeVOListDTO industryTypeVO : industryTypeVOList) {
                        if (!TextUtils.isEmpty(industryTypeVO.getIndustryTypeSecond())) {
                            for (int j = 0; j < DictionaryManager.hasDisableTree10.size(); j++) {
                                ServiceDictionaryEntity.DataDTO childrenDTO = DictionaryManager.hasDisableTree10.get(j);
                                if (childrenDTO.getId().equals(industryTypeVO.getIndustryTypeSecond())) {
                                    if (industryTypeMap.containsKey(childrenDTO.getCategoryName())) {
                                        industryTypeMap.put(childrenDTO.getCategoryName(), industryTypeMap.get(childrenDTO.getCategoryName()) + 1);
                                    } else {
                                        industryTypeMap.put(childrenDTO.getCategoryName(), 1);
                                    }
                                }
                            }
                        }
                    }
                    tagBuilder = new StringBuilder();
                    // Each category appends "、name(count)". HashMap iteration order is not
                    // defined, so the order of categories in the tag can vary.
                    if (industryTypeMap.size() > 0) {
                        Set<Map.Entry<String, Integer>> entries = industryTypeMap.entrySet();
                        for (Map.Entry<String, Integer> entry : entries) {
                            tagBuilder.append("、").append(entry.getKey()).append("(").append(entry.getValue()).append(")");
                        }
                    }
                    // Industry text is placed before object-type text in the combined tag.
                    tag = tag + tagBuilder;
                }
                //服务标的：格式为：“分类(数量)”
                List<ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO.ObjTypeVOListDTO> objTypeVOListDTOS = data.getBusiAreaVOList().get(0).getObjTypeVOList();
                if (objTypeVOListDTOS != null && objTypeVOListDTOS.size() > 0) {
                    Map<String, Integer> objTypeMap = new HashMap<>();
                    // Counts object types the same way as industries, matching the object's
                    // second-level id against hasDisableTree20.
                    for (ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO.ObjTypeVOListDTO objType : data.getBusiAreaVOList().get(0).getObjTypeVOList()) {
                        if (!TextUtils.isEmpty(objType.getObjTypeSecond())) {
                            for (int j = 0; j < DictionaryManager.hasDisableTree20.size(); j++) {
                                ServiceDictionaryEntity.DataDTO childrenDTO = DictionaryManager.hasDisableTree20.get(j);
                                if (childrenDTO.getId().equals(objType.getObjTypeSecond())) {
                                    if (objTypeMap.containsKey(childrenDTO.getCategoryName())) {
                                        objTypeMap.put(childrenDTO.getCategoryName(), objTypeMap.get(childrenDTO.getCategoryName()) + 1);
                                    } else {
                                        objTypeMap.put(childrenDTO.getCategoryName(), 1);
                                    }
                                }
                            }
                        }
                    }
                    tagBuilder = new StringBuilder();
                    if (objTypeMap.size() > 0) {
                        Set<Map.Entry<String, Integer>> entries = objTypeMap.entrySet();
                        for (Map.Entry<String, Integer> entry : entries) {
                            tagBuilder.append("、").append(entry.getKey()).append("(").append(entry.getValue()).append(")");
                        }
                    }
                    tag = tag + tagBuilder;
                }
                //去除tag字符串开头的“、”
                if (tag.length() > 0) {
                    tag = tag.substring(1);
                    tags.add(tag);
                }
            }
            tagBuilder = new StringBuilder();
            tagBuilder.append(tags.size()).append("...").append(tags.toString());

            // Each tag inflates its own item_service_list_tab view and adds it to the flow layout.
            for (String values : tags) {
                //创建标签view
                View view = View.inflate(context, R.layout.item_service_list_tab, null);
                TextView viewTv = view.findViewById(R.id.text);
                viewTv.setText(values);
                //添加标签
                MyViewHolder.getTagLayout(myViewHolder).addView(view);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflatedView = inflater.inflate(R.layout.home_organize_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflatedView);

        // This lookup runs for every created holder, and a later entry with the same key replaces
        // an earlier one. Both the industryType and targetType entries must exist, and every
        // dictKey must be non-null, because equals and getChildren are called on them directly.
        configAssets = AppConfig.getAssetInfos();
        for (int i = 0; i < configAssets.size(); i++) {
            ConfigAssetInfo asset = configAssets.get(i);
            if (asset.getDictKey().equals("industryType")) {
                industryConfig = configAssets.get(i);//行业字典
            }
            if (asset.getDictKey().equals("targetType")) {
                targetConfig = configAssets.get(i);//标的类型
            }
        }
        industryChildren = industryConfig.getChildren();
        targetChildren = targetConfig.getChildren();
        return viewHolder;
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView priceText;
        private ImageView recommendImage;
        private ConstraintLayout recommendLayout;
        private FlowLayout tagLayout;

        /**
         * Finds the row's views once so every later bind can reuse them.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.recommend_titleTv);
            priceText = itemView.findViewById(R.id.recommend_priceTv);
            recommendImage = itemView.findViewById(R.id.recommend_Iv);
            recommendLayout = itemView.findViewById(R.id.recommend_CL);
            tagLayout = itemView.findViewById(R.id.flowLayout);
        }

        static FlowLayout getTagLayout(MyViewHolder myViewHolder) {
            return myViewHolder.tagLayout;
        }

        static ConstraintLayout getRecommendLayout(MyViewHolder myViewHolder) {
            return myViewHolder.recommendLayout;
        }

        static ImageView getRecommendImage(MyViewHolder myViewHolder) {
            return myViewHolder.recommendImage;
        }

        static TextView getPriceText(MyViewHolder myViewHolder) {
            return myViewHolder.priceText;
        }

        static TextView getTitleText(MyViewHolder myViewHolder) {
            return myViewHolder.titleText;
        }
    }
}

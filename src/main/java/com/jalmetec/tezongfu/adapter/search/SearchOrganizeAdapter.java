/*
 * A RecyclerView adapter that lists organizations found by a search. Each row gets a title with a
 * trailing icon, a subtitle, a recommend score, a province·city·county location, a logo image and
 * one line of tag chips, and a click on the row opens a detail page and reports a statistics
 * event. The list arrives through the two-argument constructor or setDatas, and getItemCount and
 * onBindViewHolder both read that same reference. onCreateViewHolder inflates the row and, on
 * every call, reloads the asset configuration to pick out the "industryType" and "targetType"
 * entries.
 */
package com.jalmetec.tezongfu.adapter.search;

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
import com.jalmetec.tezongfu.entity.ServiceMultipleType;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.response.search.SearchOrganizeResponse;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.DictionaryManager;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.VerticalImageSpan;
import com.jalmetec.tezongfu.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchOrganizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Holds the row view inflated most recently; each onCreateViewHolder call overwrites it.
     */
    private View view;
    // 配置信息
    private List<ConfigAssetInfo> configInfoList = new ArrayList<>();
    // 数据字典信息 "industryType"
    private ConfigAssetInfo industryTypeConfigInfo;
    /**
     * Children of the "industryType" entry, assigned in onCreateViewHolder after the config scan.
     */
    private List<ConfigAssetInfo.ChildrenDTO> industryTypeChildrenDTOS;
    // 数据字典信息 "targetType"
    private ConfigAssetInfo targetTypeConfigInfo;
    /**
     * Children of the "targetType" entry, assigned in onCreateViewHolder next to the industry
     * children.
     */
    private List<ConfigAssetInfo.ChildrenDTO> targetTypeChildrenDTOS;
    //数据
    private List<SearchOrganizeResponse.DataDTO> datas;

    /**
     * 构造函数
     */
    public SearchOrganizeAdapter(Context mContext) {
        // datas stays null here, so getItemCount reports zero rows until setDatas supplies a list.
        this.mContext = mContext;
    }

    /**
     * 创建自定义的ViewHolder
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up each child view once per inflated row, so binding a recycled row only sets
         * values.
         */
        private TextView organizeNameTv;//标题
        private ImageView organizeImgView;// 图片
        private TextView organizeMsgTv;//描述信息
        private LinearLayout ll_parent;
        private TextView tvScore;
        private TextView tvLocation;
        private FlowLayout flowLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            organizeNameTv = (TextView) itemView.findViewById(R.id.original_titleTv);
            organizeImgView = (ImageView) itemView.findViewById(R.id.original_Iv);
            organizeMsgTv = (TextView) itemView.findViewById(R.id.original_msgTv);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvLocation = itemView.findViewById(R.id.tv_location);
            flowLayout = itemView.findViewById(R.id.flowLayout);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        int size = 0;
        if (datas != null) {
            size = datas.size();
        }
        return size;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates MyViewHolder instances.
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // Any exception while binding is caught below and only printed, so a failure partway
        // leaves the rest of this row as the recycled view last showed it.
        try{
            if (datas != null && datas.size() > 0) {
                final SearchOrganizeResponse.DataDTO dataDTO = datas.get(position);

                // 标题
                SpannableString builder = new SpannableString(dataDTO.getOrgName() + "  ");
                // The name gets two trailing spaces, and the span below replaces only the last one
                // with the icon, leaving one space as a gap. For "ABC" the text is "ABC  " of
                // length 5, and the span covers index 4 to 5.
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_right);
                // Shrinks the icon by 5 pixels in each dimension from its minimum size, so a 40x40
                // drawable is drawn at 35x35.
                drawable.setBounds(0, 0, drawable.getMinimumWidth() - 5, drawable.getMinimumHeight() - 5);

                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                builder.setSpan(imageSpan, builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                myViewHolder.organizeNameTv.setText(builder);
                // 副标题信息
                myViewHolder.organizeMsgTv.setText(dataDTO.getServLocator());

                // 推荐指数
                Double recommendIndex = datas.get(position).getRecommendIndex();
                // A score is written only when it is above 0.1. Otherwise this bind clears the
                // text view.
                if(recommendIndex != null && recommendIndex >0.1){
                    // For example 4.5 shows "4.5", while exactly 0.1 or null falls to the else
                    // branch and shows nothing.
                    myViewHolder.tvScore.setText(String.valueOf(recommendIndex));
                } else {
                    myViewHolder.tvScore.setText("");
                }
                // 位置
                List<SearchOrganizeResponse.DataDTO.AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs = datas.get(position).getAdlServPrvdAreaVOs();
                // Only the first service area of the organization is turned into a location.
                if (adlServPrvdAreaVOs != null && adlServPrvdAreaVOs.size() > 0) {
                    SearchOrganizeResponse.DataDTO.AdlServPrvdAreaVOsDTO adlServPrvdAreaVOsDTO = datas.get(position).getAdlServPrvdAreaVOs().get(0);
                    // The division list maps keys to names, and each of the three levels is
                    // searched over the whole list separately.
                    List<PopMagEntity> list = ConfigInfoUtil.getDivisionList();
                    String locationStr = "";
                    for (int i = 0; i < list.size(); i++) {
                        //获取省
                        if (list.get(i).getKey().equals(adlServPrvdAreaVOsDTO.getProvince())) {
                            locationStr = list.get(i).getValue();
                            break;
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        //获取市
                        if (list.get(i).getKey().equals(adlServPrvdAreaVOsDTO.getCity())) {
                            // A city name is appended with "·" only when its key is found. If the
                            // province was not found but the city was, the text starts with "·".
                            // Province P, city C and county X give "P·C·X".
                            locationStr = locationStr + "·" + list.get(i).getValue();
                            break;
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        //获取县
                        if (list.get(i).getKey().equals(adlServPrvdAreaVOsDTO.getCounty())) {
                            locationStr = locationStr + "·" + list.get(i).getValue();
                            break;
                        }
                    }
                    myViewHolder.tvLocation.setText(locationStr);
                } else {
                    // Cleared so that a recycled row does not keep the previous organization's
                    // location.
                    myViewHolder.tvLocation.setText("");
                }

                // 图片
                String url = "";
                // Only the first attached file is used as the logo. With no files, the empty url
                // is passed along with the company-logo placeholder.
                if (dataDTO.getFileInfoVOList() != null && dataDTO.getFileInfoVOList().size() > 0) {
                    url = dataDTO.getFileInfoVOList().get(0).getFilePath();
                }

                PicassoUtil.loadImage(mContext, url, myViewHolder.organizeImgView, R.mipmap.icon_company_logo);
                // 标签
                myViewHolder.flowLayout.setMaxLine(1);
                // A recycled holder still carries the chips of its earlier item, so they are
                // removed before new ones are added.
                myViewHolder.flowLayout.removeAllViews();

                ServiceMultipleType type_one = null;
                List<ServiceMultipleType> list_type = new ArrayList<>();
                if (dataDTO.getBusiAreaVOList() != null && dataDTO.getBusiAreaVOList().size() > 0) {
                    for (SearchOrganizeResponse.DataDTO.BusiAreaVOListDTO busiArea : dataDTO.getBusiAreaVOList()) {
                        // One chip model per business area, filled from the two dictionaries
                        // below.
                        type_one = new ServiceMultipleType();
                        if (busiArea.getIndustryTypeVOList() != null && busiArea.getIndustryTypeVOList().size() > 0) {
                            // Only the first industry-type entry of the area is looked up.
                            String industryTypeFirst = busiArea.getIndustryTypeVOList().get(0).getIndustryTypeFirst();
                            // The loop has no break, so if several dictionary entries share the
                            // id, the last one's name is kept.
                            for (ServiceDictionaryEntity.DataDTO dictEntry : DictionaryManager.hasDisableTree10) {
                                if (dictEntry.getId().equals(industryTypeFirst)) {
                                    type_one.setFirst(dictEntry.getCategoryName());
                                }
                            }
                        }

                        if (busiArea.getObjTypeVOList() != null && busiArea.getObjTypeVOList().size() > 0) {
                            // Only the first object-type entry is used, matched against the second
                            // dictionary in the same way.
                            String objTypeFirst = busiArea.getObjTypeVOList().get(0).getObjTypeFirst();
                            for (ServiceDictionaryEntity.DataDTO dictEntry : DictionaryManager.hasDisableTree20) {
                                if (dictEntry.getId().equals(objTypeFirst)) {
                                    type_one.setSecond(dictEntry.getCategoryName());
                                }
                            }
                        }
                        // Areas where neither dictionary gave a name produce no chip.
                        if (TextUtils.isEmpty(type_one.getFirst()) && TextUtils.isEmpty(type_one.getSecond())) {
                            continue;
                        }
                        list_type.add(type_one);
                    }
                }

                for (ServiceMultipleType type : list_type) {
                    // A fresh chip view is inflated on every bind, since the old ones were removed
                    // above.
                    View view = View.inflate(mContext, R.layout.item_service_list_tab_new, null);
                    TextView tv1 = (TextView) view.findViewById(R.id.text1);
                    TextView tv2 = (TextView) view.findViewById(R.id.text2);
                    ImageView imageView = (ImageView) view.findViewById(R.id.img_add);
                    // The separator image appears only when both names are present.
                    if (!TextUtils.isEmpty(type.getFirst()) && !TextUtils.isEmpty(type.getSecond())) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    // An empty name leaves that text view as the layout defines it.
                    if (!TextUtils.isEmpty(type.getFirst())) {
                        tv1.setText(type.getFirst());
                    }
                    if (!TextUtils.isEmpty(type.getSecond())) {
                        tv2.setText(type.getSecond());
                    }
                    myViewHolder.flowLayout.addView(view);
                }

                // The listener is replaced on each bind and captures this position's dataDTO, so a
                // click always refers to the item currently shown.
                myViewHolder.ll_parent.setOnClickListener(v -> {
                    // Opens the "serviceDetail" page for this organization's id, then reports the
                    // click.
                    new WebApi(mContext, "serviceDetail", dataDTO.getId()).startPage();
                    List<StatisticsRequest.EventListDTO> list_data = new ArrayList<>();
                    StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
                    eventListDTO.setType("id");
                    List<String> ids = new ArrayList<>();
                    ids.add(dataDTO.getId());
                    eventListDTO.setParam(ids);
                    list_data.add(eventListDTO);
                    // Sends event "21" with one entry of type "id" whose parameter list holds just
                    // this organization's id.
                    new StatisticsUtils().reportEvent("21", "service_service_item_click",
                            list_data, mContext);
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Stored in the field as well as wrapped in the new holder.
        view = inflater.inflate(R.layout.star_circle_organization_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        // 获取配置信息
        configInfoList = AppConfig.getAssetInfos();
        for (int j = 0; j < configInfoList.size(); j++) {
            ConfigAssetInfo assetInfo = configInfoList.get(j);
            // 获取“行业产业类型”字典信息
            if (assetInfo.getDictKey().equals("industryType")) {
                industryTypeConfigInfo = configInfoList.get(j);
            }
            // 获取“目标分类”字典信息
            if (assetInfo.getDictKey().equals("targetType")) {
                targetTypeConfigInfo = configInfoList.get(j);
            }
        }
        // 行业产业类型
        industryTypeChildrenDTOS = industryTypeConfigInfo.getChildren();
        // 目标分类
        targetTypeChildrenDTOS = targetTypeConfigInfo.getChildren();
        return holder;
    }

    public void setDatas(List<SearchOrganizeResponse.DataDTO> datas) {
        // Only replaces the list reference that getItemCount and onBindViewHolder read.
        this.datas = datas;
    }

    public SearchOrganizeAdapter(Context mContext, List<SearchOrganizeResponse.DataDTO> datas) {
        // Sets the list and context in one step, unlike the single-argument constructor.
        this.datas = datas;
        this.mContext = mContext;
    }
}

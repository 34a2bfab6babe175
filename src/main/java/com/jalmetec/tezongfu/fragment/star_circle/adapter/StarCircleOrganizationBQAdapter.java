/*
 * Binds service-organization records to the same row layout through BaseQuickAdapter, whose
 * convert method fills each row. It fills the name-with-arrow title, locator, score,
 * province·city·county location and logo in the same way as the RecyclerView adapter, but shows
 * "5.0" when the score is missing or 0.1 or below. It builds one tag per business area that pairs
 * a first-level industry category name with a first-level object type name, with a plus icon shown
 * only when both are present. The type config is read once in the constructor, and convert has no
 * exception handling, so a failing record throws to the caller.
 */
package com.jalmetec.tezongfu.fragment.star_circle.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;
import com.jalmetec.tezongfu.entity.ServiceMultipleType;
import com.jalmetec.tezongfu.response.ServiceOrganizeResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.DictionaryManager;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.VerticalImageSpan;
import com.jalmetec.tezongfu.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class StarCircleOrganizationBQAdapter extends BaseQuickAdapter<ServiceOrganizeResponse.DataDTO.DataListDTO, BaseViewHolder> {

    /**
     * The empty initial list is replaced in the constructor by AppConfig's asset list.
     */
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    private ConfigAssetInfo industryTypeConfig;
    private ConfigAssetInfo targetTypeConfig;
    private List<ConfigAssetInfo.ChildrenDTO> industryTypeChildren;
    private List<ConfigAssetInfo.ChildrenDTO> targetTypeChildren;
    public StarCircleOrganizationBQAdapter(@Nullable List<ServiceOrganizeResponse.DataDTO.DataListDTO> data) {
        super(R.layout.star_circle_organization_list, data);
        // The constructor needs "industryType" and "targetType" entries in the config; if either
        // is missing, getChildren is called on null and construction throws.
        configList = AppConfig.getAssetInfos();
        // If a key appears more than once, the last matching entry is kept.
        for (int i = 0; i < configList.size(); i++) {
            ConfigAssetInfo configAssetInfo = configList.get(i);
            if (configAssetInfo.getDictKey().equals("industryType")) {
                industryTypeConfig = configList.get(i);
            }
            if (configAssetInfo.getDictKey().equals("targetType")) {
                targetTypeConfig = configList.get(i);
            }
        }
        industryTypeChildren = industryTypeConfig.getChildren();
        targetTypeChildren = targetTypeConfig.getChildren();
    }

    /**
     * Uses mContext from the base adapter to open the detail page for the item's id, then reports
     * a click event whose one parameter is that id.
     */
    private void reportItemClick(ServiceOrganizeResponse.DataDTO.DataListDTO item, View view) {
        new WebApi(mContext, "serviceDetail", item.getId()).startPage();
        //上报统计
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> param = new ArrayList<>();
        param.add(item.getId());
        eventListDTO.setParam(param);
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("21", "service_service_item_click", eventListDTOS, mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrganizeResponse.DataDTO.DataListDTO model) {

        // Views are fetched through the helper on each bind instead of being cached in a custom
        // holder.
        TextView titleView = helper.getView(R.id.original_titleTv);
        ImageView logoView = helper.getView(R.id.original_Iv);
        TextView msgView = helper.getView(R.id.original_msgTv);
        LinearLayout parentLayout = helper.getView(R.id.ll_parent);
        TextView scoreView = helper.getView(R.id.tv_score);
        TextView locationview = helper.getView(R.id.tv_location);
        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
       // The last of the two appended spaces is replaced by the arrow image span, leaving one
       // space as a gap before the arrow.
       SpannableString ss = new SpannableString(model.getOrgName() + "  ");
       Drawable drawable = ContextCompat.getDrawable(mContext , R.mipmap.icon_right);
       drawable.setBounds(0, 0, drawable.getMinimumWidth() - 5, drawable.getMinimumHeight() - 5);//必须设置图片大小，否则不显示
       ss.setSpan(new VerticalImageSpan(drawable), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       titleView.setText(ss);
       msgView.setText(model.getServLocator());
       Double recommendIndex = model.getRecommendIndex();
       // A null score or one of 0.1 or below shows the fixed text "5.0"; a score of 4.2 shows
       // "4.2".
       if (recommendIndex != null && recommendIndex > 0.1) {
           scoreView.setText(String.valueOf(recommendIndex));
       } else {
           scoreView.setText("5.0");
       }
       //地理位置
       List<ServiceOrganizeResponse.DataDTO.DataListDTO.AdlServPrvdAreaVOsDTO> adlServPrvdAreaVOs = model.getAdlServPrvdAreaVOs();
       if (adlServPrvdAreaVOs != null && adlServPrvdAreaVOs.size() > 0) {
           // Only the first service area is used for the location.
           ServiceOrganizeResponse.DataDTO.DataListDTO.AdlServPrvdAreaVOsDTO adlServPrvdAreaVOsDTO = model.getAdlServPrvdAreaVOs().get(0);
           // Province, city and county are each matched by key in one flat division list and
           // joined with "·"; a county that is not found is simply left off.
           List<PopMagEntity> division = ConfigInfoUtil.getDivisionList();
           String locations = "";
           for(int i = 0; i < division.size(); i ++) {
               if (division.get(i).getKey().equals(adlServPrvdAreaVOsDTO.getProvince())) {
                   locations = division.get(i).getValue();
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
           locationview.setText(locations);
       } else {
           // Cleared so a recycled row does not show the previous record's location.
           locationview.setText("");
       }

       String iconPath = "";
       if (model.getFileInfoVOList() != null && model.getFileInfoVOList().size() > 0) {
           iconPath = model.getFileInfoVOList().get(0).getIconPath();
       }
       // An empty path is passed when the record has no files, together with the default logo
       // resource.
       PicassoUtil.loadImage(mContext, iconPath, logoView, R.mipmap.icon_company_logo);

       flowLayout.setMaxLine(1);
       // The flow layout is shared with earlier binds of this view, so old tabs are removed before
       // new ones are added.
       flowLayout.removeAllViews();
       //设置类型
        List<ServiceMultipleType> types = new ArrayList<>();
        if (model.getBusiAreaVOList() != null && model.getBusiAreaVOList().size() > 0) {
            // Every business area is considered here, so a record can produce several tags.
            for (ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO busiArea : model.getBusiAreaVOList()) {
                ServiceMultipleType multipleType = new ServiceMultipleType();
                if (busiArea.getIndustryTypeVOList() != null && busiArea.getIndustryTypeVOList().size() > 0) {
                    // Only the first-level id of the first industry entry in each area is looked
                    // up.
                    String id = busiArea.getIndustryTypeVOList().get(0).getIndustryTypeFirst();
                    // The scan does not stop at a match, so the last dictionary entry with this id
                    // sets the name.
                    for (int k = 0; k < DictionaryManager.hasDisableTree10.size(); k++){
                        ServiceDictionaryEntity.DataDTO entity = DictionaryManager.hasDisableTree10.get(k);
                        if (entity.getId().equals(id)) {
                            multipleType.setFirst(entity.getCategoryName());
                        }
                    }
                }
                if (busiArea.getObjTypeVOList() != null && busiArea.getObjTypeVOList().size() > 0) {
                    String id = busiArea.getObjTypeVOList().get(0).getObjTypeFirst();
                    for (int k = 0; k < DictionaryManager.hasDisableTree20.size(); k++){
                        ServiceDictionaryEntity.DataDTO  entity = DictionaryManager.hasDisableTree20.get(k);
                        if (entity.getId().equals(id)) {
                            multipleType.setSecond(entity.getCategoryName());
                        }
                    }
                }
                // An area whose ids resolve to neither name adds no tag.
                if (TextUtils.isEmpty(multipleType.getFirst()) && TextUtils.isEmpty(multipleType.getSecond())) {
                    continue;
                }
                types.add(multipleType);
            }
        }
        //创建类型tab视图
        for (ServiceMultipleType item: types) {
            View tabView = View.inflate(mContext , R.layout.item_service_list_tab_new, null);
            TextView textView1 = tabView.findViewById(R.id.text1);
            TextView textView2 = tabView.findViewById(R.id.text2);
            ImageView imgadd = tabView.findViewById(R.id.img_add);
            // The plus icon is shown only when both names are present, for example "Industry +
            // Target"; with one name it is hidden.
            if (TextUtils.isEmpty(item.getFirst()) || TextUtils.isEmpty(item.getSecond())) {
                imgadd.setVisibility(View.GONE);
            } else {
                imgadd.setVisibility(View.VISIBLE);
            }
            // An empty side leaves that TextView with the text it had when inflated.
            if (!TextUtils.isEmpty(item.getFirst())) {
                textView1.setText(item.getFirst());
            }
            if (!TextUtils.isEmpty(item.getSecond())) {
                textView2.setText(item.getSecond());
            }
            flowLayout.addView(tabView);
        }

       // The listener captures this bind's record, so a click reports the record shown now.
       parentLayout.setOnClickListener(v -> reportItemClick(model, v));
    }
}

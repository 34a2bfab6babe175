/*
 * Binds organisation records into home-list cards. Each card shows the name with a trailing arrow
 * icon, a logo, a location line and one row of tags, and tapping it opens the service detail page
 * and reports a click event. The constructor reads the shared asset config once. BaseQuickAdapter
 * calls convert for each bound row, and convert calls getTagList to rebuild the tag row. Row views
 * are recycled, so convert sets spacer visibility, scale type and the tag row again on every bind.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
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

public class HomeOrganizeBQAdapter extends BaseQuickAdapter<ServiceOrganizeResponse.DataDTO.DataListDTO, BaseViewHolder> {

    private List<ConfigAssetInfo> configAssetList = new ArrayList<>();
    private ConfigAssetInfo industryTypeConfig;//行业类型
    private List<ConfigAssetInfo.ChildrenDTO> industryTypeChildren;
    private ConfigAssetInfo targetTypeConfig;
    private List<ConfigAssetInfo.ChildrenDTO> targetTypeChildren;

    public HomeOrganizeBQAdapter(@Nullable List<ServiceOrganizeResponse.DataDTO.DataListDTO> data) {
        super(R.layout.home_organize_list, data);
        // Scans the config list for the "industryType" and "targetType" entries; when a key occurs
        // more than once, the later entry overwrites the earlier one. Both entries are expected to
        // exist, since their children are read straight after the loop.
        configAssetList = AppConfig.getAssetInfos();
        for (int i = 0; i < configAssetList.size(); i++) {
            ConfigAssetInfo config = configAssetList.get(i);
            if (config.getDictKey().equals("industryType")) {
                industryTypeConfig = configAssetList.get(i);
            }
            if (config.getDictKey().equals("targetType")) {
                targetTypeConfig = configAssetList.get(i);
            }
        }
        industryTypeChildren = industryTypeConfig.getChildren();
        targetTypeChildren = targetTypeConfig.getChildren();

    }

    /**
     * Opens the web page registered as "serviceDetail" for this item's id, then reports statistics
     * event "8", "home_serve_item_click", whose single parameter is of type "id" and lists only
     * that id.
     */
    private void openServiceDetail(ServiceOrganizeResponse.DataDTO.DataListDTO item, View view) {
        WebApi subWebApi = new WebApi(mContext, "serviceDetail", item.getId());
        subWebApi.startPage();
        //统计
        List<StatisticsRequest.EventListDTO> params = new ArrayList<>();
        StatisticsRequest.EventListDTO eventDTO = new StatisticsRequest.EventListDTO();
        eventDTO.setType("id");
        List<String> ids = new ArrayList<>();
        ids.add(item.getId());
        eventDTO.setParam(ids);
        params.add(eventDTO);
        new StatisticsUtils().reportEvent("8", "home_serve_item_click", params, mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrganizeResponse.DataDTO.DataListDTO item) {

        TextView title = helper.getView(R.id.recommend_titleTv);
        TextView price = helper.getView(R.id.recommend_priceTv);
        ImageView imageView = helper.getView(R.id.recommend_Iv);
        ConstraintLayout recommendCL = helper.getView(R.id.recommend_CL);
        FlowLayout flowLayout = helper.getView(R.id.flowLayout);

        View viewLeft = helper.getView(R.id.view_left);
        View viewRight = helper.getView(R.id.view_right);
        // Even absolute positions (0, 2, 4) show only the left spacer, odd ones (1, 3, 5) only the
        // right. Both branches set both views because the holder may last have been bound at the
        // other parity.
        if ((helper.getAbsoluteAdapterPosition() % 2) == 0) {
            viewLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.GONE);
        } else {
            viewLeft.setVisibility(View.GONE);
            viewRight.setVisibility(View.VISIBLE);
        }

        // 标题
        String orgName = item.getOrgName() == null ? "" : item.getOrgName();
        // Two spaces are appended and the icon span covers only the last one, so the first space
        // separates name and icon; for "ABC" the text is 5 chars and the span covers index 4 to 5.
        // A null name leaves only the space and the icon.
        SpannableString ssb = new SpannableString(orgName + "  ");
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_right);
        // The icon is drawn 5 pixels smaller than its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 5, drawable.getMinimumHeight() - 5);
        ssb.setSpan(new VerticalImageSpan(drawable), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(ssb);

        ServiceOrganizeResponse.DataDTO.DataListDTO.FileInfoVOListDTO picEntity = null;
        List<ServiceOrganizeResponse.DataDTO.DataListDTO.FileInfoVOListDTO> fileInfoVOList = item.getFileInfoVOList();
        // Only the first file in the list is used as the logo.
        if (fileInfoVOList != null && fileInfoVOList.size() > 0) {
            picEntity = fileInfoVOList.get(0);
        }
        if (picEntity != null) {
            // A file without a path is loaded with the literal text "null", the same value passed
            // further down when there is no file at all; every load gets the company-logo
            // placeholder.
            String path = "null";
            if (picEntity.getFilePath() != null) {
                path = picEntity.getFilePath();
            }
            String fileSize = picEntity.getFileSize();
            // fileSize is read as width*height with an optional "px" suffix: "800*600px" becomes
            // "800*600" and splits into 800 and 600.
            if (!TextUtils.isEmpty(fileSize)) {
                fileSize = fileSize.replace("px", "");
                String[] wh = fileSize.split("\\*");
                if (wh.length == 2) {
                    double widthValue = Double.parseDouble(wh[0]);
                    double heightValue = Double.parseDouble(wh[1]);
                    double bl = widthValue / heightValue;
                    // Ratios strictly between 0.9 and 1.1 count as square and are centre-cropped:
                    // 500*480 gives about 1.04 and is cropped, while 800*600 gives about 1.33 and
                    // is fitted whole.
                    if ((bl < 1.1) && (bl > 0.9)) {
                        //正方形 剪切图
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        PicassoUtil.loadCenterCropImage(mContext, path, imageView, R.mipmap.icon_company_logo);
                    } else {  //不是正方形 不剪切
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        PicassoUtil.loadImage(mContext, path, imageView, R.mipmap.icon_company_logo);
                    }
                }
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                PicassoUtil.loadImage(mContext, path, imageView, R.mipmap.icon_company_logo);
            }
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            PicassoUtil.loadImage(mContext, "null", imageView, R.mipmap.icon_company_logo);
        }
        // The price view shows the item's servLocator text.
        price.setText(item.getServLocator());

        // 跳转服务详情
        recommendCL.setOnClickListener(v -> openServiceDetail(item, v));

        flowLayout.setMaxLine(1);
        // A recycled holder still carries the previous item's tags, so the row is emptied before
        // getTagList adds this item's tags; the layout is capped at one line.
        flowLayout.removeAllViews();

        getTagList(item, flowLayout);

    }

    /**
     * Builds at most one tag per business area and adds it to the flow layout. For each area only
     * the first industry-type entry and the first object-type entry are looked up by id, in
     * DictionaryManager.hasDisableTree10 and hasDisableTree20 respectively. When several
     * dictionary entries share an id, the last one's name wins.
     */
    private void getTagList(ServiceOrganizeResponse.DataDTO.DataListDTO entity, FlowLayout mFlowLayout) {
        List<ServiceMultipleType> mTypes = new ArrayList<>();
        if (entity.getBusiAreaVOList() != null && entity.getBusiAreaVOList().size() > 0) {
            for (ServiceOrganizeResponse.DataDTO.DataListDTO.BusiAreaVOListDTO child : entity.getBusiAreaVOList()) {
                ServiceMultipleType mType = new ServiceMultipleType();
                //行业类型
                if (child.getIndustryTypeVOList() != null && child.getIndustryTypeVOList().size() > 0) {
                    String itemKey = child.getIndustryTypeVOList().get(0).getIndustryTypeFirst();
                    for (ServiceDictionaryEntity.DataDTO dto : DictionaryManager.hasDisableTree10) {
                        if (dto.getId().equals(itemKey)) {
                            mType.setFirst(dto.getCategoryName());
                        }
                    }
                }
                //对象
                if (child.getObjTypeVOList() != null && child.getObjTypeVOList().size() > 0) {
                    String objTypeFirst = child.getObjTypeVOList().get(0).getObjTypeFirst();
                    for (ServiceDictionaryEntity.DataDTO dto : DictionaryManager.hasDisableTree20) {
                        if (dto.getId().equals(objTypeFirst)) {
                            mType.setSecond(dto.getCategoryName());
                        }
                    }
                }
                // An area whose two lookups both find nothing yields no tag.
                if (!TextUtils.isEmpty(mType.getFirst()) || !TextUtils.isEmpty(mType.getSecond())) {
                    mTypes.add(mType);
                }

            }
        }
        // Each tag is a freshly inflated view, so a missing name leaves that TextView at its
        // layout text. The img_add icon is visible only when both names are present.
        for (ServiceMultipleType type : mTypes) {
            View serviceItem = View.inflate(mContext, R.layout.item_service_list_tab_new, null);
            TextView text1 = (TextView) serviceItem.findViewById(R.id.text1);
            TextView text2 = (TextView) serviceItem.findViewById(R.id.text2);
            ImageView img = (ImageView) serviceItem.findViewById(R.id.img_add);
            if (!TextUtils.isEmpty(type.getFirst()) && !TextUtils.isEmpty(type.getSecond())) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(type.getFirst())) {
                text1.setText(type.getFirst());
            }
            if (!TextUtils.isEmpty(type.getSecond())) {
                text2.setText(type.getSecond());
            }
            mFlowLayout.addView(serviceItem);
        }
    }

}

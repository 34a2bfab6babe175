/*
 * Renders lawyer records into lawyer_list rows through BaseQuickAdapter, which calls convert for
 * each item with a holder whose views are fetched by id. The "servProfession" dictionary children
 * are loaded once in the constructor and used to turn each record's third-level profession keys
 * into display names. Every view convert writes gets a value on each call: the score falls back to
 * "5.0", the location is cleared when there is no area, and the three profession views are hidden
 * first, so a reused row shows nothing from its previous item. Tapping a row opens the lawyer
 * detail page and reports a click event.
 */
package com.jalmetec.tezongfu.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.response.LawyerResponse;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;
import com.jalmetec.tezongfu.utils.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class LawyerBQAdapter extends BaseQuickAdapter<LawyerResponse.DataDTO.DataListDTO, BaseViewHolder> {
    /**
     * Set once in the constructor; convert looks every profession key up in this list.
     */
    public List<ConfigAssetInfo.ChildrenDTO> professionChildren;
    /**
     * The initializer runs before the constructor body, which reads the asset list again and
     * overwrites this value.
     */
    private List<ConfigAssetInfo> list = AppConfig.getAssetInfos();
    private ConfigAssetInfo servProfession;

    public LawyerBQAdapter(@Nullable List<LawyerResponse.DataDTO.DataListDTO> data) {
        super(R.layout.lawyer_list, data);
        list = AppConfig.getAssetInfos();
        // No break, so the last "servProfession" entry wins; AppConfig must already hold such an
        // entry when the adapter is constructed.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDictKey().equals("servProfession")) {
                servProfession = list.get(i);
            }
        }
        professionChildren = servProfession.getChildren();
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerResponse.DataDTO.DataListDTO item) {
        // Views are fetched by id on each call, and only the ones convert actually writes are
        // used.
        ImageView avatar = (ImageView) helper.getView(R.id.lawyer_Iv);
        LinearLayout indexLayout = (LinearLayout) helper.getView(R.id.lawyer_indexLL);
        TextView majorView1 = (TextView) helper.getView(R.id.major_tv1);
        TextView majorView2 = (TextView) helper.getView(R.id.major_tv2);
        TextView majorView3 = (TextView) helper.getView(R.id.major_tv3);
        TextView indexText = (TextView) helper.getView(R.id.lawyer_indexTv);
        TextView nameText = (TextView) helper.getView(R.id.lawyer_nameTv);
        TextView msgText = (TextView) helper.getView(R.id.lawyer_msgTv);
        ConstraintLayout itemLayout = (ConstraintLayout) helper.getView(R.id.lawyer_listCL);
        TextView scoreText = (TextView) helper.getView(R.id.tv_score);
        TextView locationText = (TextView) helper.getView(R.id.tv_location);
        // The span covers only the last of the two appended spaces, so the icon sits one space
        // after the name; "Li" becomes "Li  " with the icon on index 3.
        SpannableString s = new SpannableString(item.getName() + "  ");
        Drawable d = ContextCompat.getDrawable(mContext, R.mipmap.icon_right);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(d);
        s.setSpan(span, s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameText.setText(s);
        msgText.setText(item.getServLocator());
        Double recommendIndex = item.getRecommendIndex();
        // A null score or one at or below 0.1 shows "5.0"; 0.05 shows "5.0", while 4.8 shows
        // "4.8".
        if (recommendIndex != null && recommendIndex > 0.1) {
            scoreText.setText(String.valueOf(recommendIndex));
        } else {
            scoreText.setText("5.0");
        }
        //处理地区
        if (item.getAdlServPrvdAreaVOs() != null && item.getAdlServPrvdAreaVOs().size() > 0) {
            // Only the first service area is resolved, province then city then county, each joined
            // with "·" only when its key is found.
            LawyerResponse.DataDTO.DataListDTO.AdlServPrvdAreaVOsDTO areaVOsDTO = item.getAdlServPrvdAreaVOs().get(0);
            List<PopMagEntity> divisionList = ConfigInfoUtil.getDivisionList();
            String area = "";
            for (int i = 0; i < divisionList.size(); i++) {
                if (divisionList.get(i).getKey().equals(areaVOsDTO.getProvince())) {
                    area = divisionList.get(i).getValue();
                    break;
                }
            }
            for (int i = 0; i < divisionList.size(); i++) {
                if (divisionList.get(i).getKey().equals(areaVOsDTO.getCity())) {
                    area = area + "·" + divisionList.get(i).getValue();
                    break;
                }
            }
            for (int i = 0; i < divisionList.size(); i++) {
                if (divisionList.get(i).getKey().equals(areaVOsDTO.getCounty())) {
                    area = area + "·" + divisionList.get(i).getValue();
                    break;
                }
            }
            locationText.setText(area);
        } else {
            // Cleared so a reused row does not keep the previous item's region.
            locationText.setText("");
        }
        // Hiding all three first means a record with fewer than three named professions shows only
        // its own tags.
        majorView1.setVisibility(View.GONE);
        majorView2.setVisibility(View.GONE);
        majorView3.setVisibility(View.GONE);
        //处理专业
        if (item.getAdlServProfession() != null) {
            for (int i = 0; i < item.getAdlServProfession().size(); i++) {
                LawyerResponse.DataDTO.DataListDTO.AdlServProfessionDTO profession = item.getAdlServProfession().get(i);
                String professionResult = "";
                String key = profession.getThirdProfession();
                if (key == null) {
                    key = "";
                }
                // No break, so the last child with a matching key supplies the name.
                for (int j = 0; j < professionChildren.size(); j++) {
                    ConfigAssetInfo.ChildrenDTO childrenDTO = professionChildren.get(j);
                    if (childrenDTO.getDictItemKey().equals(key)) {
                        professionResult = childrenDTO.getDictItemName();
                    }
                }
                switch (i) {
                    case 0:
                        // Only non-empty names are shown, so an unmatched key at index 0 leaves
                        // the first tag hidden while index 1 can still show, leaving a gap.
                        if (!TextUtils.isEmpty(professionResult)) {
                            majorView1.setText(professionResult);
                            majorView1.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 1:
                        if (!TextUtils.isEmpty(professionResult)) {
                            majorView2.setText(professionResult);
                            majorView2.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 2:
                        if (!TextUtils.isEmpty(professionResult)) {
                            majorView3.setText(professionResult);
                            majorView3.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }

        // The literal text "null" goes to PicassoUtil when no icon path exists, along with the
        // default avatar resource.
        String pathUrl = "null";
        if (item.getFileInfoVOList() != null && item.getFileInfoVOList().size() > 0) {
            LawyerResponse.DataDTO.DataListDTO.FileInfoVOListDTO fileInfoVOListDTO = item.getFileInfoVOList().get(0);
            if (item.getFileInfoVOList() != null && fileInfoVOListDTO.getIconPath() != null) {
                pathUrl = fileInfoVOListDTO.getIconPath();
            }
        }
        PicassoUtil.loadImage(mContext, pathUrl, avatar, R.mipmap.default_star_manager_img);
        // Replaced on each convert call, so the listener always holds the item currently bound to
        // this row.
        itemLayout.setOnClickListener(view -> {
            reportLawyerClick(item,view);
        });

    }
    /**
     * Opens the "lawyerDetail" page for the id, then sends one event of type "id" carrying that id
     * as its only parameter, under code "22" and name "service_lawyer_item_click".
     */
    private void reportLawyerClick(LawyerResponse.DataDTO.DataListDTO dataDTO, View view) {
        new WebApi(mContext, "lawyerDetail", dataDTO.getId()).startPage();
        List<StatisticsRequest.EventListDTO> eventListDTOS = new ArrayList<>();
        StatisticsRequest.EventListDTO eventListDTO = new StatisticsRequest.EventListDTO();
        eventListDTO.setType("id");
        List<String> params = new ArrayList<>();
        params.add(dataDTO.getId());
        eventListDTO.setParam(params);
        eventListDTOS.add(eventListDTO);
        new StatisticsUtils().reportEvent("22", "service_lawyer_item_click", eventListDTOS, mContext);
    }
}

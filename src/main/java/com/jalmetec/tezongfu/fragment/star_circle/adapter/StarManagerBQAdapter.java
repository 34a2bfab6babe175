/*
 * Renders star-manager records into item_star_manager rows through BaseQuickAdapter, which
 * inflates the layout and calls convert for each item with its holder. convert fills the
 * occupation, years, name, brief and avatar, and sets a row click that hands the item to
 * openDetail. openDetail opens the detail page via WebApi and reports a click statistics event.
 * The constructor loads the asset configuration once per adapter and keeps the "adlServIndustry"
 * entry in industryInfo.
 */
package com.jalmetec.tezongfu.fragment.star_circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.response.StarManagerResponse;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class StarManagerBQAdapter extends BaseQuickAdapter<StarManagerResponse.DataBean, BaseViewHolder> {
    public StarManagerBQAdapter(@Nullable List<StarManagerResponse.DataBean> data) {
        super(R.layout.item_star_manager, data);

        //获取资产分类信息
        configList = AppConfig.getAssetInfos();
        // Keeps the last entry whose dictKey is "adlServIndustry". A null dictKey would throw
        // NullPointerException from equals.
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).getDictKey().equals("adlServIndustry")) {
                industryInfo = configList.get(i);
            }
        }
    }
    /**
     * The field is declared after the constructor, but this initializer runs right after
     * super(...) and before the constructor body, so it does not overwrite the list loaded from
     * AppConfig there.
     */
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    /**
     * Stays null if no config entry matches.
     */
    private ConfigAssetInfo industryInfo;

    @Override
    protected void convert(BaseViewHolder helper, StarManagerResponse.DataBean dataBean) {

        ImageView ivAvatar = (ImageView) helper.getView(R.id.lawyer_Iv);//头像
        LinearLayout indexLayout = (LinearLayout) helper.getView(R.id.lawyer_indexLL);
        TextView indexText = (TextView) helper.getView(R.id.lawyer_indexTv);
        TextView nameText = (TextView) helper.getView(R.id.lawyer_nameTv);
        TextView msgText = (TextView) helper.getView(R.id.lawyer_msgTv);
        ConstraintLayout listLayout = (ConstraintLayout) helper.getView(R.id.lawyer_listCL);
        TextView major1Text = (TextView) helper.getView(R.id.major_tv1);
        TextView major2Text = (TextView) helper.getView(R.id.major_tv2);
        TextView major3Text = (TextView) helper.getView(R.id.major_tv3);
        TextView positionText = (TextView) helper.getView(R.id.tv_position); // 职位
        TextView yearText = (TextView) helper.getView(R.id.tv_year); // 工作年限

        // The occupation code is mapped to a display name under the "job" category.
        positionText.setText(ConfigInfoUtil.findItemName("job", dataBean.getOccupation())); // 职位
        positionText.setTypeface(MyApplication.typeface);
        // Adds the 年 suffix, e.g. 5 becomes "5年".
        yearText.setText(dataBean.getEmplYy() + "年"); // 工作年限
        nameText.setText(dataBean.getName());
        msgText.setText(dataBean.getStarManagerBrief());

        // 图片地址
        String logo = "null";
        // Only the first service image counts. Otherwise logo stays the literal text "null", which
        // is passed to loadImage along with the default star-manager image.
        if (dataBean.getServiceImage() != null && dataBean.getServiceImage().size() > 0) {
            if (dataBean.getServiceImage().get(0) != null && dataBean.getServiceImage().get(0).getIconPath() != null) {
                logo = dataBean.getServiceImage().get(0).getIconPath();
            }
        }
        PicassoUtil.loadImage(mContext, logo, ivAvatar, R.mipmap.default_star_manager_img);

        // The lambda captures this bind's dataBean, and each rebind replaces the listener, so a
        // recycled row opens the item it currently shows.
        listLayout.setOnClickListener(v -> {
            openDetail(dataBean,v);
        });
    }
    /**
     * Opens the "mangerDetail" page for the item's relative id. It then reports
     * "service_counselor_item_click" under "24" with one "id" entry holding that same id.
     */
    private void openDetail(StarManagerResponse.DataBean dataBean, View view) {
        new WebApi(mContext, "mangerDetail", dataBean.getRelativeId()).startPage();
        List<StatisticsRequest.EventListDTO> eventListDTOList = new ArrayList<>();
        StatisticsRequest.EventListDTO dto = new StatisticsRequest.EventListDTO();
        dto.setType("id");
        List<String> param = new ArrayList<>();
        param.add(dataBean.getRelativeId());
        dto.setParam(param);
        eventListDTOList.add(dto);
        new StatisticsUtils().reportEvent("24","service_counselor_item_click",eventListDTOList,mContext);
    }
}

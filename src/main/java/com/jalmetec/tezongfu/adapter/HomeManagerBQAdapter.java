/*
 * Renders star-manager rows through BaseQuickAdapter, which inflates home_manager and calls
 * convert once for each bound item with its record. convert looks up the row's views and
 * alternates a left or right spacer by position parity. It then fills in name, years, occupation
 * and avatar, and joins business and underlying type names from the config dictionaries. A row tap
 * goes through openManagerDetail, which opens the detail page and reports a click statistic with
 * the record's relative id. mContext is supplied by BaseQuickAdapter.
 */
package com.jalmetec.tezongfu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.jalmetec.tezongfu.response.StatisticsRequest;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/********************
 * 管家列表适配器
 * BaseQuickAdapter
 *
 */
public class HomeManagerBQAdapter extends BaseQuickAdapter<StarManagerResponse.DataBean, BaseViewHolder> {
    public HomeManagerBQAdapter(@Nullable List<StarManagerResponse.DataBean> data) {
        super(R.layout.home_manager, data);
    }

    //打开管家详情
    private void openManagerDetail(StarManagerResponse.DataBean data, View v) {
        // Opens the page under the key "mangerDetail" with the relative id. It then reports
        // home_serve_item_click with a single entry of type "id" whose param list holds that same
        // id.
        new WebApi(mContext, "mangerDetail", data.getRelativeId()).startPage();

        //首页打开管家详情
        List<StatisticsRequest.EventListDTO> list = new ArrayList<>();
        StatisticsRequest.EventListDTO paramsDTO = new StatisticsRequest.EventListDTO();
        paramsDTO.setType("id");
        List<String> param = new ArrayList<>();
        param.add(data.getRelativeId());
        paramsDTO.setParam(param);
        list.add(paramsDTO);
        new StatisticsUtils().reportEvent("8","home_serve_item_click", list,mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarManagerResponse.DataBean data) {
        //初始化控件
        ImageView lawyerImage = helper.getView(R.id.lawyer_Iv);
        TextView nameText = helper.getView(R.id.lawyer_nameTv);
        ImageView certificateImage = helper.getView(R.id.certificate_iv);
        TextView yearText = helper.getView(R.id.tv_year);
        TextView businessTypeText = helper.getView(R.id.tv_business_type);
        TextView underlyTypeText = helper.getView(R.id.tv_underly_type);
        TextView positionText = helper.getView(R.id.tv_position);
        ConstraintLayout listLayout = helper.getView(R.id.lawyer_listCL);
        //初始化外间距
        View viewLeft = helper.getView(R.id.view_left);
        View viewRight = helper.getView(R.id.view_right);

        //外间距：按位置奇偶交替显示左侧或右侧
        if (helper.getAbsoluteAdapterPosition() % 2 == 0) {
            viewLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.GONE);
        } else {
            viewLeft.setVisibility(View.GONE);
            viewRight.setVisibility(View.VISIBLE);
        }

        //姓名
        String name = data.getName() == null ? "" : data.getName();//管家姓名
        nameText.setText(name);

        //熟悉年限
        yearText.setText(data.getEmplYy() + "年");
        yearText.setTypeface(MyApplication.typeface);

        //职业：
        positionText.setText(ConfigInfoUtil.findItemName("job", data.getOccupation()));
        positionText.setTypeface(MyApplication.typeface);

        //管家头像
        String iconPath = "";
        // Only the first service image's icon path is used. Otherwise iconPath stays empty, and
        // the loader is given R.mipmap.default_star_manager_img as its default.
        List<StarManagerResponse.DataBean.ServiceImageBean> serviceImage = data.getServiceImage();
        if (serviceImage != null && serviceImage.size() > 0) {
            StarManagerResponse.DataBean.ServiceImageBean serviceImageBean = serviceImage.get(0);
            if (serviceImageBean.getIconPath() != null){
                iconPath = serviceImageBean.getIconPath();
            }
        }
        PicassoUtil.loadImage(mContext,iconPath, lawyerImage, R.mipmap.default_star_manager_img);

        //擅长的服务：
        if (data.getAdlStarBusiTypeVOList() != null) {
            String busiType = "";
            for (int i = 0; i < data.getAdlStarBusiTypeVOList().size(); i++) {
                String busName = ConfigInfoUtil.findItemName("busType", data.getAdlStarBusiTypeVOList().get(i).getBusinessTypeFirst());
                if (i == data.getAdlStarBusiTypeVOList().size() - 1) {
                    busiType = busiType + busName;
                } else {
                    busiType = busiType + busName + "、";
                }
            }
            if (!TextUtils.isEmpty(busiType)) {
                businessTypeText.setText(busiType);
            } else {
                businessTypeText.setText("持续更新中");
            }
        }

        //擅长的标的：
        if (data.getAdlStarUnderlyTypeVOList() != null) {
            String undType = "";
            for (int i = 0; i < data.getAdlStarUnderlyTypeVOList().size(); i++) {
                String underlyName = ConfigInfoUtil.findItemName("objectType", data.getAdlStarUnderlyTypeVOList().get(i).getUnderlyTypeFirst());
                if (i == data.getAdlStarUnderlyTypeVOList().size() - 1) {
                    undType = undType + underlyName;
                } else {
                    undType = undType + underlyName + "、";
                }
            }
            if (!TextUtils.isEmpty(undType)) {
                underlyTypeText.setText(undType);
            } else {
                underlyTypeText.setText("持续更新中");
            }
        }

        //管家列表：点击
        listLayout.setOnClickListener(v -> openManagerDetail(data, v));
    }
}

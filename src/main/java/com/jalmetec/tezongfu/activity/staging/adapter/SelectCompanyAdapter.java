/*
 * Shows a list of companies, each with a name, a logo and a tick. The tick appears only on the row
 * whose organisation id equals the id stored by setSelectedId, and it is worked out again in
 * convert every time a row is bound.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.response.CompanyListResponseBean;
import com.jalmetec.tezongfu.utils.PicassoUtil;

import java.util.List;

/**
 * 公司选择
 */
public class SelectCompanyAdapter extends BaseQuickAdapter<CompanyListResponseBean.DataBean, BaseViewHolder> {

    /**
     * Organisation id of the ticked company; while it is null, no row shows the tick.
     */
    private String selectedId;

    public SelectCompanyAdapter(@Nullable List<CompanyListResponseBean.DataBean> data) {
        super(R.layout.item_select_company, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CompanyListResponseBean.DataBean bean) {
        holder.setText(R.id.tv_title, bean.getOrgName());
        ImageView imgSelect = holder.getView(R.id.img_select);
        ImageView img_pic = holder.getView(R.id.img_pic);

        // Compares in the order selectedId.equals(orgId), so a null org id on the bean simply
        // leaves that row unticked.
        if (selectedId != null && selectedId.equals(bean.getOrgId())) {
            imgSelect.setVisibility(View.VISIBLE);
        } else {
            imgSelect.setVisibility(View.GONE);
        }

        PicassoUtil.loadImage(mContext, bean.getFilePath(), img_pic, R.mipmap.icon_company_normal);
    }

    /**
     * 设置选择的公司
     */
    public void setSelectedId(String selectedId) {
        // Only stores the id; rows already on screen keep their old tick until the adapter is told
        // to bind them again.
        this.selectedId = selectedId;
    }

}

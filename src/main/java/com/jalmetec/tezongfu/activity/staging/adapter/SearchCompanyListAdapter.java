/*
 * Binds each company search result to one row of item_search_company and shows only the
 * organisation name. The list comes in through the constructor, and the base adapter calls convert
 * for each visible position.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.SearchCompanyListResponse;

import java.util.List;

/**
 * 搜索公司列表
 */
public class SearchCompanyListAdapter extends BaseQuickAdapter<SearchCompanyListResponse.DataBean, BaseViewHolder> {

    /**
     * Passes the row layout and the initial data straight to the base adapter; a null list is
     * allowed by the annotation.
     */
    public SearchCompanyListAdapter(@Nullable List<SearchCompanyListResponse.DataBean> data) {
        super(R.layout.item_search_company, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, final SearchCompanyListResponse.DataBean bean) {
        holder.setText(R.id.tv_company_name, bean.getOrgName());
    }
}

/*
 * Binds each collaboration tag to a grid tile that shows its name and a drawable resource.
 * XieTongAdapter uses it as the nested grid and attaches the click handling, so this class only
 * draws.
 */
package com.jalmetec.tezongfu.activity.staging.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.staging.bean.XieTongItemBean;

import java.util.List;

/**
 * 协同
 */
public class XieTongChildAdapter extends BaseQuickAdapter<XieTongItemBean.ChildBean, BaseViewHolder> {

    public XieTongChildAdapter(@Nullable List<XieTongItemBean.ChildBean> data) {
        super(R.layout.item_xie_tong_child, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XieTongItemBean.ChildBean bean) {
        holder.setText(R.id.tv_tag_name, bean.getTagName());
        // getResourceId goes straight to setImageResource, so it must be a valid drawable resource
        // id.
        holder.setImageResource(R.id.iv_tag_pic, bean.getResourceId());
    }

}

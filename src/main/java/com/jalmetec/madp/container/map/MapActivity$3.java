package com.jalmetec.madp.container.map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.madp.container.R;

/**
 * Binds each PoiItem's title and snippet into a list row.
 */
class MapActivity$3
        extends BaseQuickAdapter<com.amap.api.services.core.PoiItem, com.chad.library.adapter.base.BaseViewHolder> {


    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, com.amap.api.services.core.PoiItem poiItem) {

        String json = new com.google.gson.Gson().toJson(poiItem);
        new StringBuilder().append("poi").append(json);
        baseViewHolder
                .setText(R.id.tv_title, poiItem.getTitle()).setText(R.id.tv_info, poiItem.getSnippet());
    }

    protected MapActivity$3() {
        super(0);
    }
}

/*
 * Applies a tapped PublishPopWindow item to RecommendAssetFragment. It records the tab, sets the
 * assetClass filter from that entry's key, resets paging to page 1 and reloads the list.
 */
package com.jalmetec.tezongfu.fragment.asset;

import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.popwinow.PublishPopWindow;

import java.util.List;

class AssetClassClickListener implements PublishPopWindow.OnRecycleItemClickListener {
    RecommendAssetFragment owner;
    List entries;

    @Override
    public void onItemClick(int position) {
        RecommendAssetFragment.setCurrentTab(this.owner, position);
        // entries must hold PopMagEntity items, because the cast fails on anything else.
        String key = ((PopMagEntity) this.entries.get(position)).getKey();
        RecommendAssetFragment.getRequestParams(this.owner).put("assetClass", key);
        RecommendAssetFragment.setPageNum(this.owner, 1);
        RecommendAssetFragment.reloadAssetList(this.owner, true);
    }
}

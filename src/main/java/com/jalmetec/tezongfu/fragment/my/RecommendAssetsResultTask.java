/*
 * Applies one asset page to MyTwoFragment's list, adapter and paging counters, then ends the
 * pull-to-refresh or load-more that asked for it.
 */
package com.jalmetec.tezongfu.fragment.my;

import com.jalmetec.tezongfu.response.AssetRecommendResponse;
import com.jalmetec.tezongfu.utils.GsonUtils;

class RecommendAssetsResultTask implements Runnable {
    final RecommendAssetsCallback callback;
    final String json;

    RecommendAssetsResultTask(RecommendAssetsCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        AssetRecommendResponse response = new GsonUtils().fromJson(json, AssetRecommendResponse.class);
        // On 200 a refresh first clears the list, so an empty first page leaves it empty and the
        // empty view is shown below.
        if (response.getCode() == 200) {
            if (callback.refresh) {
                MyTwoFragment.getRecommendList(callback.fragment).clear();
            }
            if (response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                if (callback.refresh) {
                    MyTwoFragment.getRecommendList(callback.fragment).addAll(response.getData().getDataList());
                    MyTwoFragment.getRecommendAdapter(callback.fragment).setNewData(MyTwoFragment.getRecommendList(callback.fragment));
                } else {
                    int size = MyTwoFragment.getRecommendList(callback.fragment).size();
                    MyTwoFragment.getRecommendList(callback.fragment).addAll(response.getData().getDataList());
                    // Load-more appends and notifies only the new range: 20 items plus a page of
                    // 20 inserts positions 20 to 39, leaving earlier cells untouched.
                    MyTwoFragment.getRecommendAdapter(callback.fragment)
                            .notifyItemRangeInserted(size, response.getData().getDataList().size());
                }
                // The total changes only when a page brought items; the loaded count is set from
                // the list size either way.
                MyTwoFragment.setTotalCountValue(callback.fragment, response.getData().getTotal());
            }
            MyTwoFragment.setLoadedCountValue(callback.fragment, MyTwoFragment.getRecommendList(callback.fragment).size());
        } else if (!callback.refresh) {
            MyTwoFragment.stepPageBack(callback.fragment);
        }
        if (MyTwoFragment.getRecommendList(callback.fragment) == null || MyTwoFragment.getRecommendList(callback.fragment).size() == 0) {
            MyTwoFragment.getRecommendAdapter(callback.fragment).setEmptyView(MyTwoFragment.getEmptyView(callback.fragment));
            MyTwoFragment.getRecommendAdapter(callback.fragment).setNewData(MyTwoFragment.getRecommendList(callback.fragment));
        }
        if (callback.refresh) {
            MyTwoFragment.getSmartRefresh(callback.fragment).finishRefresh();
        } else {
            MyTwoFragment.getRecommendAdapter(callback.fragment).loadMoreComplete();
        }
    }
}

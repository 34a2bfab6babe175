/*
 * Receives the asset page reply for MyTwoFragment: a success posts a RecommendAssetsResultTask
 * with the raw JSON, a failure posts finishLoad. The refresh flag, fixed at construction, tells
 * both paths whether a pull-to-refresh or a load-more is ending.
 */
package com.jalmetec.tezongfu.fragment.my;

import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.utils.BackgroundTasks;

class RecommendAssetsCallback implements ApiCallback {
    final MyTwoFragment fragment;
    final boolean refresh;

    RecommendAssetsCallback(MyTwoFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    /**
     * Shows the empty view when nothing is loaded; a failed load-more also gives back its page and
     * marks the footer as failed.
     */
    private void finishLoad(boolean refresh) {
        if (MyTwoFragment.getRecommendList(fragment) == null || MyTwoFragment.getRecommendList(fragment).size() == 0) {
            MyTwoFragment.getRecommendAdapter(fragment).setEmptyView(MyTwoFragment.getEmptyView(fragment));
        }
        if (refresh) {
            MyTwoFragment.getSmartRefresh(fragment).finishRefresh();
        } else {
            MyTwoFragment.stepPageBack(fragment);
            MyTwoFragment.getRecommendAdapter(fragment).loadMoreFail();
        }
    }

    @Override
    public void onFailure(Exception e) {
        BackgroundTasks.getInstance().post(() -> finishLoad(refresh));
    }

    @Override
    public void onSuccess(String json) {
        BackgroundTasks.getInstance().post(new RecommendAssetsResultTask(this, json));
    }
}

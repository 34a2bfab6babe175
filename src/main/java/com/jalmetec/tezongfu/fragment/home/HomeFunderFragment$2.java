package com.jalmetec.tezongfu.fragment.home;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Load more: advance to the next page before fetching, so the results are appended after the
 * current ones.
 */
class HomeFunderFragment$2 implements OnLoadMoreListener {
    HomeFunderFragment fragment;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.fragment.setPage(this.fragment.getPage() + 1);
        this.fragment.triggerLoad(false);
    }
}

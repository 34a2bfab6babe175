/*
 * Triggers paging for a RecyclerView whose layout manager is a LinearLayoutManager. It calls
 * onLoadMore with a rising page number once the end of the list scrolls into view, then blocks
 * further calls until the adapter's item count grows.
 */
package com.jalmetec.tezongfu.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 加载更多Listener
 */

public abstract class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 屏幕显示的项
     */
    private int visibleChildCount;
    /**
     * 总项数
     */
    private int itemCount;
    /**
     * 已经滚动出去的项数
     */
    private int firstVisiblePosition;
    /**
     * 正在加载中
     */
    private boolean loading;
    /**
     * 上一次加载后的总项目数
     */
    private int previousItemCount;
    private LinearLayoutManager layoutManager;

    private int page;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleChildCount = recyclerView.getChildCount();
        // The cast fails for layout managers that do not extend LinearLayoutManager.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        itemCount = layoutManager.getItemCount();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // The loading flag is cleared only when new items actually arrive. A load that adds
            // nothing leaves it set, and no further pages are requested.
            if (itemCount > previousItemCount) {
                loading = false;
                previousItemCount = itemCount;
            }
        }
        // This fires when the remaining items fit on screen. For example, with 20 items, 8 visible
        // children and first visible position 12, 20 - 8 = 12 <= 12, so the load triggers.
        if (!loading && (itemCount - visibleChildCount) <= (firstVisiblePosition)) {
            // page starts at 0, so the first call receives 1.
            onLoadMore(++page);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}

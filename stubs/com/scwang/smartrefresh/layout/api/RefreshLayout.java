// A small replacement of SmartRefreshLayout 1.x (RefreshLayout), written for this project.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** A pull-to-refresh and load-more container, as its listeners and callers see it. */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Whether pulling up at the end of the content loads more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Sets or clears the no-more-data state (while set, no load-more starts). */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Ends a refresh. */
    RefreshLayout finishRefresh();

    /** Ends a load-more. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more and sets the no-more-data state. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    boolean isLoading();
}

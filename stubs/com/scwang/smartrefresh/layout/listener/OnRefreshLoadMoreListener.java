// A small replacement of SmartRefreshLayout 1.x (OnRefreshLoadMoreListener), written for this project.
package com.scwang.smartrefresh.layout.listener;

/** Both a refresh and a load-more listener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}

// A small replacement of BaseRecyclerViewAdapterHelper 2.x (SimpleLoadMoreView), written for this project.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The footer used when a list sets no LoadMoreView of its own: three captions built in code. */
public final class SimpleLoadMoreView extends LoadMoreView {

    /**
     * These ids are generated at class load and are not resource ids, unlike the library's, which
     * come from its own layout.
     */
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addCaption(root, LOADING_ID, "正在加载中...");
        addCaption(root, FAIL_ID, "加载失败，请点我重试");
        addCaption(root, END_ID, "没有更多数据");
        return root;
    }

    private static void addCaption(FrameLayout root, int id, String text) {
        TextView caption = new TextView(root.getContext());
        caption.setId(id);
        caption.setText(text);
        caption.setTextColor(0xFF666666);
        caption.setGravity(Gravity.CENTER);
        root.addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This returns no layout resource, so the base createView, which inflates getLayoutId(),
     * cannot be used; the override above builds the row in code. The library's class returns its
     * own layout resource here instead.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}

package com.jalmetec.tezongfu.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.jalmetec.tezongfu.R;

/**
 * The load-more footer of a message list: loading, failed (tap to retry) and no more messages.
 */
public class TzLoadMsgMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more_msg;
    }

    @Override
    protected int getLoadingViewId() {
        return android.R.id.progress;
    }

    @Override
    protected int getLoadFailViewId() {
        return android.R.id.text1;
    }

    @Override
    protected int getLoadEndViewId() {
        return android.R.id.text2;
    }
}

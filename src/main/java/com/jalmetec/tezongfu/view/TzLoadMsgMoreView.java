/*
 * Only the layout differs; it must still hold views with the parent's progress, text1 and text2
 * ids.
 */
package com.jalmetec.tezongfu.view;

import com.jalmetec.tezongfu.R;

/**
 * The load-more footer of a message list: loading, failed (tap to retry) and no more messages.
 */
public class TzLoadMsgMoreView extends TzLoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more_msg;
    }
}

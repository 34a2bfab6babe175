/*
 * A single shared reader callback that ignores every action the reader view reports; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.jalmetec.madp.container.view;

import com.tencent.smtt.sdk.TbsReaderView;

public final class EmptyReaderCallback implements TbsReaderView.ReaderCallback {
    public static final EmptyReaderCallback INSTANCE = new EmptyReaderCallback();

    private EmptyReaderCallback(){

    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }
}

/*
 * Presenter base that also serves as a network callback; when auto refresh is on, onFinish asks
 * the view to refresh, so view must be set by then.
 */
package com.belnetro.sdk.mp.net.alone.presenter;

import com.belnetro.sdk.mp.net.alone.IHttpUiView;
import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;

/**
 * 抽象类，需要实现接口的业务逻辑
 */
public abstract class MiniProgramNetPresenter<V extends IHttpUiView> extends AbsPresenter<V> implements MiniProgramNetCallback {

    private boolean autoRefresh;

    protected boolean isAutoRefresh() {
        return autoRefresh;
    }

    @Override
    public void onFinish() {
        // auto refresh when finished
        if (isAutoRefresh()) {
            view.refreshView();
        }
    }
}

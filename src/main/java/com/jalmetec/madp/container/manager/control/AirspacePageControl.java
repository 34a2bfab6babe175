/*
 * Declares the callbacks a page calls on destroy, on resume and on system back; onSysBack also
 * receives the page's WebView and returns a boolean.
 */
package com.jalmetec.madp.container.manager.control;

import android.webkit.WebView;

import com.jalmetec.madp.framework.ui.app.IPageControl;

/**
 * 说明: 处理Activity生命周期.
 */
public interface AirspacePageControl {

    void onDestroy(final IPageControl pagePresenter);


    void onResume(final IPageControl pagePresenter);


    boolean onSysBack(final IPageControl pagePresenter, final WebView webView);
}

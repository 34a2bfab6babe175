/*
 * Supplies AirspaceWebViews from the internal client's webview pool to mini program pages and
 * wires each one to its page. The page is bound to the view's load page, scrolling reports
 * scrollTop to the app's lifecycle service, and the view is attached to that service. A shared
 * request reuses one view per factory; otherwise every call takes a new view from the pool.
 */
package com.belnetro.sdk.mp.core;

import android.webkit.WebView;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.web.AirspaceWebView;
import com.belnetro.sdk.mp.web.IWebviewScrollChanged;

import java.util.HashMap;
import java.util.Map;

public final class MiniProgramWebviewFactory implements AirspaceWebViewFactory{

    private void bindWebView(AirspaceWebView webView, MiniProgramWebPage page){
        webView.getLoadPage().bindPage(page);

        webView.setOnScrollChangedCallback(new IWebviewScrollChanged() {
            @Override
            public void onScrollChanged(WebView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Map<String, Object> params = new HashMap<>();
                // scrollTop is read from the view itself rather than from the scrollY argument.
                params.put("scrollTop", view.getScrollY());
                page.getApp().getLifecycleService().onPageScroll(params);
            }
        });

        page.getApp().getLifecycleService().attachWebView(webView);
    }
    @Override
    public AirspaceWebView createWebView(MiniProgramWebPage page, boolean isSharedWebView) {
        if (isSharedWebView) {

            // Only the first shared request acquires and binds. Later pages get the view still
            // bound to the first page.
            if (webView == null) {
                webView = AnoleInternalClient.getWebviewPool().acquireWebView(page.getContext());
                bindWebView(webView, page);

            }

            return webView;
        } else {
            AirspaceWebView pooledWebView = AnoleInternalClient.getWebviewPool().acquireWebView(page.getContext());
            bindWebView(pooledWebView, page);

            return pooledWebView;
        }
    }
    private AirspaceWebView webView;
}

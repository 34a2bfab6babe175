/*
 * Sets up a web view for mini program pages. It holds a page-load handler that other code fetches
 * through getLoadPage, and it forwards every scroll change to one optional callback.
 */
package com.belnetro.sdk.mp.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belnetro.sdk.mp.web.impl.MPPageLoad;

/**
 * The web view of a mini program page: JavaScript and DOM storage on, its page-load handler and
 * a scroll listener.
 */
public class AirspaceWebView extends WebView {

    /**
     * Only stored here; the view itself never calls it.
     */
    private MPPageLoad loadPage;
    private IWebviewScrollChanged onScrollChangedCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public AirspaceWebView(Context context) {
        super(context);
        // JavaScript runs page scripts, DOM storage enables localStorage, and file access lets
        // file: pages and resources load.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }

    public MPPageLoad getLoadPage() {
        return loadPage;
    }

    public void setLoadPage(MPPageLoad loadPage) {
        this.loadPage = loadPage;
    }

    public void setOnScrollChangedCallback(IWebviewScrollChanged onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback is optional. It is called after super, so the view's scroll position
        // already has its new value: l and t are the new x and y, oldl and oldt the previous ones.
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}

/*
 * Factory a web page asks for its web view; the flag says whether the page gets the shared view or
 * its own.
 */
package com.belnetro.sdk.mp.core;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.web.AirspaceWebView;

/**
 * Gives a web page its web view (one shared web view in single-web-view mode).
 */
public interface AirspaceWebViewFactory {
    AirspaceWebView createWebView(MiniProgramWebPage page, boolean isSharedWebView);
}

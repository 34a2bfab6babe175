/*
 * Forwards page lifecycle events to the JS side: the page attaches its web view and updates its
 * query parameters, and each event becomes a bridge handler call carrying a JSON object. With no
 * web view attached, events are dropped.
 */
package com.belnetro.sdk.mp.core;

import com.belnetro.sdk.mp.web.AirspaceWebView;
import com.belnetro.sdk.mp.web.bridge.Callback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the mini program's JS about page events (show, hide, scroll, tab change) through the
 * bridge of the web view attached last; onPageShow carries the page's current query parameters.
 */
public class AnoleLifecycleService {

    private AirspaceWebView webView;
    private Map<String, ?> queryParams = new HashMap<>();

    public void attachWebView(AirspaceWebView webView) {
        this.webView = webView;
    }

    public void updateQueryParams(Map<String, ?> queryParams) {
        // A null map becomes an empty one so onShow always sends an object; a non-null map is kept
        // by reference, not copied.
        this.queryParams = queryParams != null ? queryParams : new HashMap<String, Object>();
    }

    public void onPageShow() {
        send("onShow", queryParams);
    }

    public void onPageHide() {
        send("onHide", null);
    }

    public void onPageScroll(Map<String, ?> params) {
        send("onPageScroll", params);
    }

    public void notifyTabChange(Map<String, ?> params) {
        send("onTabItemTap", params);
    }

    private void send(String handlerName, Map<String, ?> data) {
        if (webView == null) {
            return;
        }
        // A null payload becomes an empty JSON object, so onHide sends {}.
        new Callback(webView).callHandler(handlerName, data == null ? new JSONObject() : new JSONObject(data));
    }
}

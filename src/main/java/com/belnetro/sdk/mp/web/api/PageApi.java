/*
 * Handles page-level bridge calls: reading the launch options, and restarting or closing the whole
 * app. getLaunchOptions does not answer right away. It asks the callback to run a script that
 * tests for window.JSBridge, and BridgeReadyCallback hands the request id and callback to the app
 * once the script's answer shows the bridge is there. restartApp and closeApp queue their reply
 * first and only then act on the app.
 */
package com.belnetro.sdk.mp.web.api;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.web.bridge.Callback;
import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

import org.json.JSONObject;

/**
 * 说明:页面相关
 */
public class PageApi implements IBridgeImpl {

    public static String apiName = "page";

    /**
     * Once the page's JS bridge is there, answers the request (params.requestId) with the data
     * the app was launched with.
     */
    public static void getLaunchOptions(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        BridgeReadyCallback ready = new BridgeReadyCallback();
        // optInt gives 0 when requestId is missing or not a number.
        ready.requestId = params.optInt("requestId");
        ready.page = page;
        ready.callback = callback;
        callback.checkBridge(ready);
    }

    public static void restartApp(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        // The success reply is queued before restartApp is called, so it is on its way before the
        // app acts.
        callback.success();
        page.getApp().restartApp();
    }

    public static void closeApp(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        callback.success();
        page.getApp().closeAllPages(null);
    }

    static class BridgeReadyCallback implements ValueCallback<String> {

	    int requestId ;

	    MiniProgramWebPage page ;

	    Callback callback ;


	    @Override
	    public void onReceiveValue(String value) {
	        // The check script is typeof window.JSBridge==='undefined', so the WebView answers
	        // "true" while the bridge is missing. Only another answer, such as "false", leads to
	        // dispatchCallback; when the bridge is missing, nothing is sent.
	        if (!Boolean.valueOf(value)) {
	            page.getApp().dispatchCallback(requestId, callback);
	            }
	        }
    }
}

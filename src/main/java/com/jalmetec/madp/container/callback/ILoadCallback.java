package com.jalmetec.madp.container.callback;

import android.webkit.WebView;

/**
 * 页面加载回调
 */
public interface ILoadCallback {

    void onPageStarted(WebView webView, String url);

    void onResult(String url);
}

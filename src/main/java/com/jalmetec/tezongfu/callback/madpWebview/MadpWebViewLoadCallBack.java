/*
 * Implements the container's ILoadCallback with empty page-started and result handlers, so events
 * delivered to it cause no action.
 */
package com.jalmetec.tezongfu.callback.madpWebview;

import android.webkit.WebView;

import com.jalmetec.madp.container.callback.ILoadCallback;

public class MadpWebViewLoadCallBack implements ILoadCallback {
    @Override
    public void onPageStarted(WebView webView, String url) {
    }

    @Override
    public void onResult(String url) {

    }
}

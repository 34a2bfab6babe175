/*
 * Declares what a page hosting a web view handles as loading proceeds: progress, start and finish,
 * load and SSL errors, custom views, URL loads, request interception and JS callbacks, plus
 * whether it is loading. It also supplies the IAirspaceFragment and IFileChooser tied to it.
 * Unlike CustomWebViewClient, its callbacks return void, and onReceivedError takes the failing URL
 * before the error code.
 */
package com.jalmetec.madp.container.view.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.jalmetec.madp.container.view.IAirspaceFragment;

public interface ILoadPage {

    boolean isLoading();

    /**
     * 设置页面加载进度
     */
    void onProgressChanged(WebView view, int newProgress);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);


    /**
     * 加载失败时回调
     */
    void onReceivedError(WebView view, String mErrorUrl, int errorCode, String description);


    void onHideCustomView();

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    IAirspaceFragment getAirspaceFragment();

    IFileChooser getFileChooser();

    void onJsCallback(String origin, String args);


    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void onUrlLoading(WebView view,String url);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}

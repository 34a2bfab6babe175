/*
 * The host page that AirspaceWebviewClient and AirspaceWebChromeClient forward WebView events to:
 * progress, title, custom views, navigation, load start and finish, main-frame errors, SSL errors
 * and interception. It also supplies the page whose app's JsBridge answers prompt() calls, the
 * loading flag sent with them, and the file chooser.
 */
package com.belnetro.sdk.mp.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;

public interface ILoadPage {

    // WebChromeClient相关
    void onHideCustomView();

    void onReceivedTitle(String url, String title);

    void onProgressChanged(WebView view, int newProgress);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    // WebviewClient相关

    void shouldOverrideUrl( WebView webView, String url);


    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * httpCode is either a WebView error code (a negative ERROR_ constant) or an HTTP status such
     * as 404, depending on which callback reported the error.
     */
    void onReceivedError(WebView view, String url,int httpCode,String detail);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    // js交互相关
    boolean isPageLoading();

    MiniProgramWebPage getMiniProgramPage();


    IFileChooser getFileChooser();


}

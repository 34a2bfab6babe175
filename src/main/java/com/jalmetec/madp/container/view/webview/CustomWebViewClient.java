/*
 * Declares hooks that shadow WebViewClient callbacks for history updates, page start and finish,
 * HTTP, resource and SSL errors, URL overriding and request interception. Every method returns a
 * boolean except the two shouldInterceptRequest overloads, which return a WebResourceResponse.
 * onReceivedError, shouldOverrideUrlLoading and shouldInterceptRequest each appear twice: once
 * taking a URL string or raw values, and once taking a WebResourceRequest.
 */
package com.jalmetec.madp.container.view.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface CustomWebViewClient {
    boolean doUpdateVisitedHistory(WebView view, String url, boolean isReload);

    boolean onPageStarted(WebView view, String url, Bitmap favicon);

    boolean onPageFinished(WebView view, String url);

    boolean onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    boolean onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);
}

/*
 * Answers the web view's client callbacks for one pooled page. It records whether a load is in
 * progress, from page-started until page-finished or an error, and routes navigations. It refuses
 * custom full-screen views, file choosers and TLS errors. bindPage links it to the page that
 * getMiniProgramPage returns, which is null until then. Title, progress and request interception
 * are left to the web view's defaults.
 */
package com.belnetro.sdk.mp.web.impl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.utils.MPLogUtils;
import com.belnetro.sdk.mp.web.IFileChooser;
import com.belnetro.sdk.mp.web.ILoadPage;

/**
 * Page-load handler of a pooled web view: knows the page it is bound to, whether that page is
 * loading, and opens the links the page follows. Files cannot be chosen from a mini program page:
 * a chooser request is answered empty.
 */
public class MPPageLoad implements ILoadPage {

    private MiniProgramWebPage page;
    /**
     * Starts false; true from onPageStarted until onPageFinished or onReceivedError.
     */
    private boolean pageLoading;

    private final IFileChooser fileChooser = new IFileChooser() {
        @Override
        public void showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Answering null reports that no file was chosen, so the page's file input ends with
            // nothing selected.
            filePathCallback.onReceiveValue(null);
        }

        @Override
        public void openFileChooserWithType(ValueCallback valueCallback, String acceptType) {
            valueCallback.onReceiveValue(null);
        }

        @Override
        public void openFileChooserWithAccept(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            valueCallback.onReceiveValue(null);
        }
    };

    public void bindPage(MiniProgramWebPage page) {
        this.page = page;
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onReceivedTitle(String url, String title) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Calling onCustomViewHidden at once declines full screen, for example for a video, and
        // keeps the page inline.
        callback.onCustomViewHidden();
    }

    /**
     * The web view's clients hand every navigation here: web and file pages load in the same web
     * view, other schemes (tel:, mailto:...) go to the app that handles them.
     */
    @Override
    public void shouldOverrideUrl(WebView webView, String url) {
        // A prefix test, so http:, https: and file: URLs, and any other scheme starting with these
        // letters, load in place.
        if (url.startsWith("http") || url.startsWith("file")) {
            webView.loadUrl(url);
            return;
        }
        try {
            // Other schemes go to whichever app handles them; if none does, the warning is logged
            // and the page stays as it is.
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            MPLogUtils.logWarn("no app for " + url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        pageLoading = false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageLoading = true;
    }

    @Override
    public void onReceivedError(WebView view, String url, int httpCode, String detail) {
        // Cleared here too, so a failed load is not reported as still loading.
        pageLoading = false;
        MPLogUtils.logWarn("page error " + httpCode + " " + url + ": " + detail);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel() stops loading the resource with the bad certificate; the code never calls
        // proceed().
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets the web view fetch every request normally.
        return null;
    }

    @Override
    public boolean isPageLoading() {
        return pageLoading;
    }

    @Override
    public MiniProgramWebPage getMiniProgramPage() {
        return page;
    }

    @Override
    public IFileChooser getFileChooser() {
        return fileChooser;
    }
}

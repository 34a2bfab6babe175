/*
 * Forwards WebView navigation, loading, error, SSL and request-interception events to an
 * ILoadPage, logging each through MPLogUtils. Several callbacks come as a legacy and a newer
 * overload, and WebView's default newer overloads fall back to the legacy ones; the SDK checks
 * make sure loadPage hears each event once. URL loading is always overridden, so only loadPage
 * decides what a link does.
 */
package com.belnetro.sdk.mp.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.belnetro.sdk.mp.utils.MPLogUtils;

public class AirspaceWebviewClient extends WebViewClient {

    private ILoadPage loadPage;
    private boolean firstLoad = true;

    public AirspaceWebviewClient(ILoadPage loadPage) {
        this.loadPage = loadPage;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MPLogUtils.logTrace("WebViewclient", "onPageFinished===" + url + "  ,webview:" + view);
        onUrlFinished(url);
        loadPage.onPageFinished(view,url);
    }

    private  void onUrlFinished(String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MPLogUtils.logTrace("WebViewclient", "onPageStarted===" + url + "  ,webview:" + view);
        loadPage.onPageStarted(view,url,favicon);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // super passes main-frame errors on to the legacy onReceivedError below, whose API check
        // stops that method from reporting them to loadPage a second time.
        super.onReceivedError(view, request, error);

        String message = "onReceivedError 6.0===\nrequest:" + request;

        // logText ends up as the request URL, or stays empty if the request has no URL.
        String logText = "";
        if (message != null){
            if (request.getUrl() != null){
                logText = request.getUrl().toString();
            }
        }else if ("\nerrorCode:"+error != null){
            logText = String.valueOf(error.getErrorCode());

        }else if ("\nerrorDesc:"+error != null){
            logText = String.valueOf(error.getDescription());
        }

        MPLogUtils.logTrace("WebViewclient", logText);

        // Only main-frame failures reach loadPage; subresource errors, such as a missing image,
        // are only logged above.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (request.isForMainFrame())) {
            if (request.isForMainFrame()) {
                 loadPage.onReceivedError(view, request.getUrl().toString(),error.getErrorCode() ,error.getDescription().toString());
            } else {
                MPLogUtils.logVerbose("onReceivedError request notForMainFrame ::view = " + view + ", url = " + request.getUrl().toString() + ", errorCode = " + error.getErrorCode() + ", errorDescription = " + error.getDescription().toString());
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);

        String message = "onReceivedHttpError 5.0===\nrequest:" + request;

        String logText = "";
        if (message != null){
            if (request.getUrl() != null){
                logText = request.getUrl().toString();
            }
        }else if ("\nstatusCode:"+response != null){
            logText = String.valueOf(response.getStatusCode());

        }else if ("\nreasonPhrase:"+response != null){
            logText = response.getReasonPhrase();
        }

        MPLogUtils.logTrace("WebViewclient", logText);

        // Only an HTTP error on the page itself reaches loadPage, which receives the status code
        // (for example 404) and the reason phrase as the error code and detail.
        if (request.isForMainFrame()) {
            loadPage.onReceivedError(view, request.getUrl().toString(),response.getStatusCode() ,response.getReasonPhrase());
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // super is not called, so WebView's default cancel does not happen; loadPage must call
        // proceed or cancel on the handler, or the load stays pending.
        String message = "onReceivedSslError===\nrequest:" + error;

        String logText = "";
        if (message != null){
            if (error.getUrl() != null){
                logText = error.getUrl();
            }
        }else if ("\nerror:"+error != null){
            logText =  error.toString();
        }

        MPLogUtils.logTrace("WebViewclient", logText);

        loadPage.onReceivedSslError(view, handler,error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        MPLogUtils.logTrace("WebViewclient", "shouldInterceptRequest 5.0===" + url);
        // WebView calls this overload directly only below API 21. From 21 on, it is reached
        // through super of the request overload when loadPage returned null, and returning super's
        // null then avoids asking loadPage twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return loadPage.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        MPLogUtils.logTrace("WebViewclient", "shouldOverrideUrlLoading ===" + url);
        // Returning true stops WebView from loading the URL itself; any navigation has to be done
        // by loadPage.shouldOverrideUrl.
        loadPage.shouldOverrideUrl(view, url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MPLogUtils.logTrace("WebViewclient", "shouldOverrideUrlLoading 7.0===" + (request != null && request.getUrl() != null ? request.getUrl().toString() : ""));
        }
        // From API 24, WebView calls this overload instead of the String one, so forwarding only
        // here keeps each URL reaching loadPage once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String url = request.getUrl().toString();
            loadPage.shouldOverrideUrl(view, url);
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MPLogUtils.logTrace("WebViewclient", "shouldInterceptRequest 5.0===" + (request != null && request.getUrl() != null ? request.getUrl().toString() : ""));
        }
        WebResourceResponse response = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            response = loadPage.shouldInterceptRequest(view, request.getUrl().toString());
        }
        // A null from loadPage means the request is not intercepted, and super then lets the
        // normal network load go ahead.
        if (response == null){
            return  super.shouldInterceptRequest(view, request);
        }else {
            return response;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        MPLogUtils.logTrace("WebViewclient", "onReceivedError ===\nrequest:" + failingUrl + "\nerrorCode:" + errorCode + "\nerrorDesc:" + description);

        // On API 23 and later, this overload is reached only through super in the newer one, which
        // also reports to loadPage, so it forwards only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadPage.onReceivedError(view, failingUrl,errorCode ,description);
        }
    }
}

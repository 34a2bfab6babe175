/*
 * Handles page-loading events for the container's WebView. For most events the view client
 * registered with WebInterceptManager (the interceptor) is tried first, and ILoadPage is told only
 * when there is no interceptor or it returns false. For resource interception and redirects, the
 * interceptor's answer is final. Each finished page also sets the title text and turns the
 * window's FLAG_SECURE on or off from the fragment's screenshot settings. Errors are logged, and
 * only main-frame failures go to loadPage.onReceivedError.
 */
package com.jalmetec.madp.container.view.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.jalmetec.madp.container.callback.IWebViewLoaderCallbackManager;
import com.jalmetec.madp.container.control.PageLoad;
import com.jalmetec.madp.container.control.WebInterceptManager;
import com.jalmetec.madp.container.manager.WebResponseManager;
import com.jalmetec.madp.container.view.AirspaceFragment;
import com.jalmetec.madp.framework.util.common.LogUtils;

public class AirspaceWebviewClient extends WebViewClient {


    private ILoadPage loadPage;
    /**
     * Optional. When present, its "webViewUrl" callback hears every page start before any
     * interceptor does.
     */
    private IWebViewLoaderCallbackManager callbackManager;

    public AirspaceWebviewClient(ILoadPage loadPage, IWebViewLoaderCallbackManager callbackManager) {
        this.loadPage = loadPage;
        this.callbackManager = callbackManager;
    }


    /**
     * 将url去掉参数进行比较
     *
     * @param url 当前面面的url地址
     * @param screenRange 起始和截止url地址
     */
    private boolean isUrlInRange(String url, String[] screenRange) {
        // A null or empty URL never matches, so with a non-empty range the caller clears
        // FLAG_SECURE for it.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // 将url去掉参数进行比较
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf('?'));
        }
        if (url.endsWith("#/")) {
            // Only a trailing "#/" triggers this, and the cut is made at its first occurrence. A
            // route such as "#/home" stays in the URL, so a range entry has to include it.
            url = url.substring(0, url.indexOf("#/"));
        }
        for (String range : screenRange) {
            if (!TextUtils.isEmpty(range) && url.endsWith(range.trim())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 截屏处理
     *
     * @param url
     */
    private void updateScreenshotFlag(String url) {
        // Acts only when the bean's screenShot value is 1 and a range array is present; otherwise
        // the window flag stays as the previous page left it. An empty array blocks screenshots on
        // every page. A non-empty array blocks them on matching URLs and clears the flag on all
        // others.
        if (loadPage.getAirspaceFragment().getAirspaceBean() != null && 1 == loadPage.getAirspaceFragment().getAirspaceBean().getScreenShot()) {
            String[] screenRange = loadPage.getAirspaceFragment().getAirspaceBean().getScreenRange();
            if (screenRange != null) {
                if (screenRange.length == 0) {
                    //禁止截屏
                    loadPage.getAirspaceFragment().getPageControl().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else if (isUrlInRange(url, screenRange)) {
                    loadPage.getAirspaceFragment().getPageControl().getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    loadPage.getAirspaceFragment().getPageControl().getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

        // Only the interceptor hears about history updates; the base method is not called and
        // loadPage is not told.
        if (WebInterceptManager.getInstance().getViewClient() != null) {
            WebInterceptManager.getInstance().getViewClient().doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // The casts assume loadPage is a PageLoad whose fragment is an AirspaceFragment. Any
            // exception is printed, and the steps below still run.
            AirspaceFragment airspaceFragment = (AirspaceFragment) ((PageLoad)loadPage).getAirspaceFragment();
            if (airspaceFragment.getTitleText() != null)
                airspaceFragment.getTitleText().setText(view.getTitle());//获取网页标题
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i("WebViewclient", "onPageFinished===" + url);

        // Runs on every finished page before the interceptor, so the screenshot rule follows each
        // navigation whatever the interceptor returns.
        updateScreenshotFlag(url);

        if (WebInterceptManager.getInstance().getViewClient() != null) {
            if (!WebInterceptManager.getInstance().getViewClient().onPageFinished(view, url)) {
                loadPage.onPageFinished(view, url);
            }
        } else {
            loadPage.onPageFinished(view, url);
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);


        // The callback is looked up twice by key and is notified before, and separately from, the
        // interceptor.
        if (callbackManager != null && callbackManager.getCallbackByKey("webViewUrl") != null) {
            callbackManager.getCallbackByKey("webViewUrl").onPageStarted(view, url);
        }

        LogUtils.i("WebViewclient", "onPageStarted===" + url);
        if (WebInterceptManager.getInstance().getViewClient() != null) {
            if (!WebInterceptManager.getInstance().getViewClient().onPageStarted(view, url, favicon)) {
                loadPage.onPageStarted(view, url, favicon);
            }
        } else {
            loadPage.onPageStarted(view, url, favicon);
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String errorMsg = "onReceivedError 6.0===" + "\nrequest:" + request;//6.0以上打印
        // errorMsg is never null at this point, so the logged text is the request URL, or empty
        // when the request has none.
        if (errorMsg != null) {
            errorMsg = (request.getUrl() != null) ? request.getUrl().toString() : "";
        } else if ("\nerrorCode:" + error != null) {
            errorMsg = String.valueOf(error.getErrorCode());
        } else if ("\nerrorDesc:" + error != null) {
            errorMsg = String.valueOf(error.getDescription());
        }
        LogUtils.i("WebViewclient", errorMsg);
        if (WebInterceptManager.getInstance().getViewClient() != null) {
            // When the interceptor declines, a main-frame error goes to loadPage with its URL,
            // code and description, and a sub-resource error is only logged.
            if (!WebInterceptManager.getInstance().getViewClient().onReceivedError(view, request, error)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (request.isForMainFrame()) {
                        loadPage.onReceivedError(view,
                                request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
                    } else {
                        LogUtils.d("onReceivedError request notForMainFrame ::view = " + view + ", url = " + request.getUrl().toString() + ", errorCode = " + error.getErrorCode() + ", errorDescription = " + error.getDescription().toString());
                    }
                }
            }
        } else {
            // With no interceptor, errors for sub-resources such as images or scripts are neither
            // forwarded nor logged beyond the line above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                if (request.isForMainFrame()) {
                    loadPage.onReceivedError(view,
                            request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
                } else {
                    LogUtils.d("onReceivedError request notForMainFrame ::view = " + view + ", url = " + request.getUrl().toString() + ", errorCode = " + error.getErrorCode() + ", errorDescription = " + error.getDescription().toString());
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        String errorMsg = "onReceivedHttpError 5.0===" + "\nrequest:" + request;//5.0以上打印
        // As above, the logged text comes down to the request URL.
        if (errorMsg != null) {
            errorMsg = (request.getUrl() != null) ? request.getUrl().toString() : "";
        } else if ("\nstatusCode:" + errorResponse != null) {
            errorMsg = String.valueOf(errorResponse.getStatusCode());
        } else if ("\nreasonPhrase:" + errorResponse != null) {
            errorMsg = errorResponse.getReasonPhrase();
        }
        LogUtils.i("WebViewclient", errorMsg);
        // HTTP error statuses, for example 404 with its reason phrase, reach
        // loadPage.onReceivedError only for the main frame and only when the interceptor does not
        // handle them.
        if (WebInterceptManager.getInstance().getViewClient() != null) {
            if (!WebInterceptManager.getInstance().getViewClient().onReceivedHttpError(view, request, errorResponse) && request.isForMainFrame()) {
                loadPage.onReceivedError(view,
                        request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
            }
        } else if (request.isForMainFrame()) {
            loadPage.onReceivedError(view,
                    request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String errorMsg = "onReceivedSslError===" + "\nrequest:" + error;
        if (errorMsg != null) {
            errorMsg = (error.getUrl() != null) ? error.getUrl() : "";
        } else if ("\nerror:" + error != null) {
            errorMsg = error.toString();
        }
        LogUtils.i("WebViewclient", errorMsg);
        // The base method is not called, and this class neither proceeds nor cancels the handler.
        // The interceptor or loadPage must make that choice, and the load waits until one of them
        // answers.
        if (WebInterceptManager.getInstance().getViewClient() != null) {
            if (!WebInterceptManager.getInstance().getViewClient().onReceivedSslError(view, handler, error)) {
                loadPage.onReceivedSslError(view, handler, error);
            }
        } else {
            loadPage.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        LogUtils.i("WebViewclient", "shouldInterceptRequest 5.0===" + url);

        // On Lollipop and later, this string variant only returns the default; the request variant
        // below does the interception there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.shouldInterceptRequest(view, url);
        } else {
            // On older versions an interceptor's answer is returned as it is, even null, so the
            // cache and loadPage are not asked.
            if (WebInterceptManager.getInstance().getViewClient() != null) {
                return WebInterceptManager.getInstance().getViewClient().shouldInterceptRequest(view, url);
            }
            WebResourceResponse response = null;
            // 判断 url 是否为已经被记录的资源，是就拦截获取资源
            Uri uri = Uri.parse(url);
            // A resource already recorded by WebResponseManager is served from there before
            // loadPage is asked.
            response = WebResponseManager.getInstance().interceptRequest(uri);
            if (response != null) {
                return response;
            }
            return loadPage.shouldInterceptRequest(view, url);

        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.i("WebViewclient", "shouldOverrideUrlLoading ===" + url);
        // The interceptor's return value alone decides the navigation, and loadPage is not told.
        // Without an interceptor, loadPage is told the URL and the default result is returned, so
        // WebView still loads it.
        if (WebInterceptManager.getInstance().getViewClient() != null) {
            return WebInterceptManager.getInstance().getViewClient().shouldOverrideUrlLoading(view, url);
        } else {
            loadPage.onUrlLoading(view, url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            LogUtils.i("WebViewclient", "shouldOverrideUrlLoading 7.0===" + request != null ? ((request.getUrl() != null) ? request.getUrl().toString() : "") : "");
        }
        // On Android 7 and later, only server redirects go to the interceptor or loadPage; every
        // other navigation takes the default result without notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String url = request.getUrl().toString();
            if (request.isRedirect()) {// 网络重定向
                if (WebInterceptManager.getInstance().getViewClient() != null) {
                    // Returning the interceptor's answer skips the base call, so the interceptor
                    // decides whether the redirect loads.
                    return WebInterceptManager.getInstance().getViewClient().shouldOverrideUrlLoading(view, request);
                } else {
                    loadPage.onUrlLoading(view, url);
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            LogUtils.i("WebViewclient", "shouldInterceptRequest 5.0===" + request != null ? ((request.getUrl() != null) ? request.getUrl().toString() : "") : "");
            //request对象中包含了url信息，请求header信息。在这个方法中可以获取到图片,js,css等资源信息
        }
        WebResourceResponse response = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The interceptor's answer is final unless it is null, in which case the base response
            // is used. Without an interceptor, the WebResponseManager cache is tried first, then
            // loadPage.
            if (WebInterceptManager.getInstance().getViewClient() != null) {
                response = WebInterceptManager.getInstance().getViewClient().shouldInterceptRequest(view, request);
            } else {
                Uri requestUrl = request.getUrl();
                // 判断 url 是否为已经被记录的资源，是就拦截获取资源
                response = WebResponseManager.getInstance().interceptRequest(requestUrl);
                if (response != null) {
                    return response;
                }
                response = loadPage.shouldInterceptRequest(view, request.getUrl().toString());
            }
        }
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }

    /**
     * Every call is logged, but loadPage hears only below Android 6. From 6 on, errors reach
     * loadPage through the request variant above, and its base call can also lead here for
     * main-frame errors, so the version check stops one failure being reported twice.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String errorMsg = "onReceivedError ===" + "\nrequest:" + failingUrl;
        errorMsg += "\nerrorCode:" + errorCode;
        errorMsg += "\nerrorDesc:" + description;
        LogUtils.i("WebViewclient", errorMsg);

        if (WebInterceptManager.getInstance().getViewClient() != null) {
            if (!WebInterceptManager.getInstance().getViewClient().onReceivedError(view, errorCode, description, failingUrl)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    loadPage.onReceivedError(view, failingUrl, errorCode, description);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                loadPage.onReceivedError(view, failingUrl, errorCode, description);
            }
        }
    }
}

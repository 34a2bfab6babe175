/*
 * Routes WebView chrome events first to the chrome client registered with WebInterceptManager (the
 * interceptor). The ILoadPage passed in handles an event only when there is no interceptor or its
 * method returns false, so true means the interceptor took the event. JavaScript prompts skip this
 * order and always go to JSBridge. Choosing a file first asks for camera and storage permissions
 * and only then applies the interceptor-then-page order, using the chooser from the page's
 * getFileChooser.
 */
package com.jalmetec.madp.container.view.webview;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.jalmetec.madp.container.bridge.JSBridge;
import com.jalmetec.madp.container.control.WebInterceptManager;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;

import java.util.List;

public class AirspaceWebChromeClient extends WebChromeClient {

    private ILoadPage loadPage;

    public AirspaceWebChromeClient(ILoadPage loadPage) {
        this.loadPage = loadPage;
    }

    /**
     * Unless the interceptor handles it, every origin is granted geolocation without keeping the
     * grant (third argument false), so the next request comes back here.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (WebInterceptManager.getInstance().getChromeClient() != null) {
            if (!WebInterceptManager.getInstance().getChromeClient().onGeolocationPermissionsShowPrompt(origin, callback)) {
                callback.invoke(origin, true, false);
            }
        } else {
            callback.invoke(origin, true, false);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        if (WebInterceptManager.getInstance().getChromeClient() != null) {
            if (!WebInterceptManager.getInstance().getChromeClient().onHideCustomView()) {
                loadPage.onHideCustomView();
            }
        } else {
            loadPage.onHideCustomView();
        }
    }

    /**
     * Every prompt() from the page is treated as a bridge call. The message goes to
     * JSBridge.callJava with the fragment and the loading state, and the return value is confirmed
     * as the prompt's answer. Returning true stops WebView from showing a dialog.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        result.confirm(JSBridge.callJava(loadPage.getAirspaceFragment(), message, loadPage.isLoading()));
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (WebInterceptManager.getInstance().getChromeClient() != null) {
            if (!WebInterceptManager.getInstance().getChromeClient().onProgressChanged(view, newProgress)) {
                loadPage.onProgressChanged(view, newProgress);
            }
        } else {
            loadPage.onProgressChanged(view, newProgress);
        }
    }

    /**
     * The title is passed to loadPage.onJsCallback, together with the view's current URL, only
     * when the interceptor does not take it.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (WebInterceptManager.getInstance().getChromeClient() != null) {
            if (!WebInterceptManager.getInstance().getChromeClient().onReceivedTitle(view, title)) {
                loadPage.onJsCallback(view.getUrl(), title);
            }
        } else {
            loadPage.onJsCallback(view.getUrl(), title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (WebInterceptManager.getInstance().getChromeClient() != null) {
            if (!WebInterceptManager.getInstance().getChromeClient().onShowCustomView(view, callback)) {
                loadPage.onShowCustomView(view, callback);
            }
        } else {
            loadPage.onShowCustomView(view, callback);
        }
    }

    /**
     * Returns true at once, telling WebView that a chooser is on its way. WebView then expects
     * filePathCallback to be answered, either by the chooser opened on grant or with null on
     * refusal.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        PermissionsManager.with((Activity) webView.getContext()).permission(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
            // A partial grant comes to both methods: the chooser opened on the granted part answers.
            private boolean opened;

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                // Set before the chooser opens, so a later noPermission call for the denied part
                // does not answer the callback a second time.
                opened = true;
                if (WebInterceptManager.getInstance().getChromeClient() != null) {
                    if (!WebInterceptManager.getInstance().getChromeClient().onShowFileChooser(webView, filePathCallback, fileChooserParams)){
                        loadPage.getFileChooser().showFileChooser(webView, filePathCallback, fileChooserParams);
                    }
                } else {
                    loadPage.getFileChooser().showFileChooser(webView, filePathCallback, fileChooserParams);
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                if (!opened) {
                    // Null tells WebView that no file was picked, which ends the pending request
                    // so the page can open another chooser later.
                    filePathCallback.onReceiveValue(null);
                }
            }
        });
        return true;
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        if (WebInterceptManager.getInstance().getChromeClient() != null) {
            if (!WebInterceptManager.getInstance().getChromeClient().openFileChooser(valueCallback, acceptType)) {
                loadPage.getFileChooser().openFileChooser(valueCallback, acceptType);
            }
        } else {
            loadPage.getFileChooser().openFileChooser(valueCallback, acceptType);
        }
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (WebInterceptManager.getInstance().getChromeClient() != null) {
            if (!WebInterceptManager.getInstance().getChromeClient().openFileChooser(valueCallback, acceptType, capture)) {
                loadPage.getFileChooser().openFileChooserWithCapture(valueCallback, acceptType, capture);
            }
        } else {
            loadPage.getFileChooser().openFileChooserWithCapture(valueCallback, acceptType, capture);
        }
    }
}

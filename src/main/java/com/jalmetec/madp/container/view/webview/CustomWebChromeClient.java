/*
 * Declares hooks that shadow the WebChromeClient callbacks for progress, title, custom views,
 * geolocation prompts and file choosers, each returning a boolean even where the platform callback
 * returns void. onChooseFileResult takes the request code, result code and Intent of an activity
 * result.
 */
package com.jalmetec.madp.container.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface CustomWebChromeClient {
    boolean onProgressChanged(WebView view, int newProgress);

    boolean onReceivedTitle(WebView view, String title);

    boolean onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    boolean onHideCustomView();

    boolean onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    /**
     * Takes a raw ValueCallback with no type argument, unlike the three-argument overload's
     * ValueCallback<Uri>.
     */
    boolean openFileChooser(ValueCallback uploadMsg, String acceptType);

    boolean openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                            String capture);

    boolean onShowFileChooser(WebView webView,
                              ValueCallback<Uri[]> filePathCallback,
                              WebChromeClient.FileChooserParams fileChooserParams);

    boolean onChooseFileResult(int requestCode, int resultCode, Intent data);
}

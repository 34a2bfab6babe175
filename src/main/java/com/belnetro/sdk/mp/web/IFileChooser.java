/*
 * Takes WebView file-picker requests: showFileChooser receives the multi-select Uri[] callback
 * with the chooser params, and the other two receive a single-result callback with the accept type
 * and, optionally, the capture hint.
 */
package com.belnetro.sdk.mp.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface IFileChooser {

    public void showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    public void openFileChooserWithType(ValueCallback valueCallback, String acceptType);

    public void openFileChooserWithAccept(ValueCallback<Uri> valueCallback, String acceptType, String capture);

}

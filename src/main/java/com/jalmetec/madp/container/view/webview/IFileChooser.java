/*
 * Declares file-picking callbacks for a web view. The legacy openFileChooser forms take a raw or
 * single-Uri callback, showFileChooser takes a Uri-array callback, and onChooseFileResult receives
 * the request code, result code and Intent of an activity result.
 */
package com.jalmetec.madp.container.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Unlike CustomWebChromeClient, the three-argument variant has its own name,
 * openFileChooserWithCapture, and every method returns void.
 */
public interface IFileChooser {

    void openFileChooser(ValueCallback uploadMsg, String acceptType);

    void openFileChooserWithCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

    void showFileChooser(WebView webView,
                          ValueCallback<Uri[]> filePathCallback,
                          WebChromeClient.FileChooserParams fileChooserParams);


    void onChooseFileResult(int requestCode, int resultCode, Intent data);

}

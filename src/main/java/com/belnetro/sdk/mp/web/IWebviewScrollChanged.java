/*
 * Callback that receives a WebView's new and previous horizontal and vertical scroll offsets.
 */
package com.belnetro.sdk.mp.web;

import android.webkit.WebView;

public interface IWebviewScrollChanged {

    void onScrollChanged(WebView view, int left, int top, int oldLeft, int oldTop);

}

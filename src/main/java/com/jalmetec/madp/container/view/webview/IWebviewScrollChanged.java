/*
 * Single-method callback that takes the new and then the old scroll coordinates, in the same order
 * as View.onScrollChanged.
 */
package com.jalmetec.madp.container.view.webview;

public interface IWebviewScrollChanged {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}

/*
 * Contract for the page's status layer: its root view, stock errors picked by number, a detail
 * text, a retry button with its listener, and a custom picture with text.
 */
package com.jalmetec.madp.framework.ui.app;

import android.view.View;

/**
 * The page's status view: error picture and text over the content.
 */
public interface IErrorControl {

    View getView();

    /**
     * 0 no network, 1 server error, 2 timeout, 3 page error.
     */
    void showErrorType(int errorType);

    void showErrorDetail(String errorDetail);

    void setRetryButton(String btnText, View.OnClickListener onRetryListener);

    void showStatus(int statusImageRes, String statusText);
}

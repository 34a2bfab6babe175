/*
 * Declares the loading-indicator and toast calls that IPageControl also exposes.
 */
package com.jalmetec.madp.framework.ui.app;

/**
 * Loading indicator and toasts of a page.
 */
public interface IOtherControl {

    void hideLoading();

    void showToast(String msg);

    void showLoading();

    void showLoading(String text);
}

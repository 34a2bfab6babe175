/*
 * Base fragment for one mini program page. It carries the page's app, model, web view and web view
 * factory, all handed in through setters, and wraps the web view in a pull-to-refresh layout on
 * request. setupView is the hook for subclasses; the base version only configures the shared
 * navigation bar.
 */
package com.belnetro.sdk.mp.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnetro.sdk.mp.config.MiniProgramPageModel;
import com.belnetro.sdk.mp.core.AirspaceWebViewFactory;
import com.belnetro.sdk.mp.core.MiniProgramApp;
import com.belnetro.sdk.mp.web.AirspaceWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A page of a mini program (a fragment of MiniProgramActivity): its app, its page model, its web
 * view (from the app's web view factory) inside a pull-to-refresh layout.
 */
public abstract class MiniProgramBasePage extends Fragment {

    private MiniProgramApp app;
    private MiniProgramPageModel pageModel;
    private AirspaceWebView webView;
    private AirspaceWebViewFactory webViewFactory;
    private SmartRefreshLayout refreshLayout;

    public MiniProgramApp getApp() {
        return app;
    }

    public void setApp(MiniProgramApp app) {
        this.app = app;
    }

    public MiniProgramPageModel getPageModel() {
        return pageModel;
    }

    public void setPageModel(MiniProgramPageModel pageModel) {
        this.pageModel = pageModel;
    }

    public AirspaceWebView getWebView() {
        return webView;
    }

    public void setWebView(AirspaceWebView webView) {
        this.webView = webView;
    }

    public AirspaceWebViewFactory getWebViewFactory() {
        return webViewFactory;
    }

    public void setWebViewFactory(AirspaceWebViewFactory webViewFactory) {
        this.webViewFactory = webViewFactory;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /** Puts the page's web view in a new pull-to-refresh layout and returns the layout. */
    public SmartRefreshLayout createRefreshLayout(Context context) {
        // Needs setWebView first, and the web view must not have a parent yet, because
        // ViewGroup.addView rejects a null child or one already attached elsewhere. Each call
        // makes a new layout and replaces the one that getRefreshLayout returns.
        refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return refreshLayout;
    }

    /**
     * Shows the back button when there is a page to go back to; back goes one page back.
     */
    public void configureNavBar() {
        // Skipped without error when the app or its bar is not set yet.
        if (app == null || app.getNavigationBar() == null) {
            return;
        }
        // With only the launch page open (count 1) the back button is hidden, and from two pages
        // up it shows. The bar is shared, so the last page to configure it sets both the state and
        // the listener.
        app.getNavigationBar().hideBackButton(app.getPageCount() <= 1);
        app.getNavigationBar().setOnBackClickListener(v -> app.goBack(1, null));
    }

    public void setupView(View rootView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        configureNavBar();
    }
}

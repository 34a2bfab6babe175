/*
 * Shows one mini-program page in a web view and applies that page's configured style to the app's
 * navigation bar, status bar and pull-to-refresh layout. onCreateView gets a web view from the
 * factory and wraps it in a refresh layout. It then calls setupView, which calls loadPage to build
 * the page URL from the app index URL, the page path and the page data and options, and loads it.
 * applyPageStyle runs on every onCreateView and again when the page is shown, once viewCreated is
 * set. Show and hide transitions from hiding, resuming and stopping are forwarded to the app
 * lifecycle service.
 */
package com.belnetro.sdk.mp.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.common.MPFileSavePath;
import com.belnetro.sdk.mp.config.MiniProgramPageModel;
import com.belnetro.sdk.mp.image.ImageLoader;
import com.belnetro.sdk.mp.image.ImageLoaderCallback;
import com.belnetro.sdk.mp.image.ImageResult;
import com.belnetro.sdk.mp.utils.MPStatusBarUtil;
import com.belnetro.sdk.mp.utils.UrlUtils;

import java.io.File;

public class MiniProgramWebPage extends MiniProgramBasePage {
    /**
     * Inflated at most once while non-null; later onCreateView calls reuse it and only reapply the
     * style.
     */
    private View rootView;
    /**
     * The last URL built by loadPage, including fragment and query.
     */
    private String currentUrl;
    /**
     * Set after the first onCreateView and never cleared in this class; it gates style refreshes
     * from show events.
     */
    private boolean viewCreated;

    public static MiniProgramWebPage newInstance() {
        Bundle args = new Bundle();
        MiniProgramWebPage page = new MiniProgramWebPage();
        page.setArguments(args);
        return page;
    }

    /**
     * Reads each setting for this page's path from the app config and writes it to app-level
     * views, so whichever page ran this last decides what the navigation and status bars look
     * like.
     */
    private void applyPageStyle() {
        //下拉刷新设置
        getRefreshLayout().setEnableRefresh(getApp().getAppConfig().isEnablePullDownRefresh(getApp().getContext(), getPageModel().getPagePath()));

        String navigationBarBackgroundColor = getApp().getAppConfig().getNavigationBarBackgroundColor(getApp().getContext(), getPageModel().getPagePath());
        getApp().getNavigationBar().setBackgroundColor(Color.parseColor(navigationBarBackgroundColor));
        // The status bar view always takes the same color as the navigation bar here.
        getApp().getStatusBarView().setBackgroundColor(Color.parseColor(navigationBarBackgroundColor));
        String navigationBarTextStyle = getApp().getAppConfig().getNavigationBarTextStyle(getApp().getContext(), getPageModel().getPagePath());
        // Only the exact value "white" gives white title text and light status bar content;
        // anything else, including null, gives black text and dark content.
        if ("white".equals(navigationBarTextStyle)) {
            getApp().getNavigationBar().setTitleTextColor(Color.WHITE);
            MPStatusBarUtil.setStatusBarLightContent(getActivity());
        } else {
            getApp().getNavigationBar().setTitleTextColor(Color.BLACK);
            MPStatusBarUtil.setStatusBarDarkContent(getActivity());
        }
        getApp().getNavigationBar().setTitle(getApp().getAppConfig().getNavigationBarTitleText(getApp().getContext(), getPageModel().getPagePath()));
        String backgroundColor = getApp().getAppConfig().getBackgroundColor(getApp().getContext(), getPageModel().getPagePath());
        if (!TextUtils.isEmpty(backgroundColor)) {
            getRefreshLayout().getRefreshHeader().getView().setBackgroundColor(Color.parseColor(backgroundColor));
        }
        String imageSrc = getApp().getAppConfig().getTitleImage(getApp().getContext(), getPageModel().getPagePath());
        if (!TextUtils.isEmpty(imageSrc)) {
            // A "./" path keeps its slash after the dot, for example "./img/t.png" becomes runtime
            // path plus "/img/t.png".
            if (imageSrc.startsWith("./")) {
                imageSrc = (getApp().isRemoteDebugEnabled() ? getApp().getLaunchConfiguration().getRemoteDebuggerConfig().getRemoteAddress() + File.separator :
                        MPFileSavePath.getRuntimePath(getApp().getAppInfo().getAppId())) + imageSrc.substring(imageSrc.indexOf("./") + 1);
            } else if (!imageSrc.startsWith("http")) {
                // Other relative paths are appended to the runtime path with no separator added.
                imageSrc = MPFileSavePath.getRuntimePath(getApp().getAppInfo().getAppId()) + imageSrc;
            }

            getApp().getNavigationBar().showTitleImageButton();
            // The title image button is shown before loading; http sources are passed as strings
            // and local ones as files.
            ImageLoader.getInstance().loadBitmap(getContext(), imageSrc.startsWith("http") ? imageSrc : new File(imageSrc), new ImageLoaderCallback<ImageResult>() {
                @Override
                public void onSuccess(ImageResult... result) {
                    if (result != null) {
                        if (result.length != 0) {
                            if (result[0].getBitmap() != null) {
                                getApp().getNavigationBar().getNagiationBarTitleImageButton().setImageBitmap(result[0].getBitmap());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(ImageResult... imageResult) {

                }
            });
        }
        String transparentTitle = getApp().getAppConfig().getTransparentTitle(getApp().getContext(), getPageModel().getPagePath());
        // Runs after the colors above are set, so "always" overrides them with transparency.
        if ("always".equals(transparentTitle)) {
            getApp().getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
            getApp().getStatusBarView().setBackgroundColor(Color.TRANSPARENT);
        } else if ("auto".equals(transparentTitle)) {

        }

        //设置页面标题栏风格，hide、custom（没有导航栏）时隐藏导航栏，默认显示
        String navigationStyle = getApp().getAppConfig().getNavigationStyle(getApp().getContext(), getPageModel().getPagePath());
        // Both "hide" and "custom" remove the navigation bar; any other value shows it.
        if ("hide".equals(navigationStyle)) {
            getApp().getNavigationBar().setVisibility(View.GONE);
        } else if ("custom".equals(navigationStyle)) {
            getApp().getNavigationBar().setVisibility(View.GONE);
        } else {
            getApp().getNavigationBar().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds index URL, then "#" and the page path, then a query. For example index "I", path
     * "pages/home", data "a=1" and options "b=2" give "I#pages/home?a=1&b=2"; the query sits
     * inside the fragment. A null model falls back to this page's own model.
     */
    public void loadPage(MiniProgramPageModel model) {
        if (model == null) {
            model = getPageModel();
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getApp().getIndexUrl());
        if (!TextUtils.isEmpty(model.getPagePath())) {
            sb.append("#" + model.getPagePath());
        }

        //将pageData合并到url中
        String pageData = UrlUtils.buildQueryParams(model.getPageData());
        if (!TextUtils.isEmpty(pageData)) {
            sb.append("?" + pageData);
        }

        //将pageOptions合并到url中
        String pageOptions = UrlUtils.buildQuery(model.getPageOptions());
        if (!TextUtils.isEmpty(pageOptions)) {
            if (TextUtils.isEmpty(pageData)) {
                sb.append("?" + pageOptions);
            } else if (sb.toString().endsWith("&")) {
                sb.append(pageOptions);
            } else {
                sb.append("&" + pageOptions);
            }
        }

        currentUrl = sb.toString();
        //刷新路由中参数的对象
        getApp().getLifecycleService().updateQueryParams(UrlUtils.getFragmentQueryParameters(currentUrl));
        getWebView().loadUrl(currentUrl);
    }

    public void attachWebView() {
        // The factory is told whether single web view mode is enabled in the global config.
        setWebView(getWebViewFactory().createWebView(this, getApp().getGlobalAppsConfig().enableRunSingleWebViewMode()));
    }

    public void refreshStyleIfViewCreated() {
        if (viewCreated) {
            applyPageStyle();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.gien_mini_program_fragment_web, container, false);

            attachWebView();

            // The refresh layout is added to the container only when the web view has no parent
            // yet; otherwise nothing is added to this page's container.
            if (getWebView().getParent() == null) {
                FrameLayout webContainer = rootView.findViewById(R.id.webContainer);
                webContainer.addView(createRefreshLayout(getContext()), new FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, // 宽度为父容器宽度
                        LinearLayout.LayoutParams.MATCH_PARENT // 高度为父容器高度
                ));
            }

            setupView(rootView, inflater, container, savedInstanceState);
        }
        // Runs even when the root view was reused, then marks the view as created so later show
        // events can restyle.
        applyPageStyle();
        viewCreated = true;

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        //通知前端页面切换
        if (!hidden) {
            // On show, the navigation bar is configured and the style reapplied before onPageShow
            // is reported.
            configureNavBar();
            refreshStyleIfViewCreated(); //重新设置一次样式

            getApp().getLifecycleService().onPageShow();
        } else {
            getApp().getLifecycleService().onPageHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports only while not hidden, so hidden tab pages raise no show or hide events on
        // resume or stop; onHiddenChanged covers hidden transitions.
        if (!isHidden()) {
            getApp().getLifecycleService().onPageShow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (!isHidden()) {
            getApp().getLifecycleService().onPageHide();
        }
    }

    @Override
    public void setupView(View rootView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.setupView(rootView, inflater, container, savedInstanceState);

        // Loads this page's own model after the base view setup has finished.
        loadPage(getPageModel());
    }
}

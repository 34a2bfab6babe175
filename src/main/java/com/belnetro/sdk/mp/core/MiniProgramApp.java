/*
 * Runtime object for one running mini program: it owns the app config, storage, JS bridge and a
 * stack of pages, and registers itself with the apps manager on construction. The activity,
 * fragment navigation, navigation bar, loading page and content view are injected later through
 * setters. Most navigation methods assume the activity and fragment navigation are already set.
 * createPage pushes each new page and getCurrentPage reads the top; goBack, restartApp and
 * closeAllPages pop the stack in step with the fragment back stack. In single-webview mode, back
 * and restart act on the current page's WebView instead.
 */
package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.belnetro.sdk.mp.common.MPFileSavePath;
import com.belnetro.sdk.mp.config.MiniProgramAppConfig;
import com.belnetro.sdk.mp.config.MiniProgramPageModel;
import com.belnetro.sdk.mp.config.MiniProgramTabbarConfig;
import com.belnetro.sdk.mp.manager.MiniProgramAppNativePageManager;
import com.belnetro.sdk.mp.navbar.MiniProgramNavigationBar;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.page.MiniProgramActivity;
import com.belnetro.sdk.mp.page.MiniProgramBasePage;
import com.belnetro.sdk.mp.page.MiniProgramTabPage;
import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.sdk.MPLaunchConfiguration;
import com.belnetro.sdk.mp.sdk.MiniProgramGlobalAppsConfig;
import com.belnetro.sdk.mp.storage.sp.MiniProgramStorage;
import com.belnetro.sdk.mp.utils.UrlUtils;
import com.belnetro.sdk.mp.views.toastview.ToastViewDialog;
import com.belnetro.sdk.mp.web.api.NavigatorApi;
import com.belnetro.sdk.mp.web.api.PageApi;
import com.belnetro.sdk.mp.web.api.RpcApi;
import com.belnetro.sdk.mp.web.api.StorageApi;
import com.belnetro.sdk.mp.web.api.UIApi;
import com.belnetro.sdk.mp.web.bridge.Callback;
import com.belnetro.sdk.mp.web.bridge.JSBridge;

import java.util.Map;
import java.util.Stack;

public final class MiniProgramApp {
    private Context context;
    private MiniProgramAnoleInfo appInfo;
    private MiniProgramAppConfig appConfig;
    private MiniProgramActivity activity;

    private MiniProgramAppNativePageManager nativePageManager;
    private MiniProgramGlobalAppsConfig globalAppsConfig;
    private JSBridge jsBridge;
    private MPLaunchConfiguration launchConfig;

    private MiniProgramNavigationBar navigationBar;


    private FragmentNavigation fragmentNavigation;

    private MiniProgramWebviewFactory webviewFactory;

    /**
     * Fixed at construction: true only when a launch configuration with a remote debugger config
     * was supplied; getIndexUrl uses it to choose where pages load from.
     */
    private boolean remoteDebugEnabled;
    private ToastViewDialog toastDialog;

    private IAnoleLoadingPage loadingPage;
    private View contentView;
    /**
     * Pages in creation order; the last element is the current page.
     */
    private Stack<MiniProgramBasePage> pageStack = new Stack<>();
    private MiniProgramStorage storage;
    private AnoleLifecycleService lifecycleService;


    public MiniProgramApp(Context context, MiniProgramAnoleInfo anoleInfo, MiniProgramGlobalAppsConfig globalAppsConfig, MPLaunchConfiguration launchConfiguration) {
        this.context = context;
        this.remoteDebugEnabled = launchConfiguration != null && launchConfiguration.getRemoteDebuggerConfig() != null;
        this.appInfo = anoleInfo;
        this.launchConfig = launchConfiguration;
        this.globalAppsConfig = globalAppsConfig;
        this.nativePageManager = new MiniProgramAppNativePageManager();
        // anoleInfo must not be null, because its app id keys both the app config and the per-app
        // storage.
        this.appConfig = new MiniProgramAppConfig(context, anoleInfo.getAppId(), globalAppsConfig);
        this.webviewFactory = new MiniProgramWebviewFactory();
        this.storage = new MiniProgramStorage(context, anoleInfo.getAppId());
        this.toastDialog = new ToastViewDialog(context);
        this.jsBridge = new JSBridge();
        // The bridge is filled before the app is registered with the apps manager at the end of
        // the constructor.
        registerJsApis();

        lifecycleService = new AnoleLifecycleService();
        AnoleInternalClient.getInstance().getAppsManager().register(MiniProgramApp.this);
    }


    /**
     * Registers the five built-in APIs under their own names, then lets an optional extension
     * register more on the same bridge, keyed by this app's id.
     */
    private void registerJsApis() {
        getJsBridge().register(NavigatorApi.apiName, NavigatorApi.class);
        getJsBridge().register(PageApi.apiName, PageApi.class);
        getJsBridge().register(StorageApi.apiName, StorageApi.class);
        getJsBridge().register(RpcApi.apiName, RpcApi.class);
        getJsBridge().register(UIApi.apiName, UIApi.class);

        //允许外部注册api
        if (AnoleInternalClient.getInstance().getExtensionWebApiRegister() != null) {
            AnoleInternalClient.getInstance().getExtensionWebApiRegister().register(appInfo.getAppId(), getJsBridge());

        }


    }


    /**
     * Unwinds the fragment back stack by the full page count, clears the apps manager's current
     * app and this app's page stack, then finishes the activity. Fragment navigation and the
     * activity must both be set.
     */
    public void closeAllPages(Map<String, Object> closePageMap) {


        int step = pageStack.size();
        getFragmentNavigation().navigateBackBy(step);

        AnoleInternalClient.getInstance().getAppsManager().clearCurrent();
        pageStack.clear();
        finishActivity();
    }


    public void restartApp(){
        // In single-webview mode only the current web page is reloaded from its own page model,
        // and the page stack is left as it is.
        if (globalAppsConfig.enableRunSingleWebViewMode()) {
            if (getCurrentPage() != null && getCurrentPage() instanceof MiniProgramWebPage) {
                ((MiniProgramWebPage) getCurrentPage()).loadPage(getCurrentPage().getPageModel());
            }
            return;
        }

        // Otherwise every page is popped and the activity's navigation controller is reset,
        // without finishing the activity.
        int step = pageStack.size();
        getFragmentNavigation().navigateBackBy(step);
        AnoleInternalClient.getInstance().getAppsManager().clearCurrent();
        pageStack.clear();

        getActivity().resetNavController();

    }


    public void setActivity(MiniProgramActivity activity) {
        this.activity = activity;
    }

    public void setLoadingPage(IAnoleLoadingPage loadingView) {
        this.loadingPage = loadingView;
    }

    public void setFragmentNavigation(FragmentNavigation fragmentNavigation) {
        this.fragmentNavigation = fragmentNavigation;
    }

    public void setNavigationBar(MiniProgramNavigationBar navigationBar) {
        this.navigationBar = navigationBar;
    }

    public void setContentView(View view) {
        this.contentView = view;
    }


    public void finishActivity() {
        getActivity().finish();
    }

    public MiniProgramBasePage createPage(MiniProgramPageModel pageModel) {

        MiniProgramTabbarConfig tabbarConfig = pageModel.getTabbarConfig();
        MiniProgramBasePage page = null;
        // A model whose tab bar config has at least one tab gets a tab page; anything else,
        // including a null config, gets a web page.
        if (tabbarConfig != null && tabbarConfig.getTabs().size() > 0) {
            page = MiniProgramTabPage.newInstance();
        } else {
            page = MiniProgramWebPage.newInstance();
        }
        page.setApp(this);
        page.setPageModel(pageModel);
        // Pushed here, so the new page becomes the current page before it is shown.
        pageStack.add(page);
        page.setWebViewFactory(webviewFactory);
        return page;
    }

    /**
     * The path must equal the tab path exactly. Returns that tab's text (the tab host's tag), or
     * "" when the path is empty, there are no tabs or nothing matches.
     */
    public String getTabTitle(String pagePath) {
        if (TextUtils.isEmpty(pagePath)) {
            return "";
        }
        MiniProgramTabbarConfig config = appConfig.getTabbarConfig();
        if (config == null || config.getTabs() == null || config.getTabs().isEmpty()) {
            return "";
        }
        for (int i = 0; i < config.getTabs().size(); i++) {
            MiniProgramTabbarConfig.Tab tab = config.getTabs().get(i);
            // Null entries in the tab list are skipped rather than failing the lookup.
            if (tab == null) {
                continue;
            }
            if (pagePath.equals(tab.getPagePath())) {
                return tab.getText();
            }

        }
        return "";
    }


    public MiniProgramActivity getActivity() {
        return activity;
    }

    public AnoleLifecycleService getLifecycleService() {
        return lifecycleService;
    }


    public String getIndexPath() {
        return appConfig.getFirstPagePath();
    }

    public Context getContext() {
        return context;
    }

    public MiniProgramBasePage getCurrentPage() {
        // Reads the top of the stack without popping; returns null when no page has been created
        // yet.
        if (getPageCount() > 0) {
            return pageStack.get(getPageCount() - 1);
        }

        return null;
    }

    public Map<String, Object> getExtraData() {
        // Returns null when the app was launched without a configuration.
        if (launchConfig == null) {
            return null;
        }
        return launchConfig.getExtraData();
    }

    public FragmentNavigation getFragmentNavigation() {
        return fragmentNavigation;
    }

    public int getPageCount() {
        return pageStack.size();
    }

    public JSBridge getJsBridge() {
        return jsBridge;
    }

    public MiniProgramAnoleInfo getAppInfo() {
        return appInfo;
    }

    public MiniProgramAppConfig getAppConfig() {
        return appConfig;
    }

    public MiniProgramAppNativePageManager getActivityStack() {
        return nativePageManager;
    }

    public MiniProgramGlobalAppsConfig getGlobalAppsConfig() {
        return globalAppsConfig;
    }

    public MiniProgramNavigationBar getNavigationBar() {
        return navigationBar;
    }

    public MPLaunchConfiguration getLaunchConfiguration() {
        return launchConfig;
    }

    /**
     * The query string is split into page data. isTabPage gets the path without the query. A tab
     * bar config is attached only when it is valid.
     */
    public MiniProgramPageModel createPageModel(String urlIncludeParams) {
        MiniProgramPageModel model = new MiniProgramPageModel();
        String pagePath = UrlUtils.stripQuery(urlIncludeParams);
        model.setPagePath(pagePath);
        model.setPageData(UrlUtils.getQueryParameters(urlIncludeParams));

        if (isTabPage(pagePath)) {
            // Non-tab pages, and tab pages whose config is missing or invalid, keep a null tab bar
            // config, which makes createPage build a web page for them.
            model.setTabbarConfig(appConfig.getTabbarConfig() != null && appConfig.getTabbarConfig().isValid() ? appConfig.getTabbarConfig() : null);

        }


        return model;
    }

    public String getLaunchPath() {
        // A non-empty redirect path from the launch configuration wins; otherwise the app config's
        // first page path is used.
        if (launchConfig != null && !TextUtils.isEmpty(launchConfig.getRedirectPath())) {
            return launchConfig.getRedirectPath();
        }
        return getIndexPath();
    }

    public View getContentView() {
        return contentView;
    }

    public MiniProgramStorage getStorage() {
        return storage;
    }

    public View getStatusBarView() {
        return getActivity().getStatusBarView();
    }

    /**
     * Answers the JS request with the given id with the data the app was launched with.
     */
    public void dispatchCallback(int requestId, Callback callback) {
        Map<String, Object> launchData = new java.util.HashMap<>();
        launchData.put("requestId", requestId);
        launchData.put("path", getLaunchPath());
        // query and extraData both come out null when there is no launch configuration.
        launchData.put("query", launchConfig != null ? launchConfig.getLaunchParams() : null);
        launchData.put("extraData", getExtraData());
        // Responds with code 1, an empty message and the launch data as a JSON object.
        callback.respond(1, "", new org.json.JSONObject(launchData));
    }

    public ToastViewDialog getToastDialog() {
        return toastDialog;
    }

    public String getIndexUrl() {
        String baseUrl = isRemoteDebugEnabled() ? getLaunchConfiguration().getRemoteDebuggerConfig().getRemoteAddress() : "file://" + MPFileSavePath.getRuntimePath(appInfo.getAppId()).substring(0, MPFileSavePath.getRuntimePath(appInfo.getAppId()).length() - 1);
        return String.format("%s/index.html", baseUrl);
    }

    public boolean isRemoteDebugEnabled() {
        return remoteDebugEnabled;
    }


    /**
     * Compares the whole argument with each tab's page path, so a path that still carries a query
     * string does not match; createPageModel strips the query before calling this.
     */
    public boolean isTabPage(String pagePathIncludeParams) {
        if (TextUtils.isEmpty(pagePathIncludeParams)) {
            return false;
        }
        MiniProgramTabbarConfig config = appConfig.getTabbarConfig();
        if (config == null || config.getTabs() == null || config.getTabs().isEmpty()) {
            return false;
        }
        for (int i = 0; i < config.getTabs().size(); i++) {
            MiniProgramTabbarConfig.Tab tab = config.getTabs().get(i);
            if (tab == null) {
                continue;
            }
            if (pagePathIncludeParams.equals(tab.getPagePath())) {
                return true;
            }

        }
        return false;
    }

    /**
     * 按步数退回页面
     */
    public void goBack(int step, Callback callback) {
        // A step of 0 returns without calling the callback.
        if (step == 0) {
            return;
        }

        // Negative steps are treated as one step back.
        if (step <= 0) {
            step = 1;
        }
        // In single-webview mode the step moves the current WebView's history only if it can go
        // back that far, and the page stack is untouched; the callback succeeds either way.
        if (globalAppsConfig.enableRunSingleWebViewMode()) {
            if (getCurrentPage() != null && getCurrentPage() instanceof MiniProgramWebPage) {
                WebView webView = getCurrentPage().getWebView();
                if (webView.canGoBackOrForward(-step)) {
                    getCurrentPage().getWebView().goBackOrForward(-step);
                }
            }
            if (callback != null) {
                callback.success();
            }
            return;
        }
        // The fragment stack is moved first, then the page stack is trimmed to match.
        getFragmentNavigation().navigateBackBy(step);

        if (pageStack.size() > 0) {
            // Going back as far as or past the stack size keeps the root page. With 3 pages and
            // step 5, 2 pages are popped; with 3 pages and step 1, one is popped.
            if (step >= pageStack.size()) {
                int popCount = pageStack.size() - 1;
                for (int i = 0; i < popCount; i++) {
                    pageStack.pop();
                }
            } else {
                for (int i = 0; i < step; i++) {
                    pageStack.pop();
                }
            }


        }

        if (callback != null) {
            callback.success();
        }
    }

}

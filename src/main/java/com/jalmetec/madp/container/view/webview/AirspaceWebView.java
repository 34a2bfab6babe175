/*
 * A WebView that sets itself up for the hybrid container in every constructor and forwards scroll
 * changes to one optional listener set from outside.
 */
package com.jalmetec.madp.container.view.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.RuntimeUtil;

public class AirspaceWebView extends WebView {

    private IWebviewScrollChanged onScrollChangedCallback;

    public AirspaceWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    public AirspaceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public AirspaceWebView(Context context) {
        super(context);
        initSettings();
    }



    /**
     * Runs from each constructor. Because it is public, calling it again reapplies the settings
     * and appends the user-agent marker a second time.
     */
    public void initSettings() {
        WebSettings settings = this.getSettings();
        String ua = settings.getUserAgentString();
        // The marker is appended with no separator, so a default agent ending in "Safari/537.36",
        // with version code 12, becomes "...Safari/537.36MadpHybridJs/12".
        settings.setUserAgentString(ua + "MadpHybridJs/" + RuntimeUtil.getVersionCode(getContext()));
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setBuiltInZoomControls(true); // 设置支持缩放
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        // 4 × 1024 × 1024 = 4,194,304 bytes for the application cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 4);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSavePassword(false);
        settings.setAppCacheEnabled(true);//应用可以有缓存
        settings.setAllowFileAccess(true);// 允许访问文件

        /*DEBUG模式下允许调试*/
        if (LogUtils.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is turned on only when LogUtils reports debug mode. The call is
            // static, so it applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // 5.0以上允许第三方Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, third-party cookie acceptance is set per WebView, so only
            // this instance is affected.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

    }

    public IWebviewScrollChanged getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener runs after the base class has updated, and gets the new and old scroll
        // offsets; null means no listener.
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScrollChanged(l, t, oldl, oldt);
    }
    public void setOnScrollChangedCallback(IWebviewScrollChanged callback) {
        this.onScrollChangedCallback = callback;
    }
}

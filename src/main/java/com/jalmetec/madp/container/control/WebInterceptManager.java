/*
 * Process-wide holder for one custom WebChromeClient and one WebViewClient; callers register them
 * through the setters and read them back later. Both fields stay null until set, and each setter
 * replaces the previous value.
 */
package com.jalmetec.madp.container.control;

import com.jalmetec.madp.container.view.webview.CustomWebChromeClient;
import com.jalmetec.madp.container.view.webview.CustomWebViewClient;

/**
 * Web注入机制管理类
 */
public class WebInterceptManager {
    private static WebInterceptManager instance;
    /**
     * 自定义Web拦截器
     */
    private CustomWebChromeClient chromeClient;

    /**
     * 自定义Web拦截器
     */
    private CustomWebViewClient viewClient;

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from creating two instances.
     */
    public static WebInterceptManager getInstance() {
        if (instance == null) {
            synchronized (WebInterceptManager.class) {
                if (instance == null) {
                    instance = new WebInterceptManager();
                }
            }
        }
        return instance;
    }

    public CustomWebChromeClient getChromeClient() {
        return chromeClient;
    }

    public CustomWebViewClient getViewClient() {
        return viewClient;
    }

    public void setChromeClient(CustomWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    public void setViewClient(CustomWebViewClient viewClient) {
        this.viewClient = viewClient;
    }
}

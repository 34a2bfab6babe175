package com.jalmetec.madp.container.callback;

/**
 * 页面加载回调管理
 */
public interface IWebViewLoaderCallbackManager {

    void addCallback(String key, ILoadCallback callback);

    ILoadCallback getCallbackByKey(String key);
}

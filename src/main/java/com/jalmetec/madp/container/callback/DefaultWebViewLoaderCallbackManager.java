package com.jalmetec.madp.container.callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 默认的页面加载回调管理，按key保存回调
 */
public class DefaultWebViewLoaderCallbackManager implements IWebViewLoaderCallbackManager {

    private static volatile DefaultWebViewLoaderCallbackManager instance;

    private final Map<String, ILoadCallback> callbacks = new ConcurrentHashMap<>();

    public static DefaultWebViewLoaderCallbackManager getInstance() {
        if (instance == null) {
            synchronized (DefaultWebViewLoaderCallbackManager.class) {
                if (instance == null) {
                    instance = new DefaultWebViewLoaderCallbackManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void addCallback(String key, ILoadCallback callback) {
        callbacks.put(key, callback);
    }

    @Override
    public ILoadCallback getCallbackByKey(String key) {
        return callbacks.get(key);
    }
}

/*
 * Process-wide holder of the single cookie store that gateway requests and the container share.
 */
package com.jalmetec.madp.network.cookie;

import com.jalmetec.madp.network.cookie.store.MemoryCookieStore;

/**
 * 网关请求与容器共用的 Cookie 存储入口（单例）。
 */
public class RpcCookieJar {

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final RpcCookieJar instance = new RpcCookieJar();

    /**
     * Null until setCookieStore is called; getCookieStore returns null before then.
     */
    private MemoryCookieStore cookieStore;

    public static RpcCookieJar getInstance() {
        return instance;
    }

    public MemoryCookieStore getCookieStore() {
        return cookieStore;
    }

    public void setCookieStore(MemoryCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }
}

/*
 * Keeps OkHttp cookies in one list in memory. add replaces a cookie with the same name, domain and
 * path, and getFormatCookie builds a Cookie header value for a URL. Both are synchronized on the
 * store, so adds and reads from several threads do not interleave. Expired cookies are only
 * removed when a read passes over them.
 */
package com.jalmetec.madp.network.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 内存中的 Cookie 存储：同名同域同路径的 Cookie 后到者替换先到者，过期的取时丢弃。
 */
public class MemoryCookieStore {

    private final List<Cookie> cookies = new ArrayList<>();

    public synchronized void add(HttpUrl url, List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            // Each incoming cookie scans the whole list, so earlier duplicates in the same batch
            // are replaced too, and the last one wins.
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            // Added even when already expired; the next read removes it.
            cookies.add(cookie);
        }
    }

    /** url 可发送的 Cookie，格式 "a=1; b=2"；没有时为空串 */
    public synchronized String getFormatCookie(HttpUrl url) {
        StringBuilder sb = new StringBuilder();
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Expiry is checked for every stored cookie, whatever URL is asked for, so one read
            // prunes the whole store.
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(cookie.name()).append('=').append(cookie.value());
            }
        }
        return sb.toString();
    }

    public String getFormatCookie(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // A string HttpUrl cannot parse gives "" instead of an exception.
        return httpUrl == null ? "" : getFormatCookie(httpUrl);
    }
}

/*
 * Bridge calls that read and write the mini program's key-value storage, reached through
 * page.getApp().getStorage(). Values are always stored and returned as strings, and every call
 * answers JS at once through the callback.
 */
package com.belnetro.sdk.mp.web.api;

import android.webkit.WebView;

import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.web.bridge.Callback;
import com.belnetro.sdk.mp.web.bridge.IBridgeImpl;

import org.json.JSONObject;

/**
 * 存储相关操作
 */
public class StorageApi implements IBridgeImpl {

    public static String apiName="storage";

    /** Keeps params.value under params.key in the mini program's own store. */
    public static void setStorage(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        String key = params.optString("key");
        // Only setStorage rejects an empty or missing key; getStorage and removeStorage pass "" on
        // to the storage as a key.
        if (key.isEmpty()) {
            callback.fail("key不能为空");
            return;
        }
        // A missing value is stored as the empty string, and an object or number value is stored
        // as its text, because optString converts it.
        page.getApp().getStorage().put(key, params.optString("value"));
        callback.success();
    }

    public static void getStorage(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        // A key that is not stored yields "", the same answer as a stored empty string.
        callback.successWith(page.getApp().getStorage().getString(params.optString("key"), ""));
    }

    public static void removeStorage(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        page.getApp().getStorage().remove(params.optString("key"));
        callback.success();
    }

    public static void clearStorage(MiniProgramWebPage page, WebView webView, JSONObject params, Callback callback) {
        page.getApp().getStorage().clear();
        callback.success();
    }
}

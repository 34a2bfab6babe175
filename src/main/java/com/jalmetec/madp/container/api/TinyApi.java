/*
 * Serves the tiny bridge module with one method that always replies success.
 */
package com.jalmetec.madp.container.api;

import android.webkit.WebView;

import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.view.IAirspaceFragment;

import org.json.JSONObject;

/**
 * 小程序相关 JsBridge Api
 */
public class TinyApi implements IBridgeImpl {

    public static String RegisterName = "tiny";

    /**
     * Ignores its request and replies success with a fixed text message; it gathers no system
     * data.
     */
    public static void getSystemInfo(IAirspaceFragment fragment,
                                    WebView webView,
                                    JSONObject jsonObject,
                                    Callback callback) {

        callback.applySuccess("调用成功啦");
    }
}

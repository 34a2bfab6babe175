/*
 * Bridge API, registered as "appState", that lets a web page subscribe to app-state changes by
 * setting a static listener that relays each boolean to the page's callback as text.
 */
package com.jalmetec.madp.container.api;

import android.webkit.WebView;

import com.jalmetec.madp.container.AppStateListener;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.view.IAirspaceFragment;

import org.json.JSONObject;

public class AppStateApi implements IBridgeImpl {


    /**
     * 注册名称
     */
    public static String RegisterName = "appState";


    public static AppStateListener mListener;


    public static void setOnAppState(AppStateListener listener) {
        mListener = listener;
    }


    public static void onAppState(IAirspaceFragment airspaceFragment, WebView webView, JSONObject args, Callback callback) {

        // Each call replaces the previous listener, so only the latest page callback gets updates,
        // and true arrives as "true".
        setOnAppState(appState -> callback.applySuccess(String.valueOf(appState)));

    }
}

/*
 * Sends one bridge call's outcome back to the page by running a JavaScript call that hands a JSON
 * message to the page's bridge object. Results are wrapped as {code, msg, result} inside
 * {responseId: port, responseData}, and the port identifies the call; load errors are sent as a
 * handleError event instead. The web view is held weakly, so a callback kept by a long task does
 * not keep a closed page alive; sending then does nothing. Script runs are posted to the main
 * thread, so any thread may call these methods.
 */
package com.jalmetec.madp.container.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 向JS回传调用结果
 */
public class Callback {

    private static final String messageTemplate = "javascript:JSBridge._handleMessageFromNative(%s);";

    /**
     * evaluateJavascript must run on the UI thread; posting to the main looper lets callers use
     * any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String port;

    private final WeakReference<WebView> viewRef;

    public Callback(String port, WebView webView) {
        this.port = port;
        this.viewRef = new WeakReference<>(webView);
    }

    /**
     * 回调唯一标识
     */
    public String getPort() {
        return port;
    }

    public void applySuccess() {
        // Code 1 means success and 0 failure; the result here is an empty object and msg is empty.
        apply(1, "", new JSONObject());
    }

    public void applySuccess(Object result) {
        apply(1, "", result);
    }

    public void applyFail(String msg) {
        apply(0, msg, new JSONObject());
    }

    /**
     * 返回结果码
     */
    private void apply(int code, String msg, Object result) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            // Strings and org.json values go in directly. Anything else, such as a map, a fastjson
            // object or a bean, is serialized with fastjson and parsed back, so it arrives as a
            // real JSON value and not as its toString. A bean with name "a" becomes {"name":"a"},
            // and null becomes a JSON null.
            if (result instanceof String || result instanceof JSONObject || result instanceof JSONArray) {
                json.put("result", result);
            } else {
                json.put("result", new JSONTokener(JSON.toJSONString(result)).nextValue());
            }
        } catch (JSONException e) {
            // Even after this failure the partly built message is still sent.
            e.printStackTrace();
        }
        apply(json);
    }

    /**
     * 发送到JS运行
     */
    public void apply(JSONObject response) {
        JSONObject json = new JSONObject();
        try {
            json.put("responseId", port);
            json.put("responseData", response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is placed into the call as an object literal. For port "12" the script is
        // JSBridge._handleMessageFromNative({"responseId":"12","responseData":{...}}).
        evaluate(String.format(messageTemplate, json));
    }

    /**
     * 页面加载失败事件
     *
     * @param url         当前url
     * @param description 错误信息
     */
    public void applyNativeError(String url, String description) {
        JSONObject error = new JSONObject();
        JSONObject event = new JSONObject();
        try {
            error.put("errorDescription", description);
            // errorCode carries this callback's port, which for JSBridge's early parse errors is
            // the fixed "3000".
            error.put("errorCode", port);
            error.put("errorUrl", url);
            event.put("handlerName", "handleError");
            event.put("data", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluate(String.format(messageTemplate, event));
    }

    private void evaluate(final String js) {
        final WebView webView = viewRef.get();
        if (webView == null) {
            return;
        }
        Context context = webView.getContext();
        // Nothing is sent to a page whose activity is finishing. When the context is not an
        // Activity, the script is posted regardless.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }
}

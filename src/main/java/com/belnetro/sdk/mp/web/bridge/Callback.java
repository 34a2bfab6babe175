/*
 * Sends results and events from native code back into the page's JavaScript. Every message is a
 * JSON object wrapped in a call to JSBridge._handleMessageFromNative and evaluated in the WebView
 * on the main thread. Replies carry responseId (this callback's id) and responseData {code, msg,
 * result}, while events and handler calls carry handlerName and data. The WebView is held only
 * weakly, and a send is silently dropped if the view is gone or its Activity is finishing.
 * checkBridge and callHandlerWithResult also pass the script's return value on to a ValueCallback.
 */
package com.belnetro.sdk.mp.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.utils.MPLogUtils;
import com.belnetro.sdk.mp.web.AirspaceWebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向JS回传调用结果
 */
public class Callback {

    /**
     * Matches a native reply to the JS call it answers; it is empty for callbacks made with the
     * view alone.
     */
    private String callbackId;

    /**
     * Stays null when the view passed in was null, which turns every send into a no-op.
     */
    private WeakReference<AirspaceWebView> viewRef;

    private static String messageTemplate = "javascript:JSBridge._handleMessageFromNative(%s);";

    /**
     * Evaluates to true while the page has no JSBridge object yet.
     */
    private static String bridgeCheckScript = "typeof window.JSBridge==='undefined'";

    /**
     * Shared by all instances; scripts are always posted here, so they run on the main thread
     * whichever thread called.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int timeout = 10000;

    public static int timeoutDefault = 10000;

    public Callback(AirspaceWebView view) {
        this.callbackId = "";
        if (view != null) {
            this.viewRef = new WeakReference<AirspaceWebView>(view);
        }
    }

    public Callback(String callbackId, AirspaceWebView view) {
        this.callbackId = callbackId;
        if (view != null) {
            this.viewRef = new WeakReference<AirspaceWebView>(view);
        }
    }

    private void sendToJs(String message) {
        // The JSON text is inserted into the script unquoted, so the JS handler receives it as an
        // object literal.
        evaluate(String.format(messageTemplate, message));
    }

    private void sendEvent(String handlerName, JSONObject data) {
        JSONObject event = new JSONObject();
        try {
            event.put("handlerName", handlerName == null ? "" : handlerName);
            event.put("data", data == null ? "" : data);
            sendToJs(String.valueOf(event));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理解析及运行Js代码
     */
    private void evaluate(final String js) {
        // Without a live view there is nowhere to run the script, so the message is dropped.
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        Context context = viewRef.get().getContext();
        MPLogUtils.logInfo("MiniProgramContainer", String.format("Callback:\noriginal JS=\n%s", js));
        // A finishing Activity gets no more scripts; a context that is not an Activity always
        // passes.
        if (!isContextAlive(context)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                viewRef.get().evaluateJavascript(js, null);
            }
        });
    }

    private void evaluateWithCallback(final String js, final ValueCallback<String> callback) {
        // These are the same checks as in evaluate; the only difference is that the script's
        // result is passed to callback.
        AirspaceWebView webView = viewRef == null ? null : viewRef.get();
        if (webView == null) {
            return;
        }
        Context context = webView.getContext();
        MPLogUtils.logInfo("MiniProgramContainer", String.format("Callback:\noriginal JS=\n%s", js));
        if (!isContextAlive(context)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                viewRef.get().evaluateJavascript(js, callback);
            }
        });
    }

    private boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }
        return true;
    }

    /**
     * 返回结果码
     */
    public void respond(int code, String msg, Object objects) {
        // Builds {code, msg, result}, where success uses code 1 and fail uses code 0.
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            String result;
            if (objects instanceof String) {
                result = ((String) objects);
            } else if (objects instanceof JSONObject) {
                result = ((JSONObject) objects).toString();
            } else {
                result = JSON.toJSON(objects).toString();
            }
            // The given object itself goes in as result, so a String stays a JSON string and a
            // JSONObject stays an object.
            json.put("result", objects);
            sendResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error, a failure reply carrying the exception text is sent instead.
            respond(0, e.toString(), new JSONObject());
        }
    }

    /**
     * 发送到JS运行
     */
    public void sendResponse(final JSONObject response) {
        JSONObject json = new JSONObject();
        try {
            // responseId lets JS find the pending call; with id "7", success() sends
            // {"responseId":"7","responseData":{"code":1,"msg":"","result":{}}}.
            json.put("responseId", callbackId);
            json.put("responseData", response);
            evaluate(String.format(messageTemplate, String.valueOf(json)));
        } catch (JSONException e) {
            e.printStackTrace();
            respond(0, e.toString(), new JSONObject());
        }
    }

    public void fail(String msg) {
        respond(0, msg, new JSONObject());
    }

    /**
     * 失败事件
     *
     * @param url         当前url
     * @param description 错误信息
     */
    public void reportError(String url, String description) {
        JSONObject error = new JSONObject();
        try {
            error.put("errorDescription", description);
            // The callback id is sent as errorCode, so an error reported through new
            // Callback("3000", view) carries errorCode "3000".
            error.put("errorCode", callbackId);
            error.put("errorUrl", url);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The event is sent from finally, so it goes out even if a field could not be added.
            sendEvent("handleError", error);
        }
    }

    /**
     * 发送消息
     */
    public void callHandler(String handlerName, JSONObject data) {
        // Unlike sendResponse, this carries no responseId, so JS receives an event for handlerName
        // rather than a reply.
        JSONObject json = new JSONObject();
        try {
            json.put("handlerName", handlerName == null ? "" : handlerName);
            // A null data is sent as "" rather than JSON null.
            json.put("data", data == null ? "" : data);
            evaluate(String.format(messageTemplate, String.valueOf(json)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回执行结果
     */
    public void callHandlerWithResult(String handlerName, JSONObject data, final ValueCallback<String> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("handlerName", handlerName == null ? "" : handlerName);
            json.put("data", data == null ? "" : data);
            evaluateWithCallback(String.format(messageTemplate, String.valueOf(json)), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void success() {
        // Sends code 1 with an empty message and an empty object as result.
        respond(1, "", new JSONObject());
    }

    public void successWith(String msg) {
        // The text is placed in result as a JSON string, not parsed, so a JSON reply body reaches
        // JS as a string rather than an object.
        respond(1, "", msg);
    }

    public void checkBridge(final ValueCallback<String> callback) {
        // The WebView passes the script's value to callback as text, "true" or "false".
        evaluateWithCallback(bridgeCheckScript, callback);
    }

    /**
     * 获取当前callBackId
     */
    public String getId() {
        return this.callbackId;
    }

}

package com.jalmetec.madp.container.control;

import android.webkit.WebView;

import com.jalmetec.madp.container.bridge.Callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面事件分发：页面通过JS API登记事件名与回调port，原生事件发生时按port回传
 */
public class EventHandler {

    private final Map<String, String> eventPorts = new ConcurrentHashMap<>();

    private final WebView webView;

    EventHandler(WebView webView) {
        this.webView = webView;
    }

    /**
     * 登记事件回调port
     */
    public void registerPort(String event, String port) {
        eventPorts.put(event, port);
    }

    public boolean hasEvent(String event) {
        return eventPorts.containsKey(event);
    }

    /**
     * 回传事件结果
     *
     * @return 事件是否已登记
     */
    public boolean send(String event, Object result) {
        String port = eventPorts.get(event);
        if (port == null) {
            return false;
        }
        new Callback(port, webView).applySuccess(result);
        return true;
    }

    public void onNbBack() {
        send("OnClickNbBack", "");
    }

    public void onNbLeft() {
        send("OnClickNbLeft", "");
    }

    public void onNbTitle(int index) {
        send("OnClickNbTitle", indexResult(index));
    }

    public void onMenuItemClick(int index) {
        send("OnClickMenuItem", indexResult(index));
    }

    private static JSONObject indexResult(int index) {
        JSONObject result = new JSONObject();
        try {
            result.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}

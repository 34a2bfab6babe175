/*
 * Passes a location result to the page: the string is parsed as a JSON object and sent as success.
 * Text that is not a JSON object, such as an array or plain words, is sent back as a failure with
 * a fixed message.
 */
package com.jalmetec.madp.container.api;

import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.map.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把定位结果回传给页面
 */
public class LocationResultCallback implements LocationManager.LocationEvent {

    private final Callback callback;

    public LocationResultCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocated(String location) {
        try {
            callback.applySuccess(new JSONObject(location));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.applyFail("获取失败!");
        }
    }
}

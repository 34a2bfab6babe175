/*
 * Serializable holder for a named event, an optional parameter map and an optional string
 * callback. The three constructors set the first one, two or all three of these, and anything not
 * given stays null until its setter is called.
 */
package com.belnetro.sdk.mp.web;

import android.webkit.ValueCallback;

import java.io.Serializable;
import java.util.Map;

public class EventTask implements Serializable {

    private String event;
    private Map<String, Object> param;
    /**
     * Null unless supplied by the three-argument constructor or by setValueCallback.
     */
    private ValueCallback<String> valueCallback;

    public EventTask(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public ValueCallback<String> getValueCallback() {
        return valueCallback;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }

    public void setValueCallback(ValueCallback<String> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public EventTask(String event, Map<String, Object> param) {
        this.event = event;
        this.param = param;
    }

    public EventTask(String event, Map<String, Object> param, ValueCallback<String> valueCallback) {
        this.event = event;
        this.param = param;
        this.valueCallback = valueCallback;
    }

}

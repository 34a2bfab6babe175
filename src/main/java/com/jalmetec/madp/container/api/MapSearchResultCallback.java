/*
 * Sends the place chosen on the map to the page unparsed; Callback puts strings into result as
 * they are, so the page receives a string, not an object.
 */
package com.jalmetec.madp.container.api;

import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.map.MapActivity;

/**
 * 把地图上选中的地点回传给页面
 */
public class MapSearchResultCallback implements MapActivity.SearchListener {

    private final Callback callback;

    public MapSearchResultCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSearched(String result) {
        callback.applySuccess(result);
    }
}

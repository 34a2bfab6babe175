/*
 * Exposes two H5 bridge calls. The first asks for coarse and fine location permission and, once
 * both are granted, starts a fix through the shared LocationManager, which reports back through a
 * LocationResultCallback wrapping the H5 callback. The second opens MapActivity at the given
 * coordinates and zoom. It then registers the callback's port for the "onMapOpen" event and hands
 * MapActivity a search listener that also wraps the callback.
 */
package com.jalmetec.tezongfu.jsapi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.jalmetec.madp.container.api.LocationResultCallback;
import com.jalmetec.madp.container.api.MapSearchResultCallback;
import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.control.WebloaderControl;
import com.jalmetec.madp.container.map.LocationManager;
import com.jalmetec.madp.container.map.MapActivity;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;

import java.util.List;

import org.json.JSONObject;

/***
 * 地图定位功能H5 Api
 */

public class MapLocationApi implements IBridgeImpl {

    public static String apiName = "mapLocation";

    /**
     * 定位功能
     */
    public static void getLocalData(IAirspaceFragment fragment, WebView webView, JSONObject data, final Callback callback) {
        PermissionsManager.with(fragment.getHostFragment().getActivity())
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Location starts only when every requested permission is granted; a
                        // partial grant sends nothing back to the page.
                        if (isAll) {
                            LocationManager locationManager = LocationManager.getInstance();
                            locationManager.locate(new LocationResultCallback(callback));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // A denial answers the page at once with a fixed failure message.
                        callback.applyFail("获取失败!");
                    }
                });
    }


    /***
     * 打开地图
     */
    public static void openMap(IAirspaceFragment fragment, WebView webView, JSONObject data, final Callback callback) {
        Context mContext = fragment.getHostFragment().getContext();
        fragment.getEventDispatcher().registerPort("onMapOpen", callback.getPort());
        // Zoom falls back to 18 when the page sends no scale. A missing latitude or longitude
        // becomes NaN, because optDouble returns NaN for an absent key.
        int scale = data.optInt("scale", 18);
        double latitude = data.optDouble("latitude");
        double longitude = data.optDouble("longitude");
        Intent intent = new Intent(mContext, MapActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("scale", scale);
        // The map's result comes back to the host activity under REQUEST_CODE_MAP, so that
        // activity's result handling must recognise this code.
        fragment.getHostFragment().getActivity().startActivityForResult(intent, WebloaderControl.REQUEST_CODE_MAP);
        // The search listener is set through a static method on MapActivity rather than carried in
        // the Intent.
        MapActivity.setSearchListener(new MapSearchResultCallback(callback));
    }

}

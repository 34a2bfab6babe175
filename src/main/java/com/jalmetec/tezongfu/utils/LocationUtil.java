/*
 * Gets one location fix and turns it into an address for a LocationCallback. startLocating asks
 * for location permissions, and on the granted path requestLocation checks that location mode and
 * at least one of GPS or network are on. It then picks network if that is enabled and GPS
 * otherwise, and listens for updates. The first fix removes the listener and is reverse-geocoded.
 * The callback then gets a list of at most one address, or null when location is off or geocoding
 * fails. The denied path does nothing, so the callback is not called then.
 */
package com.jalmetec.tezongfu.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.tezongfu.callback.LocationCallback;

import java.util.List;
import java.util.Locale;

/**
 * 说明： 获取手机定位的工具类
 */
public class LocationUtil {
    /**
     * 定位方式
     */
    private LocationManager locationManager;
    private Activity activity;
    /**
     * May be null; each call site checks it before use.
     */
    private LocationCallback callback;
    private final int updateCount = 2;

    public LocationUtil(Activity activity, LocationCallback callback){
        this.activity = activity;
        this.callback = callback;
    }
    /**
     * 对用户已开启定位权限进行处理
     */
    private void requestLocation() {
        // The system location mode and a provider must both be on; otherwise the callback gets
        // null at once.
        if (isLocationModeOn() && isProviderEnabled(1)) {
            String locationProvider = getAvailableProvider();
            requestUpdates(locationProvider);
        }else{
            if(callback!=null){
                callback.onAddressesFound(null);
            }
        }
    }

    /**
     * 反地理编码，即根据经纬度逆向解析地址
     */
    private void reverseGeocode(Location location) {
        if (location != null) {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());//解析经纬度
            try {
                // At most one address is asked for, so the list holds zero or one entry. On
                // failure the exception is printed and the callback gets null.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if(callback!=null){
                    callback.onAddressesFound(addresses);
                }
            } catch (Exception e) {
                // 解析失败
                e.printStackTrace();
                if(callback!=null){
                    callback.onAddressesFound(null);
                }
            }
        }
    }

    /**
     * 查询手机的定位模式
     */
    private boolean isLocationModeOn() {
        boolean isLocation = false;
        try {
            // Any mode other than off counts as on, and a missing setting counts as off.
            int locationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
            isLocation = locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            isLocation = false;
            e.printStackTrace();
        }
        return isLocation;
    }

    /**
     * 方法一：当存在GPS定位或网络定位模式其中一个开启，即为定位开启
     */
    private boolean isProviderEnabled(int locationMode) {
        boolean isProviderEnable = false;
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when GPS or network is enabled.
        if (gpsProvider || networkProvider) {
            isProviderEnable = true;
        }
        return isProviderEnable;
    }

    /**
     * 用户根据测试哪种方式可用
     */
    private String getAvailableProvider() {
        String providerName = LocationManager.GPS_PROVIDER;//默认的定位请求类型
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Example: GPS on and network off gives gps. With both on it gives network, because the
        // network check overrides the default.
        if (networkProvider) {
            providerName = LocationManager.NETWORK_PROVIDER;
        }
        return providerName;
    }

    /**
     * 显示地理位置经度和 纬度信息
     */
    private void logLocation(Activity activity, Location location) {
        if (null == location) {
            return;
        }
        long time = location.getTime();
        float accuracy = location.getAccuracy();
        double altitude = location.getAltitude();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        StringBuffer sb = new StringBuffer();
        sb.append("time : "+ time);
        sb.append("\nlatitude : "+latitude);
        sb.append("\nlontitude : "+longitude);
        // getFromLocation blocks until the geocoder answers, on the thread that delivered the fix.
        reverseGeocode(location);
    }


    @SuppressLint("MissingPermission")
    private void requestUpdates(String locationProvider) {
        // Created on first use and kept, so the lifecycle observer removes the listener from this
        // same manager.
        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        }
        String msgStr = "最佳定位方式: " + locationProvider;
        //响应新位置事件 通知监听器新的位置数据变得可用
        LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(@NonNull Location location) {
                        // The listener is removed first, so only the first fix is handled even
                        // though time and distance are zero.
                        locationManager.removeUpdates(this);
                        logLocation(activity, location);
                    }
                };
        // Zero time and distance ask for updates as often as the provider gives them. Without a
        // Looper argument, the listener runs on the calling thread's Looper.
        locationManager.requestLocationUpdates(locationProvider, 0, 0, listener);
        // With no fix before the screen is destroyed, the listener is removed then, so that it
        // neither keeps the activity nor keeps the updates running.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    locationManager.removeUpdates(listener);
                }
            });
        }
    }

    public void startLocating(){
        //权限申请
        PermissionsManager.with(activity)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // requestLocation runs whenever hasPermission is called, whatever isAll
                        // holds.
                        requestLocation();
                    }
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }

}

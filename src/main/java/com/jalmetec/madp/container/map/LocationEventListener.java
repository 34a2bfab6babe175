package com.jalmetec.madp.container.map;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.amap.api.location.AMapLocationListener;

/**
 * Passes AMap location callbacks on to the LocationEvent given to locate(). One instance is
 * created per call.
 */
public final class LocationEventListener implements AMapLocationListener {
    public final LocationManager.LocationEvent event;


    public LocationEventListener(LocationManager.LocationEvent event) {
        this.event = event;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        event.onLocated(new Gson().toJson(location));
    }

}

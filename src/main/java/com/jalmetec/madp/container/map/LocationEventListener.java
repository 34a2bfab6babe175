/*
 * Turns a location fix into a JSON string with coordinates, province, city, district and address,
 * and hands it to the LocationEvent that LocationManager.locate supplies.
 */
package com.jalmetec.madp.container.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationEventListener implements AMapLocationListener {
    public final LocationManager.LocationEvent event;


    public LocationEventListener(LocationManager.LocationEvent event) {
        this.event = event;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        JSONObject result = new JSONObject();
        // A JSONException from put is only logged, and onLocated still runs, so the listener
        // receives the object with the keys put before the failure.
        try {
            result.put("latitude", location.getLatitude());
            result.put("longitude", location.getLongitude());
            result.put("province", location.getProvince());
            result.put("city", location.getCity());
            result.put("district", location.getDistrict());
            result.put("address", location.getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        event.onLocated(result.toString());
    }

}

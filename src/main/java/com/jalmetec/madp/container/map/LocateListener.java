/*
 * Receives location fixes and writes each fix's city into the search field it was built with.
 * MapActivity supplies its city field through LocationManager.locateAndShow, which also passes the
 * manager, the coordinates and the map view stored here.
 */
package com.jalmetec.madp.container.map;

import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;

public final class LocateListener implements AMapLocationListener {
    public final LocationManager manager;
    public final double latitude;
    public final double longitude;
    public final MapView mapView;
    public final EditText searchInput;


    public LocateListener(LocationManager manager, double latitude, double longitude, MapView mapView, EditText searchInput) {
        this.manager = manager;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapView = mapView;
        this.searchInput = searchInput;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Replaces whatever the field holds, including user input, with the city of the fix.
        searchInput.setText(location.getCity());
    }

}

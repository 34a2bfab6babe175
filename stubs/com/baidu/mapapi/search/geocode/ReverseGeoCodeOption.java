// Plain stand-in of the Baidu map SDK (host) for this project: the point to reverse-geocode.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    private LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption newVersion(int newVersion) {
        // Ignored here, as the radius below is too; the Baidu SDK's option stores both for its
        // request.
        return this;
    }

    /** Radius in metres for nearby places. */
    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }

    public LatLng getLocation() {
        return location;
    }
}

// Plain stand-in of the Baidu map SDK (host) for this project: turns view pixels into coordinates and back.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * A flat projection around the camera target, at the view's centre: at zoom z one degree spans
 * 256 * 2^z / 360 pixels, in both directions; screen y grows southward.
 */
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        MapStatus status = map.getMapStatus();
        // The map status's rotation and overlook are ignored here, and the scale is linear in
        // degrees; the Baidu SDK projects through its rotated, tilted Mercator map.
        double dpp = degreesPerPixel(status.zoom);
        double lng = status.target.longitude + (point.x - map.viewWidth() / 2.0) * dpp;
        double lat = status.target.latitude - (point.y - map.viewHeight() / 2.0) * dpp;
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        MapStatus status = map.getMapStatus();
        double dpp = degreesPerPixel(status.zoom);
        int x = (int) Math.round(map.viewWidth() / 2.0 + (latLng.longitude - status.target.longitude) / dpp);
        int y = (int) Math.round(map.viewHeight() / 2.0 - (latLng.latitude - status.target.latitude) / dpp);
        return new Point(x, y);
    }

    /** Metres to pixels at the camera target (one degree of latitude is about 111320 m). */
    public float metersToEquatorPixels(float meters) {
        return (float) (meters / 111320.0 / degreesPerPixel(map.getMapStatus().zoom));
    }
}

// Plain stand-in of the Baidu map SDK (host) for this project: a change of the camera.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        if (status != null) {
            LatLng target = status.target != null ? status.target : current.target;
            float zoom = Float.isNaN(status.zoom) ? current.zoom : clampZoom(status.zoom);
            return new MapStatus(target, zoom);
        }
        float zoom = current.zoom;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        if (width > 0 && height > 0 && (lngSpan > 0 || latSpan > 0)) {
            // Largest zoom at which the whole box fits the view (see Projection for the scale).
            double pixelsPerDegree = Math.min(lngSpan > 0 ? width / lngSpan : Double.MAX_VALUE,
                    latSpan > 0 ? height / latSpan : Double.MAX_VALUE);
            zoom = clampZoom((float) Math.floor(Math.log(pixelsPerDegree * 360 / 256) / Math.log(2)));
        }
        return new MapStatus(bounds.getCenter(), zoom);
    }

    private static float clampZoom(float zoom) {
        return Math.max(4f, Math.min(21f, zoom));
    }
}

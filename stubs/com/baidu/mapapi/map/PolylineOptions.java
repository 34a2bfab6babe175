// Plain stand-in of the Baidu map SDK (host) for this project: builds a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int width = 5;
    private int color = 0xFF000000;

    public PolylineOptions points(List<LatLng> points) {
        // Only a null list is refused here; the Baidu SDK also throws when fewer than two points
        // are given.
        if (points == null) {
            throw new IllegalArgumentException("points list can not be null");
        }
        this.points = points;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    Overlay newOverlay() {
        Polyline polyline = new Polyline();
        polyline.points = new ArrayList<>(points == null ? new ArrayList<LatLng>() : points);
        polyline.width = width;
        polyline.color = color;
        return polyline;
    }
}

// Plain stand-in of the Baidu map SDK (host) for this project: how the location layer looks.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;
    public final BitmapDescriptor arrow;
    public final float markerSize;
    public final float arrowSize;
    public final boolean animation;
    public final boolean markerRotation;

    MyLocationConfiguration(Builder b) {
        locationMode = b.locationMode;
        enableDirection = b.enableDirection;
        customMarker = b.customMarker;
        arrow = b.arrow;
        markerSize = b.markerSize;
        arrowSize = b.arrowSize;
        animation = b.animation;
        markerRotation = b.markerRotation;
    }

    public static final class Builder {
        private final LocationMode locationMode;
        private final boolean enableDirection;
        private BitmapDescriptor customMarker;
        private BitmapDescriptor arrow;
        private float markerSize = 1f;
        private float arrowSize = 1f;
        private boolean animation;
        private boolean markerRotation = true;

        public Builder(LocationMode locationMode, boolean enableDirection) {
            this.locationMode = locationMode == null ? LocationMode.NORMAL : locationMode;
            this.enableDirection = enableDirection;
        }

        public Builder setCustomMarker(BitmapDescriptor customMarker) {
            this.customMarker = customMarker;
            return this;
        }

        public Builder setArrow(BitmapDescriptor arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder setMarkerSize(float markerSize) {
            this.markerSize = markerSize;
            return this;
        }

        public Builder setArrowSize(float arrowSize) {
            this.arrowSize = arrowSize;
            return this;
        }

        public Builder setAnimation(boolean animation) {
            this.animation = animation;
            return this;
        }

        public Builder setMarkerRotation(boolean markerRotation) {
            this.markerRotation = markerRotation;
            return this;
        }

        public MyLocationConfiguration build() {
            return new MyLocationConfiguration(this);
        }
    }
}

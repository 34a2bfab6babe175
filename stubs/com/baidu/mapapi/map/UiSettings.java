// Plain stand-in of the Baidu map SDK (host) for this project: the map's gesture switches (the
// stand-in map takes taps only, whatever they say).
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}

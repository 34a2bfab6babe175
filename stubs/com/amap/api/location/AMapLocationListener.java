// Plain stand-in of the AMap location SDK (host) for this project: receives location fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

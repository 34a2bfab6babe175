package com.jalmetec.madp.container.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Stateless shared listener that ignores every fix.
 */
public final class NoOpLocationListener implements AMapLocationListener {
    /**
     * Handed to the clients createLocationClient starts for a Builder, so their fixes are received
     * and dropped; this single instance serves all of them.
     */
    public static final NoOpLocationListener INSTANCE = new NoOpLocationListener();

    private NoOpLocationListener() {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
    }

}

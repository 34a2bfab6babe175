// Plain stand-in of the AMap search SDK (host) for this project: reverse geocoding. With no network it knows no
// addresses: a lookup answers a null result and CODE_AMAP_CLIENT_NETWORK_EXCEPTION unless a test has set the
// next address; a set address answers with CODE_AMAP_SUCCESS. Answers come on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static RegeocodeAddress nextAddress;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    /** For tests: the address the next lookup of any instance finds (used once). */
    public static void setNextAddress(RegeocodeAddress address) {
        nextAddress = address;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = nextAddress;
        nextAddress = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (address != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
                } else {
                    listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                }
            }
        });
    }
}

// Plain stand-in of the Baidu map SDK (host) for this project: reverse geocoding. With no network it knows
// no addresses: each lookup answers RESULT_NOT_FOUND unless a test has set the next answer.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private static ReverseGeoCodeResult nextReverseResult;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** For tests: the answer to the next reverse lookup of any instance (used once). */
    public static void setNextReverseResult(ReverseGeoCodeResult result) {
        nextReverseResult = result;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread, to the listener set when the answer is delivered, as the SDK does;
     * false when destroyed or no point is given.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.getLocation() == null) {
            return false;
        }
        final ReverseGeoCodeResult result = nextReverseResult != null ? nextReverseResult
                : new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
        nextReverseResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

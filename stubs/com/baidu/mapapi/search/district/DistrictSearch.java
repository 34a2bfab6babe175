// Plain stand-in of the Baidu map SDK (host) for this project: district outline search. With no network
// it has no outlines: each search answers RESULT_NOT_FOUND unless a test has set the next answer.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class DistrictSearch {
    private static DistrictResult nextResult;

    private OnGetDistricSearchResultListener listener;
    private boolean destroyed;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    /** For tests: the answer to the next search of any instance (used once). */
    public static void setNextResult(DistrictResult result) {
        nextResult = result;
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread, to the listener set then, as the SDK does; false when destroyed or the option
     * has no city.
     */
    public boolean searchDistrict(DistrictSearchOption option) {
        if (destroyed || option == null || option.getCityName() == null) {
            return false;
        }
        final DistrictResult result = nextResult != null ? nextResult
                : new DistrictResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetDistrictResult(result);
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

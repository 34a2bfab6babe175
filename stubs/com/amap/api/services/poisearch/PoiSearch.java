// Plain stand-in of the AMap search SDK (host) for this project: place search. With no network it knows no places:
// a search answers a null result and CODE_AMAP_CLIENT_NETWORK_EXCEPTION unless a test has set the places the next
// search finds; those within the search bound (if any) answer with CODE_AMAP_SUCCESS, one page of the query's
// page size. Answers come on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The keyword, category and city are dropped here, so they filter nothing, unlike the SDK,
         * which searches by them.
         */
        public Query(String query, String category, String city) {
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    private static List<PoiItem> nextPlaces;

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** For tests: every place the next search of any instance finds, before paging (used once). */
    public static void setNextPlaces(List<PoiItem> places) {
        nextPlaces = places;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * No request is sent in this stub, whereas the SDK queries its service and does the bounding
     * and paging there.
     */
    public void searchPOIAsyn() {
        final List<PoiItem> places = nextPlaces;
        nextPlaces = null;
        final Query q = query;
        final SearchBound b = bound;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (places == null) {
                    listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                    return;
                }
                List<PoiItem> found = new ArrayList<>();
                for (PoiItem place : places) {
                    if (b == null || b.getCenter() == null || place.getLatLonPoint() == null
                            || distanceMeters(b.getCenter(), place.getLatLonPoint()) <= b.getRange()) {
                        found.add(place);
                    }
                }
                ArrayList<PoiItem> page = new ArrayList<>();
                int size = q == null ? found.size() : q.getPageSize();
                // Pages are cut locally from the filtered list. For example, page 2 of size 20
                // takes found items 20 to 39, and a page number below 1 counts as page 1.
                int from = q == null ? 0 : (Math.max(1, q.getPageNum()) - 1) * size;
                for (int i = from; i < found.size() && i < from + size; i++) {
                    page.add(found.get(i));
                }
                listener.onPoiSearched(new PoiResult(page), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static double distanceMeters(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

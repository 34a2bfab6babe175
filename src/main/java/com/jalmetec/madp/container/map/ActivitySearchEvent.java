/*
 * Adapts a POI search result for a MapActivity by passing the result's POI list to showPois, which
 * replaces the activity's list.
 */
package com.jalmetec.madp.container.map;

import com.amap.api.services.poisearch.PoiResult;

public final class ActivitySearchEvent implements LocationManager.SearchEvent {
    public final MapActivity activity;


    public ActivitySearchEvent(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result) {
        activity.showPois(result.getPois());
    }

}

package com.jalmetec.madp.container.map;

/**
 * Holds the activity for search results, keeping it reachable while a search is pending.
 */
public final class ActivitySearchEvent implements LocationManager.SearchEvent {
    public final MapActivity activity;


    public ActivitySearchEvent(MapActivity activity) {
        this.activity = activity;
    }

}

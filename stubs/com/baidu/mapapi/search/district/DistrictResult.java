// Plain stand-in of the Baidu map SDK (host) for this project: a district's outline, ring by ring.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {
    private List<List<LatLng>> polylines;
    private String cityName;

    public DistrictResult() {
    }

    public DistrictResult(ERRORNO error) {
        super(error);
    }

    public List<List<LatLng>> getPolylines() {
        return polylines;
    }

    public void setPolylines(List<List<LatLng>> polylines) {
        this.polylines = polylines;
    }

    public String getCityName() {
        return cityName;
    }
}

// Plain stand-in of the Baidu map SDK (host) for this project: which city and district to look up.
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    private String cityName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        // The district name is dropped here; the Baidu SDK's option keeps it and narrows the
        // search with it.
        return this;
    }

    public String getCityName() {
        return cityName;
    }
}

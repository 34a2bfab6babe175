// Plain stand-in of the Baidu map SDK (host) for this project: receives a district search's answer.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}

// Plain stand-in of the Baidu map SDK (host) for this project: a forward geocoding answer (the stand-in GeoCoder
// gives none: it only reverse-geocodes).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

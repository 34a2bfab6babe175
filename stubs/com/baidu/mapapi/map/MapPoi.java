// Plain stand-in of the Baidu map SDK (host) for this project: a named place tapped on the map (the stand-in map
// has no named places, so none is ever tapped).
package com.baidu.mapapi.map;

public final class MapPoi {
}

// Plain stand-in of the AMap search SDK (host) for this project: a forward geocoding answer (never searched here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

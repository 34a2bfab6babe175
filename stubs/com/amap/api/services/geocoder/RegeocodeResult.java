// Plain stand-in of the AMap search SDK (host) for this project: a reverse geocoding answer (none found here).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}

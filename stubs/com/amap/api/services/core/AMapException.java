// Plain stand-in of the AMap search SDK (host) for this project: the result codes searches answer with.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The stand-in's answer when a test has set none: there is no network to search. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1804;
}

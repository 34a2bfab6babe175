/*
 * Holds one process-wide static assets path, null until something assigns it.
 */
package com.belnetro.sdk.mp.net.alone;

public class FactoryGatAssetsManager {
    public static String assetsPath = null;
}

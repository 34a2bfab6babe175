/*
 * Connectivity helpers read the active network from ConnectivityManager and treat a missing
 * service or no active network as offline; extractDomain trims a url's host to its last labels.
 */
package com.jalmetec.madp.framework.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

public class NetUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE" (the type name of the active network) or "NONE" when offline.
     */
    public static String getNetWorkName(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * The last (level + 1) labels of the url's host: level 1 gives "example.com" for
     * "https://a.b.example.com/x". An IP address or a shorter host comes back whole; no host gives "".
     */
    public static String extractDomain(String url, int level) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        // A host made only of digits and dots is returned whole instead of being cut to its last
        // labels.
        if (host.matches("[0-9.]+")) {
            return host;
        }
        String[] labels = host.split("\\.");
        if (labels.length <= level + 1) {
            return host;
        }
        StringBuilder sb = new StringBuilder();
        // Start index is the label count minus level minus 1: host "a.b.c.d" with level 2 gives 4
        // − 2 − 1 = 1, so "b.c.d"; with level 3 the length check above returns the whole host.
        for (int i = labels.length - level - 1; i < labels.length; i++) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(labels[i]);
        }
        return sb.toString();
    }
}

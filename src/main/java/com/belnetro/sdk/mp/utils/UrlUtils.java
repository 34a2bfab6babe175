/*
 * String helpers for URLs: join a relative path to a base, build a form-encoded query from a map,
 * strip the query, and parse pairs from the query or from a query inside the fragment. The parsers
 * catch any exception, pass it to MPLogUtils and return the map built so far.
 */
package com.belnetro.sdk.mp.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlUtils {

    public static String joinUrl(String url, String baseUrl) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (TextUtils.isEmpty(baseUrl)) {
            return url;
        } else {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // absolute url
                return url;
            } else {
                // relative url
                if (baseUrl.endsWith("/")) {
                    baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
                }
                if (url.startsWith("/")) {
                    return baseUrl + url;
                } else {
                    return baseUrl + "/" + url;
                }
            }
        }
    }


    /**
     * Encodes each key and value in UTF-8 form encoding, so a space becomes + and & or = are
     * escaped, then joins the pairs with & in map iteration order. Example: a=1 and b=x y give
     * a=1&b=x+y. A null or empty map gives an empty string; a null key or value throws
     * NullPointerException.
     */
    public static String buildQuery(Map<String, Object> parameters) {
        String params = "";
        if (parameters != null && !parameters.isEmpty()) {
            List<String> pairs = new ArrayList<>();
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                try {
                    String key = URLEncoder.encode(entry.getKey().toString(), "UTF-8");
                    String value = URLEncoder.encode(entry.getValue().toString(), "UTF-8");
                    pairs.add(params+String.format("%s=%s", key, value));

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if(pairs.size() > 0){
                params = TextUtils.join("&", pairs);
            }
        }
        return params;
    }


    /**
     * Produces the same output as buildQuery for the same map.
     */
    public static String buildQueryParams(Map<String, Object> parameters) {
        String params = "";
        if (parameters != null && !parameters.isEmpty()) {
            List<String> pairs = new ArrayList<>();
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                try {
                    String key = URLEncoder.encode(entry.getKey().toString(), "UTF-8");
                    String value = URLEncoder.encode(entry.getValue().toString(), "UTF-8");
                    pairs.add(params+String.format("%s=%s", key, value));

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if(pairs.size() > 0){
                params = TextUtils.join("&", pairs);
            }
        }
        return params;
    }

    /**
     * Cuts at the first ?, so a fragment after the query goes too: a/b?x=1#f gives a/b, while
     * a/b#f is kept whole.
     */
    public static String stripQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return (url.contains("?") ? url.substring(0, url.indexOf("?")) : url);
    }


    /**
     * Everything after the first ? is parsed, including any #fragment, and values are not
     * URL-decoded; a repeated key keeps its last value. Example: ?a=1&a=2#f maps a to 2#f.
     */
    public static HashMap<String, Object> getQueryParameters(String url) {

        HashMap<String, Object> returnMap = new HashMap<>();

        try {
            if (TextUtils.isEmpty(url)) {
                return returnMap;
            }

            if (!url.contains("?")) {
                return returnMap;

            }
            String query = url.substring(url.indexOf("?") + 1);
            String[] queryParts = query.split("&");
            if (queryParts == null) {
                return returnMap;
            }

            for (String s : queryParts) {
                // A part without a value, e.g. "a" or "a=", stores "" for "a"; an empty part is
                // skipped. "a=b=c" stores "b" for "a".
                if (s.isEmpty()) {
                    continue;
                }
                // A part such as =b stores b under the empty key.
                String[] params = s.split("=");
                returnMap.put(params[0], params.length > 1 ? params[1] : "");
            }

            return returnMap;

        } catch (Exception e) {
            MPLogUtils.logError("UrlUtils", "getPathParameters异常", e);
            return returnMap;
        }

    }

    /**
     * Reads only after the first #, then after the first ? inside that fragment, as in
     * page#/route?x=1, which maps x to 1; a query before the # is ignored. Parts are handled as in
     * getQueryParameters.
     */
    public static HashMap<String, Object> getFragmentQueryParameters(String url) {

        HashMap<String, Object> returnMap = new HashMap<>();

        try {
            if (TextUtils.isEmpty(url)) {
                return returnMap;
            }

            if (!url.contains("#")) {
                return returnMap;

            }
            String fragment = url.substring(url.indexOf("#") + 1);
            if (!fragment.contains("?")) {
                return returnMap;
            }

            String query = fragment.substring(fragment.indexOf("?") + 1);
            String[] queryParts = query.split("&");
            if (queryParts == null) {
                return returnMap;
            }

            for (String s : queryParts) {
                if (s.isEmpty()) {
                    continue;
                }
                String[] params = s.split("=");
                returnMap.put(params[0], params.length > 1 ? params[1] : "");
            }

            return returnMap;

        } catch (Exception e) {
            MPLogUtils.logError("UrlUtils", "getWholeUrlQueryParameters异常", e);
            return returnMap;
        }

    }

}

/*
 * Validates a server answer as JSON with fastjson: null or empty text, a parse error, and valid
 * JSON that is only a scalar all give false.
 */
package com.belnetro.sdk.mp.net.alone.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * JSON checks of server answers.
 */
public class JsonUtils {

    /** True when the text parses as a JSON object or array. */
    public static boolean isValidJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // Text such as 123 or "abc" parses but is neither object nor array, so it is rejected.
            Object parsed = JSON.parse(text);
            return parsed instanceof com.alibaba.fastjson.JSONObject || parsed instanceof com.alibaba.fastjson.JSONArray;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Checks whether text is a JSON object.
 */
package com.jalmetec.madp.framework.util.common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * True when the text parses as a JSON object.
     */
    public static boolean isJson(String content) {
        // Null or empty text is false without parsing; only objects count, so an array such as
        // "[1]" is false.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            new JSONObject(content);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}

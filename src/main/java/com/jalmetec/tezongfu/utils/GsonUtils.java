/*
 * Holds one Gson instance per utility object. Only JsonSyntaxException becomes null; other Gson
 * failures still propagate to the caller.
 */
package com.jalmetec.tezongfu.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Turns objects into JSON and answers into their classes; text that is not JSON of that shape
 * gives null.
 */
public class GsonUtils {
    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}

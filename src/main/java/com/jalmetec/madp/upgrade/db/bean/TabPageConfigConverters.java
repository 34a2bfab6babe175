/*
 * Turns a TabPageConfig list into one JSON string and back with Gson, so Room can keep it in a
 * single column. The TypeToken keeps the element type, so entries come back as TabPageConfig
 * objects.
 */
package com.jalmetec.madp.upgrade.db.bean;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TabPageConfigConverters {


    @TypeConverter
    public String objectToString(List<TabPageConfig> tabPageConfigList) {
        return new Gson().toJson(tabPageConfigList);
    }

    @TypeConverter
    public List<TabPageConfig> stringToObject(String data) {
        Type listType = new TypeToken<List<TabPageConfig>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }
}

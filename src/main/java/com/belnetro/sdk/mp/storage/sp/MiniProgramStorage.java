/*
 * Wraps one private SharedPreferences file named by the id with a fixed prefix, so two instances
 * with the same id share data.
 */
package com.belnetro.sdk.mp.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of one mini program (or of the SDK itself), kept in SharedPreferences named
 * after its id.
 */
public class MiniProgramStorage {

    private final SharedPreferences preferences;

    public MiniProgramStorage(Context context, String storageId) {
        this.preferences = context.getSharedPreferences("anole_storage_" + storageId, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but readers see the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * This class writes only strings; a key holding a string makes SharedPreferences throw
     * ClassCastException here.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}

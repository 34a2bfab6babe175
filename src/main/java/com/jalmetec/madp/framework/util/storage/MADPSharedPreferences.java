/*
 * Wraps one SharedPreferences file. Reads go straight to the file, while every write goes into one
 * shared editor that is created lazily. commit() saves all staged writes at once and drops the
 * editor, so the next write starts a fresh batch. Staged values are not visible to the getters
 * until they are committed.
 */
package com.jalmetec.madp.framework.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * One named SharedPreferences file. Puts are staged in one editor until commit().
 */
public class MADPSharedPreferences {

    private final SharedPreferences preferences;
    /**
     * Shared by every writer of this instance; it exists only between the first put and the next
     * commit.
     */
    private SharedPreferences.Editor editor;

    public MADPSharedPreferences(Context context, String prefsName, int mode) {
        // Uses the application context, so the object can outlive the Activity passed in.
        preferences = context.getApplicationContext().getSharedPreferences(prefsName, mode);
    }

    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public void putString(String key, String value) {
        editor().putString(key, value);
    }

    public void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public void remove(String key) {
        editor().remove(key);
    }

    public void clear() {
        editor().clear();
    }

    /**
     * Writes the staged changes; true when they were saved.
     */
    public synchronized boolean commit() {
        // If nothing was staged, a new empty editor is created and committed.
        boolean result = editor().commit();
        // Dropping the editor means changes staged after this point go into a new batch.
        editor = null;
        return result;
    }
}

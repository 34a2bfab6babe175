/*
 * Caches one preferences wrapper per file name, so every caller in the process stages writes into
 * the same editor. A cached entry is kept only while its application context is the caller's;
 * otherwise a new one replaces it.
 */
package com.jalmetec.madp.framework.util.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per preferences name (and application), so puts staged by one caller are
 * committed by another.
 */
public class SharedPreferencesManager extends MADPSharedPreferences {

    /**
     * Keyed by file name alone and guarded by the synchronized getInstance.
     */
    private static final Map<String, SharedPreferencesManager> instances = new HashMap<>();

    private final Context application;

    public static synchronized SharedPreferencesManager getInstance(Context context, String name) {
        SharedPreferencesManager manager = instances.get(name);
        // Compares contexts by identity; when the application object differs, the old wrapper is
        // replaced and any writes it had not committed are no longer reachable.
        if (manager == null || manager.application != context.getApplicationContext()) {
            manager = new SharedPreferencesManager(context, name);
            instances.put(name, manager);
        }
        return manager;
    }

    private SharedPreferencesManager(Context context, String name) {
        super(context, name, Context.MODE_PRIVATE);
        application = context.getApplicationContext();
    }
}

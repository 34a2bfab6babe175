/*
 * Tracks one current mini program and wraps a storage named anole_apps. Registering an app
 * replaces the previous current app. After clearCurrent there is none, and getCurrentApp returns
 * null.
 */
package com.belnetro.sdk.mp.core;

import android.content.Context;

import com.belnetro.sdk.mp.storage.sp.MiniProgramStorage;

/**
 * Knows the mini program running now (each MiniProgramApp registers itself) and keeps the values
 * the session storage persists across starts.
 */
public class MiniProgramAppsManager {

    private final MiniProgramStorage store;
    private MiniProgramApp currentApp;

    public MiniProgramAppsManager(Context context) {
        this.store = new MiniProgramStorage(context, "anole_apps");
    }

    public void register(MiniProgramApp app) {
        this.currentApp = app;
    }

    public MiniProgramApp getCurrentApp() {
        return currentApp;
    }

    public void clearCurrent() {
        this.currentApp = null;
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    /**
     * Writes through to the anole_apps store, so the value outlives the current app.
     */
    public void putString(String key, String value) {
        store.put(key, value);
    }
}

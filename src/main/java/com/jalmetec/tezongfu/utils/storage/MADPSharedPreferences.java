/*
 * Wraps one named SharedPreferences file, keeping the application context plus a lazily created
 * preferences object and a single shared Editor. Reads go through getBoolean2 and getString2 and
 * fall back to the given default. Writes through putBoolean, putString and clear only stage
 * changes in that one editor, which reach storage when apply or commit is called. Without a
 * context, every read returns its default and every write or commit returns false.
 */
package com.jalmetec.tezongfu.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: SharedPreferences基类
 */
public class MADPSharedPreferences {

    private Context context = null;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    // default
    private String prefsName = "madp_default_sp";
    private int mode = Context.MODE_PRIVATE;

    public MADPSharedPreferences(Context context, String prefsName, int mode) {
        editor = null;

        if (context != null) {
            // Keeping the application context avoids holding on to a short-lived context such as
            // an activity.
            this.context = context.getApplicationContext();
        }
        this.prefsName = prefsName;
        this.mode = mode;

    }

    private void ensureEditor() {
        if ((context != null) && (editor == null)) {
            // Checked again under this instance's lock so that concurrent first writes end up
            // sharing one editor.
            synchronized (this) {
                if (editor == null) {
                    editor = context.getSharedPreferences(getPrefsName(), mode).edit();
                }
            }// end synchronized
        }

    }

    private void ensurePreferences() {
        if ((context != null) && (preferences == null)) {
            synchronized (this) {
                if (preferences == null) {
                    preferences = context.getSharedPreferences(getPrefsName(), mode);
                }
            }// end synchronized
        }

    }

    private boolean getBooleanFrom(String prefsName, String key,
                                   boolean defValue) {
        boolean result = defValue;

        if (context != null) {
            // Only private mode reuses the cached preferences object; any other mode asks the
            // context for the file again on each read.
            if (mode == Context.MODE_PRIVATE) {
                ensurePreferences();
                result = preferences.getBoolean(key, defValue);
            } else {
                // This branch uses the prefsName argument, which every public caller passes as
                // getPrefsName().
                SharedPreferences prefs = context.getSharedPreferences(
                        prefsName, mode);
                result = prefs.getBoolean(key, defValue);
            }
        }
        return result;
    }

    private String getPrefsName() {
        return prefsName;
    }

    private String getStringFrom(String prefsName, String key, String defValue) {
        String result = defValue;

        if (context != null) {
            if (mode == Context.MODE_PRIVATE) {
                ensurePreferences();
                result = preferences.getString(key, defValue);
            } else {
                SharedPreferences prefs = context.getSharedPreferences(
                        prefsName, mode);
                result = prefs.getString(key, defValue);
            }
        }
        return result;
    }

    private boolean putBooleanTo(String prefsName, String key, boolean value) {
        boolean result = false;

        ensureEditor();
        // A false result means no editor could be made because the context was null; true only
        // means the value was staged.
        if (editor != null) {
            editor.putBoolean(key, value);
            result = true;
        }
        return result;
    }

    private boolean putStringTo(String prefsName, String key, String value) {
        boolean result = false;

        ensureEditor();
        if (editor != null) {
            editor.putString(key, value);
            result = true;
        }
        return result;
    }

    public void apply() {
        ensureEditor();
        if (editor != null) {
            editor.apply();
        }
    }

    public boolean clear() {
        boolean result = false;

        ensureEditor();

        if (editor != null) {
            // The clear is staged like a put and takes effect on the next apply or commit, where
            // Android applies the clear before the staged puts.
            editor.clear();
            result = true;
        }
        return result;
    }

    public boolean commit() {
        boolean result = false;

        ensureEditor();

        if (editor != null) {
            // Unlike apply, commit writes synchronously and reports whether the write succeeded.
            result = editor.commit();
        }
        return result;
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return getBooleanFrom(getPrefsName(), key, defValue);
    }

    public String getString2(String key, String defValue) {
        return getStringFrom(getPrefsName(), key, defValue);
    }

    public boolean putBoolean(String key, boolean value) {
        return putBooleanTo(getPrefsName(), key, value);
    }

    public boolean putString(String key, String value) {
        return putStringTo(getPrefsName(), key, value);
    }
}

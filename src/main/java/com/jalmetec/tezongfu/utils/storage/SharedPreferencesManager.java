/*
 * Hands out MADPSharedPreferences instances by file name, cached in an LruCache of at most 30
 * entries, so repeated lookups return the same object along with its pending editor.
 */
package com.jalmetec.tezongfu.utils.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

/**
 * Description: 管理Android存储，目前支持SharedPreferences的源生接口，按名称缓存实例
 */
public class SharedPreferencesManager {

    private static LruCache<String, MADPSharedPreferences> cache = new LruCache<>(30);

    public static MADPSharedPreferences getCommonPreferences(Context context) {
        return getOrCreatePreferences(context, "SP_CommonMainProcess", Context.MODE_PRIVATE);
    }

    public static MADPSharedPreferences getPreferences(Context context, String name) {
        return getOrCreatePreferences(context, name, Context.MODE_PRIVATE);
    }


    /**
     * The mode matters only when an instance is first created; a later call with the same name
     * returns the cached instance whatever mode it asks for. A null context or an empty name
     * returns null.
     */
    public static MADPSharedPreferences getOrCreatePreferences(Context context, String name, int mode) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        } else {
            MADPSharedPreferences pref = cache.get(name);
            if (pref == null) {
                synchronized (SharedPreferencesManager.class) {
                    // The cache is read again under the class lock so that two threads racing on a
                    // new name keep a single instance.
                    pref = cache.get(name);
                    if (pref == null) {
                        pref = new MADPSharedPreferences(context, name, mode);
                        cache.put(name, pref);
                    }
                }
            }
            return pref;
        }
    }
}

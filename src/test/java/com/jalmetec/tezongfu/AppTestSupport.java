package com.jalmetec.tezongfu;

import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.robolectric.shadows.ShadowLooper;

/** What the app's screen tests share: waiting for the app's HTTP calls, and a clean preferences cache. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper until the app's HTTP calls have all been answered. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        } while (Api.client != null && Api.client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** The app's preferences cache outlives the test's application: drop it so no value leaks on. */
    public static void dropPreferencesCache() throws Exception {
        java.lang.reflect.Field cache = SharedPreferencesManager.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((android.util.LruCache<?, ?>) cache.get(null)).evictAll();
    }
}

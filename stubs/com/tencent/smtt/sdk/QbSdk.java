// Plain stand-in of the Tencent X5 browser SDK (host) for this project. There is no X5 core to download: the
// stand-in's core counts as installed once initX5Environment has run in the app (kept in the app's preferences,
// as the SDK keeps its core in the app's files), and canLoadX5 says so.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    private static final String PREFS = "tbs_stand_in";
    private static final String KEY_CORE = "core_installed";

    public interface PreInitCallback {
        default void onCoreInitFinished() {
        }

        default void onViewInitFinished(boolean isX5Core) {
        }
    }

    private static TbsListener tbsListener;

    public static void setDownloadWithoutWifi(boolean allowed) {
        // the stand-in downloads no core
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }

    /** Installs the stand-in core and tells the callback on the main thread, as the SDK does. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_CORE, true).apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tbsListener != null) {
                    tbsListener.onInstallFinish(200);
                }
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(true);
                }
            }
        });
    }

    public static boolean canLoadX5(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_CORE, false);
    }
}

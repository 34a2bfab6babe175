// Plain stand-in of the Jiguang SDK (host) for this project: the user's consent to data collection and the
// auto-wakeup switch, kept in the app's preferences.
package cn.jiguang.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class JCollectionAuth {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * Only stores the flag in this stub; the SDK collects no data until consent is given.
     */
    public static void setAuth(Context context, boolean auth) {
        prefs(context).edit().putBoolean("auth", auth).apply();
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        prefs(context).edit().putBoolean("auto_wakeup", enable).apply();
    }
}

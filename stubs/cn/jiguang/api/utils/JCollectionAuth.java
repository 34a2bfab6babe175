// Plain stand-in of the Jiguang SDK (host) for this project: the user's consent to data collection and the
// auto-wakeup switch, kept in the app's preferences so a caller can read them back.
package cn.jiguang.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class JCollectionAuth {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void setAuth(Context context, boolean auth) {
        prefs(context).edit().putBoolean("auth", auth).apply();
    }

    /** Whether collection is allowed (not a call of the SDK: for callers that check it). */
    public static boolean getAuth(Context context) {
        return prefs(context).getBoolean("auth", false);
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        prefs(context).edit().putBoolean("auto_wakeup", enable).apply();
    }

    /** Whether auto wakeup is on (not a call of the SDK: for callers that check it). */
    public static boolean isAutoWakeupEnabled(Context context) {
        return prefs(context).getBoolean("auto_wakeup", true);
    }
}

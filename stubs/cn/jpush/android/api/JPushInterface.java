// Plain stand-in of the JPush SDK (host) for this project. No push service runs: what the app sets (alias, badge,
// start-up) is kept in the app's preferences, where the stand-in's getters read it back; notifications are shown
// and cleared through the system NotificationManager.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {
    static final String PREFS = "jpush_stand_in";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        // no push service runs here, so there is no log to switch
    }

    /**
     * Only records a flag in this stub; the SDK's init starts its push service.
     */
    public static void init(Context context) {
        prefs(context).edit().putBoolean("inited", true).apply();
    }

    /** Whether init was called (not a call of the SDK: for callers that check it). */
    public static boolean isInited(Context context) {
        return prefs(context).getBoolean("inited", false);
    }

    /**
     * This stub stores the alias at once and ignores sequence; the SDK reports the result, with
     * that sequence, to the app's receiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    /** The alias set now, null when none (not a call of the SDK: for callers that check it). */
    public static String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", number).apply();
    }

    /** The badge number set last (not a call of the SDK: for callers that check it). */
    public static int getBadgeNumber(Context context) {
        return prefs(context).getInt("badge", 0);
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}

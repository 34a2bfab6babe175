/*
 * Device helpers that open a system screen with an intent, read a display value, or change this
 * activity's window attributes; brightness and full-screen changes affect only that window, not
 * system settings.
 */
package com.jalmetec.madp.framework.util.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

public class DeviceUtil {

    /**
     * The device id kept by DeviceInfoHelp.
     */
    public static String getDeviceId(Context context) {
        // Delegates entirely to DeviceInfoHelp's singleton.
        return DeviceInfoHelp.getInstance().getUUID(context);
    }

    public static int getPhoneWidth(Context context) {
        // Pixel width of the current display, which follows the orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the number; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Opens the messaging app; the text after "sms:" is the number.
     */
    public static void sendMsg(Activity activity, String phone) {
        // ACTION_SENDTO with a smsto URI opens a conversation with that number and no text filled
        // in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The window's brightness in [0, 1]; when the window follows the system, the system setting
     * scaled from 0..255.
     */
    public static float getScreenBrightness(Activity activity) {
        float value = activity.getWindow().getAttributes().screenBrightness;
        // A negative value means no override, so the window follows the system setting.
        if (value >= 0) {
            return value;
        }
        int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        // The setting is read on a 0..255 scale and defaults to 255 when absent: 128 gives about
        // 0.502.
        return system / 255f;
    }

    /**
     * Sets this window's brightness from a text such as "0.6"; text that is no number is ignored.
     */
    public static void setBrightness(Activity activity, String value) {
        try {
            float brightness = Float.parseFloat(value);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Clamped into 0..1: "1.5" becomes 1 and "-0.2" becomes 0.
            lp.screenBrightness = Math.max(0f, Math.min(1f, brightness));
            // The change takes effect only once the attributes are set back on the window.
            activity.getWindow().setAttributes(lp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the status bar by clearing or setting the full-screen flag.
     */
    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}

/*
 * Classifies the device's active connection into one of five integer codes (invalid, WAP, 2G, 3G,
 * wifi) and reports whether any network is connected. getNetWorkType reads the active NetworkInfo
 * from ConnectivityManager and maps a "WIFI" type name directly. For "MOBILE" it treats a default
 * proxy host as WAP; otherwise it asks isFastMobileNetwork, which reads the TelephonyManager radio
 * type and needs READ_PHONE_STATE. getNetWorkName and isWifi are both built on getNetWorkType,
 * while isConnected reads the active network on its own. Nothing is kept between calls.
 */
package com.jalmetec.madp.upgrade.install.task.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.jalmetec.madp.framework.permissions.OnPermission;
import com.jalmetec.madp.framework.permissions.PermissionsManager;
import com.jalmetec.madp.framework.util.common.LogUtils;

import java.util.List;

public class NetUtils {

    /**
     * Throwing here means even a reflective call cannot create an instance, so every member is
     * reached statically.
     */
    private NetUtils() {
// 工具类中私有构造函数不能删
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Network type is unknown
     */
    public static final int NETWORK_TYPE_INVALID = 0;
    /**
     * Current network is a wap proxy
     */
    public static final int NETWORK_TYPE_WAP = 1;
    /**
     * Current network is 2G
     */
    public static final int NETWORK_TYPE_2G = 2;
    /**
     * Current network is 3G
     */
    public static final int NETWORK_TYPE_3G = 3;
    /**
     * Current network is wifi
     */
    public static final int NETWORK_TYPE_WIFI = 4;

  /**
   * Turns the code from getNetWorkType into a label, for example wifi gives 4 and then "WIFI". Any
   * other code, including NETWORK_TYPE_INVALID, gives "INVALID".
   */
  public static String getNetWorkName(Context context) {
        int netType = getNetWorkType(context);
        if (netType == NETWORK_TYPE_2G) {
            return "2G";
        } else if (netType == NETWORK_TYPE_3G) {
            return "3G";
        } else if (netType == NETWORK_TYPE_WAP) {
            return "WAP";
        } else if (netType == NETWORK_TYPE_WIFI) {
            return "WIFI";
        }
        return "INVALID";
    }

    /**
     * Get current network type.
     * <p>see {@link #NETWORK_TYPE_INVALID},
     * {@link #NETWORK_TYPE_2G}, {@link #NETWORK_TYPE_3G}, {@link #NETWORK_TYPE_WAP}
     * {@link #NETWORK_TYPE_WIFI}</p>
     */
    public static int getNetWorkType(Context context) {
        // A one-element array is used because the anonymous permission callback below may only
        // capture effectively final locals, so it cannot assign to a plain int.
        final int[] result = new int[1];
        result[0] = NETWORK_TYPE_INVALID;

        NetworkInfo info = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // If getSystemService returns null, info stays null and the method falls through to
        // NETWORK_TYPE_INVALID.
        if (cm != null) {
            info = cm.getActiveNetworkInfo();
        }

        /**
         * No active network.
         */
        if (info == null || !info.isConnected()) {
            // A network that is still only connecting counts as invalid here, unlike isConnected,
            // which accepts it.
            result[0] = NETWORK_TYPE_INVALID;
            return result[0];
        }

        // The type name is compared without regard to case. Names other than WIFI and MOBILE match
        // neither branch, so they return NETWORK_TYPE_INVALID.
        String typeName = info.getTypeName();
        if (typeName.equalsIgnoreCase("WIFI")) {
            result[0] = NETWORK_TYPE_WIFI;

        } else if (typeName.equalsIgnoreCase("MOBILE")) {
            /**
             * 2g 3g 4g
             */
            String proxyHost = Proxy.getDefaultHost();
            // This is checked before the radio type, so when a proxy host is set, no phone-state
            // permission is consulted.
            if (!TextUtils.isEmpty(proxyHost)) {
                result[0] = NETWORK_TYPE_WAP;
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // LTE is counted as fast, so a 4G link also reports NETWORK_TYPE_3G, because there
                // is no separate code for it.
                result[0] = isFastMobileNetwork(context) ? NETWORK_TYPE_3G : NETWORK_TYPE_2G;
            } else {
                //权限检查
                PermissionsManager.with((Activity) context).permission(Manifest.permission.READ_PHONE_STATE).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // The callback checks the permission again itself rather than relying on
                        // the granted list. If the permission is still missing it leaves result[0]
                        // unchanged.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            LogUtils.e("NetUtils getNetWorkType MissingPermissions [READ_PHONE_STATE]");
                            return;
                        }else {
                            result[0] = isFastMobileNetwork(context) ? NETWORK_TYPE_3G : NETWORK_TYPE_2G;
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // On denial it only logs, and result[0] is left at whatever it already
                        // holds.
                        LogUtils.e("NetUtils getNetWorkType MissingPermission [READ_PHONE_STATE]");
                    }
                });
            }
        }
        return result[0];
    }

    /**
     * param context
     * return whether network is connected
     * true: network is connected
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            info = cm.getActiveNetworkInfo();
        }
        // isConnectedOrConnecting makes this true while a link is still being set up, which
        // getNetWorkType would report as invalid.
        return info != null && info.isConnectedOrConnecting();
    }
    
    /**
     * Splits mobile radio types into slow and fast using the listed rates. GPRS, EDGE, CDMA, 1xRTT
     * and iDEN are slow; the EVDO, UMTS, HSPA family, eHRPD and LTE types are fast. It returns
     * false when no TelephonyManager is available.
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    private static boolean isFastMobileNetwork(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager == null) {
            return false;
        }

        int networkType = telephonyManager.getNetworkType();

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false; // ~ 14-64 kbps
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false; // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true; // ~ 400-1000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true; // ~ 600-1400 kbps
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false; // ~ 100 kbps
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true; // ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true; // ~ 700-1700 kbps
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true; // ~ 1-23 Mbps
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true; // ~ 400-7000 kbps
        case TelephonyManager.NETWORK_TYPE_EHRPD:
            return true; // ~ 1-2 Mbps
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
            return true; // ~ 5 Mbps
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            return true; // ~ 10-20 Mbps
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return false; // ~25 kbps
        case TelephonyManager.NETWORK_TYPE_LTE:
            return true; // ~ 10+ Mbps
            // Unknown
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
        // Any radio type not listed, including unknown, is treated as slow.
        default:
            return false;
        }

    }
    
    /**
     * This runs the full classification, so on a mobile link it can still reach the phone-state
     * check and permission request even though only the wifi result matters here.
     */
    public static boolean isWifi(Context context) {
  		int type = getNetWorkType(context);
  		boolean result = type == NETWORK_TYPE_WIFI;
  		return  result;
      }
}

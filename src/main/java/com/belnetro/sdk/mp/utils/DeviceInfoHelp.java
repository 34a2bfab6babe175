/*
 * Produces a per-install device identifier, cached in a field and in SharedPreferences.
 * getUniqueCode first reads the stored value. Otherwise it takes the MD5 of the telephony device
 * id when the platform and permission allow it, or else an MD5 of Build fields plus the serial or
 * a stored random code. The preferences file is named after the app label.
 */
package com.belnetro.sdk.mp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.util.UUID;

public class DeviceInfoHelp {

    private static DeviceInfoHelp instance;

    private String uniqueCode = "";

    public static DeviceInfoHelp getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoHelp.class) {
                if (instance == null) {
                    instance = new DeviceInfoHelp();
                }
            }
        }
        return instance;
    }

    /**
     * Gives null for a null context, and an empty string when labelRes does not resolve, for
     * example 0 when the label is literal text. The result names the preferences file.
     */
    private String getAppName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getString(context.getApplicationInfo().labelRes);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns empty string for a missing key or a null context.
     */
    private String getSpString(String spName, Context context, String key) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            return sp.getString(key, "");
        } else {
            return "";
        }
    }

    /**
     * Returns an id only below Android 9 and with READ_PHONE_STATE, which is assumed granted below
     * Android 6 because it is given at install there. The id from TelephonyManager may itself be
     * null; any exception gives empty string.
     */
    private String getDeviceId(Context context) {
        int sdk_int = Build.VERSION.SDK_INT;
        if (sdk_int >= Build.VERSION_CODES.P) {
            return "";
        }
        if (context == null) {
            return "";
        }
        try {
            int permissionState = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
            boolean hasPermission = false;
            if (sdk_int < Build.VERSION_CODES.M) {
                hasPermission = true;
            } else {
                hasPermission = permissionState == PackageManager.PERMISSION_GRANTED;
            }
            if (hasPermission) {
                TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyMgr != null) {
                    String deviceId = telephonyMgr.getDeviceId();
                    return deviceId;
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes synchronously with commit and returns its success; returns false for a null context.
     */
    private boolean putSpString(String spName, Context context, String key, String value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Reuses the stored code when present. Otherwise it builds runtime info plus a random UUID and
     * stores it, so later calls in the same install return the same value.
     */
    private String getRandomCode(Context context) {
        String randomCode = getSpString(getAppName(context), context, "MADP_RANDOM_CODE_KEY");
        if (TextUtils.isEmpty(randomCode)) {
            randomCode = RuntimeUtil.getRuntimeInfo(context) + UUID.randomUUID().toString();
            putSpString(getAppName(context), context, "MADP_RANDOM_CODE_KEY", randomCode);
        }
        return randomCode;
    }

    /**
     * Joins 14 Build fields with & and hashes them. An empty serial is replaced by the stored
     * random code, so otherwise identical devices still differ per install.
     */
    private String buildDeviceFingerprint(Context context) {
        String board = Build.BOARD;
        String brand = Build.BRAND;
        String cpu_abi = Build.CPU_ABI;
        String device = Build.DEVICE;
        String display = Build.DISPLAY;
        String host = Build.HOST;
        String id = Build.ID;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        String tags = Build.TAGS;
        String type = Build.TYPE;
        String user = Build.USER;
        String serial = Build.SERIAL;
        if (TextUtils.isEmpty(serial)) {
            serial = getRandomCode(context);
        }

        String seed = board + "&" + brand + "&" + cpu_abi + "&" + device + "&" + display + "&" + host + "&"
                + id + "&" + manufacturer + "&" + model + "&" + product + "&" + tags + "&" + type + "&" + user + "&" + serial;
        return md5Hex(seed);
    }

    /**
     * Writes two lowercase hex digits per byte: masking with 0xFF stops sign extension and the pad
     * keeps the width. Example: byte -1 gives ff, byte 10 gives 0a.
     */
    String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Returns the 16-byte MD5 of the UTF-8 bytes, or null on failure, which bytesToHex turns into
     * an empty string.
     */
    byte[] md5(String s) {
        byte[] dataByte = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            dataByte = digest.digest(s.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataByte;
    }

    /**
     * Null or empty input comes back unchanged instead of hashed.
     */
    String md5Hex(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return bytesToHex(md5(text));
    }

    /**
     * A stored value always beats recomputation, so the code stays fixed across launches even if
     * the device id or permission later changes.
     */
    public String getUniqueCode(Context context) {
        if (TextUtils.isEmpty(uniqueCode)) {
            uniqueCode = getSpString(getAppName(context), context, "MADP_UNIQUE_CODE_KEY");
            if (TextUtils.isEmpty(uniqueCode)) {
                String deviceId = getDeviceId(context);
                if (!TextUtils.isEmpty(deviceId)) {
                    uniqueCode = md5Hex(deviceId);
                } else {
                    uniqueCode = buildDeviceFingerprint(context);
                }
                putSpString(getAppName(context), context, "MADP_UNIQUE_CODE_KEY", uniqueCode);
            }

        }
        return uniqueCode;
    }
}

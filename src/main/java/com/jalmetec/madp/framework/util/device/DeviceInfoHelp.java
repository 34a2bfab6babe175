/*
 * Builds a per-install identifier and caches it in the uuid field and in SharedPreferences. The
 * preferences file is named after the app's label. getUUID first reuses the cached or stored
 * value. Otherwise it MD5-hashes the telephony device ID, or, when that is empty, hashes a
 * '&'-joined string of Build fields plus a random code that newUniqueCode generates once and saves
 * under a second key. setOAID replaces the stored identifier with a caller-supplied value of at
 * least 10 characters.
 */
package com.jalmetec.madp.framework.util.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.common.RuntimeUtil;

import java.security.MessageDigest;
import java.util.UUID;

class DeviceInfoHelp {
    /**
     * In-memory copy of the identifier; empty means getUUID must consult preferences before
     * computing a new one.
     */
    private String uuid = "";
    /**
     * Holds the final identifier, written by both getUUID and setOAID.
     */
    private static final String UNIQUE_CODE_KEY = "MADP_UNIQUE_CODE_KEY";
    /**
     * Holds the random seed mixed into the Build-field hash, so the fallback identifier stays the
     * same once the seed is saved.
     */
    private static final String RANDOM_CODE_KEY = "MADP_RANDOM_CODE_KEY";

    private static DeviceInfoHelp mInstance;

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static DeviceInfoHelp getInstance() {
        if (mInstance == null) {
            synchronized (DeviceInfoHelp.class) {
                if (mInstance == null) {
                    mInstance = new DeviceInfoHelp();
                }
            }
        }

        return mInstance;
    }

    /**
     * 获取Application label显示的名称
     */
    private String getAppName(Context context) {
       // A null context gives a null name, but getString and putString return early on a null
       // context anyway.
       if (context == null) return null;
        try {
            int labelRes = context.getApplicationInfo().labelRes;
            // A labelRes of 0 makes getString throw NotFoundException, which leads to the empty
            // string below.
            return context.getString(labelRes);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getDeviceId(Context context) {
        // On API 28 and above getUUID therefore uses getUniqueID whenever nothing is stored yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28及以上不获取设备ID
            return "";
        }
        if (context == null) return "";

        try {
            int checkSelfPermission =  ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
            boolean hasPermission = checkSelfPermission == PackageManager.PERMISSION_GRANTED;

            // API 23以下无需运行时权限，否则需已授予READ_PHONE_STATE
            if((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (hasPermission)){
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                   // May return null; getUUID treats null and empty alike through
                   // TextUtils.isEmpty.
                   return tm.getDeviceId();
                }
            }

        } catch (Exception e) {
            // A SecurityException or any other failure ends in the empty string.
            e.printStackTrace();
        }

        return "";
    }

    private String getString(String name, Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // A missing key yields "", which callers read as not yet generated.
            return sharedPreferences.getString(key, "");
        }
        return "";
    }

    private boolean putString(String name, Context context, String key, String value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded, which setOAID
        // passes back to its caller.
        return editor.commit();
    }

    private String getUniqueID(Context context) {
        StringBuilder sb = new StringBuilder();
        // Joins 13 Build fields with '&' and appends the stored random code, e.g.
        // "board&brand&...&user&<code>", so two devices of the same model still hash differently.
        sb.append(Build.BOARD)
                .append('&')
                .append(Build.BRAND)
                .append('&')
                .append(Build.CPU_ABI)
                .append('&')
                .append(Build.DEVICE)
                .append('&')
                .append(Build.DISPLAY)
                .append('&')
                .append(Build.HOST)
                .append('&')
                .append(Build.ID)
                .append('&')
                .append(Build.MANUFACTURER)
                .append('&')
                .append(Build.MODEL)
                .append('&')
                .append(Build.PRODUCT)
                .append('&')
                .append(Build.TAGS)
                .append('&')
                .append(Build.TYPE)
                .append('&')
                .append(Build.USER)
                .append('&').append(newUniqueCode(context));

        // The joined string is never empty, so it is always hashed, giving 32 lowercase hex
        // characters, or "" if MD5 fails.
        return encodeMD5ToString(sb.toString());
    }

    private String newUniqueCode(Context context) {
        String name = getAppName(context);
        // On the first call no code is stored, so a new one is built from the package name plus a
        // random UUID and saved; later calls return that saved string.
        String uniqueCode = getString(name, context, RANDOM_CODE_KEY);
        if(TextUtils.isEmpty(uniqueCode)){
            StringBuilder sb = new StringBuilder();
            String packageName = RuntimeUtil.getPackageName(context);
            sb.append(packageName).append(UUID.randomUUID().toString());
            uniqueCode = sb.toString();
            // The write result is ignored; if it fails, the next call generates a different code.
            putString(getAppName(context), context, RANDOM_CODE_KEY,uniqueCode);
        }
        return uniqueCode;
    }

    String bytesToHexString(byte[] bytes) {
        if (bytes == null) return "";

        StringBuilder stringBuilder = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking to 0..255 stops negative bytes sign-extending: byte -1 becomes 255, hex
            // "ff"; byte 10 becomes "a", padded to "0a".
            int value = 0xff & aByte;
            String result = Integer.toHexString(value);
            if (result.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(result);
        }

        return stringBuilder.toString();
    }

    byte[] encodeMD5(String input) {

        byte[] digest = null;
        try {
            //Get instance of our specific algorithm
            MessageDigest instance = MessageDigest.getInstance("MD5");
            digest = instance.digest(input.getBytes("UTF-8"));
        } catch (Exception e) {
            // Any failure leaves digest null, which bytesToHexString turns into "".
            e.printStackTrace();
        }

        return digest;
    }

    String encodeMD5ToString(String input) {

        // Null or empty input is returned unchanged rather than hashed.
        if (TextUtils.isEmpty(input)) return input;

        return bytesToHexString(encodeMD5(input));
    }

    public String getUUID(Context context) {
        // Only the first call, or one after an empty result, touches storage; later calls return
        // the cached field.
        if (TextUtils.isEmpty(uuid)) {
            String name = getAppName(context);
            uuid = getString(name, context, UNIQUE_CODE_KEY);
            if (TextUtils.isEmpty(uuid)) {
                String deviceId = getDeviceId(context);
                if (!TextUtils.isEmpty(deviceId)) {
                    // The device ID is stored as its 32-character MD5 hex digest, not as the raw
                    // value.
                    uuid = encodeMD5ToString(deviceId);
                } else {
                    uuid = getUniqueID(context);
                }
                // Saved so later process starts read it back instead of recomputing it.
                putString(getAppName(context), context, UNIQUE_CODE_KEY, uuid);
            }
        }
        return uuid;
    }

    public synchronized boolean setOAID(Context context,String oaid){
        boolean success = false;
        // Null or values shorter than 10 characters are rejected and logged, and false is
        // returned.
        if(oaid != null && oaid.length() >= 10){
            success = putString(getAppName(context), context, UNIQUE_CODE_KEY,oaid);

            // The cached uuid is replaced only when the write succeeds, so getUUID keeps its old
            // value otherwise.
            if(putString(getAppName(context), context, UNIQUE_CODE_KEY, oaid)){
                uuid = oaid;
            }
        }else {
            LogUtils.e("oaid长度太短，无效");
        }
        return success;
    }
}

/*
 * Loads the framework's three JSON setting files from the APK assets and maps each onto its config
 * class with Gson. All three readers share read(), which turns a missing asset into null. The MADP
 * and network readers replace that null with a default object, so their callers never check for
 * it; readAuthConfig passes the null on.
 */
package com.jalmetec.madp.framework.util.io;

import android.content.Context;

import com.google.gson.Gson;
import com.jalmetec.madp.framework.config.AuthConfig;
import com.jalmetec.madp.framework.config.CryptConfig;
import com.jalmetec.madp.framework.config.MadpConfig;
import com.jalmetec.madp.framework.util.common.LogUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the framework's JSON settings from the app's assets: madp_config.json (gateway and app
 * keys), madp_net_config.json (encryption) and madp_auth_config.json (HMAC signing).
 */
public class AssetsUtil {

    public static final String MADP_CONFIG = "madp_config.json";
    public static final String NET_CONFIG = "madp_net_config.json";
    public static final String AUTH_CONFIG = "madp_auth_config.json";

    /**
     * An empty config when the asset is missing.
     */
    public static MadpConfig readMadpConfig(Context context) {
        MadpConfig config = read(context, MADP_CONFIG, MadpConfig.class);
        return config == null ? new MadpConfig() : config;
    }

    /**
     * An empty config (no encryption) when the asset is missing.
     */
    public static CryptConfig readNetConfig(Context context) {
        CryptConfig config = read(context, NET_CONFIG, CryptConfig.class);
        return config == null ? new CryptConfig() : config;
    }

    /**
     * Null when the asset is missing.
     */
    public static AuthConfig readAuthConfig(Context context) {
        return read(context, AUTH_CONFIG, AuthConfig.class);
    }

    /**
     * Only IOException, which covers a missing asset, is caught and logged; malformed JSON makes
     * Gson throw out of the public reader.
     */
    private static <T> T read(Context context, String name, Class<T> type) {
        try (InputStream in = context.getAssets().open(name)) {
            // FileUtil.toString closes the stream itself as well, and the try block closes it
            // again.
            return new Gson().fromJson(FileUtil.toString(in, "utf-8"), type);
        } catch (IOException e) {
            LogUtils.e("asset " + name + ": " + e.getMessage());
            return null;
        }
    }
}

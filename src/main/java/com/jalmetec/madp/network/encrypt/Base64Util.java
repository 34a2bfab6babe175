/*
 * Shared Base64 step for the cipher classes in this package. Output is a single line, and decode
 * throws IllegalArgumentException on malformed input.
 */
package com.jalmetec.madp.network.encrypt;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}

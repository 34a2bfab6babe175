/*
 * Builds the text to sign from a parameter map and a secret, then hashes it; callers call
 * buildSignSource first and pass its result to sha256.
 */
package com.belnetro.sdk.mp.net.alone.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signature of the SDK init request: SHA-256 (lower-case hex) of the sorted parameters joined as
 * key=value&amp;... with the secret appended as &amp;key=secret.
 */
public class SHA256Utils {

    public static String buildSignSource(Map<String, Object> params, String secret) {
        StringBuilder sb = new StringBuilder();
        // Sorting by key through a TreeMap makes the order independent of the map passed in; a
        // null key would make TreeMap throw NullPointerException.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            // Null values are left out, so {b=2, a=1, c=null} with secret s gives a=1&b=2&key=s;
            // with no non-null value, the text starts with &key=.
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append("&key=").append(secret);
        return sb.toString();
    }

    public static String sha256(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff keeps negative bytes positive, so -1 becomes ff; the 32 digest bytes
                // give 64 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Turns the checked exception into an unchecked one so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}

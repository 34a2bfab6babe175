/*
 * Makes random 16 character keys for the AES helpers and builds the gateway request signature. The
 * method, path, sorted query, access key, date and header lines are joined into one string, signed
 * with the chosen HMAC and returned as Base64. Neither method keeps state.
 */
package com.jalmetec.madp.network.encrypt;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Random AES keys, and the gateway's HMAC request signature.
 */
public class EncryptHelper {

    /**
     * There are 62 characters, so 16 picks give about 95 bits of randomness (16 × log2 62 ≈ 16 ×
     * 5.95).
     */
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** 16 random letters and digits */
    public static String randomAESKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // nextInt(62) returns 0 to 61, so every index is valid and each character is equally
            // likely.
            sb.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Base64 of the HMAC (algorithm "hmac-sha1" / "hmac-sha256" / "hmac-sha512", default sha256)
     * over "method\npath\nsorted query\naccessKey\ndate\n" followed by the signed header lines
     * ("name:value\n" each). The body is not signed.
     */
    public static String signMAC256(String secretKey, String accessKey, String path, String query, String method,
                                    String body, String date, String headerLines, String algorithm) {
        StringBuilder signing = new StringBuilder();
        // Example: GET, /api/user, query "b=2&a=1", access key AK and date D give
        // "GET\n/api/user\na=1&b=2\nAK\nD\n", followed by the header lines. The body parameter is
        // never read.
        signing.append(method).append('\n').append(path).append('\n')
                .append(canonicalQuery(query)).append('\n')
                .append(accessKey).append('\n').append(date).append('\n')
                .append(headerLines == null ? "" : headerLines);
        // Any other algorithm name, including null, falls back to HmacSHA256; the comparison
        // ignores case.
        String macName = "HmacSHA256";
        if ("hmac-sha1".equalsIgnoreCase(algorithm)) {
            macName = "HmacSHA1";
        } else if ("hmac-sha512".equalsIgnoreCase(algorithm)) {
            macName = "HmacSHA512";
        }
        try {
            Mac mac = Mac.getInstance(macName);
            // The UTF-8 bytes of the secret are the HMAC key. The server must rebuild the signing
            // string byte for byte, or the Base64 values differ.
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), macName));
            return Base64Util.encode(mac.doFinal(signing.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Checked exceptions from Mac become unchecked, so the signature has no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** "b=2&a=1" becomes "a=1&b=2" */
    private static String canonicalQuery(String query) {
        // A null or empty query becomes an empty line in the signing string, not the text "null".
        if (TextUtils.isEmpty(query)) {
            return "";
        }
        // Empty pieces survive the split: "a=1&&b=2" yields an empty element that sorts first,
        // giving "&a=1&b=2".
        String[] pairs = query.split("&");
        // Whole "name=value" strings are compared as text, so "a=10" sorts before "a=2" because
        // '1' < '2'. Pairs are not decoded, and duplicates stay.
        Arrays.sort(pairs);
        return TextUtils.join("&", pairs);
    }
}

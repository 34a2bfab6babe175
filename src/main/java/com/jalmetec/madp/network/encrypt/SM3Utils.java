/*
 * Hashes strings with SM3 and renders the 32-byte digest as lowercase hex or unwrapped Base64. The
 * check methods recompute the digest and compare the resulting strings.
 */
package com.jalmetec.madp.network.encrypt;

import android.util.Base64;

import org.bouncycastle.crypto.digests.SM3Digest;

public class SM3Utils {

    /**
     * SM3 produces a 256-bit digest, so 32 bytes fill dest exactly.
     */
    private static byte[] signInner(byte[] content) {
        SM3Digest sm3Digest = new SM3Digest();
        sm3Digest.update(content, 0, content.length);
        byte[] dest = new byte[32];
        sm3Digest.doFinal(dest, 0);
        return dest;
    }

    public static String toHex(String plaintext) {
        // The input bytes come from the platform default charset.
        return Utils.bytes2HexString(signInner(plaintext.getBytes()));
    }

    /**
     * equals is case-sensitive, so an uppercase hex digest never matches toHex's lowercase output.
     */
    public boolean checkSignHex(String plaintext, String signCheck) {
        return toHex(plaintext).equals(signCheck);
    }

    public String toBase64(String plaintext) {
        return Base64.encodeToString(signInner(plaintext.getBytes()), Base64.NO_WRAP);
    }

    public boolean checkSignBase64(String plaintext, String signCheck) {
        return toBase64(plaintext).equals(signCheck);
    }

}

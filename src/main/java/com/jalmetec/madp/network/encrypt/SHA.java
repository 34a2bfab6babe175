/*
 * Hashes text by running its UTF-8 bytes through SHA-256 and turning the digest into hex with
 * Utils.bytes2HexString.
 */
package com.jalmetec.madp.network.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA {

    /** SHA-256 of the UTF-8 text, lowercase hex */
    public static String getSHA256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return Utils.bytes2HexString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}

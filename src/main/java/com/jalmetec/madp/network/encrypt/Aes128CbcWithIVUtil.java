/*
 * Text encryption in AES/CBC. encrypt and decrypt both go through run, which builds a new Cipher
 * on every call and wraps every failure in one unchecked exception. The same key and IV strings
 * must be given to both sides.
 */
package com.jalmetec.madp.network.encrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5Padding with a given IV; key and IV are 16 character strings, the cipher text
 * is Base64. A failure throws IllegalStateException.
 */
public class Aes128CbcWithIVUtil {

    /**
     * mode selects the direction, and input is raw plain or cipher bytes; the public methods do
     * the Base64 and UTF-8 steps around it.
     */
    private static byte[] run(int mode, byte[] input, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Callers only ever see IllegalStateException, and the original exception is kept as
            // its cause.
            throw new IllegalStateException("AES-CBC: " + e.getMessage(), e);
        }
    }

    public static String encrypt(String content, String key, String iv) {
        return Base64Util.encode(run(Cipher.ENCRYPT_MODE, content.getBytes(StandardCharsets.UTF_8), key, iv));
    }

    public static String decrypt(String content, String key, String iv) {
        return new String(run(Cipher.DECRYPT_MODE, Base64Util.decode(content), key, iv), StandardCharsets.UTF_8);
    }
}

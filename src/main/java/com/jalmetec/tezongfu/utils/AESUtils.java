/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as single-line Base64. The output of encrypt is the input decrypt expects when both
 * use the same key string. Both methods catch every failure, print its stack trace and return
 * null.
 */
package com.jalmetec.tezongfu.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <strong>Description:</strong></br>
 * 一些加密及解密工具</br>
 */
public class  AESUtils {

    private static final Charset utf8Charset = StandardCharsets.UTF_8;

    public static byte[] decodeBase64(String base64) {
        // NO_WRAP keeps the Base64 text on one line with no trailing newline, so encoded output
        // has no line breaks to strip before it is sent.
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    /**
     * 解密
     *
     * @param key     密钥
     * @param encrypt 密文
     * @return 原文
     */
    public static String decrypt(String key, String encrypt) {
        String result = null;
        try {
            byte[] bytes = decodeBase64(encrypt);
            // The UTF-8 bytes of the key string are the raw AES key, so the key must encode to 16,
            // 24 or 32 bytes. Any other length fails in init, is caught, and the method returns
            // null. A null key or null ciphertext also ends in a null result.
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(utf8Charset), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            byte[] out = cipher.doFinal(bytes);
            result = new String(out, utf8Charset);
        } catch (Exception ex) {
            logError("decrypt", ex);
        }
        return result;
    }

    /**
     * 加密
     *
     * @param key     密钥
     * @param content 原文
     * @return 密文
     */
    public static String encrypt(String key, String content) {
        String result = null;
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(utf8Charset), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// "算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            byte[] bytes = cipher.doFinal(content.getBytes(utf8Charset));
            result = encodeBase64(bytes);
        } catch (Exception ex) {
            logError("encrypt", ex);
        }
        return result;
    }

    private static void logError(String method, Exception ex) {
        ex.printStackTrace();
    }
}

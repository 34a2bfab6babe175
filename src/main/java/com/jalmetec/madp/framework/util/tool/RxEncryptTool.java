/*
 * Hashes text to an MD5 hex string and decrypts AES/CBC data. The hex encoding comes from
 * RxFileTool.bytes2Hex, which gives lower case; the MD5 method upper-cases it.
 */
package com.jalmetec.madp.framework.util.tool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RxEncryptTool {

    /**
     * Upper-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String encryptMD5ToString(String data) {
        try {
            // A null text throws NullPointerException, since only NoSuchAlgorithmException is
            // caught.
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            return RxFileTool.bytes2Hex(digest).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * AES/CBC/PKCS5Padding decryption; the iv is cut or zero-padded to 16 bytes. Null on any
     * failure (wrong key, bad padding).
     */
    public static byte[] decryptAES_CBC_PKCS5(byte[] data, byte[] key, byte[] iv) {
        try {
            byte[] iv16 = new byte[16];
            // A 20-byte iv keeps its first 16 bytes, and a 10-byte one is followed by six zero
            // bytes; a null iv throws and the catch turns that into null.
            System.arraycopy(iv, 0, iv16, 0, Math.min(16, iv.length));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key must be 16, 24 or 32 bytes for AES, or init throws and the method returns
            // null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv16));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Encrypts and decrypts UTF-8 text with AES and converts the cipher bytes to Base64 and back
 * through Base64Util. Each call builds a fresh Cipher, so the class holds no state and calls may
 * come in any order.
 */
package com.jalmetec.madp.network.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding; the key is the UTF-8 bytes of a 16, 24 or 32 character string, the cipher
 * text is Base64.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String text, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 byte length selects AES-128, 192 or 256. Any other length makes init
        // throw InvalidKeyException. For example, a 20 character ASCII key fails, and so do 16 CJK
        // characters, because they encode to 48 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        // PKCS5 padding always adds 1 to 16 bytes, so 5 bytes of text give 16 cipher bytes and 16
        // bytes give 32; Base64 of 16 bytes is 24 characters.
        return Base64Util.encode(cipher.doFinal(text.getBytes("UTF-8")));
    }

    public static String decrypt(String cipherText, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        // A wrong key or altered cipher text usually ends in BadPaddingException here. Malformed
        // Base64 fails earlier, in Base64Util.decode, with IllegalArgumentException.
        return new String(cipher.doFinal(Base64Util.decode(cipherText)), "UTF-8");
    }
}

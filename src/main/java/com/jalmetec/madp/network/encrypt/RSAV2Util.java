/*
 * The methods build on one another. decrypt2String(String) decodes Base64 and calls
 * decrypt2String(byte[]), which turns the result of decrypt(byte[], String) into UTF-8 text. The
 * file overload also starts from that method, so every path shares one key parse and one block
 * split.
 */
package com.jalmetec.madp.network.encrypt;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Decrypts resources the server encrypted with its RSA private key (PKCS#1 blocks), using the
 * Base64 X.509 public key handed down with the safe config.
 */
public class RSAV2Util {

    public static byte[] decrypt(byte[] data, String publicKey) throws Exception {
        // The key is parsed again on every call; nothing is cached between calls.
        Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKey)));
        // The data is read in slices of the key size in bytes, for example 256 bytes for a
        // 2048-bit key.
        return RSA.doFinal(Cipher.DECRYPT_MODE, key, data);
    }

    /** content: Base64 cipher text */
    public static String decrypt2String(String content, String publicKey) throws Exception {
        return decrypt2String(Base64Util.decode(content), publicKey);
    }

    public static String decrypt2String(byte[] data, String publicKey) throws Exception {
        return new String(decrypt(data, publicKey), StandardCharsets.UTF_8);
    }

    /** writes the plain bytes to outPath */
    public static void decrypt(byte[] data, String publicKey, String outPath) throws Exception {
        // Decryption finishes before the file is opened, so a failed decrypt leaves outPath
        // untouched.
        byte[] plain = decrypt(data, publicKey);
        // An existing file at outPath is truncated. Try-with-resources closes the stream even if
        // write throws.
        try (OutputStream out = new FileOutputStream(outPath)) {
            out.write(plain);
        }
    }
}

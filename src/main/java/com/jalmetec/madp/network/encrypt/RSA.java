/*
 * RSA text encryption with a public key and decryption with a private key, both parsed from Base64
 * strings through KeyFactory. doFinal cuts input longer than one RSA block into pieces, runs each
 * piece through the cipher and joins the outputs. doFinal is package-visible, so RSAV2Util reuses
 * the same block split.
 */
package com.jalmetec.madp.network.encrypt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding in blocks: encrypt with a Base64 X.509 public key, decrypt with a Base64
 * PKCS#8 private key; the cipher text is Base64.
 */
public class RSA {

    static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encrypt(String text, String publicKey) throws Exception {
        // X509EncodedKeySpec expects a SubjectPublicKeyInfo DER structure; a bare PKCS#1 key fails
        // with InvalidKeySpecException.
        Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKey)));
        return Base64Util.encode(doFinal(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text, String privateKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Util.decode(privateKey)));
        return new String(doFinal(Cipher.DECRYPT_MODE, key, Base64Util.decode(text)), StandardCharsets.UTF_8);
    }

    /** runs the cipher block by block: key size - 11 bytes in, key size bytes out */
    static byte[] doFinal(int mode, Key key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        // Integer division rounds down; a 2048-bit modulus gives 256.
        int keyBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        // PKCS#1 v1.5 padding takes 11 bytes, so a 2048-bit key encrypts at most 245 bytes per
        // piece. Each piece comes out as 256 bytes, which is why decryption reads 256-byte slices.
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: 500 bytes of text with a 2048-bit key gives pieces of 245, 245 and 10 bytes,
        // and 768 cipher bytes in total. Empty input skips the loop and returns an empty array.
        for (int offset = 0; offset < input.length; offset += block) {
            // doFinal resets the cipher to its initialised state after each piece, so one Cipher
            // serves the whole loop.
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}

/*
 * Decrypts RSA ciphertext with a Base64, PKCS#8 encoded private key under RSA/ECB/PKCS1Padding and
 * returns the plaintext as UTF-8 text. The input is cut into 128-byte slices, each decrypted on
 * its own and appended in order.
 */
package com.belnetro.sdk.mp.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AnoleRSAUtil {

    /**
     * Each slice must be exactly one RSA block, which is 128 bytes for a 1024-bit key.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    public static String decryptByPrivateKey(byte[] encrypted, String privateKey) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Cipher.PRIVATE_KEY has the same value as Cipher.DECRYPT_MODE, so this puts the cipher in
        // decrypt mode.
        cipher.init(Cipher.PRIVATE_KEY, loadPrivateKey(privateKey));


        int inputLen = encrypted.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;

        while ((inputLen - offSet) > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encrypted, offSet, MAX_DECRYPT_BLOCK); //根据偏移量和最大解密单位来解密数据，分段解密
            } else {
                cache = cipher.doFinal(encrypted, offSet, inputLen - offSet); //剩余字节数不超过最大解密单位，直接解密剩余部分
            }
            out.write(cache, 0, cache.length);
            i++;
            // Example: 384 bytes decrypt as slices at offsets 0, 128 and 256; each block's padding
            // is stripped, so the output is shorter than the input.
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    private static PrivateKey loadPrivateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {

        byte[] clear = Base64.decode(key, Base64.NO_WRAP);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(clear);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        PrivateKey priv = fact.generatePrivate(keySpec);

        return priv;
    }
}

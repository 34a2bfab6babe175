/*
 * Symmetric SM4 text encryption in CBC with PKCS7 padding, built on Bouncy Castle's block-cipher
 * classes rather than a JCA provider. createHexSM4Key makes a key in the hex form that encryptCBC
 * and decryptCBC take. Both of those go through run, which does the whole cipher pass in memory
 * and returns only the bytes actually produced.
 */
package com.jalmetec.madp.network.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM4/CBC/PKCS7 with a 32 character hex key that also serves as the IV; the cipher text is Base64.
 * A failure throws IllegalStateException.
 */
public class SM4Utils {

    /** a random 128-bit key as 32 lowercase hex characters */
    public static String createHexSM4Key() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return Hex.toHexString(key);
    }

    private static byte[] run(boolean encrypt, byte[] input, String hexKey) {
        try {
            // A 32 character hex key yields 16 bytes. A non-hex character, or a key that decodes
            // to any other length, throws and is reported as IllegalStateException.
            byte[] key = Hex.decode(hexKey);
            BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine()));
            cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), key));
            // getOutputSize is an upper bound: 20 bytes to encrypt give 32, and 16 give 32. For
            // decryption of 32 bytes it also gives 32, although the unpadded text is shorter, so
            // len tracks the real size.
            byte[] out = new byte[cipher.getOutputSize(input.length)];
            int len = cipher.processBytes(input, 0, input.length, out, 0);
            // doFinal handles the last block and the padding. With a wrong key it usually fails
            // here with InvalidCipherTextException.
            len += cipher.doFinal(out, len);
            byte[] result = new byte[len];
            // Only the bytes actually written are kept; the unused tail of out is dropped.
            System.arraycopy(out, 0, result, 0, len);
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("SM4: " + e.getMessage(), e);
        }
    }

    public static String encryptCBC(String text, String hexKey) {
        return Base64Util.encode(run(true, text.getBytes(StandardCharsets.UTF_8), hexKey));
    }

    public static String decryptCBC(String cipherText, String hexKey) {
        return new String(run(false, Base64Util.decode(cipherText), hexKey), StandardCharsets.UTF_8);
    }
}

/*
 * Decrypts a downloaded resource with AES when decrypt mode is on, and otherwise reads it as UTF-8
 * text. Every failed case, whether no bytes, no key, bad Base64, or a wrong key or padding, ends
 * in an empty string, never an exception.
 */
package com.belnetro.sdk.mp.core;

import android.text.TextUtils;
import android.util.Base64;

import com.belnetro.sdk.mp.utils.MPLogUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES resource: Base64 text of AES/ECB/PKCS5Padding cipher text; the key is the first 16 bytes
 * of the key text (UTF-8, zero-padded).
 */
public class AnoleAESResourceProcessor extends AnoleAbsResouceProcessor {

    @Override
    public String decodeBytes(byte[] bytes) {
        MPLogUtils.logVerbose("processor:AnoleAESResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode());
        // Empty input yields empty text before the mode is even looked at.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        if (!isOpenDecryptMode()) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        if (TextUtils.isEmpty(getKey())) {
            MPLogUtils.logVerbose("processor:AnoleAESResourceProcessor: key is empty");
            return "";
        }
        try {
            // Key length counts bytes, not characters: a key of six three-byte UTF-8 characters
            // gives 18 bytes and is cut to the first 16.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(getKey().getBytes(StandardCharsets.UTF_8), 16), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] plain = cipher.doFinal(Base64.decode(bytes, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A decrypt error is only logged; the caller gets the same empty text as for empty
            // input.
            MPLogUtils.logVerbose("processor:AnoleAESResourceProcessor:decrypt fail");
            e.printStackTrace();
            return "";
        }
    }
}

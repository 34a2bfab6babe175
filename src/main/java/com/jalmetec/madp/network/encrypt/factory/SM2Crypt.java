/*
 * Stateless Crypt adapter that delegates to two SM2Utils static helpers, passing the text and key
 * unchanged.
 */
package com.jalmetec.madp.network.encrypt.factory;

import com.jalmetec.madp.network.encrypt.SM2Utils;

import java.io.UnsupportedEncodingException;

public class SM2Crypt implements Crypt {
    @Override
    public String decrypt(String text, String key) throws UnsupportedEncodingException {
        return SM2Utils.sm2DecryptBase64Base64ToString(text, key);
    }

    @Override
    public String encrypt(String text, String key) {
        return SM2Utils.encryptBase64ToBase64(text, key);
    }
}

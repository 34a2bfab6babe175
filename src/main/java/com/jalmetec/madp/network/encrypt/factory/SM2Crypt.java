package com.jalmetec.madp.network.encrypt.factory;

import com.jalmetec.madp.network.encrypt.SM2Utils;

import java.io.UnsupportedEncodingException;

public class SM2Crypt implements Crypt {
    @Override
    public String decrypt(String text, String key) throws UnsupportedEncodingException {
        // SM2Utils takes the key first and the text second, which is the reverse of this
        // interface's order.
        return SM2Utils.sm2DecryptBase64Base64ToString(key, text);
    }

    @Override
    public String encrypt(String text, String key) {
        return SM2Utils.encryptBase64ToBase64(key, text);
    }
}

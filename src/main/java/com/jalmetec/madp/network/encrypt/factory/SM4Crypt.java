package com.jalmetec.madp.network.encrypt.factory;

import com.jalmetec.madp.network.encrypt.SM4Utils;

public class SM4Crypt implements Crypt {

    @Override
    public String decrypt(String text, String key) {
        // SM4Utils takes the text first and the key second, with a hex key.
        return SM4Utils.decryptCBC(text, key);
    }

    @Override
    public String encrypt(String text, String key) {
        return SM4Utils.encryptCBC(text, key);
    }
}

/*
 * Stateless Crypt adapter that passes the text and key unchanged to the static RSA.decrypt and
 * RSA.encrypt.
 */
package com.jalmetec.madp.network.encrypt.factory;

import com.jalmetec.madp.network.encrypt.RSA;

public class RSACrypt implements Crypt {

    @Override
    public String decrypt(String text, String key) throws Exception {
        return RSA.decrypt(text, key);
    }

    @Override
    public String encrypt(String text, String key) throws Exception {
        return RSA.encrypt(text, key);
    }
}

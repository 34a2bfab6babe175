/*
 * Adapts AESUtil to the Crypt interface: decrypt and encrypt pass the text and key straight to
 * AESUtil's static methods, keeping no state and adding no checks. Each checked exception they
 * declare is a subclass of Exception, so both methods still fit Crypt's broader throws clause.
 */
package com.jalmetec.madp.network.encrypt.factory;

import com.jalmetec.madp.network.encrypt.AESUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AESCrypt implements Crypt {

    @Override
    public String decrypt(String cipherText, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Text and key reach AESUtil in the same order the caller gave them.
        return AESUtil.decrypt(cipherText, key);
    }

    @Override
    public String encrypt(String text, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        return AESUtil.encrypt(text, key);
    }
}

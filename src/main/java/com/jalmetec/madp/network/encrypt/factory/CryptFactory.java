/*
 * Maps an algorithm name, compared ignoring case, to a new Crypt instance for RSA, SM2, AES or
 * SM4.
 */
package com.jalmetec.madp.network.encrypt.factory;

import android.text.TextUtils;

public class CryptFactory {

    public Crypt createCrypt(String cryptType) {
        // Null or empty names return null, and so do unlisted ones such as "DES", so callers must
        // check the result.
        if (TextUtils.isEmpty(cryptType)) {
            return null;
        }

        if ("RSA".equalsIgnoreCase(cryptType)) {
            return new RSACrypt();
        } else if ("SM2".equalsIgnoreCase(cryptType)) {
            return new SM2Crypt();
        } else if ("AES".equalsIgnoreCase(cryptType)) {
            return new AESCrypt();
        } else if ("SM4".equalsIgnoreCase(cryptType)) {
            return new SM4Crypt();
        }

        return null;
    }

}

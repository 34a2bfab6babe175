/*
 * Dispatches one crypto operation chosen by cryptType, matched ignoring case: "encrypt" and
 * "decrypt" run the cipher that CryptFactory builds for type on inputString with key, "sign" runs
 * the SignFactory signer on key, and any other value throws.
 */
package com.jalmetec.madp.network.airspace;

import com.jalmetec.madp.network.encrypt.factory.CryptFactory;
import com.jalmetec.madp.network.encrypt.factory.SignFactory;

/**
 * 功能描述：加密解密加签
 */
public class CryptSign {
    public String cryptTypeHandle(String type, String cryptType, String inputString, String key) throws Exception {
        CryptFactory cryptFactory = new CryptFactory();
        SignFactory signFactory = new SignFactory();
        String result;
        if ("encrypt".equalsIgnoreCase(cryptType)) {
            result = cryptFactory.createCrypt(type).encrypt(inputString, key);
        } else if ("decrypt".equalsIgnoreCase(cryptType)) {
            result = cryptFactory.createCrypt(type).decrypt(inputString, key);
        } else if ("sign".equalsIgnoreCase(cryptType)) {
            // Signing uses key alone; inputString is ignored here.
            result = signFactory.createSign(type).sign(key);
        } else {
            throw new Exception("缺少必要参数或参数错误：cryptType");
        }
        return result;
    }
}

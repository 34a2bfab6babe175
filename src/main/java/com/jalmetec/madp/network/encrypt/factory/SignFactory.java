/*
 * Returns a new Sign for "SM3" or "SHA", ignoring case; any other name, null included, gives null.
 */
package com.jalmetec.madp.network.encrypt.factory;

public class SignFactory {

    public Sign createSign(String signType) {
        if ("SM3".equalsIgnoreCase(signType)) {
            return new SM3Sign();
        } else if ("SHA".equalsIgnoreCase(signType)) {
            return new SHASign();
        }

        return null;
    }
}

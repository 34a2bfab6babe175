/*
 * Stateless Sign implementation that returns SM3Utils.toHex of the given text.
 */
package com.jalmetec.madp.network.encrypt.factory;

import com.jalmetec.madp.network.encrypt.SM3Utils;

public class SM3Sign implements Sign {

    @Override
    public String sign(String text) {
        return SM3Utils.toHex(text);
    }
}

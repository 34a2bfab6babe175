/*
 * Sign implementation that returns SHA.getSHA256 of the given text.
 */
package com.jalmetec.madp.network.encrypt.factory;

import com.jalmetec.madp.network.encrypt.SHA;

public class SHASign implements Sign {
    @Override
    public String sign(String text) {
        return SHA.getSHA256(text);
    }
}

/*
 * Base of resource decoders: the caller sets the key and the decrypt mode first, then calls
 * decrypt. decrypt hands the bytes to the subclass's decodeBytes, which reads both settings
 * through the getters.
 */
package com.belnetro.sdk.mp.core;

/**
 * Turns a downloaded resource (the safe config) into text, decrypting it with the key when the
 * decrypt mode is on.
 */
public abstract class AnoleAbsResouceProcessor {

    private String key;
    private boolean openDecryptMode;

    public abstract String decodeBytes(byte[] bytes);

    public String decrypt(byte[] bytes) {
        return decodeBytes(bytes);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isOpenDecryptMode() {
        return openDecryptMode;
    }

    public void setOpenDecryptMode(boolean openDecryptMode) {
        this.openDecryptMode = openDecryptMode;
    }
}

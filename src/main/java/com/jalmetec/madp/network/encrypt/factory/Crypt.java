/*
 * Shared text-and-key contract for the ciphers that CryptFactory returns.
 */
package com.jalmetec.madp.network.encrypt.factory;

public interface Crypt {

    public String decrypt(String text, String key) throws Exception;

    public String encrypt(String text, String key) throws Exception;
}

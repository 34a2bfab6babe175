/*
 * Holds a shared secure random source and a sixteen-byte array, and at class load sets the Java
 * security property "crypto.policy" to "unlimited".
 */
package com.jalmetec.tezongfu.utils;

import java.security.SecureRandom;
import java.security.Security;

/**
 * AES256加密类（已废弃）
 */
@Deprecated
public class AES256Util {

    static SecureRandom random = new SecureRandom();

    private static final byte[] iv = new byte[16];

    // 允许使用不受长度限制的密钥
    static {
        Security.setProperty("crypto.policy", "unlimited");
    }

    private AES256Util() {
    }
}

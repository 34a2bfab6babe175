/*
 * Wraps SM2 key generation, encryption, decryption, signing and signature checks, each delegated
 * to a new SM2Impl instance per call, and adds text adapters around encrypt and decrypt. The
 * adapters turn hex or Base64 strings into raw bytes, call encrypt or decrypt, and return the
 * result as lowercase hex, unwrapped Base64, a UTF-8 string or raw bytes. Keys from createKeyPair
 * can be exported as Base64 text through getPublicKey and getPrivateKey.
 */
package com.jalmetec.madp.network.encrypt;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.util.encoders.Hex;

public class SM2Utils {

    /**
     * Each static entry point here builds its own SM2Impl, so calls share no instance state.
     */
    public static SM2Impl.SM2KeyPair createKeyPair() {
        return new SM2Impl().genKeyPair();
    }

    /**
     * @param key  加密公钥
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return new SM2Impl().encrypt(data, key);
    }

    /**
     * @param key  解密私钥
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return new SM2Impl().decrypt(data, key);
    }

    /**
     * @param key  私钥
     */
    public static byte[] sign(byte[] data, byte[] key, byte[] id) {
        return new SM2Impl().sign(data, key, id);
    }

    /**
     * @param key  公钥
     * @param sign 签名串
     */
    public static boolean verifySign(byte[] data, byte[] key, byte[] id, byte[] sign) {
        return new SM2Impl().verifySign(data, key, id, sign);
    }

    /**
     * Returns the ciphertext as lowercase hex, two characters per byte, from
     * Utils.bytes2HexString.
     */
    public static String encryptHex(byte[] data, byte[] key) {
        return Utils.bytes2HexString(SM2Utils.encrypt(data, key));
    }

    /**
     * NO_WRAP keeps the Base64 text on one line with no trailing newline.
     */
    public static String encryptBase64(byte[] data, byte[] key) {
        return Base64.encodeToString(SM2Utils.encrypt(data, key), Base64.NO_WRAP);
    }

    /**
     * The plaintext is encoded with the platform default charset. The hex key is decoded by
     * Utils.hexString2Bytes, which returns null for an empty or odd-length key.
     */
    public static String encryptHexToHex(String plain, String key) {
        return encryptHex(Utils.string2Bytes(plain), Utils.hexString2Bytes(key));
    }

    public static String encryptHexToBase64(String plain, String key) {
        return encryptBase64(Utils.string2Bytes(plain), Utils.hexString2Bytes(key));
    }

    /**
     * Works like encryptHexToHex, except that the key is Base64 text decoded without line
     * wrapping.
     */
    public static String encryptBase64ToHex(String plain, String key) {
        return encryptHex(Utils.string2Bytes(plain), Base64.decode(key, Base64.NO_WRAP));
    }

    public static String encryptBase64ToBase64(String plain, String key) {
        return encryptBase64(Utils.string2Bytes(plain), Base64.decode(key, Base64.NO_WRAP));
    }

    /**
     * The hex key is decoded here by Bouncy Castle Hex from key.getBytes(), not by Utils. The
     * decrypted bytes are read back as UTF-8.
     */
    public static String sm2DecryptHexToString(String content, String key)
            throws UnsupportedEncodingException {
        return Utils.bytes2String(SM2Utils.decrypt(Utils.hexString2Bytes(content), org.bouncycastle.util.encoders.Hex.decode(key.getBytes())));
    }

    public static String sm2DecryptBase64ToString(String content, String key)
            throws UnsupportedEncodingException {
        return Utils.bytes2String(SM2Utils.decrypt(Base64.decode(content, Base64.NO_WRAP), org.bouncycastle.util.encoders.Hex.decode(key.getBytes())));
    }

    /**
     * Content is decoded as hex and the key as Base64.
     */
    public static String sm2DecryptBase64HexToString(String content, String key)
            throws UnsupportedEncodingException {
        return Utils.bytes2String(SM2Utils.decrypt(Utils.hexString2Bytes(content), Base64.decode(key, Base64.NO_WRAP)));
    }

    public static String sm2DecryptBase64Base64ToString(String content, String key)
            throws UnsupportedEncodingException {
        return Utils.bytes2String(SM2Utils.decrypt(Base64.decode(content, Base64.NO_WRAP), Base64.decode(key, Base64.NO_WRAP)));
    }

    /**
     * These byte-returning variants decode content and key the same way as the matching ToString
     * methods but skip the UTF-8 conversion.
     */
    public static byte[] sm2DecryptHex(String content, String key) {
        return SM2Utils.decrypt(Utils.hexString2Bytes(content), org.bouncycastle.util.encoders.Hex.decode(key.getBytes()));
    }

    public static byte[] sm2DecryptBase64(String content, String key) {
        return SM2Utils.decrypt(Base64.decode(content, Base64.NO_WRAP), org.bouncycastle.util.encoders.Hex.decode(key.getBytes()));
    }

    public static byte[] sm2DecryptBase64Hex(String content, String key) {
        return SM2Utils.decrypt(Utils.hexString2Bytes(content), Base64.decode(key, Base64.NO_WRAP));
    }

    public static byte[] sm2DecryptBase64Base64(String content, String key) {
        return SM2Utils.decrypt(Base64.decode(content, Base64.NO_WRAP), Base64.decode(key, Base64.NO_WRAP));
    }

    /**
     * Exports the public key by Base64-encoding whatever getEncoded returns. A null pair or a null
     * encoding gives null.
     */
    public static String getPublicKey(SM2Impl.SM2KeyPair sm2KeyPair) {
        if (sm2KeyPair == null) return null;
        byte[] encodedPublicKey = sm2KeyPair.getPublicKey().getEncoded();
        if (encodedPublicKey == null) return null;
        return Base64.encodeToString(encodedPublicKey, Base64.NO_WRAP);
    }

    /**
     * Returns null for a null pair or when SM2Impl.bigInteger2Bytes yields null.
     */
    public static String getPrivateKey(SM2Impl.SM2KeyPair sm2KeyPair) {
        if (sm2KeyPair == null) return null;
        byte[] encodedPrivateKey = SM2Impl.bigInteger2Bytes(sm2KeyPair.getPrivateKey());
        if (encodedPrivateKey == null) return null;
        return Base64.encodeToString(encodedPrivateKey, Base64.NO_WRAP);
    }
}

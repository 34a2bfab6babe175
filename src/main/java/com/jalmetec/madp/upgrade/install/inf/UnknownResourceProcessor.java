/*
 * Fallback processor that does no decryption: strings pass through, bytes are decoded as UTF-8,
 * and files are left unchanged, whatever the mode flag or key.
 */
package com.jalmetec.madp.upgrade.install.inf;

import com.jalmetec.madp.framework.util.common.LogUtils;

import java.nio.charset.StandardCharsets;

public class UnknownResourceProcessor extends AbsResouceProcessor {

    @Override
    public String decrypt(String content) {
        LogUtils.d("processor:UnknownResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode());
        return content;
    }

    @Override
    public String decryptBytes(byte[] bytes) {
        LogUtils.d("processor:UnknownResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode());
        // Null or empty bytes give an empty string, matching the other processors.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * This method only logs, so the file on disk is never changed.
     */
    @Override
    public void decryptFile(String filePath) {
        LogUtils.d("processor:UnknownResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode() + " ,file path: " + filePath);
    }
}

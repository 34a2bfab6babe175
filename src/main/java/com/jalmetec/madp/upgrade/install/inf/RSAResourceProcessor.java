/*
 * Decrypts resources with RSAV2Util and the inherited secret key, as strings, byte arrays or whole
 * files replaced in place. It uses the same checks and empty-string fallbacks as the AES processor
 * but needs no appId. It catches exceptions from RSAV2Util instead of testing for a null result.
 */
package com.jalmetec.madp.upgrade.install.inf;

import android.text.TextUtils;

import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.tool.RxFileTool;
import com.jalmetec.madp.network.encrypt.RSAV2Util;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class RSAResourceProcessor extends AbsResouceProcessor {
    @Override
    public String decrypt(String content) {
        LogUtils.d("processor:RSAResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode());
        // With decryption off, the input is returned unchanged, null included, because this check
        // comes before the emptiness check.
        if (!isOpenDecryptMode()) return content;

        if (TextUtils.isEmpty(content)) return "";

        if (TextUtils.isEmpty(getSecretKey())) {
            LogUtils.d("processor:RSAResourceProcessor: key is empty");
            return "";
        }

        // Any exception thrown by RSAV2Util here becomes an empty string.
        try {
            return RSAV2Util.decrypt2String(content, getSecretKey());
        } catch (Exception e) {
            LogUtils.d("processor:RSAResourceProcessor:decrypt fail");
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String decryptBytes(byte[] bytes) {
        LogUtils.d("processor:RSAResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode());
        // Null or empty bytes give "" in either mode, because this check comes before the mode
        // check.
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        if (!isOpenDecryptMode())
            return new String(bytes, StandardCharsets.UTF_8);

        if (TextUtils.isEmpty(getSecretKey())) {
            LogUtils.d("processor:RSAResourceProcessor: key is empty");
            return "";
        }

        try {
            return RSAV2Util.decrypt2String(bytes, getSecretKey());
        } catch (Exception e) {
            LogUtils.d("processor:RSAResourceProcessor:decrypt fail");
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void decryptFile(String filePath) {
        LogUtils.d("processor:RSAResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode() + " ,file path: " + filePath);
        File file = new File(filePath);
        if (!file.exists()) return;

        LogUtils.d("processor:RSAResourceProcessor:解密前文件md5: " + RxFileTool.getFileMD5LowerCaseHexString(file));
        if (!isOpenDecryptMode()) return;

        if (TextUtils.isEmpty(getSecretKey())) {
            LogUtils.d("processor:RSAResourceProcessor: key is empty");
            return;
        }
        try {
            byte[] bytesEncrypt = RxFileTool.readFile2Bytes(file);
            if (bytesEncrypt == null) return;
            String tempFilePath = file.getParentFile().getAbsolutePath()+ File.separator + "temp_" + file.getName();
            // RSAV2Util writes the plaintext itself to temp_<name> in the same directory. Whether
            // that file then exists is the only success signal this method reads.
            RSAV2Util.decrypt(bytesEncrypt, getSecretKey(), tempFilePath);
            File tempFile = new File(tempFilePath);
            // Deleting and then renaming keeps the caller's path pointing at the decrypted
            // content.
            if (tempFile.exists()) {
                file.delete();
                tempFile.renameTo(file);
            } else {
                LogUtils.d("processor:RSAResourceProcessor:解密临时文件不存在");
                return;
            }
            LogUtils.d("processor:RSAResourceProcessor:解密后文件md5: " + RxFileTool.getFileMD5LowerCaseHexString(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

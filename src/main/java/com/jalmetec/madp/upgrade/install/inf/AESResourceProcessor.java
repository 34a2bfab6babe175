/*
 * Decrypts resources with AES/CBC/PKCS5 as strings, byte arrays or whole files replaced in place.
 * Each call reads the mode flag and secret key from AbsResouceProcessor, then passes the UTF-8
 * bytes of the key and of RpcConfig.appId to RxEncryptTool. Failures are logged and return an
 * empty string, or for files return early.
 */
package com.jalmetec.madp.upgrade.install.inf;

import android.text.TextUtils;

import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.io.FileUtil;
import com.jalmetec.madp.framework.util.tool.RxEncryptTool;
import com.jalmetec.madp.framework.util.tool.RxFileTool;
import com.jalmetec.madp.network.config.RpcConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class AESResourceProcessor extends AbsResouceProcessor {

    @Override
    public String decrypt(String content) {
        LogUtils.d("processor:AESResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode());
        // With decryption off, the input is returned as is, null included, because this check
        // comes before the emptiness check.
        if (!isOpenDecryptMode()) return content;

        if (TextUtils.isEmpty(content)) return "";

        // A missing key or appId yields "" instead of passing the ciphertext through.
        if (TextUtils.isEmpty(getSecretKey())) {
            LogUtils.d("processor:AESResourceProcessor: key is empty");
            return "";
        }

        if (TextUtils.isEmpty(RpcConfig.appId)) {
            LogUtils.d("processor:AESResourceProcessor: appId is empty");
            return "";
        }

        // The string's UTF-8 bytes are taken as raw ciphertext, and a null result from the tool
        // means failure.
        byte[] decryptedBytes = RxEncryptTool.decryptAES_CBC_PKCS5(content.getBytes(StandardCharsets.UTF_8),
                getSecretKey().getBytes(StandardCharsets.UTF_8),
                RpcConfig.appId.getBytes(StandardCharsets.UTF_8));

        if (decryptedBytes == null) {
            LogUtils.d("processor:AESResourceProcessor:decrypt fail");
            return "";
        }
        return new String(decryptedBytes);
    }

    @Override
    public String decryptBytes(byte[] bytes) {
        LogUtils.d("processor:AESResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode());
        // Unlike decrypt, null or empty input gives "" even with decryption off, because this
        // check runs first.
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        // With decryption off, the bytes are decoded as UTF-8 plain text.
        if (!isOpenDecryptMode())
            return new String(bytes, StandardCharsets.UTF_8);

        if (TextUtils.isEmpty(getSecretKey())) {
            LogUtils.d("processor:AESResourceProcessor: key is empty");
            return "";
        }

        if (TextUtils.isEmpty(RpcConfig.appId)) {
            LogUtils.d("processor:AESResourceProcessor: appId is empty");
            return "";
        }

        byte[] decryptedBytes = RxEncryptTool.decryptAES_CBC_PKCS5(bytes,
                getSecretKey().getBytes(StandardCharsets.UTF_8),
                RpcConfig.appId.getBytes(StandardCharsets.UTF_8));

        if (decryptedBytes != null) {
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        LogUtils.d("processor:AESResourceProcessor:decrypt fail");
        return "";
    }

    @Override
    public void decryptFile(String filePath) {
        LogUtils.d("processor:AESResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode() + " ,file path: " + filePath);
        File file = new File(filePath);
        if (!file.exists()) return;

        LogUtils.d("processor:AESResourceProcessor:解密前文件md5: " + RxFileTool.getFileMD5LowerCaseHexString(file));
        // The before-MD5 is logged in either mode, and with decryption off the file is left as it
        // is.
        if (!isOpenDecryptMode()) return;

        if (TextUtils.isEmpty(getSecretKey())) {
            LogUtils.d("processor:AESResourceProcessor: key is empty");
            return;
        }

        try {
            byte[] bytesEncrypt = RxFileTool.readFile2Bytes(file);
            if (bytesEncrypt == null) return;
            String tempFilePath = file.getParentFile().getAbsolutePath()+ File.separator + "temp_" + file.getName();
            byte[] decryptedBytes = RxEncryptTool.decryptAES_CBC_PKCS5(bytesEncrypt,
                    getSecretKey().getBytes(StandardCharsets.UTF_8),
                    RpcConfig.appId.getBytes(StandardCharsets.UTF_8));

            // Returning here writes nothing, so the encrypted original stays in place.
            if (decryptedBytes == null) {
                return;
            }
            FileUtil.byte2file(decryptedBytes, tempFilePath);
            File tempFile = new File(tempFilePath);
            // Deleting and then renaming keeps the caller's path, which now holds plaintext. The
            // temp file's existence is the only check that the write worked.
            if (tempFile.exists()) {
                file.delete();
                tempFile.renameTo(file);
            } else {
                LogUtils.d("processor:AESResourceProcessor:解密临时文件不存在");
                return;
            }
            LogUtils.d("processor:AESResourceProcessor:解密后文件md5: " + RxFileTool.getFileMD5LowerCaseHexString(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

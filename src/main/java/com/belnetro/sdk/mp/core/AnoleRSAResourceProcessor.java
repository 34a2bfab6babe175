/*
 * Turns resource bytes into text, decrypting them with RSA when decrypt mode is on. The key and
 * mode come from the base class, which AnoleSafeConfigHelper.getResourceProcessor fills before
 * handing this processor out.
 */
package com.belnetro.sdk.mp.core;

import android.text.TextUtils;

import com.belnetro.sdk.mp.utils.AnoleRSAUtil;
import com.belnetro.sdk.mp.utils.MPLogUtils;

import java.nio.charset.StandardCharsets;

public class AnoleRSAResourceProcessor extends AnoleAbsResouceProcessor {


    @Override
    public String decodeBytes(byte[] bytes) {
        MPLogUtils.logVerbose("processor:AnoleRSAResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode());
        // Null or empty input yields "" before the key is consulted.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        // With decrypt mode off, the bytes are read as plain UTF-8.
        if (!isOpenDecryptMode()) {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        // Without a key, "" is returned rather than the raw bytes as text.
        if (TextUtils.isEmpty(getKey())) {
            MPLogUtils.logVerbose("processor:AnoleRSAResourceProcessor: key is empty");
            return "";
        }

        // Any decryption exception is logged and mapped to "", so callers see the same result as
        // for empty input.
        try {
            return AnoleRSAUtil.decryptByPrivateKey(bytes, getKey());
        } catch (Exception e) {
            MPLogUtils.logVerbose("processor:AnoleRSAResourceProcessor:decrypt fail");
            e.printStackTrace();
            return "";
        }


    }

}

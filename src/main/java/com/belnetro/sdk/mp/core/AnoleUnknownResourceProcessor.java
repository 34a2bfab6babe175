/*
 * Fallback processor that ignores the key and decrypt mode and decodes resource bytes as UTF-8
 * text, returning "" for null or empty input; the mode is only logged.
 */
package com.belnetro.sdk.mp.core;

import com.belnetro.sdk.mp.utils.MPLogUtils;

import java.nio.charset.StandardCharsets;

public class AnoleUnknownResourceProcessor extends AnoleAbsResouceProcessor {


    @Override
    public String decodeBytes(byte[] bytes) {
        MPLogUtils.logVerbose("processor:AnoleUnknownResourceProcessor:isOpenDecryptMode= " + isOpenDecryptMode());
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

}

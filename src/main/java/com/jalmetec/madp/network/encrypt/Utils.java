/*
 * Converts between bytes, hex text and strings for the SM2 and SM3 helpers.
 */
package com.jalmetec.madp.network.encrypt;

import java.io.UnsupportedEncodingException;

public class Utils {

    /**
     * Sign-extends the byte: 0xFF returns -1, not 255.
     */
    public static int byte2Int(byte input) {
        return input;
    }

    public static String bytes2String(byte[] input) throws UnsupportedEncodingException {
        return new String(input, "UTF-8");
    }

    public static String string2HexString(String s) {
        return bytes2HexString(s.getBytes());
    }

    public static String hex2String(String hexString) throws UnsupportedEncodingException {
        return bytes2String(hexString2Bytes(hexString));
    }

    /**
     * Null, empty or odd-length input returns null.
     */
    public static byte[] hexString2Bytes(String src) {
        if (src == null || src.equals("")) {
            return null;
        }
        if (src.length() % 2 != 0) {
            return null;
        }

        // Uppercasing lets a-f map through charToByte. For example, "1f" becomes "1F", and then
        // (1<<4)|15 gives 0x1F.
        src = src.toUpperCase();
        byte[] ret = new byte[src.length() / 2];
        char[] tmp = src.toCharArray();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) ((charToByte(tmp[2 * i]) << 4) | charToByte(tmp[2 * i + 1]));
        }
        return ret;
    }

    public static byte[] string2Bytes(String string) {
        return string.getBytes();
    }

    /**
     * Characters outside 0-9 and A-F give -1.
     */
    public static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String bytes2HexString(byte[] bytes) {
        String temp = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF avoids sign extension, so byte -1 becomes 255 and prints as ff. A
            // single digit gets a leading zero, so 10 becomes 0a.
            int n = bytes[i] & 0xFF;
            String s = Integer.toHexString(n);
            if (s.length() == 1) {
                s = "0" + s;
            }
            temp += s.toLowerCase();
        }
        return temp;
    }

    /**
     * Keeps only the low 8 bits: 300 becomes 44.
     */
    public static byte int2Byte(int input) {
        return (byte) input;
    }

}

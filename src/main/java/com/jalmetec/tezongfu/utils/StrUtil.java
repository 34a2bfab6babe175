/*
 * Static string helpers: a null-safe emptiness check and masks that replace a middle range with
 * '*', with maskCertNo built on mask.
 */
package com.jalmetec.tezongfu.utils;

/**
 * String helpers: emptiness and masks for the numbers and names a screen shows.
 */
public class StrUtil {

    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    /**
     * Replaces count characters from start with '*'; a null string stays null and the range is
     * cut to the string's end.
     */
    public static String mask(String s, int start, int count) {
        // A start at or past the end, or a count of zero or less, returns the string unchanged.
        if (s == null || start >= s.length() || count <= 0) {
            return s;
        }
        // The range is clamped, so mask("abcdef", 4, 10) gives "abcd**".
        int end = Math.min(s.length(), start + count);
        StringBuilder sb = new StringBuilder(s.substring(0, start));
        for (int i = start; i < end; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(end)).toString();
    }

    /** A certificate or credit code keeps its first and last four characters. */
    public static String maskCertNo(String certNo) {
        if (certNo == null || certNo.length() <= 8) {
            return certNo;
        }
        // An 18-character code becomes mask(code, 4, 10): 4 kept, 10 stars, 4 kept; codes of 8
        // characters or fewer are shown in full.
        return mask(certNo, 4, certNo.length() - 8);
    }
}

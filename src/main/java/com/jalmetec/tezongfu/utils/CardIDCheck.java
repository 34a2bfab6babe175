/*
 * Runs a single static check whose steps go in order, and each step can return false early: first
 * the shape, then the month and day ranges, then the checksum.
 */
package com.jalmetec.tezongfu.utils;

/**
 * Checks an 18-character resident identity number: the birth date and the check character
 * computed from the first 17 digits (ISO 7064 MOD 11-2).
 */
public class CardIDCheck {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String id) {
        // After this pattern matches, parseInt and the digit arithmetic below cannot fail.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // Characters 10–11 are the month and 12–13 the day, so "0715" there gives month 7 and day
        // 15.
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 200 gives 200 % 11 = 2, so the last character must be X
        // or x.
        return Character.toUpperCase(id.charAt(17)) == CHECK[sum % 11];
    }
}

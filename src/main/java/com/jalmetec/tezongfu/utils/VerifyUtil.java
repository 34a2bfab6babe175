/*
 * Input checks backed by precompiled regular expressions, plus two display masks; the phone and
 * e-mail checks trim the input before matching, while the password check does not, so spaces at
 * either end make a password fail.
 */
package com.jalmetec.tezongfu.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of phone numbers, e-mail addresses and passwords the user types, and masks for showing
 * a phone number or a nickname.
 */
public class VerifyUtil {
    /**
     * Eleven digits: a leading 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** Digits and letters both present, 8 to 20 characters. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[\\x21-\\x7e]{8,20}$");

    public static boolean isPhoneNumber(String phone) {
        // Surrounding spaces are ignored, so " 13812345678 " passes.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isPasswordValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** 13812345678 becomes 138****5678; anything shorter than 7 characters is returned as it is. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Only the first three and last four characters survive; a 7-character input keeps every
        // character and gains four stars, so "1234567" becomes "123****4567".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Keeps the first character and masks the rest: a one-character nickname stays as it is. */
    public static String formatNickname(String nickname) {
        if (TextUtils.isEmpty(nickname) || nickname.length() < 2) {
            return nickname;
        }
        StringBuilder sb = new StringBuilder(nickname.substring(0, 1));
        // At most three stars are added whatever the length: "Bo" becomes "B*" and "Alexander"
        // becomes "A***".
        for (int i = 1; i < Math.min(nickname.length(), 4); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}

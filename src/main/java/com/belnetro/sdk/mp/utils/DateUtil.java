/*
 * Formats dates as text with SimpleDateFormat in the English locale, using either a caller's
 * pattern or the default year-to-second pattern.
 */
package com.belnetro.sdk.mp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 根据配置日期格式化时间
     */
    public static String format2(Date date, String pattern) {
        if (date != null) {
            // A fresh formatter is made on each call, since SimpleDateFormat instances are not
            // thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
            return sdf.format(date);
        } else {
            return "";
        }
    }


    /**
     * 默认pattern格式化当前时间
     */
    public static String formatNow() {
        Date now = new Date();
        return format2(now, DEFAULT_PATTERN);
    }
}

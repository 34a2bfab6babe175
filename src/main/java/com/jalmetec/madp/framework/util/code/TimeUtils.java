/*
 * Formats the current time in the default time zone and locale; each call builds its own
 * formatter, since SimpleDateFormat is not thread-safe.
 */
package com.jalmetec.madp.framework.util.code;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}

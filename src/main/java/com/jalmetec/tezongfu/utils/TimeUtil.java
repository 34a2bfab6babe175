/*
 * Turns epoch-millisecond Long values into display strings, and parses one date-time pattern back
 * into milliseconds. Each formatter builds a fresh SimpleDateFormat with its pattern, so the
 * output follows the JVM default locale and time zone. The methods that take an int type append a
 * suffix: 1 adds " 开始", 2 adds " 结束", and any other value adds nothing. A null time never throws;
 * depending on the method it gives an empty string or a fixed zero placeholder, so callers can
 * display the result directly.
 */
package com.jalmetec.tezongfu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 时间相关工具类
 */

public class TimeUtil {

    /**
     * 按格式时间工具类
     */
    public static String formatTime(Long time, String mDataFormat) {
        if (time != null) {
            // A new SimpleDateFormat is created on every call so no instance is shared across
            // threads, because the class keeps mutable state while formatting.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mDataFormat);
            Date date = new Date(time);
            return simpleDateFormat.format(date);
        } else {
            // A null time gives an empty string rather than a placeholder, unlike the typed
            // variants below.
            return "";
        }
    }


    /**
     * 时间工具类
     */
    public static String formatDate(Long time) {
        if (time != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(time);
            return simpleDateFormat.format(date);
        } else {
            return "";
        }
    }


    /**
     * 时间工具类
     */
    public static String formatMonthDayTime(Long time, int type) {
        // The year is left out; for example, with a UTC default zone, 86400000L and type 2 become
        // "01-02 00:00:00 结束".
        if (time != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            Date date = new Date(time);
            if (type == 1) {
                return simpleDateFormat.format(date) + " 开始";
            } else if (type == 2) {
                return simpleDateFormat.format(date) + " 结束";
            } else {
                return simpleDateFormat.format(date);
            }
        } else {
            // The null placeholder here, and in the two methods below, uses dashes, whereas the
            // later typed methods return a dotted one.
            return "00-00-00 00:00:00";
        }
    }


    /**
     * 时间工具类
     */
    public static String formatYearMonth(Long time) {
        if (time != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            Date date = new Date(time);
            return simpleDateFormat.format(date);
        } else {
            return "";
        }
    }


    /**
     * 时间工具类
     */
    public static String formatShortDateTime(Long time, int type) {
        if (time != null) {
            // The yy pattern prints a two-digit year, so 0L with type 0 in a UTC zone gives
            // "70-01-01 00:00:00".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            Date date = new Date(time);
            if (type == 1) {
                return simpleDateFormat.format(date) + " 开始";
            } else if (type == 2) {
                return simpleDateFormat.format(date) + " 结束";
            } else {
                return simpleDateFormat.format(date);
            }
        } else {
            return "00-00-00 00:00:00";
        }
    }


    /**
     * 时间工具类
     */
    public static String formatDateTimeMarked(Long time, int type) {
        if (time != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(time);
            if (type == 1) {
                return simpleDateFormat.format(date) + " 开始";
            } else if (type == 2) {
                return simpleDateFormat.format(date) + " 结束";
            } else {
                return simpleDateFormat.format(date);
            }
        } else {
            return "00-00-00 00:00:00";
        }
    }


    /**
     * 时间工具类
     */
    public static String formatDateMarked(Long time, int type) {
        // The output is date-only, yet a null time returns the full dotted placeholder, including
        // a time part.
        if (time != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(time);
            if (type == 1) {
                return simpleDateFormat.format(date) + " 开始";
            } else if (type == 2) {
                return simpleDateFormat.format(date) + " 结束";
            } else {
                return simpleDateFormat.format(date);
            }
        } else {
            return "0000.00.00 00:00:00";
        }
    }

    /**
     * 时间工具类
     */
    public static String formatMinuteMarked(Long time, int type) {
        if (time != null) {
            // Seconds are dropped, so 59999L in UTC still prints "1970-01-01 00:00".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(time);
            if (type == 1) {
                return simpleDateFormat.format(date) + " 开始";
            } else if (type == 2) {
                return simpleDateFormat.format(date) + " 结束";
            } else {
                return simpleDateFormat.format(date);
            }
        } else {
            return "0000.00.00 00:00:00";
        }
    }


    /**
     * 时间工具类
     */
    public static String formatDateTimeDefaulted(Long time, int type) {
        // Uses the same pattern and suffix rules as formatDateTimeMarked and differs only in the
        // dotted null placeholder.
        if (time != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(time);
            if (type == 1) {
                return simpleDateFormat.format(date) + " 开始";
            } else if (type == 2) {
                return simpleDateFormat.format(date) + " 结束";
            } else {
                return simpleDateFormat.format(date);
            }
        } else {
            return "0000.00.00 00:00:00";
        }
    }


    /**
     * 时间工具类
     */
    public static String formatDateDefaulted(Long time, int type) {
        // Gives the same output as formatDateMarked for every input, null included.
        if (time != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(time);
            if (type == 1) {
                return simpleDateFormat.format(date) + " 开始";
            } else if (type == 2) {
                return simpleDateFormat.format(date) + " 结束";
            } else {
                return simpleDateFormat.format(date);
            }
        } else {
            return "0000.00.00 00:00:00";
        }
    }

    /**
     * 将字符串转成时间并获取毫秒数
     */
    public static Long parseDateTime(String date) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // SimpleDateFormat parses leniently by default, so an out-of-range field such as month
            // 13 rolls into the next year instead of failing.
            return formatter.parse(date).getTime();
        } catch (Exception e) {
            // Any failure, including a null or mismatched string, yields 0L, so callers cannot
            // tell a failure from a parsed epoch instant.
            return 0L;
        }
    }


}

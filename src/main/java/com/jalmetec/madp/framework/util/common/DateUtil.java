/*
 * Date helpers built on SimpleDateFormat, each call creating its own formatter; the range check
 * pairs with the midnight dates the parser returns.
 */
package com.jalmetec.madp.framework.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * The current time in the HTTP date form, e.g. "Mon, 14 Dec 2026 08:00:00 GMT".
     */
    public static String getGMTDate() {
        // Locale.US keeps day and month names in English whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /**
     * Parses "yyyyMMdd"; throws when the text is not such a date.
     */
    public static Date getYYYYMMDDDate(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Strict parsing rejects a month 13 or a day 32 instead of rolling it into the next month.
        format.setLenient(false);
        return format.parse(date);
    }

    /**
     * True when date lies in [start, end], end taken up to the end of its day.
     */
    public static boolean checkSomeDateWithinDateAndDate(Date date, Date start, Date end) {
        // 86,400,000 minus 1 ms is added. With end at local midnight, as getYYYYMMDDDate returns
        // it, 23:59:59.999 that day is inside and the next midnight is not.
        long endOfDay = end.getTime() + 24L * 60 * 60 * 1000 - 1;
        return date.getTime() >= start.getTime() && date.getTime() <= endOfDay;
    }
}

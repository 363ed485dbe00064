/*
 * Formats epoch milliseconds as text in the default time zone and locale, building a new
 * SimpleDateFormat on each call. Day checks compare the yyyy-MM-dd strings of the two times.
 */
package com.ss.union.game.sdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatTime(long millis) {
        return format(millis, "yyyyMMddHHmmss");
    }

    /**
     * Two times count as the same day when their local dates match, so 23:59 and 00:01 of the next
     * day differ.
     */
    public static boolean isSameDay(long a, long b) {
        return formatDate(a).equals(formatDate(b));
    }

    public static boolean isDifferentDay(long a, long b) {
        return !isSameDay(a, b);
    }
}

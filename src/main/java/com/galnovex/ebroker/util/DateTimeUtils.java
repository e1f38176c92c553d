package com.galnovex.ebroker.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds for news, reports and messages, in the device's time zone.
 */
public class DateTimeUtils {

    /**
     * Numeric date, used for English and where no language is chosen: "2024-03-05".
     */
    public static String formatDate(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * Chinese date: "2024年03月05日".
     */
    public static String formatDate2(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    /**
     * Date and time of day: "2024-03-05 14:30".
     */
    public static String formatTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }
}

package com.galnovex.ebroker.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Text helpers for blank checks and for showing server numbers (prices, areas) on screen.
 */
public class Texts {

    /**
     * Thousands separators and at most two decimals, e.g. "1234567.50" gives "1,234,567.5".
     */
    private static final String PATTERN_DIGITAL = "#,##0.##";
    /**
     * Thousands separators and at most one decimal, e.g. "30.25" gives "30.3".
     */
    private static final String PATTERN_DIGITAL2 = "#,##0.#";

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isTrimmedEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * A number is only empty when it is missing. Zero is a value, so 0 gives false.
     */
    public static boolean isTrimmedEmpty(Number number) {
        return number == null || isTrimmedEmpty(number.toString());
    }

    /**
     * Null gives "", anything else is trimmed.
     */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Parses typed text into a Double. Blank or non-numeric text gives null, meaning no value.
     */
    public static Double toDouble(String text) {
        if (isTrimmedEmpty(text)) {
            return null;
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Formats a number text with thousands separators and up to two decimals: "1200" gives
     * "1,200", "12.50" gives "12.5". Null or blank gives "". Text that is not a number is
     * returned trimmed, as it came.
     */
    public static String digitalProcessing(String number) {
        return format(number, PATTERN_DIGITAL);
    }

    public static String digitalProcessing(int number) {
        return format(String.valueOf(number), PATTERN_DIGITAL);
    }

    /**
     * The float goes through its shortest decimal text, so 12.5f gives "12.5" and not a long
     * binary tail.
     */
    public static String digitalProcessing(float number) {
        return format(Float.toString(number), PATTERN_DIGITAL);
    }

    /**
     * Like digitalProcessing, but keeps at most one decimal, for list prices: "30" gives "30",
     * "4.25" gives "4.3" (halves round up), "12000" gives "12,000".
     */
    public static String digitalProcessing2(String number) {
        return format(number, PATTERN_DIGITAL2);
    }

    /**
     * Cuts the text at the first '.', so "12345.00" gives "12345" and "85.5" gives "85". Text
     * without a dot is returned trimmed; null gives "".
     */
    public static String splitDain(String number) {
        String text = trim(number);
        int index = text.indexOf('.');
        if (index < 0) {
            return text;
        }
        return text.substring(0, index);
    }

    private static String format(String number, String pattern) {
        if (isTrimmedEmpty(number)) {
            return "";
        }
        String text = number.trim();
        BigDecimal value;
        try {
            value = new BigDecimal(text);
        } catch (NumberFormatException e) {
            return text;
        }
        // US symbols keep "," and "." whatever the device locale is.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}

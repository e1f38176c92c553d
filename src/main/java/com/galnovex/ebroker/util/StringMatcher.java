package com.galnovex.ebroker.util;

import java.util.Locale;

/**
 * Matching for the A-Z index bars of the city and agent lists.
 */
public class StringMatcher {

    /**
     * True when value starts with keyword, ignoring case: ("beijing", "B") and ("3M", "3") match,
     * ("Shanghai", "B") does not. Null on either side gives false.
     */
    public static boolean match(String value, String keyword) {
        if (value == null || keyword == null) {
            return false;
        }
        return value.toUpperCase(Locale.ROOT).startsWith(keyword.toUpperCase(Locale.ROOT));
    }
}

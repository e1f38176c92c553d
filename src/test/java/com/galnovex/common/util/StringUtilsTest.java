/*
 * Pins two StringUtils helpers by example: which strings isMobileNO accepts, and that parseDouble
 * falls back to zero for null or non-numeric text.
 */
package com.galnovex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone-number check that the v1 register and find-password screens rest on. */
public class StringUtilsTest {

    @Test
    public void mobileNumberMustBeElevenDigitsWithAKnownPrefix() {
        assertTrue(StringUtils.isMobileNO("13812345678"));
        assertFalse(StringUtils.isMobileNO(""));
        // Same length as the accepted number, so only the prefix rejects it.
        assertFalse(StringUtils.isMobileNO("12812345678"));
        // Ten digits, one short; the next case fails on the leading space.
        assertFalse(StringUtils.isMobileNO("1381234567"));
        assertFalse(StringUtils.isMobileNO(" 13812345678"));
    }

    @Test
    public void unparsableCoordinatesReadAsZero() {
        assertEquals(22.3, StringUtils.parseDouble("22.3"), 0);
        assertEquals(0, StringUtils.parseDouble(null), 0);
        assertEquals(0, StringUtils.parseDouble("n/a"), 0);
    }
}

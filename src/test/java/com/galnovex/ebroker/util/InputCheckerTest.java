/*
 * Checks each rule with inputs just inside and just outside its limits, plus empty or null input,
 * so every boundary is pinned down.
 */
package com.galnovex.ebroker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnovex.ebroker.config.ConstantConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form input rules and the price texts of ConstantConfig (which logs, so it needs Android). */
@RunWith(RobolectricTestRunner.class)
public class InputCheckerTest {

    @Test
    public void phoneAndVerifyCodeAcceptOnlyTheirExactLengths() {
        assertTrue(InputChecker.checkPhone("13800000001"));   // mainland: 1 + 10 digits
        assertTrue(InputChecker.checkPhone("91234567"));      // Hong Kong: 8 digits
        // Ten and twelve digits fail; eleven must also start with 1, and eight digits is the only
        // other length accepted.
        assertFalse(InputChecker.checkPhone("1380000000"));   // 10 digits
        assertFalse(InputChecker.checkPhone("138000000012")); // 12 digits
        assertFalse(InputChecker.checkPhone("23800000001"));  // 11 digits not starting with 1
        assertFalse(InputChecker.checkPhone("9123456"));      // 7 digits
        assertFalse(InputChecker.checkPhone(" 13800000001")); // not trimmed
        assertFalse(InputChecker.checkPhone(""));
        assertFalse(InputChecker.checkPhone(null));

        // Exactly four digits are needed, and a leading zero is allowed.
        assertTrue(InputChecker.checkVerifyCode("0123"));
        assertFalse(InputChecker.checkVerifyCode("123"));
        assertFalse(InputChecker.checkVerifyCode("12345"));
        assertFalse(InputChecker.checkVerifyCode("12a4"));
        assertFalse(InputChecker.checkVerifyCode(null));
    }

    @Test
    public void passwordNeedsSixUntrimmedCharactersAndEmailANameAndDomain() {
        assertTrue(InputChecker.checkPassword("123456"));
        assertTrue(InputChecker.checkPassword("12 456"));    // inner space allowed
        assertFalse(InputChecker.checkPassword("12345"));
        // Even with the space the length is six, so the failure comes from the leading space.
        assertFalse(InputChecker.checkPassword(" 12345"));   // six with the space, leading space
        assertFalse(InputChecker.checkPassword("123456 "));  // trailing space
        assertFalse(InputChecker.checkPassword(null));

        assertTrue(InputChecker.checkEmail("a.b@mail.example.com"));
        assertTrue(InputChecker.checkEmail("a@b.co"));
        // The top-level domain needs at least two letters.
        assertFalse(InputChecker.checkEmail("a@b.c"));       // one-letter top-level domain
        assertFalse(InputChecker.checkEmail("a@example"));
        assertFalse(InputChecker.checkEmail("@example.com"));
        assertFalse(InputChecker.checkEmail("a b@example.com"));
        assertFalse(InputChecker.checkEmail(null));
    }

    @Test
    public void dayPriceTurnsIntoMonthPriceForItsTwoShapes() {
        // Each bound is multiplied by 30: 12 gives 360, 4 gives 120 and 2 gives 60; a ">" prefix
        // is kept and spaces around a range are dropped.
        assertEquals(">360", ConstantConfig.dayToMonthPrice(">12"));
        assertEquals("0-120", ConstantConfig.dayToMonthPrice("0-4"));
        assertEquals("60-120", ConstantConfig.dayToMonthPrice(" 2-4 "));
        // A range with more or fewer than two bounds, a missing bound, a single number or null all
        // give an empty string.
        assertEquals("", ConstantConfig.dayToMonthPrice("1-2-3"));
        assertEquals("", ConstantConfig.dayToMonthPrice("-4"));
        assertEquals("", ConstantConfig.dayToMonthPrice("5"));
        assertEquals("", ConstantConfig.dayToMonthPrice(null));
    }

    @Test
    public void saleTypeAndPriceUnitPickTheShownUnit() {
        // Sale type "1" gives a per-day or per-month unit, with a null unit read as day; "2"
        // ignores the unit, and any other type gives an empty string.
        assertEquals("元/m²·天", ConstantConfig.excuteSaleTypeCn("1", "D"));
        assertEquals("元/m²·月", ConstantConfig.excuteSaleTypeCn("1", "M"));
        assertEquals("元/m²·天", ConstantConfig.excuteSaleTypeCn("1", null));
        assertEquals("万元/m²", ConstantConfig.excuteSaleTypeCn("2", "M"));
        assertEquals("", ConstantConfig.excuteSaleTypeCn("3", "D"));
        assertEquals("", ConstantConfig.excuteSaleTypeCn(null, "D"));
    }
}

/*
 * Checks how StringHelper treats unset values. null, empty text or the word null in any letter
 * case count as empty, other text is trimmed, and blank, unset or malformed amounts parse to zero.
 */
package com.evlenex.preinsp.utilities;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void unsetValuesReadAsEmptyAndOthersTrimmed() {
        assertTrue(StringHelper.isEmpty(null));
        assertTrue(StringHelper.isEmpty(""));
        assertTrue(StringHelper.isEmpty("NuLL"));
        // isEmpty does not trim, so a single space counts as content.
        assertFalse(StringHelper.isEmpty(" "));

        assertEquals("", StringHelper.getValidData("null"));
        assertEquals("MH12AB1234", StringHelper.getValidData(" MH12AB1234 "));
        assertEquals("", StringHelper.getValidData((Object) null));
        // The Object overload works from the value's text, so a StringBuilder holding "Null" reads
        // as empty and one holding padded digits is trimmed.
        assertEquals("", StringHelper.getValidData(new StringBuilder("Null")));
        assertEquals("2019", StringHelper.getValidData((Object) new StringBuilder(" 2019 ")));

        assertEquals("0", StringHelper.setZeroWhenEmpty("null"));
        assertEquals("15000", StringHelper.setZeroWhenEmpty(" 15000 "));
    }

    @Test
    public void amountsParseWithZeroForBlankOrBadText() {
        assertEquals(0, BigDecimal.ZERO.compareTo(StringHelper.toBigDecimal(null)));
        assertEquals(0, BigDecimal.ZERO.compareTo(StringHelper.toBigDecimal("  ")));
        // BigDecimal equality counts scale, so " 452300.50 " must come back as 452300.5 with its
        // trailing zero stripped, not merely equal in value.
        assertEquals(new BigDecimal("452300.5"), StringHelper.toBigDecimal(" 452300.50 "));
        assertEquals(0, BigDecimal.ZERO.compareTo(StringHelper.toBigDecimal("NULL")));

        assertEquals(0d, StringHelper.toDouble(""), 0);
        assertEquals(18.5204, StringHelper.toDouble(" 18.5204"), 0);
        // A comma as the decimal mark is not read, so "18,52" gives 0 instead of 18.52.
        assertEquals(0d, StringHelper.toDouble("18,52"), 0);
    }
}

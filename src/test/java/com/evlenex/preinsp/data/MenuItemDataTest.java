/*
 * Checks how MenuItemData maps a vehicle classification, given as a label or a two-digit code, to
 * four-digit product codes and to two-digit type codes, and checks its list of years.
 * checkCommercial and checkTwoDigitCode write their result into a StringBuffer, and
 * checkCommercial also writes into an AtomicBoolean. checkCommercial returns whether the class is
 * commercial. checkTwoDigitCode returns false only for a null label. The tests reuse the same
 * output objects across calls, which shows how each call treats earlier contents.
 */
package com.evlenex.preinsp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlenex.preinsp.models.SpinnerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

/** The codes the PIN screens send for a classification, and the year list. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemDataTest {

    @Test
    public void classificationLabelOrCodeGivesProductCode() {
        // Labels and two-digit codes both map: "Private Car" gives 1801 and "21" gives 1802.
        assertEquals("1801", MenuItemData.getVehicleTypeCode("Private Car"));
        assertEquals("1802", MenuItemData.getVehicleTypeCode("21"));
        assertEquals("1803", MenuItemData.getVehicleTypeCode("Commercial Vehicle"));
        assertEquals("1810", MenuItemData.getVehicleTypeCode("32"));
        assertEquals("1811", MenuItemData.getVehicleTypeCode("Commercial Vehicle - Class D"));
        // A four-digit code and an unknown label such as "Tractor" come back unchanged, and null
        // gives null.
        assertEquals("1812", MenuItemData.getVehicleTypeCode("1812"));
        assertEquals("Tractor", MenuItemData.getVehicleTypeCode("Tractor"));
        assertNull(MenuItemData.getVehicleTypeCode(null));
    }

    @Test
    public void onlyCommercialClassesAreCommercial() {
        AtomicBoolean commercial = new AtomicBoolean();
        // The same buffer is reused. After "1812", the next call leaves "1801", not "18121801", so
        // each call replaces the contents rather than appending.
        StringBuffer code = new StringBuffer();
        assertTrue(MenuItemData.checkCommercial(commercial, code, null, "Commercial Vehicle - Class C(ii)"));
        assertTrue(commercial.get());
        assertEquals("1812", code.toString());
        assertFalse(MenuItemData.checkCommercial(commercial, code, null, "Private Car"));
        assertFalse(commercial.get());
        assertEquals("1801", code.toString());
        // A null class returns false; the outputs are not checked for this call.
        assertFalse(MenuItemData.checkCommercial(commercial, code, null, null));
    }

    @Test
    public void twoDigitTypeFromLabelWithGoodsCarryingAsFallback() {
        StringBuffer code = new StringBuffer();
        assertTrue(MenuItemData.checkTwoDigitCode(code, null, "private car"));
        assertEquals("22", code.toString());
        assertTrue(MenuItemData.checkTwoDigitCode(code, null, "Two wheeler"));
        assertEquals("21", code.toString());
        assertTrue(MenuItemData.checkTwoDigitCode(code, null, "Tractor"));
        assertEquals("35", code.toString());
        assertTrue(MenuItemData.checkTwoDigitCode(code, null, "Taxi"));
        assertEquals("27", code.toString());
        // An unrecognised label still returns true and falls back to "23".
        assertTrue(MenuItemData.checkTwoDigitCode(code, null, "Unknown"));
        assertEquals("23", code.toString());
        assertFalse(MenuItemData.checkTwoDigitCode(code, null, null));
    }

    @Test
    public void yearsCountDownFromLastYear() {
        // Despite the method's name, the list holds 24 years.
        ArrayList<SpinnerData> years = MenuItemData.getTenYearOfManufacture();
        int last = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // Index 0 is last year and index 23 is 23 years before it, so the list counts down one
        // year per entry.
        assertEquals(24, years.size());
        assertEquals(String.valueOf(last), years.get(0).getValue());
        assertEquals(String.valueOf(last - 23), years.get(23).getValue());
    }
}

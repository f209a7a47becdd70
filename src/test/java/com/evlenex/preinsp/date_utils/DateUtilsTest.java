package com.evlenex.preinsp.date_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day counts behind the 7-day photo expiry and the 30-day log pruning, and the plan date rule
 * (a date from the picker, "dd-MMM-yyyy", must not be before today()).
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private static Date ago(int days, int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        c.add(Calendar.HOUR_OF_DAY, -hours);
        return c.getTime();
    }

    @Test
    public void startedDaysCountAndLaterStartsGiveZero() {
        Date now = new Date();
        assertEquals(7, DateUtils.DateDiffrence(ago(7, 0), now));
        // 7 days and an hour: over the 7-day limit.
        assertEquals(8, DateUtils.DateDiffrence(ago(7, 1), now));
        assertEquals(0, DateUtils.DateDiffrence(now, ago(1, 0)));
    }

    @Test
    public void planDateMayBeTodayOrLaterNotEarlier() {
        SimpleDateFormat picker = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String today = DateUtils.today();
        assertTrue(today.matches("\\d{1,2}-[A-Z]{3}-\\d{4}"));
        assertTrue(DateUtils.isPreDate(picker.format(ago(1, 0)), today));
        assertFalse(DateUtils.isPreDate(picker.format(new Date()), today));
        assertFalse(DateUtils.isPreDate(picker.format(ago(-1, 0)), today));
    }

    @Test
    public void unreadableDateIsNull() {
        assertNull(DateUtils.stringToDate("2024-03-07"));
    }
}

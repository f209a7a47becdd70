/*
 * Static helpers for form input checks and date values: age from a birth date, two-digit year
 * suffixes, parsing and formatting of dd-MMM-yyyy text, and pattern checks for email, PAN-style
 * codes and mobile number prefixes. today and getPrevPolYears also store current-date parts in
 * shared static fields as a side effect.
 */
package com.evlenex.preinsp.util_custom;

import android.widget.EditText;

import com.evlenex.preinsp.IPinApplication;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validation {
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );

    private static int MYear;
    private static int MMonth;
    private static int MDay;
    private static String currentDate, currentDate_edt;
    private static int mYear, mMonth, mDay;
    /**
     * Indexed by Calendar.MONTH (0 to 11). Index 6 is "JULY", four letters, while the other
     * entries have three.
     */
    private static String months[] = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JULY", "AUG", "SEP", "OCT", "NOV", "DEC"};
    private String total;

    /**
     * month is 0-based, as in Calendar. Age is the year difference, less one when the birth month
     * and day have not yet come this year. For example, today month 2 day 10 with a birth date of
     * month 2 day 11 subtracts one. A future date gives a negative age and throws
     * IllegalArgumentException.
     */
    public static int getAgeFromCurrentDate(int year, int month, int day) {
        GregorianCalendar cal = new GregorianCalendar();
        int y, m, d, a;

        y = cal.get(Calendar.YEAR);
        m = cal.get(Calendar.MONTH);
        d = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(year, month, day);
        a = y - cal.get(Calendar.YEAR);
        if ((m < cal.get(Calendar.MONTH))
                || ((m == cal.get(Calendar.MONTH)) && (d < cal
                .get(Calendar.DAY_OF_MONTH)))) {
            --a;
        }
        if (a < 0)
            throw new IllegalArgumentException("Age < 0");
        return a;
    }

    public static String getFinancialYears() {
        int ci = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        month = month + 1;
        String s = "";
        // month is now 1 to 12. January to March count as the financial year ending in the current
        // year, and April onward as the one ending next year.
        if (month < 4) {
            s = s + String.valueOf(ci);
        } else {
            s = s + String.valueOf(ci + 1);
        }

        // Keeps the last two digits of a four-digit year.
        s = s.substring(2, 4);
        return s;

    }

    /**
     * Returns two-digit suffixes for two years back, last year, this year and next year, in that
     * order, and overwrites the static MYear.
     */
    public static String[] getPrevPolYears() {
        String[] Arr = new String[4];
        MYear = Calendar.getInstance().get(Calendar.YEAR);

        Arr[0] = String.valueOf((MYear - 2)).substring(2, 4);
        Arr[1] = String.valueOf((MYear - 1)).substring(2, 4);
        Arr[2] = String.valueOf(MYear).substring(2, 4);
        Arr[3] = String.valueOf(MYear + 1).substring(2, 4);

        return Arr;

    }

    /**
     * Text made only of whitespace counts as not empty.
     */
    public static boolean isEmpty(EditText inputText) {
        return inputText == null || inputText.getText().toString().equals("");
    }

    public static boolean isEmpty(TextInputEditText inputText) {
        return inputText == null || inputText.getText().toString().equals("");
    }

    public static boolean notNull(Object object) {
        return object != null;
    }

    public static boolean panCardNoValidate(String pan_Id) {
        boolean valid;

        // The pattern is five uppercase letters, four digits, then one uppercase letter, and
        // matches() requires the whole string. A null pan_Id throws from matcher, and every
        // non-match, empty or not, returns false.
        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        Matcher matcher = pattern.matcher(pan_Id);
        valid = matcher.matches();

        if (valid) {
            return true;
        } else {
            int length = pan_Id.length();
            if (length > 0) {
                valid = false;
            } else {
                return false;
            }
        }
        return valid;
    }


    public static Date stringToDate(String date) {
        Date current = null;
        try {
            // Expects a two-digit day, an English month abbreviation and a four-digit year,
            // separated by hyphens. Text that cannot be parsed is logged and null is returned.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            current = sdf.parse(date);
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
        return current;
    }

    public static String today() {

        Calendar c = Calendar.getInstance();

        MYear = c.get(Calendar.YEAR);
        MMonth = c.get(Calendar.MONTH);
        MDay = c.get(Calendar.DATE);

        mYear = MYear;
        mMonth = MMonth;
        mDay = MDay;
        // currentDate (day/month/year with a 1-based month) is stored, but only the dash form is
        // returned. The day is not zero-padded, so day 5 gives "5-" rather than "05-".
        currentDate = MDay + "/" + (MMonth + 1) + "/" + MYear;
        currentDate_edt = MDay + "-" + months[MMonth] + "-" + MYear;
        return currentDate_edt;

    }

    public static Boolean validEmail(String emailId) {

        return EMAIL_ADDRESS_PATTERN.matcher(emailId).matches();

    }

    public static boolean validateFirstDigitsMobileNo(String mobileNumber) {
        // Only the first character is checked. An empty string throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        return mobileNumber.charAt(0) == '9' || mobileNumber.charAt(0) == '8' || mobileNumber.charAt(0) == '7';
    }
}

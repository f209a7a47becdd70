/*
 * Normalises loosely typed values. Strings that are null, empty or the word "null" in any letter
 * case count as empty, text results are trimmed, and numeric conversions fall back to zero after
 * logging the failure.
 */
package com.evlenex.preinsp.utilities;

import com.evlenex.preinsp.IPinApplication;

import java.math.BigDecimal;

public class StringHelper {
    public static String getValidData(Object input) {
        if (input == null) return "";
        if (StringHelper.isEmpty(input.toString())) return "";
        return input.toString().trim();
    }

    public static String getValidData(String input) {
        if (StringHelper.isEmpty(input)) return "";
        return input.trim();
    }

    /**
     * A whitespace-only string is not empty here, so getValidData("  ") reaches trim and returns
     * "".
     */
    public static boolean isEmpty(String input) {
        return input == null
                || "".equalsIgnoreCase(input)
                || input.equalsIgnoreCase("")
                || input.equalsIgnoreCase("null");
    }

    public static String setZeroWhenEmpty(String input) {
        if (! StringHelper.isEmpty(input)) return input.trim();
        return "0";
    }

    public static BigDecimal toBigDecimal(String object) {
        try {
            // Only null or blank input maps to zero directly; the text "null" takes the exception
            // path instead.
            if (object == null || "".equals(object.trim()))
                object = "0";
            else
                object = object.trim();

            // Parsing goes through double, so "1.5" gives 1.5, while "abc" throws, is logged and
            // yields 0.0.
            return BigDecimal.valueOf(Double.parseDouble(object.trim()));
        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
            return BigDecimal.valueOf(0.0);
        }
    }
    public static Double toDouble(String object) {
        try {
            if (object == null || "".equals(object.trim()))
                object = "0";
            else
                object = object.trim();

            // Same fallback as toBigDecimal: unparsable text is logged and yields 0.
            return Double.parseDouble(object.trim());
        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
            return 0d;
        }
    }
}

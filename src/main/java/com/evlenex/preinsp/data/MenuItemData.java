/*
 * Holds fixed lookup tables for the pre-inspection screens (menu labels, screen and popup ids,
 * dropdown labels with parallel code arrays, vehicle type names and codes, location codes) plus
 * static helpers that translate between them. The lookups rely on parallel arrays: a label's index
 * in one array picks the value at the same index in another, so paired arrays must stay aligned
 * and equal in length. The two check methods fill a caller-supplied StringBuffer with a code,
 * starting from "1801". They report through their return value, and for commercial types through
 * an AtomicBoolean, whether a match was found.
 */
package com.evlenex.preinsp.data;

import app.util.text.StringHelper2;

import com.evlenex.preinsp.models.SpinnerData;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MenuItemData {
    /**
     * Built once when the class loads by calling getLocationCode, so it maps four-digit location
     * codes to city names; getLocationCode returns a fresh map on every call, and changes to that
     * map do not reach this field.
     */
    public static final HashMap<String, String> claimReportLocationCode = getLocationCode();

    public static final String[] RENEWAL_HOME_MENU_ITEM = { "Home", "Renewal Details"};

    /**
     * Numeric ids for the app's screens, 1 through 5.
     */
    public static int ACTIVITY_PRESPLASH = 1;
    public static int ACTIVITY_SIGNUP_SCREEN = 2;
    public static int ACTIVITY_LOGIN_SCREEN = 3;
    public static int ACTIVITY_LOGINBYPASS_SCREEN = 4;
    public static int ACTIVITY_HOME_SCREEN = 5;
    public static final String[] ZONE = {"A", "B"};
    /**
     * Dropdown labels paired by index with RECOMENDED_INSURANCE_VALUE: "Select" maps to "X",
     * "Recommended" to "Y" and "Not Recommended" to "N".
     */
    public static final String[] RECOMENDED_INSURANCE = { "Select", "Recommended", "Not Recommended"};
    public static final String[] RECOMENDED_INSURANCE_VALUE = { "X", "Y", "N"};
    /**
     * Paired by index with RECOMENDED_EXCESS_VALUE: "Select" maps to "X", "Without Additional
     * Excess" to "without_access" and "With Additional Excess" to "with_access".
     */
    public static final String[] RECOMENDED_EXCESS = { "Select", "Without Additional Excess", "With Additional Excess"};
    public static final String[] RECOMENDED_EXCESS_VALUE = { "X", "without_access", "with_access"};
    public static final String[] ZONE_A_VALUE = { "AHMEDABAD", "BANGALORE", "CHENNAI", "HYDERABAD", "KOLKATA", "MUMBAI", "NEW DELHI", "PUNE" ,"DELHI"};
    public static final String[] GEN_WEB_SERV_FLAG = { "FIRST_TIME", "PINCODE", "CITY", "STATE", "AREA" };
    public static final String[] PARTNER_TYPE = { "P", "I" };
    public static String[] PREINSPECTION_REQUEST_TYPE = { "GENRATE_PIN", "SEARCH_PIN" };
    /**
     * Read by position in the vehicle-type helpers, which return only the entries at indexes 0, 1,
     * 3, 7, 8 and 9.
     */
    public static String[] VEHICLE_PRODUCT_CODE = {"1801", "1802", "1831", "1803","1805", "1806", "4014", "1810", "1811", "1812" };
    /**
     * Paired by index with VEHICLE_TYPE_CODE_2DIGIT, so "Private Car" goes with "22", "Two
     * wheeler" with "21", and so on.
     */
    public static String[] VEHICLE_TYPE = {"Private Car", "Two wheeler", "Commercial Vehicle", "Commercial Vehicle - Class B", "Commercial Vehicle - Class D", "Commercial Vehicle - Class C(ii)" };
    public static String[] VEHICLE_TYPE_CODE_2DIGIT = {"22", "21", "23", "32", "35", "29" };
    public static String[] Commercial_Vehicle = {"Goods Carrying - Public Carrier", "Goods Carrying - Private Carrier", "Goods Carrying  - 3 Wheel - Public Carrier", "Goods Carrying  - 3 Wheel - Private Carrier", "Passenger Carrying - 4 Wheel & Carrying Capacity <= 6", "Passenger Carrying - 2 Wheeler", "Passenger Carrying - 3 Wheel & Carrying Capacity <= 6", "Passenger Carrying - 3 Wh & Carrying Capacity Bet 7&17" };
    public static String[] dropValsMotor = { "1801", "1802","1803","1811","1812","1818","1825", "1826", "1827", "1828", "1843", "1854", "1870", "1871"};
    public static final String[] PIN_GENERATION_STATUS = {"PGNR_ALTD"};
    public static final String[] PREINSPECTION_STATUS = {"PIN_APPRD", "PGNR_ALTD", "DOC_PNDNG", "PIN_RJTD", "PIN_ONHOLD"};
    public static final int HOME_MENU = 1;
    public static int INSURANCE_TYPE_FT_INSURANCE = 1;
    public static int INSURANCE_TYPE_BA_RENEWAL = 2;
    public static final String[] PREINSPECTION_CALLER_VALUE = {"MD", "HOME", "RENW"};
    public static String[] CLEAR_FIELD = {"FROM_RADIO_GROUP", "FROM_VEHICLE_MAKE", "FROM_VEHICLE_MODEL", "FROM_SUB_VEHICLE_MODEL"};
    public static final int POPUP_1 = 1;
    public static final int POPUP_2 = 2;

    public static final String getRecomendedInsuranceValue(String item) {
        // Starts at the "X" placeholder, which is also the result for null or an unknown label.
        String value = "X";
        if(item == null) {

        } else {
            int len = RECOMENDED_INSURANCE.length;
            // Case-insensitive scan of every label; for example "recommended" matches index 1 and
            // yields "Y", while "Select" matches index 0 and still yields "X". The loop does not
            // break, so a later duplicate label would win.
            for(int i = 0; i < len; i++) {
                if(RECOMENDED_INSURANCE[i].equalsIgnoreCase(item)) {
                    value = RECOMENDED_INSURANCE_VALUE[i];
                }
            }
        }
        return value;
    }

    /**
     * Same lookup as getRecomendedInsuranceValue but over the excess arrays, e.g. "with additional
     * excess" gives "with_access"; null or no match gives "X".
     */
    public static final String getRecomendedExcessValue(String item) {
        String value = "X";
        if(item == null) {

        } else {
            int len = RECOMENDED_EXCESS.length;
            for(int i = 0; i < len; i++) {
                if(RECOMENDED_EXCESS[i].equalsIgnoreCase(item)) {
                    value = RECOMENDED_EXCESS_VALUE[i];
                }
            }
        }
        return value;
    }

    /**
     * Builds a new mutable map on each call; a put with a key already present replaces the earlier
     * city name, so codes must be unique for every entry to survive.
     */
    public static HashMap<String, String> getLocationCode() {
      HashMap<String, String>   claimReportLocationCode = new HashMap<String, String>();
        claimReportLocationCode.put("2202", "Ahmedabad");
        claimReportLocationCode.put("1701", "Bangalore");
        claimReportLocationCode.put("2201", "Baroda");
        claimReportLocationCode.put("2301", "Bhopal");
        claimReportLocationCode.put("2401", "Calcutta");
        claimReportLocationCode.put("1201", "Chandigarh");
        claimReportLocationCode.put("1501", "Chennai");
        claimReportLocationCode.put("1602", "Cochin");
        claimReportLocationCode.put("1503", "Coimbatore");
        claimReportLocationCode.put("1101", "Delhi");
        claimReportLocationCode.put("1703", "Goa");
        claimReportLocationCode.put("2405", "Chandigarh");
        claimReportLocationCode.put("1801", "Hyderabad");
        claimReportLocationCode.put("1401", "Jaipur");
        claimReportLocationCode.put("1204", "Jammu");
        claimReportLocationCode.put("1302", "Kanpur");
        claimReportLocationCode.put("1901", "Mumbai");
        claimReportLocationCode.put("2101", "Nagpur");
        claimReportLocationCode.put("2001", "Pune");
        claimReportLocationCode.put("1601", "Trivandrum");
        return claimReportLocationCode;
    }

    /**
     * Returns 24 entries: if the current calendar year is Y, they run from Y-1 down to Y-24, and
     * the SpinnerData ids 0 to 23 match list positions.
     */
    public static ArrayList<SpinnerData> getTenYearOfManufacture() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Starts from the previous year, so the current year is not offered.
        int year = cal.get(Calendar.YEAR) - 1;
        ArrayList<SpinnerData> arr = new ArrayList<>();
        for(int i = 0; i != 24; ++i) {
            String item = String.valueOf(year - i);
            SpinnerData sd = new SpinnerData(i, item);
            arr.add(sd);
        }
        return arr;
    }

    /**
     * Normalizes a vehicle type given as a label, a two-digit code or a product code into a
     * product code; e.g. "Two wheeler", "21" and "1802" all return "1802", and "Commercial
     * Vehicle" or "23" return "1803". Matching is case-sensitive, and null or unrecognized input
     * comes back unchanged.
     */
    public static String getVehicleTypeCode(String str) {
        if(str != null) {
            if(str.equals(VEHICLE_TYPE[0]) || str.equals(VEHICLE_TYPE_CODE_2DIGIT[0]) || str.equals(VEHICLE_PRODUCT_CODE[0]))
                str = VEHICLE_PRODUCT_CODE[0];

            else if(str.equals(VEHICLE_TYPE[1]) || str.equals(VEHICLE_TYPE_CODE_2DIGIT[1]) || str.equals(VEHICLE_PRODUCT_CODE[1]))
                str = VEHICLE_PRODUCT_CODE[1];

            else if(str.equals(VEHICLE_TYPE[2]) || str.equals(VEHICLE_TYPE_CODE_2DIGIT[2]) || str.equals(VEHICLE_PRODUCT_CODE[3]))
                str = VEHICLE_PRODUCT_CODE[3];

            else if(str.equals(VEHICLE_TYPE[3]) || str.equals(VEHICLE_TYPE_CODE_2DIGIT[3]) || str.equals(VEHICLE_PRODUCT_CODE[7]))
                str = VEHICLE_PRODUCT_CODE[7];

            else if(str.equals(VEHICLE_TYPE[4]) || str.equals(VEHICLE_TYPE_CODE_2DIGIT[4]) || str.equals(VEHICLE_PRODUCT_CODE[8]))
                str = VEHICLE_PRODUCT_CODE[8];

            else if(str.equals(VEHICLE_TYPE[5]) || str.equals(VEHICLE_TYPE_CODE_2DIGIT[5]) || str.equals(VEHICLE_PRODUCT_CODE[9]))
                str = VEHICLE_PRODUCT_CODE[9];

        }
        return str;
    }
    /**
     * Recognizes only the four commercial types (VEHICLE_TYPE[2] to [5] or their product codes),
     * setting flag to true and returning the product code; anything else clears flag and returns
     * null. Two-digit codes are not accepted here, and str must not be null.
     */
    private static String getVehicleTypeCode(AtomicBoolean flag, String str) {
        if(str.equals(VEHICLE_TYPE[2]) || str.equals(VEHICLE_PRODUCT_CODE[3])) {
            flag.set(true);
            str = VEHICLE_PRODUCT_CODE[3];
        } else if(str.equals(VEHICLE_TYPE[3]) || str.equals(VEHICLE_PRODUCT_CODE[7])) {
            flag.set(true);
            str = VEHICLE_PRODUCT_CODE[7];
        } else if(str.equals(VEHICLE_TYPE[4]) || str.equals(VEHICLE_PRODUCT_CODE[8])) {
            flag.set(true);
            str = VEHICLE_PRODUCT_CODE[8];
        } else if(str.equals(VEHICLE_TYPE[5]) || str.equals(VEHICLE_PRODUCT_CODE[9])) {
            flag.set(true);
            str = VEHICLE_PRODUCT_CODE[9];
        } else {
            flag.set(false);
            str = null;
        }
        return str;
    }
    /**
     * Resets flag and str first, so str holds "1801" when no commercial type is found; the input
     * is edit's text when edit is given, else s. For example "Commercial Vehicle - Class B" leaves
     * "1810" in str, sets flag and returns true, while "Private Car" leaves "1801" and returns
     * false.
     */
    public static boolean checkCommercial(AtomicBoolean flag, StringBuffer str, TextInputEditText edit, String s) {
        flag.set(false);
        str.setLength(0);
        str.append("1801");
        if(edit != null) {
            s = edit.getText().toString();
        } else {
            // Without a field, a null s stops here so the lookup never receives null.
            if(s == null) {
                return false;
            }
        }
        // s --> Code
        s = MenuItemData.getVehicleTypeCode(flag, s);
        if(s != null) {
            str.setLength(0);
            str.append(s);
            return true;
        }
        return false;
    }
    /**
     * Case-insensitive map from a vehicle or commercial subtype label to a two-digit code; e.g.
     * "TRACTOR" gives "35", and any label not listed falls through to "23", the code paired with
     * "Commercial Vehicle". str must not be null.
     */
    private static String getTwoDigitCode(String str) {
        if(str.equalsIgnoreCase(VEHICLE_TYPE[0]))
            return VEHICLE_TYPE_CODE_2DIGIT[0];
        else if(str.equalsIgnoreCase(VEHICLE_TYPE[1]))
            return VEHICLE_TYPE_CODE_2DIGIT[1];
        else if(str.equalsIgnoreCase(VEHICLE_TYPE[2]))
            return VEHICLE_TYPE_CODE_2DIGIT[2];
        else if(str.equalsIgnoreCase("Goods Carrying"))
            return "23";
        else if(str.equalsIgnoreCase("Goods Carrying  - 3 Wheel"))
            return "25";
        else if(str.equalsIgnoreCase("Taxi"))
            return "27";
        else if(str.equalsIgnoreCase("Passenger Carrying - 3 Wheel"))
            return "28";
        else if(str.equalsIgnoreCase("Passenger Carrying - 4 Wh & CC> 6 And 3 Wh & CC>17"))
            return "29";
        else if(str.equalsIgnoreCase("Passenger Carrying - 2 Wheeler"))
            return "31";
        else if(str.equalsIgnoreCase("Miscellaneous & Special Types Of Vehicles"))
            return "34";
        else if(str.equalsIgnoreCase("Tractor"))
            return "35";
        else if(str.equalsIgnoreCase("E Rickshaw - Passenger Carrying"))
            return "38";
        else if(str.equalsIgnoreCase("E Cart - Goods Carrying  - 3 Wheel"))
            return "39";
        else
            return VEHICLE_TYPE_CODE_2DIGIT[2];
    }
    /**
     * Same contract as checkCommercial without the flag: str is reset to "1801", then replaced by
     * the two-digit code for the trimmed field text, or for s when no field is given; e.g. "Taxi"
     * leaves "27" in str and returns true. With no field and a null s it returns false, leaving
     * "1801".
     */
    public static boolean checkTwoDigitCode(StringBuffer str, TextInputEditText edit, String s) {
        str.setLength(0);
        str.append("1801");
        if(edit != null) {
            s = StringHelper2.getTrimmedText(edit);
        } else {
            if(s == null) {
                return false;
            }
        }
        // s --> Code
        s = MenuItemData.getTwoDigitCode(s);
        if(s != null) {
            str.setLength(0);
            str.append(s);
            return true;
        }
        return false;
    }

}

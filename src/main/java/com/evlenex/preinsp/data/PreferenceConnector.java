/*
 * Wraps one app-private SharedPreferences file with static typed read and write helpers keyed by
 * the string constants declared here. Every call looks the file up again from the given Context.
 * Reads fall back to the supplied default when the key is absent, and each write opens its own
 * editor and commits a single key synchronously.
 */
package com.evlenex.preinsp.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {

    /**
     * Name of the backing preferences file; changing it points every read and write at a
     * different, empty file.
     */
    public static final String PREF_NAME = "MyApps";
    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    public static final int MODE = Context.MODE_PRIVATE;

    /**
     * The string value is what gets persisted, so changing a value here leaves data saved under
     * the old key unreachable.
     */
    public static final String CREDS_HAVE_BEEN_VALIDATED = "VALIDATED";

    public static final String FIRSTNAME = "FNAME";
    public static final String SURNAME = "SURNAME";
    public static final String MOBNO = "MOBNO";
    public static final String EMAILID= "EMAILID";

    public static final String DOB = "DOB";
    public static final String AGE = "AGE";

    public static final String POLICY_NO = "POLICY_NO";
    public static final String PREMIUM_AMOUNT = "PREMIUM_AMOUNT";
    public static final String DOB_POLICY_HOLDER = "PREMIUM_AMOUNT";

    public static final String VEHICAL_REST_NO = "VEHICAL_REST_NO";
    public static final String ENG_NO = "ENG_NO";

    public static final String CITY_NAME = "CITY_NAME";
    public static final String PIN_CODE = "PIN_CODE";
    public static final String COMPANY_NAME = "COMPANY_NAME";
    public static final String COMPANY_PRODUCT = "COMPANY_PRODUCT";
    public static final String STATE_NAME = "STATE_NAME";
    public static final String BRANCH_CITY_NAME = "BRANCH_CITY_NAME";
    public static final String BRANCH_PIN_CODE = "BRANCH_PIN_CODE";


    public static final String WEBCALL = "WEBCALL";
    public static final String HANDLER_MESSAGE = "HANDLER_MESSAGE";
    public static final String HANDLER_PER = "HANDLER_PER";
    public static final String HEALTH_ID_CARD = "HEALTH_ID_CARD";

    /**
     * Create a Shared Preferences Objects
     */
    public static SharedPreferences getPreferences(final Context context) {
        // The framework caches SharedPreferences per name, so repeated calls are cheap after the
        // first load.
        return context
                .getSharedPreferences(PREF_NAME, MODE);
    }

    /**
     * Reading values from Shared Preferences Objects
     */

    public static String readString(final Context context, final String key,
                                    final String defValue) {
        // Returns defValue when the key is absent; the framework throws ClassCastException if the
        // key holds a value of another type, and the same holds for each typed reader below.
        return getPreferences(context).getString(key, defValue);
    }

    public static int readInteger(final Context context, final String key,
                                  final int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static long readLong(final Context context, final String key,
                                final long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static float readFloat(final Context context, final String key,
                                  final float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    public static boolean readBoolean(final Context context, final String key,
                                      final boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    /**
     * Lets callers tell a missing key apart from a stored value that equals the default.
     */
    public static boolean contains(final Context context, final String key) {
        return getPreferences(context).contains(key);
    }

    /**
     * Get and work with Shared Preference Editor Objects
     */
    public static SharedPreferences.Editor getEditor(final Context context) {
        // Returns a fresh editor each time; its changes are lost unless commit or apply is called
        // on that same editor.
        return getPreferences(context).edit();
    }

    /**
     * Writing a string Value to Shared Preferences
     */


    public static void writeString(final Context context, final String key,
                                   final String value) {
        // commit writes to disk on the calling thread and returns a success flag, which is ignored
        // here; a null value removes the key.
        getEditor(context).putString(key, value).commit();
    }

    /**
     * Writing a Integer Value to Shared Preferences
     */

    public static void writeInteger(final Context context, final String key,
                                    final int value) {
        // Stored as an int, so reading it back through readLong or readFloat throws rather than
        // converting.
        getEditor(context).putInt(key, value).commit();
    }

    /**
     * Writing a long Value to Shared Preferences
     */
    public static void writeLong(final Context context, final String key,
                                 final long value) {
        getEditor(context).putLong(key, value).commit();
    }

    /**
     * Writing a float Value to Shared Preferences
     */
    public static void writeFloat(final Context context, final String key,
                                  final float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    /**
     * Writing a boolean Value to Shared Preferences
     */
    public static void writeBoolean(final Context context, final String key,
                                    final boolean value) {
        // As with the other writers, this makes one commit per call, so setting several keys this
        // way does several separate disk writes.
        getEditor(context).putBoolean(key, value).commit();
    }

}

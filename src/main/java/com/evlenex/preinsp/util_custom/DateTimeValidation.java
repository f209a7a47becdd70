package com.evlenex.preinsp.util_custom;

import android.content.Context;
import android.provider.Settings;

public class DateTimeValidation {

    private static DateTimeValidation globalObj = new DateTimeValidation();

    private DateTimeValidation() {
    }

    public static DateTimeValidation getInstance() {
        return globalObj;
    }

    /**
     * True when the phone takes its date and time from the network (Settings.Global.AUTO_TIME is
     * 1). A missing setting counts as on, the platform's default.
     */
    public boolean isAutomaticDateTimeEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1) == 1;
    }
}

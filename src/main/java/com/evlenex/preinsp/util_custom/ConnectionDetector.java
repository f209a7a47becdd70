/*
 * Reports whether the device has a connected active network, through one shared instance, and
 * holds a message text for when it has none.
 */
package com.evlenex.preinsp.util_custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    public static String INTERNET_CONN_REQD = "Internet connection is required. Please check your internet connection.";

    private static ConnectionDetector globalObj = new ConnectionDetector();

    private ConnectionDetector() {
    }

    public static ConnectionDetector getInstance() {
        return globalObj;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isInternetConnAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all, so it counts as offline
        // instead of failing.
        return info != null && info.isConnected();
    }
}

package com.evlenex.preinsp.utilities;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.evlenex.preinsp.IPinApplication;

/**
 * Each getInstance call builds a new tracker that immediately checks the providers and requests
 * updates.
 */
public final class GPSTracker implements LocationListener {
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 300;
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1;
    /**
     * Static, so a fix received by any instance is seen by all instances and survives into new
     * ones.
     */
    private static Location location;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;
    private LocationManager locationManager;
    /**
     * The callback given to getLocation(Runnable) while no fix is known; run once by the next
     * onLocationChanged.
     */
    private Runnable onLocationKnown;

    private GPSTracker(Context context) {
        getLocation(context);
    }

    public static GPSTracker getInstance(Context context) {
        return new GPSTracker(context);
    }

    /**
     * True once either provider is enabled, even before any fix arrives.
     */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    /**
     * Returns 0.0 until some instance has a fix.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }
        // return latitude
        return latitude;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Runs the callback now when a fix is already known; otherwise keeps it for the next update
     * this tracker receives. It never runs when no provider is enabled.
     */
    public void getLocation(Runnable callback) {
        if (location != null) {
            callback.run();
        } else {
            onLocationKnown = callback;
        }
    }

    public void getLocation(Context context) {

        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager != null) {
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (!isGPSEnabled && !isNetworkEnabled) {
                    // no network provider is enabled
                } else {

                    this.canGetLocation = true;
                    // Network is tried first. GPS is requested unless network gave a last-known
                    // fix or, with network off, an earlier fix exists. A missing last-known fix
                    // never clears an earlier one.
                    boolean haveNetworkFix = false;
                    if (isNetworkEnabled) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        if (locationManager != null) {
                            Location lastKnown = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastKnown != null) {
                                location = lastKnown;
                                haveNetworkFix = true;
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }

                    if (isGPSEnabled) {
                        if (isNetworkEnabled ? !haveNetworkFix : location == null) {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                            if (locationManager != null) {
                                Location lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (lastKnown != null) {
                                    location = lastKnown;
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // A SecurityException from a missing location permission ends up here and is logged.
            IPinApplication.fabricLog(e);
        }
    }

    /**
     * Returns 0.0 until some instance has a fix.
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        // return longitude
        return longitude;
    }

    /**
     * One-shot: the first update is stored and all updates for this tracker are removed.
     */
    @Override
    public void onLocationChanged(Location location) {
        GPSTracker.location = location;
        stopUsingGPS();
        if (onLocationKnown != null) {
            Runnable callback = onLocationKnown;
            onLocationKnown = null;
            callback.run();
        }
    }

    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }

    /**
     * Function to stop the usage of GPS. Call GPSTracker.stopUsingGPS() to stop
     * receiving updates from the GPS.
     */

    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTracker.this);
        }
    }
}

// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: a small working replacement with only
// the members this app calls. Nothing is sent anywhere: reports are printed to standard output
// (logcat on a device) and the latest settings are kept in memory.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled;
    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        System.out.println("Crashlytics(stand-in): collection enabled = " + enabled);
    }

    public void setUserId(String identifier) {
        userId = identifier;
        System.out.println("Crashlytics(stand-in): user id = " + identifier);
    }

    public void log(String message) {
        System.out.println("Crashlytics(stand-in): " + message);
    }

    public void recordException(Throwable throwable) {
        System.out.println("Crashlytics(stand-in): recorded " + throwable);
    }
}

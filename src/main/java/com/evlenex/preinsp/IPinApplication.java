package com.evlenex.preinsp;

import android.app.Application;
import android.content.Context;

import com.evlenex.preinsp.auto_upload.InternetConnectionService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The application: reports errors and visited screens to Crashlytics, and starts the automatic
 * upload of queued photos when the app starts.
 */
public class IPinApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        InternetConnectionService.startService(this, InternetConnectionService.FLAG_ACTIVITY);
    }

    public static void fabricLog(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void addFabric(Context context, String screen) {
        FirebaseCrashlytics.getInstance().log(screen);
    }
}

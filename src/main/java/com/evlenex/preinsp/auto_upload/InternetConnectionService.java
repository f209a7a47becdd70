/*
 * Schedules and runs the background check that starts pending-image uploads. Below API 26,
 * startService sets a repeating alarm to InternetConnectionAlarmReceiver, which enqueues this
 * JobIntentService so onHandleWork runs. From 26 on, it schedules a persisted periodic job run by
 * MyJobService instead. Both routes end in the same two steps: isNetworkConnected must report a
 * connected network, then callForImageUpload enqueues UploadDocBackgroundService if the
 * pending-image database holds any image. The alarm helpers build equal PendingIntents (receiver
 * class plus REQUEST_CODE), so setting or cancelling through any of them acts on the same alarm.
 */
package com.evlenex.preinsp.auto_upload;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.broadcast.InternetConnectionAlarmReceiver;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.generic.UploadDocBackgroundService;

import java.util.ArrayList;
import java.util.List;

public class InternetConnectionService extends JobIntentService {


    public static final String WORK_DURATION_KEY =
            "com.evlenex.preinsp.home.WORK_DURATION_KEY";
    // Job-ID must be unique across your whole app.
    public static final int JOB_ID = 101;
    /**
     * Intent extra key whose value is one of the three FLAG_ constants below.
     */
    public static final String FLAG = "FLAG";
    public static final String FLAG_CONNECTION_CHANGE = "CONNECTION_CHANGE";
    public static final String FLAG_ACTIVITY = "ACTIVITY";
    public static final String FLAG_BOOT = "BOOT";
    /**
     * Each buildJobScheduler call takes this value and increments it, so its jobs get ids 0, 1, 2
     * and none replaces an earlier one.
     */
    private static int jobId = 0;


    public InternetConnectionService() {
    }


    /**
     * Latency and override deadline are both 1000 ms, so the one-off job runs about a second after
     * scheduling. The override deadline forces it to run even if the network requirement is not
     * yet met.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void buildJobScheduler(Context context) {
        ComponentName serviceComponent = new ComponentName(context, MyJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(jobId++, serviceComponent);
        builder.setMinimumLatency(1 * 1000); // wait at least
        builder.setOverrideDeadline(1 * 1000); // maximum delay
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
//requires internet connectivity
        builder.setRequiresDeviceIdle(false); // device need not be idle
        builder.setRequiresCharging(false); // we don't care if the device is charging or not
        PersistableBundle bundle = new PersistableBundle();
        bundle.putLong(WORK_DURATION_KEY, 1000L * 60L * 10L);
        builder.setExtras(bundle);


        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    /**
     * Cancels the mechanism startService uses on this API level: the receiver alarm below 26,
     * otherwise every JobScheduler job of this app, including those from buildJobScheduler.
     */
    public static void cancelAlarmOld(Context context) {
        try {
            if (Build.VERSION.SDK_INT < 26) {
                try {
                    // Intents are compared without their extras, so this matches the scheduled
                    // alarm whatever FLAG it was set with.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, InternetConnectionAlarmReceiver.REQUEST_CODE, new Intent(context.getApplicationContext(), InternetConnectionAlarmReceiver.class),
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingIntent);
                } catch (Exception ex) {
                    IPinApplication.fabricLog(ex);
                }
            } else {
                JobScheduler jobScheduler = (JobScheduler)
                        context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                jobScheduler.cancelAll();
            }
        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
        }
    }

    /**
     * Cancels only the receiver alarm, on any API level; scheduled jobs stay in place.
     */
    public static void cancelAlarm(Context context) {
        try {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, InternetConnectionAlarmReceiver.REQUEST_CODE,
                    new Intent(context.getApplicationContext(), InternetConnectionAlarmReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
        }
    }

    /**
     * Sets a one-shot wake-up alarm 60 * 1000 = 60000 ms from now, forwarding FLAG when present.
     * The PendingIntent equals the one from startService, so this replaces a repeating alarm set
     * there, and FLAG_UPDATE_CURRENT overwrites its extras.
     */
    public static void enqueueWork(Context context, Intent intent) {
        String flag = intent.getStringExtra(FLAG);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent2 = new Intent(context, InternetConnectionAlarmReceiver.class);
        if (flag != null) {
            intent2.putExtra(InternetConnectionService.FLAG, flag);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, InternetConnectionAlarmReceiver.REQUEST_CODE, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

        // From API 19, plain set may be deferred by the system, so the exact calls keep the 60 s
        // delay; before 19, set is already exact.
        if (Build.VERSION.SDK_INT >= 23) {
            // Wakeup device even in Doze mode
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, pendingIntent);
        } else {
            alarmManager.set(
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, pendingIntent);
        }

    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same JobIntentService, but it will not hold up anything else.
     * When all requests have been handled, the JobIntentService requests to be
     * stopped.
     *
     * @param intent the work request
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        String flag = intent.getStringExtra(FLAG);

        // None of the flag branches runs any code, so every request, flagged or not, goes on to
        // the network check.
        if (flag != null && flag.equals(FLAG_BOOT)) {
            // This is boot
        } else if (flag != null) {
            if (flag.equals(FLAG_ACTIVITY)) {
                // This is activity
            } else {
                // connection changed
            }
        }
        // Without a connected network nothing is uploaded and no toast is shown.
        if (isNetworkConnected(getApplicationContext())) {
            callForImageUpload(getApplicationContext());
        }

    }


    /**
     * The flag reaches the receiver only on the alarm path; the job path puts no extras on the
     * job.
     */
    public static void startService(Context context, String flag) {
        if (Build.VERSION.SDK_INT < 26) {
            try {
                Intent intent = new Intent(context.getApplicationContext(), InternetConnectionAlarmReceiver.class);
                if (flag != null) {
                    intent.putExtra(InternetConnectionService.FLAG, flag);
                }
                PendingIntent pIntent = PendingIntent.getBroadcast(context, InternetConnectionAlarmReceiver.REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long firstMillis = System.currentTimeMillis(); // alarm is set right away
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // First firing is at once, then roughly every 60000 ms, and the system may shift
                // and batch deliveries.
                alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis,
                        60000L, pIntent);

            } catch (Exception ex) {
                IPinApplication.fabricLog(ex);
            }
        } else {
            ComponentName COMPONENT_NAME = new ComponentName(context, MyJobService.class);
            // Because the id is fixed, each call replaces the job already scheduled under 3243
            // instead of adding another.
            int jobId = 3243;
            JobInfo jobInfo = null;
            JobInfo.Builder builder = new JobInfo.Builder(jobId, COMPONENT_NAME);
            // 1000 * 60 * 15 = 900000 ms is the smallest period JobScheduler allows. setPersisted
            // keeps the job across reboots.
            builder.setPeriodic(1000L * 60L * 15L);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setPersisted(true);
            jobInfo = builder.build();
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(jobInfo);
        }
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. It returns false
     * when there is no ConnectivityManager, when none is connected, or when the lookup throws.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                for (NetworkInfo ni : cm.getAllNetworkInfo()) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) return true;
                }
            }
        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
        }
        return false;
    }

    /**
     * Enqueues the upload service only when the pending-image database holds at least one image.
     * Otherwise it shows a count of 0.
     */
    public static void callForImageUpload(Context c) {
        // getAllImages runs outside the try, so a database exception reaches the caller rather
        // than being logged here.
        PendingImageDatabase imageDatabase = new PendingImageDatabase(c);
        ArrayList<ImageInfo> imageInfoArrayList = imageDatabase.getAllImages();
        try {
            if (imageInfoArrayList != null && imageInfoArrayList.size() > 0) {
                Intent serviceIntent = new Intent(c, UploadDocBackgroundService.class);
                UploadDocBackgroundService.enqueueWork(c, serviceIntent);

            } else {
                showToast("No. of images to upload : 0", c);

            }
        } catch (Exception ex) {
            IPinApplication.fabricLog(new Exception("Oreo " + c.getClass().getSimpleName() + " image size: " + imageInfoArrayList.size()));


        }
    }


    /**
     * Callers run on worker threads (onHandleWork and MyJobService's background task), where a
     * Toast cannot be created, so the toast is posted to the main looper.
     */
    private static void showToast(final String msg, final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Returns true only when a running process named after this package has foreground importance.
     * A null process list, no match, or an exception each give false.
     */
    private boolean isAppRunning(final Context context) {
        try {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            if (procInfos == null) {
                return false;
            }
            final String myPackage = context.getPackageName();
            for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : procInfos) {
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcessInfo.processName.equals(myPackage)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
        }
        return false;
    }

}

package com.evlenex.preinsp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.auto_upload.InternetConnectionService;

/**
 * Receives the connection alarms and hands the work over to
 * {@link InternetConnectionService} as a {@code JobIntentService} job.
 */
public class InternetConnectionAlarmReceiver extends BroadcastReceiver {


    // Constants
    public static final String ALARM_ACTION =
            "com.evlenex.preinsp.broadcast.InternetConnectionAlarmReceiver";
    // Job-ID must be unique across your whole app.
    public static final int JOB_ID = 101;

    /**
     * Every PendingIntent for this receiver uses this code. Scheduling and cancelling must all use
     * it so they address the same PendingIntent.
     */
    public static final int REQUEST_CODE = 32;


    @Override
    public void onReceive(Context context, Intent intent) {


        try {
            Intent intent2=new Intent(context, InternetConnectionService.class);
            // Uses a new intent, so the received FLAG does not reach the service. JobIntentService
            // needs one job id per service class; this matches InternetConnectionService.JOB_ID.
            JobIntentService.enqueueWork(context, InternetConnectionService.class, JOB_ID, intent2);
        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
        }


    }



}

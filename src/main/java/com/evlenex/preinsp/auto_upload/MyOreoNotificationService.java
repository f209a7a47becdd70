/*
 * Firebase JobDispatcher service that, when started, calls InternetConnectionService.startService
 * with FLAG_CONNECTION_CHANGE. It returns false because that call finishes synchronously and
 * leaves no work pending.
 */
package com.evlenex.preinsp.auto_upload;

import android.annotation.TargetApi;
import android.os.Build;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

@TargetApi(Build.VERSION_CODES.O)
public class MyOreoNotificationService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {

        InternetConnectionService.startService(getApplicationContext(), InternetConnectionService.FLAG_CONNECTION_CHANGE);

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}

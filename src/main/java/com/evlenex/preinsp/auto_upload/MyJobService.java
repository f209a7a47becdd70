/*
 * Runs the upload check for jobs scheduled by InternetConnectionService. onStartJob launches a
 * MyJobExecutor, which calls callForImageUpload off the main thread when isNetworkConnected is
 * true. onStartJob returns true, so the job stays active until onPostExecute calls jobFinished.
 * onStopJob cancels the task and returns false, asking for no retry.
 */
package com.evlenex.preinsp.auto_upload;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import java.lang.ref.WeakReference;

@TargetApi(Build.VERSION_CODES.O)
public class MyJobService extends JobService {

    private static final String TAG = MyJobService.class.getSimpleName();

    private MyJobExecutor jobExecutor;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        this.jobExecutor = new MyJobExecutor(this, params, getApplicationContext());
        jobExecutor.execute();

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (jobExecutor != null) {
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so jobFinished
            // is not called for a stopped job.
            jobExecutor.cancel(true);
        }

        return false;
    }

    public static class MyJobExecutor extends AsyncTask<Void, Void, String> {

        private JobParameters params;
        /**
         * Weak, so the task does not keep the service alive; if the service has been collected,
         * jobFinished is skipped.
         */
        private WeakReference<JobService> jobServiceWeakReference;
        private Context mContext;


        public MyJobExecutor(JobService jobService, JobParameters params, Context context) {
            this.jobServiceWeakReference = new WeakReference<>(jobService);
            this.params = params;
            mContext = context;
        }

        @Override
        protected String doInBackground(Void... voids) {
            if (InternetConnectionService.isNetworkConnected(mContext))
            InternetConnectionService.callForImageUpload(mContext);

            return "Background task running";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            JobService jobService = jobServiceWeakReference.get();
            if (jobService != null) {
                // false means the job is not rescheduled; a periodic job still runs at its next
                // period.
                jobService.jobFinished(params, false);
            }
        }
    }
}

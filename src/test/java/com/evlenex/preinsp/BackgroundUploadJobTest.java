/*
 * Checks that photos captured offline reach the local server later, either after a boot broadcast
 * or when the periodic upload job runs with the network back. setUp leaves one two-wheeler PIN
 * whose photos were taken and not uploaded, then restores the network. Each test sets off one
 * upload path, and assertUploadedAndStatusAsked then waits for the server calls and checks the
 * photos, status, location and call order.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.activities.TwoWheelerImagesActivity;
import com.evlenex.preinsp.auto_upload.InternetConnectionService;
import com.evlenex.preinsp.auto_upload.MyJobService;
import com.evlenex.preinsp.home.R;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 16: queued photos of a capture go up in the background, at boot or from the periodic job. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundUploadJobTest {

    private Phone phone;
    private String pin;

    /**
     * A two-wheeler PIN found by search and captured without network: seven steps, no previous
     * policy copy, the selfie, then upload on the review screen (refused offline) and home.
     */
    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.colour = Color.rgb(60, 170, 90);
        // The PIN is registered on the local server first so that the search finds it; the number
        // the server assigns is kept for every later lookup.
        pin = phone.server.addPin("KA01CD5678", "21", "2002", "20021", "2021", Phone.INSPECTOR).number;
        phone.openSearch();
        phone.search("KA", "01", "CD", "5678");
        // Going offline only after the search lets the search reach the server while the capture
        // that follows cannot upload.
        phone.online(false);
        phone.clickRow(pin, R.id.textview_capture_images);
        phone.waitFor(TwoWheelerImagesActivity.class, 30);
        // Index 7 holds the policy question because the seven photo steps come first; answering no
        // means no policy copy step follows.
        assertEquals(Capture.POLICY_QUESTION, Capture.photographAll(phone, false).get(7));
        Activity review = phone.current();
        review.findViewById(R.id.navigation_upload).performClick();
        review.findViewById(R.id.navigation_home).performClick();
        phone.waitFor(HomeScreenGridActivity.class, 30);
        // Upload was tapped while offline, so nothing may have reached the server yet; each test
        // starts from this empty baseline.
        assertTrue(phone.server.uploads(pin).isEmpty());
        // The network comes back here so each test starts online; the periodic job test turns it
        // off again itself.
        phone.online(true);
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    /** All eight photos as taken, the last marking the report, then the phone's location, the status search and generateMotPin. */
    private void assertUploadedAndStatusAsked() {
        // Both conditions are polled, since the generateMotPin post alone does not show that
        // phone.located() has reached 8.
        phone.waitUntil(() -> phone.server.calls().contains("post generateMotPin") && phone.located() == 8, 60);
        List<LocalServer.Photo> photos = phone.server.uploads(pin);
        assertEquals(8, photos.size());
        assertEquals("CREATEPDF", photos.get(7).userId());
        assertTrue(photos.get(7).docName().startsWith(pin + "_Selfie_"));
        Capture.assertTaken(phone, photos.get(0));
        assertEquals("DOC_PNDNG", phone.server.pin(pin).status);
        assertEquals(Phone.LATITUDE + " " + Phone.LONGITUDE, phone.server.pin(pin).latitude + " " + phone.server.pin(pin).longitude);
        List<String> calls = phone.server.calls();
        // indexOf takes the first generateMotPin call. The subList below also throws if that call
        // came before the last dodUpload, so the order is checked twice.
        int status = calls.indexOf("post generateMotPin");
        // Every dodUpload must come before the last pinLatitudeLongitude call.
        assertTrue(calls.lastIndexOf("post dodUpload") < calls.lastIndexOf("soap pinLatitudeLongitude"));
        assertTrue(calls.subList(calls.lastIndexOf("post dodUpload"), status).contains("soap pinProcessApiWs"));
        // Lets the remaining queued work run before tearDown stops the phone.
        phone.run(1000);
    }

    @Test
    public void bootUploadsTheQueuedPhotos() {
        // setPackage limits the broadcast to the app's own receivers, so only the boot path can
        // start the upload.
        phone.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(phone.app.getPackageName()));
        assertUploadedAndStatusAsked();
    }

    @Test
    public void periodicJobUploadsOnceTheNetworkIsBack() {
        // Starting the service is expected to schedule MyJobService; findFirst().get() below
        // throws when no such job is pending.
        InternetConnectionService.startService(phone.app, InternetConnectionService.FLAG_ACTIVITY);
        JobScheduler scheduler = (JobScheduler) phone.app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = scheduler.getAllPendingJobs().stream()
                .filter(j -> j.getService().getClassName().equals(MyJobService.class.getName())).findFirst().get();
        assertTrue(job.isPeriodic());

        // The first run is offline and, even after 2000 more of simulated time, must upload
        // nothing.
        phone.online(false);
        runJob(job);
        phone.run(2000);
        assertTrue(phone.server.uploads(pin).isEmpty());

        phone.online(true);
        // The same job run again online must now upload everything.
        runJob(job);
        assertUploadedAndStatusAsked();
    }

    /** Runs the scheduled job as Android does: creates its service and starts the job. */
    private void runJob(JobInfo job) {
        // A fresh service for each run, as the system creates one per job.
        MyJobService service = Robolectric.buildService(MyJobService.class).create().get();
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null);
        // onStartJob returning true means the work goes on after it returns, so results are
        // awaited afterwards.
        assertTrue(service.onStartJob(params));
    }
}

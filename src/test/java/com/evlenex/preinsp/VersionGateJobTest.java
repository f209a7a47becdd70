/*
 * Checks the update path. When the server reports a version other than the installed one, the
 * splash screen offers a download. After OK, it requests the update, saves it under the app's
 * files folder and starts a package install through a content URI, while staying on the splash
 * screen instead of going to Home. An instrumentation monitor records the install intent as it
 * starts. The second test runs DownloadUtil directly against a missing file and checks that the
 * failure reaches its callback on the main thread.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evlenex.preinsp.activities.SplashScreenActivity;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.util_custom.DownloadUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 3: a server version other than the installed 4.3 leads to the update download, not Home. */
@RunWith(RobolectricTestRunner.class)
public class VersionGateJobTest {

    private Phone phone;

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void newerVersionOnServerDownloadsTheUpdateInsteadOfHome() throws Exception {
        phone = new Phone();
        // One-element arrays let the anonymous monitor and the lambdas, which can capture only
        // effectively final locals, hand a value back to the test.
        Intent[] install = new Intent[1];
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                if (Intent.ACTION_INSTALL_PACKAGE.equals(intent.getAction())) {
                    install[0] = intent;
                }
                // Returning null leaves the start to go ahead; the monitor only records the
                // intent.
                return null;
            }
        });
        // "4.4" differs from the installed 4.3, which is enough to trigger the offer.
        phone.server.setVersion("4.4");
        phone.storeLogin(Phone.INSPECTOR, Phone.INSPECTOR_PASSWORD);
        phone.start(SplashScreenActivity.class);

        Dialog offer = phone.alert("New version of iPin available for download.");
        offer.findViewById(R.id.btn_single_ok_button).performClick();
        // The install intent comes only after the download ends, so its arrival marks completion.
        phone.waitUntil(() -> install[0] != null, 60);

        // The install points at a content URI from the app's provider, not at a file path.
        assertEquals("content://com.evlenex.preinsp.home.provider/ipin_downloads/iPin", install[0].getDataString());
        // The update request must be the last call the server saw.
        assertEquals("get update", phone.server.calls().get(phone.server.calls().size() - 1));
        // Downloaded into the app's own folder, where no other app can change it before the install.
        File apk = new File(phone.app.getFilesDir(), "iPin/iPin");
        // The saved file is compared byte for byte with the server's update file, so a partial or
        // altered download fails.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/iPin-update.apk")), Files.readAllBytes(apk.toPath()));
        assertTrue(phone.current() instanceof SplashScreenActivity);
    }

    @Test
    public void failedDownloadOfTheOlderUpdaterIsReportedOnTheMainThread() throws Exception {
        phone = new Phone();
        // A bare Activity gives DownloadUtil a context without going through any app screen.
        Activity screen = phone.start(Activity.class);
        int[] status = new int[1];
        Thread[] reported = new Thread[1];
        // The path names no file on the local server, so the download is expected to fail.
        new DownloadUtil("iPin.apk", phone.server.baseUrl() + "/missing/iPin.apk", screen, (downloadStatus, fileName, path) -> {
            status[0] = downloadStatus;
            reported[0] = Thread.currentThread();
        }).start();
        phone.waitUntil(() -> reported[0] != null, 30);
        assertEquals(DownloadUtil.DOWNLOAD_FAIL, status[0]);
        // The callback must run on the main looper's thread, not on the download thread.
        assertSame(Looper.getMainLooper().getThread(), reported[0]);
    }
}

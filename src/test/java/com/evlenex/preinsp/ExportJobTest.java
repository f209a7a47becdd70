/*
 * Checks that five taps on the version label of the login screen share a copy of the image
 * database through the app's content provider. Four taps must start nothing. The copy must equal
 * the live database byte for byte, and it is written to the cache folder, not to Download.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.evlenex.preinsp.activities.LoginActivity;
import com.evlenex.preinsp.home.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Job 18: five taps on the version on the login screen share the image database. */
@RunWith(RobolectricTestRunner.class)
public class ExportJobTest {

    private Phone phone;

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void fiveTapsOnTheVersionShareTheImageDatabase() throws Exception {
        phone = new Phone();
        // As on a phone: the public folders, Download among them, lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Download is made to exist, so its absence check below would catch an export written
        // there.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Signing out from Home is the way to the login screen.
        phone.home().findViewById(R.id.imageview_sign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dailog_signout).performClick();
        phone.waitFor(LoginActivity.class, 30);
        Activity login = phone.current();
        View version = login.findViewById(R.id.appversion_name);
        // Clears the activities started so far, so the next one recorded is the share intent.
        shadowOf(phone.app).clearNextStartedActivities();

        for (int tap = 1; tap <= 4; tap++) {
            version.performClick();
        }
        // peekNextStartedActivity leaves the record in place, so the check after the fifth tap
        // still sees only what that tap started.
        assertNull(shadowOf(phone.app).peekNextStartedActivity());
        version.performClick();

        Intent share = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI names the file iPinImageDB2.db, the database name plus .db, as
        // backupDatabase writes it.
        assertEquals("content://com.evlenex.preinsp.home.provider/ipin_export/iPinImageDB2.db", stream.toString());
        // The copy stays in the app's own folder: no other app reads it in Download.
        File exported = new File(login.getCacheDir(), "iPin/iPinImageDB2.db");
        byte[] database = Files.readAllBytes(login.getDatabasePath("iPinImageDB2").toPath());
        // The export must be a byte-for-byte copy of the live database.
        assertArrayEquals(database, Files.readAllBytes(exported.toPath()));
        assertFalse(new File(downloads, "iPin").exists());
    }
}

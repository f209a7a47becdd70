/*
 * Writes rows into PendingImageDatabase directly, with timestamps moved into the past, then starts
 * Home through Phone and checks what is left. stamp formats a time the way the app writes it, and
 * photo builds a queued image record for a PIN. The log test adds two logs and backdates one with
 * plain SQL. The upload test taps the pending-upload icon and reads the dialog text by walking its
 * view tree with the two text helpers.
 */
package com.evlenex.preinsp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlenex.preinsp.Phone;
import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Home's age rules: upload logs older than 30 days are pruned when Home starts, and queued photos
 * older than 7 days are dropped, with a word to the user, when an upload is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAgeRulesTest {

    private Phone phone;
    private PendingImageDatabase queue;

    @Before
    public void phone() throws Exception {
        phone = new Phone();
        queue = new PendingImageDatabase(phone.app);
    }

    @After
    public void stop() {
        phone.stop();
    }

    /** A stamp as the app writes it ("ddMMyyyy-hh.mm.ss"), days ago at 10 in the morning. */
    private static String stamp(int daysAgo) {
        Calendar c = Calendar.getInstance();
        // Going back whole calendar days keeps each age clearly on one side of a limit: 31 is past
        // 30, 8 is past 7, and 1 is well inside both.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The pattern uses the 12-hour "hh" with no AM/PM marker, so a morning hour prints the
        // same as it would on a 24-hour clock. The minutes and seconds keep their current values.
        c.set(Calendar.HOUR_OF_DAY, 10);
        return new SimpleDateFormat("ddMMyyyy-hh.mm.ss").format(c.getTime());
    }

    private static ImageInfo photo(String pin, String file, String stamp) {
        return new ImageInfo(pin, file, "N", "18.5", "73.8", stamp, new byte[]{1}, "Front Side Of Vehicle", "/nowhere/" + file);
    }

    @Test
    public void logsOlderThanThirtyDaysArePrunedOnHomeStart() throws Exception {
        queue.AddImagetoLogs("url", "request", "response", photo("4301-00000001", "old.jpg", ""));
        queue.AddImagetoLogs("url", "request", "response", photo("4301-00000001", "recent.jpg", ""));
        SQLiteDatabase db = queue.getWritableDatabase();
        // Only old.jpg is moved 31 days back, past the 30-day limit; recent.jpg keeps its own
        // InsertedOn.
        db.execSQL("UPDATE iPinImageUploadLogsTable SET InsertedOn = ? WHERE FileName = 'old.jpg'", new Object[]{stamp(31)});
        db.close();
        phone.home();
        // Reads the FileName of each log that remains after Home starts.
        List<String> kept = queue.getAllLogs().stream().map(l -> l.get("FileName").getAsString()).collect(Collectors.toList());
        assertEquals(List.of("recent.jpg"), kept);
    }

    @Test
    public void photosOlderThanSevenDaysAreNotUploaded() throws Exception {
        // stale.jpg is 8 days old, past the 7-day limit, while fresh.jpg is 1 day old.
        queue.AddImage(photo("4301-00000003", "stale.jpg", stamp(8)));
        queue.AddImage(photo("4301-00000001", "fresh.jpg", stamp(1)));
        phone.home().findViewById(R.id.imageview_pending_image_upload).performClick();
        // text returns "" while no dialog is showing, so polling before the dialog appears just
        // keeps waiting.
        phone.waitUntil(() -> text(ShadowDialog.getLatestDialog()).contains("would not be uploaded"), 30);
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("Images for the pin no: 4301-00000003, "));
        // Only the fresh PIN is still pending, so the stale photo left the queue.
        assertEquals(List.of("4301-00000001"), queue.getAllPendingPinNumbers());
    }

    private static String text(Dialog dialog) {
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
    }

    private static String text(View view) {
        // Depth-first: the view's own text if it is a TextView, then each child's in order. For
        // example, a layout with a title TextView and a message TextView yields title then
        // message, with no separator.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        // The instanceof test in the condition makes the loop run zero times for a view with no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}

/*
 * Opens more information for one PIN through Home's search, then adds photos online and offline.
 * It checks the screen's counts, the photos listed and the server's uploads. It also checks that a
 * cancelled camera adds nothing.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: more information for a PIN: its photos, counts, adding photos, home or upload. */
@RunWith(RobolectricTestRunner.class)
public class MoreInformationJobTest {

    private static final String PIN = "4301-00000001";
    private Phone phone;
    private Activity more;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // Splits the registration number two, two, two and the rest: MH, 12, AB, 1234.
        more = phone.openMoreInformation("MH12AB1234", PIN);
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    private String text(int id) {
        return Phone.text(more, id);
    }

    /**
     * Counts the adapter's items, not the rows drawn.
     */
    private int shown() {
        return ((RecyclerView) more.findViewById(R.id.recyclerview_more_veh_image)).getAdapter().getItemCount();
    }

    @Test
    public void photoIsUploadedOnlineQueuedOfflineAndUploadSendsTheRest() throws Exception {
        assertEquals(PIN, text(R.id.textview_pin_no_veh_photos));
        phone.addPhoto(more);
        // Online, the photo uploads at once: one upload and an uploaded count of 1.
        phone.waitUntil(() -> phone.server.uploads(PIN).size() == 1 && text(R.id.textview_image_count_value).equals("1"), 30);
        assertTrue(phone.server.uploads(PIN).get(0).docName().startsWith(PIN + "_OTHERS_"));
        assertEquals("0", text(R.id.textview_image_count_value_pending));

        // Offline, the next photo is queued: the pending count becomes 1 and the server still has
        // one upload.
        phone.online(false);
        phone.addPhoto(more);
        phone.waitUntil(() -> text(R.id.textview_image_count_value_pending).equals("1"), 30);
        assertEquals(2, shown());
        assertEquals(1, phone.server.uploads(PIN).size());

        phone.online(true);
        // Upload returns to Home and sends the queue. Each queued photo is followed by a location
        // call, hence located() of 1.
        more.findViewById(R.id.navigation_upload).performClick();
        phone.waitFor(HomeScreenGridActivity.class, 30);
        phone.waitUntil(() -> phone.server.uploads(PIN).size() == 2 && phone.located() == 1, 30);
        View pending = phone.current().findViewById(R.id.textview_pending_images);
        // The pending line hides once the queue is empty.
        phone.waitUntil(() -> pending.getVisibility() == View.GONE, 30);
    }

    @Test
    public void cancelledCameraAddsNothingAndHomeGoesHome() {
        // Waits until the app has asked for the camera; cancelCamera then answers RESULT_CANCELED.
        phone.askCamera(more, R.id.button_add_images);
        phone.cancelCamera();
        assertEquals(0, shown());
        assertTrue(phone.server.uploads(PIN).isEmpty());

        more.findViewById(R.id.navigation_home).performClick();
        phone.waitFor(HomeScreenGridActivity.class, 30);
    }
}

/*
 * Runs a full capture for KA01CD5678 through Capture, then checks the review screen's uploaded and
 * pending photo counts. A cancelled camera changes nothing. A photo taken offline is counted as
 * pending, and one taken online as uploaded. Choosing upload opens the user-details screen, where
 * the server must receive all ten photos, including the queued one.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evlenex.preinsp.activities.PreInspectionUserDetailsActivity;
import com.evlenex.preinsp.home.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 11: the review after the capture: counts, extra photos (uploaded or queued), then the upload. */
@RunWith(RobolectricTestRunner.class)
public class ReviewUploadJobTest {

    private Phone phone;

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void extraPhotosAreCountedAndTheQueuedOneIsUploaded() throws Exception {
        phone = new Phone();
        String pin = Capture.newPin(phone, "KA", "01", "CD", "5678");
        Capture.proceed(phone);
        Capture.photographAll(phone, false);
        Activity review = phone.current();
        assertEquals(pin, Phone.text(review, R.id.textview_pin_no_veh_photos));
        // The capture leaves eight uploaded photos and none pending.
        assertCounts(review, "8", "0");

        phone.askCamera(review, R.id.button_add_images);
        phone.cancelCamera();
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        assertCounts(review, "8", "0");

        // Offline, the next extra photo is queued, and the pending count becomes 1.
        phone.online(false);
        phone.askCamera(review, R.id.button_add_images);
        phone.takePhoto();
        phone.waitUntil(() -> Phone.text(review, R.id.textview_image_count_value_pending).equals("1"), 30);
        // Back online, the second extra photo uploads at once and raises the uploaded count to 9,
        // while pending stays at 1.
        phone.online(true);
        phone.askCamera(review, R.id.button_add_images);
        phone.takePhoto();
        phone.waitUntil(() -> Phone.text(review, R.id.textview_image_count_value).equals("9"), 30);
        assertCounts(review, "9", "1");
        // Index 8 is the ninth upload, the extra photo taken online.
        assertEquals("OTHERS", Capture.kinds(phone, pin).get(8));

        ((BottomNavigationView) review.findViewById(R.id.bottom_navigation_view_images)).setSelectedItemId(R.id.navigation_upload);
        phone.waitFor(PreInspectionUserDetailsActivity.class, 30);
        // Ten uploads means the queued photo was sent after the upload was chosen. The kinds at
        // indexes 8 and 9 differ only in case.
        phone.waitUntil(() -> phone.server.uploads(pin).size() == 10, 60);
        assertEquals(List.of("OTHERS", "Others"), Capture.kinds(phone, pin).subList(8, 10));
    }

    private static void assertCounts(Activity review, String uploaded, String pending) {
        assertEquals(uploaded, Phone.text(review, R.id.textview_image_count_value));
        assertEquals(pending, Phone.text(review, R.id.textview_image_count_value_pending));
    }
}

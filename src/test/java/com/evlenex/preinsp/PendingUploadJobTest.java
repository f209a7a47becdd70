/*
 * Builds an offline queue in setUp before each test: two photos for one PIN and one for another,
 * then goes back online on Home. The tests open the pending list from Home's count line. They
 * upload one PIN, then all, or start the upload with a boot broadcast while the list is open. Each
 * checks the uploads, the location calls and the list.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.activities.PendingImageUploadActivity;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.util_custom.ConnectionDetector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 15: the PINs with queued photos, uploaded one PIN at a time or all at once. */
@RunWith(RobolectricTestRunner.class)
public class PendingUploadJobTest {

    /**
     * CAR gets two queued photos and HELD one.
     */
    private static final String CAR = "4301-00000001", HELD = "4301-00000003";
    private Phone phone;

    /** Photos taken offline on more information: two for one PIN, one for another; back home online. */
    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // Home is started while online; only the photos below are taken offline.
        phone.home();
        // Offline, addPhoto queues photos instead of uploading them.
        phone.online(false);
        Activity more = phone.openMoreInformation("MH12AB1234", CAR);
        phone.addPhoto(more);
        phone.addPhoto(more);
        // Back to Home between PINs, since the next search starts from Home.
        more.findViewById(R.id.navigation_home).performClick();
        phone.waitFor(HomeScreenGridActivity.class, 30);
        more = phone.openMoreInformation("DL08CA4321", HELD);
        phone.addPhoto(more);
        more.findViewById(R.id.navigation_home).performClick();
        phone.waitFor(HomeScreenGridActivity.class, 30);
        phone.online(true);
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    private Activity openPending() {
        TextView pending = phone.current().findViewById(R.id.textview_pending_images);
        // The count is of PINs, not photos: three photos under two PINs give 2.
        assertEquals("Pending PIN Image to Upload : 2 Click here to Upload", pending.getText().toString());
        pending.performClick();
        phone.waitFor(PendingImageUploadActivity.class, 30);
        return phone.current();
    }

    private List<String> listed(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_pending_images);
        // Waits until every adapter item is drawn, so the loop reads all rows in drawn order.
        phone.waitUntil(() -> list.getChildCount() == list.getAdapter().getItemCount(), 30);
        List<String> pins = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            pins.add(Phone.text(list.getChildAt(i), R.id.textview_pin_number));
        }
        return pins;
    }

    private void clickUpload(Activity activity, String pin) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_pending_images);
        // The row's position in the drawn list picks the child whose upload link is clicked.
        list.getChildAt(listed(activity).indexOf(pin)).findViewById(R.id.textview_upload_pin_images).performClick();
    }

    @Test
    public void uploadsOnePinThenAllAndTheCountDropsToZero() {
        Activity pending = openPending();
        assertEquals(List.of(CAR, HELD), listed(pending));

        clickUpload(pending, HELD);
        // One location call marks HELD's single photo as done.
        phone.waitUntil(() -> phone.located() == 1, 30);
        assertEquals(1, phone.server.uploads(HELD).size());
        // Uploads from the queue are expected to carry this user id.
        assertEquals("CREATEPDF", phone.server.uploads(HELD).get(0).userId());
        // Only HELD leaves the list; CAR's photos are still queued.
        assertEquals(List.of(CAR), listed(pending));
        assertTrue(phone.server.uploads(CAR).isEmpty());

        pending.findViewById(R.id.navigation_upload).performClick();
        phone.waitFor(HomeScreenGridActivity.class, 30);
        // CAR's two photos add two location calls to HELD's one, giving 3.
        phone.waitUntil(() -> phone.server.uploads(CAR).size() == 2 && phone.located() == 3, 30);
        View count = phone.current().findViewById(R.id.textview_pending_images);
        phone.waitUntil(() -> count.getVisibility() == View.GONE, 30);
    }

    @Test
    public void offlineUploadIsRefusedAndTheListRefreshesWhenABackgroundUploadEnds() {
        Activity pending = openPending();
        // Offline, tapping upload shows the connection toast and leaves both PINs listed.
        phone.online(false);
        clickUpload(pending, CAR);
        phone.run(500);
        assertEquals(ConnectionDetector.INTERNET_CONN_REQD, ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(CAR, HELD), listed(pending));

        phone.online(true);
        // A boot-completed broadcast, limited to the app's package, starts the queue's upload in
        // the background. Phone runs the work the app enqueues on its own thread.
        phone.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(phone.app.getPackageName()));
        phone.waitUntil(() -> phone.located() == 3, 30);
        assertEquals(2, phone.server.uploads(CAR).size());
        assertEquals(1, phone.server.uploads(HELD).size());
        // The open list empties itself when the background upload ends, without being reopened.
        phone.waitUntil(() -> listed(pending).isEmpty(), 30);
    }
}

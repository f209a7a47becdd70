package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.activities.MoreInformationActivity;
import com.evlenex.preinsp.activities.SearchPreInspectionActivity;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.services.NewImageUploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/** Job 14: more information for a PIN: its photos, counts, adding photos, home or upload. */
@RunWith(RobolectricTestRunner.class)
public class MoreInformationJobTest {

    private static final String PIN = "4301-00000001";
    private Phone phone;
    private Activity more;

    @Before
    public void setUp() throws Exception {
        phone = newPhone();
        more = openMoreInformation(phone, "MH12AB1234", PIN);
    }

    /**
     * A phone as after a fresh start of the app's process. Static state would otherwise outlive an
     * earlier test: the upload service's database (that test's application) and the upload queues.
     */
    static Phone newPhone() throws Exception {
        Field uploader = NewImageUploadService.class.getDeclaredField("instance");
        uploader.setAccessible(true);
        Constructor<NewImageUploadService> create = NewImageUploadService.class.getDeclaredConstructor();
        create.setAccessible(true);
        uploader.set(null, create.newInstance());
        Constants.arrCurrentUploadQueue = null;
        Constants.arrCurrentUploadFailedQueue = null;
        return new Phone();
    }

    /** From Home: search the registration number and open more information for the PIN. */
    static Activity openMoreInformation(Phone phone, String regNo, String pin) throws Exception {
        if (!(phone.current() instanceof HomeScreenGridActivity)) {
            phone.home();
        }
        phone.current().findViewById(R.id.card_view_view_report).performClick();
        phone.waitFor(SearchPreInspectionActivity.class, 30);
        SearchJobTest.search(phone, regNo.substring(0, 2), regNo.substring(2, 4), regNo.substring(4, 6), regNo.substring(6));
        SearchJobTest.clickRow(phone, pin, R.id.textview_more_info);
        phone.waitFor(MoreInformationActivity.class, 30);
        return phone.current();
    }

    /** The locations the server received: one after each photo uploaded from the queue. */
    static long located(Phone phone) {
        return phone.server.calls().stream().filter("soap pinLatitudeLongitude"::equals).count();
    }

    /** Clicks add photos on the more information screen and takes the photo, a second after the last. */
    static void addPhoto(Phone phone, Activity more) throws Exception {
        phone.run(1000);
        Capture.askCamera(phone, more, R.id.button_add_images);
        phone.takePhoto();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    private String text(int id) {
        return ((TextView) more.findViewById(id)).getText().toString();
    }

    private int shown() {
        return ((RecyclerView) more.findViewById(R.id.recyclerview_more_veh_image)).getAdapter().getItemCount();
    }

    @Test
    public void photoIsUploadedOnlineQueuedOfflineAndUploadSendsTheRest() throws Exception {
        assertEquals(PIN, text(R.id.textview_pin_no_veh_photos));
        addPhoto(phone, more);
        phone.waitUntil(() -> phone.server.uploads(PIN).size() == 1 && text(R.id.textview_image_count_value).equals("1"), 30);
        assertTrue(phone.server.uploads(PIN).get(0).docName().startsWith(PIN + "_OTHERS_"));
        assertEquals("0", text(R.id.textview_image_count_value_pending));

        Capture.online(phone, false);
        addPhoto(phone, more);
        phone.waitUntil(() -> text(R.id.textview_image_count_value_pending).equals("1"), 30);
        assertEquals(2, shown());
        assertEquals(1, phone.server.uploads(PIN).size());

        Capture.online(phone, true);
        more.findViewById(R.id.navigation_upload).performClick();
        phone.waitFor(HomeScreenGridActivity.class, 30);
        phone.waitUntil(() -> phone.server.uploads(PIN).size() == 2 && located(phone) == 1, 30);
        View pending = phone.current().findViewById(R.id.textview_pending_images);
        phone.waitUntil(() -> pending.getVisibility() == View.GONE, 30);
    }

    @Test
    public void cancelledCameraAddsNothingAndHomeGoesHome() {
        Capture.askCamera(phone, more, R.id.button_add_images);
        Capture.cancelCamera(phone);
        assertEquals(0, shown());
        assertTrue(phone.server.uploads(PIN).isEmpty());

        more.findViewById(R.id.navigation_home).performClick();
        phone.waitFor(HomeScreenGridActivity.class, 30);
    }
}

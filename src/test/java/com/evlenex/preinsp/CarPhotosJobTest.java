/*
 * Drives the capture screens for a private car and a two-wheeler and compares the step titles, the
 * uploaded document kinds, the user ids and the PIN status on the local server. The first case
 * stays online and takes the policy copy. The second takes its first photo offline and checks the
 * pending queue, then finishes online while the screen is made anew behind the camera.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.evlenex.preinsp.database.ImageInfo;
import com.evlenex.preinsp.database.PendingImageDatabase;
import com.evlenex.preinsp.home.R;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Job 9: the photo steps of a private car and a two-wheeler, each photo uploaded to the server or queued. */
@RunWith(RobolectricTestRunner.class)
public class CarPhotosJobTest {

    private Phone phone;

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void privateCarPhotosWithPolicyCopyReachTheServer() throws Exception {
        phone = new Phone();
        // A distinct camera colour lets assertTaken check that the uploaded pixels come from this
        // camera.
        phone.colour = Color.rgb(200, 60, 40);
        String pin = Capture.newPin(phone, "MH", "12", "AB", "1234");
        Activity screen = Capture.proceed(phone);

        // A cancelled camera must leave the first step in place and send nothing.
        phone.askCamera(screen, R.id.button_take_photo);
        phone.cancelCamera();
        assertEquals("Front Side Of Vehicle", Phone.text(screen, R.id.textview_image_type));
        assertTrue(phone.server.uploads(pin).isEmpty());

        // Answering yes puts the Policy Copy step right after the question; the question is a
        // title but not a photo.
        assertEquals(List.of("Front Side Of Vehicle", "Front Right Side Of Vehicle", "Left View Of The Vehicle",
                "Rear Right Side Of Vehicle", "Back Side Of Vehicle", "Rear Left Side Of Vehicle", "Right View Of The Vehicle",
                "Odometer Of Vehicle", "Engine Of Vehicle", "Chassis Of Vehicle", "Front Left Side Of Vehicle",
                "Under Carriage Side of Vehicle", "RC Card /RC Book", Capture.POLICY_QUESTION, "Policy Copy", "Selfie with vehicle"),
                Capture.photographAll(phone, true));

        // Sixteen titles give fifteen kinds because the question uploads nothing; a kind is the
        // second underscore-separated part of the document name.
        assertEquals(List.of("Front-Side", "Front-Right-Side", "Left-Side", "Rear-Right-Side", "Back-Side", "Rear-Left-Side",
                "Right-Side", "Odometer", "Engine", "Chassis", "Front-Left-Side", "Under-Carriage-Side", "RC", "Policy-Copy",
                "Selfie"), Capture.kinds(phone, pin));
        List<LocalServer.Photo> photos = phone.server.uploads(pin);
        // Index 14 is the selfie, the last upload, and it alone carries CREATEPDF, while the first
        // photo carries WEB_SALES.
        assertEquals("CREATEPDF", photos.get(14).userId());
        assertEquals("WEB_SALES", photos.get(0).userId());
        Capture.assertTaken(phone, photos.get(0));
        assertEquals("DOC_PNDNG", phone.server.pin(pin).status);
    }

    @Test
    public void twoWheelerPhotoTakenOfflineIsQueued() throws Exception {
        phone = new Phone();
        String pin = Capture.newPin(phone, "KA", "01", "CD", "5678");
        Activity screen = Capture.proceed(phone);

        // Offline from the first step, so its photo goes to the PendingImageDatabase instead of
        // the server.
        phone.online(false);
        // A camera that wrote no photo: nothing is queued, and the step waits for a photo.
        phone.askCamera(screen, R.id.button_take_photo);
        phone.takeNoPhoto();
        phone.afternoon();
        assertEquals("Two Wheeler Front", Capture.photo(phone, screen));
        List<ImageInfo> queued = new PendingImageDatabase(phone.app).getAllImages(pin);
        // Exactly one entry, since the camera that wrote no photo queued nothing.
        assertEquals(1, queued.size());
        // The queue keeps the time the photo was taken, on the 24-hour clock.
        Date taken = new SimpleDateFormat("ddMMyyyy-HH.mm.ss").parse(queued.get(0).get_extCol3());
        // The tolerance is 600000 ms, ten minutes; an afternoon time written on a 12-hour clock
        // would parse twelve hours early and fail.
        assertEquals(System.currentTimeMillis(), taken.getTime(), 600000);
        phone.online(true);
        // The system makes the screen anew while the camera is in front: the photo still counts for its step.
        assertEquals("Two wheeler Right Side", Capture.photoAcrossRecreation(phone, screen));
        assertEquals(List.of("Two wheeler Rear Side", "Two wheeler Left Side",
                "Two wheeler Chassis No.", "Two wheeler Odometer", "RC Card /RC Book", Capture.POLICY_QUESTION, "Selfie with vehicle"),
                Capture.photographAll(phone, false));

        // Seven kinds with no front photo: that photo stayed in the local queue, and only photos
        // taken online reached the server.
        assertEquals(List.of("Right-Side", "Rear-Side", "Left-Side", "Chassis", "Odometer-Side", "RC", "Selfie"),
                Capture.kinds(phone, pin));
        // Index 6 is the selfie, and here it carries WEB_SALES, unlike the complete online capture
        // above.
        assertEquals("WEB_SALES", phone.server.uploads(pin).get(6).userId());
        assertEquals("PGNR_ALTD", phone.server.pin(pin).status);
        // The pending count on the review screen shows the one queued front photo.
        assertEquals("1", Phone.text(phone.current(), R.id.textview_image_count_value_pending));
    }
}

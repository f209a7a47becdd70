/*
 * Runs the commercial capture for a goods carrier and a passenger three-wheeler, and checks that
 * each vehicle kind gets its own step list and the matching uploaded document kinds. The
 * registration and the server's data decide the vehicle kind, so the steps differ with no choice
 * made on screen. Both cases end with the PIN status checked on the local server.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.evlenex.preinsp.activities.CommercialVehicleImagesActivity;
import com.evlenex.preinsp.home.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 10: the photo steps of commercial vehicles, which differ by vehicle kind. */
@RunWith(RobolectricTestRunner.class)
public class CommercialPhotosJobTest {

    private Phone phone;

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void goodsCarrierPhotosWithPolicyCopy() throws Exception {
        phone = new Phone();
        String pin = Capture.newPin(phone, "TN", "09", "EF", "2468");
        Activity screen = Capture.proceed(phone);
        // The commercial capture screen is the one opened for this registration.
        assertEquals(CommercialVehicleImagesActivity.class, screen.getClass());

        // Back asks for confirmation; the negative answer must keep the capture screen and close
        // the dialog.
        screen.onBackPressed();
        phone.click(R.id.btn_two_negative_dailog);
        assertEquals(screen, phone.current());
        assertNull(Phone.dialog(R.id.btn_two_negative_dailog));

        // Unlike a private car, there is no Left View or Right View; fourteen titles, with the
        // policy copy taken.
        assertEquals(List.of("Front Side Of Vehicle", "Front Right Side Of Vehicle", "Rear Right Side Of Vehicle",
                "Back Side Of Vehicle", "Rear Left Side Of Vehicle", "Odometer Of Vehicle", "Engine Of Vehicle",
                "Chassis Of Vehicle", "Front Left Side Of Vehicle", "Under Carriage Side of Vehicle", "RC Card /RC Book",
                Capture.POLICY_QUESTION, "Policy Copy", "Selfie with vehicle"), Capture.photographAll(phone, true));
        // Thirteen kinds, because the question uploads nothing.
        assertEquals(List.of("Front-Side", "Front-Right-Side", "Rear-Right-Side", "Back-Side", "Rear-Left-Side", "Odometer",
                "Engine", "Chassis", "Front-Left-Side", "Under-Carriage-Side", "RC", "Policy-Copy", "Selfie"),
                Capture.kinds(phone, pin));
        // Index 12 is the selfie, the only upload marked CREATEPDF.
        assertEquals("CREATEPDF", phone.server.uploads(pin).get(12).userId());
        assertEquals("DOC_PNDNG", phone.server.pin(pin).status);
    }

    @Test
    public void threeWheelerPhotosWithoutPolicyCopy() throws Exception {
        phone = new Phone();
        // A passenger three-wheeler (type 28) whose earlier PIN was approved: the lookup finds it by that PIN.
        phone.server.setStatus(phone.server.addPin("MH01CD2222", "28", "3003", "30051", "2020", Phone.INSPECTOR).number, "PIN_APPRD", "");
        // The new PIN is generated for the same registration as the approved one above.
        String pin = Capture.newPin(phone, "MH", "01", "CD", "2222");
        Activity screen = Capture.proceed(phone);

        // photo returns the title of the step it photographed, not of the next one.
        assertEquals("Front Side Of Vehicle", Capture.photo(phone, screen));
        // The system makes the screen anew while the camera is in front: the photo still counts for its step.
        assertEquals("Front Right Side Of Vehicle", Capture.photoAcrossRecreation(phone, screen));
        // The three-wheeler list has no rear side or side view steps, and answering no leaves out
        // Policy Copy.
        assertEquals(List.of("Back Side Of Vehicle",
                "Front Left Side Of Vehicle", "Odometer Of Vehicle", "Engine Of Vehicle", "Chassis Of Vehicle",
                "Under Carriage Side of Vehicle", "RC Card /RC Book", Capture.POLICY_QUESTION, "Selfie with vehicle"),
                Capture.photographAll(phone, false));
        assertEquals(List.of("Front-Side", "Front-Right-Side", "Back-Side", "Front-Left-Side", "Odometer", "Engine", "Chassis",
                "Under-Carriage-Side", "RC", "Selfie"), Capture.kinds(phone, pin));
        // The new PIN keeps the vehicle type code of the approved PIN.
        assertEquals("28", phone.server.pin(pin).typeCode);
        assertEquals("DOC_PNDNG", phone.server.pin(pin).status);
    }
}

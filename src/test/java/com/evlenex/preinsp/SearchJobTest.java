/*
 * Drives the registration-number search on Home through the Phone harness and its local server.
 * Each test starts on the search screen opened in setUp, and the Phone is stopped after it. Each
 * result row is an array of strings: PIN number, status, remark, and the label of the action link,
 * which is empty when no link is offered. The tests check the columns and row order, check that
 * the capture link opens the two-wheeler photo steps, and check that a partly typed registration
 * number is refused with a toast before any server call.
 */
package com.evlenex.preinsp;

import static com.evlenex.preinsp.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evlenex.preinsp.activities.TwoWheelerImagesActivity;
import com.evlenex.preinsp.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 13: search PINs by registration number from Home, then capture or more information. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.openSearch();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    @Test
    public void listsTheServersPinsWithTheirStatus() {
        // The four arguments are the parts of the registration number. An approved PIN has an
        // empty column 3, so it offers no capture link.
        List<String[]> rows = phone.search("MH", "12", "AB", "1234");
        assertEquals(1, rows.size());
        assertEquals("4301-00000001", rows.get(0)[0]);
        assertEquals("PIN Approved", rows.get(0)[1]);
        assertEquals("", rows.get(0)[3]);

        // For a PIN whose photos must be retaken, the server's remark shows in column 2 and the
        // row offers "capture".
        rows = phone.search("DL", "08", "CA", "4321");
        assertEquals("4301-00000003", rows.get(0)[0]);
        assertEquals("* Chassis number not visible, please retake", rows.get(0)[2]);
        assertEquals("capture", rows.get(0)[3]);
    }

    @Test
    public void newestPinFirstAndCaptureOpensTheCameraSteps() {
        // The new PIN is expected in row 0, ahead of the seeded 4301-00000002, so the newest PIN
        // is listed first.
        String added = phone.server.addPin("KA01CD5678", "21", "2002", "20021", "2021", Phone.INSPECTOR).number;
        List<String[]> rows = phone.search("KA", "01", "CD", "5678");
        assertEquals(2, rows.size());
        assertEquals(added, rows.get(0)[0]);
        assertEquals("capture", rows.get(0)[3]);
        assertEquals("4301-00000002", rows.get(1)[0]);
        assertEquals("* Odometer photo not clear", rows.get(1)[2]);
        assertEquals("", rows.get(1)[3]);

        // The row is found by PIN number, and the click goes to its capture link view.
        phone.clickRow(added, R.id.textview_capture_images);
        phone.waitFor(TwoWheelerImagesActivity.class, 30);
        assertEquals("Two Wheeler Front", text(phone.current().getWindow().getDecorView(), R.id.textview_image_type));
    }

    @Test
    public void incompleteRegistrationNumberIsNotSearched() {
        // The call count is taken before the tap, so the comparison below shows that no request
        // went out.
        int calls = phone.server.calls().size();
        Activity search = phone.current();
        ((EditText) search.findViewById(R.id.edittext_search_reg_no_part1)).setText("MH");
        search.findViewById(R.id.button_search_pin).performClick();
        phone.run(500);
        assertEquals("Please Enter Valid Registration No Part 2", ShadowToast.getTextOfLatestToast());
        // The result panel stays hidden and the same activity is still current, so validation
        // stopped the search before anything changed.
        assertEquals(calls, phone.server.calls().size());
        assertFalse(search.findViewById(R.id.linear_search_result).getVisibility() == View.VISIBLE);
        assertTrue(search == phone.current());
    }
}

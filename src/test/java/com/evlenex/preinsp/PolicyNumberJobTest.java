/*
 * Checks the policy-number dialog that the policy field opens for an inspection type that needs
 * it. Parts 2 and 4 are picked from lists and parts 3 and 5 are typed. Each invalid submit shows a
 * toast, keeps the dialog open and leaves the field empty. A valid submit writes the assembled
 * number into the field, and it reaches the server's PIN together with inspection type 2.
 */
package com.evlenex.preinsp;

import static com.evlenex.preinsp.home.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.evlenex.preinsp.activities.PinGenerationResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Job 8: the policy number (OG-YY-NNNN-PPPP-NNNNNNNN) that some inspection types ask for, entered in its dialog. */
@RunWith(RobolectricTestRunner.class)
public class PolicyNumberJobTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    /**
     * Only parts 3 and 5 change between calls. Parts 2 and 4 stay as picked, because each call
     * reuses the same dialog.
     */
    private static void submit(Dialog dialog, String part3, String part5) {
        ((EditText) dialog.findViewById(edittext_policy_no_part3)).setText(part3);
        ((EditText) dialog.findViewById(edittext_policy_no_part5)).setText(part5);
        dialog.findViewById(button_policy_search).performClick();
    }

    @Test
    public void policyNumberPartsAreCheckedAndReachThePin() throws Exception {
        PreInspectionForm form = new PreInspectionForm(phone);
        form.pick(edittext_inspection_type, "Transfer of ownership");
        form.registration("MH", "12", "AB", "1234");
        // The policy field shows only once this inspection type is picked. Without a value,
        // generate stops with the field error.
        assertEquals(View.VISIBLE, form.screen.findViewById(til_vehicle_policy_no).getVisibility());
        form.click(button_generate_pin);
        assertEquals("Enter Policy Number", form.error(til_vehicle_policy_no).toString());

        form.click(edittext_vehicle_policy_no);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Last year's year with its first two digits cut off, so only its last two remain, as part
        // 2 expects.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1).substring(2);
        phone.pick(dialog.findViewById(edittext_policy_no_part2), year);
        phone.pick(dialog.findViewById(edittext_policy_no_part4), "1802");
        // "0123" is rejected as part 3.
        submit(dialog, "0123", "00012345");
        assertEquals("Enter valid Policy Number Part 3", ShadowToast.getTextOfLatestToast());
        // A valid part 3 with "12340000" moves the rejection to part 5.
        submit(dialog, "2301", "12340000");
        assertEquals("Enter valid Policy Number Part 5", ShadowToast.getTextOfLatestToast());
        // Part 5 of seven digits gives only the general message.
        submit(dialog, "2301", "0001234");
        assertEquals("Enter valid Policy Number", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // No rejected submit has written anything into the form's field.
        assertEquals("", form.text(edittext_vehicle_policy_no));

        submit(dialog, "2301", "00012345");
        // OG, the year, part 3, part 4 and part 5, joined with hyphens.
        String policy = "OG-" + year + "-2301-1802-00012345";
        assertEquals(policy, form.text(edittext_vehicle_policy_no));
        form.click(button_generate_pin);
        form.answer(btn_single_ok_button);
        phone.waitFor(PinGenerationResultActivity.class, 30);
        // The policy number reaches the server's PIN as typed, with inspection type 2 for
        // "Transfer of ownership".
        assertEquals(policy + " 2", phone.server.pinsFor("MH12AB1234").get(0).policyNo + " "
                + phone.server.pinsFor("MH12AB1234").get(0).inspectionType);
    }
}

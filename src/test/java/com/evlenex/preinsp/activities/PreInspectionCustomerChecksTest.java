package com.evlenex.preinsp.activities;

import static org.junit.Assert.assertEquals;

import com.evlenex.preinsp.Phone;
import com.evlenex.preinsp.PreInspectionForm;
import com.evlenex.preinsp.home.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * validatePreInspectionDetails in "PIN only" mode: the customer checks run first, in order, and
 * each stops the PIN with its own field error (address length, pincode, mobile length and first
 * digit); once they pass, the vehicle checks follow.
 */
@RunWith(RobolectricTestRunner.class)
public class PreInspectionCustomerChecksTest {

    private Phone phone;
    private PreInspectionForm form;

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void customerChecksStopThePinOneByOne() throws Exception {
        phone = new Phone();
        form = new PreInspectionForm(phone);
        form.click(R.id.radiobtn_generate_pin);
        phone.type(R.id.edittext_first_name, "Rahul");
        phone.type(R.id.edittext_last_name, "Sharma");
        phone.type(R.id.edittext_customer_address, "12 Main");
        assertEquals("Enter minimum 10 characters for address", submit(R.id.til_customer_address));
        phone.type(R.id.edittext_customer_address, "12 Main Road, Shivajinagar");
        phone.type(R.id.edittext_pincode, "011001");
        assertEquals("Enter valid Pincode", submit(R.id.til_pincode));
        phone.type(R.id.edittext_pincode, "411001");
        form.pick(R.id.edittext_select_area, null);
        phone.type(R.id.edittext_customer_mobile_no, "98765");
        assertEquals("Enter 10 digit Mobile No", submit(R.id.til_customer_mobile_no));
        phone.type(R.id.edittext_customer_mobile_no, "5876543210");
        assertEquals("Enter valid Mobile No - Mobile No. starts with 9 / 8 / 7 / 6", submit(R.id.til_customer_mobile_no));
        phone.type(R.id.edittext_customer_mobile_no, "9876543210");
        assertEquals("Select Inspection Type", submit(R.id.til_inspection_type));
    }

    /** Taps "generate" and returns the error the given field then shows. */
    private String submit(int layout) {
        form.click(R.id.button_generate_pin);
        CharSequence error = form.error(layout);
        return error == null ? null : error.toString();
    }
}

/*
 * Fills the customer details form reached after a self pre-inspection and checks what the server
 * stores for the PIN. The form arrives filled from the registration, and a new pincode replaces
 * the state, city and areas. Saving without a mobile number is refused on the phone with no server
 * call. A complete form is saved with ipinSaveDtls, confirmed in a dialog, and the screen then
 * returns Home.
 */
package com.evlenex.preinsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.activities.PreInspectionUserDetailsActivity;
import com.evlenex.preinsp.home.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 12: the customer's details after a self pre-inspection, sent to the server for the PIN. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsJobTest {

    private Phone phone;

    @After
    public void stop() {
        phone.stop();
    }

    @Test
    public void customerDetailsAreSavedForThePin() throws Exception {
        phone = new Phone();
        String pin = Capture.newPin(phone, "GJ", "01", "GH", "1357");
        Capture.proceed(phone);
        Capture.photographAll(phone, false);
        ((BottomNavigationView) phone.current().findViewById(R.id.bottom_navigation_view_images)).setSelectedItemId(R.id.navigation_upload);
        phone.waitFor(PreInspectionUserDetailsActivity.class, 30);
        Activity form = phone.current();

        // Filled from the registration, and the state and city from its pincode.
        phone.waitUntil(() -> Phone.text(form, R.id.edittext_select_city).equals("AHMEDABAD"), 30);
        assertEquals("Bhavesh", Phone.text(form, R.id.edittext_first_name));
        assertEquals("Near Lal Darwaja", Phone.text(form, R.id.edittext_customer_address));
        // The customer has moved: the new pincode brings its own state, city and areas.
        phone.type(R.id.edittext_pincode, "411001");
        phone.waitUntil(() -> Phone.text(form, R.id.edittext_select_city).equals("PUNE"), 30);
        assertEquals("MAHARASHTRA", Phone.text(form, R.id.edittext_select_state));
        // The area must be picked from the list the new pincode brought.
        phone.pick(form.findViewById(R.id.edittext_select_area), "Shivaji Nagar");

        form.findViewById(R.id.button_save_customer_details).performClick();
        // The first save is refused with the mobile number error.
        assertEquals("Enter Mobile No.", ((TextInputLayout) form.findViewById(R.id.til_customer_mobile_no)).getError().toString());
        // 500 of simulated time gives any request room to be sent before checking that none was.
        phone.run(500);
        assertFalse(phone.server.calls().contains("soap ipinSaveDtls"));

        phone.type(R.id.edittext_customer_mobile_no, "9825011122");
        phone.type(R.id.edittext_remarks, "Vehicle kept at the new address");
        phone.type(R.id.edittext_odometer_reading, "45210");
        form.findViewById(R.id.button_save_customer_details).performClick();
        // The confirmation dialog shows only once the save has finished.
        phone.waitUntil(() -> Phone.dialog(R.id.btn_single_ok_button) != null, 30);
        assertEquals("Customer details saved for PIN " + pin + ".",
                ((TextView) Phone.dialog(R.id.btn_single_ok_button).findViewById(R.id.message_custom_dailog)).getText().toString());
        phone.click(R.id.btn_single_ok_button);
        phone.waitFor(HomeScreenGridActivity.class, 30);

        // Last name Patel was never typed, so it comes from the filled-in registration data, while
        // the pincode, area, mobile, remarks and odometer are the typed and picked values.
        Map<String, String> customer = phone.server.pin(pin).customer;
        assertEquals("Bhavesh", customer.get("firstName"));
        assertEquals("Patel", customer.get("lastName"));
        assertEquals("411001", customer.get("pincode"));
        assertEquals("Shivaji Nagar", customer.get("area"));
        assertEquals("PUNE", customer.get("city"));
        assertEquals("MAHARASHTRA", customer.get("state"));
        assertEquals("9825011122", customer.get("mobile"));
        assertEquals("Vehicle kept at the new address", customer.get("remarks"));
        assertEquals("45210", customer.get("odometer"));
    }
}

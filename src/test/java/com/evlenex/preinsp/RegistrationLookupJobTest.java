/*
 * Types registrations into the four parts on the pre-inspection screen and reads back the vehicle
 * fields the screen fills in. Each new registration overwrites the previous lookup. An unknown one
 * leaves its typed parts in place but empties every vehicle field. In PIN-only mode a known
 * registration also fills in the customer's name, address, pincode, city and state.
 */
package com.evlenex.preinsp;

import static com.evlenex.preinsp.home.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the four registration parts typed on the pre-inspection screen fill in what the server knows of the vehicle. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationLookupJobTest {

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
     * Joins five fields with "/", so an empty field leaves adjacent slashes. In "Private
     * Car//MARUTI SUZUKI" the vehicle type is empty.
     */
    private static String vehicle(PreInspectionForm form) {
        return String.join("/", form.text(edittext_vehicle_classification), form.text(edittext_vehicle_type),
                form.text(edittext_vehicle_make), form.text(edittext_vehicle_model), form.text(edittext_year_of_manufacture));
    }

    private static String registration(PreInspectionForm form) {
        return form.text(edittext_search_reg_no_part1) + form.text(edittext_search_reg_no_part2)
                + form.text(edittext_search_reg_no_part3) + form.text(edittext_search_reg_no_part4);
    }

    @Test
    public void fillsTheVehicleOfEachRegistration() throws Exception {
        PreInspectionForm form = new PreInspectionForm(phone);
        form.registration("MH", "12", "AB", "1234");
        assertEquals("Private Car//MARUTI SUZUKI/SWIFT/2019", vehicle(form));
        form.registration("TN", "09", "EF", "2468");
        assertEquals("Commercial Vehicle/Goods Carrying/TATA MOTORS/ACE GOLD/2018", vehicle(form));
        form.registration("KA", "01", "CD", "5678");
        assertEquals("Two wheeler//HONDA/ACTIVA 6G/2021", vehicle(form));

        // An unknown registration keeps its parts but clears all five fields, giving "////".
        form.registration("MH", "14", "ZZ", "9999");
        assertEquals("MH14ZZ9999 ////", registration(form) + " " + vehicle(form));
    }

    @Test
    public void fillsTheCustomerInPinOnlyMode() throws Exception {
        PreInspectionForm form = new PreInspectionForm(phone);
        form.click(radiobtn_generate_pin);
        form.registration("UP", "32", "KT", "5082");
        assertEquals("UP32KT5082 ////", registration(form) + " " + vehicle(form));
        // For an unknown registration in PIN-only mode no custom message dialog is shown, so the
        // lookup is empty without any prompt.
        assertNull(Phone.dialog(message_custom_dailog));

        form.registration("MH", "12", "AB", "1234");
        assertEquals("Private Car//MARUTI SUZUKI/SWIFT/2019", vehicle(form));
        // Only the registration was typed. Every customer field here was filled in from the
        // lookup.
        assertEquals("Rahul Sharma, 12 MG Road, Camp, 411001 PUNE MAHARASHTRA", form.text(edittext_first_name) + " "
                + form.text(edittext_last_name) + ", " + form.text(edittext_customer_address) + ", " + form.text(edittext_pincode)
                + " " + form.text(edittext_select_city) + " " + form.text(edittext_select_state));
    }
}

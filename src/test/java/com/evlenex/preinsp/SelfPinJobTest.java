/*
 * Fills Home's pre-inspection form through PreInspectionForm and generates a PIN for the
 * inspector's own inspection of a private car, a two-wheeler and a commercial vehicle. generate
 * taps the button, reads and dismisses the message dialog, and waits for the result screen. It
 * then takes the first PIN the local server holds for the registration number and checks that the
 * message and the result screen both show that number. vehicle joins the stored PIN's codes into
 * one string, so each test checks everything the app sent in a single assertion.
 */
package com.evlenex.preinsp;

import static com.evlenex.preinsp.home.R.id.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evlenex.preinsp.activities.PinGenerationResultActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a PIN for the inspector's own pre-inspection of a vehicle, from Home's pre-inspection card. */
@RunWith(RobolectricTestRunner.class)
public class SelfPinJobTest {

    private Phone phone;
    private PreInspectionForm form;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        form = new PreInspectionForm(phone);
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    /** Generates, accepts the PIN message, and returns the server's new PIN once the result screen shows it. */
    private LocalServer.Pin generate(String regNo) {
        form.click(button_generate_pin);
        // The message is read before it is answered, because the answer dismisses the dialog.
        String message = form.dialogText(message_custom_dailog);
        form.answer(btn_single_ok_button);
        phone.waitFor(PinGenerationResultActivity.class, 30);
        // The first PIN the server lists for this number is taken. Each test uses a different
        // registration number on a fresh Phone.
        LocalServer.Pin pin = phone.server.pinsFor(regNo).get(0);
        assertEquals("Thank you for your details.\nYour Pre inspection number is: " + pin.number, message);
        assertEquals(pin.number, ((TextView) phone.current().findViewById(textview_pin_number)).getText().toString());
        return pin;
    }

    private static String vehicle(LocalServer.Pin pin) {
        // The order is type, make, model, year, inspection type, user, joined by single spaces.
        // For example, the private car gives "22 1001 10012 2020 3 " followed by the inspector id.
        return String.join(" ", pin.typeCode, pin.makeCode, pin.modelCode, pin.year, pin.inspectionType, pin.userId);
    }

    @Test
    public void privateCar() throws Exception {
        form.registration("MH", "12", "AB", "1234");
        form.click(button_generate_pin);
        // With no inspection type chosen, the tap stops with this error on the inspection-type
        // layout.
        assertEquals("Select Inspection Type", form.error(til_inspection_type).toString());

        form.pick(edittext_inspection_type, "Break In");
        form.pick(edittext_vehicle_classification, "Private Car");
        form.pick(edittext_vehicle_make, "MARUTI SUZUKI");
        form.pick(edittext_vehicle_model, "BALENO");
        form.pick(edittext_year_of_manufacture, "2020");
        LocalServer.Pin pin = generate("MH12AB1234");
        assertEquals("22 1001 10012 2020 3 " + Phone.INSPECTOR, vehicle(pin));
    }

    @Test
    public void twoWheelerTheServerHasNoRecordOf() throws Exception {
        // Here the inspection type is picked before the registration number, the reverse of the
        // first test.
        form.pick(edittext_inspection_type, "Cheque Bounce");
        form.registration("UP", "32", "KT", "5082");
        form.pick(edittext_vehicle_classification, "Two wheeler");
        form.pick(edittext_vehicle_make, "ROYAL ENFIELD");
        form.pick(edittext_vehicle_model, "CLASSIC 350");
        form.pick(edittext_year_of_manufacture, "2016");
        LocalServer.Pin pin = generate("UP32KT5082");
        assertEquals("21 2004 20041 2016 5 " + Phone.INSPECTOR, vehicle(pin));
    }

    @Test
    public void commercialVehicle() throws Exception {
        form.pick(edittext_inspection_type, "Rollover");
        form.registration("TN", "09", "EF", "2468");
        form.pick(edittext_vehicle_classification, "Commercial Vehicle");
        // A commercial vehicle needs two extra pickers, vehicle type and sub type, that the car
        // and two-wheeler forms skip.
        form.pick(edittext_vehicle_type, "Goods Carrying");
        form.pick(edittext_vehicle_make, "ASHOK LEYLAND");
        form.pick(edittext_vehicle_model, "DOST PLUS");
        form.pick(edittext_sub_type, "LS");
        form.pick(edittext_year_of_manufacture, "2018");
        LocalServer.Pin pin = generate("TN09EF2468");
        assertEquals("23 3002 30021 2018 1 " + Phone.INSPECTOR, vehicle(pin));
    }
}

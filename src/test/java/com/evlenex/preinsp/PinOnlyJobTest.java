/*
 * Drives the pre-inspection screen in its generate-PIN mode from start to finish under
 * Robolectric. setUp builds a Phone, opens the form on it and selects the PIN-only radio button,
 * and tearDown stops the phone. Each test fills the registration, inspection type and customer
 * fields, presses generate and answers the dialogs that follow. result then reads the PIN the
 * local server recorded for that registration and checks it against the result screen.
 */
package com.evlenex.preinsp;

import static com.evlenex.preinsp.home.R.id.*;
import static org.junit.Assert.assertEquals;

import com.evlenex.preinsp.activities.GeneratePinOnlyResultActivity;

import localserver.LocalServer;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: a PIN generated for the customer, in the pre-inspection screen's "PIN only" mode. */
@RunWith(RobolectricTestRunner.class)
public class PinOnlyJobTest {

    private Phone phone;
    private PreInspectionForm form;
    /**
     * Set only by customer, so customer must run before any assertion that compares it with
     * pin.planDate.
     */
    private String plan;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        form = new PreInspectionForm(phone);
        form.click(radiobtn_generate_pin);
    }

    @After
    public void tearDown() {
        phone.stop();
    }

    private void customer(String address, String pincode, String area, String mobile) {
        phone.type(edittext_customer_address, address);
        phone.type(edittext_pincode, pincode);
        form.pick(edittext_select_area, area);
        phone.type(edittext_customer_mobile_no, mobile);
        phone.type(edittext_remarks, "Visit after 10 am");
        phone.type(edittext_odometer_reading, "42150");
        // Three days ahead, returned as dd-MMM-yyyy in English, the form in which the server's
        // pin.planDate is compared.
        plan = form.planDate(3);
    }

    /** The PIN the server made for the registration, checked against the result screen. */
    private LocalServer.Pin result(String regNo) {
        // Blocks until the result screen is current or the limit of 30 runs out. Only after that
        // can the PIN fields be read.
        phone.waitFor(GeneratePinOnlyResultActivity.class, 30);
        // Takes the first PIN the server lists for this registration, which both tests expect to
        // be the one just generated.
        LocalServer.Pin pin = phone.server.pinsFor(regNo).get(0);
        assertEquals(pin.number, ((TextView) phone.current().findViewById(edittext_pin_number)).getText().toString());
        assertEquals("PIN Generated", ((TextView) phone.current().findViewById(edittext_pin_status)).getText().toString());
        return pin;
    }

    @Test
    public void pinForAPerson() throws Exception {
        form.pick(edittext_inspection_type, "Break In");
        form.registration("MH", "12", "AB", "1234");
        phone.type(edittext_first_name, "Sunita");
        phone.type(edittext_last_name, "Deshpande");
        customer("Flat 4", "411001", "Shivaji Nagar", "9822001122");
        form.click(button_generate_pin);
        // "Flat 4" has 6 characters, under the 10 required, so no PIN is made and only the field
        // error appears.
        assertEquals("Enter minimum 10 characters for address", form.error(til_customer_address).toString());

        phone.type(edittext_customer_address, "Flat 4, Model Colony");
        form.click(button_generate_pin);
        // Confirms the dialog that generate opens before the request goes out.
        form.answer(btn_custom_dailog_ok);
        LocalServer.Pin pin = result("MH12AB1234");
        // Codes as the server records them for MH12AB1234, joined with spaces. The last one is the
        // plan date chosen in customer.
        assertEquals("22 1001 10011 2019 3 " + plan, String.join(" ", pin.typeCode, pin.makeCode, pin.modelCode, pin.year, pin.inspectionType, pin.planDate));
        // City PUNE and state MAHARASHTRA were never typed, so the screen filled them in.
        // Institution is empty and partnerType is 1 for a person.
        assertEquals("{partnerType=1, firstName=Sunita, lastName=Deshpande, address=Flat 4, Model Colony, pincode=411001, city=PUNE, "
                + "state=MAHARASHTRA, mobile=9822001122, remarks=Visit after 10 am, area=Shivaji Nagar, institution=, odometer=42150}",
                pin.customer.toString());
    }

    @Test
    public void pinForAnInstitutionReplacesTheOpenPinWithARemark() throws Exception {
        // Switches to the institution partner type, recorded by the server as partnerType 2.
        form.click(radiobtn_partner_type_institution);
        form.pick(edittext_inspection_type, "Rollover");
        form.registration("DL", "08", "CA", "4321");
        phone.type(edittext_institution_name, "Verma Logistics Pvt Ltd");
        customer("7 Janpath, New Delhi", "110001", "Connaught Place", "9811122233");
        form.click(button_generate_pin);
        form.answer(btn_custom_dailog_ok);
        // The server already holds an open PIN for DL08CA4321, so confirming brings up this
        // question instead of the result.
        assertEquals("PIN 4301-00000003 (PIN On Hold) is already allotted for DL08CA4321. Do you want to generate a new PIN?",
                form.dialogText(message_custom_dailog));
        // Answering yes opens the remark dialog. The remark typed there becomes part of the old
        // PIN's remark.
        form.answer(btn_two_positive_dailog);
        form.typeInDialog(edittext_remarks, "Owner sold the vehicle");
        form.answer(textview_custom_dailog_submit);

        LocalServer.Pin pin = result("DL08CA4321");
        assertEquals("2 Verma Logistics Pvt Ltd 110001 Connaught Place", String.join(" ", pin.customer.get("partnerType"),
                pin.customer.get("institution"), pin.customer.get("pincode"), pin.customer.get("area")));
        // The old PIN's status and remark on the server name the new PIN's number and the typed
        // remark.
        assertEquals("PIN_RJTD Replaced by PIN " + pin.number + ": Owner sold the vehicle",
                phone.server.pin("4301-00000003").status + " " + phone.server.pin("4301-00000003").remark);
    }
}

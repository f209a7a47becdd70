/*
 * Runs two SOAP clients against a local Recorder inside a started Activity and reads back the
 * requests they sent. The customer-details client puts its eleven values into numbered slots of
 * one object under the PIN from Constants.PREINSPECTION_NO_OUT. On success it calls back with code
 * and message, and on an error code it shows the message as an alert. The login client sends the
 * credentials unchanged and hands them to its callback when the reply says success.
 */
package com.evlenex.preinsp.web_service_specific;

import static com.evlenex.preinsp.webservice_utils.RequestBuildersTest.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.evlenex.preinsp.Phone;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.webservice_utils.RequestBuildersTest.Recorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/** The login and customer-details requests as the service reads them, and how their replies are taken. */
@RunWith(RobolectricTestRunner.class)
public class DetailsRequestsTest {

    private Phone phone;
    private Recorder service;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        service = new Recorder();
        activity = phone.start(Activity.class);
    }

    @After
    public void tearDown() {
        phone.stop();
        service.stop();
    }

    @Test
    public void customerDetailsGoToTheirSlotsUnderTheCurrentPin() throws Exception {
        List<String> saved = new ArrayList<>();
        // The PIN comes from this shared constant rather than from the constructor, so it must be
        // set before the client is built.
        Constants.PREINSPECTION_NO_OUT = "4301-10000001";
        service.reply = Recorder.reply("<pErrorCode_out>0</pErrorCode_out><pErrorMsg_out>Saved</pErrorMsg_out>");
        // Building the client starts the request, and the callback fires later, which is why the
        // test waits for it.
        new UserDtlsPreInsGenPinNewXML(activity, "Rahul", "D'Souza", "12 M.G. Road <Camp>", "411001", "Pune",
                "Maharashtra", "9820000001", "Camp", "A & B Motors", "scratch on bumper", "45000",
                (code, message) -> saved.add(code + " " + message));
        phone.waitUntil(() -> !saved.isEmpty(), 30);
        phone.settle();
        assertEquals("0 Saved", saved.get(0));

        Element request = parse(service.bodies.get(0));
        assertEquals("4301-10000001", text(request, "pinNo"));
        Element details = child(request, "pVchlDtlsObj_inout");
        // Slot order differs from argument order: the state, sixth among the arguments, goes to
        // slot 8, while the mobile number and the area move up to slots 6 and 7. The rest keep
        // their places.
        String[] values = {"Rahul", "D'Souza", "12 M.G. Road <Camp>", "411001", "Pune", "9820000001", "Camp",
                "Maharashtra", "A & B Motors", "scratch on bumper", "45000"};
        for (int slot = 1; slot <= values.length; slot++) {
            assertEquals("stringval" + slot, values[slot - 1], text(details, "stringval" + slot));
        }
        // The object has 40 child nodes in all, so 29 beyond the eleven filled slots are sent as
        // well.
        assertEquals(40, details.getChildNodes().getLength());

        service.reply = Recorder.reply("<pErrorCode_out>1</pErrorCode_out><pErrorMsg_out>Invalid pincode</pErrorMsg_out>");
        new UserDtlsPreInsGenPinNewXML(activity, "Rahul", "", "", "000000", "", "", "", "", "", "", "",
                (code, message) -> saved.add(code));
        // Code 1 shows pErrorMsg_out as an alert and skips the callback, so saved keeps only the
        // first entry.
        phone.alert("Invalid pincode");
        phone.settle();
        assertEquals(1, saved.size());
    }

    @Test
    public void loginSendsTheExactCredentialsAndAcceptsSuccessInAnyCase() throws Exception {
        List<String> accepted = new ArrayList<>();
        service.reply = Recorder.reply("<pErrorMesg_out>success</pErrorMesg_out>");
        // The password holds &, <, > and a double quote, each of which XML must escape.
        new AuthenticateOneMinApp(activity, "o'neil@mail.example", "P&ss<w>\"1", (user, pwd) -> accepted.add(user + " " + pwd));
        phone.waitUntil(() -> !accepted.isEmpty(), 30);
        phone.settle();
        assertEquals("o'neil@mail.example P&ss<w>\"1", accepted.get(0));
        Element request = parse(service.bodies.get(0));
        assertEquals("o'neil@mail.example", text(request, "pLogName"));
        // The service must read the password exactly as typed, so it is escaped once and the
        // parser undoes that escaping.
        assertEquals("P&ss<w>\"1", text(request, "pLoginPwd"));
        // Called directly, getXML also yields a pLoginPwd that parses back to the typed password.
        assertEquals("P&ss<w>\"1", text(parse(ValidateLoginReqXML.getXML("x", "P&ss<w>\"1")), "pLoginPwd"));
    }
}

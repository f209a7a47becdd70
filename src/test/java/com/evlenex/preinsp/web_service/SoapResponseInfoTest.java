/*
 * Checks SoapResponseInfo and CommunicationWorkerSoapXML against a local Recorder. One test parses
 * a fixed reply and reads a field, a field inside an object and a list of items by name; missing
 * or wrongly shaped names read as null or empty. The others post envelopes through the worker,
 * check what the service received, and check how HTTP, parse and SOAP-fault failures surface as
 * exceptions. The parse, child and text helpers come from RequestBuildersTest.
 */
package com.evlenex.preinsp.web_service;

import static com.evlenex.preinsp.webservice_utils.RequestBuildersTest.child;
import static com.evlenex.preinsp.webservice_utils.RequestBuildersTest.parse;
import static com.evlenex.preinsp.webservice_utils.RequestBuildersTest.text;
import static org.junit.Assert.*;

import com.evlenex.preinsp.webservice_utils.RequestBuildersTest.Recorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Reading SOAP replies, and the transport that posts a built envelope and parses the reply. */
@RunWith(RobolectricTestRunner.class)
public class SoapResponseInfoTest {

    /**
     * Recorder.reply wraps these elements into a whole reply. They hold a plain field, a list of
     * two items and an object with one field.
     */
    private static final String REPLY = Recorder.reply("<pReturnFlag_out>SUCCESS</pReturnFlag_out>"
            + "<pVehList_out><item><objectName>Tata Ace</objectName><objectCode>23</objectCode></item>"
            + "<item><objectName>Eicher</objectName><objectCode>24</objectCode></item></pVehList_out>"
            + "<pVehDtls_out><stringval1>702</stringval1></pVehDtls_out>");

    private Recorder service;

    @Before
    public void setUp() throws Exception {
        service = new Recorder();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void fieldsObjectsAndListsAreReadByName() throws Exception {
        SoapResponseInfo info = new SoapResponseInfo(REPLY, CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
        assertEquals("SUCCESS", info.getParam("pReturnFlag_out"));
        // getObjectParam finds the pVehDtls_out object, and the two-argument getParam reads a
        // field inside it instead of at the top level.
        assertEquals("702", info.getParam("stringval1", info.getObjectParam("pVehDtls_out")));
        // The list's items come back as an array of two, each a SoapObject that the same getParam
        // can read.
        Object[] vehicles = info.getListObject("pVehList_out", info.getSoapObject());
        assertEquals(2, vehicles.length);
        assertEquals("Eicher", info.getParam("objectName", (SoapObject) vehicles[1]));

        // What is missing or of another shape reads as nothing.
        assertNull(info.getParam("pErrorCode_out"));
        // Asking for a plain field as an object gives null, and asking for it as a list gives an
        // empty array; neither throws.
        assertNull(info.getObjectParam("pReturnFlag_out"));
        assertEquals(0, info.getListObject("pReturnFlag_out", info.getSoapObject()).length);
        // After setFailFetchResponse(""), a missing field reads as that value instead of null.
        info.setFailFetchResponse("");
        assertEquals("", info.getParam("pErrorCode_out"));
    }

    private CommunicationWorkerSoapXML worker(String envelope) {
        return new CommunicationWorkerSoapXML(null, "https://webservices.insurer.example/BagicGenWap/BagicGenWapPort",
                envelope, "BagicGenWap", "test", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
    }

    @Test
    public void envelopeIsPostedWithAmpersandsAsPercent26AndTheReplyParsed() throws Exception {
        service.reply = REPLY;
        SoapResponseInfo info = worker("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Body>"
                + "<op><pRemark>Tom &amp; Jerry's &lt;car&gt;</pRemark><pRegNo>MH12AB1234</pRegNo></op></env:Body></env:Envelope>")
                .communicate();
        assertEquals("SUCCESS", info.getParam("pReturnFlag_out"));
        // The service takes "%26" back to '&' and reads each value unescaped once.
        Element sent = parse(service.bodies.get(0));
        // The raw text received still holds %26amp; where the envelope had &amp;, so each '&'
        // travels as %26.
        assertTrue(child(sent, "pRemark").getTextContent().startsWith("Tom %26amp; Jerry"));
        // text() reads the value as the service does and gets back the remark exactly as typed,
        // quotes and angle brackets included.
        assertEquals("Tom & Jerry's <car>", text(sent, "pRemark"));
        // A value without special characters is sent unchanged.
        assertEquals("MH12AB1234", text(sent, "pRegNo"));
    }

    @Test
    public void failedCallsThrowByKind() throws Exception {
        String envelope = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Body><op/></env:Body></env:Envelope>";
        // An HTTP 500 from the server surfaces as IOException.
        service.status = 500;
        assertThrows(IOException.class, () -> worker(envelope).communicate());
        service.status = 200;
        // A 200 reply whose body is not XML fails in the XML pull parser.
        service.reply = "Service Unavailable";
        assertThrows(XmlPullParserException.class, () -> worker(envelope).communicate());
        service.reply = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Body><env:Fault>"
                + "<faultcode>env:Server</faultcode><faultstring>Internal error</faultstring></env:Fault></env:Body></env:Envelope>";
        // A SOAP fault throws too, but not as IOException, so a caller can tell it apart from a
        // transport failure.
        Exception fault = assertThrows(Exception.class, () -> worker(envelope).communicate());
        assertFalse(fault instanceof IOException);
        // All three failing calls still reached the service, one body each.
        assertEquals(3, service.bodies.size());
    }
}

/*
 * Tests that the SOAP request builders put each value, escaped, into the element the service reads
 * it from, and that replies reach the caller. Recorder is a local HTTP server that keeps every
 * request body and answers with a canned envelope. Its address is published through the
 * WebServiceCall.SERVER_SETTING system property, so calls made during a test reach it. Each test
 * drives an app class, waits on the phone helper for the callback, then parses the captured body
 * with a namespace-aware DOM and compares element text.
 */
package com.evlenex.preinsp.webservice_utils;

import static org.junit.Assert.*;

import android.app.Activity;

import com.evlenex.preinsp.Phone;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.model.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/** The SOAP requests carry each value, escaped, in the element the service reads it from. */
@RunWith(RobolectricTestRunner.class)
public class RequestBuildersTest {

    /** Stands for the service: keeps each request body and answers with the reply set. */
    public static class Recorder {
        /**
         * The handler thread appends to these lists while the test thread reads them, so
         * copy-on-write lists let both sides see them without locking; index i of bodies and paths
         * belongs to the same request.
         */
        public final List<String> bodies = new CopyOnWriteArrayList<>();
        public final List<String> paths = new CopyOnWriteArrayList<>();
        /**
         * Volatile because the test changes reply and status between calls while the handler
         * thread reads both on each exchange; setting them before the next call is enough.
         */
        public volatile String reply = "";
        public volatile int status = 200;
        private final HttpServer http;

        public Recorder() throws Exception {
            // Port 0 lets the system choose a free port, so repeated runs do not collide; a
            // backlog of 0 asks for the system default.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                paths.add(exchange.getRequestURI().getRawPath());
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the character count; for an empty reply
                // it is 0, which HttpServer treats as a chunked body that is then closed empty.
                exchange.sendResponseHeaders(status, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            });
            http.start();
            // stop() clears this property, so a later test never calls a port that has been
            // closed.
            System.setProperty(WebServiceCall.SERVER_SETTING, "http://127.0.0.1:" + http.getAddress().getPort());
        }

        public void stop() {
            System.clearProperty(WebServiceCall.SERVER_SETTING);
            http.stop(0);
        }

        /**
         * For example, reply("<a>1</a>") gives an Envelope whose Body holds one ns:reply element
         * containing <a>1</a>; ResultSetsTest reuses it.
         */
        public static String reply(String fields) {
            return "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Body>"
                    + "<ns:reply xmlns:ns=\"urn:test\">" + fields + "</ns:reply></env:Body></env:Envelope>";
        }
    }

    public static Element parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Needed so that getElementsByTagNameNS("*", name) in child() matches by local name,
        // whatever prefix the builder wrote.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    public static Element child(Element parent, String name) {
        // Searches every descendant, not just direct children; the assertion requires exactly one
        // match, so a missing or duplicated element fails with its name as the message.
        NodeList found = parent.getElementsByTagNameNS("*", name);
        assertEquals(name, 1, found.getLength());
        return (Element) found.item(0);
    }

    /** A value as the service reads it: the transport sends '&' as "%26". */
    public static String text(Element parent, String name) {
        // getTextContent already undoes one layer of XML escaping; these replacements undo any
        // further layer. "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
        String sent = child(parent, name).getTextContent().replace("%26", "&");
        return sent.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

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
    public void generatePinSendsEachVehicleValueInItsSlotAndHandsOnTheAllottedPin() throws Exception {
        List<String> allotted = new ArrayList<>();
        // A success reply: error code 0, the allotted pin and its status.
        service.reply = Recorder.reply("<pErrorCode_out>0</pErrorCode_out><pPinNo_out>4301-10000001</pPinNo_out><pPinStatus_out>PGNR_ALTD</pPinStatus_out>");
        // "98200 & <01>" holds characters that must be escaped, and it is expected back intact in
        // stringval40.
        new PreInspectGenPinNewXML(activity, "22", "inspector@mail.example", "MARUTI", "SWIFT", "", "2019", "20-DEC-2026",
                "remark", "MH", "12", "AB", "1234", "Break-in", "OG-19-1901-1801-00000001", "98200 & <01>",
                (pin, status, type) -> allotted.add(pin + " " + status + " " + type));
        // The callback receives pin, status and type; the expected type "22" is the first value
        // passed to the builder.
        phone.waitUntil(() -> !allotted.isEmpty(), 30);
        phone.settle();
        assertEquals("4301-10000001 PGNR_ALTD 22", allotted.get(0));

        Element request = parse(service.bodies.get(0));
        assertEquals("inspector@mail.example", text(request, "pUserName"));
        assertEquals("GENRATE_PIN", text(request, "pProcessFlag"));
        Element vehicle = child(request, "pVchlDtlsObj_inout");
        // Pairs of slot number and expected text; "22" is expected in stringval10, and slot 1 is
        // expected to be empty.
        String[] slots = {"3", "MARUTI", "4", "SWIFT", "5", "MH", "6", "12", "7", "AB", "8", "1234", "9", "2019", "10", "22",
                "30", "20-DEC-2026", "40", "98200 & <01>", "59", "Break-in", "60", "OG-19-1901-1801-00000001", "1", ""};
        for (int i = 0; i < slots.length; i += 2) {
            assertEquals("stringval" + slots[i], slots[i + 1], text(vehicle, "stringval" + slots[i]));
        }
        // Exactly 60 child nodes means stringval1 to stringval60 with no whitespace text nodes
        // between them, since those would also be counted.
        assertEquals(60, vehicle.getChildNodes().getLength());

        // A refusal shows the server's message and allots nothing.
        service.reply = Recorder.reply("<pErrorCode_out>1</pErrorCode_out><pErrorMessage_out>Registration already has an open PIN</pErrorMessage_out>");
        new PreInspectGenPinNewXML(activity, "22", "inspector@mail.example", "MARUTI", "SWIFT", "", "2019", "20-DEC-2026",
                "", "MH", "12", "AB", "1234", "Break-in", "", "", (pin, status, type) -> allotted.add(pin));
        // The refusal reply has error code 1, and the test expects an alert carrying the server's
        // message.
        phone.alert("Registration already has an open PIN");
        phone.settle();
        // Still one entry: the refused call added nothing to the list.
        assertEquals(1, allotted.size());
    }

    @Test
    public void pinProcessRequestCarriesHeaderSearchObjectAndPinList() throws Exception {
        // Stores a user so the request header can carry it; the test expects this name in
        // pUserName.
        new DatabaseHandler(activity).addData(new DBUserDetail(DBDATA.KEY_ARRAY[1], "inspector@mail.example", "Insp@1234"));
        Constants.objIpinRequestParm = new IpinRequestParmModel();
        Constants.objIpinRequestParm.setpProcessFlag("SEARCH_PIN");
        Constants.objIpinRequestParm.setpRegNo("MH12AB1234");
        Constants.objPreinspectionDetails = new PreinspectionDetailsModel();
        // The surrounding spaces are expected to be trimmed, the text "null" in field 38 is
        // expected to arrive empty, and NEW_REMARK is expected in stringval60.
        Constants.objPreinspectionDetails.setParmaField(1, "  Rahul & Sons ");
        Constants.objPreinspectionDetails.setParmaField(38, "null");
        Constants.objPreinspectionDetails.setParmaField(100, "Y");
        Constants.NEW_REMARK = "<recheck>";
        StringObject10 row = new StringObject10();
        row.setParmaField(1, "4301-00000002");
        row.setParmaField(7, "22");
        // One empty row and one filled row; both are expected as items of pPinDtlsList_inout.
        Constants.PinDtlsList_INOUT = new ArrayList<>(List.of(new StringObject10(), row));
        Element[] requests = new Element[2];
        for (int i = 0; i < 2; i++) {
            // The request is built once with the self-inspect flag "Y" and once with "N"; only the
            // "Y" request is expected to carry "Y" in stringval100.
            Constants.CUSTOMER_SELF_INSPECT_FLAG = i == 0 ? "Y" : "N";
            WebSerXML writer = new WebSerXML(activity);
            StringWriter sent = new StringWriter();
            // Output goes to a StringWriter, so the request is captured directly and no server
            // call is made.
            writer.wout = sent;
            new PinprocessApiRequestXml(activity, writer).prepareXMLForCommAdonCovers();
            requests[i] = parse(sent.toString());
        }
        Element root = requests[0], search = child(root, "pSearchDataObj_inout");
        assertEquals(150, search.getChildNodes().getLength());
        String[] values = {"pUserName", "inspector@mail.example", "pProcessFlag", "SEARCH_PIN", "pRegNo", "MH12AB1234",
                "stringval1", "Rahul & Sons", "stringval38", "", "stringval60", "<recheck>", "stringval100", "Y"};
        for (int i = 0; i < values.length; i += 2) {
            // The first three pairs (i < 6) are header elements under the root; the rest sit in
            // the search object. Raw text is compared here, so "&" must arrive without the "%26"
            // form.
            assertEquals(values[i + 1], child(i < 6 ? root : search, values[i]).getTextContent());
        }
        assertEquals("", child(child(requests[1], "pSearchDataObj_inout"), "stringval100").getTextContent());
        NodeList pins = child(root, "pPinDtlsList_inout").getElementsByTagNameNS("*", "WeoRecStrings10User");
        assertEquals(2, pins.getLength());
        // Item 1 is the filled row; item 0 is the empty one.
        assertEquals("4301-00000002 22", text((Element) pins.item(1), "stringval1") + " " + text((Element) pins.item(1), "stringval7"));
    }
}

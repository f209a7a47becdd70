/*
 * Drives the JSON service clients inside a started Activity, with a local Recorder answering their
 * requests. Each test sets the reply, runs a client and then expects the Phone helper to see a
 * given alert. Refusals, replies that lack the fields a client needs, and bodies that are not JSON
 * must all end in an alert and never reach the success callback. The recorded request paths show
 * how user values are placed in the URL. setUp and tearDown give each test its own device and
 * recorder.
 */
package com.evlenex.preinsp.json_utils;

import static org.junit.Assert.*;

import android.app.Activity;

import com.evlenex.preinsp.Phone;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.model.GenParamClass;
import com.evlenex.preinsp.webservice_utils.RequestBuildersTest.Recorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** JSON replies of the master-data, vehicle and version services: refusals and missing fields. */
@RunWith(RobolectricTestRunner.class)
public class JsonResultSetsTest {

    /**
     * This is a refusal in the service's error-list form, and the clients are expected to show its
     * errText as the alert.
     */
    private static final String REFUSAL = "[{'errLevel':'1','errText':'Invalid user name or password.','parIndex':'',"
            + "'parName':'','property':'','errNumber':'1'}]";

    private Phone phone;
    private Recorder service;
    private Activity activity;
    /**
     * The master-data client's success callback adds to this list, so every refusal in a test must
     * leave it empty.
     */
    private final List<GenParamClass> masters = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        service = new Recorder();
        // The clients show their alerts on this Activity, which is where phone.alert looks for
        // them.
        activity = phone.start(Activity.class);
    }

    @After
    public void tearDown() {
        phone.stop();
        service.stop();
    }

    /**
     * The flag is both passed to the client and written to the shared Constants.GEN_WEB_SERV_FLAG.
     * Every call feeds masters through the same callback, so the final isEmpty check covers all
     * four calls.
     */
    private void askMasters(String flag, String reply) {
        service.reply = reply;
        Constants.GEN_WEB_SERV_FLAG = flag;
        new WapAfterLoginGetAllDataJSON(activity, "inspector@mail.example", "Insp@1234", "352816052576496", flag,
                "411001", masters::add, null).getDetails();
    }

    @Test
    public void resultTagCountsZeroOrSuccessAsSuccess() {
        JSONResultSetMain result = new JSONResultSetMain(activity);
        // "success" sets the error result to 0. null sets it to 1 and gives the default connection
        // message.
        result.getResponseType("success");
        assertEquals(0, result.getErrorResult());
        result.getResponseType(null);
        assertEquals(1, result.getErrorResult());
        assertEquals("Unable to connect to the server.\nPlease try again.", result.getErrorMessage());
    }

    @Test
    public void masterDataRefusalsAndBrokenRepliesShowAMessage() {
        // With pErrCode_out at 1, the alert text comes from pErrMesg_out. If that field is the
        // error list, its errText is shown; if it is plain text, it is shown as it is.
        askMasters(MenuItemData.GEN_WEB_SERV_FLAG[0], "{'pErrCode_out':'1','pErrMesg_out':" + REFUSAL + "}");
        phone.alert("Invalid user name or password.");
        askMasters(MenuItemData.GEN_WEB_SERV_FLAG[1], "{'pErrCode_out':'1','pErrMesg_out':'No address found for pincode 000000.'}");
        phone.alert("No address found for pincode 000000.");
        // Code 0 without any data fields, and the HTML body after it, both end in
        // JSONConnection.CONNECTION_FAIL rather than a success call.
        askMasters(MenuItemData.GEN_WEB_SERV_FLAG[1], "{'pErrCode_out':'0'}");
        phone.alert(JSONConnection.CONNECTION_FAIL);
        askMasters(MenuItemData.GEN_WEB_SERV_FLAG[1], "<html>Bad gateway</html>");
        phone.alert(JSONConnection.CONNECTION_FAIL);
        assertTrue(masters.isEmpty());
    }

    @Test
    public void vehicleMakeRefusalsAndIncompleteRowsShowAMessage() {
        List<Object> found = new ArrayList<>();
        // The vehicle-make reply names its fields pErrorCode_out and pError_out, unlike the
        // master-data reply above.
        service.reply = "{'pErrorCode_out':'1','pError_out':" + REFUSAL + "}";
        new GetAllVehicleMakeJSON(activity, "x", "y", "1801", "NONE", found::add).getDetails();
        phone.alert("Invalid user name or password.");
        // A success code whose only row has just vehicleMake is treated as incomplete, so the
        // client alerts instead of passing the row on.
        service.reply = "{'pErrorCode_out':'0','pVehicleMasterList_out':[{'vehicleMake':'MARUTI'}]}";
        new GetAllVehicleMakeJSON(activity, "x", "y", "1801", "MARUTI", found::add).getDetails();
        phone.alert(JSONConnection.CONNECTION_FAIL);
        assertTrue(found.isEmpty());
    }

    @Test
    public void eachValueReachesTheServiceInItsOwnPathSegment() {
        // Both requests below get this refusal, because the test only needs to see what was sent.
        service.reply = "{'pErrCode_out':'1','pErrMesg_out':" + REFUSAL + "}";
        // The user name holds a slash and the password a '#' and a '?'. Sent raw, each would split
        // or cut the URL path, so the recorded paths must still give them back as single segments.
        new WapAfterLoginGetAllDataJSON(activity, "ops/north", "Pass#1?x", "352816052576496", "FIRST_TIME", "ANYTHING",
                masters::add, null).getDetails();
        phone.alert("Invalid user name or password.");
        new GetAllVehicleMakeJSON(activity, "ops/north", "Pass#1?x", "1801", "MARUTI SUZUKI", found -> { }).getDetails();
        // The vehicle call has no alert step to wait on, so the test waits until the recorder
        // holds both paths.
        phone.waitUntil(() -> service.paths.size() == 2, 30);
        // A path is the operation name followed by the values in argument order, one encoded
        // segment each, and the space in the make must come back as a space.
        assertEquals(List.of("wapAfterLoginGetAllData", "ops/north", "Pass#1?x", "352816052576496", "FIRST_TIME", "ANYTHING"),
                segments(service.paths.get(0)));
        assertEquals(List.of("getAllVehicleMake", "ops/north", "Pass#1?x", "1801", "MARUTI SUZUKI"), segments(service.paths.get(1)));
    }

    /** The values in a request's path after the service's base, decoded. */
    private static List<String> segments(String path) {
        List<String> values = new ArrayList<>();
        // Drops the fixed base and splits on '/'. A path ending getAllVehicleMake/ops%2Fnorth
        // yields getAllVehicleMake and ops/north, whereas a raw slash would show up as an extra
        // segment.
        for (String segment : path.substring("/BagicWap/".length()).split("/")) {
            // URLDecoder also turns '+' into a space, so a space sent as either '+' or %20 decodes
            // the same.
            values.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
        }
        return values;
    }

    @Test
    public void versionCheckShowsAnErrorForARefusalOrAMissingVersion() {
        // Any pErrorMsg_out other than SUCCESS must end in an alert reading ERROR.
        service.reply = "{'pErrorMsg_out':'No version information for IPIN.'}";
        new VersionCheckJSON(activity, "IPIN").check();
        phone.alert("ERROR");
        // SUCCESS with only an update link and no version field is still handled as a failed
        // connection.
        service.reply = "{'pErrorMsg_out':'SUCCESS','pAppUrl_out':'http://update'}";
        new VersionCheckJSON(activity, "IPIN").check();
        phone.alert(JSONConnection.CONNECTION_FAIL);
        // Neither failure closes the Activity.
        assertFalse(activity.isFinishing());
    }
}

/*
 * Tests how the reply parsers fill shared static fields in Constants: PinprocessApiResulSet for
 * pin search replies, CommercialVehicleXML for vehicle list codes and replies, and
 * VehicalDetailCall for lookups over stored vehicle rows. Replies are built with
 * RequestBuildersTest.Recorder.reply and parsed by SoapResponseInfo with no server involved.
 * Because the results land in static fields, forgetReplies resets them after each test so that
 * test order does not matter.
 */
package com.evlenex.preinsp.webservice_utils;

import static org.junit.Assert.*;

import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.model.CommercialVehicleOtherDetails;
import com.evlenex.preinsp.model.StringObject10;
import com.evlenex.preinsp.model.VehicleDetailsModel;
import com.evlenex.preinsp.web_service.SoapResponseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Replies of pinProcessApiWs and getCvVehicleDtls, and the rows of getAllVehicleMake, as the app takes them in. */
@RunWith(RobolectricTestRunner.class)
public class ResultSetsTest {

    @After
    public void forgetReplies() {
        // The chained assignment sets all three lists to null.
        Constants.COMMERCIAL_VEHICLE_MAKE = Constants.COMMERCIAL_VEHICLE_MODEL = Constants.COMMERCIAL_VEHICLE_SUBTYPE = null;
        Constants.COMMERCIAL_VEHICLE_MISCTYPE = null;
        Constants.commercialOtherObj = null;
        Constants.vehicleDetailsObj_list = null;
        Constants.PIN_ALLOTED_STATUS = Constants.PREINSPECTION_NO_OUT = "";
    }

    private static SoapResponseInfo reply(String fields) throws Exception {
        // Parses a canned envelope directly, so these tests make no network call.
        return new SoapResponseInfo(RequestBuildersTest.Recorder.reply(fields), 2);
    }

    @Test
    public void pinSearchReplyFillsThePinTheSearchObjectAndTheListUnlessRefused() throws Exception {
        // The text "SUCCESS" is expected to give errorResult 0; stringval61 "Y" is expected in
        // PIN_ALLOTED_STATUS, and stringval2 "null" is expected to become empty.
        PinprocessApiResulSet result = new PinprocessApiResulSet(RuntimeEnvironment.getApplication());
        result.setResult(reply("<pErrCode_out>SUCCESS</pErrCode_out><pErrMesg_out>1 PIN found</pErrMesg_out>"
                + "<pPinNo_out>4301-00000002</pPinNo_out><pSearchDataObj_inout><stringval38>Rejected</stringval38>"
                + "<stringval61>Y</stringval61><stringval2>null</stringval2></pSearchDataObj_inout><pPinDtlsList_inout><item>"
                + "<stringval1>4301-00000002</stringval1><stringval2>PIN_RJTD</stringval2><stringval7>22</stringval7>"
                + "</item></pPinDtlsList_inout>").getSoapObject());
        assertEquals(0, result.errorResult);
        assertEquals("1 PIN found", result.getErrorMessage());
        assertEquals("4301-00000002", Constants.PREINSPECTION_NO_OUT);
        assertEquals("Y", Constants.PIN_ALLOTED_STATUS);
        assertEquals("Rejected", Constants.objPreinspectionDetails.getStringval38());
        assertEquals("", Constants.objPreinspectionDetails.getStringval2());
        StringObject10 pin = Constants.PinDtlsList_INOUT.get(0);
        assertEquals("4301-00000002 PIN_RJTD 22", pin.getStringval1() + " " + pin.getStringval2() + " " + pin.getStringval7());

        // A refusal: errorResult 1 and its message are kept, but its pPinNo_out is not taken, so
        // PREINSPECTION_NO_OUT keeps the pin from the earlier reply.
        result = new PinprocessApiResulSet(RuntimeEnvironment.getApplication());
        result.setResult(reply("<pErrCode_out>1</pErrCode_out><pErrMesg_out>No PIN for this registration</pErrMesg_out>"
                + "<pPinNo_out>4301-00000009</pPinNo_out>").getSoapObject());
        assertEquals(1, result.errorResult);
        assertEquals("No PIN for this registration", result.getErrorMessage());
        assertEquals("4301-00000002", Constants.PREINSPECTION_NO_OUT);
    }

    @Test
    public void vehicleListCodesChooseRequestAndTargetList() throws Exception {
        // Each code selects a list type; 48 gives MISCVEHTYPE, and 39 has no list, giving "".
        int[] codes = {34, 35, 36, 37, 38, 48, 39};
        String[] types = {"VEHTYPE", "VEHMAKE", "VEHMODEL", "VEHSUBTYPE", "VEHCC", "MISCVEHTYPE", ""};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(types[i], CommercialVehicleXML.getListType(codes[i]));
        }
        // A lowercase "success" counts as ERROR, so the flag is compared case-sensitively; a reply
        // with no flag is ERROR too.
        assertEquals("ERROR", CommercialVehicleXML.checkResponse(reply("<pReturnFlag_out>success</pReturnFlag_out>")));
        assertEquals("ERROR", CommercialVehicleXML.checkResponse(reply("")));
        SoapResponseInfo list = reply("<pReturnFlag_out>SUCCESS</pReturnFlag_out><pVehList_out>"
                + "<item><objectName>Tata Ace Gold</objectName><objectCode>2301</objectCode></item>"
                + "<item><objectName>Tata Ace Mega</objectName><objectCode>2302</objectCode></item></pVehList_out>");
        assertEquals("SUCCESS", CommercialVehicleXML.checkResponse(list));

        // After Android restarted the app, a list may be asked for before the lists above it.
        Constants.COMMERCIAL_VEHICLE_MAKE = Constants.COMMERCIAL_VEHICLE_MODEL = Constants.COMMERCIAL_VEHICLE_SUBTYPE = null;
        // Code 37 fills the subtype list even though the lists above it are null; each item's
        // objectCode becomes keyName and its objectName becomes keyValue.
        CommercialVehicleXML.saveCommercialVehicleResponse(list, 37);
        assertEquals(2, Constants.COMMERCIAL_VEHICLE_SUBTYPE.size());
        assertEquals("2302", Constants.COMMERCIAL_VEHICLE_SUBTYPE.get(1).getKeyName());
        assertEquals("Tata Ace Mega", Constants.COMMERCIAL_VEHICLE_SUBTYPE.get(1).getKeyValue());
        // Saving the same reply twice still leaves two entries, so the list is replaced and not
        // appended to.
        CommercialVehicleXML.saveCommercialVehicleResponse(list, 48);
        CommercialVehicleXML.saveCommercialVehicleResponse(list, 48);
        assertEquals(2, Constants.COMMERCIAL_VEHICLE_MISCTYPE.size());

        // Code 38 reads stringval1 to stringval5 into commercialOtherObj as cubic capacity,
        // carrying capacity, GVW, vehicle code and fuel.
        CommercialVehicleXML.saveCommercialVehicleResponse(reply("<pVehDtls_out><stringval1>702</stringval1><stringval2>750"
                + "</stringval2><stringval3>1550</stringval3><stringval4>23019</stringval4><stringval5>DIESEL</stringval5></pVehDtls_out>"), 38);
        CommercialVehicleOtherDetails other = Constants.commercialOtherObj;
        assertEquals("702 750 1550 23019 DIESEL", other.getVehicleCubicCapacity() + " " + other.getVehicleCarryingCapacity()
                + " " + other.getVehicleGVW() + " " + other.getVehicleCode() + " " + other.getVehicleFuel());
    }

    @Test
    public void vehicleRowGivesTheSubTypeCodeAndCubicCapacityOfItsModelAndSubType() {
        Constants.vehicleDetailsObj_list = new ArrayList<>();
        // Two subtypes of one model; only the subtype, its code and its capacity differ.
        for (String[] row : new String[][]{{"STD", "S01", "346"}, {"DLX", "S02", "349"}}) {
            VehicleDetailsModel vehicle = new VehicleDetailsModel();
            vehicle.setVehicleMake("ROYAL ENFIELD");
            vehicle.setVehicleModel("CLASSIC 350");
            vehicle.setVehicleModelCode("M01");
            vehicle.setVehicleSubtype(row[0]);
            vehicle.setVehicleSubtypeCode(row[1]);
            vehicle.setFuel("P");
            vehicle.setCubicCapacity(row[2]);
            Constants.vehicleDetailsObj_list.add(vehicle);
        }
        VehicalDetailCall vehicles = new VehicalDetailCall(RuntimeEnvironment.getApplication());
        // The mixed case "Classic 350" and "dlx" still find the DLX row, so the match ignores
        // case.
        assertEquals("S02", vehicles.getVehicleSubTypeCode("Classic 350", "dlx"));
        // The word "Petrol" is passed while the row stores fuel "P"; the expected 349 comes from
        // the DLX row.
        assertEquals("349", vehicles.getCubicalCapacity("Petrol", "ROYAL ENFIELD", "CLASSIC 350", "DLX", "P"));
    }
}

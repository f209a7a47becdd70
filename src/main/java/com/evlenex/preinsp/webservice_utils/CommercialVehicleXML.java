/*
 * Fetches commercial vehicle lookup data from a SOAP service and keeps the results in static
 * fields on Constants. createXMLData builds the request with getXML, where getListType maps a
 * response code (34 to 38, or 48) to an entry of Constants.COMMERCIAL_WS_CODE, and returns the
 * reply, throwing if there is none. checkResponse reads pReturnFlag_out into a success or error
 * result. saveCommercialVehicleResponse, given the same code, clears and refills the matching
 * list, or for code 38 copies detail fields into Constants.commercialOtherObj. All state here and
 * on Constants is static and shared across calls.
 */
package com.evlenex.preinsp.webservice_utils;

import app.util.text.StringHelper2;

import android.content.Context;

import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.CommercialVehicleOtherDetails;
import com.evlenex.preinsp.utilities.StringHelper;
import com.evlenex.preinsp.web_service.CommunicationWorkerSoapXML;
import com.evlenex.preinsp.web_service.SoapResponseInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class CommercialVehicleXML {
	
	private static final String RESPONSE_SUCCESS_STRING = "SUCCESS";
	private static final String RESPONSE_ERROR_STRING = "ERROR";
	/**
	 * Set by checkResponse to RESPONSE_SUCCESS or RESPONSE_ERROR; holds the result of the latest
	 * check.
	 */
	private static int _mResponse;
	private static int RESPONSE_SUCCESS = 0;
	private static int RESPONSE_ERROR = 1;
	/**
	 * Context from the most recent createXMLData call, kept statically.
	 */
	private static Context _mContext;
	/**
	 * Fixed text returned by getErrorMessage whatever the actual failure was.
	 */
	private static String errorMessage = "Oops! Could not load content. Please check your connection and refresh.";
	//	Comercial TOKEN
	private static String[] TOKEN = {"pReturnFlag_out",
		"pVehList_out", "pVehDtls_out"};

	/**
	 * serverUrl is written into the pProductCode element by getXML, not used as an address; the
	 * endpoint is always URL_WEBLOGIC_BAGICGENWAP.
	 */
	public static SoapResponseInfo createXMLData(Context mContext,
			String serverUrl, int responseToCall) throws Exception{
		CommunicationWorkerSoapXML commThread = null;
		_mContext = mContext;
		SoapResponseInfo soapResponseInfo = null;
		commThread = new CommunicationWorkerSoapXML(mContext,
				WebServiceCall.URL_WEBLOGIC_BAGICGENWAP, getXML(serverUrl, responseToCall),
				WebServiceCall.URL_WEBLOGIC_BAGICGENWAP,
				"COMMERCIAL getVehtypeList", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
		soapResponseInfo = commThread.communicate();
		// A null reply becomes an exception, so callers get either a response object or a throw.
		if (soapResponseInfo == null) {
			throw new Exception("Invalid Response.");
		}
		return soapResponseInfo;
	}

	public static String checkResponse(SoapResponseInfo info) {
		String response;
		response = info.getParam(TOKEN[0]);
		// Only an exact, case-sensitive "SUCCESS" counts; "success", null or anything else gives
		// "ERROR".
		if (response != null && response.equals(RESPONSE_SUCCESS_STRING)) {
			_mResponse = RESPONSE_SUCCESS;
			return RESPONSE_SUCCESS_STRING;
		}
		_mResponse = RESPONSE_ERROR;

		return RESPONSE_ERROR_STRING;
	}

	public static String getErrorMessage() {
		return errorMessage;
	}

	private static String getXML(String serverUrl, int responseToCall) {
		StringBuilder temp = null;
		StringBuffer xmlWriter = new StringBuffer();

		xmlWriter
		.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap.wsdl/types/\">");
		xmlWriter.append("<env:Header/>");
		xmlWriter.append("<env:Body>");
		xmlWriter.append("<ns:getCvVehicleDtls>");

		temp = StringHelper2.newBuilder("<pImeiNo xsi:type=\"xsd:string\">");
		temp = StringHelper2.appendAndNext(temp, Constants.MOB_IMEI, "</pImeiNo>", xmlWriter,
				"<pProductCode xsi:type=\"xsd:string\">");
		temp = StringHelper2.appendAndNext(temp, serverUrl, "</pProductCode>", xmlWriter,
				"<pUserName xsi:type=\"xsd:string\">");
		// The last appendAndNext left the pUserName opening tag in temp, so the user id and
		// closing tag finish that element here; only the user id is passed through getValidData,
		// other values go in as they are.
		xmlWriter.append(temp.append(StringHelper.getValidData(Constants.USER_ID)).append("</pUserName>").toString());

		// A responseToCall with no mapping gives an empty pListType element.
		String temp2 = getListType(responseToCall);
		xmlWriter.append("<pListType xsi:type=\"xsd:string\">" + temp2
				+ "</pListType>");

		// A fresh builder starts a second chain for the four vehicle codes, read from the
		// Constants fields at the time the request is built.
		temp = StringHelper2.appendAndNext(new StringBuilder().append("<pVehicleTypeCode xsi:type=\"xsd:string\">"),
				Constants.COMMERCIAL_VEHICLE_TYPE_CODE, "</pVehicleTypeCode>", xmlWriter,
				"<pVehicleMakeCode xsi:type=\"xsd:string\">");
		temp = StringHelper2.appendAndNext(temp, Constants.COMMERCIAL_VEHICLE_MAKE_CODE, "</pVehicleMakeCode>", xmlWriter,
				"<pVehicleModelCode xsi:type=\"xsd:string\">");
		temp = StringHelper2.appendAndNext(temp, Constants.COMMERCIAL_VEHICLE_MODEL_CODE, "</pVehicleModelCode>", xmlWriter,
				"<pVehicleSubtypeCode xsi:type=\"xsd:string\">");
		xmlWriter.append(temp.append(Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE).append("</pVehicleSubtypeCode>").toString());

		// Empty placeholders for the three TOKEN outputs, plus empty stringval children inside
		// pVehDtls_out, follow.
		xmlWriter
		.append("<pVehList_out xsi:type=\"ns1:WeoMotNbVechUserArray\"/>");

		StringHelper2.appendAll(xmlWriter, "<pReturnFlag_out xsi:type=\"xsd:string\"/>", "<pVehDtls_out xsi:type=\"ns1:WeoRecStrings20User\">",
				  "<ns1:stringval2/>", "<ns1:stringval3/>");
		StringHelper2.appendAll(xmlWriter, "<ns1:stringval1/>","<ns1:stringval6/>","<ns1:stringval7/>","<ns1:stringval4/>");
		StringHelper2.appendAll(xmlWriter, "<ns1:stringval5/>","<ns1:stringval20/>","<ns1:stringval8/>","<ns1:stringval9/>");
		StringHelper2.appendAll(xmlWriter,"<ns1:stringval10/>","<ns1:stringval16/>","<ns1:stringval15/>","<ns1:stringval18/>");
		StringHelper2.appendAll(xmlWriter, "<ns1:stringval17/>","<ns1:stringval12/>","<ns1:stringval11/>","<ns1:stringval14/>");
		
		// This call closes both pVehDtls_out and the operation element, so it must come before the
		// Body and Envelope closing tags.
		StringHelper2.appendAll(xmlWriter,"<ns1:stringval13/>", "<ns1:stringval19/>", "</pVehDtls_out>","</ns:getCvVehicleDtls>");
		xmlWriter.append("</env:Body>");
		xmlWriter.append("</env:Envelope>");
		return xmlWriter.toString();
	}

	/**
	 * Mapping: 34 to index 0, 35 to 1, 36 to 2, 37 to 3, 38 to 4, 48 to 5; for example 48 gives
	 * COMMERCIAL_WS_CODE[5]. Any other code returns "".
	 */
	public static String getListType(int responseToCall) {

		String listType = "";

		switch (responseToCall) {

		case 34:
			listType = Constants.COMMERCIAL_WS_CODE[0];
			break;
		case 35:
			listType = Constants.COMMERCIAL_WS_CODE[1];
			break;
		case 36:
			listType = Constants.COMMERCIAL_WS_CODE[2];
			break;
		case 37:
			listType = Constants.COMMERCIAL_WS_CODE[3];
			break;

		case 48:
			listType = Constants.COMMERCIAL_WS_CODE[5];
			break;

		case 38:
			listType = Constants.COMMERCIAL_WS_CODE[4];
			break;

		default:
			break;
		}

		return listType;

	}

	/**
	 * Creates any null list and commercialOtherObj first, so the clears and adds below never meet
	 * null. Only the list for responseCode is cleared, so a new reply replaces that list instead
	 * of adding to it; the other lists are kept.
	 */
	public static void saveCommercialVehicleResponse(SoapResponseInfo soapResponseInfo,
			int responseCode) {
		if (Constants.COMMERCIAL_VEHICLE_TYPE == null) {
			Constants.COMMERCIAL_VEHICLE_TYPE = new ArrayList<BjazWapDataObjWsUser>();
		}
		if (Constants.COMMERCIAL_VEHICLE_MAKE == null) {
			Constants.COMMERCIAL_VEHICLE_MAKE = new ArrayList<BjazWapDataObjWsUser>();
		}
		if (Constants.COMMERCIAL_VEHICLE_MODEL == null) {
			Constants.COMMERCIAL_VEHICLE_MODEL = new ArrayList<BjazWapDataObjWsUser>();
		}
		if (Constants.COMMERCIAL_VEHICLE_SUBTYPE == null) {
			Constants.COMMERCIAL_VEHICLE_SUBTYPE = new ArrayList<BjazWapDataObjWsUser>();
		}
		if (Constants.COMMERCIAL_VEHICLE_MISCTYPE == null) {
			Constants.COMMERCIAL_VEHICLE_MISCTYPE = new ArrayList<BjazWapDataObjWsUser>();
		}
		if (Constants.commercialOtherObj == null) {
			Constants.commercialOtherObj = new CommercialVehicleOtherDetails();
		}
		if (responseCode == 34) {

			if (Constants.COMMERCIAL_VEHICLE_TYPE != null
					&& Constants.COMMERCIAL_VEHICLE_TYPE.size() > 0) {
				Constants.COMMERCIAL_VEHICLE_TYPE.clear();

			}
		}

		if (responseCode == 35) {

			if (Constants.COMMERCIAL_VEHICLE_MAKE != null
					&& Constants.COMMERCIAL_VEHICLE_MAKE.size() > 0) {
				Constants.COMMERCIAL_VEHICLE_MAKE.clear();
			}
		}

		if (responseCode == 36) {

			if (Constants.COMMERCIAL_VEHICLE_MODEL != null
					&& Constants.COMMERCIAL_VEHICLE_MODEL.size() > 0) {
				Constants.COMMERCIAL_VEHICLE_MODEL.clear();
			}
		}

		if (responseCode == 37) {

			if (Constants.COMMERCIAL_VEHICLE_SUBTYPE != null
					&& Constants.COMMERCIAL_VEHICLE_SUBTYPE.size() > 0) {
				Constants.COMMERCIAL_VEHICLE_SUBTYPE.clear();
			}
		}

		if (responseCode == 48) {

			if (Constants.COMMERCIAL_VEHICLE_MISCTYPE != null
					&& Constants.COMMERCIAL_VEHICLE_MISCTYPE.size() > 0) {
				Constants.COMMERCIAL_VEHICLE_MISCTYPE.clear();
			}
		}

		// Code 38 reads the single details object pVehDtls_out: stringval1 to stringval5 become
		// cubic capacity, carrying capacity, GVW, code and fuel; no list is changed.
		if (responseCode == 38) {

			SoapObject objectParam = soapResponseInfo
					.getObjectParam(TOKEN[2]);

			String VehicleCubicCapacity = soapResponseInfo.getParam(
					"stringval1", objectParam);
			String VehicleCarryingCapacity = soapResponseInfo.getParam(
					"stringval2", objectParam);
			String VehicleGVW = soapResponseInfo.getParam("stringval3",
					objectParam);
			String VehicleCode = soapResponseInfo.getParam("stringval4",
					objectParam);
			String VehicleFuel = soapResponseInfo.getParam("stringval5",
					objectParam);

			Constants.commercialOtherObj
			.setVehicleCubicCapacity(VehicleCubicCapacity);
			Constants.commercialOtherObj
			.setVehicleCarryingCapacity(VehicleCarryingCapacity);
			Constants.commercialOtherObj.setVehicleGVW(VehicleGVW);
			Constants.commercialOtherObj.setVehicleCode(VehicleCode);
			Constants.commercialOtherObj.setVehicleFuel(VehicleFuel);
		}

		else {
			// Every other code reads the list pVehList_out; when it is absent the list cleared
			// above stays empty.
			SoapObject data = soapResponseInfo.getSoapObject();
			Object[] obj = soapResponseInfo.getListObject(TOKEN[1], data);
			if (obj != null) {

				for (int i = 0; i < obj.length; i++) {
					// Each item is cast to SoapObject, so an item of another type throws
					// ClassCastException.
					SoapObject soapObject = (SoapObject) obj[i];

					BjazWapDataObjWsUser compValueObjWsUser = getCommercialKeyValue(
							soapResponseInfo, soapObject);

					// getCommercialKeyValue always returns a new object, so this test always
					// passes.
					if (compValueObjWsUser != null) {
						ArrayList<BjazWapDataObjWsUser> commercialValueArray = null;
						if (responseCode == 34) {
							commercialValueArray = Constants.COMMERCIAL_VEHICLE_TYPE;

						} else if (responseCode == 35) {
							commercialValueArray = Constants.COMMERCIAL_VEHICLE_MAKE;
						} else if (responseCode == 36) {
							commercialValueArray = Constants.COMMERCIAL_VEHICLE_MODEL;
						} else if (responseCode == 37) {
							commercialValueArray = Constants.COMMERCIAL_VEHICLE_SUBTYPE;
						} else if (responseCode == 48) {
							commercialValueArray = Constants.COMMERCIAL_VEHICLE_MISCTYPE;
						} else {
							// For a code outside 34 to 37 and 48, say 40, each item is skipped and
							// nothing is stored.
							continue;
						}

						commercialValueArray.add(compValueObjWsUser);
					}

				}
			}
		}
	}

	/**
	 * Builds a key/value entry from one item of the vehicle list.
	 */
	private static BjazWapDataObjWsUser getCommercialKeyValue(
			SoapResponseInfo soapResponseInfo, SoapObject soapObject) {

		String keyValue = null;
		String keyName = null;
		BjazWapDataObjWsUser comValueObjWsUser = null;
		comValueObjWsUser = new BjazWapDataObjWsUser();
		// objectName is stored as keyValue and objectCode as keyName, each passed through
		// getValidData.
		keyValue = StringHelper.getValidData(soapResponseInfo.getParam(
				"objectName", soapObject));
		keyName = StringHelper.getValidData(soapResponseInfo.getParam(
				"objectCode", soapObject));
		comValueObjWsUser.setKeyValue(keyValue);
		comValueObjWsUser.setKeyName(keyName);
		return comValueObjWsUser;
	}

}

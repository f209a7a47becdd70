/*
 * Builds, without sending, a getCvVehicleDtls SOAP request with the same element layout as
 * CommercialVehicleXML.getXML. Product code, list type and the four vehicle codes come from the
 * arguments instead of Constants; only the device IMEI is read from Constants, and the user name
 * is a fixed literal.
 */
package com.evlenex.preinsp.webservice_utils;

import app.util.text.StringHelper2;

import com.evlenex.preinsp.generic.Constants;

public class GetComerVehicleTypeListXML 
{
	public static String getXML( String productCode,String listType,String vehicleTypeCode, String vehicleMakeCode,String vehicleModelCode, String vehicleSubtypeCode )
	{		
		StringBuffer xmlWriter = new StringBuffer();
		xmlWriter.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap.wsdl/types/\">");
		xmlWriter.append("<env:Header/>");
		xmlWriter.append("<env:Body>");
		xmlWriter.append("<ns:getCvVehicleDtls>");
		// The appendAndNext result is joined with productCode and the pProductCode closing tag, so
		// it has to end with the pProductCode opening tag it was given.
		xmlWriter.append( StringHelper2.appendAndNext(StringHelper2.newBuilder("<pImeiNo xsi:type=\"xsd:string\">"),
				Constants.MOB_IMEI,"</pImeiNo>",xmlWriter,"<pProductCode xsi:type=\"xsd:string\">")
				+productCode +"</pProductCode>" );
		xmlWriter.append("<pUserName xsi:type=\"xsd:string\">sample.user@mail.example</pUserName>");
		// Arguments go in as they are, without escaping; by Java string concatenation a null
		// argument appears as the text "null".
		xmlWriter.append("<pListType xsi:type=\"xsd:string\">"+listType+"</pListType>");
		xmlWriter.append("<pVehicleTypeCode xsi:type=\"xsd:string\">"+vehicleTypeCode+"</pVehicleTypeCode>");
		xmlWriter.append("<pVehicleMakeCode xsi:type=\"xsd:string\">"+vehicleMakeCode+"</pVehicleMakeCode>");
		xmlWriter.append("<pVehicleModelCode xsi:type=\"xsd:string\">"+vehicleModelCode+"</pVehicleModelCode>");
		xmlWriter.append("<pVehicleSubtypeCode xsi:type=\"xsd:string\">"+vehicleSubtypeCode+"</pVehicleSubtypeCode>");
		// Output elements are sent empty: the list and flag placeholders, then all twenty
		// stringval children of pVehDtls_out, closed in the last call.
		StringHelper2.appendAll(xmlWriter,"<pVehList_out xsi:type=\"ns1:WeoMotNbVechUserArray\"/>",
				  "<pReturnFlag_out xsi:type=\"xsd:string\"/>","<pVehDtls_out xsi:type=\"ns1:WeoRecStrings20User\">",
		          "<ns1:stringval2/>");
		StringHelper2.appendAll(xmlWriter, "<ns1:stringval3/>","<ns1:stringval1/>","<ns1:stringval6/>","<ns1:stringval7/>");
		StringHelper2.appendAll(xmlWriter, "<ns1:stringval4/>","<ns1:stringval5/>","<ns1:stringval20/>","<ns1:stringval8/>");
		StringHelper2.appendAll(xmlWriter, "<ns1:stringval9/>","<ns1:stringval10/>","<ns1:stringval16/>","<ns1:stringval15/>");
		StringHelper2.appendAll(xmlWriter, "<ns1:stringval18/>","<ns1:stringval17/>","<ns1:stringval12/>","<ns1:stringval11/>");
		StringHelper2.appendAll(xmlWriter, "<ns1:stringval14/>","<ns1:stringval13/>","<ns1:stringval19/>","</pVehDtls_out>");
		xmlWriter.append("</ns:getCvVehicleDtls>");
		xmlWriter.append("</env:Body>");
		xmlWriter.append("</env:Envelope>");
		return xmlWriter.toString();
	}

}

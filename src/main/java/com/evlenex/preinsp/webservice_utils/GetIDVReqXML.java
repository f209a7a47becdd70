/*
 * Builds, without sending, a getIdvDetails SOAP request as one string. The six arguments fill
 * fixed stringval slots of the pVehDataObjIdv_inout object; stringval7 is always "N" and the other
 * slots are sent empty.
 */
package com.evlenex.preinsp.webservice_utils;

import app.util.text.StringHelper2;

public class GetIDVReqXML 
{
	

	public static String getXML(String iITBand, String idvValue, String dependentDaysElms,String variantMakeValue, String ageOfPolicy, String effectiveDate)
	{
			StringBuffer xmlWriter = new StringBuffer();
			xmlWriter.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap1.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap1.wsdl/types/\">");
			xmlWriter.append("<env:Header/>");
			xmlWriter.append("<env:Body>");
			xmlWriter.append("<ns:getIdvDetails>");
			xmlWriter.append("<pVehDataObjIdv_inout xsi:type=\"ns1:WeoRecStrings20User\">");
			// Slots: iITBand goes to stringval2, variantMakeValue to stringval6, idvValue to
			// stringval4, dependentDaysElms to stringval5, effectiveDate to stringval8 and
			// ageOfPolicy to stringval9, inserted as given; a null appears as "null".
			xmlWriter.append("<ns1:stringval2>"+iITBand+"</ns1:stringval2>");
			xmlWriter.append("<ns1:stringval3/>");
			xmlWriter.append("<ns1:stringval1/>");
			xmlWriter.append("<ns1:stringval6>"+variantMakeValue+"</ns1:stringval6>");
			xmlWriter.append("<ns1:stringval7>N</ns1:stringval7>");
			xmlWriter.append("<ns1:stringval4>"+idvValue+"</ns1:stringval4>");
			xmlWriter.append("<ns1:stringval5>"+dependentDaysElms+"</ns1:stringval5>");
			xmlWriter.append("<ns1:stringval20/>");
			xmlWriter.append("<ns1:stringval8>"+effectiveDate+"</ns1:stringval8>");
			xmlWriter.append("<ns1:stringval9>"+ageOfPolicy+"</ns1:stringval9>");
			StringHelper2.appendAll(xmlWriter,"<ns1:stringval10/>","<ns1:stringval16/>","<ns1:stringval15/>","<ns1:stringval18/>");
			StringHelper2.appendAll(xmlWriter,"<ns1:stringval17/>","<ns1:stringval12/>","<ns1:stringval11/>","<ns1:stringval14/>");
			// The inout object is closed before the empty vehDtls_out placeholder is added, so the
			// output element sits beside the input object, not inside it.
			StringHelper2.appendAll(xmlWriter,"<ns1:stringval13/>","<ns1:stringval19/>","</pVehDataObjIdv_inout>","<vehDtls_out xsi:type=\"ns1:WeoRecStrings40UserArray\"/>");
			xmlWriter.append("</ns:getIdvDetails>");
			xmlWriter.append("</env:Body>");
			xmlWriter.append("</env:Envelope>");
			return xmlWriter.toString();
	}

}

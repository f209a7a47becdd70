/*
 * Builds a fixed getAllVehicleDetails SOAP request that takes no arguments, so every call returns
 * identical text. The request targets the GenWap1 namespace and carries an input record and an
 * output record of the same twenty-slot type.
 */
package com.evlenex.preinsp.webservice_utils;

public class StateReqXML {


    /**
     * Creates a new buffer on each call, so it shares no state between calls.
     */
    public static String getXML() {

        StringBuffer sb = new StringBuffer();

        sb.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://service.example/GenWap1.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://service.example/GenWap1.wsdl/types/\">");
        sb.append("<env:Header/>");
        sb.append("<env:Body>");
        sb.append("<ns:getAllVehicleDetails>");
        // Only stringval1 and stringval9 carry fixed literals; the other eighteen slots are sent
        // empty.
        sb.append("<pVehDataObj xsi:type=\"ns1:WeoRecStrings20User\">");
        sb.append("<ns1:stringval2/>");
        sb.append("<ns1:stringval3/>");
        sb.append("<ns1:stringval1>1802</ns1:stringval1>");
        sb.append("<ns1:stringval6/>");
        sb.append("<ns1:stringval7/>");
        sb.append("<ns1:stringval4/>");
        sb.append("<ns1:stringval5/>");
        sb.append("<ns1:stringval20/>");
        sb.append("<ns1:stringval8/>");
        sb.append("<ns1:stringval9>ALL_STATE</ns1:stringval9>");
        sb.append("<ns1:stringval10/>");
        sb.append("<ns1:stringval16/>");
        sb.append("<ns1:stringval15/>");
        sb.append("<ns1:stringval18/>");
        sb.append("<ns1:stringval17/>");
        sb.append("<ns1:stringval12/>");
        sb.append("<ns1:stringval11/>");
        sb.append("<ns1:stringval14/>");
        sb.append("<ns1:stringval13/>");
        sb.append("<ns1:stringval19/>");
        sb.append("</pVehDataObj>");

        // The output record is sent with all twenty slots empty.
        sb.append("<pResultDataObj_out xsi:type=\"ns1:WeoRecStrings20User\">");
        sb.append("<ns1:stringval2/>");
        sb.append("<ns1:stringval3/>");
        sb.append("<ns1:stringval1/>");
        sb.append("<ns1:stringval6/>");
        sb.append("<ns1:stringval7/>");
        sb.append("<ns1:stringval4/>");
        sb.append("<ns1:stringval5/>");
        sb.append("<ns1:stringval20/>");
        sb.append("<ns1:stringval8/>");
        sb.append("<ns1:stringval9/>");
        sb.append("<ns1:stringval10/>");
        sb.append("<ns1:stringval16/>");
        sb.append("<ns1:stringval15/>");
        sb.append("<ns1:stringval18/>");
        sb.append("<ns1:stringval17/>");
        sb.append("<ns1:stringval12/>");
        sb.append("<ns1:stringval11/>");
        sb.append("<ns1:stringval14/>");
        sb.append("<ns1:stringval13/>");
        sb.append("<ns1:stringval19/>");
        sb.append("</pResultDataObj_out>");

        sb.append("</ns:getAllVehicleDetails>");
        sb.append("</env:Body>");
        sb.append("</env:Envelope>");

        return sb.toString();
    }




}

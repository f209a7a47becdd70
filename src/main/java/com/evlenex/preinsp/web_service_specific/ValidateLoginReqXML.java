/*
 * Builds the same bjazAuthUserOnemin login envelope as a static helper that neither sends the
 * request nor handles a reply.
 */
package com.evlenex.preinsp.web_service_specific;

import android.text.TextUtils;

public class ValidateLoginReqXML {
    private static String escapeXml(String value) {
        // Encodes <, >, & and quotes so that the values cannot break the envelope's markup; null
        // passes through and is appended as "null".
        return value == null ? null : TextUtils.htmlEncode(value);
    }
    /**
     * Stateless: each call builds in a fresh buffer. The output elements are left empty for the
     * server to fill.
     */
    public static String getXML(String userId, String password) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap1.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
        buffer.append("<env:Header/>");
        buffer.append("<env:Body>");
        buffer.append("<ns:bjazAuthUserOnemin>");
        buffer.append("<pLogName xsi:type=\"xsd:string\">" + escapeXml(userId) + "</pLogName>");
        buffer.append("<pLoginPwd xsi:type=\"xsd:string\">" + escapeXml(password) + "</pLoginPwd>");
        buffer.append("<pErrorCode_out xsi:type=\"xsd:decimal\"/>");
        buffer.append("<pErrorMesg_out xsi:type=\"xsd:string\"/>");
        buffer.append("</ns:bjazAuthUserOnemin>");
        buffer.append("</env:Body>");
        buffer.append("</env:Envelope>");
        // The request body carries the password, so it is not written to the log
        System.out.println(">>> Claims Login Req XML :-");
        return buffer.toString();
    }
}

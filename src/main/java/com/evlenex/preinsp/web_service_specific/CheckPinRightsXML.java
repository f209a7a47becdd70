/*
 * Asks the service whether a user holds inspector rights and reports a yes or no to a listener.
 * getXML sends the user id with an empty ten-field record. parseResponse posts onSuccess to the
 * Activity's UI thread, and onSuccess reads stringval1 from the returned record: "Y" in any case
 * means eligible, any other value or a missing field means not. A missing record shows a "No
 * Rights" toast without calling the listener. A failed call reaches onException, which reports not
 * eligible.
 */
package com.evlenex.preinsp.web_service_specific;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.util_custom.WSCaller;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("ALL")
public class CheckPinRightsXML extends WSCaller {

    /**
     * Name of the in/out record that the reply is read from.
     */
    private static String[] TOKEN = new String[]{
            "pCheckPinRightsObj_inout"};
    private String userId;
    private IOnRightsCheck onRightsListener;

    public interface IOnRightsCheck {
        void onRightsCheck(String userId, boolean eligibleInspector);
    }

    public CheckPinRightsXML(Context context, String userId, IOnRightsCheck onRightsListener) {
        // The same endpoint constant is passed for both base-class arguments.
        super(context, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP2, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP2);
        this.userId = userId;
        this.onRightsListener = onRightsListener;
    }

    @Override
    public String getXML(Context context, StringBuffer buffer) throws Exception {
        buffer.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap2.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap2.wsdl/types/\">\n");
        buffer.append("<env:Header/>\n");
        buffer.append("<env:Body>\n");
        buffer.append("<ns:checkPinRights>\n");
        buffer.append("<pUserId xsi:type=\"xsd:string\">" + escapeXml(userId) + "</pUserId>\n");
        // All ten fields are sent empty for the server to fill; only stringval1 is read back.
        buffer.append("<pCheckPinRightsObj_inout xsi:type=\"ns1:WeoRecStrings10User\">\n");
        buffer.append("<ns1:stringval2/>\n");
        buffer.append("<ns1:stringval3/>\n");
        buffer.append("<ns1:stringval1/>\n");
        buffer.append("<ns1:stringval6/>\n");
        buffer.append("<ns1:stringval7/>\n");
        buffer.append("<ns1:stringval4/>\n");
        buffer.append("<ns1:stringval5/>\n");
        buffer.append("<ns1:stringval8/>\n");
        buffer.append("<ns1:stringval10/>\n");
        buffer.append("<ns1:stringval9/>\n");
        buffer.append("</pCheckPinRightsObj_inout>\n");
        buffer.append("</ns:checkPinRights>\n");
        buffer.append("</env:Body>\n");
        buffer.append("</env:Envelope>\n");
        return buffer.toString();
    }

    @Override
    public void onSuccess(final Context context, SoapResponseInfo info) throws Exception {
        try {
            SoapObject soapObjectRet = getSoapObject(TOKEN[0]);
            if (soapObjectRet != null) {
                // For example "y" gives true, while "N", an empty string or null gives false.
                String stringval1Ret = getStringValue("stringval1", soapObjectRet);
                if (stringval1Ret != null && stringval1Ret.equalsIgnoreCase("Y")) {
                    if (onRightsListener != null) {
                        onRightsListener.onRightsCheck(userId, true);
                    }
                } else {
                    if (onRightsListener != null) {
                        onRightsListener.onRightsCheck(userId, false);
                    }
                }
            } else {
                // The listener is not called on this path, so a caller waiting on it receives no
                // result.
                Toast.makeText(context, "No Rights", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Exceptions are logged and swallowed, so the listener may get no callback.
            IPinApplication.fabricLog(e);
        }
    }

    @Override
    public void parseResponse(final SoapResponseInfo response, final Context context) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    onSuccess(context, response);

                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                }
            }
        });
    }

    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    protected boolean onException(Context context, Exception e) {
        // Reports not eligible on a failed call, so the caller still gets an answer.
        if (onRightsListener != null) {
            onRightsListener.onRightsCheck(userId, false);
        }
        return true;
    }
}

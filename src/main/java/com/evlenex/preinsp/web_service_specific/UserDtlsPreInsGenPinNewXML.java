/*
 * Saves vehicle-owner details against the current pre-inspection number through an ipinSaveDtls
 * SOAP call. The constructor keeps eleven text values and the listener. getXML places those values
 * into fixed slots of a forty-slot record and sends every other slot empty. parseResponse posts
 * onSuccess to the Activity's UI thread. That method forwards code and message to the listener
 * when the error code is "0" and otherwise shows the server message in an OK alert.
 */
package com.evlenex.preinsp.web_service_specific;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.util_custom.WSCaller;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

@SuppressWarnings("ALL")
public class UserDtlsPreInsGenPinNewXML extends WSCaller {

    /**
     * TOKEN[0] is the error message and TOKEN[1] the error code, both read back from the reply.
     */
    private static String[] TOKEN = new String[]{
            "pErrorMsg_out",
            "pErrorCode_out",};
    private IOnSaveDetailsCheck onPinListener;
    /**
     * Held unchanged from construction until getXML copies them into the envelope.
     */
    private String first_name, last_name, addr1, pincode, city, state, mobile_no, area, institutionName, vlcRemarks, odometer;

    public interface IOnSaveDetailsCheck {
        void onPinCheck(String errorCode, String errorMsg);
    }

    public UserDtlsPreInsGenPinNewXML(Context context, String first_name, String last_name, String addr1,
                                      String pincode, String city, String state, String mobile_no,
                                      String area, String institutionName, String vlcRemarks, String odometer,
                                      IOnSaveDetailsCheck onPinListener) {
        // Endpoint and service name handed to the WSCaller base, which performs the call.
        super(context, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP5, "BagicGenWap5");
        this.first_name = first_name;
        this.last_name = last_name;
        this.addr1 = addr1;
        this.pincode = pincode;
        this.city = city;
        this.state = state;
        this.mobile_no = mobile_no;
        this.area = area;
        this.institutionName = institutionName;
        this.vlcRemarks = vlcRemarks;
        this.odometer = odometer;
        this.onPinListener = onPinListener;
    }

    @Override
    public String getXML(Context context, StringBuffer buffer) throws Exception {
        buffer.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap5.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap5.wsdl/types/\">");
        buffer.append("<env:Header/>");
        buffer.append("<env:Body>");
        buffer.append("<ns:ipinSaveDtls>");
        // The pre-inspection number is read when the envelope is built, so whatever value it holds
        // at that moment is sent; unlike the other values it is not escaped.
        buffer.append("<pinNo xsi:type=\"xsd:string\">" + Constants.PREINSPECTION_NO_OUT + "</pinNo>");
        // Slot mapping: stringval1 first name, 2 last name, 3 address, 4 pincode, 5 city, 6
        // mobile, 7 area, 8 state, 9 institution name, 10 remarks, 11 odometer. Slots 12 to 40 are
        // sent empty.
        buffer.append("<pVchlDtlsObj_inout xsi:type=\"ns1:WeoRecStrings40User\">");
        buffer.append("<ns1:stringval2>" + escapeXml(last_name) + "</ns1:stringval2>");
        buffer.append("<ns1:stringval3>" + escapeXml(addr1) + "</ns1:stringval3>");
        buffer.append("<ns1:stringval1>" + escapeXml(first_name) + "</ns1:stringval1>");
        buffer.append("<ns1:stringval6>" + escapeXml(mobile_no) + "</ns1:stringval6>");
        buffer.append("<ns1:stringval7>" + escapeXml(area) + "</ns1:stringval7>");
        buffer.append("<ns1:stringval4>" + escapeXml(pincode) + "</ns1:stringval4>");
        buffer.append("<ns1:stringval5>" + escapeXml(city) + "</ns1:stringval5>");
        // Unused slots are still sent as empty elements so the record carries all forty fields.
        buffer.append("<ns1:stringval20/>");
        buffer.append("<ns1:stringval21/>");
        buffer.append("<ns1:stringval8>" + escapeXml(state) + "</ns1:stringval8>");
        buffer.append("<ns1:stringval9>" + escapeXml(institutionName) + "</ns1:stringval9>");
        buffer.append("<ns1:stringval40/>");
        buffer.append("<ns1:stringval29/>");
        buffer.append("<ns1:stringval28/>");
        buffer.append("<ns1:stringval27/>");
        buffer.append("<ns1:stringval26/>");
        buffer.append("<ns1:stringval25/>");
        buffer.append("<ns1:stringval24/>");
        buffer.append("<ns1:stringval23/>");
        buffer.append("<ns1:stringval22/>");
        buffer.append("<ns1:stringval10>" + escapeXml(vlcRemarks) + "</ns1:stringval10>");
        buffer.append("<ns1:stringval30/>");
        buffer.append("<ns1:stringval31/>");
        buffer.append("<ns1:stringval32/>");
        buffer.append("<ns1:stringval34/>");
        buffer.append("<ns1:stringval16/>");
        buffer.append("<ns1:stringval33/>");
        buffer.append("<ns1:stringval15/>");
        buffer.append("<ns1:stringval36/>");
        buffer.append("<ns1:stringval18/>");
        buffer.append("<ns1:stringval35/>");
        buffer.append("<ns1:stringval17/>");
        buffer.append("<ns1:stringval38/>");
        buffer.append("<ns1:stringval12/>");
        buffer.append("<ns1:stringval37/>");
        buffer.append("<ns1:stringval11>" + escapeXml(odometer) + "</ns1:stringval11>");
        buffer.append("<ns1:stringval14/>");
        buffer.append("<ns1:stringval39/>");
        buffer.append("<ns1:stringval13/>");
        buffer.append("<ns1:stringval19/>");
        buffer.append("</pVchlDtlsObj_inout>");
        // Empty output elements that the reply fills with the result code and message.
        buffer.append("<pErrorCode_out xsi:type=\"xsd:decimal\"/>");
        buffer.append("<pErrorMsg_out xsi:type=\"xsd:string\"/>");
        buffer.append("</ns:ipinSaveDtls>");
        buffer.append("</env:Body>");
        buffer.append("</env:Envelope>");
        return buffer.toString();
    }

    /**
     * HTML-encoding escapes characters such as <, > and &; a null value passes through and is
     * appended as the text "null".
     */
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public void onSuccess(final Context context, SoapResponseInfo info) throws Exception {
        try {
            String param = info.getParam(TOKEN[0]);
            String param1 = info.getParam(TOKEN[1]);
            // Only the exact text "0" counts as success; any other code, for example "1", shows
            // the server message in an alert and the listener is not called.
            if (param1.equals("0")) {
                if (onPinListener != null) {
                    onPinListener.onPinCheck(param1, param);
                }

            } else {
                CustomAlertDailog.getInstance().showMsg(context, param, null, CustomAlertDailog.ALERT_OK);
            }

        } catch (Exception e) {
            // Any failure, including a null error code, is replaced by this generic exception
            // without its cause; parseResponse then logs it.
            throw new Exception("User Details Save Error");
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
                    // Logging is the final handling, so a save error produces no alert and no
                    // callback.
                    IPinApplication.fabricLog(e);
                }
            }
        });
    }
}

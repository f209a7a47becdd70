/*
 * Sends a pin-generation request and hands the allotted pin back through a callback. The
 * constructor stores the vehicle and inspection values and the listener, and passes a fixed
 * endpoint to WSCaller. getXML writes the chosen values, XML-escaped, into slots of a
 * pinProcessApiWs SOAP envelope and leaves every other slot and all output parameters empty. When
 * a response arrives, parseResponse posts onSuccess to the UI thread of the Activity passed as
 * context. There an error code other than "0" shows an alert, and "0" sends the pin number, pin
 * status and vehicle type to the listener.
 */
package com.evlenex.preinsp.webservice_utils;

import android.app.Activity;
import android.content.Context;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.util_custom.WSCaller;
import com.evlenex.preinsp.web_service.SoapResponseInfo;

public class PreInspectGenPinNewXML extends WSCaller {

    /**
     * Read by index in onSuccess: 0 is the error message, 1 the error code, 2 the pin number and 3
     * the pin status.
     */
    private static String[] TOKEN = new String[]{"pErrorMessage_out", "pErrorCode_out", "pPinNo_out", "pPinStatus_out"};

    // vehicle details
    private String vlcRemarks;
    private String vlcPlanDate;
    private String vlcManufectYear;
    private String vlcModel;
    private String subType;
    private String vlcMake;
    private String userId;
    private String vlcRegTwo;
    private String vlcRegThree;
    private String vlcRegFour;
    private String vlcRegFive;
    private String VlcType;
    private String inspectionType;
    private String Policyno;
    private String mobileNo;


    /**
     * May be null; onSuccess then drops the pin result silently.
     */
    private IOnGeneratePinCheck onPinListener;

    /**
     * Values are stored as given; a null one later appears in the request as the text "null"
     * through escapeXml.
     */
    public PreInspectGenPinNewXML(Context b, String pVlctype,
                                  String pUserid, String pVlcMake, String pVlcModel, String pSubType, String pVlcManufectYear, String pVlcPlanDate, String pVlcRemarks,
                                  String pVlcRegTwo, String pVlcRegThree, String pVlcRegFour, String pVlcRegFive, String pInspectionType, String pPolicyno,String pmobileNo, IOnGeneratePinCheck pOnPinListener) {

        super(b, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP5, "BagicGenWap5");

        this.vlcRemarks = pVlcRemarks;
        this.vlcPlanDate = pVlcPlanDate;
        this.vlcManufectYear = pVlcManufectYear;
        this.vlcModel = pVlcModel;
        this.subType = pSubType;
        this.vlcMake = pVlcMake;
        this.userId=pUserid;
        this.vlcRegTwo=pVlcRegTwo;
        this.vlcRegThree=pVlcRegThree;
        this.vlcRegFour=pVlcRegFour;
        this.vlcRegFive=pVlcRegFive;
        this.VlcType=pVlctype;
        this.inspectionType=pInspectionType;
        this.Policyno=pPolicyno;
        this.mobileNo=pmobileNo;
        this.onPinListener=pOnPinListener;

    }

    /**
     * Appends the envelope to the caller's buffer and returns the whole buffer, so any text
     * already in sb precedes the envelope.
     */
    @Override
    public String getXML(Context b, StringBuffer sb) throws Exception {

        sb.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://service.example/GenWap5.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://service.example/GenWap5.wsdl/types/\">");
        sb.append("<env:Header/>");
        sb.append("<env:Body>");
        sb.append("<ns:pinProcessApiWs>");
        sb.append("<pUserName xsi:type=\"xsd:string\">"+escapeXml(userId)+"</pUserName>");
        // Takes the first entry of PREINSPECTION_REQUEST_TYPE as the process flag and, unlike the
        // user values, inserts it without escaping.
        sb.append("<pProcessFlag xsi:type=\"xsd:string\">"+ MenuItemData.PREINSPECTION_REQUEST_TYPE[0]+"</pProcessFlag>");
        // Slots that carry values: stringval3 holds the make, 4 the model, and 5 to 8 registration
        // parts two to five. Slot 9 holds the manufacture year, 10 the vehicle type, 30 the plan
        // date, 40 the mobile number, 59 the inspection type and 60 the policy number. The order
        // of the elements does not follow the slot numbers.
        sb.append("<pVchlDtlsObj_inout xsi:type=\"ns1:WeoRecStrings60User\">");
        sb.append("<ns1:stringval57/>");
        sb.append("<ns1:stringval58/>");
        sb.append("<ns1:stringval55/>");
        sb.append("<ns1:stringval56/>");
        sb.append("<ns1:stringval59>"+escapeXml(inspectionType)+"</ns1:stringval59>");//Inspection Type
        sb.append("<ns1:stringval42/>");
        sb.append("<ns1:stringval43/>");
        sb.append("<ns1:stringval40>"+escapeXml(mobileNo)+"</ns1:stringval40>");//MOBILE_NO
        sb.append("<ns1:stringval41/>");
        sb.append("<ns1:stringval47/>");
        sb.append("<ns1:stringval46/>");
        sb.append("<ns1:stringval45/>");
        sb.append("<ns1:stringval44/>");
        sb.append("<ns1:stringval49/>");
        sb.append("<ns1:stringval48/>");
        sb.append("<ns1:stringval50/>");
        sb.append("<ns1:stringval54/>");
        sb.append("<ns1:stringval53/>");
        sb.append("<ns1:stringval52/>");
        sb.append("<ns1:stringval51/>");
        sb.append("<ns1:stringval30>"+escapeXml(vlcPlanDate)+"</ns1:stringval30>");
        sb.append("<ns1:stringval31/>");
        sb.append("<ns1:stringval32/>");
        sb.append("<ns1:stringval34/>");
        sb.append("<ns1:stringval33/>");
        sb.append("<ns1:stringval36/>");
        sb.append("<ns1:stringval35/>");
        sb.append("<ns1:stringval38/>");
        sb.append("<ns1:stringval37/>");
        sb.append("<ns1:stringval39/>");
        sb.append("<ns1:stringval60>"+escapeXml(Policyno)+"</ns1:stringval60>");
        sb.append("<ns1:stringval2/>");
        sb.append("<ns1:stringval3>"+escapeXml(vlcMake)+"</ns1:stringval3>");
        sb.append("<ns1:stringval1/>");
        sb.append("<ns1:stringval6>"+escapeXml(vlcRegThree)+"</ns1:stringval6>");
        sb.append("<ns1:stringval7>"+escapeXml(vlcRegFour)+"</ns1:stringval7>");
        sb.append("<ns1:stringval4>"+escapeXml(vlcModel)+"</ns1:stringval4>");//VehicleModel
        sb.append("<ns1:stringval5>"+escapeXml(vlcRegTwo)+"</ns1:stringval5>");
        sb.append("<ns1:stringval20/>");
        sb.append("<ns1:stringval21/>");
        sb.append("<ns1:stringval8>"+escapeXml(vlcRegFive)+"</ns1:stringval8>");
        sb.append("<ns1:stringval9>"+escapeXml(vlcManufectYear)+"</ns1:stringval9>");//vehicleManufactYear
        sb.append("<ns1:stringval29/>");
        sb.append("<ns1:stringval28/>");
        sb.append("<ns1:stringval27/>");
        sb.append("<ns1:stringval26/>");
        sb.append("<ns1:stringval25/>");
        sb.append("<ns1:stringval24/>");
        sb.append("<ns1:stringval23></ns1:stringval23>");
        sb.append("<ns1:stringval22></ns1:stringval22>");
        sb.append("<ns1:stringval10>"+escapeXml(VlcType)+"</ns1:stringval10>");
        sb.append("<ns1:stringval16></ns1:stringval16>");
        sb.append("<ns1:stringval15></ns1:stringval15>");
        sb.append("<ns1:stringval18/>");
        sb.append("<ns1:stringval17/>");
        sb.append("<ns1:stringval12/>");
        sb.append("<ns1:stringval11/>");
        sb.append("<ns1:stringval14/>");
        sb.append("<ns1:stringval13/>");
        sb.append("<ns1:stringval19/>");
        sb.append("</pVchlDtlsObj_inout>");
        // Output parameters are sent as empty elements with their string types.
        sb.append("<pPinNo_out xsi:type=\"xsd:string\"/>");
        sb.append("<pPinStatus_out xsi:type=\"xsd:string\"/>");
        sb.append("<pErrorCode_out xsi:type=\"xsd:string\"/>");
        sb.append("<pErrorMessage_out xsi:type=\"xsd:string\"/>");
        sb.append("</ns:pinProcessApiWs>");
        sb.append("</env:Body>");
        sb.append("</env:Envelope>");

        // Prints the complete request, user name and mobile number included, to standard output.
        System.out.println(new StringBuilder(">>> pinProcessApiWs :- ").append(sb.toString()).toString());

        return sb.toString();
    }

    /**
     * Escapes the five predefined XML entities, e.g. A&B<1 becomes A&amp;B&lt;1. String.valueOf
     * turns a null field into the text "null".
     */
    private static String escapeXml(String value) {
        String s = String.valueOf(value);
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Any exception here, including one thrown by the listener, is replaced by a generic exception
     * that carries no cause.
     */
    @Override
    public void onSuccess(Context n, SoapResponseInfo soapReponse) throws Exception {


        try {

            // For getting Response Message
            String errMsg = soapReponse.getParam(TOKEN[0]);//pErrorMessage_out

            // Error code "0" means success
            if (!soapReponse.getParam(TOKEN[1]).equals("0")) {
                // The alert cannot be cancelled and shows the server's text; the listener is not
                // called on this path.
                CustomAlertDailog.getInstance().showMsg(n, errMsg, null, CustomAlertDailog.ALERT_NOT_CANCEL);
            } else { // Allotted pin details are passed to the listener



                // Read through the inherited getStringValue rather than from soapReponse.
                String pinNumber = getStringValue(TOKEN[2]);//pPinNo_out
                String pinStatus = getStringValue(TOKEN[3]);//pPinStatus_out

                if (onPinListener != null) {
                    onPinListener.onPinCheck(pinNumber, pinStatus,VlcType);
                }

            }

        } catch (Exception e) {
            throw new Exception("Pin Generating Error");
        }
    }

    // Runs onSuccess on the UI thread
    @Override
    public void parseResponse(final SoapResponseInfo response, final Context context) {
        ((Activity)context).runOnUiThread(new Runnable() {
            // The enclosing cast needs context to be an Activity; with any other Context it throws
            // before anything is posted.
            @Override
            public void run() {
                // Exceptions from onSuccess are logged and not rethrown, so the posted task always
                // completes.
                try {
                    onSuccess(context, response);
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                }
            }
        });
    }

    /**
     * Called only when the error code is "0"; the third argument is the vehicle type given to the
     * constructor.
     */
    public interface IOnGeneratePinCheck {

        void onPinCheck(String pPinNo, String pPinStatus,String VLCType);

    }

}

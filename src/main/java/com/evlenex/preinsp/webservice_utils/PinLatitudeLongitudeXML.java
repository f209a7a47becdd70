/*
 * Sends one pin's latitude and longitude to a SOAP web service and tells a listener when the call
 * succeeds. The constructor stores the pin number, coordinates and callback. getXML then builds a
 * pinLatitudeLongitude envelope from those values. When the response comes back, parseResponse
 * routes it to onSuccess. onSuccess hands the stored values to the listener, on the UI thread when
 * the context is an Activity.
 */
package com.evlenex.preinsp.webservice_utils;

import android.app.Activity;
import android.content.Context;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.util_custom.WSCaller;
import com.evlenex.preinsp.web_service.SoapResponseInfo;

public class PinLatitudeLongitudeXML extends WSCaller {
    private String mPinNo;
    private String mLattitude, mLogitude;
    private Context mContexts;
    private IOnUpload onUploadListener;

    public PinLatitudeLongitudeXML(Context context, String pPinNo, String pPinLatitude, String pPinLongitude, IOnUpload onUpload) {
        super(context, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP2, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP2);
        mContexts = context;
        mPinNo = pPinNo;
        mLattitude = pPinLatitude;
        mLogitude = pPinLongitude;
        onUploadListener = onUpload;
    }

    @Override
    public String getXML(Context pContext, StringBuffer xmlBuffer) throws Exception {
        xmlBuffer.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/sampleinsurer/BagicGenWap2.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n");
        xmlBuffer.append("<env:Header/>\n");
        xmlBuffer.append("<env:Body>\n");
        xmlBuffer.append("<ns:pinLatitudeLongitude>\n");
        // Each value is escaped so that an ampersand or angle bracket cannot break the envelope;
        // for example "A&B" is sent as "A&amp;B". The pin number goes into the pLeadNo element.
        String pinLatLonXML = "<pLeadNo xsi:type=\"xsd:string\">" + escapeXml(mPinNo) + "</pLeadNo>\n"
                + "<pLatitude xsi:type=\"xsd:string\">" + escapeXml(mLattitude) + "</pLatitude>\n"
                + "<pLongitude xsi:type=\"xsd:string\">" + escapeXml(mLogitude) + "</pLongitude>\n";

        xmlBuffer.append(pinLatLonXML);
        xmlBuffer.append("</ns:pinLatitudeLongitude>\n");
        xmlBuffer.append("</env:Body>\n");
        xmlBuffer.append("</env:Envelope>\n");
        return xmlBuffer.toString();
    }

    // Escapes XML special characters; null is written as "null" like plain concatenation.
    private static String escapeXml(String value) {
        if (value == null) {
            return "null";
        }
        // The ampersand is replaced first so the entities made by later replacements are not
        // escaped again; "<" ends as "&lt;", not "&amp;lt;".
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    @Override
    protected boolean isShowProgress() {
        // Only an Activity context gets a progress indicator; application or service contexts run
        // without one.
        if (mContexts instanceof Activity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(Context context, SoapResponseInfo response) throws Exception {
        try {
            // With a null listener a successful response does nothing; otherwise both overloads
            // run in order, the context-only one first.
            if (onUploadListener != null) {
                onUploadListener.onUpload(context);
                onUploadListener.onUpload(context, mPinNo, mLattitude, mLogitude);
            }
        } catch (Exception e) {
            // The exception is rethrown unchanged so the caller in parseResponse logs it.
            throw e;
        }
    }


    @Override
    public void parseResponse(final SoapResponseInfo response, final Context context) {
        // A non-Activity context runs the callback on the current thread. An Activity context
        // posts it to its UI thread. In both cases a failure is logged instead of propagated.
        if (!(context instanceof Activity)) {
            try {
                onSuccess(context, response);
            } catch (Exception e) {
                IPinApplication.fabricLog(e);
            }
        } else {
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
    }

    /**
     * Implementers must handle both overloads, because every successful upload calls them both.
     */
    public interface IOnUpload {
        public void onUpload(Context context);

        public void onUpload(Context context, String pin, String lat, String lon);
    }
}

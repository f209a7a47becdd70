/*
 * Reads parameters from a ksoap2 SoapObject through SoapResponseInfo, using one shared instance,
 * and offers a toast helper.
 */
package com.evlenex.preinsp.util_custom;

import android.content.Context;
import android.widget.Toast;

import com.evlenex.preinsp.web_service.SoapResponseInfo;

import org.ksoap2.serialization.SoapObject;

public class SOAPParser {

    private static SOAPParser soapParserObject;

    /**
     * Constructor
     */
    private SOAPParser() {
    }

    /**
     * Getting same instance throughout the lifecycle of application.
     */
    public static SOAPParser getInstance() {
        // Creates the single instance lazily on the first call. Later calls return that same
        // object.
        if (soapParserObject == null) {
            soapParserObject = new SOAPParser();
        }
        return soapParserObject;
    }

    /**
     * Display Toast to user
     */
    public static void showToastMessage(Context context, String message, int type) {
        Toast.makeText(context, message, type).show();
    }

    /**
     * Gets paramName from soapObject through rootResponse. Returns "" instead of null, and also ""
     * when the lookup throws.
     */
    public String fetchResponse(SoapObject soapObject, String paramName, SoapResponseInfo rootResponse) {
        String val = "";
        try {
            val = rootResponse.getParam(paramName, soapObject);
            if (val == null)
                val = "";
        } catch (Exception e) {
        }
        return val;
    }


}

/*
 * Sends a user id and password to the login web service and reacts to the reply on the UI thread.
 * The constructor stores the credentials and the listener. getXML writes them, escaped, into a
 * bjazAuthUserOnemin envelope. parseResponse posts onSuccess to the UI thread of the context,
 * which must be an Activity. A reply message of SUCCESS hands the credentials to the listener; any
 * other message is shown as a toast and the user is sent back to the login screen.
 */
package com.evlenex.preinsp.web_service_specific;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.activities.LoginActivity;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.WSCaller;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

@SuppressWarnings("ALL")
public class AuthenticateOneMinApp extends WSCaller {
    private String userId;
    private String password;
    /**
     * Names of the output parameters; only index 1, the error message, is read to decide the
     * outcome.
     */
    private static String[] TOKEN = new String[]{"pErrorCode_out", "pErrorMesg_out"};

    public interface IOnAuthentication {
        void onAuthenticate(String userId, String pwd);
    }

    private IOnAuthentication onAuthListener;

    public AuthenticateOneMinApp(Context context, String userId, String pwd, IOnAuthentication onAuthListener) {
        // Endpoint and service name handed to the WSCaller base, which performs the call.
        super(context, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP1, "BagicGenWap1");
        this.userId = userId;
        this.password = pwd;
        this.onAuthListener = onAuthListener;
    }

    @Override
    public String getXML(Context context, StringBuffer buffer) throws Exception {
        buffer.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap1.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
        buffer.append("<env:Header/>");
        buffer.append("<env:Body>");
        buffer.append("<ns:bjazAuthUserOnemin>");
        // Escaping keeps characters such as & or < in the credentials from breaking the envelope;
        // a null value passes through and is appended as the text "null".
        buffer.append("<pLogName xsi:type=\"xsd:string\">" + escapeXml(userId) + "</pLogName>");
        buffer.append("<pLoginPwd xsi:type=\"xsd:string\">" + escapeXml(password) + "</pLoginPwd>");
        // Empty output elements that the reply fills in.
        buffer.append("<pErrorCode_out xsi:type=\"xsd:decimal\"/>");
        buffer.append("<pErrorMesg_out xsi:type=\"xsd:string\"/>");
        buffer.append("</ns:bjazAuthUserOnemin>");
        buffer.append("</env:Body>");
        buffer.append("</env:Envelope>");
        return buffer.toString();
    }

    @Override
    public void onSuccess(final Context context, SoapResponseInfo info) throws Exception {
        try {
            // If this value is null, the comparison below throws and control lands in the catch,
            // so neither the listener nor the toast runs.
            String m = getStringValue(TOKEN[1]);
            // Case is ignored, so "success" or "Success" also counts as a pass.
            if (m.equalsIgnoreCase("SUCCESS")) {
                if (onAuthListener != null) {
                    onAuthListener.onAuthenticate(userId, password);
                }
            } else {
                Toast.makeText(context, m, Toast.LENGTH_LONG).show();
                goForLoginScreen(context);
            }
        } catch (Exception e) {
            // Failures are only logged and not rethrown, so the caller gets no callback.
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

    private void goForLoginScreen(Context context) {
        // On the login screen itself only the toast shows; elsewhere LoginActivity is started and
        // the current Activity finished, so Back does not return to it.
        if (!(context instanceof LoginActivity)) {
            Functionalities.getInstance().launchScreen(context, LoginActivity.class);
            ((Activity) context).finish();
        }
    }
}

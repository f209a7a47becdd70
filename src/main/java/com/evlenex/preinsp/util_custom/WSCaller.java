/*
 * Runs one SOAP call per instance. The constructor shows an optional progress dialog, then a
 * background thread builds and sends the request through WSHelper.prepairCommunication. The reply
 * comes back through parseResponse, which moves to the UI thread, reads a status token and routes
 * to onSuccess or onFailure. A thrown exception instead shows a connection-failure alert and calls
 * onException. The dialog is dismissed once the request finishes or fails. Subclasses supply the
 * request body and the success handling, and may override the progress text, the response tokens
 * and the error hooks.
 */
package com.evlenex.preinsp.util_custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.ui_custom.AlertProgress;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.web_service.SoapResponseInfo;

/**
 * Base class for SOAP web service calls: starts the call on construction, shows a progress
 * dialog and reports the result on the UI thread.
 */
public abstract class WSCaller extends WSHelper {

    protected final String SUCCESS_REPLY = "SUCCESS";
    protected final String ERROR_REPLY = "ERROR";
    protected final int SUCCESS_REPLY_0 = 0;

    /**
     * Names of the status and message parameters that checkResponse reads. A subclass may replace
     * them with a one-element array that holds only the status name.
     */
    protected String[] RESPONSE_TOKEN = new String[]{"pErrorCode_out", "pMsg_out"};

    /**
     * Holds the message from the latest checkResponse. It keeps its earlier value when the status
     * parameter is missing.
     */
    private String _mMessage = "";

    private String url = "", soapAction = "";
    private ProgressDialog progressDialog = null;

    private boolean showProgress = true;
    private Exception exception;

    /**
     * callWS runs inside the constructor, so overrides such as isShowProgress and progressMessage
     * are called before the subclass constructor body has run.
     */
    protected WSCaller(Context activity) {
        callWS(activity);
    }

    protected WSCaller(Context activity, String url, String soapAction) {
        this.url = url;
        this.soapAction = soapAction;
        callWS(activity);
    }

    private void callWS(final Context context) {
        // Shows the server error on the UI thread when the call fails
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WSCaller.this.showServerError(context, serverErrorListener());
                WSCaller.this.onException(context, WSCaller.this.exception);
            }
        };

        if (isShowProgress()) {
            AlertProgress alertProgress = AlertProgress.getInstance();
            alertProgress.initializeContext(context);
            // The dialog is shown on the thread that constructs this object, before the background
            // thread starts.
            progressDialog = alertProgress.showProgressDialog(context,progressMessage(context));
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    // The request starts at least 200 ms after construction.
                    sleep(200);
                    prepairCommunication(context, new Runnable() {
                        @Override
                        public void run() {
                            if (isShowProgress()) {
                                if (null != progressDialog) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    exception = e;
                    // Failures are reported to the user only when the context is an Activity. With
                    // any other Context the exception is only logged.
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(runnable);
                    }
                    IPinApplication.fabricLog(e);

                }
            }
        }.start();
    }

    private String checkResponse(SoapResponseInfo response) {
        String status = null;
        String message = "";

        // With two tokens, a missing status returns "No Data Record Found", which the caller
        // treats as a failure. With one token the message stays empty. With any other length, or a
        // missing single status, status stays null and the equals call throws, which gives
        // "ERROR".
        if (RESPONSE_TOKEN.length == 2) {
            status = response.getParam(RESPONSE_TOKEN[0]);
            message = response.getParam(RESPONSE_TOKEN[1]);
            if (status == null) {
                return "No Data Record Found";
            }
        } else if (RESPONSE_TOKEN.length == 1)
            status = response.getParam(RESPONSE_TOKEN[0]);

        try {
            // Only the exact, case-sensitive text "SUCCESS" counts as success.
            if (status.equals("SUCCESS")) {
                setErrorMessage(message);
                return "SUCCESS";
            } else {
                setErrorMessage(message);
                return "ERROR";
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
            return "ERROR";
        }
    }

    private String getErrorMessage() {
        return _mMessage;
    }

    private void setErrorMessage(String _mMessage) {
        this._mMessage = _mMessage;
    }

    private void showConfigError(Context context, String msg) {
        // A null or empty server message falls back to NO_CONFIG.
        if (msg == null || msg.equals(""))
            msg = NO_CONFIG;
        CustomAlertDailog.getInstance().showMsg(context, msg, null, CustomAlertDailog.ALERT_OK);
    }

    private void showServerError(Context context, DialogInterface.OnClickListener cl) {
        CustomAlertDailog.getInstance().showMsg(context, WSHelper.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
    }

    @Override
    public String getSoapAction() throws Exception {
        return this.soapAction;
    }

    @Override
    public String getURL() throws Exception {
        return this.url;
    }

    protected boolean isShowProgress() {
        return showProgress;
    }

    protected boolean onException(Context context, Exception e) {
        return false;
    }

    @Override
    public void onFailure(Context context, String msg) {
        showConfigError(context, msg);
    }

    @Override
    public abstract void onSuccess(Context context, SoapResponseInfo response) throws Exception;

    @Override
    public void parseResponse(final SoapResponseInfo response, final Context context) {
        // Callbacks run on the UI thread and only for an Activity context. With any other context
        // the parsed response is dropped.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String result = checkResponse(response);
                    // Any result other than SUCCESS, including the no-record text, goes to
                    // onFailure with the stored message.
                    if (!result.equals("SUCCESS")) {
                        onFailure(context, getErrorMessage());
                    } else {
                        try {
                            onSuccess(context, response);
                        } catch (Exception e) {
                            // Exceptions from onSuccess are logged and not passed on.
                            IPinApplication.fabricLog(e);
                        }
                    }
                }
            });
        }
    }

    protected String progressMessage(Context context) {
        return null;
    }

    protected DialogInterface.OnClickListener serverErrorListener() {
        return null;
    }

    protected CustomAlertDailog.CustomAlertViewListener serverErrorListener1() {
        return null;
    }

}

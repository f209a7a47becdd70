/*
 * Background GET task. onPreExecute shows the given dialog, and doInBackground fetches the URL if
 * the network is connected or returns the NO_INTERNET marker. onPostExecute either shows a
 * no-internet alert or passes the result, possibly null, to the listener, dismissing the dialog in
 * both cases.
 */
package com.evlenex.preinsp.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.evlenex.preinsp.json_utils.JSONConnection;
import com.evlenex.preinsp.json_utils.JSONParser;
import com.evlenex.preinsp.ui_custom.AlertView;
import com.evlenex.preinsp.web_service.CommunicationWorkerSoapXML;

/**
 * Check if server response by sending RN No.
 */
public class RNServerResponse extends AsyncTask<Void, Void, String> {
    private IRegistraionListener mIRegistraionListener;
    private String mUrl;
    private ProgressDialog pDialog;
    private Activity mcontents;


    public interface IRegistraionListener {
        public void onRegistationNOResponceListener(String response);
    }

    public RNServerResponse(Activity cnt, String url, ProgressDialog pd, IRegistraionListener iRegistraionListener) {
        this.mIRegistraionListener = iRegistraionListener;
        this.mUrl = url;
        this.pDialog = pd;
        this.mcontents = cnt;

    }


    private void registrationResponse(String response) {
        mIRegistraionListener.onRegistationNOResponceListener(response);
    }

    @Override
    protected String doInBackground(Void... voids) {
        String response = null;

        // With no connection, the request is skipped and the marker string is returned instead of
        // a response.
        if (CommunicationWorkerSoapXML.isNetworkConnected(mcontents)) {

            JSONParser handler = new JSONParser();
            response = handler.sendGetRequest(mUrl);

        } else {

            return JSONConnection.NO_INTERNET;
        }

        return response;
    }


    @Override
    protected void onPostExecute(String result) {

        // The marker is matched by equals, so a server body with the same text is also treated as
        // offline.
        if(result!=null && result.equals(JSONConnection.NO_INTERNET)){
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            AlertView.getInstance().showMsg(mcontents, JSONConnection.NO_INTERNET, null, AlertView.ALERT_OK);

        }else {
            // The listener runs before the dialog is dismissed and receives null when the GET
            // produced no response.
            registrationResponse(result);

            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }

    }

    @Override
    protected void onPreExecute() {
        // The dialog is made non-cancelable, so it stays until onPostExecute dismisses it.
        if (pDialog != null) {
            pDialog.setTitle("");
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

}

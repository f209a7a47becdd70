/*
 * Runs one HTTP request on a background thread and returns the parsed JSON to a callback on the
 * main thread. onPreExecute shows a progress dialog the user cannot cancel. doInBackground takes
 * the first JSONParameters, encodes the URL's last path segment and sends either a GET or a POST
 * with a JSON body. onPostExecute closes the dialog and passes the result, which may be null, to
 * the request's callback. Failures inside the request are reported to an optional exception
 * listener on the background thread.
 */
package com.evlenex.preinsp.json_utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.exceptions_utils.BajajException;
import com.evlenex.preinsp.exceptions_utils.BajajJSONException;
import com.evlenex.preinsp.generic.MessageHandler;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

public class JSONConnection extends AsyncTask<JSONParameters, Void, JSONObject> {

    public static String CONNECTION_FAIL = "Oops! Could not load content. Please check your connection and refresh.";
    public static final int GET = 1;
    public static final int POST = 2;
    public static final String SUCCESS_REPLY = "SUCCESS";
    public static final String ERROR_REPLY = "ERROR";
    /**
     * All four timeouts are 180000 ms, three minutes.
     */
    private static final int CONN_MGR_TIMEOUT = 180000;
    private static final int CONN_TIMEOUT = 180000;
    public static final int TIME_OUT = 180000;
    private static final int SO_TIMEOUT = 180000;
    public static String NO_INTERNET = "Internet connection is not available. \nClick below to check internet connection setting.";
    public static final String NO_CONFIG = "Prerequisite configuration is not available.";
    public static final String ALLOW_ACCESS = "Allow Internet access to proceed.";
    private long startTime;
    private String mSpinnerTitle;
    private long stopTime;
    private ProgressDialog pDialog;
    private Context mContext;
    private JSONParameters.IOnCallBack callBack;
    private StringBuffer urlBuilder = new StringBuffer();
    private Timer timer;
    private IJSONException exceptionListener = null;

    public JSONConnection(Context context) {
        mContext = context;
    }

    public JSONConnection(Context context, String spinnerMessage) {
        mContext = context;
        mSpinnerTitle = spinnerMessage;
    }

    /**
     * Returns null when an exception occurs, after passing it to exceptionListener if one is set.
     */
    private JSONObject makeServiceCall(String url, int method,
                                       HashMap<String, String> params, int timeOut) {

        System.out.println();
        JSONObject jsonResponse = null;
        try {
            String trim = "";
            // the last path segment is URL-encoded here; callers encode the others
            String auxUrl = url.substring(0, url.lastIndexOf('/') + 1);
            // With no '/' in the url, lastIndexOf gives -1, so the prefix is empty and the whole
            // string is encoded.
            String auxUrlWithParam = url.substring(url.lastIndexOf('/') + 1);
            // Encodes form-style, so a last segment of "Big Van" becomes "Big+Van" while earlier
            // segments are left as given.
            trim = URLEncoder.encode(auxUrlWithParam, "utf-8");
            url = auxUrl + trim;
            // The encoded URL goes through WebServiceCall.resolve before it is parsed.
            URL mUrl = new URL(WebServiceCall.resolve(url));

            HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();

            // The requested timeout can only raise the limit: 60000 gives 180000, while 240000
            // gives 240000.
            conn.setReadTimeout(timeOut > CONN_TIMEOUT ? timeOut
                    : CONN_TIMEOUT);
            conn.setConnectTimeout(timeOut > CONN_TIMEOUT ? timeOut
                    : CONN_TIMEOUT);

            // A method value other than POST or GET sets nothing, so HttpURLConnection's default
            // GET is used.
            if (method == POST) {
                conn.addRequestProperty("Accept", "application/json");
                conn.addRequestProperty("Content-Type", "application/json");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                        os, "UTF-8"));
                // The whole params map is sent as one JSON object, for example {"a":"1"}.
                writer.write(new JSONObject(params).toString());
                writer.flush();
                writer.close();
                os.close();
            } else if (method == GET) {
                conn.setRequestMethod("GET");
            }
            // Kept for any status other than 200, so the caller gets a JSONObject with only an
            // "Error" key rather than null.
            String responseStr = "{\"Error\":\"Error while getting response.\"}";
            // trying to get response status
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                String line;
                responseStr = "";
                if (in != null) {
                    while ((line = in.readLine()) != null) {
                        // Line breaks are dropped when lines are joined; JSON treats them only as
                        // whitespace between tokens.
                        responseStr += line;
                    }
                    in.close();
                }
            }
            conn.disconnect();
            // A body that is not a JSON object throws here and is caught below, so the task
            // returns null.
            jsonResponse = new JSONObject(responseStr);

        } catch (MalformedURLException e) {
            System.out.println(e);
            if (exceptionListener != null)
                exceptionListener.onJsonException(e);
        } catch (IOException e) {
            System.out.println(e);
            if (exceptionListener != null)
                exceptionListener.onJsonException(e);
        } catch (Exception e) {
            System.out.println(e);
            if (exceptionListener != null)
                exceptionListener.onJsonException(e);
        }
        return jsonResponse;
    }

    @Override
    protected JSONObject doInBackground(JSONParameters... jsonRequest) {
        // Only the first parameter object is used.
        JSONParameters jsonParm = jsonRequest[0];
        callBack = jsonParm.getCallBack();
        MessageHandler.displayLog(mContext.getClass().getName(), "", jsonParm.getUrl());
        // The method string must parse as an int, such as "1" for GET or "2" for POST.
        return makeServiceCall(jsonParm.getUrl(), Integer.parseInt(jsonParm.getMethod()),
                jsonParm.getParams(), jsonParm.getConnectionTimeout());
    }

    /**
     * URL-encodes all text appended through putParam as one value; if UTF-8 encoding fails it logs
     * the error and returns an empty string.
     */
    public String getParams() {
        String params = null;
        try {
            params = URLEncoder.encode(urlBuilder.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            IPinApplication.fabricLog(e);
            params = "";
        }
        return params;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        stopTime = System.currentTimeMillis();
        // The dialog is closed before the callback runs, whatever the result.
        Functionalities.getInstance().dismissProgressDialog(pDialog);
        try {

            // Runs on the main thread; result is null after any failure in makeServiceCall, and
            // exceptions the callback throws are caught here and go no further.
            if (callBack != null)
                callBack.onCallBack(result);
        } catch (BajajException e) {


        } catch (BajajJSONException e) {


        }


    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown before doInBackground starts and cannot be dismissed by the user;
        // its title falls back to "iPin" when no spinner message was given.
        startTime = System.currentTimeMillis();
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setTitle(mSpinnerTitle == null ? "iPin" : mSpinnerTitle);
        pDialog.setCancelable(false);
        pDialog.show();

    }

    public void putParam(String param) {
        urlBuilder.append(param);

    }

    /**
     * Must be set before execute to receive failures; the listener is called from the background
     * thread.
     */
    public void setExceptionListener(IJSONException exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    public interface IJSONException {
        void onJsonException(Exception exception);
    }

}

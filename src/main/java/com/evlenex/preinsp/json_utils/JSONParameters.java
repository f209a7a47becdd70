package com.evlenex.preinsp.json_utils;

import com.evlenex.preinsp.exceptions_utils.BajajException;
import com.evlenex.preinsp.exceptions_utils.BajajJSONException;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Carries one request for JSONConnection: the URL, the method as a numeric string, an optional
 * parameter map sent only with POST, the callback for the result and a timeout that defaults to
 * TIME_OUT.
 */
public class JSONParameters {

    private String url;
    private String method;
    private HashMap<String, String> params;
    private IOnCallBack callBack;
    /**
     * Values below JSONConnection's 180000 ms floor have no effect there.
     */
    private int connectionTimeout = JSONConnection.TIME_OUT;

    public JSONParameters() {
        super();
    }

    public JSONParameters(String url, String method,
                          HashMap<String, String> params, IOnCallBack callBack) {
        super();
        this.url = url;
        this.method = method;
        this.params = params;
        this.callBack = callBack;
    }

    public IOnCallBack getCallBack() {
        return callBack;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public String getMethod() {
        return method;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public void setCallBack(IOnCallBack callBack) {
        this.callBack = callBack;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Called on the main thread with the parsed response, or with null when the request failed.
     */
    public interface IOnCallBack {
        void onCallBack(JSONObject jObject) throws BajajException, BajajJSONException;
    }
}

/*
 * Defines the SOAP request life cycle that subclasses fill in. prepairCommunication asks the
 * subclass for the request XML, URL and SOAP action, sends them through CommunicationWorkerSoapXML
 * and hands a non-null reply to parseResponse. The reply is kept in the response field, which the
 * protected getters read, so they give results only after a call has returned. The caller's
 * completion Runnable runs after every attempt, whether nothing was sent, the reply was parsed or
 * an exception occurred.
 */
package com.evlenex.preinsp.util_custom;

import android.content.Context;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.web_service.CommunicationWorkerSoapXML;
import com.evlenex.preinsp.web_service.SoapResponseInfo;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public abstract class WSHelper {

    public static final String CONNECTION_FAIL = "Oops! Could not load content. Please check your connection and refresh.";

    protected final String ALLOW_ACCESS = "Allow Internet access to proceed.";
    protected final String NO_CONFIG = "Prerequisite configuration is not available.";

    private final String FIRST_IDENTIFIER = "/ns:";
    private final char SECOND_IDENTIFIER = '>';


    private SoapResponseInfo response = null;
    private CommunicationWorkerSoapXML communicator = null;
    /**
     * Per-instance lock around creating the communicator and storing its response.
     */
    private Object syncObj = new Object();
    /**
     * One buffer is passed to every getXML call on this instance, and its contents are not cleared
     * here.
     */
    private StringBuffer sb = new StringBuffer();

    /*
    Returns the text after the first identifier "/ns:" up to one character
    before the next ">" found from that identifier.*/
    private String getMyIdentity(String tag) throws Exception {
        int start = tag.indexOf(FIRST_IDENTIFIER);
        int end = getNextIndex(tag);
        // For "</ns:Items>", start is 1 and '>' is at 10, so substring(5, 9) gives "Item".
        String subValue = tag.substring((start + 4), (end - 1));
        return subValue;
    }

    private int getNextIndex(String tag) throws Exception {
        // If "/ns:" is absent, start is -1 and charAt throws. If no '>' follows it, the scan runs
        // past the end and throws. Both cases are rethrown as a plain Exception without the cause.
        int start = tag.indexOf(FIRST_IDENTIFIER);
        boolean foundIt = false;
        try {
            while (!foundIt) {
                char c = tag.charAt(start);
                if (c == SECOND_IDENTIFIER) {
                    foundIt = true;
                    return start;
                } else
                    start++;
            }
        } catch (Exception es) {
            throw new Exception();
        }
        return start;
    }

    private boolean validHost(String xml, String url, String sa) {
        if (xml == null || xml.equals(""))
            return false;
        if (url == null || url.equals(""))
            return false;
        if (sa == null || sa.equals(""))
            return false;
        return true;
    }

    protected long connectionTimeout() {
        // In milliseconds: 180000 is three minutes.
        return 180 * 1000;
    }

    protected String getIdentity() {
        return "";
    }

    protected ArrayList<SoapObject> getListFromResponse(String key) {
        ArrayList<SoapObject> arList = new ArrayList<SoapObject>();
        try {
            // If no reply is stored yet or the lookup fails, the error is logged and whatever was
            // added so far is returned. That is an empty list before the first reply, and a
            // partial list if an element is not a SoapObject.
            Object[] obj = response.getListObject(key, response.getSoapObject());
            for (int i = 0; i < obj.length; i++) {
                arList.add((SoapObject) obj[i]);
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
        return arList;
    }

    public abstract String getSoapAction() throws Exception;

    protected SoapObject getSoapObject(String tag) throws Exception {
        // Needs a stored reply; before the first call response is null and this throws
        // NullPointerException.
        return response.getObjectParam(tag);
    }

    protected String getStringValue(String key) throws Exception {
        return response.getParam(key);
    }

    protected String getStringValue(String key, SoapObject obj) throws Exception {
        return response.getParam(key, obj);
    }

    public abstract String getURL() throws Exception;

    public abstract String getXML(Context activity, StringBuffer sb) throws Exception;

    public abstract void onFailure(Context context, String error) throws Exception;

    public abstract void onSuccess(Context context, SoapResponseInfo response) throws Exception;

    public abstract void parseResponse(SoapResponseInfo response, Context context) throws Exception;

    public void prepairCommunication(final Context context, final Runnable myRunnable) throws Exception {
        try {
            String xml = getXML(context, sb);
            String url = getURL();
            String sa = getSoapAction();
            // If getXML, getURL or getSoapAction gives null or empty, nothing is sent, but
            // myRunnable still runs.
            if (validHost(xml, url, sa)) {
                synchronized (syncObj) {
                    communicator = new CommunicationWorkerSoapXML(context,url, xml, sa, "NA", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
                    // Use the longer of the configured and the default timeout
                    communicator.TIME_OUT  = ((connectionTimeout() > communicator.TIME_OUT)) ? connectionTimeout() : communicator.TIME_OUT;
                }

                synchronized (syncObj) {
                    response = communicator.communicate();
                    if (response != null)
                        parseResponse(response, context);
                }
                // Runs after parseResponse returns. WSCaller's parseResponse only posts its work
                // to the UI thread, so this completion step may run before onSuccess or onFailure.
                myRunnable.run();
            } else {
                myRunnable.run();
            }
        } catch (Exception ex) {
            // The completion step still runs before the exception is rethrown to the caller.
            myRunnable.run();
            throw ex;
        }
    }

}

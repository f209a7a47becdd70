/*
 * Sends a prebuilt SOAP XML envelope string by HTTP POST through ksoap2's ServiceConnectionSE on a
 * worker thread, and parses the reply into a SoapResponseInfo for the blocked caller. The
 * constructor replaces '&' with "%26". run then parses the envelope as DOM, escapes its text nodes
 * and serializes it again before sending. communicate first checks connectivity when a Context is
 * set; when there is none it switches the shared JSONConnection.CONNECTION_FAIL to NO_INTERNET for
 * three seconds and throws. Otherwise it starts the thread and waits until stopTimer sets
 * finished. A watchdog timer marks a timeout and interrupts the worker, and errors travel in
 * errorString and exp for communicate to rethrow.
 */
package com.evlenex.preinsp.web_service;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.json_utils.JSONConnection;
import com.evlenex.preinsp.util_custom.ApplicationUtils;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnectionSE;
import org.kxml2.io.KXmlParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommunicationWorkerSoapXML implements Runnable {

    /**
     * Public and mutable, so a caller can change it before communicate; it is used as the watchdog
     * delay and, cast to int, as the connection timeout.
     */
    public long TIME_OUT = 180000;//3 minute
    private static final String TIMEOUT_EXCEPTION_TEXT = "Timeout";

    /**
     * parseResponse uses the ENV encoding style only for RESPONCE_TYPE_ENV; every other value uses
     * the XSI style.
     */
    public static final int RESPONCE_TYPE_XSI = 1;
    public static final int RESPONCE_TYPE_ENV = 2;

    private String envelope;
    private String url;
    private String soapAction;
    private int responseType;
    private String identity;
    private SoapResponseInfo soapResponse;
    private Object exp;

    private String errorString = null;
    private HttpTransportSE httpTransport;

    private Thread thread;
    private Object lock = new Object();
    /**
     * Set under lock by stopTimer; the wait loop in communicate checks it, so a notify sent before
     * the caller starts waiting is not lost.
     */
    private boolean finished = false;
    /**
     * Static, so it is shared by all instances; it keeps the last CONNECTION_FAIL value seen while
     * online, so it can be restored after the offline marker.
     */
    private static String savedConnectionFail = JSONConnection.CONNECTION_FAIL;

    private Timer timer;
    private long startTime;
    private long stopTime;
    private Context mContext;

    public CommunicationWorkerSoapXML(final Context context, String completeUrl, String envelope,
                                      String action, String identity, int responseType) {
        this.mContext = context;
        this.url = completeUrl;
        // The envelope is altered at construction, so every later step sees "%26" in place of each
        // '&'.
        this.envelope = modifyRequest(envelope);
        this.soapAction = action;
        this.identity = identity;
        this.responseType = responseType;
    }

    /**
     * Reads ServiceConnectionSE's private "connection" field by reflection and, for HTTPS,
     * installs the socket factory from ApplicationUtils. A null context does nothing, and
     * reflection failures are logged and rethrown.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void addSSL(Context context, ServiceConnectionSE connectionSE) throws NoSuchFieldException, IllegalAccessException {
            try {
                if (context != null) {
                    Field connField = connectionSE.getClass().getDeclaredField("connection");
                    connField.setAccessible(true);
                    HttpURLConnection connection = (HttpURLConnection) connField.get(connectionSE);
                    if (connection instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(ApplicationUtils.getInstance().getSSLSocketFactory(context));
                    }
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                IPinApplication.fabricLog(e);
                throw e;
            }
    }

    /**
     * Sets CONNECTION_FAIL to NO_INTERNET for 3 seconds, then restores the value it held before
     * going offline. Each call starts its own Timer thread.
     */
    private void connectionProblem(){
        // Skips saving while the marker is already set, so a second call within three seconds
        // still restores the value from before going offline.
        if (JSONConnection.CONNECTION_FAIL != JSONConnection.NO_INTERNET)
            savedConnectionFail = JSONConnection.CONNECTION_FAIL;
        final String serverDown = savedConnectionFail;
        JSONConnection.CONNECTION_FAIL=JSONConnection.NO_INTERNET;
        // A daemon timer does not keep the process alive; cancelling it inside the task ends its
        // thread after the single restore.
        final Timer restoreTimer = new Timer(true);
        restoreTimer.schedule(new TimerTask(){
            @Override
            public void run()
            {
                JSONConnection.CONNECTION_FAIL=serverDown;
                restoreTimer.cancel();
            }
        }, 3000);
    }

    /**
     * Escapes text nodes recursively through the element tree. '&' is replaced first so the
     * entities added for the other characters are not escaped again. For example, "a<b" becomes
     * "a&lt;b".
     */
    public static void doSomething(Node node) {
        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node currentNode = nodeList.item(i);
            if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
                // Recursion covers nested elements only; attributes are not child nodes and CDATA
                // sections are not TEXT_NODE, so neither is changed.
                doSomething(currentNode);
            } else if (currentNode.getNodeType() == Node.TEXT_NODE) {
                String nodeVal = currentNode.getTextContent();
                if (nodeVal.contains("&"))
                    nodeVal = nodeVal.replace("&", "&amp;");
                if (nodeVal.contains("<"))
                    nodeVal = nodeVal.replace("<", "&lt;");
                if (nodeVal.contains(">"))
                    nodeVal = nodeVal.replace(">", "&gt;");
                if (nodeVal.contains("\""))
                    nodeVal = nodeVal.replace("\"", "&quot;");
                if (nodeVal.contains("'"))
                    nodeVal = nodeVal.replace("'", "&apos;");
                currentNode.setTextContent(nodeVal);
            }
        }
    }

    /**
     * Parses the string into a DOM, escapes its text nodes through doSomething, then writes the
     * tree back out with an identity Transformer. On any parse or transform failure it stores the
     * exception in exp, logs it and, when the context is an Activity, shows a toast on the UI
     * thread.
     */
    private String encodeSpecialCharacters(String xmlString) {
        boolean exc = false;
        StringWriter writer = new StringWriter();
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            // You'll need this if your source is in a string form.
            InputSource source = new InputSource();
            source.setCharacterStream(new StringReader(xmlString.toString()));
            Document doc = docBuilder.parse(source);
            doSomething(doc.getDocumentElement());
            DOMSource domSource = new DOMSource(doc);
            StreamResult streamResult = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer serializer = tf.newTransformer();
            serializer.transform(domSource, streamResult);
        } catch (TransformerConfigurationException tce) {
            exc = true;
            exp = tce;
            IPinApplication.fabricLog(tce);
        } catch (TransformerException | SAXException | IOException | ParserConfigurationException te) {
            exc = true;
            exp = te;
            IPinApplication.fabricLog(te);
        }
        if (exc) {
            if (mContext != null && mContext instanceof Activity)
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "Oops! Something wrong input provided, please try once again!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
        }
        // After a failure the writer may be empty or partial; the stored exp makes run throw
        // before anything is sent.
        return writer.toString();
    }


    /**
     * The two envelope builders differ only in encodingStyle; both register Base64 marshalling on
     * SOAP 1.1.
     */
    private SoapSerializationEnvelope getEnvolopTypeENV() {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        new MarshalBase64().register(envelope);
        envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/envelope/";
        return envelope;
    }

    private SoapSerializationEnvelope getEnvolopTypeXSI() {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        new MarshalBase64().register(envelope);
        envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema-instance";
        return envelope;
    }

    /**
     * Method to check Current network connectivity.
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // True when any network from getAllNetworkInfo is CONNECTED. A missing manager gives
        // false, and so does any exception, including the one from a null context.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            IPinApplication.fabricLog(e);
        }
        return false;
    }

    private String modifyRequest(String req) {
        String request = req;
        // For example "A&B" becomes "A%26B", so the later DOM parse does not read '&' as the start
        // of an entity. A null envelope throws NullPointerException in the constructor.
        request = request.replace("&", "%26");
        return request;
    }

    private SoapEnvelope parseResponse(InputStream is, int responseType) throws XmlPullParserException, IOException {

        SoapEnvelope envelope = null;

        if (responseType == RESPONCE_TYPE_ENV) {
            envelope = getEnvolopTypeENV();
        } else {
            envelope = getEnvolopTypeXSI();
        }

        // The parser is namespace-aware so the envelope can match SOAP elements by namespace, and
        // a null encoding lets the parser detect it from the stream.
        KXmlParser pkXmlParser = new KXmlParser();
        pkXmlParser.setFeature(
                XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        pkXmlParser.setInput(is, null);

        envelope.parse(pkXmlParser);

        return envelope;
    }

    /**
     * Unlike CommunicationWorker, this task does not notify the lock. The caller wakes only when
     * run's finally calls stopTimer, and if run then fails, its catch replaces "Timeout" in
     * errorString with the exception text.
     */
    private void startTimer() {
        startTime = System.currentTimeMillis();
        if ((timer == null)) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        errorString = TIMEOUT_EXCEPTION_TEXT;
                        if (httpTransport != null)
                            httpTransport.reset();
                        if (thread != null) {
                            thread.interrupt();
                            System.out.println("### XML Service response Timeout for " + CommunicationWorkerSoapXML.this.identity);
                        }
                    } catch (Exception e) {
                    } finally {
                        System.gc();
                    }
                }
            }, TIME_OUT);
        }
    }

    /**
     * finished is set inside the same synchronized block as the notify, so the waiting loop sees
     * it when it wakes or before it first waits.
     */
    private void stopTimer() {
        stopTime = System.currentTimeMillis();
        if (timer != null) {
            timer.cancel();
        }
        synchronized (lock) {
            finished = true;
            lock.notify();
        }
    }

    /**
     * The connectivity check runs only when mContext is set. Here the thread starts before the
     * lock is taken, and the finished flag covers the case where the worker completes first.
     */
    public SoapResponseInfo communicate() throws Exception {
        if (mContext != null) {
            if (!isNetworkConnected(mContext)) {
                connectionProblem();
                throw new IOException("Internet connection is not available!");
            }
        }
        thread = new Thread(this);
        thread.start();
        synchronized (lock) {
            try {
                while (!finished)
                    lock.wait();
            } catch (InterruptedException e) {
                IPinApplication.fabricLog(e);
                // Restores the interrupt status cleared by wait before rethrowing, so callers up
                // the stack can still see it.
                Thread.currentThread().interrupt();
                throw e;
            }
        }
        // Maps the stored failure the same way as CommunicationWorker: SecurityException and
        // IOException lose their message, XmlPullParserException carries errorString, and anything
        // else becomes a plain Exception.
        if (errorString != null) {
            if (exp != null) {
                if (exp instanceof SecurityException) {
                    throw new SecurityException();
                }
                if (exp instanceof XmlPullParserException) {
                    throw new XmlPullParserException(errorString);
                }
                if (exp instanceof IOException) {
                    throw new IOException();
                }
            }
            throw new Exception(errorString);
        }
        return this.soapResponse;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void run() {
        startTimer();
        // Encoding runs on the worker, after the watchdog has started, so a slow parse also counts
        // toward TIME_OUT.
        envelope = encodeSpecialCharacters(envelope);
        Functionalities.getInstance().printLog("@@@ Upload Envelope: " + this.identity, envelope.toString());
        ServiceConnectionSE connectionSE = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            // Rethrows an encoding failure stored by encodeSpecialCharacters, so nothing is sent
            // and the normal catch blocks report it.
            if (exp != null)
                throw (Exception) exp;
            connectionSE = new ServiceConnectionSE(WebServiceCall.resolve(this.url), (int) TIME_OUT);
            connectionSE.setRequestProperty("User-Agent", "kSOAP/2.0");
            connectionSE.setRequestProperty("SOAPAction", soapAction);
            connectionSE.setRequestProperty("Content-Type", "text/xml");
            connectionSE.setRequestProperty("Connection", "close");
            connectionSE.setRequestMethod("POST");
            connectionSE.connect();
            os = connectionSE.openOutputStream();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] body = this.envelope.getBytes();
            os.write(body);
            // Closing the request stream completes the body before the response is read; finally
            // closes it again and ignores any error.
            os.close();
            is = connectionSE.openInputStream();
            SoapEnvelope envo = parseResponse(is, this.responseType);
            // A bodyIn that is not a SoapObject throws ClassCastException, which the generic catch
            // records.
            soapResponse = new SoapResponseInfo((SoapObject) envo.bodyIn);
            connectionSE.disconnect();
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {/*Exceptions can be thrown here*/}
            }
            Functionalities.getInstance().printLog("@@@ Response >> " + this.identity, soapResponse.getSoapObject().toString());
        } catch (SecurityException e1) {
            exp = e1;
            this.errorString = e1.toString() + e1.getMessage() + e1.getCause();
        } catch (IOException e1) {
            exp = e1;
            // Joins toString, message and cause; an IOException("reset") with no cause gives
            // "java.io.IOException: resetresetnull".
            this.errorString = e1.toString() + e1.getMessage() + e1.getCause();
        } catch (XmlPullParserException e1) {
            exp = e1;
            this.errorString = e1.toString() + e1.getMessage() + e1.getCause();
        } catch (Exception e) {
            exp = e;
            this.errorString = e.toString() + e.getMessage() + e.getCause();
        } finally {
            // stopTimer runs first, so the caller may resume while the streams and connection
            // below are still closing; errors from those closes are ignored.
            stopTimer();
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {/*Exceptions can be thrown here*/}
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {/*Exceptions can be thrown here*/}
            }
            if (connectionSE != null) {
                try {
                    connectionSE.disconnect();
                } catch (Exception e) {/*Exceptions can be thrown here*/}
            }
            System.gc();
        }
    }

    /**
     * The context is used for the connectivity check, the error toast and the SSL setup, so a null
     * context skips all three.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

}

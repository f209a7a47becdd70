/*
 * Makes one SOAP call with ksoap2 on a worker thread while the caller blocks, then turns the text
 * form of the first response property into a key/value table. communicate starts run on a new
 * thread and waits on lock. run starts a watchdog timer, builds the request from name/value pairs
 * and calls the service, and stopTimer in its finally wakes the caller. If the watchdog fires
 * first, it sets the "Timeout" error, resets the transport, interrupts the worker and also
 * notifies. The worker writes response, errorString and exp, and communicate reads them after it
 * wakes.
 */
package com.evlenex.preinsp.web_service;

import com.evlenex.preinsp.IPinApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CommunicationWorker implements Runnable {

    /**
     * 180000 ms, three minutes, used both as the watchdog delay and as the transport timeout.
     */
    public static final int TIME_OUT = 180000;
    public static final String TIMEOUT_EXCEPTION_TEXT = "Timeout";

    private String nameSpace;
    private String method;
    private String url;
    private String action;

    private String response;
    /**
     * Exception caught in run; communicate uses its type to choose which exception to rethrow.
     */
    private Object exp;

    private String errorString=null;
    private HttpTransportSE httpTransport;

    private ArrayList<String[]> requestParams;

    private Thread thread;
    /**
     * Monitor the caller waits on; both stopTimer and the watchdog task notify it.
     */
    private Object lock=new Object();

    private Timer timer;
    private long startTime;
    private long stopTime;

    /**
     * aurl is kept as the SOAP action for transport.call; each requestParams entry needs at least
     * two elements, key then value.
     */
    public CommunicationWorker(String nameSpace, String method, String url,
                               String aurl, ArrayList<String[]> requestParams)
    {
        this.nameSpace=nameSpace;
        this.method=method;
        this.url=url;
        this.action=aurl;
        this.requestParams=requestParams;
    }


    /**
     * Parses the text form of a SoapObject. Trace "anyType{Name=A; Age=null; City=B; }": the outer
     * braces are cut, no second '{' is found, so indexOf gives -1 and substring(0) keeps the text.
     * Splitting on ';' yields {Name=A, City=B}, because "null" and empty values are dropped. When
     * a second '{' exists, only the text after it is parsed. A value keeps everything after its
     * first '=', a repeated key overwrites the earlier one, and any exception returns null.
     */
    private Hashtable<String, String> objectToHashtable(String objectBuffer)
    {
        if(objectBuffer == null)
            return null;
        try{
            Hashtable<String,String> result=new Hashtable<>();

            String temp = objectBuffer.substring((objectBuffer.indexOf("{")+1), (objectBuffer.length()-1));
            temp=temp.substring((temp.indexOf("{")+1));
            temp=temp.replace('}',' ');
            StringTokenizer st=new StringTokenizer(temp, ";");
            while(st.hasMoreElements())
            {
                String value=(String) st.nextElement();
                if(value.indexOf("=")!=-1)
                {
                    String varName=value.substring(0,value.indexOf("="));
                    String varValue=value.substring(value.indexOf("=")+1).trim();
                    if(!varValue.equals("null") && !varValue.equals("") )
                    {
                        result.put(varName.trim(), varValue.trim());
                    }
                }
            }
            return result;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * The watchdog is created only while timer is null and fires once, TIME_OUT ms after this
     * call.
     */
    private void startTimer(){
        startTime=System.currentTimeMillis();
        if((timer==null)){
            timer=new Timer();
            timer.schedule(new TimerTask(){
                @Override
                public void run(){
                    try{
                        // Sets errorString before waking the caller so communicate reports the
                        // timeout instead of returning a result.
                        errorString=TIMEOUT_EXCEPTION_TEXT;
                        if(httpTransport!=null)
                            httpTransport.reset();
                        if(thread!=null)
                        {
                            thread.interrupt();
                            System.out.println("### Service response Timeout for "+method);
                        }
                        synchronized (lock) {
                            lock.notify();
                        }
                    } catch(Exception e) {
                    }finally{
                        System.gc();
                    }
                }
            }, TIME_OUT);
        }
    }




    /**
     * Cancelling stops a watchdog that has not fired from reporting a timeout after a finished
     * call; the notify then releases the waiting caller.
     */
    private void stopTimer(){
        stopTime=System.currentTimeMillis();
        long responseTime=(stopTime-startTime)/1000;
        if(timer!=null)
        {
            timer.cancel();
        }

        synchronized (lock) {
            lock.notify();
        }
    }


    /**
     * The thread starts inside the synchronized block, and stopTimer needs the same lock, so the
     * worker cannot notify before lock.wait releases it. A SecurityException or IOException is
     * rethrown without its message, an XmlPullParserException carries errorString, and anything
     * else, including a timeout, becomes a plain Exception with errorString.
     */
    public Hashtable<String, String> communicate() throws Exception {
        thread=new Thread(this);
        synchronized (lock) {
            thread.start();
            try{
                lock.wait();
            }
            catch(InterruptedException e){
                IPinApplication.fabricLog(e);
            }
        }
        if(errorString!=null){
            if(exp!=null){
                if(exp instanceof SecurityException){
                    throw new SecurityException();
                }
                if(exp instanceof XmlPullParserException){
                    throw new XmlPullParserException(errorString);
                }
                if(exp instanceof IOException){
                    throw  new IOException();
                }
            }
            throw new Exception(errorString);
        }
        // A null response, such as after an interrupted wait, gives null here.
        return objectToHashtable(this.response);
    }


    /**
     * Pairs with a null key or null value are skipped. The envelope is SOAP 1.1 with dotNet set
     * and Base64 marshalling registered.
     */
    @Override
    public void run() {
        try {
            startTimer();
            SoapObject soapObject;
            SoapSerializationEnvelope envelope;

            soapObject = new SoapObject(nameSpace, method);
            envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            new MarshalBase64().register(envelope); // serialization
            envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema-instance";
            envelope.dotNet = true;
            if (requestParams != null) {
                for (int index = 0; index < requestParams.size(); index++) {
                    String[] tempCol = requestParams.get(index);
                    String key = tempCol[0];//Service Method request name
                    String value = tempCol[1];//Service Method request values
                    if (key != null && value != null) {
                        soapObject.addProperty(key, value);
                    }
                }
            }
            envelope.setOutputSoapObject(soapObject);
            // Kept in the field as well so the watchdog task can reset it.
            HttpTransportSE transport = httpTransport = new HttpTransportSE(this.url,TIME_OUT);
            transport.debug=true;
            transport.call(action, envelope);
            // A body that is not a SoapObject throws ClassCastException, which the generic catch
            // records like any other failure.
            SoapObject response = (SoapObject) envelope.getResponse();
            this.response=response.getProperty(0).toString();
        } catch (SecurityException e1) {
            exp=e1;
            this.errorString = e1.toString();
        } catch (XmlPullParserException e1) {
            exp=e1;
            this.errorString = e1.toString();
        } catch (IOException e1) {
            exp=e1;
            this.errorString = e1.toString();
        }  catch (Exception e) {
            exp=e;
            this.errorString = e.toString();
        }
        finally {
            // Running stopTimer in finally wakes the caller on success and on every failure path.
            stopTimer();
            System.gc();
        }
    }
}

/*
 * Sends a SOAP request over a kSOAP2 ServiceConnectionSE and parses the reply into a
 * SoapSerializationEnvelope. createConnection builds the connection through setConnectionObject,
 * connects, and opens wout on the request stream; closeWriter later flushes and closes wout.
 * getWebSerResponce then reads the reply, picks the envelope kind from responceFlag and parses it
 * in parseResponse. The instance holds connection, wout, responceFlag and TIMEOUT as state, so one
 * object serves one exchange at a time.
 */
package com.evlenex.preinsp.webservice_utils;

import android.content.Context;
import android.widget.Toast;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.generic.MessageHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.ServiceConnectionSE;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WebSerXML {
	public Writer wout;
	/**
	 * responceFlag decides the envelope for parsing: only RESPONCE_FLAG_ENV selects the ENV
	 * envelope, and any other value, including the default, selects XSI.
	 */
	public int RESPONCE_FLAG_XSI = 1;
	public int RESPONCE_FLAG_ENV = 2;  
	public int responceFlag = RESPONCE_FLAG_XSI;
	public ServiceConnectionSE connection;
	public Context cntx;
	public WebSerXML() {

	}
	public WebSerXML(Context cntx) {

		this.cntx = cntx;

	}
	/**
	 * Appends "\n" after each line read, so the result always ends with a newline unless the
	 * stream is empty. If a read fails, whatever was read so far is returned, and the stream is
	 * closed in every case.
	 */
	private String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			IPinApplication.fabricLog(e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				IPinApplication.fabricLog(e);
			}
		}
		return sb.toString();
	}

	/**
	 * createConnection must have succeeded first, since wout is only assigned there.
	 */
	public void closeWriter() throws XmlPullParserException, IOException {

		wout.flush();
		wout.close();
	}

	/**
	 * Any failure is logged and reported as false. The connection field may already hold the new,
	 * unusable object in that case.
	 */
	public boolean createConnection(String myUrl, String mysoapAction) {
		try {
			setConnectionObject(myUrl, mysoapAction);
			connection.connect();
			MessageHandler.displayLog("WebSerXML", "createConnection", mysoapAction + myUrl);
			OutputStream out = connection.openOutputStream();
			wout = new OutputStreamWriter(out);
		} catch (Exception e) {
			IPinApplication.fabricLog(e);
			return false;
		}

		return true;
	}

	public void displayToast(String message) {
		Toast toast = Toast.makeText(cntx, message, Toast.LENGTH_LONG);
		toast.show();
	}

	public SoapSerializationEnvelope getEnvolopTypeENV() {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		new MarshalBase64().register(envelope);
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/envelope/";
		return envelope;
	}

	public SoapSerializationEnvelope getEnvolopTypeXSI() {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		new MarshalBase64().register(envelope);
		envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema-instance";
		return envelope;
	}

	public int getResponceFlag() {
		return responceFlag;
	}

	public long getTimeOut() {
		return TIMEOUT;
	}

	/**
	 * When the input stream fails, the error stream is used instead, so a fault body the server
	 * sends can still be parsed. If there is no error stream, the connection is dropped and the
	 * original exception is rethrown.
	 */
	public SoapEnvelope getWebSerResponce() throws XmlPullParserException, IOException {
		InputStream inputStreem = null;
		try {
			connection.connect();
			inputStreem = connection.openInputStream();
		} // no input
		catch (IOException e) {
			inputStreem = connection.getErrorStream();
			if (inputStreem == null) {
				connection.disconnect();
				throw e;
			}
		}
		SoapEnvelope envelope = (responceFlag == RESPONCE_FLAG_ENV) ? getEnvolopTypeENV() : getEnvolopTypeXSI();
		try {
			envelope = parseResponse(envelope, inputStreem);
		} finally {
			inputStreem.close();
			connection.disconnect();
		}
		return envelope;
	}

	protected SoapEnvelope parseResponse(SoapEnvelope soapEnveloper, InputStream inputStreem) throws XmlPullParserException, IOException {
		KXmlParser xmlParser = new KXmlParser();
		// Namespace processing is on so the envelope can match SOAP elements by namespace. The
		// null encoding lets the parser detect it from the stream.
		xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		xmlParser.setInput(inputStreem, null);
		soapEnveloper.parse(xmlParser);

		return soapEnveloper;
	}

	public void setConnectionObject(String URL, String ACTION) throws XmlPullParserException, IOException {
		// The URL first passes through WebServiceCall.resolve. The long timeout is cast to int, so
		// it must stay within int range; the default 180000 ms is 3 minutes.
		connection = new ServiceConnectionSE(WebServiceCall.resolve(URL), (int) getTimeOut());
		connection.setRequestProperty("User-Agent", "kSOAP/2.0");
		connection.setRequestProperty("SOAPAction", ACTION);
		connection.setRequestProperty("Content-Type", "text/xml");
		connection.setRequestProperty("Connection", "close");
		connection.setRequestMethod("POST");
	}

	public void setResponceFlag(int responceFlag) {

		this.responceFlag = responceFlag;
	}

	/**
	 * Takes effect only on the next setConnectionObject, because the timeout is read when the
	 * connection is built.
	 */
	public void setTimeOut(long time) {

		this.TIMEOUT = time;
	}

	private long TIMEOUT = 180000;
}

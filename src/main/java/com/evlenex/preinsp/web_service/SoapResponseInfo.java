package com.evlenex.preinsp.web_service;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapResponseInfo {
	private SoapObject soapResponse;
	private String failFetchResponse = null;

	public SoapResponseInfo(String parseStr, int version)
			throws UnsupportedEncodingException, XmlPullParserException,
			IOException {
		SoapEnvelope env = parseResponse(parseStr, version);
		soapResponse = (SoapObject) env.bodyIn;
	}

	public SoapResponseInfo(SoapObject soapResponse) {
		super();
		this.soapResponse = soapResponse;
	}

	private SoapSerializationEnvelope getEnvolopTypeENV() {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		new MarshalBase64().register(envelope);
		envelope.encodingStyle = SoapSerializationEnvelope.ENV;
		return envelope;
	}

	private SoapSerializationEnvelope getEnvolopTypeXSI() {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		new MarshalBase64().register(envelope);
		envelope.encodingStyle = SoapSerializationEnvelope.XSI;
		return envelope;
	}

	private SoapEnvelope parseResponse(String parseStr, int version)
			throws XmlPullParserException, IOException {
		SoapEnvelope Env;
		if (version == 2) {
			Env = getEnvolopTypeENV();
		} else {
			Env = getEnvolopTypeXSI();
		}
		XmlPullParser parser = new KXmlParser();
		parser.setFeature(KXmlParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new ByteArrayInputStream(parseStr.getBytes("UTF-8")),
				null);
		Env.parse(parser);
		return Env;
	}

	/**
	 * Returns Object[] of the {@link SoapObject} passed as arguments
	 * 
	 * @param ke
	 *            Value of the property, we want to access in the SoapObject
	 */
	public Object[] getListObject(String ke, SoapObject soapRes) {
		Object[] array = null;
		ArrayList<Object> list = new ArrayList<Object>();
		try {
			Object obj = soapRes.getProperty(ke);
			if (obj instanceof SoapObject) {
				SoapObject tmpListSoap = (SoapObject) obj;
				if (tmpListSoap.getPropertyCount() > 0) {
					for (int j = 0; j < tmpListSoap.getPropertyCount(); j++) {
						list.add(tmpListSoap.getProperty(j));
					}
				}
			}
		} catch (Exception e) {
		}
		int size = list.size();
		array = new Object[size];
		for (int j = 0; j < size; j++) {
			array[j] = list.get(j);
		}
		return array;
	}

	/**
	 * Returns the {@link SoapObject} stored under the given key in the response
	 * 
	 * @param key
	 *            tag of the SoapObject, we want to access
	 */
	public SoapObject getObjectParam(String key) {
		return getObjectParam(key, this.soapResponse);
	}

	/**
	 * Returns the {@link SoapObject} stored under the given key
	 * 
	 * @param key
	 *            tag of the SoapObject, we want to access
	 */
	public SoapObject getObjectParam(String key, SoapObject soapRes) {
		try {
			Object obj = soapRes.getProperty(key);
			if (obj instanceof SoapObject) {
				return (SoapObject) obj;
			}
		} catch (Exception e) {
		}
		return null;
	}

	public String getParam(String par) {
		return getParam(par, this.soapResponse);
	}

	public String getParam(String par, SoapObject soapRes) {
		try {
			Object temObj = soapRes.getProperty(par);
			if (temObj != null) {
				return temObj.toString();
			}
		} catch (Exception e) {

		}
		return failFetchResponse;
	}

	/**
	 * @return the soapResponse
	 */
	public SoapObject getSoapObject() {
		return soapResponse;
	}

	/**
	 * @param failFetchResponse
	 *            the failFetchResponse to set
	 */
	public void setFailFetchResponse(String failFetchResponse) {
		this.failFetchResponse = failFetchResponse;
	}

}

/*
 * Sends one image as a SOAP 1.1 request to an upload web service and wraps the response body in
 * SoapResponseInfo; the shared instance holds no state between calls.
 */
package com.evlenex.preinsp.web_service;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceCaller {
	private static WebServiceCaller instance = new WebServiceCaller();

	private WebServiceCaller() {
		// intentionally placed in a private constructor.
	}

	/**
	 * Get the instance of this class.
	 * 
	 * @return The reference of the {@link WebServiceCaller}.
	 */
	public static WebServiceCaller getInstance() {
		return instance;
	}

	public SoapResponseInfo uploadImageByte(byte[] imageByte,
			String fileName, String folderName) throws Exception,
			SecurityException {
		SoapObject selectObject = new SoapObject(
				"http://www.upload-namespace.example/webservices/", "uploadFileiPin");
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// MarshalBase64 lets the byte array property be serialized as base64 in the request.
		new MarshalBase64().register(env);
		env.setOutputSoapObject(selectObject);
		env.encodingStyle = "http://www.w3.org/2001/XMLSchema";
		// dotNet switches the envelope to the serialization format expected by .NET services.
		env.dotNet = true;
		selectObject.addProperty("data", imageByte);
		selectObject.addProperty("pfileName", fileName);
		selectObject.addProperty("pFolderName", folderName);
		System.out.println("filename " + fileName + "folderName " + folderName);
		env.setOutputSoapObject(selectObject);
		// The timeout is 180000 milliseconds, three minutes, so a slow upload blocks the calling
		// thread that long.
		HttpTransportSE ht = new HttpTransportSE(
				"http://images.upload-server.example/WSUploadFile/uploadFile.asmx", 180000);
		ht.debug = true;
		ht.call("http://www.upload-namespace.example/webservices/uploadFileiPin", env);
		// The raw body is cast to SoapObject and the caller reads results through the returned
		// wrapper.
		SoapObject soapResponse = (SoapObject) env.bodyIn;
		return new SoapResponseInfo(soapResponse);
	}
}

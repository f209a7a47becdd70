/*
 * Holds the constants the app uses to reach its services: endpoint URLs, SOAP namespaces and
 * actions, method names, numeric service ids and a user-facing failure message. resolve is the
 * only logic. It lets a system property send any URL to another server, and WebSerXML applies it
 * to every connection it builds.
 */
package com.evlenex.preinsp.webservice_utils;

/**
 * WebServiceCall class holds web service endpoints, namespaces and service ids
 * 
 */
public class WebServiceCall {

	private static String DEV_IP = "10.4.4.23";
	private static String PREPROD = "https://webservicesuat.insurer.example";
	/**
	 * Both JSON constants hold the same address, so picking either one reaches the same endpoint.
	 */
	public static final String JSON_BAGICWAP = "https://webservices.insurer.example/BagicWap/";
	public static final String JSON_PROD_BAGICWAP = "https://webservices.insurer.example/BagicWap/";
	
	public final static String IMAGE_UPLOAD_NAMESPACE = "http://www.uploadservice.example/webservices/";
	public final static String IMAGE_UPLOAD_SOAPACTION = "http://www.uploadservice.example/webservices/uploadFileiPin";

	/**
	 * The value is in milliseconds (60 * 1000 = 60 s). It is public and not final, so any code can
	 * change it at runtime. It is separate from WebSerXML's own 180000 ms default.
	 */
	public static int TIMEOUT = 60 * 1000;
	public static final String CONNECTION_FAIL = "We\u2019ll be back soon..!\n\nOur Mobile App service is under maintenance. Thank you for your patience.";

	/**
	 * The service ids are not in sequence (1–4, 7, 15, 18, 34–39, 48), so a new id must be checked
	 * against all of them to avoid reusing a number.
	 */
	public static final int SERVICE_WAP_AFTER_LOGIN_GET_ALL_DATA = 18;
	public static final int SERVICE_VEHICLE_MAKE = 7;
	public static final int LOGIN_SERVICE = 1;
	public static final int SIGN_UP_SERVICE = 2;
	public static final int WEB_SERVICE_GET_IPIN_DTLS = 3;
	public static final int WEB_SERVICE_SAVE_IPIN_DTLS = 4;

	/**
	 * The _AUTH trio targets the BagicWap service. The AUTHENTICATION_* trio further down targets
	 * BagicGenWap and shares the verifyUserDtls method name.
	 */
	public final static String AUTHENTICATION_URL_AUTH = "http://web7.insurer.example/BagicWap/BagicWap";
	public final static String AUTHENTICATION_NAMESPACE_AUTH = "http://com.insurer.example/BagicWap.xsd";
	public final static String AUTHENTICATION_SOAPACTION_AUTH = "BagicWapPortType";

	public static final int SERVICE_PIN_PROCESS_APIWS_GEN_PIN = 15;
	public static final int SERVICE_COMM_VEH_TYPE = 34;
	public static final int SERVICE_COMM_VEH_MAKE = 35;
	public static final int SERVICE_COMM_VEH_MODEL = 36;
	public static final int SERVICE_COMM_VEH_SUBTYPE = 37;
	public static final int SERVICE_COMM_VEH_CC = 38;
	public static final int SERVICE_COMM_GET_ADDON_COVERS = 39;
	public static final int SERVICE_COMM_VEH_MISCTYPE = 48;

	public static final String CP_VALIDATE_USER = "cpValidateUser";
	public static final String GET_VEHICLEDATA = "https://webapi.insurer.example/BagicCyApp/";
	public static final String GENERATE_MOTPIN = "http://webservices.insurer.example/Motor4WWCMWS/";
	public static final String UPLOAD_DOCUMENTS = "https://ext.insurer.example/BjazMotorWebInsp/";
	
	public static final String SAVE_IPIND_TLS = "saveIpinDtls";
	public static final String GET_IPIN_DTLS = "getIpinDtls";
	public static final String IMAGE_UPLOAD_URL = "http://mobileimages.insurer.example/WSUploadFile/uploadFile.asmx";
	public static final String IMAGE_UPLOAD_METHOD = "uploadFileiPin";

	/******************************** Weblogic ****************************/
	public static final String SOAPACTION_WEBLOGIC_BAGICGENWAP = "BagicGenWap";
	public static final String SOAPACTION_WEBLOGIC_BAGICGENWAP1 = "BagicGenWap1";
	public static final String SOAPACTION_WEBLOGIC_BAGICGENWAP2 = "BagicGenWap2";
	public static final String NAMESPACE_WEBLOGIC_BAGICGENWAP = "http://com/insurer/BagicGenWap.wsdl";
	public static final String NAMESPACE_WEBLOGIC_BAGICGENWAP1 = "http://com/insurer/BagicGenWap1.wsdl";
	public static final String NAMESPACE_WEBLOGIC_BAGICGENWAP2 = "http://com/insurer/BagicGenWap2.wsdl";
	public static final String URL_WEBLOGIC_BAGICGENWAP = "https://webservices.insurer.example/BagicGenWap/BagicGenWapPort";
	public static final String URL_WEBLOGIC_BAGICGENWAP1 = "https://webservices.insurer.example/BagicGenWap1/BagicGenWap1Port";
	public static final String URL_WEBLOGIC_BAGICGENWAP2 = "https://webservices.insurer.example/BagicGenWap2/BagicGenWap2Port";

	public static final String AUTHENTICATION_METHOD = "verifyUserDtls";
	public static final String AUTHENTICATION_NAMESPACE = "http://com.insurer.example/BagicGenWap.xsd";
	public static final String AUTHENTICATION_URL = "http://web7.insurer.example/BagicGenWap/BagicGenWap";
	
	public static final String AUTHENTICATION_SOAPACTION = "BagicGenWapPortType";
	/**
	 * This holds the same URL as URL_WEBLOGIC_BAGICGENWAP1.
	 */
	public static final String URL_PROD_BAGICGENWAP1 = "https://webservices.insurer.example/BagicGenWap1/BagicGenWap1Port";
	public static final String URL_WEBLOGIC_BAGICGENWAP5 = "https://webservices.insurer.example/BagicGenWap5/BagicGenWap5Port";
	public static final String URL_WEBLOGIC_BAGICGENWAP9 = "https://webservices.insurer.example/BagicGenWap9/BagicGenWap9Port";
	public static final String SOAPACTION_WEBLOGIC_BAGICGENWAP5 = "BagicGenWap5";
	public static final String SOAPACTION_WEBLOGIC_BAGICGENWAP9 = "BagicGenWap9";



	/** The system property that, when set (for example "http://127.0.0.1:8765"), takes the place of each URL's scheme and host. */
	public static final String SERVER_SETTING = "ipin.server";

	/** Returns the URL with its scheme and host replaced by the server setting when it is set. */
	public static String resolve(String url) {
		// The property is read on every call, so a change to it affects the next URL resolved.
		String server = System.getProperty(SERVER_SETTING);
		// If the setting is null or empty, the URL is returned unchanged.
		if (server == null || server.isEmpty()) {
			return url;
		}
		// The pattern matches the letters of the scheme, "://", and everything up to the first
		// "/", port included. With setting S, URL_WEBLOGIC_BAGICGENWAP becomes S followed by
		// "/BagicGenWap/BagicGenWapPort". A URL without a scheme is left as is. The setting is
		// used as a regex replacement, so any "$" or "\" in it has special meaning.
		return url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
	}
}

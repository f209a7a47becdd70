/*
 * Holds app-wide settings as public static fields. Some are fixed names, keys and contact values;
 * others, such as location, user and message fields, are mutable and shared by every class that
 * reads or assigns them.
 */
package com.evlenex.preinsp.generic;

public class ApplicationContext 
{
	public static final boolean UPLOAD_EXTRA_OBJECT = false;
	public static final String APPLICATION_NAME = "iPin";
	public static final String APPLICATION_NAME_NEW = "iPin";
	public static final String DOWNLOAD_URL_POSTFIX = "/iPin/Android/iPin.apk";
	/**
	 * DOWNLOAD_URL and APPLICATION_VERSION are non-final and start null.
	 */
	public static String DOWNLOAD_URL ;    
	public static String APPLICATION_VERSION;
	public static final String TEST_DEV_ID = "000000000000000";
       	
	public static final String SHARED_PREF_NAME = "CAR_CB";
	/**
	 * Seventeen keys stored under SHARED_PREF_NAME, grouped as front five, left four, right three
	 * and rear five.
	 */
	public static final String[] shared_pref_value = { "FRONT_CB_1", "FRONT_CB_2", "FRONT_CB_3", "FRONT_CB_4", "FRONT_CB_5", "LEFT_CB_1", "LEFT_CB_2", "LEFT_CB_3", "LEFT_CB_4",
			"RIGHT_CB_1", "RIGHT_CB_2", "RIGHT_CB_3", "REAR_CB_1", "REAR_CB_2", "REAR_CB_3", "REAR_CB_4", "REAR_CB_5" };
	/**
	 * Coordinates default to 0.0 until assigned.
	 */
	public static double LATITUDE;
	public static double LONGITUDE;  
	public static final String VERSION_CHK_APP_NAME="IPIN";
	public static String IT_SUPPORT_DESK_EMAIL = "support@mail.example";
	public static final String SUPPORT_CONTACT = "1800-000-0000";
	public static final String SMS_NUMBER = "09000000000";
	public static final String SPINNER_DOALOG = "Please Wait ..";
	public static String AGENT_CODE;
	public static String IMSI;
	public static String MESSAGE="";
	public static String policyRefNo="";	
	public static String IDV_ID="user.one@mail.example";
	public static double totalvatamtVal=15.0;
	public static String USER_ID,USER_NAME,USER_PASSWORD;
	public static boolean APP_ALIVE;
	public static String claimID="";
	public static final int SPACING = 8;
}

/*
 * Holds the app's shared lookups and process-wide mutable state as public static fields. It
 * includes fixed lists such as web-service codes, inspection types and month titles, plus build
 * flags. Many other fields start empty, zero or null and are read and assigned directly by any
 * class. Every caller shares one copy of each field and sees whatever value was last stored.
 */
package com.evlenex.preinsp.generic;

import android.widget.TableRow;

import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.CommercialVehicleOtherDetails;
import com.evlenex.preinsp.model.CustomeListDataSet;
import com.evlenex.preinsp.model.CustomerDetailsModel;
import com.evlenex.preinsp.model.IpinRequestParmModel;
import com.evlenex.preinsp.model.KeyValuePair;
import com.evlenex.preinsp.model.MotWebPolicy_WeoTygeErrorMessageUserModel;
import com.evlenex.preinsp.model.PolicyDetailModel;
import com.evlenex.preinsp.model.PreinspectionDetailsModel;
import com.evlenex.preinsp.model.StringObject10;
import com.evlenex.preinsp.model.StringObject20;
import com.evlenex.preinsp.model.StringObject40;
import com.evlenex.preinsp.model.ThreeFieldDataSet;
import com.evlenex.preinsp.model.VehicleDetailsModel;
import com.evlenex.preinsp.web_service.SoapResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Constants 
{
	public static final String APPLICATION_NAME = "iPin";
	/**
	 * Six lookup codes for commercial vehicle data, held in a fixed order.
	 */
	public static final String COMMERCIAL_WS_CODE[]={
		
			"VEHTYPE",
			"VEHMAKE",
			"VEHMODEL",
			"VEHSUBTYPE",
			"VEHCC",
			"MISCVEHTYPE"
			
	};
	/**
	 * Seven inspection type labels, ending with the catch-all "Others".
	 */
	public static final String INSPECTION_TYPE[]={
			"Rollover",
			"Transfer of ownership",
			"Break In",
			"Accessories Endorsement",
	        "Cheque Bounce",
	        "Drive Assure Welcome",
			"Others"
			};
	
	/**
	 * A shared list created empty when the class loads and not replaced here, so rows added
	 * anywhere stay until they are removed.
	 */
	public static ArrayList<TableRow> tbRowList = new ArrayList<TableRow>();
	
	public static final int SPACING = 5;
	public static int BUILDER_SELECTOR ;
	/**
	 * Only the suffix gets an initializer; NEW_APP_DOWNLOAD_URL starts null.
	 */
	public static String NEW_APP_DOWNLOAD_URL,NEW_APP_DOWNLOAD_URL_SUFFIX = "/iPin/Android/iPin.apk";
	/**
	 * Static ints default to 0 until assigned.
	 */
	public static int mYear,mMonth,mDay,NEWS_COMPARE_COUNTER;
	public static boolean DISPLAY_RESULT;
	public static String CUSTOMER_NAME;
	public static String COMMERCIAL_VEHICLE_TYPE_CODE = "";
	public static final String SPINNER_DOALOG = "Please Wait...";
	
	/**
	 * Each of these nine fields starts as an empty string rather than null, so they can be
	 * compared or concatenated before any assignment.
	 */
	public static String	STRING_IDV_RES_VEH_TYPE = "",
							STRING_IDV_RES_VEH_MAKE = "",
							STRING_IDV_RES_VEH_MODEL = "", 
							STRING_IDV_RES_VEH_SUB_TYPE = "", 
							STRING_IDV_RES_STATE = "",
							STRING_REG_NO_PART1 = "", 
							STRING_REG_NO_PART2 = "", 
							STRING_REG_NO_PART3 = "", 
							STRING_REG_NO_PART4 = "";
														
	//---------Service call parameter list---------
	public static String[] SERVICE_CALL_FILED_VALUE;
	
	/**
	 * Only CALENDARMAP is created here; MIN_MAP, MAX_MAP and PREMIUM_MAP start null. All four are
	 * raw maps, so their keys and values are unchecked Objects.
	 */
	public static Map MIN_MAP,MAX_MAP,PREMIUM_MAP,CALENDARMAP = new HashMap();
	public static String REQUEST_PROCESSING_TEXT = "iPin";
	public static String MESSAGE_TEXT = "iPin";
	public static ArrayList<StringObject20> COMM_P_STRING_LIST;
	/**
	 * Indexed by Calendar.MONTH, which runs from 0 to 11, as DateUtils.today does, so the twelve
	 * entries must stay in calendar order.
	 */
	public static String[] monthtitle = new String[] { "JAN", "FEB", "MAR",
			"APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
	
	public static String[] NEWS ;
	public static String CALL_ON = "18000000000", MOB_IMEI = "", VERIFYFLAG = "disabled";
	public static String FONT_STRING = "fonts/cal.ttf";
	public static PolicyDetailModel policyDeatilObj;
	public static final int LOADING_DIALOG = 0 ;
	public static String HEADING_TEXT = "Welcome";
	public static boolean SESSION;
	public static String CREATE_NEW_USER_MEASSGE = "User Resister Successfully!";
	
	/**
	 * All four start null until a response is stored.
	 */
	public static Map PARSED_RESPONSE,PARSED_RESPONSE1,PARSED_RESPONSE2 ,PARSED_RESPONSE3;
	public static Object objConnection;
	/**
	 * Fixed at seven days. As a compile-time constant, it is copied into each class that reads it.
	 */
	public static final long IMAGES_EXPIRY_DAYS = 7;
	public static String[] SAVE_RESPONCE_MESSAGE = new String[] { 
		"ERROR", "SUCCESS", "MESSAGE_TO_USER" };
	
	public static CommercialVehicleOtherDetails commercialOtherObj;
	public static String USER_ID = "", FLAG_PRE_INSPECTION_OR_IDV = "PREINS",VALIDATION_KEY = "";
	public static String CLAIMID = "",CURRENT_SREEN_TITLE="";
	public static String MESSAGE = "" ;
	public static String IMAGEDESC = "" ;
	public static String IMAGENAM = "";
	/**
	 * Both lists start empty and are shared by every caller. Nothing here resets them, so their
	 * contents persist until cleared or replaced.
	 */
	public static ArrayList<byte[]> CAPTUREDIMAGE = new ArrayList<byte[]>();
	public static ArrayList<String> IMAGENAME = new ArrayList<String>();
	public static int SUCCESS_COUNT = 0;
	public static boolean DISMISS_PROGRESS = false;
	/**
	 * These final booleans are compile-time constants, so any branch on them is fixed when the app
	 * is built, not switched at run time.
	 */
	public static final boolean ENABLE_PRODUCTION_FLAG = true ;
	public static final boolean ENABLE_PRODUCTION_DUMMY_IMEI_NO = false ;
	public static final boolean ENABLE_PREPROD = false ;
	public static final boolean ENABLE_LOG = true ;
	public static String RECOMMENDATION,RECOMMENDATION_EXCESS;
	public static int CALL_COUNTER = 0;
	public static String GENERAL_DATABSE_IMD_CODE = "";
	public static int ORI_CHANG_WEBSERVICE_CALL_COUNTER;
	public static final boolean DISABLE_SCREENSHOT = false;
    public static int WEBSERVICE_CALL_COUNTER;
	public static String PIN_ALLOTED_STATUS = "";
	public static String PREINSPECTION_PIN_NUMBER = "",PREINSPECTION_NO_OUT = "";
	public static String VEHICLE_TYPE_FOR_PHOTOS = "";
	public static String PIN_STATUS = "";
	public static String SELECTED_PIN = "";
	public static String CLEAR_FIELD_VALUE = "";
	public static String TEMP_EMAIL_ID = "";
	/**
	 * TEMP_IMD_CODE starts as "0", not empty, unlike most string fields here.
	 */
	public static String TEMP_IMD_CODE = "0",FOR_CUSTOMER_DTLS_FLAG ="";
	public static String SAMPLE_PASSWORD = "SAMPLE_PASSWORD_PLACEHOLDER";
	public static Integer FILEDID ;
	public static int ACTIVITY_CALLER;
	public static int DISPLAY_ORIANTATION_PERSISITANT_POSITION;
	public static int INSURENCE_TYPE;
	/**
	 * All three queues start null, so each must be given a list before items are added.
	 */
	public static ArrayList<String> arrCurrentUploadFailedQueue,arrCurrentUploadQueue, arrUploadImageQueue ;
	public static IpinRequestParmModel objIpinRequestParm;
	public static PreinspectionDetailsModel objPreinspectionDetails;
	/**
	 * Holds the text "true", not a boolean, so checks must compare strings.
	 */
	public static String FIRST_INSTALLATION = "true";
	public static String AGENCY_AREA_CODE;
	public static String AGENCY_EMP_DESIGNATION;   
	public static String UPDATEDBY_NAME;
	public static String EMPLOYEE_CODE;
	public static String CELL_ISMINO = "";
	public static CustomerDetailsModel CUSTOMER_DETAILS_OBJ;
	public static String POLICY_ISSUE_REMARKS_OUT,PREINSPECTION_STATUS_OUT;
	public static String CURRENT_IMGE_FOLDER="";
	/**
	 * All three counters start at 0.
	 */
	public static int  CURRENT_INDEX_OF_IMAGE =0,TOTAL_NO_OF_IMAGES = 0,CAPTURED_NO_OF_IMAGES=0;
	public static int MENU_DISPLAY_VALUE;
	public static String CAPTURE_STRAT_TIME = "";
	public static String CAPTURE_END_TIME = "";
	public static String EXTRA_IMA_ARR = "EXTRA_IMA_ARR_PC_TW";
	public static boolean PENDING_DOC_CHECK = false;
	/**
	 * All six ints default to 0 until set.
	 */
	public static int FROM_DAY,FROM_MONTH,FROM_YEAR,to_mDay,to_mMonth,to_mYear;
	public static String NEW_REMARK = "";
	/**
	 * Explicitly null until a response is stored.
	 */
	public static SoapResponseInfo flaDetailsResponse = null;
	public static String SAMPLE_USER_ID = "user.two@mail.example";
	public static String CUSTOMER_SELF_INSPECT_FLAG = "N";
	public static String SP_NAME_PIN_REG = "SAVE_PIN_REG";
	
	/**
	 * Starts null, unlike CALENDARMAP, so it must be created before use.
	 */
	public static Map COMMERCIAL_VEHICLE_MAKE_MAP = null;
	
	/**
	 * The five commercial vehicle lists start null, and each needs assigning before use.
	 */
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_TYPE;
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_MODEL;
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_SUBTYPE;
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_MAKE;
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_MISCTYPE;
	public static String COMMERCIAL_VEHICLE_MAKE_CODE = "";
	public static String COMMERCIAL_VEHICLE_MODEL_CODE = "";
	public static String COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";
	public static String COMMERCIAL_VEHICLE_MISCTYPE_CODE = "";
	public static int PREINSP_PLAN_DATE_ID ;
	public static String GEN_REQ_PIN_CODE; 
	public static ArrayList<StringObject10> GEN_ADDRESS_LIST; 
	public static StringObject40 COMM_P_SECURE_COVER_DTLS; 
	public static KeyValuePair OBJ_KEY_VAL_PAIR; 
	public static String PARAMLIST = ""; 
	public static String PARAMETER_LIST = "";
	public static ArrayList<VehicleDetailsModel> vehicleDetailsObj_list;
	public static VehicleDetailsModel vehDtlsSelectedObj;
	public static ArrayList<ThreeFieldDataSet> delte_file_list;
	public static ArrayList<CustomeListDataSet>  CUSTOME_LIST;
	
	public static String INSPECTION_TYPE_VALUE = "";
	public static int errorExist;
	public static String GEN_WEB_SERV_FLAG;
	public static ArrayList<StringObject10> PinDtlsList_INOUT;

	public static ArrayList<MotWebPolicy_WeoTygeErrorMessageUserModel> WeoTygeErrorMessageUserList;

	public static String MODULE_VISIBILITY;
	public static StringObject20 objStringObject20 ;
	public static ArrayList<StringObject20>  objStringObject20_list ;

	public static ArrayList<ThreeFieldDataSet> objThreeFieldDataSet_list;
	
	public static String PREINSP_PIN;
	public static String DISPLAY_CALL_ON = "1800-000-0000";
	public static String IPIN_SAVE_SERVER;
   
	/**
	 * A fixed intent action string, so that sender and receivers match.
	 */
	public static final String BROADCAST = "com.evlenex.preinsp.home.android.action.broadcast";	

}

/*
 * Collects vehicle, inspection and, in generate-PIN mode, customer details for one pre-inspection,
 * validates them and hands them to the web-service helpers that issue a PIN. onCreate binds the
 * views and pickers, runs checkRights to set the offered vehicle classes, and requests the
 * phone-state permission that gates loading makes. A complete registration number triggers a
 * lookup whose callback prefills the vehicle fields, chaining MyAsyncWSTaskofrFla for commercial
 * ones. Commercial pickers run MyAsyncWSTask at the static callFor levels 34 to 38 and store their
 * lists in Constants. The generate-pin button validates, then sends PreInspectGenPinNewXML or,
 * after a choice dialog, PinConnWithService.
 */
package com.evlenex.preinsp.activities;

import app.util.text.StringHelper2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.asynctask.UpdateTask;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.data.PreferenceConnector;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.date_utils.DateUtils;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.json_utils.GetAllVehicleMakeJSON;
import com.evlenex.preinsp.json_utils.WapAfterLoginGetAllDataJSON;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.CustomerDetailsModel;
import com.evlenex.preinsp.model.GenParamClass;
import com.evlenex.preinsp.model.GenUtiDAO;
import com.evlenex.preinsp.model.IpinRequestParmModel;
import com.evlenex.preinsp.model.PreinspectionDetailsModel;
import com.evlenex.preinsp.model.VehicleDetailsModel;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.AlertProgress;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;
import com.evlenex.preinsp.ui_custom.DateTimeDialog;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.util_custom.RegistrationNumberValidattion;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.evlenex.preinsp.webservice_utils.CheckVehicleRightsXML;
import com.evlenex.preinsp.webservice_utils.CommercialVehicleXML;
import com.evlenex.preinsp.webservice_utils.GetPinRegDtls;
import com.evlenex.preinsp.webservice_utils.PinConnWithService;
import com.evlenex.preinsp.webservice_utils.PreInspectGenPinNewXML;
import com.evlenex.preinsp.webservice_utils.VehicalDetailCall;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.ksoap2.serialization.SoapObject;

/**
 * Screen for one pre-inspection request, in either self pre-inspection mode or generate-PIN mode
 * chosen by radio button. Spinner picks come back through SpinnerDataSelectedListener.
 *
 * One screen serves two modes, chosen by radioGroup_inspect_type and stored in
 * Constants.FLAG_PRE_INSPECTION_OR_IDV: "PREINS" builds a request through PreInspectGenPinNewXML,
 * and "PREINS_PIN_ONLY" ends in showCustomerPreInspectionDialog. Much of the state lives in static
 * Constants fields, so it outlives this activity.
 *
 * Screen that collects customer and vehicle details for a pre-inspection and writes them into the
 * shared models held in Constants before the web service calls.
 *
 * The static fields below hold the state both tasks read, so the static nested task can use them
 * without an activity reference.
 */
public class PreInspectionActivity extends AppCompatActivity implements SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {
	
	/**
	 * textview_customer_details is visible only in generate-PIN mode. The registration lookup
	 * callback checks that visibility to decide whether to copy the customer name, address and
	 * pincode into the form.
	 */
	private TextView textview_policy_number, textview_customer_details;
	/**
	 * Each layout shows the error for its own field. FieldsValidation.setErrorAndReturn sets that
	 * error and disableTILErrorMessage clears it, so every reset helper below works on these
	 * layouts rather than on the text fields.
	 */
	private TextInputLayout til_vehicle_policy_no,til_veh_registration_no, til_year_of_manufacture,
	til_vehicle_classification, til_odometer_reading, til_inspection_type, til_pincode,
	til_select_area, til_customer_address, til_customer_mobile_no, til_customer_mobile_no2, til_institution_name, til_first_name,
	til_last_name, til_select_city, til_select_state, til_inspection_plan_date,til_remarks;
	/**
	 * Static so the listener built in the static callSearchObject can clear their errors.
	 * setFields and onSpinnerDataSelected show the type and sub type layouts only for commercial
	 * classes, and validation requires those two fields only while their layouts are shown.
	 */
	private static TextInputLayout til_vehicle_model, til_vehicle_type, til_vehicle_sub_type, til_vehicle_make;
	
	/**
	 * Both lists are built once and then cached: the previous policy years feed part 2 of the
	 * policy-number dialog and the product types feed part 4.
	 */
	private List<SpinnerData> previousPolYearsList, productTypeList;
	/**
	 * Reassigned from MenuItemData.getTenYearOfManufacture each time a year is matched or picked
	 * rather than cached. It is static because the static onApiResponseCall reads it.
	 */
	private static ArrayList<SpinnerData> manufacturedYearLsit;
	/**
	 * Rebuilt from actualVehicleTypes on every classification click, so it follows whatever the
	 * rights checks have set so far.
	 */
	private ArrayList<SpinnerData> vehicleTypeList;
	/**
	 * inspectionTypeList is built once. addressSelectionList is rebuilt from
	 * Constants.GEN_ADDRESS_LIST on every area tap, so it always follows the last pincode lookup.
	 */
	private ArrayList<SpinnerData> inspectionTypeList, addressSelectionList;
	
	/**
	 * Anchor for the permission snackbars shown after the phone-state permission is refused.
	 */
	private CoordinatorLayout coordinatorLayout_preinspection;
	private LinearLayout linear_customer_details;
	
	/**
	 * These views are static, so the static dialog listener and web-service helpers can reach
	 * them. They point at the most recently bound screen.
	 *
	 * These view fields are static, so each onCreate rebinds them to the newest layout. Anything
	 * reading them statically sees the views of the most recently created instance.
	 *
	 * These fields and vdCall are static, so they are shared across instances and outlive the
	 * activity; they must be assigned before onSpinnerDataSelected or setGeneratePinOnlyDetails
	 * runs.
	 */
	private static TextInputEditText edittext_vehicle_model, edittext_year_of_manufacture, edittext_vehicle_type,
	edittext_vehicle_classification, edittext_sub_type,edittext_vehicle_make;
	/**
	 * Inspection type and area are filled only through pickers and state and city only from the
	 * pincode lookup, while odometer and remarks are typed by the user.
	 */
	private TextInputEditText edittext_inspection_type,
	edittext_select_area, edittext_odometer_reading,edittext_remarks, edittext_select_city, edittext_select_state;

	/**
	 * Customer fields plus the policy-number parts. The five policy parts are rebound each time
	 * the policy dialog layout is inflated, and edittext_vehicle_policy_no receives their joined
	 * value from the dialog's submit button.
	 */
	private TextInputEditText edittext_customer_address, edittext_last_name, edittext_first_name ,edittext_institution_name,
	edittext_customer_mobile_no, edittext_customer_mobile_no2, edittext_pincode, edittext_policy_no_part1,edittext_veh_registration_no,
	edittext_policy_no_part2, edittext_policy_no_part3, edittext_policy_no_part4,edittext_policy_no_part5, edittext_vehicle_policy_no;

	/**
	 * Chooses person or institution: the person choice shows first and last name, the institution
	 * choice shows the institution name, and setGeneratePinOnlyDetails turns the choice into "1"
	 * or "2".
	 */
	private RadioGroup radioGroup_partner_type;
	private TextInputEditText edittext_inspection_plan_date;

	/**
	 * Its listener stores the selected mode in Constants.FLAG_PRE_INSPECTION_OR_IDV, which the
	 * generate-pin click reads to pick the request path.
	 */
	private RadioGroup radioGroup_inspect_type;
	private RadioButton radiobtn_partner_type_person, radiobtn_partner_type_institution,radiobtn_generate_pin,radiobtn_self_pre_inspect;

	/**
	 * Bound only inside showCustomDialog, again each time that dialog is inflated.
	 */
	private TextInputEditText RegNoPart1,RegNoPart2,RegNoPart3,RegNoPart4;
	/**
	 * The registration number on the main form. The part 4 watcher sends the lookup, and the
	 * generate-pin click copies all four parts into Constants.STRING_REG_NO_PART1 to PART4 through
	 * checkRegnParts.
	 */
	private TextInputEditText edittext_search_reg_no_part1,edittext_search_reg_no_part2,edittext_search_reg_no_part3,edittext_search_reg_no_part4;
	
	/**
	 * Its click listener mirrors the checked state into isSMSNeedToSend, which
	 * setGeneratePinOnlyDetails sends as "Y" or "N" in stringval35.
	 */
	private CheckBox checkbox_send_sms_to_imd;
	
	private Button button_generate_pin;
	
	
	/**
	 * Compared, ignoring case, against each MenuItemData.Commercial_Vehicle entry by
	 * getChecklistofVehTypes.
	 */
	private static String vehicletypedata = "";
	/**
	 * Starts as the first product code until another value is assigned.
	 *
	 * Public and static, so it keeps its value across instances. It starts at the first product
	 * code and is overwritten from the classification text only in the PREINS_PIN_ONLY branch of
	 * the generate-pin click.
	 */
	public static String vehicleTypeFlag = MenuItemData.VEHICLE_PRODUCT_CODE[0];
	/**
	 * Sent by both task classes to CommercialVehicleXML.createXMLData together with callFor.
	 * commercialVehicleClicked, setFields, onSpinnerDataSelected and the registration lookup set
	 * it from the chosen classification, so it must be set before a task starts.
	 */
	private static String commercialProductCode = "";
	/**
	 * Starts as a single null entry, so getVehicleTypeList yields one item with a null label until
	 * this array is replaced.
	 *
	 * Holds one null slot until setVehicleClassification replaces it.
	 */
	static String[] actualVehicleTypes = new String[1];
	/**
	 * Set only when a level 38 response arrives, and parsed with Integer.parseInt in the
	 * generate-pin check, so it must hold a whole number by the time that check runs.
	 */
	private static String GVW = "";
	/**
	 * The commercial level both tasks send and act on: 34 types, 35 makes, 36 models, 37 sub
	 * types, 38 vehicle details. Tasks read this static when they run, not the level they were
	 * built with, so it must be set before execute and a later assignment changes what a pending
	 * task does.
	 */
	private static int callFor = 0;
	/**
	 * Becomes true once any rights check grants a commercial code; from then on every rights
	 * callback reapplies setVehicleClassification. Nothing here sets it back to false, so it keeps
	 * its value across instances.
	 */
	private static boolean update = false;
	/**
	 * Model code and manufacturing year from the last registration lookup, kept static so
	 * onApiResponseCall can match them once the make data arrives.
	 */
	private static String vehModelcode = "";
	private static String manuyear = "";

	// Shows the model and the manufacturing year that came with the registration details
	static GetAllVehicleMakeJSON.onApiResponse onApiResponseCall = new GetAllVehicleMakeJSON.onApiResponse() {
		@Override
		public void onSuccess(ArrayList<VehicleDetailsModel> list) {
			// Scans Constants.vehicleDetailsObj_list rather than the list argument. Every model
			// whose code equals vehModelcode, ignoring case, writes its name, so with duplicate
			// codes the last match is what stays in the field.
			ArrayList<VehicleDetailsModel> vehicleDetailsObj_list = Constants.vehicleDetailsObj_list;
			if (vehicleDetailsObj_list != null) {
				for (VehicleDetailsModel model : vehicleDetailsObj_list) {
					if (model.getVehicleModelCode().equalsIgnoreCase(vehModelcode)) {
						edittext_vehicle_model.setText(model.getVehicleModel());
					}
				}
			} else {
				// Without loaded details the model field is emptied, so a name from an earlier
				// lookup does not remain.
				edittext_vehicle_model.setText("");
			}
			// The year is written only when manuyear is one of the ten offered years; a year
			// outside that range leaves the field as the registration lookup left it, which is
			// empty.
			manufacturedYearLsit = MenuItemData.getTenYearOfManufacture();
			if (manufacturedYearLsit.size() > 0) {
				for (SpinnerData data : manufacturedYearLsit) {
					if (data.getValue().equalsIgnoreCase(manuyear)) {
						edittext_year_of_manufacture.setText(manuyear);
					}
				}
			}
		}
	};
	
	/**
	 * Replaced by each callWebService call with a new PinConnWithService task.
	 */
	private PinConnWithService connWebServ;
	/**
	 * Static and recreated in onCreate, where initParm runs before any make lookup reads from it
	 * through getVehiclMakeFromDb.
	 */
	private static GenUtiDAO genUtiDAO;
	/**
	 * Static so the static MyAsyncWSTask can turn the saved commercial lists into picker rows with
	 * getAllGenData; onCreate assigns it before any picker can open.
	 */
	private static VehicalDetailCall vdCall;
	/**
	 * Make list for the two non-commercial classes, reloaded from genUtiDAO by the make click and
	 * by setDataForNonCommVeh.
	 */
	private static ArrayList<BjazWapDataObjWsUser> VEHICLE_MAKE_LIST;
	/**
	 * Created by getFLADtls before each registration lookup.
	 */
	private static ProgressDialog pDialog;
	
	/**
	 * Filled by getClaimNumberValues from the five policy parts; the policy dialog's submit button
	 * joins them.
	 */
	private String part1, part2, part3, part4;
	/**
	 * Created in onCreate around the four search fields. Every validation path and
	 * setWebServiceCallParam read the registration number through it, so it must exist before the
	 * first submit.
	 */
	private RegistrationNumberValidattion Registration;
	
	private boolean WEB_SERVICE_CALL;
	private ProgressDialog progressDialog;
	/**
	 * True only while the selected inspection type shows the policy number field.
	 */
	private boolean validatePolicyNoFlag = false;
	/**
	 * alertDialog is shared by the policy, registration and choice dialogs. Each is created only
	 * when it is null and every dismiss sets it back to null, so while one is tracked another
	 * cannot open.
	 */
	private LayoutInflater inflater = null;
	View alertLayout = null;
	private AlertDialog alertDialog = null;
	
	/**
	 * Fifth policy part, read with the others by getClaimNumberValues.
	 */
	private String part5 = "";
	private boolean isSMSNeedToSend = false;

	
	SpinnerAdapter vehicleTypeListAdapter;
	
	/**
	 * The last pincode the watcher accepted; setcallPincodeWebserviceparam copies it into
	 * Constants.GEN_REQ_PIN_CODE for the lookup.
	 */
	private String PIN_CODE = "";
	private int WEB_SERVICE_CALL_VALUE = 0;
	/**
	 * checkvehicleflag holds the trimmed classification text during the generate-pin check.
	 * checkValue gates the GVW check there, which runs only when it holds non-empty text.
	 */
	private String checkvehicleflag = "";
	private String checkValue ="";
	/**
	 * Set to "N" by getClaimNumberValues whenever it already showed a specific toast, so the
	 * submit button adds its generic toast only while this is "Y".
	 */
	private String validPolicyNo = "Y";

	/**
	 * Receives the PreInspectGenPinNewXML result. A null or empty pin number leaves the screen
	 * unchanged; otherwise the pin is stored, saved with the registration number, written to the
	 * local database and shown.
	 */
	private PreInspectGenPinNewXML.IOnGeneratePinCheck onRequestListener = new PreInspectGenPinNewXML.IOnGeneratePinCheck() {
		@Override
		public void onPinCheck(String pinNo, String pinStatus,String vehicleTypeCodeRes) {

			if (pinNo != null && pinNo.length() > 0) {
				Constants.PREINSPECTION_NO_OUT = pinNo;

				// Each part passes through checkRegnParts so literal null text becomes empty, and
				// the parts join without separators; for example "MH", "12", "AB" and "1234" give
				// "MH12AB1234".
				String part1 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part1));
				String part2 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part2));
				String part3 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part3));
				String part4 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part4));

				String RegistrationName=part1+part2+part3+part4;

				// Saved with the pin through Functionalities before the local row is written.
				Functionalities.getInstance().saveSP_REG_PIN(PreInspectionActivity.this, pinNo, RegistrationName);

				// Local record for the new pin: the upload, location and status flags all start at
				// "N" and the coordinates start empty, next to the classification text and the
				// status the server returned.
				JsonObject jsonObject = new JsonObject();

				jsonObject.addProperty("PinNo",pinNo);
				jsonObject.addProperty("RegNo",RegistrationName);
				jsonObject.addProperty("AllMandatoryImageUploaded", "N");
				jsonObject.addProperty("UploadBtnClick", "N");
				jsonObject.addProperty("LocationUpdated", "N");
				jsonObject.addProperty("PinVehicleType", edittext_vehicle_classification.getText().toString());
				jsonObject.addProperty("StatusUpdated", "N");
				jsonObject.addProperty("PinCurrentStatus", pinStatus);

				jsonObject.addProperty("PinUserLatitude","");
				jsonObject.addProperty("PinUserLongitude","");

				// DB Insert
				ImageDatabase imageDatabase = new ImageDatabase(PreInspectionActivity.this);
				imageDatabase.AddPinDetails(jsonObject);
				// Cleared once the pin row exists, before the confirmation dialog opens.
				Constants.PENDING_DOC_CHECK = false;
				String curveTypeCode = vehicleTypeCodeRes;

				// The vehicle type code from the response travels on to the confirmation dialog,
				// which hands it to the result screen.
				showPreviousPolicyCopyMessage(pinNo,curveTypeCode);
			}

		}
	};

	//--------------------------------------reGISTRATION NO
	private View.OnClickListener regNoListener = new View.OnClickListener() {
		public void onClick(View v) {
			showCustomDialog();
		}
	};

	// Shows the received message and clears the pincode once it is dismissed
	@SuppressLint("HandlerLeak")
	Handler phandler = new Handler() {
		// msg.obj must be non-null, because its text is read with toString before the alert is
		// shown.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CustomAlertDailog.getInstance().initializeContext(PreInspectionActivity.this);
			CustomAlertDailog.getInstance().showMsg(PreInspectionActivity.this, msg.obj.toString(), new CustomAlertDailog.CustomAlertViewListener() {
				@Override
				public void onClick(View v) {
					CustomAlertDailog.getInstance().dismisDailog();
					edittext_pincode.setText("");
					
				}
			}, CustomAlertDailog.ALERT_OK);
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler Cmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String message = Constants.MESSAGE;
			if (message != null && message.equalsIgnoreCase("Direct")) {
				callWebService(Constants.WEBSERVICE_CALL_COUNTER);
			}
			else{
				// The OK label of the shared dialog from getInstance() becomes "Try Again" for
				// this prompt and is set back to "OK" in the click handler, so later dialogs show
				// the usual label again.
				CustomAlertDailog.getInstance().ok_String = "Try Again";
				CustomAlertDailog.getInstance().showMsg(PreInspectionActivity.this, Constants.MESSAGE, new CustomAlertDailog.CustomAlertViewListener() {
					@Override
					public void onClick(View v) {
						CustomAlertDailog.getInstance().dismisDailog();
						CustomAlertDailog.getInstance().ok_String = "OK";
						callWebService(Constants.WEBSERVICE_CALL_COUNTER);
					}
				}, CustomAlertDailog.ALERT_OK_CANCEL);
			}

		}
	};

	// Fills the vehicle (and, for a person, the customer) details found for the searched registration number
	private GetPinRegDtls.IOnGetPinRegDtls iOnGetPinRegDtls = new GetPinRegDtls.IOnGetPinRegDtls() {
		@Override
		public void onResponse(SoapResponseInfo flaDetailsResponse) {
			// Only an error code of "0" counts as success; a null or empty code takes the failure
			// branch and shows pMsg_out as a toast.
			String msg = flaDetailsResponse.getParam("pMsg_out");
			String errorCode = flaDetailsResponse.getParam("pErrorCode_out");
			if (errorCode != null && !errorCode.isEmpty() && !errorCode.equalsIgnoreCase("") && errorCode.equalsIgnoreCase("0")) {
				try {
					// The five vehicle fields are cleared before the response is read, so values
					// from an earlier lookup never mix with the new ones.
					edittext_vehicle_classification.setText("");
					edittext_vehicle_type.setText("");
					edittext_vehicle_make.setText("");
					edittext_vehicle_model.setText("");
					edittext_year_of_manufacture.setText("");
					WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
					Constants.flaDetailsResponse = flaDetailsResponse;
					// stringval10 to stringval13 of the registration object carry the vehicle type
					// code, make code, model code and manufacturing year, as their use below
					// shows.
					SoapObject regObject = flaDetailsResponse.getObjectParam("pRegObj_out");
					String vehicleTypeCode = flaDetailsResponse.getParam("stringval10", regObject);
					String makeCode = flaDetailsResponse.getParam("stringval11", regObject);
					String modelCode = flaDetailsResponse.getParam("stringval12", regObject);
					String mfYear = flaDetailsResponse.getParam("stringval13", regObject);
					// Stored statically so onApiResponseCall and the commercial branch can match
					// them once their data arrives.
					vehModelcode = modelCode;
					manuyear = mfYear;
					// Customer details are copied only when the customer section is visible, which
					// is generate-PIN mode, and only for a person. Setting the pincode text fires
					// its watcher and starts the address lookup.
					if (textview_customer_details.getVisibility() == View.VISIBLE) {
						String firstName = flaDetailsResponse.getParam("stringval2", regObject);
						String lastName = flaDetailsResponse.getParam("stringval4", regObject);
						String pincode = flaDetailsResponse.getParam("stringval7", regObject);
						String address = flaDetailsResponse.getParam("stringval8", regObject);
						if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
							edittext_first_name.setText(firstName);
							edittext_last_name.setText(lastName);
							edittext_customer_address.setText(address);
							// The pincode field's watcher looks a valid pincode up.
							edittext_pincode.setText(pincode);
						}
					}
					// Type code "21" selects VEHICLE_TYPE[1] and "22" selects VEHICLE_TYPE[0]; the
					// index passed on is that same array index, so setDataForNonCommVeh reapplies
					// that classification through setFields.
					if (vehicleTypeCode != null && !vehicleTypeCode.isEmpty() && vehicleTypeCode.equalsIgnoreCase("21")) {
						edittext_vehicle_classification.setText(MenuItemData.VEHICLE_TYPE[1]);
						setDataForNonCommVeh(1, makeCode, modelCode, mfYear);
					} else if (vehicleTypeCode != null && !vehicleTypeCode.isEmpty() && vehicleTypeCode.equalsIgnoreCase("22")) {
						edittext_vehicle_classification.setText(MenuItemData.VEHICLE_TYPE[0]);
						setDataForNonCommVeh(0, makeCode, modelCode, mfYear);
					} else {
						// For any other code, an empty one leaves the classification empty, while
						// a non-empty one is treated as commercial and matched against the
						// commercial types.
						EditText fieldToClear;
						if (vehicleTypeCode == null || vehicleTypeCode.isEmpty()) {
							fieldToClear = edittext_vehicle_classification;
						} else {
							edittext_vehicle_classification.setText(MenuItemData.VEHICLE_TYPE[2]);
							manufacturedYearLsit = MenuItemData.getTenYearOfManufacture();
							if (manufacturedYearLsit.size() > 0) {
								for (SpinnerData data : manufacturedYearLsit) {
									if (data.getValue().equalsIgnoreCase(manuyear)) {
										edittext_year_of_manufacture.setText(manuyear);
									}
								}
							}
							// Constants.COMMERCIAL_VEHICLE_TYPE was filled by checkRights from
							// getCommercialList. On a matching code the type name is shown, both
							// commercial layouts appear, the sub type is reset, and
							// MyAsyncWSTaskofrFla fetches level 35 makes, then chains to models
							// using makeCode and modelCode.
							ArrayList<BjazWapDataObjWsUser> commercialVehicleTypes = Constants.COMMERCIAL_VEHICLE_TYPE;
							if (commercialVehicleTypes != null && commercialVehicleTypes.size() > 0) {
								for (BjazWapDataObjWsUser user : commercialVehicleTypes) {
									if (user.getKeyName().equalsIgnoreCase(vehicleTypeCode)) {
										Constants.COMMERCIAL_VEHICLE_TYPE_CODE = vehicleTypeCode;
										edittext_vehicle_type.setText(user.getKeyValue());
										// The next assignment but one overwrites this value, so
										// the product code sent is the one for VEHICLE_TYPE[2].
										commercialProductCode = MenuItemData.getVehicleTypeCode(edittext_vehicle_classification.getText().toString());
										// Set before the task starts because the task reads the
										// static level when it runs.
										callFor = 35;
										commercialProductCode = MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[2]);
										til_vehicle_type.setVisibility(View.VISIBLE);
										til_vehicle_sub_type.setVisibility(View.VISIBLE);
										edittext_sub_type.setText("");
										new MyAsyncWSTaskofrFla(PreInspectionActivity.this,
												edittext_vehicle_classification,
												edittext_vehicle_type,
												edittext_vehicle_make,
												edittext_vehicle_model,
												edittext_sub_type, callFor,
												makeCode, modelCode).execute(new String[0][]);
									}
								}
								// Returns whenever the commercial list is non-empty, even when no
								// code matched, so the vehicle type field is cleared only when the
								// list is missing or empty.
								return;
							}
							fieldToClear = edittext_vehicle_type;
						}
						fieldToClear.setText("");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// On failure the server message is toasted and the search parts cleared. Clearing
				// part 4 fires its watcher with empty text, which fails the four-character test,
				// so no new lookup starts.
				Toast.makeText(PreInspectionActivity.this, msg, Toast.LENGTH_LONG).show();
				edittext_search_reg_no_part1.setText("");
				edittext_search_reg_no_part2.setText("");
				edittext_search_reg_no_part3.setText("");
				edittext_search_reg_no_part4.setText("");
			}
		}
	};


	/**
	 * Clears errors on the pincode, state, city, area and mobile layouts only; the address error
	 * is left to its own watcher.
	 */
	private void ResetCustomerDetailsErrorMessage() {
		FieldsValidation.getInstance().disableTILErrorMessage(til_pincode);
		FieldsValidation.getInstance().disableTILErrorMessage(til_select_state);
		FieldsValidation.getInstance().disableTILErrorMessage(til_select_city);
		FieldsValidation.getInstance().disableTILErrorMessage(til_select_area);
		FieldsValidation.getInstance().disableTILErrorMessage(til_customer_mobile_no);
	}

	private void ResetCustomerInstitutionErrorMessage() {
		FieldsValidation.getInstance()
				.disableTILErrorMessage(til_institution_name);

	}

	private void ResetCustomerPersonErrorMessage() {
		FieldsValidation.getInstance().disableTILErrorMessage(til_first_name);
		FieldsValidation.getInstance().disableTILErrorMessage(til_last_name);

	}

	/**
	 * Clears errors on the inspection, registration, classification, make, model, year and
	 * plan-date layouts; the type, sub type and policy errors are not touched here.
	 */
	private void ResetVehicleInspectionErrorMessage() {
		FieldsValidation.getInstance()
				.disableTILErrorMessage(til_inspection_type);
		FieldsValidation.getInstance().disableTILErrorMessage(
				til_veh_registration_no);
		FieldsValidation.getInstance().disableTILErrorMessage(
				til_vehicle_classification);
		FieldsValidation.getInstance()
				.disableTILErrorMessage(til_vehicle_make);
		FieldsValidation.getInstance().disableTILErrorMessage(
				til_vehicle_model);
		FieldsValidation.getInstance().disableTILErrorMessage(
				til_year_of_manufacture);
		FieldsValidation.getInstance().disableTILErrorMessage(
				til_inspection_plan_date);
	}

	/**
	 * Acts only for WebServiceCall.SERVICE_VEHICLE_MAKE; any other code does nothing. The request
	 * uses the four slots prepared by setCridentialWebServiceCall, and its result reaches
	 * onApiResponseCall, which fills model and year from the last registration lookup.
	 */
	public static void callForWebService(Context context, TextInputEditText edittext_vehicle_classification, TextInputEditText edittext_vehicle_make, int VehicleCode) {
		switch (VehicleCode) {
			// case 7 for get All Vehicle Make List
			case WebServiceCall.SERVICE_VEHICLE_MAKE:
				setCridentialWebServiceCall(edittext_vehicle_classification, edittext_vehicle_make, WebServiceCall.SERVICE_VEHICLE_MAKE);

				// Slots 0 and 1 are written again with the values setCridentialWebServiceCall just
				// stored; slots 2 and 3 keep the product code and make text it set.
				Constants.SERVICE_CALL_FILED_VALUE[0] = Constants.SAMPLE_USER_ID; //User Name
				Constants.SERVICE_CALL_FILED_VALUE[1] = Constants.SAMPLE_PASSWORD; //Password
				new GetAllVehicleMakeJSON(context, Constants.SERVICE_CALL_FILED_VALUE[0], Constants.SERVICE_CALL_FILED_VALUE[1], Constants.SERVICE_CALL_FILED_VALUE[2], Constants.SERVICE_CALL_FILED_VALUE[3], onApiResponseCall).getDetails();

				break;
		}
	}

	/**
	 * Shows a searchable picker over the given rows and writes the choice into the static field
	 * matching the edit text id. Nothing is shown for a null or empty list. The context is cast to
	 * both Activity and FragmentActivity, so it must be both.
	 */
	public static void callSearchObject(final Context context,
										TextInputEditText edittext,
										List<SpinnerData> addressSelectionList, final boolean webSerCall, final int VehicleCode) {
		WidgetsUtils.getInstance().hideKeyboard((Activity) context);
		if (addressSelectionList != null && addressSelectionList.size() > 0) {
			SpinnerAutoCompleteDialogFragment.newInstance("Select Type",
					new SpinnerAdapter(context, addressSelectionList),
					new SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener() {
						@Override
						public void onSpinnerDataSelected(SpinnerData data,
														  int editTextId) {
							// Picking a type clears make, model and sub type, since each level is
							// chosen within the one above.
							if (editTextId == R.id.edittext_vehicle_type) {
								edittext_vehicle_type.setText(data.getValue());

								FieldsValidation
										.getInstance()
										.disableTILErrorMessage(til_vehicle_type);

								edittext_vehicle_make.setText("");
								edittext_vehicle_model.setText("");
								edittext_sub_type.setText("");

							}
							// Picking a make clears model and sub type for the same reason.
							if (editTextId == R.id.edittext_vehicle_make) {
								edittext_vehicle_make.setText(data.getValue());

								FieldsValidation
										.getInstance()
										.disableTILErrorMessage(til_vehicle_make);

								edittext_vehicle_model.setText("");
								edittext_sub_type.setText("");


							}
							// Picking a model clears only the sub type.
							if (editTextId == R.id.edittext_vehicle_model) {
								edittext_vehicle_model.setText(data.getValue());

								FieldsValidation
										.getInstance()
										.disableTILErrorMessage(til_vehicle_model);
								edittext_sub_type.setText("");

							}
							if (editTextId == R.id.edittext_sub_type) {
								edittext_sub_type.setText(data.getValue());
								FieldsValidation
										.getInstance()
										.disableTILErrorMessage(
												til_vehicle_sub_type);
							}
							// callForWebService acts only for SERVICE_VEHICLE_MAKE, so other
							// positive codes passed here, like any code of zero or below, start no
							// request.
							if (webSerCall) {
								if (VehicleCode > 0)
									callForWebService(context, edittext_vehicle_classification, edittext_vehicle_make, VehicleCode);
							}
						}
					}, edittext.getId())
					.show(((FragmentActivity) context)
							.getSupportFragmentManager(), "dialog");
		}

	}

	/**
	 * Result of the pincode lookup. The row list argument is not read; setDataInFields fills state
	 * and city from Constants.GEN_ADDRESS_LIST instead.
	 */
	private WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData getAllDataCallback2 = new WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData() {
		@Override
		public void onGetAllData(GenParamClass objRowList) {
			setDataInFields();
		}
	};

	/**
	 * For the chosen level, resolves the codes of the levels above from the texts shown, blanks
	 * the codes below, records the level in callFor and starts MyAsyncWSTask. For example level
	 * 36, a model request, sets the type and make codes and clears the model and sub type codes. A
	 * level outside 34 to 38 does nothing.
	 */
	private static void callWSForCommercialVehicle(Context context, TextInputEditText edittext_vehicle_classification,
												   TextInputEditText edittext_vehicle_type, TextInputEditText edittext_vehicle_make,
												   TextInputEditText edittext_vehicle_model, TextInputEditText edittext_sub_type,
												   int productCode) {

		switch (productCode) {

			case 34:
				// Level 34 starts from scratch, so every stored commercial code, including the
				// misc type code, is cleared.
				Constants.COMMERCIAL_VEHICLE_TYPE_CODE = "";
				Constants.COMMERCIAL_VEHICLE_MAKE_CODE = "";
				Constants.COMMERCIAL_VEHICLE_MODEL_CODE = "";
				Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";
				Constants.COMMERCIAL_VEHICLE_MISCTYPE_CODE = "";

				callFor = 34;
				new MyAsyncWSTask(context, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model, edittext_sub_type, productCode).execute();
				break;
			case 35:
				Constants.COMMERCIAL_VEHICLE_TYPE_CODE = getVehicleTypeCode(edittext_vehicle_type, Constants.COMMERCIAL_VEHICLE_TYPE);
				Constants.COMMERCIAL_VEHICLE_MAKE_CODE = "";
				Constants.COMMERCIAL_VEHICLE_MODEL_CODE = "";
				Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";
				// The saved make list is dropped too, so makes of an earlier type cannot be
				// offered for the new one.
				Constants.COMMERCIAL_VEHICLE_MAKE = null;

				callFor = 35;
				new MyAsyncWSTask(context, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model, edittext_sub_type, productCode).execute();
				break;
			case 36:

				Constants.COMMERCIAL_VEHICLE_TYPE_CODE = getVehicleTypeCode(edittext_vehicle_type, Constants.COMMERCIAL_VEHICLE_TYPE);
				Constants.COMMERCIAL_VEHICLE_MAKE_CODE = getVehicleTypeCode(edittext_vehicle_make, Constants.COMMERCIAL_VEHICLE_MAKE);
				Constants.COMMERCIAL_VEHICLE_MODEL_CODE = "";
				Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";

				callFor = 36;
				new MyAsyncWSTask(context, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model, edittext_sub_type, productCode).execute();
				break;
			case 37:
				Constants.COMMERCIAL_VEHICLE_TYPE_CODE = getVehicleTypeCode(edittext_vehicle_type,
						Constants.COMMERCIAL_VEHICLE_TYPE);
				Constants.COMMERCIAL_VEHICLE_MAKE_CODE = getVehicleTypeCode(edittext_vehicle_make,
						Constants.COMMERCIAL_VEHICLE_MAKE);
				Constants.COMMERCIAL_VEHICLE_MODEL_CODE = getVehicleTypeCode(edittext_vehicle_model,
						Constants.COMMERCIAL_VEHICLE_MODEL);
				Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";

				callFor = 37;
				new MyAsyncWSTask(context, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model, edittext_sub_type, productCode).execute();
				break;
			case 38:
				Constants.COMMERCIAL_VEHICLE_TYPE_CODE = getVehicleTypeCode(edittext_vehicle_type,
						Constants.COMMERCIAL_VEHICLE_TYPE);
				Constants.COMMERCIAL_VEHICLE_MAKE_CODE = getVehicleTypeCode(edittext_vehicle_make,
						Constants.COMMERCIAL_VEHICLE_MAKE);
				Constants.COMMERCIAL_VEHICLE_MODEL_CODE = getVehicleTypeCode(edittext_vehicle_model,
						Constants.COMMERCIAL_VEHICLE_MODEL);
				Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = getVehicleTypeCode(edittext_sub_type,
						Constants.COMMERCIAL_VEHICLE_SUBTYPE);

				callFor = 38;
				new MyAsyncWSTask(context, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model, edittext_sub_type, productCode).execute();
				break;
		}
	}

	/**
	 * Records the product code and level in the static fields the task reads, then starts the
	 * request for that level.
	 */
	private static void commercialVehicleClicked(String productCode, Context context, TextInputEditText edittext_vehicle_classification,
												 TextInputEditText edittext_vehicle_type, TextInputEditText edittext_vehicle_make,
												 TextInputEditText edittext_vehicle_model, TextInputEditText edittext_sub_type, int callingFor) {
		commercialProductCode = productCode;
		callFor = callingFor;
		callWSForCommercialVehicle(context, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model, edittext_sub_type, callingFor);

	}

	/**
	 * The caller must check that Constants.GEN_ADDRESS_LIST is non-null, since its size is read
	 * directly. Each row becomes a picker entry with its index as id, stringval2 as value and
	 * stringval1 as the second text.
	 */
	private void getAddressSelectionList() {
		addressSelectionList = new ArrayList<SpinnerData>();
		for (int i = 0; i < Constants.GEN_ADDRESS_LIST.size(); i++) {
			SpinnerData obj = new SpinnerData(i, Constants.GEN_ADDRESS_LIST
					.get(i).getStringval2(), Constants.GEN_ADDRESS_LIST.get(i)
					.getStringval1());
			addressSelectionList.add(obj);
		}
	}

	/**
	 * True when vehicletypedata equals, ignoring case, any of the first eight
	 * MenuItemData.Commercial_Vehicle entries; the array must hold at least eight.
	 */
	private boolean getChecklistofVehTypes() {
		return vehicletypedata.toString().equalsIgnoreCase(MenuItemData.Commercial_Vehicle[0])
				|| vehicletypedata.toString().equalsIgnoreCase(MenuItemData.Commercial_Vehicle[1])
				|| vehicletypedata.toString().equalsIgnoreCase(MenuItemData.Commercial_Vehicle[2])
				|| vehicletypedata.toString().equalsIgnoreCase(MenuItemData.Commercial_Vehicle[3])
				|| vehicletypedata.toString().equalsIgnoreCase(MenuItemData.Commercial_Vehicle[4])
				|| vehicletypedata.toString().equalsIgnoreCase(MenuItemData.Commercial_Vehicle[5])
				|| vehicletypedata.toString().equalsIgnoreCase(MenuItemData.Commercial_Vehicle[6])
				|| vehicletypedata.toString().equalsIgnoreCase(MenuItemData.Commercial_Vehicle[7]);
	}

	/**
	 * Starts the pincode lookup. getDeviceId needs the phone-state permission; its value is kept
	 * in Constants.MOB_IMEI while the request carries imeiNo. The flag test uses ==, so it matches
	 * only the same String instance taken from MenuItemData.GEN_WEB_SERV_FLAG; after
	 * setcallPincodeWebserviceparam the pin code is sent. Data goes to getAllDataCallback2 and
	 * messages to phandler.
	 */
	private void callWapAfterLoginGetAllDataWS() {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		Constants.MOB_IMEI = deviceId;
		String imeiNo = "352816052576496";
		WapAfterLoginGetAllDataJSON getAllDataRequest = new WapAfterLoginGetAllDataJSON(
				PreInspectionActivity.this, Constants.SAMPLE_USER_ID,
				Constants.SAMPLE_PASSWORD, imeiNo, Constants.GEN_WEB_SERV_FLAG,
				(Constants.GEN_WEB_SERV_FLAG == MenuItemData.GEN_WEB_SERV_FLAG[0]) ? "ANYTHING"
						: Constants.GEN_REQ_PIN_CODE, getAllDataCallback2,
				phandler);
		getAllDataRequest.getDetails();

	}

	/**
	 * Passes the data loaded by callWebserviceForVehicleMake on to callUpdateTask.
	 */
	private WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData getAllDataCallback = new WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData() {
		@Override
		public void onGetAllData(GenParamClass objRowList) {
			callUpdateTask(objRowList);
		}
	};

	/**
	 * Sets the first GEN_WEB_SERV_FLAG value, so the ternary sends "ANYTHING" instead of a pin
	 * code. No message handler is given, and the data reaches callUpdateTask through
	 * getAllDataCallback. It is called only once the permission is held, or below Android 6.0.
	 */
	private void callWebserviceForVehicleMake() {
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		Constants.MOB_IMEI = deviceId;
		String imeiNo = "352816052576496";
		Constants.GEN_WEB_SERV_FLAG = MenuItemData.GEN_WEB_SERV_FLAG[0];

		WapAfterLoginGetAllDataJSON getAllDataRequest = new WapAfterLoginGetAllDataJSON(PreInspectionActivity.this, Constants.SAMPLE_USER_ID, Constants.SAMPLE_PASSWORD, imeiNo, Constants.GEN_WEB_SERV_FLAG, (Constants.GEN_WEB_SERV_FLAG == MenuItemData.GEN_WEB_SERV_FLAG[0]) ? "ANYTHING" : Constants.GEN_REQ_PIN_CODE, getAllDataCallback, null);
		getAllDataRequest.getDetails();
	}

	/**
	 * Runs UpdateTask with the loaded data and Constants.MOB_IMEI, so the device id read just
	 * before the load is the one used.
	 */
	private void callUpdateTask(GenParamClass gpc) {
		UpdateTask task = new UpdateTask(PreInspectionActivity.this, gpc);
		task.execute(Constants.MOB_IMEI);
	}

	/**
	 * Turns null, empty, the text "null" in any case, and " null " with one space each side into
	 * an empty string; anything else is returned unchanged. For example "NULL" gives "" while "MH"
	 * comes back as is.
	 */
	private String checkRegnParts(String regPart) {
		String retValue = "";
		if (regPart != null && !regPart.equals("")
				&& !regPart.equalsIgnoreCase("null")
				&& !regPart.equalsIgnoreCase(" null ")) {
			retValue = regPart;
		}
		return retValue;
	}

	/**
	 * Copies the ten commercial codes into Constants.COMMERCIAL_VEHICLE_TYPE and sends one rights
	 * check per code, collecting granted codes in rightsArr. The call at the end classifies with
	 * whatever rightsArr holds then; when it is empty only two classes are offered, and each later
	 * callback reruns the classification once update is true.
	 */
	public static void checkRights(final Context context) {
		final ArrayList<BjazWapDataObjWsUser> rightsArr = new ArrayList<>();
		ArrayList<BjazWapDataObjWsUser> commercialList = getCommercialList();
		Constants.COMMERCIAL_VEHICLE_TYPE = new ArrayList<>();
		for (BjazWapDataObjWsUser data : commercialList) {
			Constants.COMMERCIAL_VEHICLE_TYPE.add(data);
		}
		for (int i = 0; i < commercialList.size(); i++) {
			final BjazWapDataObjWsUser obj = commercialList.get(i);
			obj.getKeyValue();
			String RequestProdCode = obj.getKeyName();
			// Every entry of getCommercialList has a non-empty code, so each one gets a rights
			// check.
			if (RequestProdCode != null && RequestProdCode.length() > 0) {
				new CheckVehicleRightsXML(context, Constants.USER_ID,
						RequestProdCode, new CheckVehicleRightsXML.IOnVehicleRightsCheck() {
					@Override
					public void onRightsCheck(String VehicleRight, boolean hasRight) {
						if (hasRight) {
							rightsArr.add(obj);
							update = true;
						}
						if (update)
							setVehicleClassification(rightsArr);
					}
				});
			}

		}
		setVehicleClassification(rightsArr);
	}

	// Shows the given message before returning to login, or asks to confirm exit
	public static void exitApplication(final Context context, String msg) {
		// With a message, the OK button clears FOR_CUSTOMER_DTLS_FLAG and opens the login screen.
		// Without one, the user confirms, the stored preferences are reset and the context, which
		// must be an Activity, is finished.
		if (msg != null && msg.length() > 0) {
			CustomAlertDailog.getInstance().showMsg(context, msg,
					new CustomAlertDailog.CustomAlertViewListener() {
						@Override
						public void onClick(View view) {
							CustomAlertDailog.getInstance().dismisDailog();
							Constants.FOR_CUSTOMER_DTLS_FLAG = "";
							Functionalities.getInstance().launchScreen(context,
									LoginActivity.class);
						}
					}, CustomAlertDailog.ALERT_OK);

		} else {
			CustomAlertDailog.getInstance().showMsg(
					context,
					"Do you really want to Exit?",
					new CustomAlertDailog.CustomAlertViewListener() {
						@Override
						public void onClick(View view) {
							CustomAlertDailog.getInstance().dismisDailog();
							Constants.FOR_CUSTOMER_DTLS_FLAG = "";
							removePreference(context);
							exitFromApplication(context);
						}
					}, CustomAlertDailog.ALERT_OK_CANCEL);
		}

	}
	// for exit the application
	private static void exitFromApplication(Context mContext) {
		((Activity) mContext).finish();
	}

    /**
     * Inflated fresh on each policy-field tap. Part 1 is fixed to "OG" and not focusable, part 2
     * defaults to the third previous year when more than two exist, and part 4 to the first
     * product type. Parts 2 and 4 open pickers whose choice comes back through
     * onSpinnerDataSelected.
     */
    private void launchPolcicyNumberDialog(Context context, View layout, String mPolicyNumber) {
        textview_policy_number = (TextView) layout.findViewById(R.id.textview_policy_number);


        edittext_policy_no_part1 = layout.findViewById(R.id.edittext_policy_no_part1);
        edittext_policy_no_part1.setFocusable(false);
        edittext_policy_no_part1.setText("OG");
        edittext_policy_no_part2 = layout.findViewById(R.id.edittext_policy_no_part2);
        edittext_policy_no_part3 = layout.findViewById(R.id.edittext_policy_no_part3);
        edittext_policy_no_part4 = layout.findViewById(R.id.edittext_policy_no_part4);
        edittext_policy_no_part5  = layout.findViewById(R.id.edittext_policy_no_part5);

        if(previousPolYearsList != null && previousPolYearsList.size() > 2) {
            edittext_policy_no_part2.setText(previousPolYearsList.get(2).getValue());
            edittext_policy_no_part3.requestFocus();
        }

        if(productTypeList != null && productTypeList.size()>0) {
            edittext_policy_no_part4.setText(productTypeList.get(0).getValue());
        }

        edittext_policy_no_part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                SpinnerAdapter productTypesAdapter = new SpinnerAdapter(PreInspectionActivity.this, previousPolYearsList);
                showListDialog("Select Year", productTypesAdapter, R.id.edittext_policy_no_part2);
            }
        });
        edittext_policy_no_part4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                SpinnerAdapter productTypesAdapter = new SpinnerAdapter(PreInspectionActivity.this, productTypeList);
                showListDialog("Select Product Type", productTypesAdapter, R.id.edittext_policy_no_part4);
            }
        });

        // Once part 3 holds more than three characters, part 5 is seeded with the text_hint_0000
        // string and focused with the cursor at 4, which needs that string to be at least four
        // characters long.
        edittext_policy_no_part3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String policyNoPart3 = StringHelper2.getTrimmedText(edittext_policy_no_part3);
                if(!FieldsValidation.getInstance().isEmpty(edittext_policy_no_part3) && policyNoPart3.length() > 3) {
                    edittext_policy_no_part5.setText(getResources().getString(R.string.text_hint_0000));
                    edittext_policy_no_part5.setSelection(4);
                    edittext_policy_no_part5.requestFocus();
                }
            }
        });
        // Same seeding of part 5 when part 4, usually set from the product picker, reaches four
        // characters.
        edittext_policy_no_part4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String policyNoPart4 = StringHelper2.getTrimmedText(edittext_policy_no_part4);
                if(!FieldsValidation.getInstance().isEmpty(edittext_policy_no_part4) && policyNoPart4.length() > 3) {
                    edittext_policy_no_part5.setText(getResources().getString(R.string.text_hint_0000));
                    edittext_policy_no_part5.setSelection(4);
                    edittext_policy_no_part5.requestFocus();
                }
            }
        });

        Button btn_search_cancel = (Button) layout.findViewById(R.id.btn_policy_search_dialog_cancel);
        btn_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });


        // On a valid number the parts join with dashes, for example "OG", "22", "1234", "1801" and
        // "00012345" give "OG-22-1234-1801-00012345"; the dialog closes and the policy field's
        // error is cleared.
        Button btn_submit = (Button) layout.findViewById(R.id.button_policy_search);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getClaimNumberValues()) {
                    String ftnPol = part1 + "-" + part2 + "-" + part3+ "-" + part4 + "-" + part5 ;
                    if(alertDialog!=null && alertDialog.isShowing()){
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    edittext_vehicle_policy_no.setText(ftnPol);
                    til_vehicle_policy_no.setError(null);
                    til_vehicle_policy_no.setErrorEnabled(false);
                }else if(validPolicyNo != null && !validPolicyNo.equals("") && validPolicyNo.equalsIgnoreCase("Y")){
                    // This generic toast follows only a plain length failure; the specific checks
                    // already toasted and set validPolicyNo to "N".
                    CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Enter valid Policy Number", Toast.LENGTH_SHORT);
                }

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setCancelable(false);
        // Shown only when no other dialog is tracked in alertDialog; otherwise the layout is
        // prepared but not shown.
        if(alertDialog == null) {
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Reads the five parts and checks them in order: an empty part 3 fails, a four-character part
     * 3 starting with "0" fails, and an eight-character part 5 ending in "0000" fails. Otherwise
     * validPolicyNo becomes "Y" and the minimum lengths 2, 2, 4, 4 and 8 decide, so a part 5 of
     * "1234" returns false with validPolicyNo still "Y".
     */
    private boolean getClaimNumberValues(){
        part1 = StringHelper2.getTrimmedText(edittext_policy_no_part1);
        part2 = StringHelper2.getTrimmedText(edittext_policy_no_part2);
        part3 = StringHelper2.getTrimmedText(edittext_policy_no_part3);
        part4 = StringHelper2.getTrimmedText(edittext_policy_no_part4);
        part5 = StringHelper2.getTrimmedText(edittext_policy_no_part5);

        if(part3 != null && !part3.equals("")) {
            if(part3 != null && part3.length() == 4 && part3.startsWith("0")) {
                validPolicyNo = "N";
                CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Enter valid Policy Number Part 3", Toast.LENGTH_SHORT);
                return false;
            }else if(part5 != null && part5.length() == 8 && part5.endsWith("0000")) {
                CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Enter valid Policy Number Part 5", Toast.LENGTH_SHORT);
                validPolicyNo = "N";
                return false;
            }else {
                validPolicyNo = "Y";
                return (!part1.equals("") && part1.length() >= 2 && !part2.equals("") && part2.length() >= 2
                        && !part3.equals("") && part3.length() >= 4 && !part4.equals("") && part4.length() >= 4
                        && !part5.equals("") && part5.length() >= 8);
            }
        }else {
            validPolicyNo = "N";
            CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Enter Policy Number Part 3", Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * An empty number does nothing. Otherwise a new ProgressDialog is kept in pDialog and the
     * lookup is built with iOnGetPinRegDtls as its callback; only the constructor is called here.
     */
    private void getFLADtls(String ftnPol) {
        if (ftnPol.length() > 0) {
            pDialog = new ProgressDialog(this);
            new GetPinRegDtls(this, ftnPol, iOnGetPinRegDtls);
        }
    }


    /**
     * Loads the vehicle makes when the phone state permission is granted, otherwise requests it.
     */
    private void requestPermission(){

        // Request code 100 matches the checks in onRequestPermissionsResult and onActivityResult,
        // which both lead back here.
        if(PermissionUtil.hasPermission(PreInspectionActivity.this, Manifest.permission.READ_PHONE_STATE)){
            callWebserviceForVehicleMake();
        }else {
            PermissionUtil.requestPermission(PreInspectionActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }

    /**
     * The prefix ends in two spaces before the user id, which is empty when getUserIdDB fails.
     */
    public static String getLoggedInUsr(Context ctx) {
        return StringHelper2.newStringBuilder("Logged In As  ").append(getUserIdDB(ctx)).toString();
    }

    /**
     * Reads the user id stored under DBDATA.KEY_ARRAY[1]. A null or blank id shows the exit dialog
     * and returns an empty string, so the caller goes on running with "" while that dialog is
     * open.
     */
    public static String getUserIdDB(Context ctx) {
        DatabaseHandler db = new DatabaseHandler(ctx);
        String userId = db.getData(DBDATA.KEY_ARRAY[1]).getValue();
        if (userId == null || userId.trim().length() == 0) {
            exitApplication(ctx, "Due to technical issue we are not able to proceed. \nPlease try again.");
            userId = "";
        }
        return userId;
    }

    /**
     * Maps the classification text to its code and loads makes from the local store:
     * VEHICLE_TYPE[0] reads GEN_UTILS_KEY[5] and VEHICLE_TYPE[1] reads GEN_UTILS_KEY[4], each also
     * setting vehicleTypeFlag. Any other class returns vehList exactly as passed, with
     * vehicleTypeFlag unchanged.
     */
    public static ArrayList<BjazWapDataObjWsUser> getVehiclMakeFromDb(String PLCVEHTYP, ArrayList<BjazWapDataObjWsUser> vehList, GenUtiDAO rs) {
        String vehType = MenuItemData.getVehicleTypeCode(PLCVEHTYP);
        if (vehType.equals(MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[0]))) {
            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[0]);
            vehList = rs.getDataFromKey(DBDATA.GEN_UTILS_KEY[5]);
        } else if (vehType.equals(MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[1]))) {
            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[1]);
            vehList = rs.getDataFromKey(DBDATA.GEN_UTILS_KEY[4]);
        }
        return vehList;
    }


    /**
     * Commercial vehicle class codes with their names.
     */
    private static ArrayList<BjazWapDataObjWsUser> getCommercialList(){
        // A new list on each call, so checkRights can copy its entries freely; these codes are
        // what the registration lookup matches and what CheckVehicleRightsXML checks.
        ArrayList<BjazWapDataObjWsUser> list = new ArrayList<>();
        list.add(new BjazWapDataObjWsUser("23","Goods Carrying"));
        list.add(new BjazWapDataObjWsUser("25","Goods Carrying  - 3 Wheel"));
        list.add(new BjazWapDataObjWsUser("27","Taxi"));
        list.add(new BjazWapDataObjWsUser("28","Passenger Carrying - 3 Wheel"));
        list.add(new BjazWapDataObjWsUser("29","Passenger Carrying - 4 Wh & CC> 6 And 3 Wh & CC>17"));
        list.add(new BjazWapDataObjWsUser("31","Passenger Carrying - 2 Wheeler"));
        list.add(new BjazWapDataObjWsUser("34","Miscellaneous & Special Types Of Vehicles"));
        list.add(new BjazWapDataObjWsUser("35","Tractor"));
        list.add(new BjazWapDataObjWsUser("38","E Rickshaw - Passenger Carrying"));
        list.add(new BjazWapDataObjWsUser("39","E Cart - Goods Carrying  - 3 Wheel"));
        return list;
    }

    /**
     * The first two classes must match their text exactly and take VEHICLE_PRODUCT_CODE[0] or [1];
     * otherwise a commercial class reported by checkCommercial supplies its code through the
     * buffer; anything else yields null, which then lands in slot 2 of the make request.
     */
    public static String getFourDigitProductCode(TextInputEditText vlcty){
        String productCode = null;
        AtomicBoolean isItemSelected = new AtomicBoolean(false);
        StringBuffer selectedProductCode = new StringBuffer();
        boolean reuslt = MenuItemData.checkCommercial(isItemSelected, selectedProductCode, vlcty, null);
        if(StringHelper2.getTrimmedText(vlcty).equals(MenuItemData.VEHICLE_TYPE[0])) {
            productCode = MenuItemData.VEHICLE_PRODUCT_CODE[0];
        }else  if(StringHelper2.getTrimmedText(vlcty).equals(MenuItemData.VEHICLE_TYPE[1])) {
            productCode = MenuItemData.VEHICLE_PRODUCT_CODE[1];
        }else  if(reuslt && isItemSelected.get()) {
            productCode = selectedProductCode.toString();
        }
        return productCode;
    }

    /**
     * Built once; later calls return the cached list even if the years change. Four entries are
     * read, so getPrevPolYears must return at least four values.
     */
    private List<SpinnerData> getPreviousPolYearList(){
        String[] arrPrevPolYears = Functionalities.getPrevPolYears();

        if(previousPolYearsList == null && arrPrevPolYears!=null && arrPrevPolYears.length > 0){
            previousPolYearsList = new ArrayList<SpinnerData>();
            previousPolYearsList.add(new SpinnerData(0, arrPrevPolYears[0]));
            previousPolYearsList.add(new SpinnerData(1, arrPrevPolYears[1]));
            previousPolYearsList.add(new SpinnerData(2, arrPrevPolYears[2]));
            previousPolYearsList.add(new SpinnerData(3, arrPrevPolYears[3]));
        }
        return previousPolYearsList;
    }

    /**
     * Fourteen entries with ids 0 to 13, built once; dropValsMotor must hold at least fourteen
     * values.
     */
    private List<SpinnerData> getProductTypeList(){
        if(productTypeList == null){
            if(MenuItemData.dropValsMotor!=null && MenuItemData.dropValsMotor.length > 0){
                productTypeList = new ArrayList<SpinnerData>();
                productTypeList.add(new SpinnerData(0, MenuItemData.dropValsMotor[0]));
                productTypeList.add(new SpinnerData(1, MenuItemData.dropValsMotor[1]));
                productTypeList.add(new SpinnerData(2, MenuItemData.dropValsMotor[2]));
                productTypeList.add(new SpinnerData(3, MenuItemData.dropValsMotor[3]));
                productTypeList.add(new SpinnerData(4, MenuItemData.dropValsMotor[4]));
                productTypeList.add(new SpinnerData(5, MenuItemData.dropValsMotor[5]));
                productTypeList.add(new SpinnerData(6, MenuItemData.dropValsMotor[6]));
                productTypeList.add(new SpinnerData(7, MenuItemData.dropValsMotor[7]));
                productTypeList.add(new SpinnerData(8, MenuItemData.dropValsMotor[8]));
                productTypeList.add(new SpinnerData(9, MenuItemData.dropValsMotor[9]));
                productTypeList.add(new SpinnerData(10, MenuItemData.dropValsMotor[10]));
                productTypeList.add(new SpinnerData(11, MenuItemData.dropValsMotor[11]));
                productTypeList.add(new SpinnerData(12, MenuItemData.dropValsMotor[12]));
                productTypeList.add(new SpinnerData(13, MenuItemData.dropValsMotor[13]));
            }
        }
        return productTypeList;
    }


    /**
     * Ids run from 1 to 7, not from 0, and onSpinnerDataSelected stores the id as
     * Constants.INSPECTION_TYPE_VALUE, so picking INSPECTION_TYPE[0] sends "1".
     */
    private List<SpinnerData> getInspectionTypeList(){
        if(inspectionTypeList == null){
            inspectionTypeList = new ArrayList<SpinnerData>();
            inspectionTypeList.add(new SpinnerData(1, Constants.INSPECTION_TYPE[0]));
            inspectionTypeList.add(new SpinnerData(2, Constants.INSPECTION_TYPE[1]));
            inspectionTypeList.add(new SpinnerData(3, Constants.INSPECTION_TYPE[2]));
            inspectionTypeList.add(new SpinnerData(4, Constants.INSPECTION_TYPE[3]));
            inspectionTypeList.add(new SpinnerData(5, Constants.INSPECTION_TYPE[4]));
            inspectionTypeList.add(new SpinnerData(6, Constants.INSPECTION_TYPE[5]));
            inspectionTypeList.add(new SpinnerData(7, Constants.INSPECTION_TYPE[6]));
        }
        return inspectionTypeList;
    }


    /**
     * Reverse lookup from the shown value to its key: the trimmed text must equal a keyValue
     * exactly, case included, and the first match wins. A null or empty list, empty text or no
     * match gives "". For example with ("23", "Goods Carrying") in the list and that text shown,
     * the result is "23".
     */
    private static String getVehicleTypeCode(TextInputEditText vlcValue, ArrayList<BjazWapDataObjWsUser> vehList){
        if(vehList!=null && vehList.size() > 0) {
            String vehType = StringHelper2.getTrimmedText(vlcValue);
            if (vehType != null && !vehType.equals("")) {

                for(int i=0; i<vehList.size(); i++){
                    BjazWapDataObjWsUser vList = vehList.get(i);
                    if(vList.getKeyValue().equals(vehType)){
                        return vList.getKeyName();
                    }
                }

            }
        }
        return "";
    }


    /**
     * Collects the two-digit classification code that checkTwoDigitCode appends to the buffer, or
     * "" when nothing is appended.
     */
    private String getVlcType(){
        StringBuffer selectedProductCode = new StringBuffer();
        MenuItemData.checkTwoDigitCode(selectedProductCode, edittext_vehicle_classification, null);
        return selectedProductCode.toString();
    }

    /**
     * Drops the WEBCALL entry and resets VALIDATED to false, both stored through
     * PreferenceConnector.
     */
    public static void removePreference(Context ctx) {
        PreferenceConnector.getEditor(ctx).remove("WEBCALL").commit();
        PreInspectionActivity.setPreferenceValidateFalse(ctx);
    }


    /**
     * Ids are array indices. With the initial one-slot array the picker would offer a single entry
     * with a null label until checkRights has set the classes.
     */
    private List<SpinnerData> getVehicleTypeList(){
        if(actualVehicleTypes != null){
            vehicleTypeList = new ArrayList<SpinnerData>();

            for(int i=0; i<actualVehicleTypes.length; i++)
                vehicleTypeList.add(new SpinnerData(i, actualVehicleTypes[i]));

        }
        return vehicleTypeList;
    }

    /**
     * The errors are disabled after the texts are cleared, because clearing fires the name,
     * address, pincode and mobile watchers, which set errors on empty text. Institution name and
     * the second mobile number are not cleared here.
     */
    private void resetCustomerDetailsFieldValues(){
            edittext_first_name.getText().clear();
            edittext_last_name.getText().clear();
            edittext_customer_address.getText().clear();
            edittext_pincode.getText().clear();
            edittext_select_state.getText().clear();
            edittext_select_city.getText().clear();
            edittext_select_area.getText().clear();
            edittext_customer_mobile_no.getText().clear();

            FieldsValidation.getInstance().disableTILErrorMessage(til_first_name);
            FieldsValidation.getInstance().disableTILErrorMessage(til_last_name);
            FieldsValidation.getInstance().disableTILErrorMessage(til_customer_address);
            FieldsValidation.getInstance().disableTILErrorMessage(til_customer_address);
            FieldsValidation.getInstance().disableTILErrorMessage(til_pincode);
            FieldsValidation.getInstance().disableTILErrorMessage(til_select_state);
            FieldsValidation.getInstance().disableTILErrorMessage(til_select_city);
            FieldsValidation.getInstance().disableTILErrorMessage(til_select_area);
            FieldsValidation.getInstance().disableTILErrorMessage(til_customer_mobile_no);
    }
    /**
     * Also clears the stored registration parts in Constants. Clearing remarks fires its watcher,
     * which sets an error that the later disable call removes; clearing search part 4 fires its
     * watcher with empty text, which starts no lookup.
     */
    private void resetVehicleAndInspectionFieldValues(){
            edittext_inspection_type.getText().clear();
            edittext_vehicle_policy_no.getText().clear();
            edittext_vehicle_classification.getText().clear();
            edittext_vehicle_type.getText().clear();
            edittext_vehicle_make.getText().clear();
            edittext_vehicle_model.getText().clear();
            edittext_sub_type.getText().clear();
            edittext_year_of_manufacture.getText().clear();
            edittext_remarks.getText().clear();
            edittext_odometer_reading.getText().clear();
            edittext_search_reg_no_part1.getText().clear();
            edittext_search_reg_no_part2.getText().clear();
            edittext_search_reg_no_part3.getText().clear();
            edittext_search_reg_no_part4.getText().clear();
            edittext_inspection_plan_date.getText().clear();


            Constants.STRING_REG_NO_PART1 = "";
            Constants.STRING_REG_NO_PART2 = "";
            Constants.STRING_REG_NO_PART3 = "";
            Constants.STRING_REG_NO_PART4 = "";


            FieldsValidation.getInstance().disableTILErrorMessage(til_inspection_type);
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_policy_no);
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_classification);
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_type);
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_make);
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_model);
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_sub_type);
            FieldsValidation.getInstance().disableTILErrorMessage(til_year_of_manufacture);
            FieldsValidation.getInstance().disableTILErrorMessage(til_remarks);
            FieldsValidation.getInstance().disableTILErrorMessage(til_odometer_reading);
            FieldsValidation.getInstance().disableTILErrorMessage(til_inspection_plan_date);
    }

    /**
     * For the make service builds a new four-slot array: user id, password, the four-digit product
     * code and the make text. Slot 3 stays null when the make is empty, and slot 2 is null for an
     * unrecognised class. Other codes leave the array as it was.
     */
    public static void setCridentialWebServiceCall(TextInputEditText et_vehicle_classification, TextInputEditText et_vehicle_make, int code) {
        if(code == WebServiceCall.SERVICE_VEHICLE_MAKE) {
            Constants.SERVICE_CALL_FILED_VALUE = new String[4];
            Constants.SERVICE_CALL_FILED_VALUE[0] = Constants.SAMPLE_USER_ID;
            Constants.SERVICE_CALL_FILED_VALUE[1] = Constants.SAMPLE_PASSWORD;
            Constants.SERVICE_CALL_FILED_VALUE[2] = getFourDigitProductCode(et_vehicle_classification);
            if(et_vehicle_make.getText() != null && !"".equals(et_vehicle_make.getText().toString().trim())) {
                Constants.SERVICE_CALL_FILED_VALUE[3] = StringHelper2.getTrimmedText(et_vehicle_make);
            }
        }
    }

    /**
     * Called by the registration lookup with index 0 or 1, with unRegName receiving the make code.
     * Each make whose key matches, ignoring case, sets the make text and then setFields, which
     * starts the make service; an empty or missing list clears the make.
     */
    private void setDataForNonCommVeh(int index,String unRegName, String toastBundle, String regnFlag) {
        VEHICLE_MAKE_LIST = getVehiclMakeFromDb(StringHelper2.getTrimmedText(edittext_vehicle_classification), VEHICLE_MAKE_LIST, genUtiDAO);

        if(VEHICLE_MAKE_LIST != null && VEHICLE_MAKE_LIST.size() > 0){
            for (BjazWapDataObjWsUser objWPerson : VEHICLE_MAKE_LIST) {
                if(objWPerson.getKeyName().equalsIgnoreCase(unRegName)) {
                    edittext_vehicle_make.setText(objWPerson.getKeyValue());
                    setFields(MenuItemData.VEHICLE_TYPE[index], edittext_vehicle_classification, toastBundle, regnFlag);
                }
            }
        }
        else {
            edittext_vehicle_make.setText("");
        }
    }

    /**
     * Acts only for the classification field: sets its text, shows the type and sub type layouts
     * for commercial classes and hides them otherwise, sets vehicleTypeFlag, then calls the make
     * service, whose result fills model and year through onApiResponseCall.
     */
    private void setFields(String vehicleType, View view, String toastBundle, String regnFlag) {
        if (view.getId() == R.id.edittext_vehicle_classification) {
            edittext_vehicle_classification.setText(vehicleType);
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_classification);

            AtomicBoolean comm = new AtomicBoolean(false);
            boolean isCommercial = MenuItemData.checkCommercial(comm, new StringBuffer(), edittext_vehicle_classification, null)
                    && comm.get();
            if (isCommercial) {
                commercialProductCode = MenuItemData.getVehicleTypeCode(vehicleType);
                til_vehicle_type.setVisibility(View.VISIBLE);

            } else {
                til_vehicle_type.setVisibility(View.GONE);
            }

            if (isCommercial) {
                til_vehicle_sub_type.setVisibility(View.VISIBLE);

            } else {
                til_vehicle_sub_type.setVisibility(View.GONE);
            }

            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(vehicleType);

                callForWebService(PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_make, WebServiceCall.SERVICE_VEHICLE_MAKE);

        }
    }

    public static void setPreferenceValidateFalse(Context context){
        PreferenceConnector.writeBoolean(context, "VALIDATED", false);
    }



    /**
     * Any granted commercial code offers all three classes, none offers the first two; for example
     * one granted code gives VEHICLE_TYPE[0] to [2]. The array is replaced rather than edited, so
     * picker rows built earlier keep their old entries.
     */
    private static void setVehicleClassification(ArrayList<BjazWapDataObjWsUser> vehicleClassList) {
         if (vehicleClassList.size() > 0) {
                  actualVehicleTypes = new String[3];
                  actualVehicleTypes[0] = MenuItemData.VEHICLE_TYPE[0];
                  actualVehicleTypes[1] = MenuItemData.VEHICLE_TYPE[1];
                  actualVehicleTypes[2] = MenuItemData.VEHICLE_TYPE[2];
              }
              else {
                  actualVehicleTypes = new String[2];
                  actualVehicleTypes[0] = MenuItemData.VEHICLE_TYPE[0];
                  actualVehicleTypes[1] = MenuItemData.VEHICLE_TYPE[1];
              }
    }

    /**
     * Custom dialog for entering the vehicle registration number
     */
    private void showCustomDialog() {

        // Inflated fresh each time the dialog opens, and applyTextswitcher is applied to its new
        // parts.
        inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialogbox_vehicle_reg_no, null);

        RegNoPart1 = (TextInputEditText) dialogView.findViewById(R.id.veh_reg_noET_data_col1);
        RegNoPart2 = (TextInputEditText) dialogView.findViewById(R.id.veh_reg_noET_data_col2);
        RegNoPart3 = (TextInputEditText) dialogView.findViewById(R.id.veh_reg_noET_data_col3);
        RegNoPart4 = (TextInputEditText) dialogView.findViewById(R.id.veh_reg_noET_data_col4);
        Registration.applyTextswitcher(RegNoPart1, RegNoPart2, RegNoPart3, RegNoPart4);

        ((Button) dialogView.findViewById(R.id.btn_reg_no_dialog_cancel)).setVisibility(View.VISIBLE);

        //dialog cancel button
        ((Button) dialogView.findViewById(R.id.btn_reg_no_dialog_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( alertDialog != null && alertDialog.isShowing() ){
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });

        //dialog submit button
        ((Button) dialogView.findViewById(R.id.polSubmitBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On a valid number the four parts go into Constants.STRING_REG_NO_PART1 to PART4
                // through checkRegnParts and the dialog closes; on failure it stays open.
                if (validateRegNo()) {
                    Constants.STRING_REG_NO_PART1 = checkRegnParts(StringHelper2.getTrimmedText(RegNoPart1));
                    Constants.STRING_REG_NO_PART2 = checkRegnParts(StringHelper2.getTrimmedText(RegNoPart2));
                    Constants.STRING_REG_NO_PART3 = checkRegnParts(StringHelper2.getTrimmedText(RegNoPart3));
                    Constants.STRING_REG_NO_PART4 = checkRegnParts(StringHelper2.getTrimmedText(RegNoPart4));

                    String value1 = Constants.STRING_REG_NO_PART1;
                    String value2 = Constants.STRING_REG_NO_PART2;
                    String value3 = Constants.STRING_REG_NO_PART3;
                    String value4 = Constants.STRING_REG_NO_PART4;


                    if( alertDialog != null && alertDialog.isShowing() ){
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                }
            }
        });

        // Built on every call but shown only when no other dialog is tracked in alertDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(PreInspectionActivity.this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        //show dialog
        if( alertDialog == null ) {
            alertDialog = builder.create();
            alertDialog.show();
        }

    }

    /**
     * Asks how to proceed once generate-PIN validation passed. Both choices set
     * Constants.CUSTOMER_SELF_INSPECT_FLAG, "Y" for customer pre-inspection and "N" for generate
     * pin, before callWebServiceForGeneratePin; the cancel button only closes the dialog. Errors
     * while building are logged.
     */
    private void showCustomerPreInspectionDialog() {

        View dialogView = null;
        try {
            dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_two_buttons_new, null);

            TextView textView_dialog_heading = (TextView) dialogView.findViewById(R.id.textview_dialog_heading);
            textView_dialog_heading.setText("iPin");

            ((TextView) dialogView.findViewById(R.id.textview_custom_dailog_message)).setText("Please choose an option to proceed..");

            ((Button) dialogView.findViewById(R.id.btn_choose_dialog_cancel)).setVisibility(View.VISIBLE);

            ((Button) dialogView.findViewById(R.id.btn_choose_dialog_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                }
            });

            // The view with the cancel id carries the customer pre-inspection label and action,
            // and sends "Y".
            TextView textview_custom_dailog_cancel = (TextView) dialogView.findViewById(R.id.textview_custom_dailog_cancel);
            textview_custom_dailog_cancel.setText(getResources().getString(R.string.text_customer_pre_inspect));
            textview_custom_dailog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }

                        Constants.CUSTOMER_SELF_INSPECT_FLAG = "Y";
                        callWebServiceForGeneratePin();

                }
            });

            // The OK view carries the generate-pin label and sends "N".
            TextView textview_custom_dailog_ok = (TextView) dialogView.findViewById(R.id.btn_custom_dailog_ok);
            textview_custom_dailog_ok.setText(getResources().getString(R.string.text_generate_pin));
            textview_custom_dailog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }

                        Constants.CUSTOMER_SELF_INSPECT_FLAG = "N";
                        callWebServiceForGeneratePin();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(PreInspectionActivity.this);
            builder.setView(dialogView);
            builder.setCancelable(false);

            if (alertDialog == null) {
                alertDialog = builder.create();
                alertDialog.show();
            }
        }
        catch(Exception e){
            IPinApplication.fabricLog(e);
        }

    }

    /**
     * Passing this activity as listener routes every choice to onSpinnerDataSelected, with code as
     * the view id.
     */
    private void showListDialog(String title, SpinnerAdapter adapter, int code) {
        SpinnerAutoCompleteDialogFragment.newInstance(title, adapter, this, code).show(getSupportFragmentManager(), "dialog");
    }


    /**
     * msg is the new pin number, shown after the thank-you text. The dialog cannot be cancelled;
     * its button stores the vehicle type code in vehicleTypeFlag, opens
     * PinGenerationResultActivity with it as EXTRA_VEHICLE_TYPE_CODE and finishes this screen.
     */
    private void showPreviousPolicyCopyMessage(String msg, final String vehicleTypeCodeRes) {
        CustomAlertDailog.getInstance().initializeContext(PreInspectionActivity.this);
        CustomAlertDailog.getInstance().showMsg(PreInspectionActivity.this, StringHelper2.concat("Thank you for your details.\nYour Pre inspection number is: ", msg), new CustomAlertDailog.CustomAlertViewListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDailog.getInstance().dismisDailog();
                try {
                    Intent intent = new Intent(PreInspectionActivity.this, PinGenerationResultActivity.class);
                    intent.putExtra("EXTRA_VEHICLE_TYPE_CODE", vehicleTypeCodeRes);
                    vehicleTypeFlag = vehicleTypeCodeRes;
                    PreInspectionActivity.this.startActivity(intent);
                    PreInspectionActivity.this.finish();
                }
                catch (Exception e) {
                    IPinApplication.fabricLog(e);
                }
            }
        }, CustomAlertDailog.ALERT_NOT_CANCEL);

    }


    /**
     * Indefinite snackbar whose action opens this app's settings page with request code 100, so
     * onActivityResult checks the permission again on return.
     */
    private void snackBarRedirectToSettings() {
        Snackbar sb = Snackbar.make(coordinatorLayout_preinspection,
                getResources().getString(R.string.required_permission_settings), Snackbar.LENGTH_INDEFINITE);
        sb.setAction(getResources().getString(R.string.action_redirect_settings), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", PreInspectionActivity.this.getPackageName(), null));
                startActivityForResult(intent, 100);
            }
        }).show();
    }


    /**
     * set snack bar to request permissions
     */
    private void snackBarRequestPermission() {
        // Indefinite snackbar whose action asks for the permission again through
        // requestPermission.
        Snackbar sb = Snackbar.make(coordinatorLayout_preinspection,
                getResources().getString(R.string.required_permission_phone_state), Snackbar.LENGTH_INDEFINITE);
        sb.setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
            }
        }).show();
    }

    /**
     * Checks the fields of the selected mode in order and stops at the first failure after setting
     * its error. Self pre-inspection checks inspection and vehicle fields; generate-PIN checks
     * customer fields first, then the same vehicle fields, and also requires remarks. With neither
     * mode selected it returns true.
     */
    private boolean validatePreInspectionDetails() {
        if (radiobtn_self_pre_inspect != null && radiobtn_self_pre_inspect.isChecked()) {
            ResetVehicleInspectionErrorMessage();

            if (FieldsValidation.getInstance().isEmpty(edittext_inspection_type)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_inspection_type, til_inspection_type, "Select Inspection Type");
                return false;
            }

            // The policy number is required only while its layout is shown, which
            // onSpinnerDataSelected does for two inspection types.
            if (til_vehicle_policy_no.isShown() && FieldsValidation.getInstance().isEmpty(edittext_vehicle_policy_no)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_policy_no, til_vehicle_policy_no, "Enter Policy Number");
                return false;
            }

            // A null or "Error" result from validateRegstrationNo fails without setting a layout
            // error here.
            if(Registration.validateRegstrationNo()==null)
            {
                return false;

            }
            if(Registration.validateRegstrationNo().equalsIgnoreCase("Error"))
            {

                return false;

            }


            if (FieldsValidation.getInstance().isEmpty(edittext_vehicle_classification)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_classification, til_vehicle_classification, "Select Vehicle Classification");
                return false;
            }

            // Type and sub type are required only while their layouts are shown, which is for
            // commercial classes.
            if (til_vehicle_type.isShown() && FieldsValidation.getInstance().isEmpty(edittext_vehicle_type)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_type, til_vehicle_type, "Select Vehicle Type");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_vehicle_make)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_make, til_vehicle_make, "Select Make");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_vehicle_model)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_model, til_vehicle_model, "Select Model");
                return false;
            }

            if (til_vehicle_sub_type.isShown() && FieldsValidation.getInstance().isEmpty(edittext_sub_type)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_sub_type, til_vehicle_sub_type, "Select Vehicle Sub Type");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_year_of_manufacture)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_year_of_manufacture, til_year_of_manufacture, "Select Year of Manufacture");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_inspection_plan_date)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_inspection_plan_date, til_inspection_plan_date, "Enter Inspection Plan Date");
                return false;
            }

            // The three second-mobile checks run only while its layout is visible: present,
            // exactly ten characters after trimming, and accepted by validateFirstDigitsMobileNo.
            if (til_customer_mobile_no2 != null) {
            if (til_customer_mobile_no2.getVisibility() == View.VISIBLE) {
                if (FieldsValidation.getInstance().isEmpty(edittext_customer_mobile_no2)) {
                    FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_mobile_no2, til_customer_mobile_no2, "Enter Mobile Number");
                    return false;
                }
            }
            }

            if (til_customer_mobile_no2 != null) {
            if (til_customer_mobile_no2.getVisibility() == View.VISIBLE) {
                if (!FieldsValidation.getInstance().isEmpty(edittext_customer_mobile_no2) && edittext_customer_mobile_no2.getText().toString().trim().length() != 10) {
                    FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_mobile_no2, til_customer_mobile_no2, "Enter 10 digit Mobile No");
                    return false;
                }
            }
            }

            if (til_customer_mobile_no2 != null) {
            if (til_customer_mobile_no2.getVisibility() == View.VISIBLE) {

                if (!FieldsValidation.getInstance().isEmpty(edittext_customer_mobile_no2)
                        && !FieldsValidation.getInstance()
                        .validateFirstDigitsMobileNo(edittext_customer_mobile_no2.getText().toString().trim())) {
                    FieldsValidation
                            .getInstance()
                            .setErrorAndReturn(
                                    edittext_customer_mobile_no2, til_customer_mobile_no2,
                                    "Enter valid Mobile No - Mobile No. starts with 9 / 8 / 7 / 6");
                    return false;
                }
            }
            }
        }
        if (radiobtn_generate_pin != null && radiobtn_generate_pin.isChecked()) {

            // A person needs first and last name and an institution needs its name; each branch
            // resets only its own errors first.
            if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
                ResetCustomerPersonErrorMessage();
                if (FieldsValidation.getInstance().isEmpty(edittext_first_name)) {
                    FieldsValidation.getInstance().setErrorAndReturn(edittext_first_name, til_first_name, "Enter First Name");
                    return false;
                }

                if (FieldsValidation.getInstance().isEmpty(edittext_last_name)) {
                    FieldsValidation.getInstance().setErrorAndReturn(edittext_last_name, til_last_name, "Enter Last Name");
                    return false;
                }
            }


            if (radiobtn_partner_type_institution != null && radiobtn_partner_type_institution.isChecked()) {
                ResetCustomerInstitutionErrorMessage();
                if (FieldsValidation.getInstance().isEmpty(edittext_institution_name)) {
                    FieldsValidation.getInstance().setErrorAndReturn(edittext_institution_name, til_institution_name, "Enter Institution Name");
                    return false;
                }
            }

            ResetVehicleInspectionErrorMessage();
            ResetCustomerDetailsErrorMessage();

            if (FieldsValidation.getInstance().isEmpty(edittext_customer_address)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_address, til_customer_address, "Enter address");
                return false;
            }

            // The trimmed address needs at least ten characters; for example "12 Main St" passes
            // and "Flat 3" fails.
            if (!FieldsValidation.getInstance().isEmpty(edittext_customer_address) && edittext_customer_address.getText().toString().trim().length() < 10) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_address, til_customer_address, "Enter minimum 10 characters for address");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_pincode)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_pincode, til_pincode, "Enter Pincode");
                return false;
            }

            if (!FieldsValidation.getInstance().isEmpty(edittext_pincode) && !FieldsValidation.getInstance().isValidPinCode(edittext_pincode.getText().toString().trim())) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_pincode, til_pincode, "Enter valid Pincode");
                return false;
            }

            // An empty state or city is reported on the pincode field, since setDataInFields fills
            // both from the pincode lookup.
            if (FieldsValidation.getInstance().isEmpty(edittext_select_state)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_pincode, til_pincode, "Enter valid Pincode");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_select_city)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_pincode, til_pincode, "Enter valid Pincode");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_select_area)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_select_area, til_select_area, "Select Area");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_customer_mobile_no)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_mobile_no, til_customer_mobile_no, "Enter Mobile No.");
                return false;
            }

            if (!FieldsValidation.getInstance().isEmpty(edittext_customer_mobile_no) && edittext_customer_mobile_no.getText().toString().trim().length() != 10) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_mobile_no, til_customer_mobile_no, "Enter 10 digit Mobile No");
                return false;
            }

            if (!FieldsValidation.getInstance().isEmpty(edittext_customer_mobile_no)
                    && !FieldsValidation.getInstance()
                    .validateFirstDigitsMobileNo(edittext_customer_mobile_no.getText().toString().trim())) {
                FieldsValidation
                        .getInstance()
                        .setErrorAndReturn(
                                edittext_customer_mobile_no, til_customer_mobile_no,
                                "Enter valid Mobile No - Mobile No. starts with 9 / 8 / 7 / 6");
                return false;
            }


            // From here the vehicle checks repeat those of self pre-inspection, after the customer
            // checks.
            if (FieldsValidation.getInstance().isEmpty(edittext_inspection_type)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_inspection_type, til_inspection_type, "Select Inspection Type");
                return false;
            }


            if (til_vehicle_policy_no.isShown() && FieldsValidation.getInstance().isEmpty(edittext_vehicle_policy_no)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_policy_no, til_vehicle_policy_no, "Enter Policy Number");
                return false;
            }

            if(Registration.validateRegstrationNo()==null)
            {
                return false;

            }
            if(Registration.validateRegstrationNo().equalsIgnoreCase("Error"))
            {

                return false;

            }


            if (FieldsValidation.getInstance().isEmpty(edittext_vehicle_classification)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_classification, til_vehicle_classification, "Select Vehicle Classification");
                return false;
            }

            if (til_vehicle_type.isShown() && FieldsValidation.getInstance().isEmpty(edittext_vehicle_type)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_type, til_vehicle_type, "Select Vehicle Type");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_vehicle_make)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_make, til_vehicle_make, "Select Make");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_vehicle_model)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_model, til_vehicle_model, "Select Model");
                return false;
            }

            if (til_vehicle_sub_type.isShown() && FieldsValidation.getInstance().isEmpty(edittext_sub_type)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_sub_type, til_vehicle_sub_type, "Select Vehicle Sub Type");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_year_of_manufacture)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_year_of_manufacture, til_year_of_manufacture, "Select Year of Manufacture");
                return false;
            }

            if (FieldsValidation.getInstance().isEmpty(edittext_inspection_plan_date)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_inspection_plan_date, til_inspection_plan_date, "Enter Inspection Plan Date");
                return false;
            }

            // Remarks are required only in generate-PIN mode, where their layout is visible.
            if (FieldsValidation.getInstance().isEmpty(edittext_remarks)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_remarks, til_remarks, "Enter Remarks");
                return false;
            }


        }

        return true;
    }

    /**
     * Same two registration checks as validatePreInspectionDetails, used by the registration
     * dialog's submit button.
     */
    private boolean validateRegNo()
    {
        if(Registration.validateRegstrationNo()==null)
        {
            return false;

        }
        if(Registration.validateRegstrationNo().equalsIgnoreCase("Error"))
        {

            return false;

        }



        return true;
    }

    /**
     * Takes the View parameter a layout click handler needs and goes through the leave-screen
     * confirmation.
     */
    public void backButtonPreInspection(View v) {

        onBackPressed();

    }


    /**
     * Records the gen-pin flag in Constants.WEBSERVICE_CALL_COUNTER, which Cmhandler passes back
     * here on retry. Each call shows a new non-cancelable progress dialog and runs a new
     * PinConnWithService with Constants.MOB_IMEI, so an earlier data load must already have read
     * the device id.
     */
    public void callWebService(int flag_type) {
        if (flag_type == WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN) {
            Constants.WEBSERVICE_CALL_COUNTER = WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN;
        }
        if (connWebServ != null) {
            if (connWebServ.getStatus() == AsyncTask.Status.FINISHED) {
            }
        }

        progressDialog = ProgressDialog.show(PreInspectionActivity.this, Constants.REQUEST_PROCESSING_TEXT, "Please wait");
        progressDialog.setCancelable(false);
        connWebServ = new PinConnWithService(PreInspectionActivity.this,
                progressDialog, Cmhandler, false);
        connWebServ.execute(Constants.MOB_IMEI);
    }

    /**
     * Fills Constants.objIpinRequestParm, objPreinspectionDetails and CUSTOMER_DETAILS_OBJ before
     * the task starts; setCustomerDetails reads the registration parts that the generate-pin click
     * stored.
     */
    public void callWebServiceForGeneratePin() {

        setWebServiceCallParam();
        setGeneratePinOnlyDetails();
        setCustomerDetails();

        callWebService(WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN);


    }

    /**
     * Only request 100, from the settings snackbar, is handled: a still missing permission shows
     * the settings snackbar again, a granted one reruns requestPermission, which now loads makes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (!PermissionUtil.hasPermission(PreInspectionActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                snackBarRedirectToSettings();
            } else {
                requestPermission();
            }
        }
    }

    /**
     * Replaces the default back action with a confirmation; only its OK button finishes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        CustomAlertDailog.getInstance().showMsg(this, "Do you want to leave this screen ?", new CustomAlertDailog.CustomAlertViewListener() {

            @Override
            public void onClick(View v) {
                CustomAlertDailog.getInstance().dismisDailog();
                finish();
            }
        }, CustomAlertDailog.ALERT_OK_CANCEL);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this, this.getClass().toString());
        setContentView(R.layout.activity_pre_inspection);
        // Runs first so the vehicle classes and Constants.COMMERCIAL_VEHICLE_TYPE exist before any
        // picker opens. The static vdCall and genUtiDAO are then reassigned on every creation.
        checkRights(PreInspectionActivity.this);
        vdCall = new VehicalDetailCall(this);
        genUtiDAO = new GenUtiDAO(this);
        genUtiDAO.initParm();
        // Each screen starts with an empty Constants.PinDtlsList_INOUT.
        Constants.PinDtlsList_INOUT = new ArrayList<>();
        coordinatorLayout_preinspection = findViewById(R.id.coordinatorLayout_preinspection);
        radioGroup_inspect_type = findViewById(R.id.radioGroup_inspect_type);
        radiobtn_self_pre_inspect = findViewById(R.id.radiobtn_self_pre_inspect);
        radiobtn_generate_pin = findViewById(R.id.radiobtn_generate_pin);
        textview_customer_details = findViewById(R.id.textview_customer_details);
        linear_customer_details = findViewById(R.id.linear_customer_details);
        til_remarks = findViewById(R.id.til_remarks);
        til_odometer_reading = findViewById(R.id.til_odometer_reading);
        edittext_odometer_reading = findViewById(R.id.edittext_odometer_reading);
        til_first_name = findViewById(R.id.til_first_name);
        edittext_first_name = findViewById(R.id.edittext_first_name);
        // The name, institution, remarks and mobile watchers show or clear their error on every
        // change, so a field's state is visible before submitting.
        edittext_first_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() > 0) {
                    til_first_name.setError(null);
                    til_first_name.setErrorEnabled(false);
                } else {
                    til_first_name.setErrorEnabled(true);
                    til_first_name.setError("Enter First Name");
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            public void afterTextChanged(Editable s) {

            }
        });
        til_last_name = findViewById(R.id.til_last_name);
        edittext_last_name = findViewById(R.id.edittext_last_name);
        edittext_last_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() > 0) {
                    til_last_name.setError(null);
                    til_last_name.setErrorEnabled(false);
                } else {
                    til_last_name.setErrorEnabled(true);
                    til_last_name.setError("Enter Last Name");
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void afterTextChanged(Editable s) {

            }
        });
        til_institution_name = findViewById(R.id.til_institution_name);
        edittext_institution_name = findViewById(R.id.edittext_institution_name);
        edittext_institution_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() > 0) {
                    til_institution_name.setError(null);
                    til_institution_name.setErrorEnabled(false);
                } else {
                    til_institution_name.setErrorEnabled(true);
                    til_institution_name.setError("Enter Institution Name");
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            public void afterTextChanged(Editable s) {

            }
        });
        radioGroup_partner_type = findViewById(R.id.radioGroup_partner_type);
        radiobtn_partner_type_person = findViewById(R.id.radiobtn_partner_type_person);
        radiobtn_partner_type_institution = findViewById(R.id.radiobtn_partner_type_institution);
        // Only shows and hides layouts; text typed into hidden fields stays, and
        // setCustomerDetails blanks it for the partner type not chosen.
        radioGroup_partner_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radiobtn_partner_type_person) {
                    til_first_name.setVisibility(View.VISIBLE);
                    til_last_name.setVisibility(View.VISIBLE);
                    til_institution_name.setVisibility(View.GONE);

                }
                if (checkedId == R.id.radiobtn_partner_type_institution) {
                    til_first_name.setVisibility(View.GONE);
                    til_last_name.setVisibility(View.GONE);
                    til_institution_name.setVisibility(View.VISIBLE);
                }

            }

        });
        til_customer_address = findViewById(R.id.til_customer_address);
        edittext_customer_address = findViewById(R.id.edittext_customer_address);
        // The live check counts characters before trimming while validation trims, so trailing
        // spaces can satisfy this watcher but not the submit check.
        edittext_customer_address.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() >= 10) {
                    til_customer_address.setError(null);
                    til_customer_address.setErrorEnabled(false);
                } else {
                    til_customer_address.setErrorEnabled(true);
                    til_customer_address.setError("Enter minimum 10 characters for address");
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            public void afterTextChanged(Editable s) {

            }
        });
        til_select_state = findViewById(R.id.til_select_state);
        edittext_select_state = findViewById(R.id.edittext_select_state);
        // State and city watchers only clear the error once text appears; they never set one.
        edittext_select_state.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() > 0) {
                    til_select_state.setError(null);
                    til_select_state.setErrorEnabled(false);
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            public void afterTextChanged(Editable s) {

            }
        });
        til_select_city = findViewById(R.id.til_select_city);
        edittext_select_city = findViewById(R.id.edittext_select_city);
        edittext_select_city.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() > 0) {
                    til_select_city.setError(null);
                    til_select_city.setErrorEnabled(false);
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            public void afterTextChanged(Editable s) {

            }
        });
        til_select_area = findViewById(R.id.til_select_area);
        edittext_select_area = findViewById(R.id.edittext_select_area);
        // The area list comes from the last pincode lookup; without one the user is sent back to
        // the pincode field.
        edittext_select_area.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (Constants.GEN_ADDRESS_LIST != null && Constants.GEN_ADDRESS_LIST.size() > 0) {
                    getAddressSelectionList();
                    if (addressSelectionList != null && addressSelectionList.size() > 0) {
                        SpinnerAdapter listAdapter = new SpinnerAdapter(PreInspectionActivity.this, addressSelectionList);
                        showListDialog("Select Area",
                                listAdapter, R.id.edittext_select_area);
                    } else {
                        CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Address details not found. Enter valid Pin Code", Toast.LENGTH_SHORT);
                    }
                } else {
                    CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Enter Valid Pincode to continue", Toast.LENGTH_SHORT);
                    edittext_pincode.requestFocus();
                }

            }
        });
        til_pincode = findViewById(R.id.til_pincode);
        edittext_pincode = findViewById(R.id.edittext_pincode);
        // Reacts only at exactly six characters: state and city are cleared and disabled, then a
        // pin that is not "000000" and does not start with "0" resets the address list and area
        // and starts the lookup. For example "400001" starts it while "012345" shows the valid 6
        // digit error. Programmatic setText fires this too.
        edittext_pincode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() == 6) {
                    til_pincode.setError(null);
                    til_pincode.setErrorEnabled(false);
                    if (FieldsValidation.getInstance().isEmpty(edittext_pincode))
                        return;
                    edittext_select_state.setText("");
                    // State and city are disabled because the lookup fills them.
                    edittext_select_state.setEnabled(false);
                    edittext_select_city.setText("");
                    edittext_select_city.setEnabled(false);
                    PIN_CODE = StringHelper2.getTrimmedText(edittext_pincode);
                    if (PIN_CODE == null) {
                        return;
                    } else if (PIN_CODE != null && (PIN_CODE.length() == 6 && !PIN_CODE.equalsIgnoreCase("000000") && PIN_CODE.charAt(0) != '0')) {
                        til_pincode.setError(null);
                        til_pincode.setErrorEnabled(false);
                        Constants.GEN_ADDRESS_LIST = null;
                        edittext_select_state.getText().clear();
                        edittext_select_city.getText().clear();
                        edittext_select_area.getText().clear();
                        WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                        // The flag and pin code are set before callWapAfterLoginGetAllDataWS reads
                        // them.
                        setcallPincodeWebserviceparam();
                        callWapAfterLoginGetAllDataWS();

                    } else {
                        edittext_select_state.getText().clear();
                        edittext_select_city.getText().clear();
                        edittext_select_area.getText().clear();
                        til_pincode.setErrorEnabled(true);
                        til_pincode.setError("Enter valid 6 digit Pincode");
                    }

                } else {
                    til_pincode.setErrorEnabled(true);
                    til_pincode.setError("Enter 6 digit Pincode");
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void afterTextChanged(Editable s) {

            }
        });
        til_customer_mobile_no = findViewById(R.id.til_customer_mobile_no);
        edittext_customer_mobile_no = findViewById(R.id.edittext_customer_mobile_no);
        // Only the length is checked live; the first-digit rule named in the message is enforced
        // at submit.
        edittext_customer_mobile_no.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() == 10) {
                    til_customer_mobile_no.setError(null);
                    til_customer_mobile_no.setErrorEnabled(false);

                } else {
                    til_customer_mobile_no.setErrorEnabled(true);
                    til_customer_mobile_no.setError("Enter valid Mobile No - Mobile No. starts with 9 / 8 / 7 / 6");
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            public void afterTextChanged(Editable s) {

            }
        });
        til_customer_mobile_no2 = findViewById(R.id.til_customer_mobile_no2);
        edittext_customer_mobile_no2 = findViewById(R.id.edittext_customer_mobile_no2);
        edittext_customer_mobile_no2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() == 10) {
                    til_customer_mobile_no2.setError(null);
                    til_customer_mobile_no2.setErrorEnabled(false);

                } else {
                    til_customer_mobile_no2.setErrorEnabled(true);
                    til_customer_mobile_no2.setError("Enter valid Mobile No - Mobile No. starts with 9 / 8 / 7 / 6");
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            public void afterTextChanged(Editable s) {

            }
        });


        /**************************************************************************
         *                    Vehicle details
         ************************************************************************/

        til_vehicle_classification = findViewById(R.id.til_vehicle_classification);
        // These assignments point the static vehicle fields at this instance's views, which the
        // static listeners and tasks use from then on.
        edittext_vehicle_classification = findViewById(R.id.edittext_vehicle_classification);

        til_vehicle_make = findViewById(R.id.til_vehicle_make);
        edittext_vehicle_make = findViewById(R.id.edittext_vehicle_make);

        til_vehicle_model = findViewById(R.id.til_vehicle_model);
        edittext_vehicle_model = findViewById(R.id.edittext_vehicle_model);

        til_vehicle_sub_type = findViewById(R.id.til_vehicle_sub_type);
        edittext_sub_type = findViewById(R.id.edittext_sub_type);

        til_vehicle_type = findViewById(R.id.til_vehicle_type);
        edittext_vehicle_type = findViewById(R.id.edittext_vehicle_type);

        til_inspection_type = findViewById(R.id.til_inspection_type);
        edittext_inspection_type = findViewById(R.id.edittext_inspection_type);
        edittext_inspection_type.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                getInspectionTypeList();
                if (inspectionTypeList != null && inspectionTypeList.size() > 0) {
                    SpinnerAdapter listAdapter = new SpinnerAdapter(PreInspectionActivity.this, inspectionTypeList);
                    showListDialog("Inspection Types",
                            listAdapter, R.id.edittext_inspection_type);
                }
            }
        });
        til_vehicle_policy_no = findViewById(R.id.til_vehicle_policy_no);
        edittext_vehicle_policy_no = findViewById(R.id.edittext_vehicle_policy_no);
        // Each tap drops the previous layout and inflates a new dialog, reusing the cached year
        // and product lists.
        edittext_vehicle_policy_no.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (inflater != null) {
                    inflater = null;
                }
                if (alertLayout != null) {
                    alertLayout = null;
                }
                previousPolYearsList = getPreviousPolYearList();
                productTypeList = getProductTypeList();
                inflater = getLayoutInflater();
                alertLayout = inflater.inflate(R.layout.search_policy_layout, null);
                launchPolcicyNumberDialog(PreInspectionActivity.this, alertLayout, "Enter Policy Number");
            }
        });

        edittext_search_reg_no_part1 = findViewById(R.id.edittext_search_reg_no_part1);
        edittext_search_reg_no_part2 = findViewById(R.id.edittext_search_reg_no_part2);
        edittext_search_reg_no_part3 = findViewById(R.id.edittext_search_reg_no_part3);
        edittext_search_reg_no_part4 = findViewById(R.id.edittext_search_reg_no_part4);
        // Registration wraps the search fields here, before any validation or lookup uses it.
        Registration = new RegistrationNumberValidattion(this);
        Registration.applyTextswitcher(edittext_search_reg_no_part1, edittext_search_reg_no_part2, edittext_search_reg_no_part3, edittext_search_reg_no_part4);
        edittext_search_reg_no_part4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Starts the lookup when parts 1, 2 and 4 are filled and part 4 has exactly four
            // characters; part 3 may be empty. For example "MH", "12", "" and "1234" send
            // "MH121234". Each edit that leaves four characters sends it again.
            public void afterTextChanged(Editable s) {
                if (!edittext_search_reg_no_part1.getText().toString().isEmpty() && !edittext_search_reg_no_part2.getText().toString().isEmpty() &&
                        !edittext_search_reg_no_part4.getText().toString().isEmpty() && edittext_search_reg_no_part4.getText().toString().length() == 4) {  //to get FLA details
                    String strRegNumber = edittext_search_reg_no_part1.getText().toString() + edittext_search_reg_no_part2.getText().toString()
                            + edittext_search_reg_no_part3.getText().toString() + edittext_search_reg_no_part4.getText().toString();
                    getFLADtls(strRegNumber);
                }
            }
        });

        edittext_vehicle_classification.setOnClickListener(new View.OnClickListener() {

            // The offered classes follow actualVehicleTypes, so they reflect the rights checks
            // finished so far.
            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                getVehicleTypeList();
                if (vehicleTypeList != null && vehicleTypeList.size() > 0) {
                    vehicleTypeListAdapter = new SpinnerAdapter(PreInspectionActivity.this, vehicleTypeList);
                    showListDialog("Vehicle Type",
                            vehicleTypeListAdapter, R.id.edittext_vehicle_classification);
                }
            }
        });

        edittext_vehicle_type.setOnClickListener(new View.OnClickListener() {

            // A commercial class reuses Constants.COMMERCIAL_VEHICLE_TYPE when it holds entries
            // and otherwise fetches level 34. Other classes need a filled classification, then
            // show the same list.
            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                String strVehicleClsf = StringHelper2.getTrimmedText(edittext_vehicle_classification);
                AtomicBoolean CommercialType = new AtomicBoolean(false);
                boolean status = MenuItemData.checkCommercial(CommercialType, new StringBuffer(), edittext_vehicle_classification, null);
                if (status && CommercialType.get()) {
                    if (Constants.COMMERCIAL_VEHICLE_TYPE != null && Constants.COMMERCIAL_VEHICLE_TYPE.size() > 0) {
                        callSearchObject(PreInspectionActivity.this, edittext_vehicle_type, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_TYPE), false, 34);
                    } else {
                        String productCode = MenuItemData.getVehicleTypeCode(strVehicleClsf);
                        commercialVehicleClicked(productCode, PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model,
                                edittext_sub_type, 34);
                    }
                } else {
                    if (validatePrevFiled(edittext_vehicle_classification)) {
                        if (Constants.COMMERCIAL_VEHICLE_TYPE != null && Constants.COMMERCIAL_VEHICLE_TYPE.size() > 0) {
                            callSearchObject(PreInspectionActivity.this, edittext_vehicle_type, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_TYPE), true, 34);
                        } else {
                            CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Vehicle type data not available Please restart the application.", Toast.LENGTH_SHORT);
                        }
                    } else {
                        CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Please Select Vehicle Classification", Toast.LENGTH_SHORT);
                        edittext_vehicle_classification.requestFocus();
                    }
                }
            }

        });
        edittext_vehicle_make.setOnClickListener(new View.OnClickListener() {

            // The model is cleared first. isvehicleClsfMissing is true when the classification is
            // filled. Commercial classes fetch level 35; the first two classes load makes from the
            // local store and pass SERVICE_VEHICLE_MAKE, so picking a make starts the make
            // service.
            public void onClick(View v) {
                edittext_vehicle_model.setText("");
                boolean isvehicleClsfMissing = validatePrevFiled(edittext_vehicle_classification);
                if (isvehicleClsfMissing) {
                    String value = StringHelper2.getTrimmedText(edittext_vehicle_classification);
                    AtomicBoolean CommercialType = new AtomicBoolean(false);
                    StringBuffer getToggleBtnTxt = new StringBuffer();
                    boolean status = MenuItemData.checkCommercial(CommercialType, getToggleBtnTxt, edittext_vehicle_classification, null);
                    if (status && CommercialType.get()) {
                        commercialVehicleClicked(getToggleBtnTxt.toString(), PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model,
                                edittext_sub_type, 35);
                    } else if (value.equals(MenuItemData.VEHICLE_TYPE[0]) || value.equals(MenuItemData.VEHICLE_TYPE[1])) {
                        VEHICLE_MAKE_LIST = new ArrayList<BjazWapDataObjWsUser>();
                        VEHICLE_MAKE_LIST = getVehiclMakeFromDb(StringHelper2.getTrimmedText(edittext_vehicle_classification), VEHICLE_MAKE_LIST, genUtiDAO);
                        if (VEHICLE_MAKE_LIST != null && VEHICLE_MAKE_LIST.size() > 0) {
                            callSearchObject(PreInspectionActivity.this, edittext_vehicle_make, vdCall.getAllGenData(VEHICLE_MAKE_LIST), true, WebServiceCall.SERVICE_VEHICLE_MAKE);
                        } else {
                            CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Vehicle Make Data Not Available Please Restart The Application.", Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Please Select Vehicle Classification", Toast.LENGTH_SHORT);
                    edittext_vehicle_classification.requestFocus();
                }

            }
        });
        edittext_vehicle_model.setOnClickListener(new View.OnClickListener() {

            // Clears the sub type first. Commercial classes fetch level 36; others list
            // vdCall.getVehicleModel, which needs Constants.vehicleDetailsObj_list from the make
            // service. A one-item and a longer array open the same picker; a null or empty array
            // shows the no-data toast.
            public void onClick(View v) {
                edittext_sub_type.setText("");
                boolean isvehicleClsfMissing = validatePrevFiled(edittext_vehicle_classification);
                if (isvehicleClsfMissing) {
                    AtomicBoolean CommercialType = new AtomicBoolean(false);
                    StringBuffer getToggleBtnTxt = new StringBuffer();
                    boolean status = MenuItemData.checkCommercial(CommercialType, getToggleBtnTxt, edittext_vehicle_classification, null);
                    if (status && CommercialType.get()) {
                        commercialVehicleClicked(getToggleBtnTxt.toString(), PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model,
                                edittext_sub_type, 36);
                    } else {
                        if (Constants.vehicleDetailsObj_list != null) {
                            String[] vehicleModelArr = vdCall.getVehicleModel();
                            if (vehicleModelArr != null && vehicleModelArr.length > 1) {
                                ArrayList<SpinnerData> vehicleModel = new ArrayList<>();
                                for (int i = 0; i < vehicleModelArr.length; i++) {
                                    vehicleModel.add(new SpinnerData(i, vehicleModelArr[i]));
                                }
                                if (vehicleModel.size() > 0) {
                                    callSearchObject(PreInspectionActivity.this, edittext_vehicle_model, vehicleModel, false, 0);
                                }
                                return;
                            } else if (vehicleModelArr != null && vehicleModelArr.length == 1) {
                                ArrayList<SpinnerData> vehicleModel = new ArrayList<>();
                                vehicleModel.add(new SpinnerData(0, vehicleModelArr[0]));
                                if (vehicleModel.size() > 0) {
                                    callSearchObject(PreInspectionActivity.this, edittext_vehicle_model, vehicleModel, false, 0);
                                }
                                return;
                            }
                        }
                        CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "No data found for the selected vehicle make", Toast.LENGTH_SHORT);
                    }
                } else {
                    CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Please Select Vehicle Make First", Toast.LENGTH_SHORT);
                }
            }
        });
        edittext_sub_type.setOnClickListener(new View.OnClickListener() {

            // Commercial classes fetch level 37; others need a filled classification and a stored
            // sub type list.
            public void onClick(View view) {
                String value = StringHelper2.getTrimmedText(edittext_vehicle_classification);
                AtomicBoolean CommercialType = new AtomicBoolean(false);
                boolean status = MenuItemData.checkCommercial(CommercialType, new StringBuffer(), edittext_vehicle_classification, null);
                if (status && CommercialType.get()) {
                    String productCode = MenuItemData.getVehicleTypeCode(value);
                    commercialVehicleClicked(productCode, PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model,
                            edittext_sub_type, 37);
                } else {
                    if (validatePrevFiled(edittext_vehicle_classification)) {
                        if (Constants.COMMERCIAL_VEHICLE_SUBTYPE != null) {
                            callSearchObject(PreInspectionActivity.this, edittext_sub_type, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_SUBTYPE), true, 37);
                        } else {
                            CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Vehicle Type Data Not Available Please Restart The Application.", Toast.LENGTH_SHORT);
                        }
                    } else {
                        CustomToastMessage.getInstance().showToastMessage(PreInspectionActivity.this, "Please Select Vehicle Classification", Toast.LENGTH_SHORT);
                        edittext_vehicle_classification.requestFocus();
                    }
                }
            }
        });


        til_year_of_manufacture = findViewById(R.id.til_year_of_manufacture);
        edittext_year_of_manufacture = findViewById(R.id.edittext_year_of_manufacture);
        edittext_year_of_manufacture.setOnClickListener(new View.OnClickListener() {

            // Offers the ten years from getTenYearOfManufacture.
            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                manufacturedYearLsit = MenuItemData.getTenYearOfManufacture();
                if (manufacturedYearLsit != null && manufacturedYearLsit.size() > 0) {
                    SpinnerAdapter listAdapter = new SpinnerAdapter(PreInspectionActivity.this, manufacturedYearLsit);
                    showListDialog("Manufacturing Year",
                            listAdapter, R.id.edittext_year_of_manufacture);
                }
            }
        });
        til_inspection_plan_date = findViewById(R.id.til_inspection_plan_date);
        edittext_inspection_plan_date = findViewById(R.id.edittext_inspection_plan_date);
        edittext_inspection_plan_date.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                DateTimeDialog.getInstance().chooseDate(PreInspectionActivity.this, edittext_inspection_plan_date, new DateTimeDialog.DateTimeSelectionListener() {

                    // A date before today is rejected: the error is shown and the field cleared;
                    // today and later dates clear the error. Parse failures are logged.
                    public void dateTimeSelected(String dateTimeString, long dateTimeMillis, EditText widgetView) {
                        edittext_inspection_plan_date.setText(dateTimeString);
                        try {
                            String todaysDate = DateUtils.today(), selectedDate = edittext_inspection_plan_date.getText().toString().trim();

                            if (todaysDate != null && selectedDate != null && DateUtils.isPreDate(selectedDate, todaysDate)) {
                                til_inspection_plan_date.setErrorEnabled(true);
                                til_inspection_plan_date.setError("Only Today's Date and Future Date is allowed");
                                edittext_inspection_plan_date.getText().clear();
                            } else {
                                FieldsValidation.getInstance().disableTILErrorMessage(til_inspection_plan_date);
                            }
                        } catch (Exception e) {
                            IPinApplication.fabricLog(e);
                        }

                    }
                });
            }
        });

        // Defaults the plan date to today so self pre-inspection starts with a valid date;
        // switching to generate-PIN clears it and it must be picked again.
        edittext_inspection_plan_date.setText(DateUtils.today().toString());
        checkbox_send_sms_to_imd = findViewById(R.id.checkbox_send_sms_to_imd);
        checkbox_send_sms_to_imd.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Is the view now checked?
                boolean checked = ((CheckBox) v).isChecked();

                if (checked) {
                    isSMSNeedToSend = true;
                } else {
                    isSMSNeedToSend = false;
                }
            }
        });
        edittext_remarks = findViewById(R.id.edittext_remarks);
        edittext_remarks.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("") && s.length() > 0) {
                    til_remarks.setError(null);
                    til_remarks.setErrorEnabled(false);
                } else {
                    til_remarks.setErrorEnabled(true);
                    til_remarks.setError("Enter Remarks");
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            public void afterTextChanged(Editable s) {

            }
        });
        button_generate_pin = findViewById(R.id.button_generate_pin);
        button_generate_pin.setOnClickListener(new View.OnClickListener() {

            // Runs only after validation passes. The registration parts are stored in Constants
            // first, since both paths read them. "PREINS" resolves the codes and sends
            // PreInspectGenPinNewXML, whose pin reaches onRequestListener; "PREINS_PIN_ONLY" opens
            // the choice dialog.
            public void onClick(View view) {
                if (validatePreInspectionDetails()) {
                    Constants.PIN_ALLOTED_STATUS = "";
                    Constants.NEW_REMARK = "";
                    Constants.STRING_REG_NO_PART1 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part1));
                    Constants.STRING_REG_NO_PART2 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part2));
                    Constants.STRING_REG_NO_PART3 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part3));
                    Constants.STRING_REG_NO_PART4 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part4));
                    if (Constants.FLAG_PRE_INSPECTION_OR_IDV != null && Constants.FLAG_PRE_INSPECTION_OR_IDV.equals("PREINS")) {
                        String sourceAppCode = getUserIdDB(PreInspectionActivity.this), vehicleTypeCode = "", vehicleMakoCode =
                                "", vehicleModelCode = "", vehicleSubTypeCode = "";
                        AtomicBoolean CommercialType = new AtomicBoolean(false);
                        boolean status = MenuItemData.checkCommercial(CommercialType, new StringBuffer(), edittext_vehicle_classification, null);
                        // Commercial codes come from the saved Constants lists by shown text; the
                        // first two classes use getVlcType and VehicalDetailCall lookups, leaving
                        // the sub type code empty.
                        if (status && CommercialType.get()) {
                            vehicleTypeCode = getVehicleTypeCode(edittext_vehicle_type, Constants.COMMERCIAL_VEHICLE_TYPE);
                            vehicleMakoCode = getVehicleTypeCode(edittext_vehicle_make, Constants.COMMERCIAL_VEHICLE_MAKE);
                            vehicleModelCode = getVehicleTypeCode(edittext_vehicle_model, Constants.COMMERCIAL_VEHICLE_MODEL);
                            vehicleSubTypeCode = getVehicleTypeCode(edittext_sub_type, Constants.COMMERCIAL_VEHICLE_SUBTYPE);
                        } else {
                            vehicleTypeCode = getVlcType();
                            vehicleMakoCode = new VehicalDetailCall(PreInspectionActivity.this).getVehicleMakeCode(edittext_vehicle_make.getText().toString().trim());
                            vehicleModelCode = new VehicalDetailCall(PreInspectionActivity.this).getVehicleModelCode(StringHelper2.getTrimmedText(edittext_vehicle_make), edittext_vehicle_model.getText().toString().trim().trim());
                        }
                        String makeYear = StringHelper2.getTrimmedText(edittext_year_of_manufacture);
                        String planDate = StringHelper2.getTrimmedText(edittext_inspection_plan_date);
                        String remarks = StringHelper2.getTrimmedText(edittext_remarks);
                        String regNo1 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part1));
                        String regNo2 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part2));
                        String regNo3 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part3));
                        String regNo4 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part4));
                        String inspectionType = Constants.INSPECTION_TYPE_VALUE;
                        String policyNo = StringHelper2.getTrimmedText(edittext_vehicle_policy_no);
                        // The second mobile number's text is what goes out as radioBtnSelected.
                        String radioBtnSelected = StringHelper2.getTrimmedText(edittext_customer_mobile_no2);
                        new PreInspectGenPinNewXML(PreInspectionActivity.this, vehicleTypeCode, sourceAppCode, vehicleMakoCode, vehicleModelCode, vehicleSubTypeCode, makeYear, planDate, remarks, regNo1, regNo2, regNo3, regNo4,inspectionType,policyNo,radioBtnSelected,onRequestListener);

                    }
                    if (Constants.FLAG_PRE_INSPECTION_OR_IDV != null && Constants.FLAG_PRE_INSPECTION_OR_IDV.equals("PREINS_PIN_ONLY")) {
                        checkvehicleflag = StringHelper2.getTrimmedText(edittext_vehicle_classification);
                        if (checkvehicleflag != null) {
                            // vehicleTypeFlag follows the classification text before the dialog
                            // opens.
                            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(edittext_vehicle_classification.getText().toString().trim());
                        }
                        // With a non-empty checkValue the dialog opens only for VEHICLE_TYPE[2] to
                        // [5] when getChecklistofVehTypes is also true, and only if GVW is at most
                        // 7500; for example GVW "8000" shows the refusal and "7500" goes on.
                        if(checkValue!=null && !checkValue.equals("")) {
                        	if (!(checkValue.equalsIgnoreCase(MenuItemData.VEHICLE_TYPE[2]) || checkValue.equalsIgnoreCase(MenuItemData.VEHICLE_TYPE[3]) || checkValue.equalsIgnoreCase(MenuItemData.VEHICLE_TYPE[4]) || checkValue.equalsIgnoreCase(MenuItemData.VEHICLE_TYPE[5]))
                        	        || !getChecklistofVehTypes()) {
                        		return;
                            }
                            if (Integer.parseInt(GVW) > 7500) {
                                CustomAlertDailog.getInstance().showMsg(PreInspectionActivity.this, "Preinspection is not possible for this value", null, Toast.LENGTH_LONG);
                                return;
                            }
                        }
                        	showCustomerPreInspectionDialog();

                    }
                }
            }
        });
        radioGroup_inspect_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Self pre-inspection hides the customer section, second mobile, remarks and odometer
            // and clears the customer fields; generate-PIN shows them and clears the vehicle
            // fields too. Both then load makes, asking for the permission from Android 6.0 on.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobtn_self_pre_inspect) {
                    Constants.FLAG_PRE_INSPECTION_OR_IDV = "PREINS";
                    Constants.FOR_CUSTOMER_DTLS_FLAG = "Y";
                    radiobtn_self_pre_inspect.setTextColor(getResources().getColor(R.color.color_menu_option_text));
                    radiobtn_generate_pin.setTextColor(getResources().getColor(R.color.light_gray));
                    textview_customer_details.setVisibility(View.GONE);
                    linear_customer_details.setVisibility(View.GONE);
                    til_customer_mobile_no2.setVisibility(View.GONE);
                    til_remarks.setVisibility(View.GONE);
                    til_odometer_reading.setVisibility(View.GONE);
                    resetCustomerDetailsFieldValues();
                    // Runtime permissions are only requested from Android 6.0 on
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        callWebserviceForVehicleMake();
                    } else {
                        requestPermission();
                    }
                }
                if (checkedId == R.id.radiobtn_generate_pin) {
                    Constants.FLAG_PRE_INSPECTION_OR_IDV = "PREINS_PIN_ONLY";
                    Constants.FOR_CUSTOMER_DTLS_FLAG = "N";
                    radiobtn_self_pre_inspect.setTextColor(getResources().getColor(R.color.light_gray));
                    radiobtn_generate_pin.setTextColor(getResources().getColor(R.color.color_menu_option_text));
                    textview_customer_details.setVisibility(View.VISIBLE);
                    linear_customer_details.setVisibility(View.VISIBLE);
                    til_customer_mobile_no2.setVisibility(View.GONE);
                    til_remarks.setVisibility(View.VISIBLE);
                    til_odometer_reading.setVisibility(View.VISIBLE);
                    resetCustomerDetailsFieldValues();
                    resetVehicleAndInspectionFieldValues();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        callWebserviceForVehicleMake();
                    } else {
                        requestPermission();
                    }
                }
            }
        });
        // Asks for the permission at start whatever mode is selected, so makes can load as soon as
        // it is granted.
        requestPermission();

    }

    /**
     * Request 100: a grant reruns requestPermission, which now loads makes; a denial that still
     * allows a rationale offers a retry snackbar, any other denial the settings snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strings, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, strings, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                } else if (PermissionUtil.showRationale(PreInspectionActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                    snackBarRequestPermission();
                } else {
                    // Permission is denied.
                    snackBarRedirectToSettings();
                }
                break;
        }
    }

    /**
     * Receives every choice from showListDialog and writes it by view id; each picker sends its
     * own id.
     */
    @Override
    public void onSpinnerDataSelected(SpinnerData spinnerData, int viewId) {
        if (viewId == R.id.edittext_policy_no_part4) {
            edittext_policy_no_part4.setText(spinnerData.getValue());
        }
        if (viewId == R.id.edittext_policy_no_part2) {
            edittext_policy_no_part2.setText(spinnerData.getValue());
        }
        if (viewId == R.id.edittext_inspection_type) {
            edittext_inspection_type.setText(spinnerData.getValue());
            // The picked id, not its position, becomes Constants.INSPECTION_TYPE_VALUE.
            Constants.INSPECTION_TYPE_VALUE = String.valueOf(spinnerData.getId());
            // Validation: Disable the error on selection of data.
            FieldsValidation.getInstance().disableTILErrorMessage(til_inspection_type);

            // Only these two types, ignoring case, show the policy number field, and every choice
            // clears its text.
            if (spinnerData.getValue().equalsIgnoreCase("Accessories Endorsement") ||
                    spinnerData.getValue().equalsIgnoreCase("Transfer Of ownership")) {
                til_vehicle_policy_no.setVisibility(View.VISIBLE);
                edittext_vehicle_policy_no.setText("");
                validatePolicyNoFlag = true;
            } else {
                validatePolicyNoFlag = false;
                til_vehicle_policy_no.setVisibility(View.GONE);
                edittext_vehicle_policy_no.setText("");
            }
        }

        if (viewId == R.id.edittext_year_of_manufacture) {
            edittext_year_of_manufacture.setText(spinnerData.getValue());
            // Validation: Disable the error on selection of data.
            FieldsValidation.getInstance().disableTILErrorMessage(til_year_of_manufacture);
        }

        // A classification pick decides commercial status, the type and sub type visibility and
        // vehicleTypeFlag, then clears make and model; the type and sub type texts stay.
        if (viewId == R.id.edittext_vehicle_classification) {
            // Get selected item and reset vehicle type object.
            edittext_vehicle_classification.setText(spinnerData.getValue());
            // Validation: Disable the error on selection of data.
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_classification);

            AtomicBoolean commercialFlag = new AtomicBoolean(false);
            StringBuffer rifValue = new StringBuffer();
            boolean result = MenuItemData.checkCommercial(commercialFlag, rifValue, edittext_vehicle_classification, null);

            if (result && commercialFlag.get()) {
                commercialProductCode = MenuItemData.getVehicleTypeCode(spinnerData.getValue());
                // Show the vehicle type and sub type spinners.
                til_vehicle_type.setVisibility(View.VISIBLE);
                til_vehicle_sub_type.setVisibility(View.VISIBLE);
            } else {
                // Hide the vehicle type and sub type spinners.
                til_vehicle_type.setVisibility(View.GONE);
                til_vehicle_sub_type.setVisibility(View.GONE);
            }

            // Set vehicle type parameter according to the vehicle classification selection.
            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(spinnerData.getValue());

            // Set empty value on each classification selection.
            edittext_vehicle_make.setText("");
            edittext_vehicle_model.setText("");
        }

        if (viewId == R.id.edittext_select_area) {
            edittext_select_area.setText(spinnerData.getValue());
            // Validation: Disable the error on selection of data.
            FieldsValidation.getInstance().disableTILErrorMessage(til_select_area);
        }
    }

    // GET TEXT FROM FIELDS
    public void setCustomerDetails() {

        // The object is created once and reused, so each call overwrites its fields.
        if (Constants.CUSTOMER_DETAILS_OBJ == null)
            Constants.CUSTOMER_DETAILS_OBJ = new CustomerDetailsModel();

        // Fields of the partner type not chosen are sent as empty strings.
        if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
            Constants.CUSTOMER_DETAILS_OBJ.setFirstName(edittext_first_name.getText().toString().trim());
            Constants.CUSTOMER_DETAILS_OBJ.setLastName(edittext_last_name.getText().toString().trim());
        } else {
            Constants.CUSTOMER_DETAILS_OBJ.setFirstName("");
            Constants.CUSTOMER_DETAILS_OBJ.setLastName("");
        }

        if (radiobtn_partner_type_institution != null && radiobtn_partner_type_institution.isChecked()) {
            Constants.CUSTOMER_DETAILS_OBJ.setInstitutionName(edittext_institution_name.getText().toString().trim());
        } else {
            Constants.CUSTOMER_DETAILS_OBJ.setInstitutionName("");
        }
        Constants.CUSTOMER_DETAILS_OBJ.setAddress(edittext_customer_address.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setPincode(edittext_pincode.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setState(edittext_select_state.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setCity(edittext_select_city.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setMobileNo(edittext_customer_mobile_no.getText().toString().trim());

        // Registration parts come from Constants, where the generate-pin click stored them.
        Constants.CUSTOMER_DETAILS_OBJ.setVehicle_reg_no_1(checkRegnParts(Constants.STRING_REG_NO_PART1));
        Constants.CUSTOMER_DETAILS_OBJ.setVehicle_reg_no_2(checkRegnParts(Constants.STRING_REG_NO_PART2));
        Constants.CUSTOMER_DETAILS_OBJ.setVehicle_reg_no_3(checkRegnParts(Constants.STRING_REG_NO_PART3));
        Constants.CUSTOMER_DETAILS_OBJ.setVehicle_reg_no_4(checkRegnParts(Constants.STRING_REG_NO_PART4));

        Constants.CUSTOMER_DETAILS_OBJ.setVehichleMake(edittext_vehicle_make.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setVehichleModel(edittext_vehicle_model.getText().toString().trim());
    }

    // Set Data in Fields of customer Details.
    public void setDataInFields() {
        // Uses the first address row only: stringval4 as state and stringval3 as city, and empties
        // area so the user picks it. A missing list or state clears the pincode too, which fires
        // its watcher and shows the 6 digit error.
        if (Constants.GEN_ADDRESS_LIST != null && Constants.GEN_ADDRESS_LIST.size() > 0 && Constants.GEN_ADDRESS_LIST.get(0).getStringval4() != null) {
            edittext_select_state.setText(Constants.GEN_ADDRESS_LIST.get(0).getStringval4());
            edittext_select_city.setText(Constants.GEN_ADDRESS_LIST.get(0).getStringval3());
            edittext_select_area.setText("");
        } else {
            edittext_pincode.getText().clear();
            edittext_select_state.getText().clear();
            edittext_select_city.getText().clear();
            edittext_select_area.getText().clear();
        }
    }

    // Call on Get pin From server....
    public void setGeneratePinOnlyDetails() {
        // A new model each call, so no value from an earlier request carries over.
        Constants.objPreinspectionDetails = new PreinspectionDetailsModel();
        Constants.objPreinspectionDetails.setStringval100("EZEE_CSI_PIN");
        // Check for person and institution.
        if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
            // A person gives "1" and any other state, including no choice, gives "2"; the same
            // rule sets stringval50 below.
            Constants.objPreinspectionDetails.setStringval1("1");
        } else {
            Constants.objPreinspectionDetails.setStringval1("2");
        }
        Constants.objPreinspectionDetails.setStringval2(edittext_first_name.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval3("");
        Constants.objPreinspectionDetails.setStringval4(edittext_last_name.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval5(edittext_customer_address.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval6("");
        Constants.objPreinspectionDetails.setStringval7("");
        Constants.objPreinspectionDetails.setStringval8(edittext_pincode.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval9(edittext_select_city.getText().toString());
        Constants.objPreinspectionDetails.setStringval10(edittext_select_state.getText().toString());
        Constants.objPreinspectionDetails.setStringval11("");
        Constants.objPreinspectionDetails.setStringval12("");
        Constants.objPreinspectionDetails.setStringval13(edittext_customer_mobile_no.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval15(Constants.INSPECTION_TYPE_VALUE);
        Constants.objPreinspectionDetails.setStringval16(edittext_vehicle_policy_no.getText().toString().trim());

        AtomicBoolean commercialFlag = new AtomicBoolean(false);
        StringBuffer rifValue = new StringBuffer();
        boolean result = MenuItemData.checkCommercial(commercialFlag, rifValue, edittext_vehicle_classification, null);

        // contains is tested in order, so text containing VEHICLE_TYPE[0] takes the first branch;
        // commercial codes come from the saved lists. With no branch matched, stringval17, 27 and
        // 28 stay unset.
        if (StringHelper2.getTrimmedText(edittext_vehicle_classification).contains(MenuItemData.VEHICLE_TYPE[0])) {
            Constants.objPreinspectionDetails.setStringval17(MenuItemData.VEHICLE_TYPE_CODE_2DIGIT[0]);
            Constants.objPreinspectionDetails.setStringval27(vdCall.getVehicleMakeCode(edittext_vehicle_make.getText().toString().trim()));
            Constants.objPreinspectionDetails.setStringval28(vdCall.getVehicleModelCode(StringHelper2.getTrimmedText(edittext_vehicle_make), edittext_vehicle_model.getText().toString().trim()));
        } else if (StringHelper2.getTrimmedText(edittext_vehicle_classification).contains(MenuItemData.VEHICLE_TYPE[1])) {
            Constants.objPreinspectionDetails.setStringval17(MenuItemData.VEHICLE_TYPE_CODE_2DIGIT[1]);
            Constants.objPreinspectionDetails.setStringval27(vdCall.getVehicleMakeCode(edittext_vehicle_make.getText().toString().trim()));
            Constants.objPreinspectionDetails.setStringval28(vdCall.getVehicleModelCode(StringHelper2.getTrimmedText(edittext_vehicle_make), edittext_vehicle_model.getText().toString().trim()));
        } else if (result && commercialFlag.get()) { // Commercial
            String vehicleType = getVehicleTypeCode(edittext_vehicle_type, Constants.COMMERCIAL_VEHICLE_TYPE);
            String vehicleMake = getVehicleTypeCode(edittext_vehicle_make, Constants.COMMERCIAL_VEHICLE_MAKE);
            String vehicleModel = getVehicleTypeCode(edittext_vehicle_model, Constants.COMMERCIAL_VEHICLE_MODEL);
            Constants.objPreinspectionDetails.setStringval17(vehicleType);
            Constants.objPreinspectionDetails.setStringval27(vehicleMake);
            Constants.objPreinspectionDetails.setStringval28(vehicleModel);
        }

        // Registration part 1 goes in stringval18 and parts 2 to 4 in stringval30 to 32.
        Constants.objPreinspectionDetails.setStringval18(Constants.STRING_REG_NO_PART1);
        Constants.objPreinspectionDetails.setStringval19(edittext_inspection_plan_date.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval20("");
        Constants.objPreinspectionDetails.setStringval21("");
        Constants.objPreinspectionDetails.setStringval22(edittext_remarks.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval23(edittext_select_area.getText().toString().trim()); //Inspection Area - used 23
        Constants.objPreinspectionDetails.setStringval24("");
        Constants.objPreinspectionDetails.setStringval25("");
        Constants.objPreinspectionDetails.setStringval26("");

        Constants.objPreinspectionDetails.setStringval29(edittext_institution_name.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval30(Constants.STRING_REG_NO_PART2);
        Constants.objPreinspectionDetails.setStringval31(Constants.STRING_REG_NO_PART3);
        Constants.objPreinspectionDetails.setStringval32(Constants.STRING_REG_NO_PART4);
        Constants.objPreinspectionDetails.setStringval33("");
        Constants.objPreinspectionDetails.setStringval34("");

        // SMS needs to be send or not.
        Constants.objPreinspectionDetails.setStringval35(isSMSNeedToSend ? "Y" : "N");
        Constants.objPreinspectionDetails.setStringval36("");
        Constants.objPreinspectionDetails.setStringval37(edittext_year_of_manufacture.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval38("");
        Constants.objPreinspectionDetails.setStringval39("");
        Constants.objPreinspectionDetails.setStringval40("");

        Constants.objPreinspectionDetails.setStringval44("");

        // Set this value according to the partner type,
        // 1-for personal ,2-for Insti/Firm.
        if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
            Constants.objPreinspectionDetails.setStringval50("1");
        } else {
            Constants.objPreinspectionDetails.setStringval50("2");
        }

        // Odometer reading entry field.
        Constants.objPreinspectionDetails.setStringval53(edittext_odometer_reading.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval55("");
    }

    public void setWebServiceCallParam() {
        // A new request model each call; the registration number comes from Registration, or ""
        // when it was never created.
        Constants.objIpinRequestParm = new IpinRequestParmModel();
        Constants.objIpinRequestParm.setpProcessFlag(MenuItemData.PREINSPECTION_REQUEST_TYPE[0]);
        Constants.objIpinRequestParm.setpTransId("");
        Constants.objIpinRequestParm.setpUniqueKey("");
        if (Registration != null)
            Constants.objIpinRequestParm.setpRegNo(Registration.getRegistrationNo());
        else
            Constants.objIpinRequestParm.setpRegNo("");
        Constants.objIpinRequestParm.setpExpiryDate("");
    }

    public void setcallPincodeWebserviceparam() {
        // Selects the pincode lookup and supplies the pin code that callWapAfterLoginGetAllDataWS
        // sends.
        Constants.GEN_WEB_SERV_FLAG = MenuItemData.GEN_WEB_SERV_FLAG[1];
        Constants.GEN_REQ_PIN_CODE = PIN_CODE;
    }

    public void signOutPreInspection(View view) {
        // Takes the View parameter a layout click handler needs.
        Functionalities.getInstance().signoutFromApplication(PreInspectionActivity.this);
    }

    // Always returns true; the format check does not change the result.
    public boolean validatePincode(String pincode) {
        if (pincode != null && !pincode.equals("") && pincode.trim().length() == 6 &&
                !pincode.equalsIgnoreCase("000000") && pincode.trim().charAt(0) != '0') {
            return true;
        }
        return true;
    }

    /**
     * True when FieldsValidation finds text in the field; the pickers use it to require a
     * classification first.
     */
    public boolean validatePrevFiled(TextInputEditText editText) {
        if (FieldsValidation.getInstance().isEmpty(editText)) {
            return false;
        }
        return true;
    }

//----------------------------------------------------------------------------------------------------------------------------------------------------Commerical Proposal details Methods --------------------------------------------------------


	/**
	 * Async task that loads commercial vehicle data and opens the matching search dialog
	 */
	private static class MyAsyncWSTask extends AsyncTask<String[], Void, SoapResponseInfo> {

		private Context mContext;
		private TextInputEditText vehicleClassificationEditText;
		private TextInputEditText vehicleTypeET;
		private TextInputEditText makeEditText;
		private TextInputEditText modelEditText;
		private TextInputEditText vehicleModelSubTypeET;
		/**
		 * The request and result handling read the static callFor and commercialProductCode when
		 * they run, so those must be set before execute.
		 */
		private int wsCallFor;

		public MyAsyncWSTask(Context context, TextInputEditText vehicleClassificationEditText, TextInputEditText vehicleTypeET, TextInputEditText makeEditText,
							 TextInputEditText modelEditText, TextInputEditText vehicleModelSubTypeET, int wsCallFor) {

			this.mContext = context;
			this.vehicleClassificationEditText = vehicleClassificationEditText;
			this.vehicleTypeET = vehicleTypeET;
			this.makeEditText = makeEditText;
			this.modelEditText = modelEditText;
			this.vehicleModelSubTypeET = vehicleModelSubTypeET;
			this.wsCallFor = wsCallFor;
		}

		@Override
		protected SoapResponseInfo doInBackground(String[]... params) {
			// On an exception the progress dialog is dismissed and an error shown through
			// runOnUiThread, since this runs off the main thread, and null is returned; the
			// context must be an Activity.
			SoapResponseInfo result = null;
			try {
				result = CommercialVehicleXML.createXMLData(mContext, commercialProductCode, callFor);
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertProgress.getInstance().dismissProgressDialog();
						CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, CustomAlertDailog.ALERT_OK);
					}
				});
			}
			return result;
		}

		@Override
		protected void onPostExecute(SoapResponseInfo result) {
			// A check result other than "SUCCESS" shows the service error when there is one; a
			// null check result takes the success branch. On success the level's list is saved
			// into Constants, then an empty-list message or the matching picker follows.
			try {
				AlertProgress.getInstance().dismissProgressDialog();
				String checkedResponseResult = CommercialVehicleXML.checkResponse(result);
				if (checkedResponseResult != null && !checkedResponseResult.equals("SUCCESS")) {
					String errorMessage = CommercialVehicleXML.getErrorMessage();
					if (errorMessage != null) {
						CustomAlertDailog.getInstance().showMsg(mContext, errorMessage, null, CustomAlertDailog.ALERT_OK);
					}
				} else {//call success
					AlertProgress.getInstance().dismissProgressDialog();
					CommercialVehicleXML.saveCommercialVehicleResponse(result, callFor);
					try {
						// Each level checks its own saved list: 34 types, 35 makes, 36 models, 37
						// sub types; level 38 goes straight to the details handling.
						if (callFor == 34 && Constants.COMMERCIAL_VEHICLE_TYPE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Type Details Are Not Available", null, CustomAlertDailog.ALERT_OK);
						} else if (callFor == 35 && Constants.COMMERCIAL_VEHICLE_MAKE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Make Details Are Not Available For The Selected Type", null, CustomAlertDailog.ALERT_OK);
						} else if (callFor == 36 && Constants.COMMERCIAL_VEHICLE_MODEL.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Model Details Are Not Available For The Selected Make", null, CustomAlertDailog.ALERT_OK);
						} else if (callFor == 37 && Constants.COMMERCIAL_VEHICLE_SUBTYPE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Sub Type Details Are Not Available For The Selected Model", null, CustomAlertDailog.ALERT_OK);
						} else {
							callCommercialVehicleTypeAndMakeDialog(mContext, callFor);
						}

					} catch (Exception exception) {
						IPinApplication.fabricLog(exception);
					}
				}
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
				AlertProgress.getInstance().dismissProgressDialog();
				CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, CustomAlertDailog.ALERT_OK);
			}
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog opens before the request and is dismissed in every outcome of
			// onPostExecute.
			AlertProgress.getInstance().showProgressDialog(mContext, "iPin.");
		}

		/**
		 * Opens the picker for the level just saved; a null list shows nothing. The type, make and
		 * model pickers pass code 0, which callSearchObject skips; the sub type picker passes 38.
		 * At level 38 a cubic capacity of "0" with gross weight "7200" gives GVW "7200", while a
		 * capacity of "150" gives "150".
		 */
		private void callCommercialVehicleTypeAndMakeDialog(Context context, int callFor) {
			if (callFor == 34) {
				if (Constants.COMMERCIAL_VEHICLE_TYPE == null) {
					return;
				}
				PreInspectionActivity.callSearchObject(context, vehicleTypeET, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_TYPE), true, 0);
			} else if (callFor == 35) {
				if (Constants.COMMERCIAL_VEHICLE_MAKE == null) {
					return;
				}
				PreInspectionActivity.callSearchObject(context, makeEditText, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_MAKE), true, 0);
			} else if (callFor == 36) {
				if (Constants.COMMERCIAL_VEHICLE_MODEL == null) {
					return;
				}
				PreInspectionActivity.callSearchObject(context, modelEditText, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_MODEL), true, 0);
			} else if (callFor == 37) {
				if (Constants.COMMERCIAL_VEHICLE_SUBTYPE == null) {
					return;
				}
				PreInspectionActivity.callSearchObject(context, vehicleModelSubTypeET, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_SUBTYPE), true, 38);
			} else if (callFor == 38) {
				// GVW falls back to the gross vehicle weight when no cubic capacity is given
				PreInspectionActivity.GVW = Constants.commercialOtherObj.getVehicleCubicCapacity().equalsIgnoreCase("0") ? Constants.commercialOtherObj.getVehicleGVW() : Constants.commercialOtherObj.getVehicleCubicCapacity();
			}
		}

	}

	/**
	 * Async task that fills in known make and model values by chaining the make and model calls
	 */
	private class MyAsyncWSTaskofrFla extends AsyncTask<String[], Void, SoapResponseInfo> {

		/**
		 * Unlike MyAsyncWSTask this class is not static, so it can start its follow-up step with
		 * PreInspectionActivity.this.
		 */
		private Context mContext;
		private TextInputEditText vehicleClassificationEditText;
		private TextInputEditText vehicleTypeET;
		private String vehMakeCode;
		private String vehModelCode;
		private TextInputEditText makeEditText;
		private TextInputEditText modelEditText;
		private TextInputEditText vehicleModelSubTypeET;
		private int wsCallFor;

		public MyAsyncWSTaskofrFla(Context context, TextInputEditText vehicleClassificationEditText, TextInputEditText vehicleTypeET, TextInputEditText makeEditText,
								   TextInputEditText modelEditText, TextInputEditText vehicleModelSubTypeET, int wsCallFor, String vehicleMakeCode, String vehicleModelCode) {

			this.mContext = context;
			this.vehicleClassificationEditText = vehicleClassificationEditText;
			this.vehicleTypeET = vehicleTypeET;
			this.makeEditText = makeEditText;
			this.modelEditText = modelEditText;
			this.vehicleModelSubTypeET = vehicleModelSubTypeET;
			this.wsCallFor = wsCallFor;
			this.vehMakeCode = vehicleMakeCode;
			this.vehModelCode = vehicleModelCode;
		}

		@Override
		protected SoapResponseInfo doInBackground(String[]... params) {
			SoapResponseInfo result = null;
			try {
				// Same request as MyAsyncWSTask, using the static level and product code at the
				// time it runs.
				result = CommercialVehicleXML.createXMLData(mContext, commercialProductCode, callFor);
				AlertProgress.getInstance().dismissProgressDialog();
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertProgress.getInstance().dismissProgressDialog();
						CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, CustomAlertDailog.ALERT_OK);
					}
				});
			}
			return result;
		}

		@Override
		protected void onPostExecute(SoapResponseInfo result) {
			// Error handling matches MyAsyncWSTask; on success it prefills fields instead of
			// opening a picker.
			try {
				AlertProgress.getInstance().dismissProgressDialog();
				String checkedResponseResult = CommercialVehicleXML.checkResponse(result);
				if (checkedResponseResult != null && !checkedResponseResult.equals("SUCCESS")) {
					String errorMessage = CommercialVehicleXML.getErrorMessage();
					if (errorMessage != null) {
						CustomAlertDailog.getInstance().showMsg(mContext, errorMessage, null, CustomAlertDailog.ALERT_OK);
					}
				} else {//call success
					AlertProgress.getInstance().dismissProgressDialog();
					CommercialVehicleXML.saveCommercialVehicleResponse(result, callFor);
					try {
						if (callFor == 34 && Constants.COMMERCIAL_VEHICLE_TYPE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Type Details Are Not Available", null, CustomAlertDailog.ALERT_OK);
						} else if (callFor == 35 && Constants.COMMERCIAL_VEHICLE_MAKE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Make Details Are Not Available For The Selected Type", null, CustomAlertDailog.ALERT_OK);
						} else if (callFor == 36 && Constants.COMMERCIAL_VEHICLE_MODEL.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Model Details Are Not Available For The Selected Make", null, CustomAlertDailog.ALERT_OK);
						} else if (callFor == 37 && Constants.COMMERCIAL_VEHICLE_SUBTYPE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Sub Type Details Are Not Available For The Selected Model", null, CustomAlertDailog.ALERT_OK);
						} else {
							vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_MAKE);
							// set the matching make value, then load the models for it
							if (callFor == 35 && Constants.COMMERCIAL_VEHICLE_MAKE.size() != 0) {
								// Each make whose key matches vehMakeCode, ignoring case, stores
								// the code, shows the name, moves callFor to 36 and starts a
								// follow-up task carrying the same make and model codes.
								for (BjazWapDataObjWsUser commercialDT : Constants.COMMERCIAL_VEHICLE_MAKE) {
									if (commercialDT.getKeyName().equalsIgnoreCase(vehMakeCode)) {
										Constants.COMMERCIAL_VEHICLE_MAKE_CODE = vehMakeCode;
										edittext_vehicle_make.setText(commercialDT.getKeyValue());
										callFor = 36;
										new MyAsyncWSTaskofrFla(PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model,
												edittext_sub_type, callFor, vehMakeCode, vehModelCode).execute();
									}
								}
							} else if (callFor == 36 && Constants.COMMERCIAL_VEHICLE_MODEL.size() != 0) {
								// The first model whose key matches vehModelCode is shown and the
								// loop stops; with no match the model stays empty as the lookup
								// left it.
								for (BjazWapDataObjWsUser commercialDT : Constants.COMMERCIAL_VEHICLE_MODEL) {
									if (commercialDT.getKeyName().equalsIgnoreCase(vehModelCode)) {
										AlertProgress.getInstance().dismissProgressDialog();
										edittext_vehicle_model.setText(commercialDT.getKeyValue());
										break;
									}
								}

							}
						}

					} catch (Exception exception) {
						IPinApplication.fabricLog(exception);
					}
				}
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
				AlertProgress.getInstance().dismissProgressDialog();
				CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, CustomAlertDailog.ALERT_OK);
			}
		}

		@Override
		protected void onPreExecute() {
			// Shows the progress dialog before each step of the chain.
			AlertProgress.getInstance().showProgressDialog(mContext, "iPin..");
		}


	}
}

package com.evlenex.preinsp.activities;

import app.util.text.StringHelper2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.json_utils.GetAllVehicleMakeJSON;
import com.evlenex.preinsp.json_utils.WapAfterLoginGetAllDataJSON;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenParamClass;
import com.evlenex.preinsp.model.GenUtiDAO;
import com.evlenex.preinsp.model.VehicleDetailsModel;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.RegistrationNumberValidattion;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.evlenex.preinsp.webservice_utils.GetPinRegDtls;
import com.evlenex.preinsp.webservice_utils.PinConnWithService;
import com.evlenex.preinsp.webservice_utils.PreInspectGenPinNewXML;
import com.evlenex.preinsp.webservice_utils.VehicalDetailCall;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class PreInspectionActivity extends AppCompatActivity implements SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {
	
	private TextView textview_policy_number, textview_customer_details;
	private TextInputLayout til_vehicle_policy_no,til_veh_registration_no, til_year_of_manufacture,
	til_vehicle_classification, til_odometer_reading, til_inspection_type, til_pincode,
	til_select_area, til_customer_address, til_customer_mobile_no, til_customer_mobile_no2, til_institution_name, til_first_name,
	til_last_name, til_select_city, til_select_state, til_inspection_plan_date,til_remarks;
	/**
	 * Static so that the static onApiResponseCall can write into these fields.
	 */
	private static TextInputLayout til_vehicle_model, til_vehicle_type, til_vehicle_sub_type, til_vehicle_make;
	
	private List<SpinnerData> previousPolYearsList, productTypeList;
	private static ArrayList<SpinnerData> manufacturedYearLsit;
	private ArrayList<SpinnerData> vehicleTypeList;
	private ArrayList<SpinnerData> inspectionTypeList, addressSelectionList;
	
	private CoordinatorLayout coordinatorLayout_preinspection;
	private LinearLayout linear_customer_details;
	
	private static TextInputEditText edittext_vehicle_model, edittext_year_of_manufacture, edittext_vehicle_type,
	edittext_vehicle_classification, edittext_sub_type,edittext_vehicle_make;
	private TextInputEditText edittext_inspection_type,
	edittext_select_area, edittext_odometer_reading,edittext_remarks, edittext_select_city, edittext_select_state;

	private TextInputEditText edittext_customer_address, edittext_last_name, edittext_first_name ,edittext_institution_name,
	edittext_customer_mobile_no, edittext_customer_mobile_no2, edittext_pincode, edittext_policy_no_part1,edittext_veh_registration_no,
	edittext_policy_no_part2, edittext_policy_no_part3, edittext_policy_no_part4,edittext_policy_no_part5, edittext_vehicle_policy_no;

	private RadioGroup radioGroup_partner_type;
	private TextInputEditText edittext_inspection_plan_date;

	private RadioGroup radioGroup_inspect_type;
	private RadioButton radiobtn_partner_type_person, radiobtn_partner_type_institution,radiobtn_generate_pin,radiobtn_self_pre_inspect;

	private TextInputEditText RegNoPart1,RegNoPart2,RegNoPart3,RegNoPart4;
	private TextInputEditText edittext_search_reg_no_part1,edittext_search_reg_no_part2,edittext_search_reg_no_part3,edittext_search_reg_no_part4;
	
	private CheckBox checkbox_send_sms_to_imd;
	
	private Button button_generate_pin;
	
	
	private static String vehicletypedata = "";
	/**
	 * Starts as the first product code until another value is assigned.
	 */
	public static String vehicleTypeFlag = MenuItemData.VEHICLE_PRODUCT_CODE[0];
	private static String commercialProductCode = "";
	static String[] actualVehicleTypes = new String[1];
	private static String GVW = "";
	private static int callFor = 0;
	private static boolean update = false;
	private static String vehModelcode = "";
	private static String manuyear = "";

	// Shows the model and the manufacturing year that came with the registration details
	static GetAllVehicleMakeJSON.onApiResponse onApiResponseCall = new GetAllVehicleMakeJSON.onApiResponse() {
		@Override
		public void onSuccess(ArrayList<VehicleDetailsModel> list) {
			ArrayList<VehicleDetailsModel> vehicleDetailsObj_list = Constants.vehicleDetailsObj_list;
			if (vehicleDetailsObj_list != null) {
				for (VehicleDetailsModel model : vehicleDetailsObj_list) {
					if (model.getVehicleModelCode().equalsIgnoreCase(vehModelcode)) {
						edittext_vehicle_model.setText(model.getVehicleModel());
					}
				}
			} else {
				edittext_vehicle_model.setText("");
			}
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
	
	private PinConnWithService connWebServ;
	private static GenUtiDAO genUtiDAO;
	private static VehicalDetailCall vdCall;
	private static ArrayList<BjazWapDataObjWsUser> VEHICLE_MAKE_LIST;
	private static ProgressDialog pDialog;
	
	private String part1, part2, part3, part4;
	private RegistrationNumberValidattion Registration;
	
	private boolean WEB_SERVICE_CALL;
	private ProgressDialog progressDialog;
	private boolean validatePolicyNoFlag = false;
	private LayoutInflater inflater = null;
	View alertLayout = null;
	private AlertDialog alertDialog = null;
	
	private String part5 = "";
	private boolean isSMSNeedToSend = false;

	
	SpinnerAdapter vehicleTypeListAdapter;
	
	private String PIN_CODE = "";
	private int WEB_SERVICE_CALL_VALUE = 0;
	private String checkvehicleflag = "";
	private String checkValue ="";
	private String validPolicyNo = "Y";

	private PreInspectGenPinNewXML.IOnGeneratePinCheck onRequestListener = new PreInspectGenPinNewXML.IOnGeneratePinCheck() {
		@Override
		public void onPinCheck(String pinNo, String pinStatus,String vehicleTypeCodeRes) {

			// A null or empty pin does nothing: nothing is saved, no row is added and no message
			// is shown.
			if (pinNo != null && pinNo.length() > 0) {
				Constants.PREINSPECTION_NO_OUT = pinNo;

				// The registration number comes from the search fields, joined with no separator,
				// and is stored alongside the pin.
				String part1 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part1));
				String part2 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part2));
				String part3 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part3));
				String part4 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part4));

				String RegistrationName=part1+part2+part3+part4;

				Functionalities.getInstance().saveSP_REG_PIN(PreInspectionActivity.this, pinNo, RegistrationName);

				JsonObject jsonObject = new JsonObject();

				jsonObject.addProperty("PinNo",pinNo);
				jsonObject.addProperty("RegNo",RegistrationName);
				// A new pin row starts with every progress flag set to "N" and with empty
				// coordinates.
				jsonObject.addProperty("AllMandatoryImageUploaded", "N");
				jsonObject.addProperty("UploadBtnClick", "N");
				jsonObject.addProperty("LocationUpdated", "N");
				// The vehicle type is taken from the classification field as it reads when the
				// response arrives.
				jsonObject.addProperty("PinVehicleType", edittext_vehicle_classification.getText().toString());
				jsonObject.addProperty("StatusUpdated", "N");
				jsonObject.addProperty("PinCurrentStatus", pinStatus);

				jsonObject.addProperty("PinUserLatitude","");
				jsonObject.addProperty("PinUserLongitude","");

				// DB Insert
				ImageDatabase imageDatabase = new ImageDatabase(PreInspectionActivity.this);
				imageDatabase.AddPinDetails(jsonObject);
				Constants.PENDING_DOC_CHECK = false;
				String curveTypeCode = vehicleTypeCodeRes;

				showPreviousPolicyCopyMessage(pinNo,curveTypeCode);
			}

		}
	};

	private WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData getAllDataCallback = new WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData() {
		@Override
		public void onGetAllData(GenParamClass gpc) {
			callUpdateTask(gpc);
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
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog helper is given this activity before showMsg. msg.obj must be non-null
			// because toString is called on it.
			CustomAlertDailog.getInstance().initializeContext(PreInspectionActivity.this);
			CustomAlertDailog.getInstance().showMsg(PreInspectionActivity.this, msg.obj.toString(), new CustomAlertDailog.CustomAlertViewListener() {
				@Override
				public void onClick(View v) {
					CustomAlertDailog.getInstance().dismisDailog();
					// The entered pincode is cleared once the message is dismissed.
					edittext_pincode.setText("");
					
				}
			}, 1);
		}
	};
	
	private WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData getAllDataCallback2 = new WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData() {
		@Override
		public void onGetAllData(GenParamClass gpc) {
			setDataInFields();
		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler Cmhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			String message = Constants.MESSAGE;
			// "Direct" (in any case) retries at once. Any other message is shown with a "Try
			// Again" button, and both paths retry with Constants.WEBSERVICE_CALL_COUNTER.
			if (message != null && message.equalsIgnoreCase("Direct")) {
				callWebService(Constants.WEBSERVICE_CALL_COUNTER);
			}
			else{
				CustomAlertDailog.getInstance().ok_String = "Try Again";
				CustomAlertDailog.getInstance().showMsg(PreInspectionActivity.this, Constants.MESSAGE, new CustomAlertDailog.CustomAlertViewListener() {
					@Override
					public void onClick(View v) {
						CustomAlertDailog.getInstance().dismisDailog();
						// The button label is reset to "OK" before retrying so that later dialogs
						// do not keep the "Try Again" text.
						CustomAlertDailog.getInstance().ok_String = "OK";
						callWebService(Constants.WEBSERVICE_CALL_COUNTER);
					}
				}, 2);
			}

		}
	};

	// Fills the vehicle (and, for a person, the customer) details found for the searched registration number
	private GetPinRegDtls.IOnGetPinRegDtls iOnGetPinRegDtls = new GetPinRegDtls.IOnGetPinRegDtls() {
		@Override
		public void onResponse(SoapResponseInfo flaDetailsResponse) {
			String msg = flaDetailsResponse.getParam("pMsg_out");
			String errorCode = flaDetailsResponse.getParam("pErrorCode_out");
			// Only error code "0" counts as success. Any other code, including null, shows
			// pMsg_out and clears the four search parts.
			if (errorCode != null && !errorCode.isEmpty() && !errorCode.equalsIgnoreCase("") && errorCode.equalsIgnoreCase("0")) {
				try {
					// Vehicle fields are cleared first so values from an earlier search do not
					// remain when the new record leaves some of them unset.
					edittext_vehicle_classification.setText("");
					edittext_vehicle_type.setText("");
					edittext_vehicle_make.setText("");
					edittext_vehicle_model.setText("");
					edittext_year_of_manufacture.setText("");
					WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
					Constants.flaDetailsResponse = flaDetailsResponse;
					SoapObject regObject = flaDetailsResponse.getObjectParam("pRegObj_out");
					String vehicleTypeCode = flaDetailsResponse.getParam("stringval10", regObject);
					String makeCode = flaDetailsResponse.getParam("stringval11", regObject);
					String modelCode = flaDetailsResponse.getParam("stringval12", regObject);
					String mfYear = flaDetailsResponse.getParam("stringval13", regObject);
					// Kept in static fields because onApiResponseCall reads them later, after the
					// make and model data arrive.
					vehModelcode = modelCode;
					manuyear = mfYear;
					// Customer fields are filled only while the customer section is visible and
					// the person partner type is checked. For an institution, the typed values are
					// left as they are.
					if (textview_customer_details.getVisibility() == View.VISIBLE) {
						String firstName = flaDetailsResponse.getParam("stringval2", regObject);
						String lastName = flaDetailsResponse.getParam("stringval4", regObject);
						String pincode = flaDetailsResponse.getParam("stringval7", regObject);
						String address = flaDetailsResponse.getParam("stringval8", regObject);
						if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
							edittext_first_name.setText(firstName);
							edittext_last_name.setText(lastName);
							edittext_customer_address.setText(address);
							// The pincode is put into its field before the pincode and
							// get-all-data calls that follow.
							edittext_pincode.setText(pincode);
							setcallPincodeWebserviceparam();
							callWapAfterLoginGetAllDataWS();
						}
					}
					// Code "21" maps to VEHICLE_TYPE[1] and code "22" to VEHICLE_TYPE[0]. The
					// index passed to setDataForNonCommVeh matches that array position.
					if (vehicleTypeCode != null && !vehicleTypeCode.isEmpty() && vehicleTypeCode.equalsIgnoreCase("21")) {
						edittext_vehicle_classification.setText(MenuItemData.VEHICLE_TYPE[1]);
						setDataForNonCommVeh(1, makeCode, modelCode, mfYear);
					} else if (vehicleTypeCode != null && !vehicleTypeCode.isEmpty() && vehicleTypeCode.equalsIgnoreCase("22")) {
						edittext_vehicle_classification.setText(MenuItemData.VEHICLE_TYPE[0]);
						setDataForNonCommVeh(0, makeCode, modelCode, mfYear);
					} else {
						EditText fieldToClear;
						if (vehicleTypeCode.equalsIgnoreCase("21") && vehicleTypeCode.equalsIgnoreCase("22")) {
							fieldToClear = edittext_vehicle_classification;
						} else {
							// Any other code is shown as VEHICLE_TYPE[2], and the code is then
							// looked up among Constants.COMMERCIAL_VEHICLE_TYPE.
							edittext_vehicle_classification.setText(MenuItemData.VEHICLE_TYPE[2]);
							manufacturedYearLsit = MenuItemData.getTenYearOfManufacture();
							// The year is shown only when it is one of the ten years from
							// getTenYearOfManufacture. Otherwise the field stays empty from the
							// clearing above.
							if (manufacturedYearLsit.size() > 0) {
								for (SpinnerData data : manufacturedYearLsit) {
									if (data.getValue().equalsIgnoreCase(manuyear)) {
										edittext_year_of_manufacture.setText(manuyear);
									}
								}
							}
							// If this list has any entries, the method returns right after the
							// loop even when no key matched, so edittext_vehicle_type is cleared
							// further down only when the list is null or empty.
							ArrayList<BjazWapDataObjWsUser> commercialVehicleTypes = Constants.COMMERCIAL_VEHICLE_TYPE;
							if (commercialVehicleTypes != null && commercialVehicleTypes.size() > 0) {
								for (BjazWapDataObjWsUser user : commercialVehicleTypes) {
									// The key is compared without case. On a match the type code
									// is kept in Constants, the type and sub-type layouts are
									// shown with the sub-type emptied, and a lookup with the make
									// and model codes is started.
									if (user.getKeyName().equalsIgnoreCase(vehicleTypeCode)) {
										Constants.COMMERCIAL_VEHICLE_TYPE_CODE = vehicleTypeCode;
										edittext_vehicle_type.setText(user.getKeyValue());
										commercialProductCode = MenuItemData.getVehicleTypeCode(edittext_vehicle_classification.getText().toString());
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
				Toast.makeText(PreInspectionActivity.this, msg, Toast.LENGTH_LONG).show();
				edittext_search_reg_no_part1.setText("");
				edittext_search_reg_no_part2.setText("");
				edittext_search_reg_no_part3.setText("");
				edittext_search_reg_no_part4.setText("");
			}
		}
	};

}

package com.evlenex.preinsp.activities;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.asynctask.UpdateTask;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.json_utils.GetAllVehicleMakeJSON;
import com.evlenex.preinsp.json_utils.WapAfterLoginGetAllDataJSON;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenParamClass;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.webservice_utils.CheckVehicleRightsXML;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class PreInspectionActivity extends AppCompatActivity implements
		SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {

	/**
	 * These views are static, so the static dialog listener and web-service helpers can reach
	 * them. They point at the most recently bound screen.
	 */
	private static TextInputEditText edittext_vehicle_classification,
			edittext_vehicle_type, edittext_vehicle_make,
			edittext_vehicle_model, edittext_sub_type;

	private static TextInputLayout til_vehicle_make, til_vehicle_model,
			til_vehicle_sub_type, til_vehicle_type;

	private static String vehicletypedata = "";

	private static String commercialProductCode = "";
	private static int callFor = 0;

	private static boolean update = false;

	private ArrayList<SpinnerData> addressSelectionList;

	private TextInputLayout til_customer_mobile_no, til_first_name,
			til_inspection_plan_date, til_inspection_type,
			til_institution_name, til_last_name, til_pincode,
			til_select_area, til_select_city, til_select_state,
			til_veh_registration_no, til_vehicle_classification,
			til_year_of_manufacture;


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
	 * This clears the error state of every vehicle inspection field before it is validated again.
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

	public static void callForWebService(Context context, TextInputEditText edittext_vehicle_classification, TextInputEditText edittext_vehicle_make, int VehicleCode) {
		switch (VehicleCode) {
			// case 7 for get All Vehicle Make List
			case 7:
				setCridentialWebServiceCall(edittext_vehicle_classification, edittext_vehicle_make, 7);

				// Only slots 0 and 1 are filled here. Slots 2 and 3 are sent with whatever values
				// they already hold.
				Constants.SERVICE_CALL_FILED_VALUE[0] = Constants.SAMPLE_USER_ID; //User Name
				Constants.SERVICE_CALL_FILED_VALUE[1] = Constants.SAMPLE_PASSWORD; //Password
				new GetAllVehicleMakeJSON(context, Constants.SERVICE_CALL_FILED_VALUE[0], Constants.SERVICE_CALL_FILED_VALUE[1], Constants.SERVICE_CALL_FILED_VALUE[2], Constants.SERVICE_CALL_FILED_VALUE[3], onApiResponseCall).getDetails();

				break;
		}
	}

	public static void callSearchObject(final Context context,
										TextInputEditText edittext,
										List<SpinnerData> addressSelectionList, final boolean webSerCall, final int VehicleCode) {
		WidgetsUtils.getInstance().hideKeyboard((Activity) context);
		// A null or empty list shows no dialog, but the keyboard has already been hidden. The
		// context must be a FragmentActivity for the casts here and below.
		if (addressSelectionList != null && addressSelectionList.size() > 0) {
			SpinnerAutoCompleteDialogFragment.newInstance("Select Type",
					new SpinnerAdapter(context, addressSelectionList),
					new SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener() {
						@Override
						public void onSpinnerDataSelected(SpinnerData data,
														  int editTextId) {
							// Picking a level blanks the fields below it, because their values
							// depended on the earlier choice. Type clears make, model and subtype;
							// make clears model and subtype; model clears subtype.
							if (editTextId == R.id.edittext_vehicle_type) {
								edittext_vehicle_type.setText(data.getValue());

								FieldsValidation
										.getInstance()
										.disableTILErrorMessage(til_vehicle_type);

								edittext_vehicle_make.setText("");
								edittext_vehicle_model.setText("");
								edittext_sub_type.setText("");

							}
							if (editTextId == R.id.edittext_vehicle_make) {
								edittext_vehicle_make.setText(data.getValue());

								FieldsValidation
										.getInstance()
										.disableTILErrorMessage(til_vehicle_make);

								edittext_vehicle_model.setText("");
								edittext_sub_type.setText("");


							}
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
							// The follow-up call runs only when asked for and the code is
							// positive. callForWebService acts only on 7; any other value does
							// nothing.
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
	 * This callback ignores the returned rows and just refills the screen fields.
	 * getAllDataCallback instead hands the rows to the update task.
	 */
	private WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData getAllDataCallback2 = new WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData() {
		@Override
		public void onGetAllData(GenParamClass objRowList) {
			setDataInFields();
		}
	};

	private static void callWSForCommercialVehicle(Context context, TextInputEditText edittext_vehicle_classification,
												   TextInputEditText edittext_vehicle_type, TextInputEditText edittext_vehicle_make,
												   TextInputEditText edittext_vehicle_model, TextInputEditText edittext_sub_type,
												   int productCode) {

		// Each level resolves the codes at and above itself from the selected text and clears the
		// codes below it. For example, 36 fills the type and make codes and blanks model and
		// subtype. Any code outside 34 to 38 starts no task.
		switch (productCode) {

			case 34:
				// 34 is the top level, so every code is cleared, including misc type.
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
				// The loaded make list belonged to the previous type, so it is dropped here along
				// with the make code.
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

	private static void commercialVehicleClicked(String productCode, Context context, TextInputEditText edittext_vehicle_classification,
												 TextInputEditText edittext_vehicle_type, TextInputEditText edittext_vehicle_make,
												 TextInputEditText edittext_vehicle_model, TextInputEditText edittext_sub_type, int callingFor) {
		// The product code and callFor are static, so the latest click overwrites them for every
		// instance. The switch below sets callFor again to the same value.
		commercialProductCode = productCode;
		callFor = callingFor;
		callWSForCommercialVehicle(context, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model, edittext_sub_type, callingFor);

	}

	private void getAddressSelectionList() {
		addressSelectionList = new ArrayList<SpinnerData>();
		// Each address uses its list position as the id, followed by stringval2 and stringval1.
		for (int i = 0; i < Constants.GEN_ADDRESS_LIST.size(); i++) {
			SpinnerData obj = new SpinnerData(i, Constants.GEN_ADDRESS_LIST
					.get(i).getStringval2(), Constants.GEN_ADDRESS_LIST.get(i)
					.getStringval1());
			addressSelectionList.add(obj);
		}
	}

	/**
	 * True when the stored vehicle type matches any of the first eight commercial entries,
	 * ignoring case.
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

	private void callWapAfterLoginGetAllDataWS() {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		// The device id is kept in Constants.MOB_IMEI. callUpdateTask later passes that value to
		// the update task.
		Constants.MOB_IMEI = deviceId;
		String imeiNo = "352816052576496";
		// The pin-code argument is "ANYTHING" when the flag is the first GEN_WEB_SERV_FLAG entry.
		// Otherwise the requested pin code is sent.
		WapAfterLoginGetAllDataJSON wagdJ = new WapAfterLoginGetAllDataJSON(
				PreInspectionActivity.this, Constants.SAMPLE_USER_ID,
				Constants.SAMPLE_PASSWORD, imeiNo, Constants.GEN_WEB_SERV_FLAG,
				(Constants.GEN_WEB_SERV_FLAG == MenuItemData.GEN_WEB_SERV_FLAG[0]) ? "ANYTHING"
						: Constants.GEN_REQ_PIN_CODE, getAllDataCallback2,
				phandler);
		wagdJ.getDetails();

	}

	private WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData getAllDataCallback = new WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData() {
		@Override
		public void onGetAllData(GenParamClass objRowList) {
			callUpdateTask(objRowList);
		}
	};

	private void callWebserviceForVehicleMake() {
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		Constants.MOB_IMEI = deviceId;
		String imeiNo = "352816052576496";
		// Forcing the first flag means the pin-code argument below is always "ANYTHING". No
		// handler is passed, and the result goes to callUpdateTask.
		Constants.GEN_WEB_SERV_FLAG = MenuItemData.GEN_WEB_SERV_FLAG[0];

		WapAfterLoginGetAllDataJSON wagdJ = new WapAfterLoginGetAllDataJSON(PreInspectionActivity.this, Constants.SAMPLE_USER_ID, Constants.SAMPLE_PASSWORD, imeiNo, Constants.GEN_WEB_SERV_FLAG, (Constants.GEN_WEB_SERV_FLAG == MenuItemData.GEN_WEB_SERV_FLAG[0]) ? "ANYTHING" : Constants.GEN_REQ_PIN_CODE, getAllDataCallback, null);
		wagdJ.getDetails();
	}

	private void callUpdateTask(GenParamClass gpc) {
		UpdateTask task = new UpdateTask(PreInspectionActivity.this, gpc);
		task.execute(Constants.MOB_IMEI);
	}

	/**
	 * Placeholder values become "". That covers null, "", "null" in any case, and " null " with
	 * exactly one space on each side. Example: "NULL" gives "", while " null" with one leading
	 * space comes back unchanged.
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

	public static void checkRights(final Context context) {
		final ArrayList<BjazWapDataObjWsUser> rightsArr = new ArrayList<>();
		ArrayList<BjazWapDataObjWsUser> commercialList = getCommercialList();
		// This replaces the shared type list on every call. getVehicleTypeCode later resolves the
		// selected type against this list.
		Constants.COMMERCIAL_VEHICLE_TYPE = new ArrayList<>();
		for (BjazWapDataObjWsUser data : commercialList) {
			Constants.COMMERCIAL_VEHICLE_TYPE.add(data);
		}
		for (int i = 0; i < commercialList.size(); i++) {
			final BjazWapDataObjWsUser obj = commercialList.get(i);
			obj.getKeyValue();
			String RequestProdCode = obj.getKeyName();
			// Entries with a null or empty key name are never checked, so they never appear in the
			// classification list.
			if (RequestProdCode != null && RequestProdCode.length() > 0) {
				new CheckVehicleRightsXML(context, Constants.USER_ID,
						RequestProdCode, new CheckVehicleRightsXML.IOnVehicleRightsCheck() {
					@Override
					public void onRightsCheck(String VehicleRight, boolean fag) {
						// Rights replies can arrive in any order. Each granted one is added to
						// rightsArr, and the list gathered so far is pushed to the classification
						// field.
						if (fag) {
							rightsArr.add(obj);
							update = true;
						}
						// update is static and is never reset here. Once any check has granted
						// rights, every later reply refreshes the field, including replies that
						// granted nothing.
						if (update)
							setVehicleClassification(rightsArr);
					}
				});
			}

		}
		// This runs straight after the checks are started, so it shows only the entries already
		// granted at this point, possibly none. Later granted replies refresh the field again.
		setVehicleClassification(rightsArr);
	}

	// Shows the given message before returning to login, or asks to confirm exit
	public static void exitApplication(final Context context, String msg) {
		// A non-empty message returns to login without removing preferences. Otherwise the user is
		// asked to confirm; on confirm, preferences are removed and this activity is finished.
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
					}, 1);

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
					}, 2);
		}

	}
	// for exit the application
	private static void exitFromApplication(Context mContext) {
		((Activity) mContext).finish();
	}
}

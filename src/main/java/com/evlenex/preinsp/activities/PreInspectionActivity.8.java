package com.evlenex.preinsp.activities;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import androidx.appcompat.app.AppCompatActivity;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.ui_custom.AlertProgress;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.evlenex.preinsp.webservice_utils.CommercialVehicleXML;
import com.evlenex.preinsp.webservice_utils.VehicalDetailCall;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The static fields below hold the state both tasks read, so the static nested task can use them
 * without an activity reference.
 */
public class PreInspectionActivity extends AppCompatActivity implements
		SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {


	private static VehicalDetailCall vdCall;
	private static String commercialProductCode = "";
	private static String GVW = "";
	/**
	 * Selects both the request built in doInBackground and the branch taken after it: 34 type, 35
	 * make, 36 model, 37 sub type, 38 GVW. Set it before a task is executed.
	 */
	private static int callFor = 0;
	// Vehicle detail portion
	private static TextInputEditText edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model, edittext_sub_type;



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
			SoapResponseInfo result = null;
			try {
				// This runs off the UI thread, so the failure dialog is posted with runOnUiThread,
				// and mContext must be an Activity for that cast. On failure the result stays null
				// and onPostExecute still runs.
				result = CommercialVehicleXML.createXMLData(mContext, commercialProductCode, callFor);
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertProgress.getInstance().dismissProgressDialog();
						CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, 1);
					}
				});
			}
			return result;
		}

		@Override
		protected void onPostExecute(SoapResponseInfo result) {
			try {
				AlertProgress.getInstance().dismissProgressDialog();
				String checkedResponseResult = CommercialVehicleXML.checkResponse(result);
				// A null check result takes the success branch, the same as "SUCCESS". A failure
				// with no error message shows nothing.
				if (checkedResponseResult != null && !checkedResponseResult.equals("SUCCESS")) {
					String errorMessage = CommercialVehicleXML.getErrorMessage();
					if (errorMessage != null) {
						CustomAlertDailog.getInstance().showMsg(mContext, errorMessage, null, 1);
					}
				} else {//call success
					AlertProgress.getInstance().dismissProgressDialog();
					CommercialVehicleXML.saveCommercialVehicleResponse(result, callFor);
					try {
						// The list size is read before any dialog opens. A null list throws here
						// and is only logged by the inner catch, with no message to the user.
						if (callFor == 34 && Constants.COMMERCIAL_VEHICLE_TYPE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Type Details Are Not Available", null, 1);
						} else if (callFor == 35 && Constants.COMMERCIAL_VEHICLE_MAKE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Make Details Are Not Available For The Selected Type", null, 1);
						} else if (callFor == 36 && Constants.COMMERCIAL_VEHICLE_MODEL.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Model Details Are Not Available For The Selected Make", null, 1);
						} else if (callFor == 37 && Constants.COMMERCIAL_VEHICLE_SUBTYPE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Sub Type Details Are Not Available For The Selected Model", null, 1);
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
				CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, 1);
			}
		}

		@Override
		protected void onPreExecute() {
			AlertProgress.getInstance().showProgressDialog(mContext, "iPin.");
		}

		/**
		 * A null list returns here without a message. An empty list never reaches this method,
		 * because onPostExecute shows a message instead.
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
				// Only the sub type dialog passes 38; the others pass 0.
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
		 * This is an inner class because it starts the next request with
		 * PreInspectionActivity.this.
		 */
		private Context mContext;
		private TextInputEditText vehicleClassificationEditText;
		private TextInputEditText vehicleTypeET;
		/**
		 * Compared case-insensitively with getKeyName of the make list; vehModelCode is compared
		 * the same way against the model list.
		 */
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
				result = CommercialVehicleXML.createXMLData(mContext, commercialProductCode, callFor);
				AlertProgress.getInstance().dismissProgressDialog();
			} catch (Exception e) {
				IPinApplication.fabricLog(e);
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertProgress.getInstance().dismissProgressDialog();
						CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, 1);
					}
				});
			}
			return result;
		}

		@Override
		protected void onPostExecute(SoapResponseInfo result) {
			try {
				AlertProgress.getInstance().dismissProgressDialog();
				String checkedResponseResult = CommercialVehicleXML.checkResponse(result);
				if (checkedResponseResult != null && !checkedResponseResult.equals("SUCCESS")) {
					String errorMessage = CommercialVehicleXML.getErrorMessage();
					if (errorMessage != null) {
						CustomAlertDailog.getInstance().showMsg(mContext, errorMessage, null, 1);
					}
				} else {//call success
					AlertProgress.getInstance().dismissProgressDialog();
					CommercialVehicleXML.saveCommercialVehicleResponse(result, callFor);
					try {
						if (callFor == 34 && Constants.COMMERCIAL_VEHICLE_TYPE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Type Details Are Not Available", null, 1);
						} else if (callFor == 35 && Constants.COMMERCIAL_VEHICLE_MAKE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Make Details Are Not Available For The Selected Type", null, 1);
						} else if (callFor == 36 && Constants.COMMERCIAL_VEHICLE_MODEL.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Model Details Are Not Available For The Selected Make", null, 1);
						} else if (callFor == 37 && Constants.COMMERCIAL_VEHICLE_SUBTYPE.size() == 0) {
							CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Sub Type Details Are Not Available For The Selected Model", null, 1);
						} else {
							vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_MAKE);
							// set the matching make value, then load the models for it
							if (callFor == 35 && Constants.COMMERCIAL_VEHICLE_MAKE.size() != 0) {
								for (BjazWapDataObjWsUser commercialDT : Constants.COMMERCIAL_VEHICLE_MAKE) {
									if (commercialDT.getKeyName().equalsIgnoreCase(vehMakeCode)) {
										Constants.COMMERCIAL_VEHICLE_MAKE_CODE = vehMakeCode;
										edittext_vehicle_make.setText(commercialDT.getKeyValue());
										// callFor is static and read by the new task's
										// doInBackground, so it must change to 36 before
										// execute(). No break follows, so each make whose key name
										// matches starts its own model request.
										callFor = 36;
										new MyAsyncWSTaskofrFla(PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model,
												edittext_sub_type, callFor, vehMakeCode, vehModelCode).execute();
									}
								}
							} else if (callFor == 36 && Constants.COMMERCIAL_VEHICLE_MODEL.size() != 0) {
								for (BjazWapDataObjWsUser commercialDT : Constants.COMMERCIAL_VEHICLE_MODEL) {
									if (commercialDT.getKeyName().equalsIgnoreCase(vehModelCode)) {
										// Stops at the first matching model. If none matches, the
										// model field stays unchanged and no message is shown.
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
				CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, 1);
			}
		}

		@Override
		protected void onPreExecute() {
			// Shown here and dismissed in onPostExecute or in the failure path of doInBackground.
			AlertProgress.getInstance().showProgressDialog(mContext, "iPin..");
		}


	}

}

/*
 * Runs the pin-process web-service call in the background, then on the UI thread records the
 * outcome in shared static Constants fields. It updates locally stored pin records and then shows
 * dialogs, opens the result screen or signals a Handler. doInBackground calls the service only
 * when Constants.WEBSERVICE_CALL_COUNTER selects the pin-process call. onPostExecute stores the
 * result in Constants.objConnection, runs saveServerResponse, runs setComponunts unless the run is
 * a background one, and finally dismisses the progress dialog. errorCount1 links the two steps:
 * saveServerResponse increments it on each error path, and setComponunts navigates only when it is
 * still zero.
 */
package com.evlenex.preinsp.webservice_utils;

import app.util.text.StringHelper2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.activities.GeneratePinOnlyResultActivity;
import com.evlenex.preinsp.activities.PreInspectionActivity;
import com.evlenex.preinsp.activities.SearchPreInspectionActivity;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.generic.EventHandler;
import com.evlenex.preinsp.generic.MessageHandler;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog.CustomAlertViewListener;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.serialization.SoapObject;

public class PinConnWithService extends
		AsyncTask<Object, Object, Object> {

	private SoapObject request;
	SoapObject resultsRequestSOAP;

	int resultResponce;
	/**
	 * When true, screen navigation and setResult are skipped, and pin regeneration in
	 * saveServerResponse becomes possible.
	 */
	private boolean frmBG = false;
	int progress = -1;
	private String[] months = new String[12];
	int startMonth = 0;

	int RESULT_SUCESS = 0;
	int RESULT_FAIL = 1;
	private String auth_response;
	private AlertDialog alertDialog = null;

	/**
	 * Counts the error paths taken in saveServerResponse; onPreExecute resets it to zero.
	 */
	int errorCount1 = 0;
	private ImageDatabase imageDatabase = null;

	private Context mContext;
	private ProgressDialog progressDialog;
	private SoapResponseInfo soapResponseInfo;
	/**
	 * May be null; when present, it gets empty message 0 after an error message is set or after a
	 * remark is accepted.
	 */
	Handler mHandler;

	public PinConnWithService() {
	}



	public PinConnWithService(Context context) {
		mContext = context;
	}

	public PinConnWithService(Context mContext, ProgressDialog progressDialog) {
		super();
		this.mContext = mContext;
		this.progressDialog = progressDialog;
	}

	public PinConnWithService(Context mContext, ProgressDialog progressDialog,
			Handler mHandler, boolean frmBG) {
		super();
		this.mContext = mContext;
		this.progressDialog = progressDialog;
		this.mHandler = mHandler;
		this.frmBG = frmBG;
	}

	/**
	 * Returns the children of the named property as an array, e.g. a property with three children
	 * gives length 3. The array is empty when the property is absent, is not a SoapObject, or the
	 * lookup throws.
	 */
	private Object[] getListObject(String name, SoapObject object) {
		final List<Object> list = new ArrayList<Object>();
		try {
			Object property = object.getProperty(name);
			if (property instanceof SoapObject) {
				SoapObject subSoapObject = (SoapObject) property;
				if (subSoapObject.getPropertyCount() > 0) {
					for (int i = 0, limit = subSoapObject.getPropertyCount(); i < limit; i++) {
						list.add(subSoapObject.getProperty(i));
					}
				}
			}
		} catch (Exception e) {
		}
		final Object result[] = new Object[list.size()];
		for (int i = 0, limit = result.length; i < limit; i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	private void getRemark() {
		CustomAlertDailog.getInstance().showMsg(mContext,
				"Please enter remark", new CustomAlertViewListener() {

					@Override
					public void onClick(View arg0) {
					}
				}, CustomAlertDailog.ALERT_OK);
	}

	/**
	 * The find plus equals check requires the whole string to match: "1234-56789012" passes, while
	 * "x1234-56789012" fails because the found group differs from the input. A null pin throws
	 * NullPointerException from the matcher.
	 */
	public static boolean isValid(String pin) {
		boolean valid = false;
		String expression = "[0-9]{4}[-][0-9]{8}";
		CharSequence inputStr = pin;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.find() && matcher.group().equals(pin)) {
			valid = true;
		}
		return valid;
	}

	/**
	 * Shows a remark prompt. An empty remark marks the field with an error and keeps the dialog
	 * open. A non-empty one is stored trimmed in Constants.NEW_REMARK, the dialog closes, MESSAGE
	 * becomes "Direct" and the Handler is signalled.
	 */
	private void showCustomerPreInspectionDialog(final Context context,
			String msg) {
		try {
			LayoutInflater Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View promptsView = Inflater.inflate(
					R.layout.custom_dialog_single_buttons, null);

			TextView genAt = (TextView) promptsView
					.findViewById(R.id.textview_dialog_heading);
			genAt.setText("iPin");

		

			TextView date_text = (TextView) promptsView
					.findViewById(R.id.textview_custom_dailog_message);
	
			Button btn_choose_dialog_cancel = (Button) promptsView
					.findViewById(R.id.btn_choose_dialog_cancel);
			btn_choose_dialog_cancel.setVisibility(View.VISIBLE);

			btn_choose_dialog_cancel
					.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							
							// Clearing the field after dismiss lets the guard below create a new
							// dialog next time.
							if (alertDialog != null && alertDialog.isShowing()) {
								alertDialog.dismiss();
								alertDialog = null;
							}
						}
					});
			final TextInputLayout til_remarks = (TextInputLayout) promptsView
					.findViewById(R.id.til_remarks);
			final TextInputEditText edittext_remarks = (TextInputEditText) promptsView
					.findViewById(R.id.edittext_remarks);
			// Typing clears the error shown on the remark layout.
			edittext_remarks.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					FieldsValidation.getInstance().disableTILErrorMessage(
							til_remarks);
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});

			date_text.setText(msg);
			TextView ok_btn = (TextView) promptsView
					.findViewById(R.id.textview_custom_dailog_submit);
			ok_btn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					if (FieldsValidation.getInstance().isEmpty(
							edittext_remarks)) {
						FieldsValidation.getInstance().setErrorAndReturn(
								edittext_remarks, til_remarks,
								"Enter Remarks");
						
					} else {
						Constants.NEW_REMARK = StringHelper2
						.getTrimmedText(edittext_remarks);
						
						if (alertDialog != null && alertDialog.isShowing()) {
							alertDialog.dismiss();
							alertDialog = null;
						}
						// Set before the Handler is signalled, so the value is already in place
						// when the message is handled.
						Constants.MESSAGE = "Direct";
						if (mHandler != null)
							mHandler.sendEmptyMessage(0);

					}
				}
			});

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
			alertDialogBuilder.setView(promptsView);
			// Not cancellable, so only the cancel button or an accepted remark closes it.
			alertDialogBuilder.setCancelable(false);

			// Only one remark dialog can be showing; while the field is set, a repeat call builds
			// views but shows nothing.
			if (alertDialog == null) {
				alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}

		} catch (Exception e) {
			IPinApplication.fabricLog(e);
		}
	}

	/**
	 * Removes every "SUCCESS==" from the text, e.g. "SUCCESS==Pin created" becomes "Pin created";
	 * a null or empty message is replaced with a fixed failure text.
	 */
	private void showMessageDialog(String msg) {
		if (msg != null && !msg.equals("")) {
			msg = msg.replaceAll("SUCCESS==", "");
		} else {
			msg = "Failed to Generate the Pin";
		}

		try {
			CustomAlertDailog.getInstance().showMsg(mContext, msg,
					new CustomAlertViewListener() {
						@Override
						public void onClick(View v) {
							CustomAlertDailog.getInstance().dismisDailog();
						}
					}, CustomAlertDailog.ALERT_NOT_CANCEL);

		} catch (Exception e) {
			IPinApplication.fabricLog(e);
		}
	}

	/**
	 * Returns its argument array unchanged.
	 */
	public Object callWebService(Object... params) {
		return params;

	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result = "general";

		Object responseBody = new Object();
		try {

			if (Constants.WEBSERVICE_CALL_COUNTER == WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN) {
				WebSerXML webser = new WebSerXML(mContext);
				webser.setResponceFlag(webser.RESPONCE_FLAG_ENV);
				String URL = WebServiceCall.URL_WEBLOGIC_BAGICGENWAP;
				String WSDL = "BagicGenWap";
				if (webser.createConnection(URL, WSDL)) {
					new PinprocessApiRequestXml(mContext, webser)
					        .prepareXMLForCommAdonCovers();
					responseBody = webser.getWebSerResponce().bodyIn;
					MessageHandler.displayLog("Response", "pinProcessApiWs",
							responseBody.toString());

				}

			}
			// When the mode does not match or createConnection returns false, this is the plain
			// Object placeholder; its toString matches none of the sentinel strings checked in
			// saveServerResponse.
			result = responseBody;

		} catch (SocketTimeoutException se) {
			IPinApplication.fabricLog(se);
			result = "Timeout";
		} catch (IOException io) {
			IPinApplication.fabricLog(io);
			result = "IOException ";
		} catch (OutOfMemoryError outOfMemoryError) {
			IPinApplication.fabricLog(outOfMemoryError);
		} catch (Exception ex) {
			IPinApplication.fabricLog(ex);
		}
		return result;
	}

	/**
	 * Maps null, "" and "null" in any letter case to ""; any other string is returned as is.
	 */
	public String getValidData(String str) {

		if (str != null && !"".equals(str) && !str.equalsIgnoreCase("null")) {
			return str;
		} else {
			return ("");
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		Constants.objConnection = result;
		saveServerResponse(result);
		if(!frmBG){
			setComponunts();
		}
	

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	@Override
	protected void onPreExecute() {
		// Reset before the background work, so the error count covers only this run.
		progress = 0;
		errorCount1 = 0;

	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}

	/**
	 * Sorts the result into cases. "Timeout", "NullpointerException", "parseException", "general"
	 * and null all give the connection-error message. A string containing IOException gives the
	 * server-configuration message. Anything else is parsed as a SoapObject.
	 */
	public void saveServerResponse(Object errorMsgFromServer) {

		// Cleared first so that text from an earlier call is not shown by setComponunts or passed
		// to the Handler.
		Constants.MESSAGE = "";
		
		try {
			String response;
			
			if (errorMsgFromServer != null) {
				response = errorMsgFromServer.toString();
			} else {
				response = "general";
			}
			if (!response.equalsIgnoreCase("Timeout")
					&& !response.equalsIgnoreCase("NullpointerException")
					&& !response.equalsIgnoreCase("parseException")
					&& !response.equalsIgnoreCase("general")) {
				if (response.contains("IOException")) {

					Constants.MESSAGE = mContext
							.getString(R.string.error_Server_Conf)
							+ "\n"
							+ mContext.getString(R.string.error_Retry_Message);

					errorCount1 = errorCount1 + 1;

				} else {

					if (errorMsgFromServer != null
							&& !errorMsgFromServer.toString().equalsIgnoreCase(
									"Timeout")
							&& !errorMsgFromServer.toString().equalsIgnoreCase(
									"IOException")) {
						if (Constants.WEBSERVICE_CALL_COUNTER == WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN) {
							PinprocessApiResulSet objSearchResult = new PinprocessApiResulSet(
									mContext);
							if(!frmBG)
							objSearchResult.setResult(errorMsgFromServer);
						
							// A result that is not a SoapObject throws ClassCastException here;
							// the outer catch turns that into the connection-error message.
							SoapObject soapObject = (SoapObject) errorMsgFromServer;

							if (soapObject
									.hasProperty("pSearchDataObj_inout")) {
								SoapObject pSearchDataObj_inout = (SoapObject) soapObject
										.getProperty("pSearchDataObj_inout");
								// PIN_ALLOTED_STATUS is static, so when stringval61 is missing or
								// empty it keeps its value from an earlier run.
								if (pSearchDataObj_inout != null
										&& pSearchDataObj_inout
												.hasProperty("stringval61")
										&& pSearchDataObj_inout
												.getProperty("stringval61") != null
										&& !pSearchDataObj_inout.getProperty(
												"stringval61").toString().equals("")) {
									Constants.PIN_ALLOTED_STATUS = pSearchDataObj_inout
											.getProperty("stringval61")
											.toString();
								}
								
								
								
								try {
									// For each pin entry, stringval1 is saved with the request's
									// registration number, and stringval2 is written as
									// PinCurrentStatus on the row with that reference.
									Object[] pPinDtlsList_inout = getListObject(
											"pPinDtlsList_inout", soapObject);

									if (pPinDtlsList_inout.length >= 1) {
										for (int i = 0; i < pPinDtlsList_inout.length; i++) {
											SoapObject pPinDtls = (SoapObject) pPinDtlsList_inout[i];
											
											String SP_REF_NO=pPinDtls.getProperty("stringval1").toString();
											String RegNo=Constants.objIpinRequestParm.getpRegNo();
											
											Functionalities.getInstance().saveSP_REG_PIN(mContext.getApplicationContext(),SP_REF_NO, RegNo);
											String PIN_CUR_STA=pPinDtls.getProperty("stringval2").toString();
											 
											 //Update database
											 
												ContentValues update_Pin_Details = new ContentValues();
												update_Pin_Details.put("PinCurrentStatus", PIN_CUR_STA);
												imageDatabase = new ImageDatabase(mContext);
												imageDatabase.UpdatePinDetails(update_Pin_Details, SP_REF_NO);
											 
											 String click=imageDatabase.getPinDetails("UploadBtnClick", SP_REF_NO);
											 // Regeneration runs only in background mode, only for
											 // status DOC_PNDNG or PGNR_ALTD (any case), and only
											 // when the stored UploadBtnClick is "y".
											 if((PIN_CUR_STA.equalsIgnoreCase("DOC_PNDNG") || PIN_CUR_STA.equalsIgnoreCase("PGNR_ALTD")) && (frmBG) && (click.equalsIgnoreCase("y"))){
												 EventHandler.getInstance().generateMotPin_RegNo(mContext,SP_REF_NO);
											 }
											 
										}
									}
									
								} catch (Exception e) {
									// Any exception ends the loop and is swallowed, so the entries
									// after the failing one are not processed.
									e.getMessage();
								}
								
								

							}
							
							
							

							// MESSAGE is set to null so the handler check at the end stays silent
							// and only this dialog reports the error. mContext must be an
							// Activity here.
							if (objSearchResult.errorResult != RESULT_SUCESS) {
								Constants.MESSAGE = null;
								errorCount1 = errorCount1 + 1;
								((Activity) mContext)
										.runOnUiThread(new Runnable() {

											@Override
											public void run() {
												// For allotted pins, the shared dialog's labels
												// become Yes/No and are put back to OK/Cancel in the
												// click handler, so later dialogs show the usual
												// labels; the click then opens the remark prompt.
												if(Constants.PIN_ALLOTED_STATUS!=null && Constants.PIN_ALLOTED_STATUS.equalsIgnoreCase("Y")){
													CustomAlertDailog.getInstance().ok_String = "Yes";
													CustomAlertDailog.getInstance().cancel_String = "No";
													
													
													
													CustomAlertDailog.getInstance().showMsg(mContext, objSearchResult.getErrorMessage(),
															new CustomAlertViewListener() {

														@Override
														public void onClick(View v) {
															CustomAlertDailog.getInstance()
															.dismisDailog();
															CustomAlertDailog.getInstance().ok_String ="OK";
															CustomAlertDailog.getInstance().cancel_String = "Cancel";
															
															showCustomerPreInspectionDialog(mContext,"Please enter remark");
														}
													},
													CustomAlertDailog.ALERT_OK_CANCEL);


												}
												else{
												
												CustomAlertDailog.getInstance()
														.showMsg(mContext, objSearchResult.getErrorMessage(), null,
																CustomAlertDailog.ALERT_OK);
												}
											}
										});
							}
						}
					} else {
						Constants.MESSAGE = mContext
								.getString(R.string.error_res_vehicle_dtls);
						Constants.POLICY_ISSUE_REMARKS_OUT = "";
						errorCount1 = errorCount1 + 1;
					}
				}
			} else {

				// Reached for the sentinel strings and for a null result.
				Constants.MESSAGE = mContext
						.getString(R.string.error_opps_message)
						+ "\n"
						+ mContext.getString(R.string.error_Internet_Massage);
				errorCount1 = errorCount1 + 1;

			}
		} catch (Exception ex) {
			Constants.MESSAGE = mContext
					.getString(R.string.error_opps_message)
					+ "\n"
					+ mContext.getString(R.string.error_Internet_Massage);
			Constants.POLICY_ISSUE_REMARKS_OUT = "";
			errorCount1 = errorCount1 + 1;

		}

		// The Handler is signalled only after an error that left a message; a clean parse sends
		// nothing.
		if (errorCount1 > 0 && Constants.MESSAGE != null) {
			if (mHandler != null)
				mHandler.sendEmptyMessage(0);

		}
	}

	/**
	 * Acts only for the pin-process call with no recorded errors. A SearchPreInspectionActivity
	 * context gets callPreinspection. Otherwise a valid PREINSPECTION_PIN_NUMBER opens the result
	 * screen, and an invalid one shows any pending MESSAGE.
	 */
	public void setComponunts() {

		Intent postDetails = null;
		postDetails = new Intent(Intent.ACTION_VIEW);
		// CLEAR_TOP makes an existing instance of the target activity come to the top, with the
		// activities above it removed.
		postDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		

		try {
			if (Constants.WEBSERVICE_CALL_COUNTER == WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN
					&& errorCount1 == 0) {
				
				if(mContext instanceof SearchPreInspectionActivity)
				{
					((SearchPreInspectionActivity)mContext).callPreinspection();
				}
				else {

					try {
						if (isValid(Constants.PREINSPECTION_PIN_NUMBER)) {

							postDetails
									.setClass(mContext,
											GeneratePinOnlyResultActivity.class);
							mContext.startActivity(postDetails);

						} else {
							if (Constants.MESSAGE != null
									&& !Constants.MESSAGE.equalsIgnoreCase("")) {
								showMessageDialog(Constants.MESSAGE);

							}
						}
					} catch (Exception ex) {
						IPinApplication.fabricLog(ex);
					}
				}
			}

		} catch (Exception e) {
			IPinApplication.fabricLog(e);
		}
	}

	protected void setContext(Context mContext) {
		this.mContext = mContext;

	}

	/**
	 * Scans resultsRequestSOAP. Each non-SoapObject property is parsed as an int, and the last one
	 * decides resultResponce (0 gives success). The SoapObject at index 2 is returned as text. For
	 * example, properties "0", obj, obj2 give success and obj2's text.
	 */
	public String validationCheck() {

		String xmlRes = "";

		try {
			if (resultsRequestSOAP != null) {

				for (int i = 0; i < resultsRequestSOAP.getPropertyCount(); i++) {

					if (resultsRequestSOAP.getProperty(i) instanceof SoapObject) {
						final SoapObject errorObject = (SoapObject) resultsRequestSOAP
								.getProperty(i);

						if (i == 2) {

							xmlRes = errorObject.toString();
						}
					} else {
						String result = resultsRequestSOAP.getProperty(i)
								.toString();

						if (RESULT_SUCESS == Integer.parseInt(result.trim()))

						{
							resultResponce = RESULT_SUCESS;
						}

						else {
							resultResponce = RESULT_FAIL;
						}

					}
				}
			} else {
				// A null response object, or an exception such as a non-numeric value, sets the
				// fail status.
				resultResponce = RESULT_FAIL;
			}
		} catch (Exception ex) {
			resultResponce = RESULT_FAIL;
		}

		return xmlRes;

	}
}

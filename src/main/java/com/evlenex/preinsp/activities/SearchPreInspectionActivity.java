/*
 * Lets the user enter a vehicle registration number split over four fields, searches for existing
 * pre-inspection PINs through a web service, and lists the results. A search click hides the
 * keyboard and runs validateVehicleRegNumber; only when that succeeds does setWebServiceCallParam
 * fill Constants.objIpinRequestParm and reset the shared PIN list, and then callWebService runs
 * PinConnWithService behind a progress dialog with phandler. callPreinspection reads
 * Constants.PinDtlsList_INOUT and either shows the PIN list or sends phandler a message to show an
 * alert. Tapping a row stores the PIN in ImageDatabase, sets the shared constants and starts
 * capture through PinGenerationResultActivity.callNextScreen, while "more info" opens
 * MoreInformationActivity.
 */
package com.evlenex.preinsp.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.PinGenerationListAdapter;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.json_utils.JSONConnection;
import com.evlenex.preinsp.model.IpinRequestParmModel;
import com.evlenex.preinsp.model.PreinspectionDetailsModel;
import com.evlenex.preinsp.model.StringObject10;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.RegistrationNumberValidattion;
import com.evlenex.preinsp.webservice_utils.PinConnWithService;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class SearchPreInspectionActivity extends AppCompatActivity
{
    private TextInputEditText edittext_search_reg_no_part1;
    private TextInputEditText edittext_search_reg_no_part2;
    private TextInputEditText edittext_search_reg_no_part3;
    private TextInputEditText edittext_search_reg_no_part4;
    /**
     * After applyTextswitcher, this object reads the four fields for both validation and building
     * the request's registration number.
     */
    private RegistrationNumberValidattion Registration;
    private Button button_search_pin;
    private TextView textview_search_result;
    private LinearLayout linear_search_result;
    private TextView textview_search_note;
    private RecyclerView recyclerview_pin_list;
    private TextView textview_searched_pin_number;
    private TextView textview_searched_pin_status;
    private Button button_capture_images;
    /**
     * Holds the most recently started request task; each callWebService call replaces it.
     */
    private PinConnWithService connWebServ = null;
    private ProgressDialog progressDialog;
    private PinGenerationListAdapter pinGenerationListAdapter;

    public void backButtonSearchPin(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void signOutSearchPin(View view)
    {
        Functionalities.getInstance().signoutFromApplication(this);
    }
    @Override
      protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this,this.getClass().toString());
        //show layout of this activity
        setContentView(R.layout.activity_search_pre_inspection);
        edittext_search_reg_no_part1 = findViewById(R.id.edittext_search_reg_no_part1);
        edittext_search_reg_no_part2 = findViewById(R.id.edittext_search_reg_no_part2);
        edittext_search_reg_no_part3 = findViewById(R.id.edittext_search_reg_no_part3);
        edittext_search_reg_no_part4 = findViewById(R.id.edittext_search_reg_no_part4);
        textview_search_result = findViewById(R.id.textview_search_result);
        linear_search_result = findViewById(R.id.linear_search_result);
        textview_search_note = findViewById(R.id.textview_search_note);
        recyclerview_pin_list = findViewById(R.id.recyclerview_pin_list);
        Registration = new RegistrationNumberValidattion(this);
        Registration.applyTextswitcher(edittext_search_reg_no_part1, edittext_search_reg_no_part2,edittext_search_reg_no_part3,edittext_search_reg_no_part4);
        button_search_pin = (Button)findViewById(R.id.button_search_pin);
        button_search_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(SearchPreInspectionActivity.this);
                // Input that fails validation stops here, so no request is sent and the previous
                // request model is left untouched.
                boolean VehicleFlag = validateVehicleRegNumber();
                if(VehicleFlag == true)
                {
                    setWebServiceCallParam();
                    callWebService(WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN);
                }
            }
        });
    }

    /**
     * Replaces the shared request model rather than editing it: the process flag is the second
     * PREINSPECTION_REQUEST_TYPE entry, the registration number comes from Registration, and the
     * other fields are empty. The details model and PIN list are also reset, so entries from an
     * earlier search are dropped before the new request.
     */
    public void setWebServiceCallParam() {
        Constants.objIpinRequestParm = new IpinRequestParmModel();
        Constants.objIpinRequestParm.setpProcessFlag(MenuItemData.PREINSPECTION_REQUEST_TYPE[1]);
        Constants.objIpinRequestParm.setpTransId("");
        Constants.objIpinRequestParm.setpUniqueKey("");
        Constants.objIpinRequestParm.setpRegNo(Registration.getRegistrationNo());
        Constants.objIpinRequestParm.setpExpiryDate("");
        Constants.objPreinspectionDetails = new PreinspectionDetailsModel();
        Constants.PinDtlsList_INOUT = new ArrayList<>();
    }

    /*Shows a progress dialog and starts the pin search web service request. */
    public void callWebService(int pFlag) {
        // Only this service flag updates WEBSERVICE_CALL_COUNTER; any other pFlag leaves the
        // previous value in place.
        if(pFlag==WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN)
        {
            Constants.WEBSERVICE_CALL_COUNTER=WebServiceCall.SERVICE_PIN_PROCESS_APIWS_GEN_PIN;
        }
        if (connWebServ!=null && connWebServ.getStatus()!= AsyncTask.Status.FINISHED) {

        }
        // The dialog cannot be cancelled by the user and is handed to PinConnWithService together
        // with phandler.
        progressDialog = ProgressDialog.show(this, Constants.REQUEST_PROCESSING_TEXT, "Please wait");
        progressDialog.setCancelable(false);
        connWebServ = new PinConnWithService(this, progressDialog, phandler, false);
        //pass the device IMEI to the web service execution method.
        connWebServ.execute(Constants.MOB_IMEI);
    }

    /*Shows the message set by the web service call, or a connection failure message if there is none. */
    @SuppressLint("HandlerLeak")
    Handler phandler = new Handler() {
        // msg.what is never inspected, so every message, including the empty one sent by
        // callPreinspection, produces one OK alert.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (Constants.MESSAGE != null && !Constants.MESSAGE.equals("")) {
                CustomAlertDailog.getInstance().showMsg(SearchPreInspectionActivity.this, Constants.MESSAGE, null, CustomAlertDailog.ALERT_OK);
            } else {
                CustomAlertDailog.getInstance().showMsg(SearchPreInspectionActivity.this, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
            }
        }
    };

    /**
     * A null or empty list hides the result views and raises an alert instead. For example, when
     * the service returns zero PINs, the size check fails, both views become GONE, and phandler
     * shows Constants.MESSAGE or the connection-failure text. A non-empty list gets a new adapter
     * on every call.
     */
    public void callPreinspection() {

        if (Constants.PinDtlsList_INOUT != null && Constants.PinDtlsList_INOUT.size()> 0) {
            linear_search_result.setVisibility(View.VISIBLE);
            textview_search_result.setVisibility(View.VISIBLE);

            pinGenerationListAdapter = new PinGenerationListAdapter(this, Constants.PinDtlsList_INOUT , new PinGenerationListAdapter.RecyclerItemClickListener() {
                @Override
                public void onItemClick(StringObject10 stringObject10, int position) {

                    // These are the same capture resets that callNextScreen performs, plus the
                    // title clearing done by the result screen's proceed button.
                    Constants.CURRENT_INDEX_OF_IMAGE = 0;
                    Constants.TOTAL_NO_OF_IMAGES = 0;
                    Constants.CAPTURED_NO_OF_IMAGES = 0;
                    Constants.CAPTURE_STRAT_TIME = "";
                    Constants.CAPTURE_END_TIME = "";
                    Constants.CURRENT_SREEN_TITLE= "";

                    // The four raw field texts are joined without separators, so parts "AB", "12",
                    // "CD" and "3456" give "AB12CD3456".
                    String regNO = edittext_search_reg_no_part1.getText().toString() + edittext_search_reg_no_part2.getText().toString() +
                            edittext_search_reg_no_part3.getText().toString() + edittext_search_reg_no_part4.getText().toString();

                    // Builds the local PIN record: the PIN comes from stringval1 and the current
                    // status from stringval4, the progress flags start at "N", and the vehicle
                    // type and coordinates start empty.
                    JsonObject jsonObjPinDetails = new JsonObject();
                    jsonObjPinDetails.addProperty("PinNo", stringObject10.getStringval1());
                    jsonObjPinDetails.addProperty("RegNo", regNO);
                    jsonObjPinDetails.addProperty("AllMandatoryImageUploaded", "N");
                    jsonObjPinDetails.addProperty("UploadBtnClick", "N");
                    jsonObjPinDetails.addProperty("LocationUpdated", "N");
                    jsonObjPinDetails.addProperty("PinVehicleType", "");
                    jsonObjPinDetails.addProperty("StatusUpdated", "N");
                    jsonObjPinDetails.addProperty("PinCurrentStatus",stringObject10.getStringval4());
                    jsonObjPinDetails.addProperty("PinCurrentStatus",stringObject10.getStringval4());
                    jsonObjPinDetails.addProperty("PinUserLatitude","");
                    jsonObjPinDetails.addProperty("PinUserLongitude","");

                    // The record is written before the shared constants change and before
                    // navigation starts.
                    ImageDatabase imgDB = new ImageDatabase(SearchPreInspectionActivity.this);
                    imgDB.insertPinDetailstodb(SearchPreInspectionActivity.this, jsonObjPinDetails);

                    Constants.PENDING_DOC_CHECK = false;
                    // stringval7 feeds three fields, including vehicleTypeFlag, which callCamera
                    // uses to choose the capture handler.
                    Constants.PREINSPECTION_NO_OUT = stringObject10.getStringval1();
                    Constants.PREINSPECTION_STATUS_OUT = stringObject10.getStringval7();
                    Constants.VEHICLE_TYPE_FOR_PHOTOS = stringObject10.getStringval7();
                    PreInspectionActivity.vehicleTypeFlag =  stringObject10.getStringval7();
                    // Passing this activity lets callCamera's Activity cast succeed, and this
                    // activity stays open beneath the capture flow.
                    PinGenerationResultActivity.callNextScreen(SearchPreInspectionActivity.this);
                }

                @Override
                public void onMoreInfoClicked(StringObject10 stringObject10, int position) {

                    Constants.PREINSPECTION_NO_OUT = stringObject10.getStringval1();
                    Constants.PREINSPECTION_STATUS_OUT = stringObject10.getStringval7();
                    Constants.VEHICLE_TYPE_FOR_PHOTOS = stringObject10.getStringval7();
                    // "OTHERS" is set as the title here, whereas the capture path clears it to an
                    // empty string.
                    Constants.CURRENT_SREEN_TITLE = "OTHERS";
                    Intent intent = new Intent(SearchPreInspectionActivity.this, MoreInformationActivity.class);
                    startActivity(intent);
                }
            });

            // A fresh layout manager and animator are attached on each call, together with the new
            // adapter.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerview_pin_list.setLayoutManager(mLayoutManager);
            recyclerview_pin_list.setItemAnimator(new DefaultItemAnimator());
            recyclerview_pin_list.setAdapter(pinGenerationListAdapter);
        } else {
            linear_search_result.setVisibility(View.GONE);
            textview_search_result.setVisibility(View.GONE);
            // This empty message is what triggers the "no results" alert in phandler.
            phandler.sendEmptyMessage(0);
        }
    }

    /**
     * Null, empty, or the literal "Error" from validateRegstrationNo count as invalid; any other
     * string is accepted.
     */
    public boolean validateVehicleRegNumber() {
        String vehicleRegNumber = Registration.validateRegstrationNo();

        if (vehicleRegNumber == null || vehicleRegNumber.equals("") || vehicleRegNumber.equals("Error")) {
            return false;
        } else {
            return true;
        }
    }
}

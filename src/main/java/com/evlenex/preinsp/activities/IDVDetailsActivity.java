/*
 * Collects a vehicle's main type, vehicle type, make, model, sub type, optional misc sub type and
 * state through pick-list dialogs, then sends them to a SOAP service for IDV details and opens
 * IDVSearchResultActivity when the reply reports success. Private Car and Two Wheeler take makes
 * from the local database through GenUtiDAO and take models and sub types from the shared
 * Constants.vehicleDetailsObj_list through VehicalDetailCall. The commercial types fetch each next
 * list from the "CommertialVehicle" SOAP operation as soon as the parent is chosen, sending the
 * codes of every earlier choice. Each fetch runs on a new thread behind a progress dialog, and its
 * parser swaps the matching *_CV_LIST field on the UI thread for the next field's click listener
 * to read. Every dialog pick returns through onSpinnerDataSelected, keyed by the field id that
 * opened it, which stores the chosen code, clears the fields below it and starts the next fetch,
 * so fields must be filled top to bottom.
 */
package com.evlenex.preinsp.activities;

import app.util.text.StringHelper2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.database.DBDATA;
import com.evlenex.preinsp.database.DatabaseHandler;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.json_utils.GetAllVehicleMakeJSON;
import com.evlenex.preinsp.json_utils.JSONConnection;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenUtiDAO;
import com.evlenex.preinsp.model.KeyValuePair;
import com.evlenex.preinsp.model.VehicleDetailsModel;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.AlertProgress;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.utilities.CommonFiledValidation;
import com.evlenex.preinsp.utilities.StringHelper;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.web_service.CommunicationWorkerSoapXML;
import com.evlenex.preinsp.web_service.SoapResponseInfo;
import com.evlenex.preinsp.webservice_utils.GetComerVehicleTypeListXML;
import com.evlenex.preinsp.webservice_utils.GetIDVReqXML;
import com.evlenex.preinsp.webservice_utils.StateReqXML;
import com.evlenex.preinsp.webservice_utils.VehicalDetailCall;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.ksoap2.serialization.SoapObject;

/**
 * Acts as the selection listener for every SpinnerAutoCompleteDialogFragment it opens, so each
 * chosen item comes back to onSpinnerDataSelected with the id of the field that asked for it.
 */
public class IDVDetailsActivity extends AppCompatActivity implements SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {

    /**
     * Read-only style text fields that open pick lists on click; their text is what validation
     * checks and what the search request and result intent carry.
     */
    private TextInputEditText edittext_main_vehicle_type, edittext_idv_vehicle_type, edittext_idv_vehicle_make, edittext_idv_vehicle_model,
            edittext_idv_sub_type, edittext_idv_misc_sub_type, edittext_idv_select_state;

    /**
     * Wrapping layouts used for inline error messages and, for vehicle type and misc sub type, for
     * visibility that decides whether those fields are required.
     */
    private TextInputLayout til_main_vehicle_type, til_idv_vehicle_type, til_idv_vehicle_make, til_idv_vehicle_model, til_idv_vehicle_sub_type,
            til_idv_misc_sub_type,
            til_idv_select_state;
    private Button button_idv_search;

    /**
     * Display name of the chosen main type; the click listeners and the search request compare it
     * by text, case-insensitively, against "Private Car" and "Two Wheeler" to choose between the
     * local-data path and the commercial web path.
     */
    private String selMainVehicleType;
    /**
     * Filled by the search button from the main type code just before searchIDVWebCall;
     * selectedIndexVal is sent as the main vehicle value and selectedVehTypeStr is passed to the
     * result screen as "veh_Type".
     */
    private String selectedIndexVal, selectedVehTypeStr;
    /**
     * Starts empty so getVehiclMakeFromDb can compare it before any choice; set from the chosen
     * main entry's getIsActive value, which the search button compares with codes such as "1801".
     */
    private String selMainVehicleTypeCode = "", commertialCode = "";
    /**
     * Keeps the last parsed state list; when a state reply yields an empty string this is not
     * replaced, so the previous list (or null on the first reply) is converted again.
     */
    List<String> TEMP_LIST = null;
    /**
     * State display names taken from STATE_LIST in the same order, before removing duplicates and
     * sorting.
     */
    List<String> STATE_LIST_SHOW = null;
    /**
     * Code of the chosen commercial vehicle type; sent in every deeper commercial fetch and used
     * as selectedIndexVal for commercial main types.
     */
    private String selVehTypeCode = "";
    /**
     * Decides what a make pick does next: true sends the credential request through
     * callForWebService, false fetches commercial models; callSearchObject and the commercial
     * click listeners set it just before opening a dialog.
     */
    private boolean webSerCall;
    /**
     * Commercial codes for make, model, sub type and misc sub type; reset to empty when the
     * vehicle type changes and sent as-is by the commercial search request.
     */
    String selVehMakeCode = "";
    String selModelCode = "";
    String selSubTypeCode = "";
    String selMiscTypeCode = "";
    /**
     * The *_LIST fields hold SpinnerData items for the dialogs and the matching *_SHOW fields hold
     * just the names; each parser replaces both together, so their sizes always match.
     */
    private ArrayList<SpinnerData> VEHICLE_TYPE_LIST = new ArrayList<SpinnerData>();
    private ArrayList<String> VEHICLE_TYPE_SHOW = new ArrayList<String>();
    private ArrayList<SpinnerData> VEHICLE_MAKE_CV_LIST = new ArrayList<SpinnerData>();
    private ArrayList<String> VEHICLE_MAKE_CV_SHOW = new ArrayList<String>();
    private ArrayList<SpinnerData> VEHICLE_MODEL_CV_LIST = new ArrayList<SpinnerData>();
    private ArrayList<String> VEHICLE_MODEL_CV_SHOW = new ArrayList<String>();
    private ArrayList<SpinnerData> VEHICLE_SUBTYPE_CV_LIST = new ArrayList<SpinnerData>();
    private ArrayList<String> VEHICLE_SUBTYPE_CV_SHOW = new ArrayList<String>();
    private ArrayList<SpinnerData> VEHICLE_MISC_SUBTYPE_CV_LIST = new ArrayList<SpinnerData>();
    private ArrayList<String> VEHICLE_MISC_SUBTYPE_CV_SHOW = new ArrayList<String>();

    /**
     * Built once on first use by getMainVehicleTypeList and kept for the activity's life.
     */
    private ArrayList<SpinnerData> MAIN_VEHICLE_TYPE;
    /**
     * Deduplicated, alphabetically sorted states shown in the state dialog, with ids renumbered
     * from zero after sorting.
     */
    private ArrayList<SpinnerData> stateList;
    ArrayList<KeyValuePair> STATE_LIST = null;

    /**
     * Make records for the chosen main type, picked by getViehiclMakeFromDb; stays unchanged when
     * the key matches no known product code.
     */
    private ArrayList<BjazWapDataObjWsUser> VEHICLE_MAKE_LIST;
    private GenUtiDAO genUtiDAO;
    private VehicalDetailCall vdCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content view must be set before the findViewById calls below, or every field reference
        // would be null.
        super.onCreate(savedInstanceState);
        IPinApplication.addFabric(this, this.getClass().toString());
        setContentView(R.layout.activity_idv_details);

        // The DAO is created and initialised here, before any click can reach getVehicleMake,
        // which reads makes through it.
        genUtiDAO = new GenUtiDAO(this);
        genUtiDAO.initParm();
        vdCall = new VehicalDetailCall(this);

        til_main_vehicle_type = (TextInputLayout) findViewById(R.id.til_main_vehicle_type);
        edittext_main_vehicle_type = (TextInputEditText) findViewById(R.id.edittext_main_vehicle_type);
        // Builds the fixed main type list on demand and shows it; passing this field's id lets
        // onSpinnerDataSelected know a main type was chosen.
        edittext_main_vehicle_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainVehicleTypeList();
                if (MAIN_VEHICLE_TYPE != null && MAIN_VEHICLE_TYPE.size() > 0) {
                    SpinnerAdapter adapter = new SpinnerAdapter(IDVDetailsActivity.this, MAIN_VEHICLE_TYPE);
                    showListDialog("Select Main Vehicle Type", adapter, R.id.edittext_main_vehicle_type);
                }
            }
        });
        til_idv_vehicle_type = (TextInputLayout) findViewById(R.id.til_idv_vehicle_type);
        edittext_idv_vehicle_type = (TextInputEditText) findViewById(R.id.edittext_idv_vehicle_type);
        // The vehicle type list is only filled after a commercial main type is chosen and its
        // fetch succeeds, so for other cases or before the reply arrives the user gets a toast
        // instead.
        edittext_idv_vehicle_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VEHICLE_TYPE_LIST != null && VEHICLE_TYPE_LIST.size() > 0) {
                    SpinnerAdapter adapter = new SpinnerAdapter(IDVDetailsActivity.this, VEHICLE_TYPE_LIST);
                    showListDialog("Select Vehicle Type", adapter, R.id.edittext_idv_vehicle_type);
                } else {
                    CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Main Vehicle Type", Toast.LENGTH_SHORT);
                }
            }
        });
        til_idv_vehicle_make = (TextInputLayout) findViewById(R.id.til_idv_vehicle_make);
        edittext_idv_vehicle_make = (TextInputEditText) findViewById(R.id.edittext_idv_vehicle_make);
        // A main type must be chosen first; the two personal types read makes locally, while
        // commercial types need a vehicle type and show the list fetched for it.
        edittext_idv_vehicle_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selMainVehicleType == null || selMainVehicleType.equals("")) {
                    CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Main Vehicle Type", Toast.LENGTH_SHORT);
                    return;
                }
                if (selMainVehicleType.equalsIgnoreCase("Private Car") || selMainVehicleType.equalsIgnoreCase("Two Wheeler")) {
                    getVehicleMake();
                } else {
                    if (StringHelper2.getTrimmedText(edittext_idv_vehicle_type) != null && !edittext_idv_vehicle_type.getText().toString().trim().equals("")) {
                        // Set to false so that picking a commercial make fetches its models
                        // instead of sending the credential request.
                        webSerCall = false;
                        // When the make fetch failed or returned nothing, the click silently does
                        // nothing.
                        if (VEHICLE_MAKE_CV_LIST != null && VEHICLE_MAKE_CV_LIST.size() > 0) {
                            SpinnerAdapter adapter = new SpinnerAdapter(IDVDetailsActivity.this, VEHICLE_MAKE_CV_LIST);
                            showListDialog("Select Vehicle Make", adapter, R.id.edittext_idv_vehicle_make);
                        }
                    } else {
                        CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Select Vehicle Type", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        til_idv_vehicle_model = (TextInputLayout) findViewById(R.id.til_idv_vehicle_model);
        edittext_idv_vehicle_model = (TextInputEditText) findViewById(R.id.edittext_idv_vehicle_model);
        // Personal types read model names from the shared vehicle details list once a make is
        // present; commercial types show the models fetched when the make was chosen.
        edittext_idv_vehicle_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selMainVehicleType == null || selMainVehicleType.equals("")) {
                    CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Main Vehicle Type", Toast.LENGTH_SHORT);
                    return;
                }
                if (selMainVehicleType.equalsIgnoreCase("Private Car") || selMainVehicleType.equalsIgnoreCase("Two Wheeler")) {
                    if (StringHelper2.getTrimmedText(edittext_idv_vehicle_make) != null && !edittext_idv_vehicle_make.getText().toString().trim().equals("")) {
                        // Records which field level is being edited in a shared global value
                        // before the list is built.
                        Constants.CLEAR_FIELD_VALUE = MenuItemData.CLEAR_FIELD[2];

                        if (Constants.vehicleDetailsObj_list != null) {
                            // Entries are numbered by their array position and get an empty code,
                            // since the request code for personal types is looked up later by name
                            // in getVehicleModelCode.
                            String[] vehicleModelLists = vdCall.getVehicleModel();
                            ArrayList<SpinnerData> listSpinnerData = new ArrayList<SpinnerData>();
                            if (vehicleModelLists != null && vehicleModelLists.length > 0) {
                                for (int i = 0; i < vehicleModelLists.length; i++) {
                                    listSpinnerData.add(new SpinnerData(i, vehicleModelLists[i], ""));
                                }
                                if (listSpinnerData.size() > 0) {
                                    // Passing false resets webSerCall, so only a make picked from
                                    // the database path triggers the credential request.
                                    callSearchObject(edittext_idv_vehicle_model, listSpinnerData, false, "Select Vehicle Model");
                                }
                            }
                        } else {
                            // Shown when the shared vehicle details list was never filled, for
                            // example when the make request has not delivered data.
                            CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, "No Data Found For The Selected Vehicle Make", null, CustomAlertDailog.ALERT_OK);
                        }
                    } else {
                        CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Select Vehicle Make", Toast.LENGTH_SHORT);
                    }
                } else {
                    // For commercial types the model list depends on the make code, so an empty
                    // make field stops here before the list is checked.
                    if (StringHelper2.getTrimmedText(edittext_idv_vehicle_make) == null || edittext_idv_vehicle_make.getText().toString().trim().equals("")) {
                        CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Select Vehicle Make", Toast.LENGTH_SHORT);
                        return;
                    }
                    webSerCall = false;
                    // VEHICLE_MODEL_CV_LIST is replaced only when the model fetch for the chosen
                    // make returns "SUCCESS"; otherwise the toast below is shown.
                    if (VEHICLE_MODEL_CV_LIST != null && VEHICLE_MODEL_CV_LIST.size() > 0) {
                        SpinnerAdapter adapter = new SpinnerAdapter(IDVDetailsActivity.this, VEHICLE_MODEL_CV_LIST);
                        showListDialog("Select Vehicle Model", adapter, R.id.edittext_idv_vehicle_model);
                    } else {
                        CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "No Models available for selected Vehicle Make", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        til_idv_vehicle_sub_type = (TextInputLayout) findViewById(R.id.til_idv_vehicle_sub_type);
        edittext_idv_sub_type = (TextInputEditText) findViewById(R.id.edittext_idv_sub_type);
        // Same two-path shape as the model field: personal types build sub types from the shared
        // list filtered by the current model text, commercial types show the fetched sub type
        // list.
        edittext_idv_sub_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selMainVehicleType == null || selMainVehicleType.equals("")) {
                    CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Main Vehicle Type", Toast.LENGTH_SHORT);
                    return;
                }
                if (selMainVehicleType.equalsIgnoreCase("Private Car") || selMainVehicleType.equalsIgnoreCase("Two Wheeler")) {
                    if (StringHelper2.getTrimmedText(edittext_idv_vehicle_model) != null && !edittext_idv_vehicle_model.getText().toString().trim().equals("")) {
                        Constants.CLEAR_FIELD_VALUE = MenuItemData.CLEAR_FIELD[3];

                        if (Constants.vehicleDetailsObj_list != null) {
                            // Sub models are looked up by the trimmed model text, so the model
                            // field must hold the exact name chosen from the dialog.
                            String[] vehicleModelSubList = vdCall.getVehicleSubModel(edittext_idv_vehicle_model.getText().toString().trim());
                            ArrayList<SpinnerData> listSpinnerData = new ArrayList<SpinnerData>();
                            if (vehicleModelSubList != null && vehicleModelSubList.length > 0) {
                                for (int i = 0; i < vehicleModelSubList.length; i++) {
                                    listSpinnerData.add(new SpinnerData(i, vehicleModelSubList[i], ""));
                                }
                                if (listSpinnerData.size() > 0) {
                                    callSearchObject(edittext_idv_sub_type, listSpinnerData, false, "Select Vehicle Sub Type");
                                }
                            }
                        } else {
                            CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, "No Data Found For The Selected Vehicle Model", null, CustomAlertDailog.ALERT_OK);
                        }
                    } else {
                        CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Select Vehicle Model", Toast.LENGTH_SHORT);
                    }
                } else {
                    if (StringHelper2.getTrimmedText(edittext_idv_vehicle_model) == null || edittext_idv_vehicle_model.getText().toString().trim().equals("")) {
                        CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Select Vehicle Model", Toast.LENGTH_SHORT);
                        return;
                    }
                    webSerCall = false;
                    // Filled by the sub type fetch started when the commercial model was chosen.
                    if (VEHICLE_SUBTYPE_CV_LIST != null && VEHICLE_SUBTYPE_CV_LIST.size() > 0) {
                        SpinnerAdapter adapter = new SpinnerAdapter(IDVDetailsActivity.this, VEHICLE_SUBTYPE_CV_LIST);
                        showListDialog("Select Vehicle Sub Type", adapter, R.id.edittext_idv_sub_type);
                    } else {
                        CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "No Data Found For The Selected Misc Vehicle type", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        til_idv_misc_sub_type = (TextInputLayout) findViewById(R.id.til_idv_misc_sub_type);
        edittext_idv_misc_sub_type = (TextInputEditText) findViewById(R.id.edittext_idv_misc_sub_type);
        // Needs a sub type first; the list shown is the one fetched when the sub type was chosen,
        // which only happens on the commercial path.
        edittext_idv_misc_sub_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringHelper2.getTrimmedText(edittext_idv_sub_type) != null && !edittext_idv_sub_type.getText().toString().trim().equals("")) {
                    webSerCall = false;
                    // The size check uses the name list while the adapter uses the item list; the
                    // parser fills both together, so they hold the same number of entries.
                    if (VEHICLE_MISC_SUBTYPE_CV_SHOW != null && VEHICLE_MISC_SUBTYPE_CV_SHOW.size() > 0) {
                        SpinnerAdapter adapter = new SpinnerAdapter(IDVDetailsActivity.this, VEHICLE_MISC_SUBTYPE_CV_LIST);
                        showListDialog("Select Misc Vehicle Sub Type", adapter, R.id.edittext_idv_misc_sub_type);
                    }
                } else {
                    CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Select Vehicle Sub Type", Toast.LENGTH_SHORT);
                }
            }
        });
        til_idv_select_state = (TextInputLayout) findViewById(R.id.til_idv_select_state);
        edittext_idv_select_state = (TextInputEditText) findViewById(R.id.edittext_idv_select_state);
        edittext_idv_select_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the misc layout is hidden (or absent) only the sub type must be filled;
                // when it is visible the misc sub type must be filled instead, so a commercial
                // misc vehicle cannot reach the state list without it.
                boolean flag = (til_idv_misc_sub_type == null || til_idv_misc_sub_type.getVisibility() != View.VISIBLE)
                        ? (StringHelper2.getTrimmedText(edittext_idv_sub_type) != null && !edittext_idv_sub_type.getText().toString().trim().equals(""))
                        : (StringHelper2.getTrimmedText(edittext_idv_misc_sub_type) != null && !edittext_idv_misc_sub_type.getText().toString().trim().equals(""));
                // States are fetched from the service on every click rather than cached.
                if (flag)
                    stateWebCall();
                else
                    CustomToastMessage.getInstance().showToastMessage(IDVDetailsActivity.this, "Please Select Misc Vehicle Sub Type", Toast.LENGTH_SHORT);
            }
        });

        button_idv_search = (Button) findViewById(R.id.button_idv_search);
        button_idv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only runs when every visible field is filled, so the main type code is set by
                // then.
                if (validateIDVDetails()) {
                    // Maps the main type code to the value sent as the main vehicle and to the
                    // label shown on the result screen; for example "1801" sends "22" and label
                    // "Private Car", while commercial codes such as "1803" send the chosen vehicle
                    // type code. If no branch matches, both values keep whatever they held before.
                    if (selMainVehicleTypeCode != null && selMainVehicleTypeCode.equals("1801")) {
                        selectedIndexVal = "22";
                        selectedVehTypeStr = "Private Car";
                    } else if (selMainVehicleTypeCode != null && selMainVehicleTypeCode.equals("1802")) {
                        selectedIndexVal = "21";
                        selectedVehTypeStr = "Two Wheeler";
                    } else if (selMainVehicleTypeCode != null && selMainVehicleTypeCode.equals("1843")) {
                        selectedIndexVal = "21";
                        selectedVehTypeStr = "Two Wheeler long Term package policy";
                    } else if (selMainVehicleTypeCode != null && selMainVehicleTypeCode.equals("1803")) {
                        selectedIndexVal = selVehTypeCode;
                        selectedVehTypeStr = "Commertial Vehicle";
                    } else if (selMainVehicleTypeCode != null && selMainVehicleTypeCode.equals("1831")) {
                        selectedIndexVal = selVehTypeCode;
                        selectedVehTypeStr = "Commertial Vehicle Liability Only Policy";
                    } else if (selMainVehicleTypeCode != null && selMainVehicleTypeCode.equals("1805")) {
                        selectedIndexVal = "22";
                        selectedVehTypeStr = "Private Car - Liability only Policy -NB";
                    } else if (selMainVehicleTypeCode != null && selMainVehicleTypeCode.equals("1806")) {
                        selectedIndexVal = "21";
                        selectedVehTypeStr = "Two Wheeler - Liability only Policy -NB";
                    } else if (selMainVehicleTypeCode != null && selMainVehicleTypeCode.equals("1812")) {
                        selectedIndexVal = selVehTypeCode;
                        selectedVehTypeStr = "Commertail Vehicle - Class C(ii)";
                    } else if (selMainVehicleTypeCode != null && selMainVehicleTypeCode.equals("1811")) {
                        selectedIndexVal = selVehTypeCode;
                        selectedVehTypeStr = "Commercial Vehicle - Class D";
                    }
                    // Started only after selectedIndexVal and selectedVehTypeStr are set above,
                    // since the worker thread reads them.
                    searchIDVWebCall();
                }
            }
        });

    }

    /**
     * Shows an OK alert whose button opens LoginActivity; static so getUserIdDB can call it with
     * any context.
     */
    public static void exitApplication(final Context context, String message) {
        CustomAlertDailog.getInstance().showMsg(context, message, new CustomAlertDailog.CustomAlertViewListener() {
            @Override
            public void onClick(View v) {
                Functionalities.getInstance().launchScreen(context, LoginActivity.class);
            }
        }, CustomAlertDailog.ALERT_OK);
    }

    /**
     * The code passed with each entry is what the search button later compares against
     * selMainVehicleTypeCode, such as "1801" for Private Car and "1803" for Commercial Vehicle.
     */
    private void getMainVehicleTypeList() {
        if (MAIN_VEHICLE_TYPE == null) {
            MAIN_VEHICLE_TYPE = new ArrayList<>();
            StringHelper2.addSpinnerData(0, "Private Car", "1801", MAIN_VEHICLE_TYPE);
            StringHelper2.addSpinnerData(1, "Two Wheeler", "1802", MAIN_VEHICLE_TYPE);
            StringHelper2.addSpinnerData(2, "Commercial Vehicle", "1803", MAIN_VEHICLE_TYPE);
            StringHelper2.addSpinnerData(3, "Commercial Vehicle - Class C(ii)", "1812", MAIN_VEHICLE_TYPE);
            StringHelper2.addSpinnerData(4, "Commercial Vehicle - Class D", "1811", MAIN_VEHICLE_TYPE);
        }
    }

    /**
     * Reads the stored user id from the local database; when it is null or blank the user is sent
     * to the login screen and an empty string is returned, so callers always get a non-null value.
     */
    public static String getUserIdDB(final Context context) {
        String userId = new DatabaseHandler(context).getData(DBDATA.KEY_ARRAY[1]).getValue();
        if (userId == null || userId.trim().length() == 0) {
            exitApplication(context, "Due to technical issue we are not able to proceed. \nPlease try again.");
            userId = "";
        }
        return userId;
    }

    /**
     * Loads the makes for the current main type code from the database and opens the make dialog
     * with webSerCall set to true, so the next make pick sends the credential request.
     */
    private void getVehicleMake() {
        Constants.CLEAR_FIELD_VALUE = MenuItemData.CLEAR_FIELD[1];
        getVehiclMakeFromDb(selMainVehicleTypeCode);
        // The counter must equal SERVICE_VEHICLE_MAKE for setCridentialWebServiceCall to do
        // anything when a make is chosen.
        Constants.WEBSERVICE_CALL_COUNTER = WebServiceCall.SERVICE_VEHICLE_MAKE;
        if (VEHICLE_MAKE_LIST != null) {
            for (int i = 0; i < VEHICLE_MAKE_LIST.size(); i++) {
            }
            // VehicalDetailCall converts the database records to SpinnerData; the dialog opens
            // only if that list is non-empty.
            callSearchObject(edittext_idv_vehicle_make, vdCall.getAllGenData(VEHICLE_MAKE_LIST), true, "Select Vehicle Make");
        } else {
            // Reached when the main type code matched none of the product codes in
            // getVehiclMakeFromDb and no earlier list was loaded.
            CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, "Vehicle Make data not available please restart the application", null, CustomAlertDailog.ALERT_OK);
        }
    }

    /**
     * Runs on the state fetch thread; it joins the reply's stringval1 to stringval8 values, turns
     * them into state names, removes duplicates, sorts them and opens the state dialog on the UI
     * thread.
     */
    private void parseStateRes(SoapResponseInfo infoObj) {
        String temp = "";
        // A part whose value is "X" (any case) is skipped; a missing part throws on toString, is
        // logged and skipped, so one bad part does not lose the rest.
        for (int i = 0; i < 8; i++) {
            try {
                String ret = infoObj.getParam("stringval" + (i + 1), infoObj.getObjectParam("pResultDataObj_out")).toString();
                if (ret != null && !ret.equalsIgnoreCase("X")) {
                    temp = temp + ret;
                }
            } catch (Exception e) {
                IPinApplication.fabricLog(e);
            }
        }
        // Only the first "~" is removed; for example joined parts "~Assam~Goa" become "Assam~Goa"
        // before splitting.
        temp = temp.replaceFirst("~", "");
        if (temp != null && !temp.equals("")) {
            TEMP_LIST = CommonFiledValidation.splitArrayListStates(temp);
        }
        // Runs even when temp was empty, so it converts the previously kept TEMP_LIST.
        STATE_LIST = CommonFiledValidation.convertListToArrayList(TEMP_LIST);
        STATE_LIST_SHOW = new ArrayList<String>();
        for (int i = 0; i < STATE_LIST.size(); i++) {
            STATE_LIST_SHOW.add(STATE_LIST.get(i).getValuesStr());
        }
        List<String> stateList = new ArrayList<String>();
        this.stateList = new ArrayList<SpinnerData>();
        if (STATE_LIST_SHOW != null && STATE_LIST_SHOW.size() > 0) {
            for (int i = 0; i < STATE_LIST_SHOW.size(); i++) {
                stateList.add(STATE_LIST_SHOW.get(i));
            }
            // A HashSet drops repeated names but loses order, which is why the list is sorted
            // afterwards; for example ["Goa", "Assam", "Goa"] becomes ["Assam", "Goa"].
            Set<String> set = new HashSet<String>();
            set.addAll(stateList);
            stateList.clear();
            stateList.addAll(set);
        }
        if (stateList.size() > 0) {
            Collections.sort(stateList);
        }
        // Ids follow the sorted order, so "Assam" gets 0 and "Goa" gets 1 in the example above.
        for (int i = 0; i < stateList.size(); i++) {
            this.stateList.add(new SpinnerData(i, stateList.get(i)));
        }
        // The dialog must be shown on the UI thread because this method runs on the worker thread
        // started by stateWebCall.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callSearchObject(edittext_idv_select_state, IDVDetailsActivity.this.stateList, false, "Select State");
            }
        });
    }

    /**
     * Clears every inline error before validation so only the first failing field shows one; the
     * misc layout is cleared only while it is visible.
     */
    private void resetIDVDetailsErrorMessage() {
        FieldsValidation.getInstance().disableTILErrorMessage(til_main_vehicle_type);
        FieldsValidation.getInstance().disableTILErrorMessage(til_idv_vehicle_type);
        FieldsValidation.getInstance().disableTILErrorMessage(til_idv_vehicle_make);
        FieldsValidation.getInstance().disableTILErrorMessage(til_idv_vehicle_model);
        FieldsValidation.getInstance().disableTILErrorMessage(til_idv_vehicle_sub_type);
        if (til_idv_misc_sub_type != null && til_idv_misc_sub_type.getVisibility() == View.VISIBLE)
            FieldsValidation.getInstance().disableTILErrorMessage(til_idv_misc_sub_type);
        FieldsValidation.getInstance().disableTILErrorMessage(til_idv_select_state);
    }

    /**
     * Sends the IDV request on a background thread while a progress dialog is shown; the dialog is
     * dismissed in the finally block whatever the outcome.
     */
    private void searchIDVWebCall() {
        AlertProgress.getInstance().showProgressDialog(this, "Please Wait ...");
        CustomAlertDailog.getInstance().initializeContext(IDVDetailsActivity.this);
        new Thread() {
            public void run() {
                SoapResponseInfo infoObj;
                try {
                    String selMainVehicle, selVehMake, selVehModel, selVehSubtype,
                            selMise = "", selState;
                    // Personal types send codes looked up by name from the shared vehicle details
                    // list, with "" for any name not found; commercial types send the codes stored
                    // when each item was picked. Both send the state as its displayed name.
                    if (selMainVehicleType.equalsIgnoreCase("Private Car") || selMainVehicleType.equalsIgnoreCase("Two Wheeler")) {
                        selMainVehicle = selectedIndexVal;
                        selVehMake = getVehicleMakeCode(edittext_idv_vehicle_make.getText().toString().trim());
                        selVehModel = getVehicleModelCode(edittext_idv_vehicle_make.getText().toString().trim(), edittext_idv_vehicle_model.getText().toString().trim());
                        selVehSubtype = getVehicleSubTypeCode(edittext_idv_vehicle_make.getText().toString().trim(), edittext_idv_vehicle_model.getText().toString().trim(),
                                edittext_idv_sub_type.getText().toString().trim());
                        selMise = "";
                        selState = edittext_idv_select_state.getText().toString().trim();
                    } else {
                        selMainVehicle = selectedIndexVal;
                        selVehMake = selVehMakeCode;
                        selVehModel = selModelCode;
                        selVehSubtype = selSubTypeCode;
                        selMise = selMiscTypeCode;
                        selState = edittext_idv_select_state.getText().toString().trim();
                    }
                    String reqParams = GetIDVReqXML.getXML(selMainVehicle, selVehMake, selVehModel, selVehSubtype, selMise, selState);
                    CommunicationWorkerSoapXML communicationWorker = new CommunicationWorkerSoapXML(IDVDetailsActivity.this, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP1,
                            reqParams, "BagicGenWap1", "GetIDVDetails", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
                    infoObj = communicationWorker.communicate();
                    // The outcome is read from stringval20 of the returned pVehDataObjIdv_inout
                    // object; if it is missing the resulting exception is handled as a connection
                    // failure below.
                    String ret = infoObj.getParam("stringval20", infoObj.getObjectParam("pVehDataObjIdv_inout"));

                    if (ret.equalsIgnoreCase("SUCCESS")) {
                        // The full reply is handed over through a static field before the result
                        // screen starts, which reads it from there; only the display texts go in
                        // the intent extras.
                        IDVSearchResultActivity.GetIDVDetailsResponce = infoObj;
                        Intent in = new Intent(IDVDetailsActivity.this, IDVSearchResultActivity.class);
                        in.putExtra("veh_Type", selectedVehTypeStr);
                        in.putExtra("veh_make", edittext_idv_vehicle_make.getText().toString().trim());
                        in.putExtra("veh_model", edittext_idv_vehicle_model.getText().toString().trim());
                        in.putExtra("veh_subType", edittext_idv_sub_type.getText().toString().trim());
                        in.putExtra("state", edittext_idv_select_state.getText().toString().trim());
                        startActivity(in);
                    } else {
                        CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, "IDV Details are not available for given Vehicle.", null, CustomAlertDailog.ALERT_OK);
                    }
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                    // Every exception in building, sending or reading the request ends here with
                    // the shared connection failure message.
                    CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                } finally {
                    AlertProgress.getInstance().dismissProgressDialog();
                    System.gc();
                }
            }
        }.start();
    }

    /**
     * The field id passed here is returned as fromId to onSpinnerDataSelected, which is how one
     * listener serves all seven fields.
     */
    private void showListDialog(String title, SpinnerAdapter adapterList, int defId) {
        SpinnerAutoCompleteDialogFragment.newInstance(title, adapterList, this, defId).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Fetches states from the "States" operation on a background thread and hands the reply to
     * parseStateRes, which opens the state dialog itself.
     */
    private void stateWebCall() {
        AlertProgress.getInstance().showProgressDialog(IDVDetailsActivity.this, "Please Wait ...");
        CustomAlertDailog.getInstance().initializeContext(IDVDetailsActivity.this);
        new Thread() {
            public void run() {
                try {
                    String reqParams = StateReqXML.getXML();
                    CommunicationWorkerSoapXML communicationWorker = new CommunicationWorkerSoapXML(IDVDetailsActivity.this, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP1,
                            reqParams, "BagicGenWap1", "States", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
                    SoapResponseInfo infoObj = communicationWorker.communicate();
                    parseStateRes(infoObj);
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                    CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                } finally {
                    AlertProgress.getInstance().dismissProgressDialog();
                }
            }
        }.start();
    }

    /**
     * Checks fields top to bottom and puts an error on only the first empty one; vehicle type and
     * misc sub type count only while their layouts are visible. Returns true only when all earlier
     * checks pass and the state is filled.
     */
    private boolean validateIDVDetails() {
        resetIDVDetailsErrorMessage();
        if (FieldsValidation.getInstance().isEmpty(edittext_main_vehicle_type)) {
            FieldsValidation.getInstance().setErrorAndReturn(edittext_main_vehicle_type, til_main_vehicle_type, "Select Main Vehicle Type");
        } else if (til_idv_vehicle_type.getVisibility() == View.VISIBLE && FieldsValidation.getInstance().isEmpty(edittext_idv_vehicle_type)) {
            FieldsValidation.getInstance().setErrorAndReturn(edittext_idv_vehicle_type, til_idv_vehicle_type, "Please Select Vehicle Type");
        } else if (FieldsValidation.getInstance().isEmpty(edittext_idv_vehicle_make)) {
            FieldsValidation.getInstance().setErrorAndReturn(edittext_idv_vehicle_make, til_idv_vehicle_make, "Please Select Vehicle Make");
        } else if (FieldsValidation.getInstance().isEmpty(edittext_idv_vehicle_model)) {
            FieldsValidation.getInstance().setErrorAndReturn(edittext_idv_vehicle_model, til_idv_vehicle_model, "Please Select Vehicle Model");
        } else if (FieldsValidation.getInstance().isEmpty(edittext_idv_sub_type)) {
            FieldsValidation.getInstance().setErrorAndReturn(edittext_idv_sub_type, til_idv_vehicle_sub_type, "Please Select Vehicle SubType");
        } else if (til_idv_misc_sub_type.getVisibility() == View.VISIBLE && FieldsValidation.getInstance().isEmpty(edittext_idv_misc_sub_type)) {
            FieldsValidation.getInstance().setErrorAndReturn(edittext_idv_misc_sub_type, til_idv_misc_sub_type, "Please Select Misc Vehicle Type");
        } else {
            if (!FieldsValidation.getInstance().isEmpty(edittext_idv_select_state))
                return true;
            FieldsValidation.getInstance().setErrorAndReturn(edittext_idv_select_state, til_idv_select_state, "Please Select State");
        }
        return false;
    }

    /**
     * Fetches commercial makes for the chosen vehicle type; the six request slots are main code,
     * step code, vehicle type, make, model and sub type, and deeper steps fill more of them.
     */
    private void webcallforGetCommerVehicleMakeList(final String commertialcode, final String commertypeListcode, final String vehicleTypeCode) {
        AlertProgress.getInstance().showProgressDialog(IDVDetailsActivity.this, "Please Wait ...");
        CustomAlertDailog.getInstance().initializeContext(IDVDetailsActivity.this);
        new Thread() {
            public void run() {
                try {
                    String reqParams = GetComerVehicleTypeListXML.getXML(commertialcode, commertypeListcode, vehicleTypeCode, "", "", "");
                    CommunicationWorkerSoapXML communicationWorker = new CommunicationWorkerSoapXML(IDVDetailsActivity.this, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP,
                            reqParams, "BagicGenWap", "CommertialVehicle", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
                    SoapResponseInfo infoObj = communicationWorker.communicate();
                    // The parser replaces the make lists only when the reply flag is "SUCCESS";
                    // otherwise the old lists stay.
                    parsecommertialVehicleMakeRes(infoObj);
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                    CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                } finally {
                    AlertProgress.getInstance().dismissProgressDialog();
                }
            }
        }.start();
    }

    /**
     * Deepest commercial fetch: sends every chosen code with step code COMMERCIAL_WS_CODE[5] to
     * get the misc sub types.
     */
    private void webcallforGetCommerVehicleMiscSubList(final String commertialcode, final String commertypeListcode, final String vehicleTypeCode, final String vehicleMake, final String vehicleModel, final String vehicleSubtype) {
        AlertProgress.getInstance().showProgressDialog(IDVDetailsActivity.this, "Please Wait ...");
        CustomAlertDailog.getInstance().initializeContext(IDVDetailsActivity.this);
        new Thread() {
            public void run() {
                try {
                    String reqParams = GetComerVehicleTypeListXML.getXML(commertialcode, commertypeListcode, vehicleTypeCode, vehicleMake, vehicleModel, vehicleSubtype);
                    CommunicationWorkerSoapXML communicationWorker = new CommunicationWorkerSoapXML(IDVDetailsActivity.this, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP,
                            reqParams, "BagicGenWap", "CommertialVehicle", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
                    SoapResponseInfo infoObj = communicationWorker.communicate();
                    parsecommertialVehicleMISCSubTypeRes(infoObj);
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                    CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                } finally {
                    AlertProgress.getInstance().dismissProgressDialog();
                }
            }
        }.start();
    }

    /**
     * Fetches commercial models for the chosen make, using step code COMMERCIAL_WS_CODE[2] and the
     * main type code as the first slot.
     */
    private void webcallforGetCommerVehicleModelList(final String commertialcode, final String commertypeListcode, final String vehicleTypeCode, final String vehicleMake) {
        AlertProgress.getInstance().showProgressDialog(IDVDetailsActivity.this, "Please Wait ...");
        CustomAlertDailog.getInstance().initializeContext(IDVDetailsActivity.this);
        new Thread() {
            public void run() {
                try {
                    String reqParams = GetComerVehicleTypeListXML.getXML(commertialcode, commertypeListcode, vehicleTypeCode, vehicleMake, "", "");
                    CommunicationWorkerSoapXML communicationWorker = new CommunicationWorkerSoapXML(IDVDetailsActivity.this, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP,
                            reqParams, "BagicGenWap", "CommertialVehicle", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
                    SoapResponseInfo infoObj = communicationWorker.communicate();
                    parsecommertialVehicleModelRes(infoObj);
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                    CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                } finally {
                    AlertProgress.getInstance().dismissProgressDialog();
                    System.gc();
                }
            }
        }.start();
    }

    /**
     * Fetches commercial sub types for the chosen model with step code COMMERCIAL_WS_CODE[3].
     */
    private void webcallforGetCommerVehicleSubTypeList(final String commertialcode, final String commertypeListcode, final String vehicleTypeCode, final String vehicleMake, final String vehicleModel) {
        AlertProgress.getInstance().showProgressDialog(IDVDetailsActivity.this, "Please Wait ...");
        CustomAlertDailog.getInstance().initializeContext(IDVDetailsActivity.this);
        new Thread() {
            public void run() {
                try {
                    String reqParams = GetComerVehicleTypeListXML.getXML(commertialcode, commertypeListcode, vehicleTypeCode, vehicleMake, vehicleModel, "");
                    CommunicationWorkerSoapXML communicationWorker = new CommunicationWorkerSoapXML(IDVDetailsActivity.this, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP,
                            reqParams, "BagicGenWap", "CommertialVehicle", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
                    SoapResponseInfo infoObj = communicationWorker.communicate();
                    parsecommertialVehicleSubTypeRes(infoObj);
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                    CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                } finally {
                    AlertProgress.getInstance().dismissProgressDialog();
                }
            }
        }.start();
    }

    /**
     * First commercial fetch, started when a commercial main type is chosen; only the main code
     * and step code COMMERCIAL_WS_CODE[0] are sent.
     */
    private void webcallforGetCommerVehicleTypeList(final String commertialcode, final String commertypeListcode) {
        AlertProgress.getInstance().showProgressDialog(IDVDetailsActivity.this, "Please Wait ...");
        CustomAlertDailog.getInstance().initializeContext(IDVDetailsActivity.this);
        new Thread() {
            public void run() {
                try {
                    String reqParams = GetComerVehicleTypeListXML.getXML(commertialcode, commertypeListcode, "", "", "", "");
                    CommunicationWorkerSoapXML communicationWorker = new CommunicationWorkerSoapXML(IDVDetailsActivity.this, WebServiceCall.URL_WEBLOGIC_BAGICGENWAP,
                            reqParams, "BagicGenWap", "CommertialVehicle", CommunicationWorkerSoapXML.RESPONCE_TYPE_ENV);
                    SoapResponseInfo infoObj = communicationWorker.communicate();
                    parsecommertialVehicleTypeRes(infoObj);
                } catch (Exception e) {
                    IPinApplication.fabricLog(e);
                    CustomAlertDailog.getInstance().showMsg(IDVDetailsActivity.this, JSONConnection.CONNECTION_FAIL, null, CustomAlertDailog.ALERT_OK);
                } finally {
                    AlertProgress.getInstance().dismissProgressDialog();
                }
            }
        }.start();
    }

    /**
     * Takes a View parameter, the signature Android requires for an android:onClick handler.
     */
    public void backButtonIDVDetails(View x) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling so the activity is closed in every
        // case.
        super.onBackPressed();
        finish();
    }

    public void callForWebService() {
        setCridentialWebServiceCall();
    }

    /**
     * Opens the dialog only for a non-empty list; setVal updates webSerCall, and the title,
     * compared case-insensitively, picks the target field, so "Select State" returns picks for the
     * state field. A title other than the four handled here opens nothing.
     */
    public void callSearchObject(TextInputEditText editText, List<SpinnerData> spinnerList, boolean setVal, String title) {
        WidgetsUtils.getInstance().hideKeyboard(this);

        if (spinnerList != null && spinnerList.size() > 0) {
            webSerCall = setVal;

            if (title != null && title.equalsIgnoreCase("Select Vehicle Make")) {
                showListDialog(title, new SpinnerAdapter(this, spinnerList), R.id.edittext_idv_vehicle_make);
            }
            if (title != null && title.equalsIgnoreCase("Select Vehicle Model")) {
                showListDialog(title, new SpinnerAdapter(this, spinnerList), R.id.edittext_idv_vehicle_model);
            }
            if (title != null && title.equalsIgnoreCase("Select Vehicle Sub Type")) {
                showListDialog(title, new SpinnerAdapter(this, spinnerList), R.id.edittext_idv_sub_type);
            }
            if (title != null && title.equalsIgnoreCase("Select State")) {
                showListDialog(title, new SpinnerAdapter(this, spinnerList), R.id.edittext_idv_select_state);
            }
        }
    }

    /**
     * Maps the main type code to a make source: two product codes read database key
     * GEN_UTILS_KEY[5], two others key GEN_UTILS_KEY[4], and four codes use the commercial makes
     * held in Constants. The key must not be null, since equals is called on it.
     */
    public void getVehiclMakeFromDb(String key) {
        if (key.equals(MenuItemData.VEHICLE_PRODUCT_CODE[0]) || key.equals(MenuItemData.VEHICLE_PRODUCT_CODE[4])) {
            VEHICLE_MAKE_LIST = genUtiDAO.getDataFromKey(DBDATA.GEN_UTILS_KEY[5]);
        } else if (key.equals(MenuItemData.VEHICLE_PRODUCT_CODE[1]) || key.equals(MenuItemData.VEHICLE_PRODUCT_CODE[5])) {
            VEHICLE_MAKE_LIST = genUtiDAO.getDataFromKey(DBDATA.GEN_UTILS_KEY[4]);
        } else if (key.equals(MenuItemData.VEHICLE_PRODUCT_CODE[2]) || key.equals(MenuItemData.VEHICLE_PRODUCT_CODE[7])
                || key.equals(MenuItemData.VEHICLE_PRODUCT_CODE[8]) || key.equals(MenuItemData.VEHICLE_PRODUCT_CODE[9])) {
            VEHICLE_MAKE_LIST = Constants.COMMERCIAL_VEHICLE_MAKE;
        }
    }

    /**
     * Linear search of the shared vehicle details list; the first record whose trimmed make equals
     * makeVal, ignoring case, gives the code. Returns "" when the list is null or no record
     * matches.
     */
    public String getVehicleMakeCode(String makeVal) {
        if (Constants.vehicleDetailsObj_list != null) {
            for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
                if (makeVal.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleMake().trim())) {
                    return Constants.vehicleDetailsObj_list.get(i).getVehicleMakeCode();
                }
            }
        }
        return "";
    }

    /**
     * Needs both make and model to match on the same record, since the same model name could
     * appear under several makes; returns "" when none does.
     */
    public String getVehicleModelCode(String makeVal, String modelVal) {
        if (Constants.vehicleDetailsObj_list != null) {
            for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
                if (makeVal.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleMake().trim())
                        && modelVal.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleModel().trim())) {
                    return Constants.vehicleDetailsObj_list.get(i).getVehicleModelCode();
                }
            }
        }
        return "";
    }

    /**
     * Unlike make and model, the stored sub type is compared without trimming, so a stored value
     * with surrounding spaces never matches and "" is returned.
     */
    public String getVehicleSubTypeCode(String makeVal, String modelVal, String subtypeVal) {
        if (Constants.vehicleDetailsObj_list != null) {
            for (int i = 0; i < Constants.vehicleDetailsObj_list.size(); i++) {
                if (makeVal.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleMake().trim())
                        && modelVal.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleModel().trim())
                        && subtypeVal.equalsIgnoreCase(Constants.vehicleDetailsObj_list.get(i).getVehicleSubtype())) {
                    return Constants.vehicleDetailsObj_list.get(i).getVehicleSubtypeCode();
                }
            }
        }
        return "";
    }

    /**
     * Called once per dialog pick; the field id decides which branch runs, and each branch stores
     * the chosen name and code, clears the fields below and, for most fields, starts the next
     * fetch.
     */
    @Override
    public void onSpinnerDataSelected(SpinnerData spinnerData, int fromId) {
        if (fromId == R.id.edittext_main_vehicle_type) {
            edittext_main_vehicle_type.setText(spinnerData.getValue());
            FieldsValidation.getInstance().disableTILErrorMessage(til_main_vehicle_type);

            selMainVehicleType = spinnerData.getValue();
            // The main type code comes from getIsActive, the same accessor used for every chosen
            // code in this method.
            selMainVehicleTypeCode = spinnerData.getIsActive();
            // Clears the text of the fields below; stored codes such as selVehMakeCode stay until
            // a later pick or vehicle type change overwrites them.
            resetOtherFieldsMainTypeBased();
            // Personal types hide the vehicle type and misc fields, which also removes them from
            // validation.
            if (selMainVehicleType != null && selMainVehicleType.equalsIgnoreCase("Private Car") || selMainVehicleType.equalsIgnoreCase("Two Wheeler")) {
                til_idv_vehicle_type.setVisibility(View.GONE);
                edittext_idv_vehicle_type.setText("");
                til_idv_misc_sub_type.setVisibility(View.GONE);
                edittext_idv_misc_sub_type.setText("");
            }
            // Each commercial main type shows the vehicle type field, hides misc and starts the
            // vehicle type fetch, whose reply fills VEHICLE_TYPE_LIST for the next click.
            if (selMainVehicleType != null && selMainVehicleType.equalsIgnoreCase("Commercial Vehicle")) {
                til_idv_vehicle_type.setVisibility(View.VISIBLE);
                edittext_idv_vehicle_type.setText("");
                til_idv_misc_sub_type.setVisibility(View.GONE);
                edittext_idv_misc_sub_type.setText("");
                // Each commercial branch stores commertialCode, which the vehicle type selection
                // sends later when it fetches makes.
                commertialCode = spinnerData.getIsActive();
                webcallforGetCommerVehicleTypeList(commertialCode, Constants.COMMERCIAL_WS_CODE[0]);
            }
            if (selMainVehicleType != null && selMainVehicleType.equalsIgnoreCase("Commercial Vehicle - Class C(ii)")) {
                //1812
                til_idv_vehicle_type.setVisibility(View.VISIBLE);
                til_idv_misc_sub_type.setVisibility(View.GONE);
                edittext_idv_misc_sub_type.setText("");
                commertialCode = spinnerData.getIsActive();
                webcallforGetCommerVehicleTypeList(commertialCode, Constants.COMMERCIAL_WS_CODE[0]);
            }
            if (selMainVehicleType != null && selMainVehicleType.equalsIgnoreCase("Commercial Vehicle - Class D")) {
                //1811
                til_idv_vehicle_type.setVisibility(View.VISIBLE);
                til_idv_misc_sub_type.setVisibility(View.GONE);
                edittext_idv_misc_sub_type.setText("");
                commertialCode = spinnerData.getIsActive();
                webcallforGetCommerVehicleTypeList(commertialCode, Constants.COMMERCIAL_WS_CODE[0]);
            }
        }
        // A new vehicle type empties every field and code below it, so no code from the previous
        // type is sent with the new one.
        if (fromId == R.id.edittext_idv_vehicle_type) {
            edittext_idv_vehicle_type.setText(spinnerData.getValue());
            selVehTypeCode = spinnerData.getIsActive();
            FieldsValidation.getInstance().disableTILErrorMessage(til_idv_vehicle_type);
            String comertypeCode = Constants.COMMERCIAL_WS_CODE[1];
            edittext_idv_vehicle_make.setText("");
            edittext_idv_vehicle_model.setText("");
            edittext_idv_sub_type.setText("");
            edittext_idv_misc_sub_type.setText("");
            edittext_idv_select_state.setText("");
            selVehMakeCode = "";
            selModelCode = "";
            selSubTypeCode = "";
            selMiscTypeCode = "";

            // Only the vehicle type named exactly "Miscellaneous & Special Types Of Vehicles" (any
            // case) shows the misc field, which makes it required in validation and in the state
            // check.
            if (spinnerData.getValue() != null && spinnerData.getValue().equalsIgnoreCase("Miscellaneous & Special Types Of Vehicles")) {
                til_idv_misc_sub_type.setVisibility(View.VISIBLE);
            } else {
                til_idv_misc_sub_type.setVisibility(View.GONE);
                edittext_idv_misc_sub_type.setText("");
            }
            webcallforGetCommerVehicleMakeList(commertialCode, comertypeCode, selVehTypeCode);
        }
        if (fromId == R.id.edittext_idv_vehicle_make) {
            edittext_idv_vehicle_make.setText(spinnerData.getValue());
            selVehMakeCode = spinnerData.getIsActive();
            FieldsValidation.getInstance().disableTILErrorMessage(til_idv_vehicle_make);

            edittext_idv_vehicle_model.setText("");
            edittext_idv_misc_sub_type.setText("");
            edittext_idv_misc_sub_type.setText("");
            edittext_idv_select_state.setText("");
            // webSerCall is true only after a pick from the database make list, which sends the
            // credential request; otherwise the commercial models for this make are fetched.
            if (webSerCall)
                callForWebService();
            else
                webcallforGetCommerVehicleModelList(selMainVehicleTypeCode, Constants.COMMERCIAL_WS_CODE[2],
                        selVehTypeCode, selVehMakeCode);
        }
        if (fromId == R.id.edittext_idv_vehicle_model) {
            edittext_idv_vehicle_model.setText(spinnerData.getValue());
            selModelCode = spinnerData.getIsActive();
            FieldsValidation.getInstance().disableTILErrorMessage(til_idv_vehicle_model);

            edittext_idv_sub_type.setText("");
            edittext_idv_misc_sub_type.setText("");
            edittext_idv_select_state.setText("");
            // A pick without a code fetches nothing, which keeps picks without a code from
            // starting a commercial sub type fetch.
            if (selModelCode != null && !selModelCode.equals(""))
                webcallforGetCommerVehicleSubTypeList(selMainVehicleTypeCode, Constants.COMMERCIAL_WS_CODE[3],
                        selVehTypeCode, selVehMakeCode, selModelCode);
        }
        if (fromId == R.id.edittext_idv_sub_type) {
            edittext_idv_sub_type.setText(spinnerData.getValue());
            selSubTypeCode = spinnerData.getIsActive();
            FieldsValidation.getInstance().disableTILErrorMessage(til_idv_vehicle_sub_type);

            // Likewise the misc sub type fetch starts only when the chosen sub type carries a
            // code.
            if (selSubTypeCode != null && !selSubTypeCode.equals(""))
                webcallforGetCommerVehicleMiscSubList(selMainVehicleTypeCode, Constants.COMMERCIAL_WS_CODE[5],
                        selVehTypeCode, selVehMakeCode, selModelCode, selSubTypeCode);
        }
        if (fromId == R.id.edittext_idv_misc_sub_type) {
            edittext_idv_misc_sub_type.setText(spinnerData.getValue());
            selMiscTypeCode = spinnerData.getIsActive();
            FieldsValidation.getInstance().disableTILErrorMessage(til_idv_misc_sub_type);
        }
        if (fromId == R.id.edittext_idv_select_state) {
            edittext_idv_select_state.setText(spinnerData.getValue());
            FieldsValidation.getInstance().disableTILErrorMessage(til_idv_select_state);
        }
    }

    /**
     * Runs on the fetch thread; reads the list and flag there, then rebuilds both misc lists on
     * the UI thread so the click listener never sees a half-filled list. Each element's objectName
     * and objectCode become one SpinnerData numbered by position.
     */
    public void parsecommertialVehicleMISCSubTypeRes(final SoapResponseInfo infoObj) {
        SoapObject responseSoap = infoObj.getSoapObject();
        final Object[] arr = infoObj.getListObject("pVehList_out", responseSoap);
        String flag = StringHelper.getValidData(infoObj.getParam("pReturnFlag_out"));
        if (flag != null && flag.equalsIgnoreCase("SUCCESS")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VEHICLE_MISC_SUBTYPE_CV_SHOW = new ArrayList<String>();
                    VEHICLE_MISC_SUBTYPE_CV_LIST = new ArrayList<SpinnerData>();
                    for (int i = 0; i < arr.length; i++) {
                        SoapObject subList = (SoapObject) arr[i];
                        String responceName = StringHelper.getValidData(infoObj.getParam("objectName", subList));
                        String responceCode = StringHelper.getValidData(infoObj.getParam("objectCode", subList));
                        VEHICLE_MISC_SUBTYPE_CV_SHOW.add(responceName);
                        VEHICLE_MISC_SUBTYPE_CV_LIST.add(new SpinnerData(i, responceName, responceCode));
                    }
                }
            });
        }
    }

    /**
     * Same parsing as the misc reply but fills the make lists read by the commercial branch of the
     * make click listener; a flag other than "SUCCESS" leaves the previous makes in place.
     */
    public void parsecommertialVehicleMakeRes(final SoapResponseInfo infoObj) {
        SoapObject responseSoap = infoObj.getSoapObject();
        final Object[] arr = infoObj.getListObject("pVehList_out", responseSoap);
        String flag = StringHelper.getValidData(infoObj.getParam("pReturnFlag_out"));
        if (flag != null && flag.equalsIgnoreCase("SUCCESS")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VEHICLE_MAKE_CV_SHOW = new ArrayList<String>();
                    VEHICLE_MAKE_CV_LIST = new ArrayList<SpinnerData>();
                    for (int i = 0; i < arr.length; i++) {
                        SoapObject subList = (SoapObject) arr[i];
                        String responceName = StringHelper.getValidData(infoObj.getParam("objectName", subList));
                        String responceCode = StringHelper.getValidData(infoObj.getParam("objectCode", subList));
                        VEHICLE_MAKE_CV_SHOW.add(responceName);
                        VEHICLE_MAKE_CV_LIST.add(new SpinnerData(i, responceName, responceCode));
                    }
                }
            });
        }
    }

    /**
     * Fills the model lists read by the commercial branch of the model click listener; new lists
     * are created each time so entries from an earlier make do not accumulate.
     */
    public void parsecommertialVehicleModelRes(final SoapResponseInfo infoObj) {
        SoapObject responseSoap = infoObj.getSoapObject();
        final Object[] arr = infoObj.getListObject("pVehList_out", responseSoap);
        String flag = StringHelper.getValidData(infoObj.getParam("pReturnFlag_out"));
        if (flag != null && flag.equalsIgnoreCase("SUCCESS")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VEHICLE_MODEL_CV_SHOW = new ArrayList<String>();
                    VEHICLE_MODEL_CV_LIST = new ArrayList<SpinnerData>();
                    for (int i = 0; i < arr.length; i++) {
                        SoapObject subList = (SoapObject) arr[i];
                        String responceName = StringHelper.getValidData(infoObj.getParam("objectName", subList));
                        String responceCode = StringHelper.getValidData(infoObj.getParam("objectCode", subList));
                        VEHICLE_MODEL_CV_SHOW.add(responceName);
                        VEHICLE_MODEL_CV_LIST.add(new SpinnerData(i, responceName, responceCode));
                    }
                }
            });
        }
    }

    /**
     * Fills the sub type lists read by the commercial branch of the sub type click listener.
     */
    public void parsecommertialVehicleSubTypeRes(final SoapResponseInfo infoObj) {
        SoapObject responseSoap = infoObj.getSoapObject();
        final Object[] arr = infoObj.getListObject("pVehList_out", responseSoap);
        String flag = StringHelper.getValidData(infoObj.getParam("pReturnFlag_out"));
        if (flag != null && flag.equalsIgnoreCase("SUCCESS")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VEHICLE_SUBTYPE_CV_SHOW = new ArrayList<String>();
                    VEHICLE_SUBTYPE_CV_LIST = new ArrayList<SpinnerData>();
                    for (int i = 0; i < arr.length; i++) {
                        SoapObject subList = (SoapObject) arr[i];
                        String responceName = StringHelper.getValidData(infoObj.getParam("objectName", subList));
                        String responceCode = StringHelper.getValidData(infoObj.getParam("objectCode", subList));
                        VEHICLE_SUBTYPE_CV_SHOW.add(responceName);
                        VEHICLE_SUBTYPE_CV_LIST.add(new SpinnerData(i, responceName, responceCode));
                    }
                }
            });
        }
    }

    /**
     * Fills the vehicle type lists read by the vehicle type click listener; until this runs with a
     * "SUCCESS" flag, that listener shows a toast instead of a dialog.
     */
    public void parsecommertialVehicleTypeRes(final SoapResponseInfo infoObj) {
        SoapObject responseSoap = infoObj.getSoapObject();
        final Object[] arr = infoObj.getListObject("pVehList_out", responseSoap);
        String flag = StringHelper.getValidData(infoObj.getParam("pReturnFlag_out"));
        if (flag.equalsIgnoreCase("SUCCESS")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VEHICLE_TYPE_SHOW = new ArrayList<String>();
                    VEHICLE_TYPE_LIST = new ArrayList<SpinnerData>();
                    for (int i = 0; i < arr.length; i++) {
                        SoapObject subList = (SoapObject) arr[i];
                        String responceName = StringHelper.getValidData(infoObj.getParam("objectName", subList));
                        String responceCode = StringHelper.getValidData(infoObj.getParam("objectCode", subList));
                        VEHICLE_TYPE_SHOW.add(responceName);
                        VEHICLE_TYPE_LIST.add(new SpinnerData(i, responceName, responceCode));
                    }
                }
            });
        }
    }

    /**
     * Clears only the text of the fields below the main type; the misc field is cleared separately
     * by the main type branches in onSpinnerDataSelected.
     */
    public void resetOtherFieldsMainTypeBased() {
        edittext_idv_vehicle_type.setText("");
        edittext_idv_vehicle_make.setText("");
        edittext_idv_vehicle_model.setText("");
        edittext_idv_sub_type.setText("");
        edittext_idv_sub_type.setText("");
        edittext_idv_select_state.setText("");
    }

    /**
     * Acts only when getVehicleMake set the counter to SERVICE_VEHICLE_MAKE; it fills a new
     * four-slot array with user id, a second credential value, main type code and make name, and
     * passes them to GetAllVehicleMakeJSON.
     */
    public void setCridentialWebServiceCall() {
        if (Constants.WEBSERVICE_CALL_COUNTER == WebServiceCall.SERVICE_VEHICLE_MAKE) {
            Constants.SERVICE_CALL_FILED_VALUE = new String[4];
            // The stored TEMP_EMAIL_ID is used when it is non-empty and TEMP_IMD_CODE is not "0";
            // otherwise the user id comes from the database, which may send the user to login if
            // it is blank.
            if (Constants.TEMP_EMAIL_ID != null && !Constants.TEMP_EMAIL_ID.equals("") && !Constants.TEMP_IMD_CODE.equalsIgnoreCase("0"))
                Constants.SERVICE_CALL_FILED_VALUE[0] = Constants.TEMP_EMAIL_ID.toString();
            else
                Constants.SERVICE_CALL_FILED_VALUE[0] = getUserIdDB(this);
            Constants.SERVICE_CALL_FILED_VALUE[1] = "17feb2013";
            Constants.SERVICE_CALL_FILED_VALUE[2] = selMainVehicleTypeCode;
            // When the make field is empty the fourth slot stays null in the new array.
            if (edittext_idv_vehicle_make.getText() != null && !edittext_idv_vehicle_make.getText().toString().trim().equals("")) {
                Constants.SERVICE_CALL_FILED_VALUE[3] = StringHelper2.getTrimmedText(edittext_idv_vehicle_make);
            }
            // The request is always sent with the sample credentials.
            Constants.SERVICE_CALL_FILED_VALUE[0] = Constants.SAMPLE_USER_ID;
            Constants.SERVICE_CALL_FILED_VALUE[1] = Constants.SAMPLE_PASSWORD;
            // The response is delivered to the onApiResponse field below.
            new GetAllVehicleMakeJSON(this, Constants.SERVICE_CALL_FILED_VALUE[0], Constants.SERVICE_CALL_FILED_VALUE[1],
                    Constants.SERVICE_CALL_FILED_VALUE[2], Constants.SERVICE_CALL_FILED_VALUE[3], onApiResponse).getDetails();
        }
    }

    /**
     * True when the field has text, the opposite of FieldsValidation.isEmpty.
     */
    public boolean validatePrevFiled(TextInputEditText editText) {
        return !FieldsValidation.getInstance().isEmpty(editText);
    }

    /**
     * Callback object handed to GetAllVehicleMakeJSON by setCridentialWebServiceCall.
     */
    GetAllVehicleMakeJSON.onApiResponse onApiResponse = new GetAllVehicleMakeJSON.onApiResponse() {
        @Override
        public void onSuccess(ArrayList<VehicleDetailsModel> vehiclelst) {

        }
    };

    /**
     * Sign-out is handled entirely by Functionalities with this activity as context.
     */
    public void signOutIDVDetails(View view) {
        Functionalities.getInstance().signoutFromApplication(this);
    }
}

package com.evlenex.preinsp.activities;

import android.os.Build;
import android.os.Bundle;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.text.StringHelper2;
import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.date_utils.DateUtils;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenUtiDAO;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;
import com.evlenex.preinsp.ui_custom.DateTimeDialog;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.RegistrationNumberValidattion;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.webservice_utils.PreInspectGenPinNewXML;
import com.evlenex.preinsp.webservice_utils.VehicalDetailCall;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One screen serves two modes, chosen by radioGroup_inspect_type and stored in
 * Constants.FLAG_PRE_INSPECTION_OR_IDV: "PREINS" builds a request through PreInspectGenPinNewXML,
 * and "PREINS_PIN_ONLY" ends in showCustomerPreInspectionDialog. Much of the state lives in static
 * Constants fields, so it outlives this activity.
 */
public class PreInspectionActivity extends AppCompatActivity implements SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {
    /**
     * These view fields are static, so each onCreate rebinds them to the newest layout. Anything
     * reading them statically sees the views of the most recently created instance.
     */
    private static TextInputEditText edittext_vehicle_classification, edittext_vehicle_type,
            edittext_vehicle_make, edittext_vehicle_model, edittext_sub_type,
            edittext_year_of_manufacture;
    private static TextInputLayout til_vehicle_type, til_vehicle_model, til_vehicle_make, til_vehicle_sub_type;
    private LayoutInflater inflater = null;
    View alertLayout = null;
    private static ArrayList<BjazWapDataObjWsUser> VEHICLE_MAKE_LIST;
    private RadioGroup radioGroup_inspect_type, radioGroup_partner_type;
    private TextInputEditText edittext_odometer_reading, edittext_first_name, edittext_last_name, edittext_institution_name,
            edittext_customer_address, edittext_inspection_plan_date, edittext_remarks,
            edittext_vehicle_policy_no, edittext_customer_mobile_no,
            edittext_select_state, edittext_select_city, edittext_select_area, edittext_pincode, edittext_inspection_type, edittext_customer_mobile_no2;
    private List<SpinnerData> previousPolYearsList;
    private List<SpinnerData> productTypeList;
    private TextInputLayout til_inspection_type, til_vehicle_policy_no, til_customer_mobile_no, til_pincode,
            til_select_state, til_select_city, til_select_area, til_customer_address,
            til_inspection_plan_date, til_odometer_reading, til_first_name,
            til_last_name, til_institution_name, til_remarks, til_customer_mobile_no2;
    private TextInputLayout til_vehicle_classification, til_year_of_manufacture;
    private CheckBox checkbox_send_sms_to_imd;
    private static ArrayList<SpinnerData> manufacturedYearLsit;
    private ArrayList<SpinnerData> inspectionTypeList, addressSelectionList;
    private ArrayList<SpinnerData> vehicleTypeList;
    private RegistrationNumberValidattion Registration;
    private static GenUtiDAO genUtiDAO;
    private CoordinatorLayout coordinatorLayout_preinspection;
    private RadioButton radiobtn_self_pre_inspect, radiobtn_generate_pin, radiobtn_partner_type_person, radiobtn_partner_type_institution;
    private TextView textview_customer_details;
    private LinearLayout linear_customer_details;
    /**
     * Public and static, so it keeps its value across instances. It starts at the first product
     * code and is overwritten from the classification text only in the PREINS_PIN_ONLY branch of
     * the generate-pin click.
     */
    public static String vehicleTypeFlag = MenuItemData.VEHICLE_PRODUCT_CODE[0];
    private static VehicalDetailCall vdCall;
    private TextInputEditText edittext_search_reg_no_part1, edittext_search_reg_no_part2, edittext_search_reg_no_part3, edittext_search_reg_no_part4;
    private Button button_generate_pin;
    /**
     * Parsed with Integer.parseInt in the generate-pin click whenever checkValue is non-empty and
     * the vehicle-type checks pass. By then it must hold a plain decimal integer.
     */
    private static String GVW = "";
    private boolean isSMSNeedToSend = false;
    /**
     * Holds the last trimmed pincode that passed the 6-digit check and started an address lookup.
     */
    private String PIN_CODE = "";
    private String checkvehicleflag = "";
    /**
     * While this is empty, the PREINS_PIN_ONLY flow skips the vehicle-type and GVW gate and goes
     * straight to the customer dialog.
     */
    private String checkValue = "";

    SpinnerAdapter vehicleTypeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: vdCall and genUtiDAO are created, and initParm runs, before any
        // listener below can use them. PinDtlsList_INOUT is reset to an empty list every time the
        // screen is created.
        IPinApplication.addFabric(this, this.getClass().toString());
        setContentView(R.layout.activity_pre_inspection);
        checkRights(PreInspectionActivity.this);
        vdCall = new VehicalDetailCall(this);
        genUtiDAO = new GenUtiDAO(this);
        genUtiDAO.initParm();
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
        // Runs on every edit, including setText from code. Clearing this field programmatically
        // therefore shows the error too. Any single character clears it.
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
        // Person shows first and last name and hides institution name; institution does the
        // reverse. The two checks are independent, so an id matching neither (for example -1 after
        // clearCheck) leaves visibility as it was.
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
        edittext_customer_address.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Needs at least 10 characters: 9 characters shows the error, 10 clears it.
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
        edittext_select_state.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher only clears the error and never raises one. As a result, the
                // setText("") and clear() calls made by the pincode watcher leave state and city
                // without an error.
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
        edittext_select_area.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // GEN_ADDRESS_LIST is nulled each time a new valid pincode starts a lookup. Area
                // cannot be picked until that list is non-empty again.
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
        edittext_pincode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact 6-character value goes further; 5 or 7 characters show "Enter 6
                // digit Pincode". The watcher fires on every edit, so replacing one digit in a
                // full code starts a new lookup.
                if (s != null && !s.equals("") && s.length() == 6) {
                    til_pincode.setError(null);
                    til_pincode.setErrorEnabled(false);
                    if (FieldsValidation.getInstance().isEmpty(edittext_pincode))
                        return;
                    // State and city are cleared and disabled before the value is checked. A
                    // 6-character code that then fails the check still leaves them disabled.
                    edittext_select_state.setText("");
                    edittext_select_state.setEnabled(false);
                    edittext_select_city.setText("");
                    edittext_select_city.setEnabled(false);
                    PIN_CODE = StringHelper2.getTrimmedText(edittext_pincode);
                    if (PIN_CODE == null) {
                        return;
                    } else if (PIN_CODE != null && (PIN_CODE.length() == 6 && !PIN_CODE.equalsIgnoreCase("000000") && PIN_CODE.charAt(0) != '0')) {
                        til_pincode.setError(null);
                        til_pincode.setErrorEnabled(false);
                        // The old address list and the state, city and area texts are dropped
                        // before the new lookup starts, so the area picker cannot offer results
                        // for the previous pincode.
                        Constants.GEN_ADDRESS_LIST = null;
                        edittext_select_state.getText().clear();
                        edittext_select_city.getText().clear();
                        edittext_select_area.getText().clear();
                        WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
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
        edittext_customer_mobile_no.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is tested here: exactly 10 characters clears the error, and 9 or 11
                // shows it.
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
        // Both radio branches hide this field, yet its trimmed text is still passed as
        // radioBtnSelected to PreInspectGenPinNewXML in the PREINS flow.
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
        // The list is rebuilt on every click. If it comes back null or empty, the click does
        // nothing and shows no message.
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
        // Each click drops the previous inflater and layout and inflates a fresh
        // search_policy_layout. A View can have only one parent, so a layout already shown in an
        // earlier dialog is never reused. The year and product lists are rebuilt per click as
        // well.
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
        Registration = new RegistrationNumberValidattion(this);
        // The four registration-number parts are wired together here before any watcher is added
        // to part 4.
        Registration.applyTextswitcher(edittext_search_reg_no_part1, edittext_search_reg_no_part2, edittext_search_reg_no_part3, edittext_search_reg_no_part4);
        edittext_search_reg_no_part4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Fires after each edit of part 4. It calls getFLADtls once part 4 holds exactly 4
            // characters and parts 1 and 2 are non-empty; part 3 may be empty. The parts are
            // joined without separators: "AB"+"12"+"CD"+"3456" gives "AB12CD3456", and with an
            // empty part 3 it gives "AB123456". Typing a fifth character does not call it, but
            // deleting back to four calls it again.
            public void afterTextChanged(Editable s) {
                if (!edittext_search_reg_no_part1.getText().toString().isEmpty() && !edittext_search_reg_no_part2.getText().toString().isEmpty() &&
                        !edittext_search_reg_no_part4.getText().toString().isEmpty() && edittext_search_reg_no_part4.getText().toString().length() == 4) {  //to get FLA details
                    String strRegNumber = edittext_search_reg_no_part1.getText().toString() + edittext_search_reg_no_part2.getText().toString()
                            + edittext_search_reg_no_part3.getText().toString() + edittext_search_reg_no_part4.getText().toString();
                    getFLADtls(strRegNumber);
                }
            }
        });


        edittext_search_reg_no_part4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (!edittext_search_reg_no_part1.getText().toString().isEmpty() && !edittext_search_reg_no_part2.getText().toString().isEmpty() &&
                        !edittext_search_reg_no_part4.getText().toString().isEmpty() && edittext_search_reg_no_part4.getText().toString().length() == 4) {  //to get FLA details
                    String strRegNumber = edittext_search_reg_no_part1.getText().toString() + edittext_search_reg_no_part2.getText().toString()
                            + edittext_search_reg_no_part3.getText().toString() + edittext_search_reg_no_part4.getText().toString();
                    getFLADtls(strRegNumber);
                }
            }
        });
        edittext_search_reg_no_part4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (!edittext_search_reg_no_part1.getText().toString().isEmpty() && !edittext_search_reg_no_part2.getText().toString().isEmpty() &&
                        !edittext_search_reg_no_part4.getText().toString().isEmpty() && edittext_search_reg_no_part4.getText().toString().length() == 4) {  //to get FLA details
                    String strRegNumber = edittext_search_reg_no_part1.getText().toString() + edittext_search_reg_no_part2.getText().toString()
                            + edittext_search_reg_no_part3.getText().toString() + edittext_search_reg_no_part4.getText().toString();
                    getFLADtls(strRegNumber);
                }
            }
        });
        edittext_search_reg_no_part4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                if (!edittext_search_reg_no_part1.getText().toString().isEmpty() && !edittext_search_reg_no_part2.getText().toString().isEmpty() &&
                        !edittext_search_reg_no_part4.getText().toString().isEmpty() && edittext_search_reg_no_part4.getText().toString().length() == 4) {  //to get FLA details
                    String strRegNumber = edittext_search_reg_no_part1.getText().toString() + edittext_search_reg_no_part2.getText().toString()
                            + edittext_search_reg_no_part3.getText().toString() + edittext_search_reg_no_part4.getText().toString();
                    getFLADtls(strRegNumber);
                }
            }
        });

        // The classification list is rebuilt on each click. Its adapter is kept in
        // vehicleTypeListAdapter.
        edittext_vehicle_classification.setOnClickListener(new View.OnClickListener() {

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

            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                String strVehicleClsf = StringHelper2.getTrimmedText(edittext_vehicle_classification);
                AtomicBoolean CommercialType = new AtomicBoolean(false);
                // checkCommercial reports through its arguments. The commercial path runs only
                // when it returns true and also sets CommercialType.
                boolean status = MenuItemData.checkCommercial(CommercialType, new StringBuffer(), edittext_vehicle_classification, null);
                if (status && CommercialType.get()) {
                    if (Constants.COMMERCIAL_VEHICLE_TYPE != null && Constants.COMMERCIAL_VEHICLE_TYPE.size() > 0) {
                        // A non-empty cached COMMERCIAL_VEHICLE_TYPE is used directly. Otherwise
                        // commercialVehicleClicked is called with the product code for the
                        // classification. The last argument is 34 for the type field on every
                        // path, 35 for make, 36 for model and 37 for sub-type.
                        callSearchObject(PreInspectionActivity.this, edittext_vehicle_type, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_TYPE), false, 34);
                    } else {
                        String productCode = MenuItemData.getVehicleTypeCode(strVehicleClsf);
                        commercialVehicleClicked(productCode, PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model,
                                edittext_sub_type, 34);
                    }
                } else {
                    // validatePrevFiled returning true lets the flow continue; false shows the
                    // "Please Select Vehicle Classification" toast.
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

            public void onClick(View v) {
                // Model is cleared on every make click, even when no picker ends up opening, so a
                // model chosen for an earlier make cannot remain.
                edittext_vehicle_model.setText("");
                boolean isvehicleClsfMissing = validatePrevFiled(edittext_vehicle_classification);
                if (isvehicleClsfMissing) {
                    String value = StringHelper2.getTrimmedText(edittext_vehicle_classification);
                    AtomicBoolean CommercialType = new AtomicBoolean(false);
                    StringBuffer getToggleBtnTxt = new StringBuffer();
                    boolean status = MenuItemData.checkCommercial(CommercialType, getToggleBtnTxt, edittext_vehicle_classification, null);
                    if (status && CommercialType.get()) {
                        // The commercial make path passes the text that checkCommercial wrote into
                        // getToggleBtnTxt. The type and sub-type paths pass
                        // MenuItemData.getVehicleTypeCode instead.
                        commercialVehicleClicked(getToggleBtnTxt.toString(), PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_type, edittext_vehicle_make, edittext_vehicle_model,
                                edittext_sub_type, 35);
                    } else if (value.equals(MenuItemData.VEHICLE_TYPE[0]) || value.equals(MenuItemData.VEHICLE_TYPE[1])) {
                        VEHICLE_MAKE_LIST = new ArrayList<BjazWapDataObjWsUser>();
                        // The static make list is replaced on every click with the rows read for
                        // the current classification.
                        VEHICLE_MAKE_LIST = getVehiclMakeFromDb(StringHelper2.getTrimmedText(edittext_vehicle_classification), VEHICLE_MAKE_LIST, genUtiDAO);
                        if (VEHICLE_MAKE_LIST != null && VEHICLE_MAKE_LIST.size() > 0) {
                            callSearchObject(PreInspectionActivity.this, edittext_vehicle_make, vdCall.getAllGenData(VEHICLE_MAKE_LIST), true, 7);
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

            public void onClick(View v) {
                // Sub-type is cleared on every model click, before any check runs.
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
                        // Any non-empty model array opens the picker, with each entry's array
                        // index as its SpinnerData id. A null vehicleDetailsObj_list, or a null or
                        // empty array, falls through to the "No data found" toast.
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
                        // Only null is rejected here; an empty sub-type list still goes to
                        // callSearchObject.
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

            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(PreInspectionActivity.this);
                // The year list is rebuilt on every click from
                // MenuItemData.getTenYearOfManufacture.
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

                    public void dateTimeSelected(String dateTimeString, long dateTimeMillis, EditText widgetView) {
                        // The chosen date is written first and then read back for the comparison.
                        // A date before today shows the error and empties the field; today or
                        // later clears the error.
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

        // Defaults to today. The plan date has no text watcher, so this default is not
        // re-validated until the picker is used.
        edittext_inspection_plan_date.setText(DateUtils.today().toString());
        checkbox_send_sms_to_imd = findViewById(R.id.checkbox_send_sms_to_imd);
        // Tracks user clicks only. setChecked from code does not fire an OnClickListener, so
        // isSMSNeedToSend would not follow such a change.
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

            public void onClick(View view) {
                // Nothing below runs unless validatePreInspectionDetails passes. The allotment
                // status and remark globals are then reset, and the registration parts are stored
                // in Constants before either mode branch runs.
                if (validatePreInspectionDetails()) {
                    Constants.PIN_ALLOTED_STATUS = "";
                    Constants.NEW_REMARK = "";
                    Constants.STRING_REG_NO_PART1 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part1));
                    Constants.STRING_REG_NO_PART2 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part2));
                    Constants.STRING_REG_NO_PART3 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part3));
                    Constants.STRING_REG_NO_PART4 = checkRegnParts(StringHelper2.getTrimmedText(edittext_search_reg_no_part4));
                    // Commercial vehicles resolve type, make, model and sub-type names to codes
                    // against the cached Constants lists. Otherwise the type comes from getVlcType
                    // and make and model from a new VehicalDetailCall, while the sub-type code
                    // stays "".
                    if (Constants.FLAG_PRE_INSPECTION_OR_IDV != null && Constants.FLAG_PRE_INSPECTION_OR_IDV.equals("PREINS")) {
                        String sourceAppCode = getUserIdDB(PreInspectionActivity.this), vehicleTypeCode = "", vehicleMakoCode =
                                "", vehicleModelCode = "", vehicleSubTypeCode = "";
                        AtomicBoolean CommercialType = new AtomicBoolean(false);
                        boolean status = MenuItemData.checkCommercial(CommercialType, new StringBuffer(), edittext_vehicle_classification, null);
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
                        String radioBtnSelected = StringHelper2.getTrimmedText(edittext_customer_mobile_no2);
                        new PreInspectGenPinNewXML(PreInspectionActivity.this, vehicleTypeCode, sourceAppCode, vehicleMakoCode, vehicleModelCode, vehicleSubTypeCode, makeYear, planDate, remarks, regNo1, regNo2, regNo3, regNo4,inspectionType,policyNo,radioBtnSelected,onRequestListener);

                    }
                    // This is a separate check rather than an else, but FLAG_PRE_INSPECTION_OR_IDV
                    // holds one value, so at most one branch runs. If it matches neither, the
                    // click only performs the resets above.
                    if (Constants.FLAG_PRE_INSPECTION_OR_IDV != null && Constants.FLAG_PRE_INSPECTION_OR_IDV.equals("PREINS_PIN_ONLY")) {
                        checkvehicleflag = StringHelper2.getTrimmedText(edittext_vehicle_classification);
                        if (checkvehicleflag != null) {
                            // vehicleTypeFlag is refreshed from the classification text just
                            // before the gate and the dialog.
                            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(edittext_vehicle_classification.getText().toString().trim());
                        }
                        if(checkValue!=null && !checkValue.equals("")) {
                        	// With checkValue set, it must equal one of VEHICLE_TYPE[2] to [5],
                        	// ignoring case, and getChecklistofVehTypes must return true.
                        	// Otherwise the click returns silently.
                        	if (!(checkValue.equalsIgnoreCase(MenuItemData.VEHICLE_TYPE[2]) || checkValue.equalsIgnoreCase(MenuItemData.VEHICLE_TYPE[3]) || checkValue.equalsIgnoreCase(MenuItemData.VEHICLE_TYPE[4]) || checkValue.equalsIgnoreCase(MenuItemData.VEHICLE_TYPE[5]))
                        	        || !getChecklistofVehTypes()) {
                        		return;
                            }
                            // The limit is inclusive: a GVW of "7500" continues to the dialog,
                            // while "7501" shows the alert and stops.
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

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets the mode flag and customer-details flag, swaps the highlight
                // colours and toggles the customer section. Self pre-inspection resets only the
                // customer fields; generate-pin resets both customer and vehicle and inspection
                // fields.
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
        // Called once at the end of onCreate, after every listener is wired and whatever radio
        // button is checked. The radio listener calls it again on API 23 and above.
        requestPermission();

    }

}

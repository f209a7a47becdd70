/*
 * Collects a customer's details for a pre-inspection request on one form: a person or institution
 * name, address, pincode, state and city filled in from the pincode, an area picked from a list,
 * mobile number, remarks and an optional odometer reading. A valid six-digit pincode is written
 * into shared Constants and triggers the get-all-data service. On devices from M upward, the
 * READ_PHONE_STATE permission flow runs first. The service's success callback fills state and city
 * from Constants.GEN_ADDRESS_LIST, and the area picker builds its choices from that same list,
 * while service errors arrive through phandler. The save button runs validateCustomerDetails,
 * which stops at the first failing field, and only then sends the trimmed values through
 * UserDtlsPreInsGenPinNewXML, whose "0" reply shows a message and returns to the home grid.
 */
package com.evlenex.preinsp.activities;

import app.util.text.StringHelper2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.json_utils.WapAfterLoginGetAllDataJSON;
import com.evlenex.preinsp.model.GenParamClass;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.CustomToastMessage;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.ui_custom.WidgetsUtils;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.web_service_specific.UserDtlsPreInsGenPinNewXML;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Implements the spinner listener so the area dialog opened by showListDialog can hand its choice
 * back through onSpinnerDataSelected.
 */
public class PreInspectionUserDetailsActivity extends AppCompatActivity implements SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {

    private CoordinatorLayout coordinatorLayout_customer_details;
    private RadioGroup radioGroup_partner_type;
    private RadioButton radiobtn_partner_type_person, radiobtn_partner_type_institution;
    private TextInputLayout til_first_name, til_last_name, til_institution_name, til_customer_address,
            til_pincode, til_select_state, til_select_city, til_select_area, til_customer_mobile_no, til_remarks, til_odometer_reading;
    private TextInputEditText edittext_first_name, edittext_last_name, edittext_institution_name,
            edittext_customer_address, edittext_pincode, edittext_select_state, edittext_select_city,
            edittext_select_area, edittext_customer_mobile_no, edittext_remarks, edittext_odometer_reading;

    private RadioGroup radioGroup_inspect_type;
    private RadioButton radiobtn_generate_pin, radiobtn_self_pre_inspect;
    private Button button_save_customer_details;

    /**
     * Rebuilt from Constants.GEN_ADDRESS_LIST on every area click, so it always reflects the
     * latest pincode lookup.
     */
    private ArrayList<SpinnerData> addressSelectionList;

    /**
     * Last pincode accepted by the pincode watcher; setcallPincodeWebserviceparam copies it into
     * Constants.GEN_REQ_PIN_CODE before each lookup.
     */
    private String PIN_CODE = "";
    /**
     * The response object is not read; setDataInFields takes its data from
     * Constants.GEN_ADDRESS_LIST instead.
     */
    private WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData getAllDataCallback = new WapAfterLoginGetAllDataJSON.IONAfterLoginGetAllData() {
        @Override
        public void onGetAllData(GenParamClass vo_response) {
            setDataInFields();
        }
    };

    private UserDtlsPreInsGenPinNewXML.IOnSaveDetailsCheck onRequestListener = new UserDtlsPreInsGenPinNewXML.IOnSaveDetailsCheck() {
        @Override
        public void onPinCheck(String returnValue, String errorMessage) {
            // Only a reply of "0" is handled here; any other value leaves the form as it is. The
            // shared flag is cleared before leaving, so no later screen sees it still set.
            if (returnValue != null && !returnValue.equals("") && returnValue.equals("0")) {
                CustomAlertDailog.getInstance().showMsg(PreInspectionUserDetailsActivity.this, errorMessage, new CustomAlertDailog.CustomAlertViewListener() {
                    @Override
                    public void onClick(View view) {
                        CustomAlertDailog.getInstance().dismisDailog();
                        Constants.FOR_CUSTOMER_DTLS_FLAG = "";
                        redirectToHomeScreen();
                    }
                }, CustomAlertDailog.ALERT_OK);
            }
        }
    };

    /**
     * Clears the errors on the pincode, state, city, area and mobile layouts before the shared
     * checks run, so an error left from an earlier save attempt does not linger once that field is
     * fixed.
     */
    private void ResetCustomerDetailsErrorMessage() {
        FieldsValidation.getInstance().disableTILErrorMessage(til_pincode);
        FieldsValidation.getInstance().disableTILErrorMessage(til_select_state);
        FieldsValidation.getInstance().disableTILErrorMessage(til_select_city);
        FieldsValidation.getInstance().disableTILErrorMessage(til_select_area);
        FieldsValidation.getInstance().disableTILErrorMessage(til_customer_mobile_no);
    }

    private void ResetCustomerInstitutionErrorMessage() {
        FieldsValidation.getInstance().disableTILErrorMessage(til_institution_name);
    }

    private void ResetCustomerPersonErrorMessage() {
        FieldsValidation.getInstance().disableTILErrorMessage(til_first_name);
        FieldsValidation.getInstance().disableTILErrorMessage(til_last_name);
    }

    /**
     * Receives failure messages from the get-all-data request; msg.obj must be non-null, since
     * toString is called on it.
     */
    @SuppressLint("HandlerLeak")
    Handler phandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Binds the shared dialog instance to this activity before it is shown.
            CustomAlertDailog.getInstance().initializeContext(PreInspectionUserDetailsActivity.this);
            String errorMessage = msg.obj.toString();
            CustomAlertDailog.getInstance().showMsg(PreInspectionUserDetailsActivity.this, errorMessage, new CustomAlertDailog.CustomAlertViewListener() {
                @Override
                public void onClick(View view) {
                    CustomAlertDailog.getInstance().dismisDailog();
                    // Clearing the pincode fires its watcher with empty text, which shows the
                    // six-digit error and waits for a fresh entry that repeats the lookup.
                    edittext_pincode.setText("");
                }
            }, CustomAlertDailog.ALERT_OK);
        }
    };

    /**
     * Reading the device id needs READ_PHONE_STATE, which is why calls on M and later go through
     * requestPermission first. The id is kept in Constants.MOB_IMEI.
     */
    private void callWapAfterLoginGetAllDataWS() {
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        Constants.MOB_IMEI = manager.getDeviceId();
        // a fixed sample IMEI is sent, not the one read above
        WapAfterLoginGetAllDataJSON wapAfterLoginGetAllDataJSON = new WapAfterLoginGetAllDataJSON(PreInspectionUserDetailsActivity.this, Constants.SAMPLE_USER_ID,
                Constants.SAMPLE_PASSWORD, "352816052576496", Constants.GEN_WEB_SERV_FLAG,
                (Constants.GEN_WEB_SERV_FLAG == MenuItemData.GEN_WEB_SERV_FLAG[0] ? "ANYTHING" : Constants.GEN_REQ_PIN_CODE), getAllDataCallback, phandler);
        // The flag and pincode passed above come from Constants, set by
        // setcallPincodeWebserviceparam just before. Success comes back through getAllDataCallback
        // and failures through phandler.
        wapAfterLoginGetAllDataJSON.getDetails();
    }

    /**
     * Each address entry becomes a SpinnerData whose id is its list index, built from stringval2
     * and stringval1; onSpinnerDataSelected later puts the chosen entry's value into the area
     * field.
     */
    private void getAddressSelectionList() {
        addressSelectionList = new ArrayList<>();
        for (int i = 0; i < Constants.GEN_ADDRESS_LIST.size(); i++) {
            addressSelectionList.add(new SpinnerData(i, Constants.GEN_ADDRESS_LIST.get(i).getStringval2(), Constants.GEN_ADDRESS_LIST.get(i).getStringval1()));
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeScreenGridActivity in
     * the task, including this one, instead of stacking a new copy.
     */
    private void redirectToHomeScreen() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setClass(this, HomeScreenGridActivity.class);
        startActivity(i);
    }

    /**
     * Request code 100 is matched in onRequestPermissionsResult, which on a grant calls this
     * method again; the second pass finds the permission and runs the lookup.
     */
    private void requestPermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            callWapAfterLoginGetAllDataWS();
        } else {
            // Ask for permission status
            PermissionUtil.requestPermission(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }

    /**
     * The request code passed here is the target field's view id, which the dialog echoes back so
     * onSpinnerDataSelected knows which field to fill.
     */
    private void showListDialog(String title, SpinnerAdapter adapter, int requestCode) {
        FragmentManager fm = getSupportFragmentManager();
        SpinnerAutoCompleteDialogFragment editNameDialogFragment = SpinnerAutoCompleteDialogFragment.newInstance(title, adapter, PreInspectionUserDetailsActivity.this, requestCode);
        editNameDialogFragment.show(fm, "dialog");
    }

    /**
     * Shown when the system will no longer show the permission prompt, so the only path left is
     * the app's details page in system settings.
     */
    private void snackBarRedirectToSettings() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout_customer_details, getResources().getString(R.string.required_permission_settings), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getResources().getString(R.string.action_redirect_settings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivityForResult(i, 100);
            }
        });
        snackbar.show();
    }

    /**
     * Shown when a rationale should be given; the action asks for the permission again through
     * requestPermission.
     */
    private void snackBarRequestPermission() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout_customer_details, getResources().getString(R.string.required_permission_phone_state), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });
        snackbar.show();
    }

    /**
     * Checks run top to bottom and return false at the first failing field, so only one error is
     * raised per save attempt. Example: with person checked, a first name and an empty last name
     * gives "Enter Last Name" and nothing below is checked. The odometer field is never checked,
     * so it is optional.
     */
    private boolean validateCustomerDetails() {

        if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
            ResetCustomerPersonErrorMessage();
            if (FieldsValidation.getInstance().isEmpty(edittext_first_name)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_first_name, til_first_name, "Enter First Name");
                return false;
            } else if (FieldsValidation.getInstance().isEmpty(edittext_last_name)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_last_name, til_last_name, "Enter Last Name");
                return false;
            }
        }

        // Runs only when the institution option is checked; if neither option is checked, no name
        // is required.
        if (radiobtn_partner_type_institution != null && radiobtn_partner_type_institution.isChecked()) {
            ResetCustomerInstitutionErrorMessage();
            if (FieldsValidation.getInstance().isEmpty(edittext_institution_name)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_institution_name, til_institution_name, "Enter Institution Name");
                return false;
            }
        }

        ResetCustomerDetailsErrorMessage();
        if (FieldsValidation.getInstance().isEmpty(edittext_customer_address)) {
            FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_address, til_customer_address, "Enter address");
            return false;
        } else if (!FieldsValidation.getInstance().isEmpty(edittext_customer_address)) {
            // Length is counted after trimming; "12 Main St" has 10 characters and passes, while
            // "12 Main" has 7 and fails.
            if (edittext_customer_address.getText().toString().trim().length() < 10) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_address, til_customer_address, "Enter minimum 10 characters for address");
                return false;
            }
        }

        if (FieldsValidation.getInstance().isEmpty(edittext_pincode)) {
            FieldsValidation.getInstance().setErrorAndReturn(edittext_pincode, til_pincode, "Enter Pincode");
            return false;
        } else if (!FieldsValidation.getInstance().isEmpty(edittext_pincode)) {
            if (!FieldsValidation.getInstance().isValidPinCode(edittext_pincode.getText().toString().trim())) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_pincode, til_pincode, "Enter valid Pincode");
                return false;
            }
        }

        // State and city are filled only by the pincode lookup, so an empty value means no address
        // data came back for the pincode, and the error is raised on the pincode field.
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
        } else if (!FieldsValidation.getInstance().isEmpty(edittext_customer_mobile_no)) {
            // After trimming, "987654321" (9 digits) fails here, while "5123456789" passes this
            // length check but fails the first-digit rule below.
            if (edittext_customer_mobile_no.getText().toString().trim().length() != 10) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_mobile_no, til_customer_mobile_no, "Enter 10 digit Mobile No");
                return false;
            } else if (!FieldsValidation.getInstance().validateFirstDigitsMobileNo(edittext_customer_mobile_no.getText().toString().trim())) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_mobile_no, til_customer_mobile_no, "Enter valid Mobile No - Mobile No. starts with 9 / 8 / 7 / 6");
                return false;
            }
        }

        // Remarks are required; reaching the return below means every checked field passed.
        if (FieldsValidation.getInstance().isEmpty(edittext_remarks)) {
            FieldsValidation.getInstance().setErrorAndReturn(edittext_remarks, til_remarks, "Enter Remarks");
            return false;
        }

        return true;
    }

    /**
     * Public with a single View parameter, the signature layout onClick handlers need; it goes
     * through the same confirmation as the system back key.
     */
    public void backButtonCustomerDetails(View view) {
        onBackPressed();
    }

    /**
     * The screen is not finished directly; only the confirm click in the dialog listener leaves,
     * by going to the home grid.
     */
    @Override
    public void onBackPressed() {
        CustomAlertDailog.getInstance().showMsg(PreInspectionUserDetailsActivity.this, "Do you want to leave this screen ?", new CustomAlertDailog.CustomAlertViewListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDailog.getInstance().dismisDailog();
                redirectToHomeScreen();
            }
        }, CustomAlertDailog.ALERT_OK_CANCEL);
    }

    /**
     * Wires every field's watcher or click handler, then prefills from
     * Constants.flaDetailsResponse if present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // IMPLEMENT GOOGLE FABRIC
        IPinApplication.addFabric(this, getClass().toString());

        setContentView(R.layout.activity_pre_inspection_user_details);

        coordinatorLayout_customer_details = (CoordinatorLayout) findViewById(R.id.coordinatorLayout_customer_details);

        til_first_name = (TextInputLayout) findViewById(R.id.til_first_name);
        edittext_first_name = (TextInputEditText) findViewById(R.id.edittext_first_name);
        // Live feedback only: the error clears as soon as any text exists and returns when the
        // field is emptied.
        edittext_first_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        til_last_name = (TextInputLayout) findViewById(R.id.til_last_name);
        edittext_last_name = (TextInputEditText) findViewById(R.id.edittext_last_name);
        edittext_last_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        til_institution_name = (TextInputLayout) findViewById(R.id.til_institution_name);
        edittext_institution_name = (TextInputEditText) findViewById(R.id.edittext_institution_name);
        edittext_institution_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        radioGroup_partner_type = (RadioGroup) findViewById(R.id.radioGroup_partner_type);
        radiobtn_partner_type_person = (RadioButton) findViewById(R.id.radiobtn_partner_type_person);
        radiobtn_partner_type_institution = (RadioButton) findViewById(R.id.radiobtn_partner_type_institution);
        // Only visibility changes here; validation relies on which button is checked, not on which
        // fields are shown.
        radioGroup_partner_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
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

        til_customer_address = (TextInputLayout) findViewById(R.id.til_customer_address);
        edittext_customer_address = (TextInputEditText) findViewById(R.id.edittext_customer_address);
        edittext_customer_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters including spaces, while validateCustomerDetails trims
                // before counting.
                if (s != null && !s.equals("") && s.length() >= 10) {
                    til_customer_address.setError(null);
                    til_customer_address.setErrorEnabled(false);
                } else {
                    til_customer_address.setErrorEnabled(true);
                    til_customer_address.setError("Enter minimum 10 characters for address");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        til_select_state = (TextInputLayout) findViewById(R.id.til_select_state);
        edittext_select_state = (TextInputEditText) findViewById(R.id.edittext_select_state);

        til_select_city = (TextInputLayout) findViewById(R.id.til_select_city);
        edittext_select_city = (TextInputEditText) findViewById(R.id.edittext_select_city);

        til_pincode = (TextInputLayout) findViewById(R.id.til_pincode);
        edittext_pincode = (TextInputEditText) findViewById(R.id.edittext_pincode);
        edittext_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any length other than exactly six shows the six-digit error and starts no
                // lookup.
                if (s != null && !s.equals("") && s.length() == 6) {
                    til_pincode.setError(null);
                    til_pincode.setErrorEnabled(false);

                    if (FieldsValidation.getInstance().isEmpty(edittext_pincode)) {
                        return;
                    }

                    // State and city are emptied and locked because only the lookup may fill them.
                    edittext_select_state.setText("");
                    edittext_select_state.setEnabled(false);
                    edittext_select_city.setText("");
                    edittext_select_city.setEnabled(false);

                    PIN_CODE = StringHelper2.getTrimmedText(edittext_pincode);

                    if (PIN_CODE == null) return;

                    // The trimmed value is checked again: "12345 " has raw length 6 but trims to 5
                    // and is rejected, as are "000000" and "012345", while "400001" goes on to the
                    // lookup.
                    if (PIN_CODE.length() != 6 || PIN_CODE.equalsIgnoreCase("000000") || PIN_CODE.charAt(0) == '0') {
                        edittext_select_state.setText("");
                        edittext_select_city.setText("");
                        // The area is cleared too, so an area chosen for the previous pincode
                        // cannot remain.
                        edittext_select_area.setText("");

                        til_pincode.setErrorEnabled(true);
                        til_pincode.setError("Enter valid 6 digit Pincode");
                        return;
                    } else {
                        til_pincode.setError(null);
                        til_pincode.setErrorEnabled(false);

                        edittext_select_state.setText("");
                        edittext_select_city.setText("");
                        edittext_select_area.setText("");
                    }

                    // The keyboard is hidden before the lookup starts.
                    WidgetsUtils.getInstance().hideKeyboard(PreInspectionUserDetailsActivity.this);

                    // Must run before the lookup, which reads the flag and pincode from Constants.
                    setcallPincodeWebserviceparam();

                    // Below M, permissions are granted at install time, so the lookup runs
                    // directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        callWapAfterLoginGetAllDataWS();
                    } else {
                        //set method only to Check Permission
                        requestPermission();
                    }

                } else {
                    til_pincode.setErrorEnabled(true);
                    til_pincode.setError("Enter 6 digit Pincode");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        til_select_area = (TextInputLayout) findViewById(R.id.til_select_area);
        edittext_select_area = (TextInputEditText) findViewById(R.id.edittext_select_area);
        // The area list exists only after a successful pincode lookup, so clicks before that only
        // prompt for a pincode.
        edittext_select_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.GEN_ADDRESS_LIST != null && Constants.GEN_ADDRESS_LIST.size() > 0) {
                    getAddressSelectionList();
                    if (addressSelectionList != null && addressSelectionList.size() > 0) {
                        SpinnerAdapter adapter = new SpinnerAdapter(PreInspectionUserDetailsActivity.this, addressSelectionList);
                        showListDialog("Select Area", adapter, R.id.edittext_select_area);
                    } else {
                        CustomToastMessage.getInstance().showToastMessage(PreInspectionUserDetailsActivity.this, "Address details not found. Enter valid Pin Code", Toast.LENGTH_SHORT);
                    }
                } else {
                    CustomToastMessage.getInstance().showToastMessage(PreInspectionUserDetailsActivity.this, "Enter Pincode to continue", Toast.LENGTH_SHORT);
                    edittext_pincode.requestFocus();
                }
            }
        });

        til_customer_mobile_no = (TextInputLayout) findViewById(R.id.til_customer_mobile_no);
        edittext_customer_mobile_no = (TextInputEditText) findViewById(R.id.edittext_customer_mobile_no);
        edittext_customer_mobile_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live check of length only; the first-digit rule is applied only when saving.
                if (s != null && !s.equals("") && s.length() == 10) {
                    til_customer_mobile_no.setError(null);
                    til_customer_mobile_no.setErrorEnabled(false);
                } else {
                    til_customer_mobile_no.setErrorEnabled(true);
                    til_customer_mobile_no.setError("Enter valid Mobile No - Mobile No. starts with 9 / 8 / 7 / 6");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        til_remarks = (TextInputLayout) findViewById(R.id.til_remarks);
        edittext_remarks = (TextInputEditText) findViewById(R.id.edittext_remarks);
        edittext_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The odometer field has no watcher and no validation; its trimmed text is sent as
        // entered.
        til_odometer_reading = (TextInputLayout) findViewById(R.id.til_odometer_reading);
        edittext_odometer_reading = (TextInputEditText) findViewById(R.id.edittext_odometer_reading);

        button_save_customer_details = (Button) findViewById(R.id.button_save_customer_details);
        button_save_customer_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check passes; the failing field already shows its
                // error.
                if (validateCustomerDetails()) {

                    String CUSTOMER_FIRST_NAME = StringHelper2.getTrimmedText(edittext_first_name);
                    String CUSTOMER_LAST_NAME = StringHelper2.getTrimmedText(edittext_last_name);
                    // Both name fields and the institution field are read whatever the partner
                    // type, so hidden fields are sent with whatever they contain.
                    String INST_NAME = StringHelper2.getTrimmedText(edittext_institution_name);
                    String CUSTOMER_ADDRESS = StringHelper2.getTrimmedText(edittext_customer_address);
                    String CUSTOMER_PINCODE = StringHelper2.getTrimmedText(edittext_pincode);
                    String CUSTOMER_CITY = StringHelper2.getTrimmedText(edittext_select_city);
                    String CUSTOMER_STATE = StringHelper2.getTrimmedText(edittext_select_state);
                    // The mobile number is sent as typed, without trimming.
                    String CUSTOMER_MOBILE_NO = edittext_customer_mobile_no.getText().toString();
                    String CUSTOMER_AREA = StringHelper2.getTrimmedText(edittext_select_area);

                    String REMARKS = StringHelper2.getTrimmedText(edittext_remarks);
                    String ODOMETER_READING = StringHelper2.getTrimmedText(edittext_odometer_reading);

                    // The request object is not kept; its outcome comes back through
                    // onRequestListener.
                    new UserDtlsPreInsGenPinNewXML(PreInspectionUserDetailsActivity.this,
                            CUSTOMER_FIRST_NAME,
                            CUSTOMER_LAST_NAME,
                            CUSTOMER_ADDRESS,
                            CUSTOMER_PINCODE,
                            CUSTOMER_CITY,
                            CUSTOMER_STATE,
                            CUSTOMER_MOBILE_NO,
                            CUSTOMER_AREA,
                            INST_NAME,
                            REMARKS,
                            ODOMETER_READING,
                            onRequestListener);
                }
            }
        });

        // Prefill runs only if a response is stored and the person option is already checked when
        // onCreate reaches this point.
        if (Constants.flaDetailsResponse != null) {
            if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
                // Names, pincode and address are read from the "pRegObj_out" object by field name.
                SoapObject object = Constants.flaDetailsResponse.getObjectParam("pRegObj_out");
                if (object != null) {
                    String fName = Constants.flaDetailsResponse.getParam("stringval2", object);
                    String lName = Constants.flaDetailsResponse.getParam("stringval4", object);
                    String pinCode = Constants.flaDetailsResponse.getParam("stringval7", object);
                    String address = Constants.flaDetailsResponse.getParam("stringval8", object);

                    // Setting these texts fires their watchers, so their errors clear if the
                    // values are non-empty.
                    edittext_first_name.setText(fName);
                    edittext_last_name.setText(lName);
                    edittext_customer_address.setText(address);
                    // Setting the pincode text runs its watcher, which fills PIN_CODE and starts
                    // the lookup through the permission check. If the value is not a valid
                    // six-digit pincode, no lookup runs.
                    edittext_pincode.setText(pinCode);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100, the phone-state request, is handled.
        if (requestCode == 100) {
            // check if the only required permission has been granted
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calling requestPermission again on a grant, instead of the lookup itself, keeps
                // one entry point that re-checks the permission.
                requestPermission();
            } else {
                // When a rationale should be shown, the user may be asked again; otherwise the
                // only route left is system settings.
                if (PermissionUtil.showRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    snackBarRequestPermission();
                } else {
                    snackBarRedirectToSettings();
                }
            }
        }
    }

    @Override
    public void onSpinnerDataSelected(SpinnerData spinnerData, int requestCode) {
        // The request code is the view id given to showListDialog; codes for other fields are
        // ignored.
        if (requestCode == R.id.edittext_select_area) {
            edittext_select_area.setText(spinnerData.getValue());
            // The area error is cleared here because the area field has no text watcher.
            FieldsValidation.getInstance().disableTILErrorMessage(til_select_area);
        }
    }

    public void setDataInFields() {
        // State comes from stringval4 and city from stringval3 of the first address entry only;
        // the area is cleared so the user must pick it from the list.
        if (Constants.GEN_ADDRESS_LIST != null && Constants.GEN_ADDRESS_LIST.size() > 0 && Constants.GEN_ADDRESS_LIST.get(0).getStringval4() != null) {
            edittext_select_state.setText(Constants.GEN_ADDRESS_LIST.get(0).getStringval4());
            edittext_select_city.setText(Constants.GEN_ADDRESS_LIST.get(0).getStringval3());
            edittext_select_area.setText("");
        } else {
            // With no usable entry, state and city stay empty, so a later save stops with the
            // pincode error.
            edittext_select_state.setText("");
            edittext_select_city.setText("");
        }
    }

    /**
     * Switches the shared service flag to the pincode-lookup entry and stores the pincode, both
     * read by callWapAfterLoginGetAllDataWS.
     */
    public void setcallPincodeWebserviceparam() {
        Constants.GEN_WEB_SERV_FLAG = MenuItemData.GEN_WEB_SERV_FLAG[1];
        Constants.GEN_REQ_PIN_CODE = PIN_CODE;
    }

    /**
     * Public with a View parameter like the back handler, so a layout click can reach it.
     */
    public void signOutCustomerDetails(View view) {
        Functionalities.getInstance().signoutFromApplication(this);
    }
}

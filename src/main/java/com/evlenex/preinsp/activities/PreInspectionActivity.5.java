package com.evlenex.preinsp.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RadioButton;
import androidx.appcompat.app.AppCompatActivity;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.util_custom.RegistrationNumberValidattion;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.webservice_utils.PinConnWithService;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Screen for one pre-inspection request, in either self pre-inspection mode or generate-PIN mode
 * chosen by radio button. Spinner picks come back through SpinnerDataSelectedListener.
 */
public class PreInspectionActivity extends AppCompatActivity implements SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {

    private PinConnWithService connWebServ;
    private ProgressDialog progressDialog;
    private RegistrationNumberValidattion Registration;
    private TextInputLayout til_first_name, til_last_name, til_institution_name, til_customer_address, til_customer_mobile_no, til_customer_mobile_no2;
    private TextInputLayout til_year_of_manufacture, til_vehicle_classification, til_inspection_type, til_vehicle_policy_no, til_remarks, til_inspection_plan_date;
    private TextInputEditText edittext_first_name, edittext_last_name, edittext_pincode, edittext_institution_name, edittext_customer_address, edittext_customer_mobile_no, edittext_customer_mobile_no2, edittext_remarks, edittext_inspection_type;
    private static TextInputEditText edittext_year_of_manufacture, edittext_vehicle_type, edittext_vehicle_classification, edittext_vehicle_model, edittext_sub_type, edittext_vehicle_make;
    private TextInputEditText edittext_vehicle_policy_no;
    private TextInputEditText edittext_inspection_plan_date;
    private RadioButton radiobtn_generate_pin, radiobtn_self_pre_inspect, radiobtn_partner_type_person, radiobtn_partner_type_institution;
    private TextInputEditText edittext_select_state, edittext_select_city, edittext_select_area;
    private TextInputLayout til_pincode, til_select_area;
    private static TextInputLayout til_vehicle_model, til_vehicle_sub_type, til_vehicle_make, til_vehicle_type;

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field shows an error
     * at a time. The order here is the order in which the user is walked through missing fields.
     * If neither mode radio is checked, nothing is checked and the result is true.
     */
    private boolean validatePreInspectionDetails() {
        // Self pre-inspection needs only vehicle and inspection details. The customer name,
        // address and pincode checks apply only to the generate-PIN branch below.
        if (radiobtn_self_pre_inspect != null && radiobtn_self_pre_inspect.isChecked()) {
            // Earlier vehicle errors are cleared first, so a field fixed since the last attempt no
            // longer shows a stale message.
            ResetVehicleInspectionErrorMessage();

            if (FieldsValidation.getInstance().isEmpty(edittext_inspection_type)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_inspection_type, til_inspection_type, "Select Inspection Type");
                return false;
            }

            // isShown() is false if this layout or any ancestor is hidden, so the policy number is
            // required only while it is actually on screen.
            if (til_vehicle_policy_no.isShown() && FieldsValidation.getInstance().isEmpty(edittext_vehicle_policy_no)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_policy_no, til_vehicle_policy_no, "Enter Policy Number");
                return false;
            }

            // The null check has to come before the equalsIgnoreCase call below, which would
            // otherwise throw on a null result. No error text is set here for either failure.
            if(Registration.validateRegstrationNo()==null)
            {
                return false;

            }
            // A result equal to "Error" in any letter case counts as invalid.
            if(Registration.validateRegstrationNo().equalsIgnoreCase("Error"))
            {

                return false;

            }


            if (FieldsValidation.getInstance().isEmpty(edittext_vehicle_classification)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_vehicle_classification, til_vehicle_classification, "Select Vehicle Classification");
                return false;
            }

            // Vehicle type and sub type are required only while their layouts are shown, while
            // make and model are always required.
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

            // The second mobile number is checked only when its layout is VISIBLE. The three
            // blocks below run in order: empty, then length, then leading digit. The later two
            // skip the empty case, so only the first failing rule is reported.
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
                // Length is counted after trim, so " 9876543210 " passes and "987654321" (9
                // digits) fails.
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
        // This is not an else branch, so if both mode radios were checked, both sets of checks
        // would run.
        if (radiobtn_generate_pin != null && radiobtn_generate_pin.isChecked()) {

            // Person and institution partner types each require only their own name fields.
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

            // These resets run after the name checks, so a name error stops validation before
            // other errors are cleared.
            ResetVehicleInspectionErrorMessage();
            ResetCustomerDetailsErrorMessage();

            if (FieldsValidation.getInstance().isEmpty(edittext_customer_address)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_customer_address, til_customer_address, "Enter address");
                return false;
            }

            // The minimum is 10 characters after trim. For example, "  12 Main  " trims to "12
            // Main", which is 7 characters and fails.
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

            // An empty state or city is reported on the pincode field with the pincode message,
            // not on the state or city field.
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


            // Generate-PIN mode repeats the full vehicle checklist from the self branch and also
            // requires remarks.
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

            // Remarks are mandatory only in generate-PIN mode.
            if (FieldsValidation.getInstance().isEmpty(edittext_remarks)) {
                FieldsValidation.getInstance().setErrorAndReturn(edittext_remarks, til_remarks, "Enter Remarks");
                return false;
            }


        }

        return true;
    }

    /**
     * Uses the same rule as the registration checks in validatePreInspectionDetails: a null result
     * or "Error" (any case) means invalid.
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
     * Goes through onBackPressed, so the leave-screen confirmation is shown here as well.
     */
    public void backButtonPreInspection(View v) {

        onBackPressed();

    }


    /**
     * A flag_type of 15 sets the shared WEBSERVICE_CALL_COUNTER to 15. Any other value leaves the
     * counter unchanged.
     */
    public void callWebService(int flag_type) {
        if (flag_type == 15) {
            Constants.WEBSERVICE_CALL_COUNTER = 15;
        }
        if (connWebServ != null) {
            if (connWebServ.getStatus() == AsyncTask.Status.FINISHED) {
            }
        }

        // The dialog cannot be cancelled and is handed to the task, so the user stays blocked
        // until the task dismisses it.
        progressDialog = ProgressDialog.show(PreInspectionActivity.this, Constants.REQUEST_PROCESSING_TEXT, "Please wait");
        progressDialog.setCancelable(false);
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once.
        connWebServ = new PinConnWithService(PreInspectionActivity.this,
                progressDialog, Cmhandler, false);
        connWebServ.execute(Constants.MOB_IMEI);
    }

    /**
     * The three setters must run before callWebService, because the request parameters have to be
     * in place before the task starts.
     */
    public void callWebServiceForGeneratePin() {

        setWebServiceCallParam();
        setGeneratePinOnlyDetails();
        setCustomerDetails();

        callWebService(15);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When request 100 returns, if READ_PHONE_STATE is still not granted the user is pointed
        // to Settings. Otherwise permissions are requested again.
        if (requestCode == 100) {
            if (!PermissionUtil.hasPermission(PreInspectionActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                snackBarRedirectToSettings();
            } else {
                requestPermission();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation. The activity finishes only from the dialog's click handler,
        // and the dialog is dismissed before finish().
        CustomAlertDailog.getInstance().showMsg(this, "Do you want to leave this screen ?", new CustomAlertDailog.CustomAlertViewListener() {

            @Override
            public void onClick(View v) {
                CustomAlertDailog.getInstance().dismisDailog();
                finish();
            }
        }, 2);


    }

}

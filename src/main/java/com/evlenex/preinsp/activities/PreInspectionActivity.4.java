package com.evlenex.preinsp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.text.StringHelper2;
import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.adapters.SpinnerAdapter;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.data.PreferenceConnector;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.BjazWapDataObjWsUser;
import com.evlenex.preinsp.model.GenUtiDAO;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.util_custom.RegistrationNumberValidattion;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreInspectionActivity extends AppCompatActivity
        implements SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {

    private static TextInputLayout til_vehicle_type;
    private static TextInputEditText edittext_vehicle_type;
    private static TextInputLayout til_vehicle_make;
    private static TextInputEditText edittext_vehicle_make;
    private static TextInputLayout til_vehicle_model;
    private static TextInputEditText edittext_vehicle_model;

    private static TextInputLayout til_vehicle_sub_type;
    private static TextInputEditText edittext_sub_type;
    private static TextInputEditText edittext_vehicle_classification;
    private TextInputLayout til_vehicle_classification;
    private static TextInputEditText edittext_year_of_manufacture;
    private TextInputLayout til_year_of_manufacture;

    private TextInputLayout til_vehicle_policy_no;
    private TextInputEditText edittext_vehicle_policy_no;


    /**
     * Starts as the first product code until a classification is chosen.
     */
    public static String vehicleTypeFlag = MenuItemData.VEHICLE_PRODUCT_CODE[0];
    private static String commercialProductCode = "";


    private TextInputEditText edittext_first_name, edittext_last_name ;
    private TextInputLayout til_first_name, til_last_name ;

    private LayoutInflater inflater = null;
    private AlertDialog alertDialog = null;

    private RegistrationNumberValidattion Registration;

    private static ArrayList<BjazWapDataObjWsUser> VEHICLE_MAKE_LIST;
    private static GenUtiDAO genUtiDAO;
    private TextInputEditText RegNoPart1, RegNoPart2, RegNoPart3,
            RegNoPart4;

    private TextInputEditText edittext_remarks,edittext_odometer_reading;
    private TextInputLayout til_remarks ,til_odometer_reading;
    private TextInputEditText edittext_inspection_plan_date;
    private TextInputLayout til_inspection_plan_date;


    private TextInputEditText edittext_inspection_type, edittext_search_reg_no_part1,
                              edittext_search_reg_no_part2,edittext_search_reg_no_part3,
                              edittext_search_reg_no_part4;

    private TextInputLayout til_inspection_type;

    private TextInputEditText edittext_customer_address, edittext_pincode, edittext_select_state,
            edittext_select_city, edittext_select_area, edittext_customer_mobile_no;
    private TextInputLayout til_customer_address, til_pincode, til_select_state,
            til_select_city, til_select_area, til_customer_mobile_no;

    private CoordinatorLayout coordinatorLayout_preinspection;
    /**
     * Holds one null slot until setVehicleClassification replaces it.
     */
    static String[] actualVehicleTypes = new String[1];

    /**
     * Clears both the values and any error text, so no old error stays under an empty field.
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


            // These shared parts are reset with the fields so a new entry does not reuse the last
            // registration number.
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

    public static void setCridentialWebServiceCall(TextInputEditText et_vehicle_classification, TextInputEditText et_vehicle_make, int code) {
        // Any code other than 7 leaves SERVICE_CALL_FILED_VALUE exactly as it was.
        if(code == 7) {
            // A fresh array on every call, so slot 3 starts as null and stays null when the make
            // field is blank.
            Constants.SERVICE_CALL_FILED_VALUE = new String[4];
            Constants.SERVICE_CALL_FILED_VALUE[0] = Constants.SAMPLE_USER_ID;
            Constants.SERVICE_CALL_FILED_VALUE[1] = Constants.SAMPLE_PASSWORD;
            Constants.SERVICE_CALL_FILED_VALUE[2] = getFourDigitProductCode(et_vehicle_classification);
            if(et_vehicle_make.getText() != null && !"".equals(et_vehicle_make.getText().toString().trim())) {
                Constants.SERVICE_CALL_FILED_VALUE[3] = StringHelper2.getTrimmedText(et_vehicle_make);
            }
        }
    }

    private void setDataForNonCommVeh(int index,String unRegName, String toastBundle, String regnFlag) {
        // The make list is reloaded from the database for the trimmed classification on every
        // call, replacing the previous list.
        VEHICLE_MAKE_LIST = getVehiclMakeFromDb(StringHelper2.getTrimmedText(edittext_vehicle_classification), VEHICLE_MAKE_LIST, genUtiDAO);

        if(VEHICLE_MAKE_LIST != null && VEHICLE_MAKE_LIST.size() > 0){
            for (BjazWapDataObjWsUser objWPerson : VEHICLE_MAKE_LIST) {
                // Every matching key name sets the make and runs setFields again, so duplicate
                // names trigger one service call each.
                if(objWPerson.getKeyName().equalsIgnoreCase(unRegName)) {
                    edittext_vehicle_make.setText(objWPerson.getKeyValue());
                    setFields(MenuItemData.VEHICLE_TYPE[index], edittext_vehicle_classification, toastBundle, regnFlag);
                }
            }
        }
        else {
            // An empty or null list clears the make instead of keeping a stale value.
            edittext_vehicle_make.setText("");
        }
    }

    private void setFields(String vehicleType, View view, String toastBundle, String regnFlag) {
        // Only the classification field reaches this body; any other view is ignored.
        if (view.getId() == R.id.edittext_vehicle_classification) {
            edittext_vehicle_classification.setText(vehicleType);
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_classification);

            // The classification counts as commercial only when checkCommercial returns true and
            // also sets the flag to true; a true return with the flag left false still takes the
            // non-commercial path.
            AtomicBoolean comm = new AtomicBoolean(false);
            boolean isCommercial = MenuItemData.checkCommercial(comm, new StringBuffer(), edittext_vehicle_classification, null)
                    && comm.get();
            if (isCommercial) {
                // Updated only for commercial picks, so a later non-commercial pick leaves the
                // previous commercial code in place.
                commercialProductCode = MenuItemData.getVehicleTypeCode(vehicleType);
                til_vehicle_type.setVisibility(View.VISIBLE);

            } else {
                til_vehicle_type.setVisibility(View.GONE);
            }

            // Vehicle type and sub type are shown or hidden together, both driven by the same
            // commercial check.
            if (isCommercial) {
                til_vehicle_sub_type.setVisibility(View.VISIBLE);

            } else {
                til_vehicle_sub_type.setVisibility(View.GONE);
            }

            // Public and static, so every later reader sees the code of the most recent
            // classification pick, whether or not it was commercial.
            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(vehicleType);

                // Code 7 is the one value for which setCridentialWebServiceCall builds the request
                // fields.
                callForWebService(PreInspectionActivity.this, edittext_vehicle_classification, edittext_vehicle_make, 7);

        }
    }

    /**
     * Marks the stored VALIDATED state as false so later checks treat the data as not yet
     * validated.
     */
    public static void setPreferenceValidateFalse(Context context){
        PreferenceConnector.writeBoolean(context, "VALIDATED", false);
    }



    private static void setVehicleClassification(ArrayList<BjazWapDataObjWsUser> vehicleClassList) {
         // The list must not be null. Any entries give three vehicle types; an empty list gives
         // only the first two.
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
                // Clearing the reference lets the next show request create a new dialog.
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

                // An invalid number leaves the dialog open and the stored parts unchanged.
                if (validateRegNo()) {
                    // Parts go into shared Constants fields so other screens can read them;
                    // resetVehicleAndInspectionFieldValues blanks them again.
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

        AlertDialog.Builder builder = new AlertDialog.Builder(PreInspectionActivity.this);
        builder.setView(dialogView);
        // Back press and outside taps cannot close the dialog, so only its buttons dismiss it.
        builder.setCancelable(false);
        //show dialog
        if( alertDialog == null ) {
            alertDialog = builder.create();
            alertDialog.show();
        }

    }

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

            TextView textview_custom_dailog_cancel = (TextView) dialogView.findViewById(R.id.textview_custom_dailog_cancel);
            textview_custom_dailog_cancel.setText(getResources().getString(R.string.text_customer_pre_inspect));
            textview_custom_dailog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the request starts so a second tap cannot fire
                    // it twice.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }

                        // The flag must be set before callWebServiceForGeneratePin runs: Y for
                        // customer self-inspection.
                        Constants.CUSTOMER_SELF_INSPECT_FLAG = "Y";
                        callWebServiceForGeneratePin();

                }
            });

            TextView textview_custom_dailog_ok = (TextView) dialogView.findViewById(R.id.btn_custom_dailog_ok);
            textview_custom_dailog_ok.setText(getResources().getString(R.string.text_generate_pin));
            textview_custom_dailog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }

                        // N for a PIN generated here rather than a customer self-inspection.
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
            // On failure the exception is logged and no dialog is shown.
            IPinApplication.fabricLog(e);
        }

    }

    private void showListDialog(String title, SpinnerAdapter adapter, int code) {
        // The choice comes back through SpinnerDataSelectedListener with the same code, which
        // tells the caller which list it came from.
        SpinnerAutoCompleteDialogFragment.newInstance(title, adapter, this, code).show(getSupportFragmentManager(), "dialog");
    }


    private void showPreviousPolicyCopyMessage(String msg, final String vehicleTypeCodeRes) {
        // The shared dialog helper needs this activity as its context before showMsg.
        CustomAlertDailog.getInstance().initializeContext(PreInspectionActivity.this);
        CustomAlertDailog.getInstance().showMsg(PreInspectionActivity.this, StringHelper2.concat("Thank you for your details.\nYour Pre inspection number is: ", msg), new CustomAlertDailog.CustomAlertViewListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDailog.getInstance().dismisDailog();
                try {
                    Intent intent = new Intent(PreInspectionActivity.this, PinGenerationResultActivity.class);
                    intent.putExtra("EXTRA_VEHICLE_TYPE_CODE", vehicleTypeCodeRes);
                    // The static flag takes the code returned with the result, so it can differ
                    // from the one chosen on this screen.
                    vehicleTypeFlag = vehicleTypeCodeRes;
                    PreInspectionActivity.this.startActivity(intent);
                    // Finishing removes this form from the back stack, so back from the result
                    // screen does not return to it.
                    PreInspectionActivity.this.finish();
                }
                catch (Exception e) {
                    IPinApplication.fabricLog(e);
                }
            }
        }, 5);

    }


    private void snackBarRedirectToSettings() {
        Snackbar sb = Snackbar.make(coordinatorLayout_preinspection,
                getResources().getString(R.string.required_permission_settings), Snackbar.LENGTH_INDEFINITE);
        sb.setAction(getResources().getString(R.string.action_redirect_settings), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this app's details page in system settings so a permission can be granted
                // by hand.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", PreInspectionActivity.this.getPackageName(), null));
                // Request code 100 identifies the return from the settings page.
                startActivityForResult(intent, 100);
            }
        }).show();
    }


    /**
     * set snack bar to request permissions
     */
    private void snackBarRequestPermission() {
        // Stays on screen until the user acts or it is replaced, so the prompt cannot be missed.
        Snackbar sb = Snackbar.make(coordinatorLayout_preinspection,
                getResources().getString(R.string.required_permission_phone_state), Snackbar.LENGTH_INDEFINITE);
        sb.setAction(getResources().getString(R.string.action_request_again), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
            }
        }).show();
    }

}

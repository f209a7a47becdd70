package com.evlenex.preinsp.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import app.util.text.StringHelper2;
import com.evlenex.preinsp.data.MenuItemData;
import com.evlenex.preinsp.generic.Constants;
import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.model.CustomerDetailsModel;
import com.evlenex.preinsp.model.IpinRequestParmModel;
import com.evlenex.preinsp.model.PreinspectionDetailsModel;
import com.evlenex.preinsp.models.SpinnerData;
import com.evlenex.preinsp.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.util_custom.PermissionUtil;
import com.evlenex.preinsp.util_custom.RegistrationNumberValidattion;
import com.evlenex.preinsp.validation.FieldsValidation;
import com.evlenex.preinsp.webservice_utils.VehicalDetailCall;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Screen that collects customer and vehicle details for a pre-inspection and writes them into the
 * shared models held in Constants before the web service calls.
 */
public class PreInspectionActivity extends AppCompatActivity implements
        SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {

    // Customer details.
    private RadioButton radiobtn_partner_type_person, radiobtn_partner_type_institution;
    private TextInputEditText edittext_institution_name, edittext_first_name, edittext_last_name,
            edittext_customer_address,
            edittext_select_state, edittext_select_city, edittext_select_area,
            edittext_customer_mobile_no, edittext_pincode;
    private TextInputLayout til_select_area;

    // Pre inspection details.
    private TextInputEditText edittext_inspection_plan_date, edittext_vehicle_policy_no,
            edittext_remarks, edittext_policy_no_part2,
            edittext_policy_no_part4, edittext_inspection_type, edittext_odometer_reading;
    /**
     * These fields and vdCall are static, so they are shared across instances and outlive the
     * activity; they must be assigned before onSpinnerDataSelected or setGeneratePinOnlyDetails
     * runs.
     */
    private static TextInputEditText edittext_vehicle_classification, edittext_vehicle_make,
            edittext_vehicle_model, edittext_year_of_manufacture, edittext_vehicle_type;
    private TextInputLayout til_vehicle_policy_no, til_year_of_manufacture, til_inspection_type,
            til_vehicle_classification;
    private static TextInputLayout til_vehicle_type, til_vehicle_sub_type;

    // Global variable.
    public static String vehicleTypeFlag = MenuItemData.VEHICLE_PRODUCT_CODE[0];
    /**
     * True only while the selected inspection type is one of the two that show the policy number
     * field.
     */
    private boolean validatePolicyNoFlag = false;
    private boolean isSMSNeedToSend = false;

    private static VehicalDetailCall vdCall;
    private String PIN_CODE = "";

    // Inspection type static variables.
    private static String commercialProductCode = "";

    private RegistrationNumberValidattion Registration;

    /**
     * Only grantResults[0] is read, so the first requested permission alone decides the branch. An
     * empty result, as on a cancelled request, falls through to the denial branches.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strings, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, strings, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant, the request flow is entered again rather than continued here.
                    requestPermission();
                } else if (PermissionUtil.showRationale(PreInspectionActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                    snackBarRequestPermission();
                } else {
                    // Permission is denied.
                    snackBarRedirectToSettings();
                }
                break;
        }
    }

    @Override
    public void onSpinnerDataSelected(SpinnerData spinnerData, int viewId) {
        // Each branch tests a different view id, so at most one runs per selection.
        if (viewId == R.id.edittext_policy_no_part4) {
            edittext_policy_no_part4.setText(spinnerData.getValue());
        }
        if (viewId == R.id.edittext_policy_no_part2) {
            edittext_policy_no_part2.setText(spinnerData.getValue());
        }
        if (viewId == R.id.edittext_inspection_type) {
            edittext_inspection_type.setText(spinnerData.getValue());
            // The selected item's numeric id is stored as a string and later sent as stringval15
            // in setGeneratePinOnlyDetails.
            Constants.INSPECTION_TYPE_VALUE = String.valueOf(spinnerData.getId());
            // Validation: Disable the error on selection of data.
            FieldsValidation.getInstance().disableTILErrorMessage(til_inspection_type);

            // getValue() must not be null here, or equalsIgnoreCase throws.
            if (spinnerData.getValue().equalsIgnoreCase("Accessories Endorsement") ||
                    spinnerData.getValue().equalsIgnoreCase("Transfer Of ownership")) {
                til_vehicle_policy_no.setVisibility(View.VISIBLE);
                // The policy number is cleared in both branches, so a value typed for an earlier
                // inspection type never carries over.
                edittext_vehicle_policy_no.setText("");
                validatePolicyNoFlag = true;
            } else {
                validatePolicyNoFlag = false;
                til_vehicle_policy_no.setVisibility(View.GONE);
                edittext_vehicle_policy_no.setText("");
            }
        }

        if (viewId == R.id.edittext_year_of_manufacture) {
            edittext_year_of_manufacture.setText(spinnerData.getValue());
            // Validation: Disable the error on selection of data.
            FieldsValidation.getInstance().disableTILErrorMessage(til_year_of_manufacture);
        }

        if (viewId == R.id.edittext_vehicle_classification) {
            // Get selected item and reset vehicle type object.
            edittext_vehicle_classification.setText(spinnerData.getValue());
            // Validation: Disable the error on selection of data.
            FieldsValidation.getInstance().disableTILErrorMessage(til_vehicle_classification);

            AtomicBoolean commercialFlag = new AtomicBoolean(false);
            StringBuffer rifValue = new StringBuffer();
            // checkCommercial reports through commercialFlag and rifValue; a selection counts as
            // commercial only when the call returns true and also sets the flag.
            boolean result = MenuItemData.checkCommercial(commercialFlag, rifValue, edittext_vehicle_classification, null);

            if (result && commercialFlag.get()) {
                // commercialProductCode is only written on a commercial selection, so choosing a
                // non-commercial class afterwards leaves the previous code in place.
                commercialProductCode = MenuItemData.getVehicleTypeCode(spinnerData.getValue());
                // Show the vehicle type and sub type spinners.
                til_vehicle_type.setVisibility(View.VISIBLE);
                til_vehicle_sub_type.setVisibility(View.VISIBLE);
            } else {
                // Hide the vehicle type and sub type spinners.
                til_vehicle_type.setVisibility(View.GONE);
                til_vehicle_sub_type.setVisibility(View.GONE);
            }

            // Set vehicle type parameter according to the vehicle classification selection.
            vehicleTypeFlag = MenuItemData.getVehicleTypeCode(spinnerData.getValue());

            // Set empty value on each classification selection.
            edittext_vehicle_make.setText("");
            edittext_vehicle_model.setText("");
        }

        if (viewId == R.id.edittext_select_area) {
            edittext_select_area.setText(spinnerData.getValue());
            // Validation: Disable the error on selection of data.
            FieldsValidation.getInstance().disableTILErrorMessage(til_select_area);
        }
    }

    // GET TEXT FROM FIELDS
    public void setCustomerDetails() {

        // The shared customer object is created lazily on first use and then overwritten field by
        // field on every call.
        if (Constants.CUSTOMER_DETAILS_OBJ == null)
            Constants.CUSTOMER_DETAILS_OBJ = new CustomerDetailsModel();

        if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
            Constants.CUSTOMER_DETAILS_OBJ.setFirstName(edittext_first_name.getText().toString().trim());
            Constants.CUSTOMER_DETAILS_OBJ.setLastName(edittext_last_name.getText().toString().trim());
        } else {
            Constants.CUSTOMER_DETAILS_OBJ.setFirstName("");
            Constants.CUSTOMER_DETAILS_OBJ.setLastName("");
        }

        if (radiobtn_partner_type_institution != null && radiobtn_partner_type_institution.isChecked()) {
            Constants.CUSTOMER_DETAILS_OBJ.setInstitutionName(edittext_institution_name.getText().toString().trim());
        } else {
            Constants.CUSTOMER_DETAILS_OBJ.setInstitutionName("");
        }
        Constants.CUSTOMER_DETAILS_OBJ.setAddress(edittext_customer_address.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setPincode(edittext_pincode.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setState(edittext_select_state.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setCity(edittext_select_city.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setMobileNo(edittext_customer_mobile_no.getText().toString().trim());

        Constants.CUSTOMER_DETAILS_OBJ.setVehicle_reg_no_1(checkRegnParts(Constants.STRING_REG_NO_PART1));
        Constants.CUSTOMER_DETAILS_OBJ.setVehicle_reg_no_2(checkRegnParts(Constants.STRING_REG_NO_PART2));
        Constants.CUSTOMER_DETAILS_OBJ.setVehicle_reg_no_3(checkRegnParts(Constants.STRING_REG_NO_PART3));
        Constants.CUSTOMER_DETAILS_OBJ.setVehicle_reg_no_4(checkRegnParts(Constants.STRING_REG_NO_PART4));

        Constants.CUSTOMER_DETAILS_OBJ.setVehichleMake(edittext_vehicle_make.getText().toString().trim());
        Constants.CUSTOMER_DETAILS_OBJ.setVehichleModel(edittext_vehicle_model.getText().toString().trim());
    }

    // Set Data in Fields of customer Details.
    public void setDataInFields() {
        // The lookup result is used only when its first entry has a non-null stringval4. The area
        // is always cleared so it must be chosen again for the new pincode.
        if (Constants.GEN_ADDRESS_LIST != null && Constants.GEN_ADDRESS_LIST.size() > 0 && Constants.GEN_ADDRESS_LIST.get(0).getStringval4() != null) {
            edittext_select_state.setText(Constants.GEN_ADDRESS_LIST.get(0).getStringval4());
            edittext_select_city.setText(Constants.GEN_ADDRESS_LIST.get(0).getStringval3());
            edittext_select_area.setText("");
        } else {
            // When there is no usable result, the pincode is cleared as well as the derived state,
            // city and area.
            edittext_pincode.getText().clear();
            edittext_select_state.getText().clear();
            edittext_select_city.getText().clear();
            edittext_select_area.getText().clear();
        }
    }

    // Call on Get pin From server....
    public void setGeneratePinOnlyDetails() {
        // A new model replaces any earlier one, so no value from a previous request survives.
        Constants.objPreinspectionDetails = new PreinspectionDetailsModel();
        Constants.objPreinspectionDetails.setStringval100("EZEE_CSI_PIN");
        // Check for person and institution.
        if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
            Constants.objPreinspectionDetails.setStringval1("1");
        } else {
            Constants.objPreinspectionDetails.setStringval1("2");
        }
        Constants.objPreinspectionDetails.setStringval2(edittext_first_name.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval3("");
        Constants.objPreinspectionDetails.setStringval4(edittext_last_name.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval5(edittext_customer_address.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval6("");
        Constants.objPreinspectionDetails.setStringval7("");
        Constants.objPreinspectionDetails.setStringval8(edittext_pincode.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval9(edittext_select_city.getText().toString());
        Constants.objPreinspectionDetails.setStringval10(edittext_select_state.getText().toString());
        Constants.objPreinspectionDetails.setStringval11("");
        Constants.objPreinspectionDetails.setStringval12("");
        Constants.objPreinspectionDetails.setStringval13(edittext_customer_mobile_no.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval15(Constants.INSPECTION_TYPE_VALUE);
        Constants.objPreinspectionDetails.setStringval16(edittext_vehicle_policy_no.getText().toString().trim());

        AtomicBoolean commercialFlag = new AtomicBoolean(false);
        StringBuffer rifValue = new StringBuffer();
        // The commercial check is run before the branches below, but its result is used only when
        // the classification contains neither of the first two VEHICLE_TYPE entries.
        boolean result = MenuItemData.checkCommercial(commercialFlag, rifValue, edittext_vehicle_classification, null);

        // contains() is tested in order, so if the text matches VEHICLE_TYPE[0] the later cases
        // are never reached. If no case matches, stringval17, 27 and 28 stay unset.
        if (StringHelper2.getTrimmedText(edittext_vehicle_classification).contains(MenuItemData.VEHICLE_TYPE[0])) {
            Constants.objPreinspectionDetails.setStringval17(MenuItemData.VEHICLE_TYPE_CODE_2DIGIT[0]);
            // The make and model codes come from vdCall, which must already be assigned or this
            // throws.
            Constants.objPreinspectionDetails.setStringval27(vdCall.getVehicleMakeCode(edittext_vehicle_make.getText().toString().trim()));
            Constants.objPreinspectionDetails.setStringval28(vdCall.getVehicleModelCode(StringHelper2.getTrimmedText(edittext_vehicle_make), edittext_vehicle_model.getText().toString().trim()));
        } else if (StringHelper2.getTrimmedText(edittext_vehicle_classification).contains(MenuItemData.VEHICLE_TYPE[1])) {
            Constants.objPreinspectionDetails.setStringval17(MenuItemData.VEHICLE_TYPE_CODE_2DIGIT[1]);
            Constants.objPreinspectionDetails.setStringval27(vdCall.getVehicleMakeCode(edittext_vehicle_make.getText().toString().trim()));
            Constants.objPreinspectionDetails.setStringval28(vdCall.getVehicleModelCode(StringHelper2.getTrimmedText(edittext_vehicle_make), edittext_vehicle_model.getText().toString().trim()));
        } else if (result && commercialFlag.get()) { // Commercial
            // For commercial vehicles, the type, make and model codes are looked up from the
            // commercial lists instead of vdCall.
            String vehicleType = getVehicleTypeCode(edittext_vehicle_type, Constants.COMMERCIAL_VEHICLE_TYPE);
            String vehicleMake = getVehicleTypeCode(edittext_vehicle_make, Constants.COMMERCIAL_VEHICLE_MAKE);
            String vehicleModel = getVehicleTypeCode(edittext_vehicle_model, Constants.COMMERCIAL_VEHICLE_MODEL);
            Constants.objPreinspectionDetails.setStringval17(vehicleType);
            Constants.objPreinspectionDetails.setStringval27(vehicleMake);
            Constants.objPreinspectionDetails.setStringval28(vehicleModel);
        }

        // Registration part 1 goes to stringval18; parts 2 to 4 go to stringval30 to 32.
        Constants.objPreinspectionDetails.setStringval18(Constants.STRING_REG_NO_PART1);
        Constants.objPreinspectionDetails.setStringval19(edittext_inspection_plan_date.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval20("");
        Constants.objPreinspectionDetails.setStringval21("");
        Constants.objPreinspectionDetails.setStringval22(edittext_remarks.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval23(edittext_select_area.getText().toString().trim()); //Inspection Area - used 23
        Constants.objPreinspectionDetails.setStringval24("");
        Constants.objPreinspectionDetails.setStringval25("");
        Constants.objPreinspectionDetails.setStringval26("");

        Constants.objPreinspectionDetails.setStringval29(edittext_institution_name.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval30(Constants.STRING_REG_NO_PART2);
        Constants.objPreinspectionDetails.setStringval31(Constants.STRING_REG_NO_PART3);
        Constants.objPreinspectionDetails.setStringval32(Constants.STRING_REG_NO_PART4);
        Constants.objPreinspectionDetails.setStringval33("");
        Constants.objPreinspectionDetails.setStringval34("");

        // SMS needs to be send or not.
        Constants.objPreinspectionDetails.setStringval35(isSMSNeedToSend ? "Y" : "N");
        Constants.objPreinspectionDetails.setStringval36("");
        Constants.objPreinspectionDetails.setStringval37(edittext_year_of_manufacture.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval38("");
        Constants.objPreinspectionDetails.setStringval39("");
        Constants.objPreinspectionDetails.setStringval40("");

        Constants.objPreinspectionDetails.setStringval44("");

        // Set this value according to the partner type,
        // 1-for personal ,2-for Insti/Firm.
        if (radiobtn_partner_type_person != null && radiobtn_partner_type_person.isChecked()) {
            Constants.objPreinspectionDetails.setStringval50("1");
        } else {
            Constants.objPreinspectionDetails.setStringval50("2");
        }

        // Odometer reading entry field.
        Constants.objPreinspectionDetails.setStringval53(edittext_odometer_reading.getText().toString().trim());
        Constants.objPreinspectionDetails.setStringval55("");
    }

    public void setWebServiceCallParam() {
        // Replaced on every call; process flag, registration number and empty placeholders are the
        // only values set.
        Constants.objIpinRequestParm = new IpinRequestParmModel();
        Constants.objIpinRequestParm.setpProcessFlag(MenuItemData.PREINSPECTION_REQUEST_TYPE[0]);
        Constants.objIpinRequestParm.setpTransId("");
        Constants.objIpinRequestParm.setpUniqueKey("");
        // With no registration validator, an empty registration number is sent.
        if (Registration != null)
            Constants.objIpinRequestParm.setpRegNo(Registration.getRegistrationNo());
        else
            Constants.objIpinRequestParm.setpRegNo("");
        Constants.objIpinRequestParm.setpExpiryDate("");
    }

    public void setcallPincodeWebserviceparam() {
        // PIN_CODE is copied as it is at call time, which is "" unless it has been assigned.
        Constants.GEN_WEB_SERV_FLAG = MenuItemData.GEN_WEB_SERV_FLAG[1];
        Constants.GEN_REQ_PIN_CODE = PIN_CODE;
    }

    public void signOutPreInspection(View view) {
        Functionalities.getInstance().signoutFromApplication(PreInspectionActivity.this);
    }

    // Always returns true; the format check does not change the result.
    public boolean validatePincode(String pincode) {
        if (pincode != null && !pincode.equals("") && pincode.trim().length() == 6 &&
                !pincode.equalsIgnoreCase("000000") && pincode.trim().charAt(0) != '0') {
            return true;
        }
        return true;
    }

    /**
     * Returns false only when FieldsValidation reports the field as empty.
     */
    public boolean validatePrevFiled(TextInputEditText editText) {
        if (FieldsValidation.getInstance().isEmpty(editText)) {
            return false;
        }
        return true;
    }

}
